/*
 * Lets the user choose either a day range or a single month and hands the choice back to the
 * calling screen. onCreate reads the "startTime", "endTime" and "month" extras, and initViews
 * shows them, or today's date and month when they are empty. Each tap sets two string fields:
 * pickUnit ("day" or "month") and pickTarget ("start_time" or "end_time"). switchPickMode then
 * restyles the tabs and date fields from those fields and opens the matching picker.
 * confirmSelection returns the values for the current pickUnit under result code 5 and closes the
 * page.
 */
package lanranor.com.lyclassify.home.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.BaseActivity;
import lanranor.com.lyclassify.utlis.SimpleDataUtlis;
import lanranor.com.lyclassify.utlis.StatusBarUtil;

/**
 * 统计页面的日期选择
 */
public class DateActivity extends BaseActivity {

    @Bind(R.id.toolbar_leftTxt2)
    TextView toolbarLeftTxt;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_rigthTxt)
    TextView toolbarRigthTxt;
    @Bind(R.id.choice_month)
    TextView choiceMonth;
    @Bind(R.id.choice_day)
    TextView choiceDay;
    @Bind(R.id.start_time)
    TextView startTime;
    @Bind(R.id.end_time)
    TextView endTime;
    @Bind(R.id.date_day_ll)
    LinearLayout dateDayLl;
    @Bind(R.id.date_month_tv)
    TextView dateMonthTv;
    @Bind(R.id.date_month_ll)
    LinearLayout dateMonthLl;

    /**
     * These hold the raw extras and are null when the caller did not supply them. initViews treats
     * null and "" alike.
     */
    private String initStartTime;
    private String initEndTime;
    private String initMonth;

    // 回传的结果码
    public static final int RESULT_CODE = 5;
    /**
     * pickTarget stays "" until a start or end time is tapped, and the tabs never change it.
     * Tapping the day tab first therefore shows the day row with no field highlighted and no
     * picker.
     */
    private String pickTarget = ""; // 当前点击的开始日期或者结束日期
    /**
     * pickUnit starts as "". If 完成 is tapped before any other tap, no date extras are put and the
     * returned flag is "".
     */
    private String pickUnit = ""; // 记录当前选中哪个tab

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        StatusBarUtil.StatusBarLightMode(this);
        // Views must be bound before readIntentExtras and initViews, which write into them.
        ButterKnife.bind(this);

        readIntentExtras();
        initViews();
    }

    /**
     * 读取从上级页面通过Intent传递过来的数据
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        initStartTime = intent.getStringExtra("startTime");
        initEndTime = intent.getStringExtra("endTime");
        initMonth = intent.getStringExtra("month");
    }

    private void initViews() {
        toolbarLeftTxt.setVisibility(View.VISIBLE);
        toolbarLeftTxt.setText("取消");
        toolbarLeftTxt.setTextColor(Color.parseColor("#333333"));
        toolbarTitle.setText("选择时间");
        toolbarRigthTxt.setVisibility(View.VISIBLE);
        toolbarRigthTxt.setText("完成");

        if (!TextUtils.isEmpty(initStartTime)) {
            startTime.setText(initStartTime);
        } else {
            // The fallback must be a dash-separated year-month-day string, because showDayPicker
            // later splits the field values in the same format.
            startTime.setText(SimpleDataUtlis.getYMD());
        }
        if (!TextUtils.isEmpty(initEndTime)) {
            endTime.setText(initEndTime);
        } else {
            endTime.setText(SimpleDataUtlis.getYMD());
        }
        if (!TextUtils.isEmpty(initMonth)) {
            dateMonthTv.setText(initMonth);
        } else {
            dateMonthTv.setText(SimpleDataUtlis.getYM());
        }
    }

    /**
     * The same handler serves all seven tappable views; each case only sets pickUnit/pickTarget
     * and then delegates.
     */
    @OnClick({R.id.toolbar_leftTxt2, R.id.toolbar_rigthTxt, R.id.choice_month,
            R.id.choice_day, R.id.start_time, R.id.end_time, R.id.date_month_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_leftTxt2:
                closePage();
                break;
            case R.id.toolbar_rigthTxt:
                //完成选择
                confirmSelection();
                break;
            case R.id.choice_month:
                //月方式选择
                pickUnit = "month";
                switchPickMode();
                break;
            case R.id.choice_day:
                //日方式选择
                pickUnit = "day";
                switchPickMode();
                break;
            // Tapping a time records which end is being edited and picks the day mode.
            case R.id.start_time:
                //开始时间选择
                pickTarget = "start_time";
                // Editing either end of the range always switches to day mode, even from the month
                // view.
                pickUnit = "day";
                switchPickMode();
                break;
            case R.id.end_time:
                //结束时间选择
                pickTarget = "end_time";
                pickUnit = "day";
                switchPickMode();
                break;
            // Tapping the month value acts like the month tab and reopens the month picker.
            case R.id.date_month_tv:
                pickUnit = "month";
                switchPickMode();
                break;
        }
    }

    /**
     * 返回给上级页面
     * 传递选择的数据
     */
    private void confirmSelection() {
        // For example, with pickUnit "day" the result holds startTime, endTime and flag "day".
        // With "month" it holds month and flag "month". The caller should read the flag to know
        // which extras exist.
        Intent intent = new Intent();
        //用户选择了按月来
        if (pickUnit.equals("month")) {
            String month = dateMonthTv.getText().toString();
            intent.putExtra("month", month);
        } else if (pickUnit.equals("day")) {
            //用户选择了按日来
            String start = startTime.getText().toString();
            String end = endTime.getText().toString();
            intent.putExtra("startTime", start);
            intent.putExtra("endTime", end);
        }

        intent.putExtra("flag", pickUnit);
        // The result is set before finish so it reaches the caller. The caller must check for 5,
        // not the standard OK code.
        setResult(RESULT_CODE, intent);
        closePage();
    }

    /**
     * 根据选择的按天(day)/按月(month)来实现页面控件变换
     */
    private void switchPickMode() {
        // Both tabs are reset to white first. The month branch highlights choiceMonth inside
        // showMonthPicker; the day branch highlights choiceDay below.
        resetChoiceTabs();
        if (pickUnit.equals("month")) {
            dateDayLl.setVisibility(View.GONE);
            dateMonthLl.setVisibility(View.VISIBLE);
            showMonthPicker();
        } else if (pickUnit.equals("day")) {
            dateDayLl.setVisibility(View.VISIBLE);
            dateMonthLl.setVisibility(View.GONE);

            // Both time fields lose their highlight first, so at most one of them shows the
            // pressed colour and underline.
            resetTimeColors();
            choiceDay.setTextColor(Color.parseColor("#ffffff"));
            choiceDay.setBackgroundResource(R.drawable.blue_box);

            // With no pickTarget, the day row is shown but no picker opens.
            if (pickTarget.equals("start_time")) {
                startTime.setTextColor(Color.parseColor("#41C4D1"));
                Resources res = startTime.getResources();
                Drawable rightImg = res.getDrawable(R.drawable.press_line);
                startTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, rightImg);
                showDayPicker();
            } else if (pickTarget.equals("end_time")) {
                endTime.setTextColor(Color.parseColor("#41C4D1"));
                Resources res = endTime.getResources();
                Drawable rightImg = res.getDrawable(R.drawable.press_line);
                endTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, rightImg);
                showDayPicker();
            }
        }
    }

    /**
     * 重置开始/结束时间的颜色和下划线
     */
    private void resetTimeColors() {
        startTime.setTextColor(Color.parseColor("#666666"));
        Resources res = startTime.getResources();
        Drawable rightImg = res.getDrawable(R.drawable.unpress_line);
        startTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, rightImg);
        endTime.setTextColor(Color.parseColor("#666666"));
        endTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, rightImg);
    }

    /**
     * 重置日期选择框
     */
    private void resetChoiceTabs() {
        choiceMonth.setTextColor(Color.parseColor("#333333"));
        choiceMonth.setBackgroundColor(Color.parseColor("#ffffff"));
        choiceDay.setTextColor(Color.parseColor("#333333"));
        choiceDay.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * 选择天
     */
    private void showDayPicker() {
        // The date is split on "-" into year, month and day indices 0–2. A value that does not
        // split into three numbers makes Integer.valueOf throw.
        String today = SimpleDataUtlis.getYMD();
        String[] array = today.split("-");

        final DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 20.0F));
        // The selectable days run from 2016-8-29 to 2111-1-11, and the wheel starts at today's
        // date.
        picker.setRangeEnd(2111, 1, 11);
        picker.setRangeStart(2016, 8, 29);
        picker.setSelectedItem(Integer.valueOf(array[0]), Integer.valueOf(array[1]), Integer.valueOf(array[2]));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {

            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked value is checked against the other end before it is stored. For
                // example, with end 2017-05-10, picking 2017-05-12 as start fails the
                // isDateOneBigger check, shows a toast and leaves the start unchanged.
                String date = year + "-" + month + "-" + day;

                if (pickTarget.equals("start_time")) {
                    // A start date is also rejected when isDateOneBigger(date, today) holds. An
                    // end date is checked only against the current start.
                    if (SimpleDataUtlis.isDateOneBigger(date, SimpleDataUtlis.getYMD())
                            || SimpleDataUtlis.isDateOneBigger(date, endTime.getText().toString())) {
                        Toast.makeText(DateActivity.this, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                    } else {
                        startTime.setText(date);
                    }
                } else if (pickTarget.equals("end_time")) {
                    if (SimpleDataUtlis.isDateOneBigger(startTime.getText().toString(), date)) {
                        Toast.makeText(DateActivity.this, "结束时间不能小于开始时间", Toast.LENGTH_SHORT).show();
                    } else {
                        endTime.setText(date);
                    }
                }
            }
        });
        // While a wheel moves, the title combines the moved wheel's new value with the other two
        // wheels' current selections, so the title follows the in-progress date.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {

            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

    /**
     * 选择月
     */
    private void showMonthPicker() {
        // The month tab is highlighted here rather than in switchPickMode, so opening the month
        // picker is what marks that tab active.
        choiceMonth.setTextColor(Color.parseColor("#FFFFFF"));
        choiceMonth.setBackgroundResource(R.drawable.blue_box);
        String today = SimpleDataUtlis.getYM();
        String[] array = today.split("-");

        // The month range runs up to the current month.
        int startYear = 2016;
        int startMonth = 10;
        // The range ends at the current year and month from getYM, so future months cannot be
        // chosen; it starts at 2016-10.
        int endYear = Integer.valueOf(array[0]);
        int endMonth = Integer.valueOf(array[1]);

        DatePicker picker = new DatePicker(this, 1);
        picker.setRangeStart(startYear, startMonth, 14);
        picker.setRangeEnd(endYear, endMonth, 11);
        // The picker opens on the current month, which is also the last month in the range.
        picker.setSelectedItem(Integer.valueOf(array[0]), Integer.valueOf(array[1]));

        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {

            @Override
            public void onDatePicked(String year, String month) {
                // The chosen month is shown without further checks; it is sent back only when 完成
                // is tapped.
                dateMonthTv.setText(year + "-" + month);
            }
        });
        picker.show();

    }

    private void closePage() {
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // closePage runs for the back key, without setting a result, and the event is then
            // still passed to super.onKeyDown.
            closePage();
        }
        return super.onKeyDown(keyCode, event);
    }
}
