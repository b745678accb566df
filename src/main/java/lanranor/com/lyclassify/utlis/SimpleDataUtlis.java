/*
 * Formats the current time in three fixed patterns and compares or classifies yyyy-MM-dd strings.
 */
package lanranor.com.lyclassify.utlis;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class SimpleDataUtlis {

    private static final String YMD = "yyyy-MM-dd";
    private static final String YM = "yyyy-MM";
    private static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";

    private SimpleDataUtlis() {
    }

    private static String now(String pattern) {
        // Creates a new formatter per call, because SimpleDateFormat instances are not safe to
        // share between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * 今天, 如 2019-03-08
     */
    public static String getYMD() {
        return now(YMD);
    }

    /**
     * 本月, 如 2019-03
     */
    public static String getYM() {
        return now(YM);
    }

    /**
     * 当前时间, 如 2019-03-08 14:05:09
     */
    public static String getYMDHMS() {
        return now(YMDHMS);
    }

    /**
     * 比较两个 yyyy-MM-dd 日期(月日可以不补零, 如 2019-3-8)
     *
     * @return date1 晚于 date2 时为true; 相等、早于或任一无法解析时为false
     */
    public static boolean isDateOneBigger(String date1, String date2) {
        // The default lenient parser accepts unpadded months and days and ignores any text after
        // the date, such as a time part.
        SimpleDateFormat format = new SimpleDateFormat(YMD, Locale.CHINA);
        try {
            Date d1 = format.parse(date1);
            Date d2 = format.parse(date2);
            return d1.getTime() > d2.getTime();
        } catch (Exception e) {
            // Parse failures and null inputs both end here as false, unlike IsToday and
            // IsYesterday, which throw ParseException.
            return false;
        }
    }

    /**
     * 判断 yyyy-MM-dd 日期是否是今天
     */
    public static boolean IsToday(String day) throws ParseException {
        return isDaysAgo(day, 0);
    }

    /**
     * 判断 yyyy-MM-dd 日期是否是昨天
     */
    public static boolean IsYesterday(String day) throws ParseException {
        return isDaysAgo(day, 1);
    }

    private static boolean isDaysAgo(String day, int daysAgo) throws ParseException {
        Calendar target = Calendar.getInstance();
        // Calendar.add rolls across month and year ends, so one day before the first of a year
        // lands on the last day of the previous year.
        target.add(Calendar.DAY_OF_YEAR, -daysAgo);

        Calendar cal = Calendar.getInstance();
        cal.setTime(new SimpleDateFormat(YMD, Locale.CHINA).parse(day));
        // Only year and day of year are compared, so the time of day in either calendar does not
        // matter.
        return cal.get(Calendar.YEAR) == target.get(Calendar.YEAR)
                && cal.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR);
    }
}
