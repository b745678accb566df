/*
 * Screen for choosing a start day and an end day. It reads both from the launching intent and
 * shows them, or today's date when absent, in two text views. Tapping either view opens a date
 * picker that writes back into that view, and Done returns both texts as extras with result code
 * 5. The two TextViews are the only store of the chosen dates. selectedField records which view
 * the open picker edits and must be set before selectDayField runs. Cancel, Done and the back key
 * all leave through closeWithAnimation.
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

public class DateDayActivity extends BaseActivity {

    @Bind(R.id.toolbar_leftTxt2)
    TextView toolbarLeftTxt;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_rigthTxt)
    TextView toolbarRigthTxt;
    @Bind(R.id.start_day)
    TextView startDay;
    @Bind(R.id.end_day)
    TextView endDay;
    /**
     * Values from the intent, read only by initViews; later edits live only in the TextViews.
     */
    private String startTime, endTime;
    /**
     * Marks which day view the picker edits; it is read both when the picker opens and when its
     * callback fires.
     */
    private String selectedField="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);       //设置状态栏透明
        setContentView(R.layout.activity_date_day);

        StatusBarUtil.StatusBarLightMode(DateDayActivity.this);  //设置状态栏字体为黑色
        // Binding has to come before initViews, which uses the bound views.
        ButterKnife.bind(this);

        readIntentTimes();      //读取时间
        initViews();
    }


    private void readIntentTimes() {
        Intent intent = getIntent();
        // Either extra may be absent and come back null; initViews treats null and empty alike.
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");
    }


    private void initViews() {
        toolbarLeftTxt.setVisibility(View.VISIBLE);
        toolbarLeftTxt.setText("取消");
        toolbarLeftTxt.setTextColor(Color.parseColor("#333333"));
        toolbarTitle.setText("选择时间");
        toolbarRigthTxt.setVisibility(View.VISIBLE);
        toolbarRigthTxt.setText("完成");

        // A missing or empty start falls back to today's getYMD text, so later comparisons read a
        // date from the view rather than from startTime.
        if (!TextUtils.isEmpty(startTime)) {
            startDay.setText(startTime);
        } else {
            startDay.setText(SimpleDataUtlis.getYMD());
        }
        if (!TextUtils.isEmpty(endTime)) {
            endDay.setText(endTime);
        } else {
            endDay.setText(SimpleDataUtlis.getYMD());
        }
    }


    @OnClick({R.id.toolbar_leftTxt2, R.id.toolbar_rigthTxt, R.id.start_day, R.id.end_day})
    public void onViewClicked(View view) {
        // One handler serves all four bound clicks; an id not listed here does nothing.
        switch (view.getId()) {
            case R.id.toolbar_leftTxt2:
                closeWithAnimation();
                break;
            case R.id.toolbar_rigthTxt:
                confirmSelection();
                break;
            case R.id.start_day:
                selectedField="start_time";
                selectDayField();
                break;
            case R.id.end_day:
                selectedField="end_time";
                selectDayField();
                break;
        }
    }


    /**
     * 点击选择日期
     */
    private void selectDayField() {
        // Both views are first restored to the unselected style, so only the tapped one carries
        // the highlight color and underline.
        resetDayStyles();
        if (selectedField.equals("start_time")) {
            startDay.setTextColor(Color.parseColor("#41C4D1"));
            Resources resources = startDay.getResources();
            Drawable drawable = resources.getDrawable(R.drawable.press_line);
            // setCompoundDrawables uses the drawable's existing bounds; without setBounds the
            // underline would have zero size and not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            startDay.setCompoundDrawables(null,null,null,drawable);
            showDatePicker();
        } else if (selectedField.equals("end_time")) {
            endDay.setTextColor(Color.parseColor("#41C4D1"));
            Resources resources = endDay.getResources();
            Drawable drawable = resources.getDrawable(R.drawable.press_line);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            endDay.setCompoundDrawables(null,null,null,drawable);
            showDatePicker();
        }
    }


    /**
     * 显示日期选择器
     */
    private void showDatePicker() {
        // Today's getYMD text is split on '-' and each part parsed with Integer.valueOf, so the
        // picker opens on today, not on the date already shown. A part such as 03 parses to 3, and
        // text without three numeric parts throws.
        String[] split = SimpleDataUtlis.getYMD().split("-");
        final DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this,20.0F));
        picker.setRangeEnd(2111,1,11); //最大时间
        picker.setRangeStart(2016,8,29);    //最小时间
        picker.setSelectedItem(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2])); //默认选中时间
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String mouth, String day) {
                // The picker's parts are joined with '-' in the same year-month-day order as the
                // getYMD text.
                String date = year + "-" + mouth + "-" + day;
                // A start date is rejected when isDateOneBigger reports it as later than today or
                // than the currently shown end.
                if (selectedField.equals("start_time")) {
                    if(SimpleDataUtlis.isDateOneBigger(date,SimpleDataUtlis.getYMD())
                            || SimpleDataUtlis.isDateOneBigger(date,endDay.getText().toString())){
                        Toast.makeText(DateDayActivity.this, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                    }else{
                        startDay.setText(date);
                    }
                } else if (selectedField.equals("end_time")) {
                    // An end date is kept unless isDateOneBigger reports the shown start as later
                    // than it; on rejection the view keeps its old text.
                    if(SimpleDataUtlis.isDateOneBigger(startDay.getText().toString(),date)){
                        Toast.makeText(DateDayActivity.this, "结束时间不能小于开始时间", Toast.LENGTH_SHORT).show();
                    }else{
                        endDay.setText(date);
                    }
                }
            }
        });


        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // While scrolling, the title shows the date being formed: the moved wheel's value
                // plus the picker's current values for the other two.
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
     * A single drawable instance, with bounds set once, is given to both views.
     */
    private void resetDayStyles() {         //还原时间默认样式
        startDay.setTextColor(Color.parseColor("#666666"));
        Drawable drawable = startDay.getResources().getDrawable(R.drawable.unpress_line);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        startDay.setCompoundDrawables(null,null,null,drawable);
        endDay.setTextColor(Color.parseColor("#666666"));
        endDay.setCompoundDrawables(null,null,null,drawable);
    }


    private void confirmSelection() {       //确认选择的时间
        Intent intent = new Intent();
        String start_time= startDay.getText().toString();
        String end_time = endDay.getText().toString();
        // Dates come from the views' text, so a pick rejected in the callback never reaches the
        // caller.
        intent.putExtra("startTime", start_time);
        intent.putExtra("endTime", end_time);
        // Result code 5 rather than RESULT_OK; the caller must match this value to read the
        // extras.
        setResult(5, intent);
        closeWithAnimation();
    }


    /**
     * finish comes first; overridePendingTransition then replaces the exit animation with the
     * slide pair.
     */
    private void closeWithAnimation() {
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
    }


//返回键关闭
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes with the slide animation, and the key event is still passed to the
        // superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeWithAnimation();
        }
        return super.onKeyDown(keyCode, event);
    }
}
