/*
 * Builds, without showing, a year-month-day picker limited to 1917-08-29 through 2111-01-11 and
 * preset to the date from SimpleDataUtlis.getYMD(). The caller must call show() on the result, and
 * the pick arrives through the listener it passed.
 */
package lanranor.com.lyclassify.utlis;

import android.app.Activity;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

public class DatePickerUtils {
    public static DatePicker showDate(Activity activity, DatePicker.OnYearMonthDayPickListener onYearMonthDayPickListener) {
        // getYMD() must give three dash-separated numeric parts, or Integer.valueOf below throws.
        String[] split = SimpleDataUtlis.getYMD().split("-");

        DatePicker picker = new DatePicker(activity);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(activity, 20f));
        picker.setRangeEnd(2111, 1, 11);//设置结束时间
        picker.setRangeStart(1917, 8, 29);//设置开始时间
        picker.setSelectedItem(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]));//设置默认时间
        picker.setOnDatePickListener(onYearMonthDayPickListener);
        return picker;
    }
}
