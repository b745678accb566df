/*
 * Wrap-content dropdown with two ranking choices. Each row dismisses the popup and then passes its
 * status code to the listener through select. show acts as a toggle: a call while the popup is
 * showing closes it. Otherwise show measures the content and aligns the popup's right edge with
 * the anchor's right edge.
 */
package lanranor.com.lyclassify.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import lanranor.com.lyclassify.R;

/**
 * 积分排名方式的下拉选择: 0 户排名, 1 街道排名
 */
public class SelectPopup extends PopupWindow {

    /** 户排名 */
    private static final int STATUS_HOST = 0;
    /** 街道排名 */
    private static final int STATUS_STREET = 1;

    private OnStatusSelectListener listener;

    public SelectPopup(Context context) {
        // Inflated with no parent, so the width used for alignment comes from the explicit measure
        // in show.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_select, null);
        TextView tvHost = view.findViewById(R.id.tv_host_ranking);
        TextView tvStreet = view.findViewById(R.id.tv_street_ranking);
        // The labels are set from string resources, overriding any text in the layout.
        tvHost.setText(context.getString(R.string.host_ranking));
        tvStreet.setText(context.getString(R.string.street_ranking));
        tvHost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(STATUS_HOST);
            }
        });
        tvStreet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(STATUS_STREET);
            }
        });

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 点外部或返回键关闭
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background lets outside touches dismiss the popup without changing its
        // look.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    private void select(int status) {
        // The popup is dismissed before the callback, so the listener sees it closed.
        dismiss();
        if (listener != null) {
            listener.onSelect(status);
        }
    }

    /**
     * 显示在锚点控件下方, 右边与锚点对齐
     */
    public void show(View anchor) {
        // A call while the popup is open only closes it, so two calls open it and then close it.
        if (isShowing()) {
            dismiss();
            return;
        }
        View content = getContentView();
        // The content has no size before its first display, so it is measured unconstrained to get
        // its natural width.
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // An x offset of anchor width minus popup width lines up the right edges. Example: a 300
        // px anchor and a 200 px popup give 100. A popup wider than the anchor gives a negative
        // offset and extends to the left.
        showAsDropDown(anchor, anchor.getWidth() - content.getMeasuredWidth(), 0);
    }

    /**
     * 设置选择回调(不是 View 的点击监听)
     */
    public void setOnClickListener(OnStatusSelectListener onClickListener) {
        listener = onClickListener;
    }

    public interface OnStatusSelectListener {
        /**
         * @param status 0 户排名, 1 街道排名
         */
        void onSelect(int status);
    }
}
