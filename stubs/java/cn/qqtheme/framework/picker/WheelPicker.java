// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves: only what this app calls, written from its callers.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.qqtheme.framework.util.ConvertUtils;

/**
 * Bottom dialog with a header (cancel, title, submit) and a row of wheels (NumberPickers) built by
 * the subclass. Submit calls {@link #onSubmit()} and closes the dialog.
 */
public abstract class WheelPicker {
    protected final Activity activity;
    private Dialog dialog;
    private TextView titleView;

    private boolean canceledOnTouchOutside = true;
    private int topPadding = -1;
    private int contentPaddingLR = 0, contentPaddingTB = 0;
    private CharSequence titleText = "";
    private int titleTextColor = Color.BLACK, titleTextSize = 0;
    private int cancelTextColor = 0xFF0288CE, cancelTextSize = 0;
    private int submitTextColor = 0xFF0288CE, submitTextSize = 0;
    private boolean topLineVisible = true;
    private int topLineColor = 0xFFDDDDDD;
    protected boolean useWeight = true;
    protected int textSize = 16;
    protected int textColor = 0xFF0288CE;
    protected int labelTextColor = 0xFF0288CE;
    protected boolean cycleDisable = false;
    private int dividerColor = 0xFF83CDE6;
    private float dividerRatio = 0f;
    private int shadowColor = Color.TRANSPARENT;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /** Whether the wheels share the width equally. */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    /** Vertical padding of the header, in pixels. */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    /** Padding around the wheels, in dp. */
    public void setContentPadding(int leftAndRight, int topAndBottom) {
        this.contentPaddingLR = leftAndRight;
        this.contentPaddingTB = topAndBottom;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
        if (titleView != null) {
            titleView.setText(titleText);
        }
    }

    public void setTitleTextColor(int color) {
        this.titleTextColor = color;
    }

    public void setTitleTextSize(int sp) {
        this.titleTextSize = sp;
    }

    public void setCancelTextColor(int color) {
        this.cancelTextColor = color;
    }

    public void setCancelTextSize(int sp) {
        this.cancelTextSize = sp;
    }

    public void setSubmitTextColor(int color) {
        this.submitTextColor = color;
    }

    public void setSubmitTextSize(int sp) {
        this.submitTextSize = sp;
    }

    public void setTopLineVisible(boolean visible) {
        this.topLineVisible = visible;
    }

    public void setTopLineColor(int color) {
        this.topLineColor = color;
    }

    /** Wheel text size, in sp. */
    public void setTextSize(int sp) {
        this.textSize = sp;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setLabelTextColor(int color) {
        this.labelTextColor = color;
    }

    /** True keeps the wheels from wrapping around. */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
    }

    /** Part of the width left free by the divider lines: 0 draws them across the whole width. */
    public void setDividerRatio(float ratio) {
        this.dividerRatio = ratio;
    }

    /** Colour (with the given alpha, 0-255) that fills the band of the selected items. */
    public void setShadowColor(int color, int alpha) {
        this.shadowColor = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /** Builds the wheels into the given row. */
    protected abstract void makeWheels(LinearLayout row);

    /** Delivers the picked value to the listener. */
    protected abstract void onSubmit();

    protected int dp(float value) {
        return ConvertUtils.toPx(activity, value);
    }

    /** A wheel over the given items, starting at the given index. */
    protected NumberPicker makeWheel(String[] items, int selected) {
        // The wheels here are the platform NumberPicker, which always shows three rows, while
        // AndroidPicker draws its own WheelView, so scrolling, fling and the number of visible
        // items follow NumberPicker rather than the library.
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker gains setTextColor, setTextSize and setSelectionDividerHeight only in
        // Android 10 (API 29), so on older versions textColor and textSize leave the wheel text in
        // the platform style, whereas the library's own wheels use them on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(textColor);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    activity.getResources().getDisplayMetrics()));
            // Below Android 10 this is skipped, so the platform's own selection divider still
            // shows beside the lines WheelRow draws, unlike the library, which draws only its own
            // divider.
            wheel.setSelectionDividerHeight(0);
        }
        setItems(wheel, items, selected);
        return wheel;
    }

    /** Replaces the items of a wheel. */
    protected void setItems(NumberPicker wheel, String[] items, int selected) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, items.length - 1));
        wheel.setDisplayedValues(items.length == 0 ? new String[]{""} : items);
        wheel.setValue(Math.max(0, Math.min(selected, items.length - 1)));
        wheel.setWrapSelectorWheel(!cycleDisable);
    }

    /** Adds a wheel (and its label, when not null) to the row. */
    protected void addWheel(LinearLayout row, NumberPicker wheel, String label) {
        row.addView(wheel, useWeight
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (label != null) {
            TextView labelView = new TextView(activity);
            labelView.setText(label);
            labelView.setTextColor(labelTextColor);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            labelView.setPadding(dp(2), 0, dp(6), 0);
            row.addView(labelView);
        }
    }

    private TextView headerText(CharSequence text, int color, int sp) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        if (sp > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
        view.setGravity(Gravity.CENTER);
        int vertical = topPadding >= 0 ? topPadding : dp(10);
        view.setPadding(dp(15), vertical, dp(15), vertical);
        return view;
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);

            LinearLayout header = new LinearLayout(activity);
            header.setOrientation(LinearLayout.HORIZONTAL);
            header.setGravity(Gravity.CENTER_VERTICAL);
            TextView cancel = headerText("取消", cancelTextColor, cancelTextSize);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            titleView = headerText(titleText, titleTextColor, titleTextSize);
            TextView submit = headerText("确定", submitTextColor, submitTextSize);
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    onSubmit();
                }
            });
            header.addView(cancel);
            header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            header.addView(submit);
            root.addView(header);
            if (topLineVisible) {
                View line = new View(activity);
                line.setBackgroundColor(topLineColor);
                root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }

            LinearLayout row = new WheelRow(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER);
            row.setPadding(dp(contentPaddingLR), dp(contentPaddingTB), dp(contentPaddingLR), dp(contentPaddingTB));
            makeWheels(row);
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Row of wheels that draws the selection band (shadow) and its two divider lines. */
    private class WheelRow extends LinearLayout {
        private final Paint paint = new Paint();

        WheelRow(Context context) {
            super(context);
            setWillNotDraw(false);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            int top = getPaddingTop();
            int inner = getHeight() - top - getPaddingBottom();
            float bandTop = top + inner / 3f;
            float bandBottom = top + inner * 2 / 3f;
            float margin = getWidth() * dividerRatio / 2f;
            paint.setColor(shadowColor);
            canvas.drawRect(margin, bandTop, getWidth() - margin, bandBottom, paint);
            paint.setColor(dividerColor);
            paint.setStrokeWidth(Math.max(1, dp(1)));
            canvas.drawLine(margin, bandTop, getWidth() - margin, bandTop, paint);
            canvas.drawLine(margin, bandBottom, getWidth() - margin, bandBottom, paint);
        }
    }
}
