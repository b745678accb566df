/*
 * Confirmation popup for cancelling a booking. The constructor normalises mode, inflates the
 * layout and fills in the message. The confirm button closes the popup and then reports mode to
 * the listener set through setOnClickListener. Because the listener is read at click time, it can
 * be set after construction, as long as that happens before the user taps confirm.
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
 * 取消预约订单的确认弹窗.
 * mode 0: 还有免费取消次数, 确认后回调 position 0(免费取消);
 * mode 1: 免费次数已用完, 提示将扣除 points 积分, 确认后回调 position 1(扣分取消).
 * 点"暂不取消"只关闭弹窗. 背景变暗由调用方处理.
 */
public class CancelChoicePopup extends PopupWindow {

    /** 免费取消 */
    private static final int CHOICE_FREE = 0;
    /** 扣积分取消 */
    private static final int CHOICE_NOT_FREE = 1;

    private final Context context;
    private final int mode;
    private final int points;
    private OnChoiceSelectListener listener;

    /**
     * @param mode   0 免费取消, 1 扣分取消
     * @param points 扣分取消时扣除的积分, 只用于提示文字
     */
    public CancelChoicePopup(Context context, int mode, int points) {
        this.context = context;
        // Any value other than 1 becomes 0. Example: mode 2 or -1 shows the free-cancel text and
        // reports 0.
        this.mode = mode == CHOICE_NOT_FREE ? CHOICE_NOT_FREE : CHOICE_FREE;
        this.points = points;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_cancel_choice, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        if (mode == CHOICE_FREE) {
            tvContent.setText("确定要取消本次预约吗？");
        } else {
            // points only appears in this text. This class deducts nothing.
            tvContent.setText("本月免费取消次数已用完，再次取消将扣除" + points + "积分，确定要取消吗？");
        }
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the callback runs, so the listener finds it already
                // dismissed.
                dismiss();
                if (listener != null) {
                    listener.onChoiceSelected(mode);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(view);
        // 80% of the screen width. Example: 864 pixels on a 1080-pixel-wide screen.
        setWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 可获得焦点, 点外部或返回键关闭
        setFocusable(true);
        setOutsideTouchable(true);
        // PopupWindow needs a background drawable for outside-touch dismissal on older Android
        // versions. A transparent one keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * 设置确认回调(不是 View 的点击监听)
     */
    public void setOnClickListener(OnChoiceSelectListener onClickListener) {
        // Replaces any earlier listener. Null turns the callback off.
        listener = onClickListener;
    }

    public interface OnChoiceSelectListener {
        /**
         * @param position 0 免费取消, 1 扣分取消
         */
        void onChoiceSelected(int position);
    }
}
