package lanranor.com.lyclassify.utlis;

import android.app.Activity;

import cn.qqtheme.framework.g.d;
import cn.qqtheme.framework.i.b_2;

public class DatePickerUtils {
    public static d showDate(Activity activity, d.d_2 onYearMonthDayPickListener) {
        String[] split = SimpleDataUtlis.getYMD().split("-");

        d picker = new d(activity);
        picker.l(true);
        picker.g(true);
        picker.u(b_2.a(activity, 20f));
        picker.d(2111, 1, 11);//设置结束时间
        picker.c(1917, 8, 29);//设置开始时间
        picker.e(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]));//设置默认时间
        picker.setOnDatePickListener(onYearMonthDayPickListener);
        return picker;
    }
}
