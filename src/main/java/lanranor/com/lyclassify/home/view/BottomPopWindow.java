/*
 * Pops up a bottom sheet with two actions labelled by the caller and a cancel item. The
 * constructor inflates the layout and sets the two item texts from the strings. It wires both
 * items to one caller listener, while cancel only dismisses. The window fills the width, wraps its
 * content height, takes focus and has a dark translucent background and a slide animation.
 */
package lanranor.com.lyclassify.home.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import lanranor.com.lyclassify.R;

public class BottomPopWindow extends PopupWindow {

    private final View contentView;

    public BottomPopWindow(Context mContext, String agreeAll, String clearAll, View.OnClickListener itemsOnClick) {
        // Inflating with a null parent drops the root's layout params, which is why width and
        // height are set explicitly below.
        this.contentView = LayoutInflater.from(mContext).inflate(R.layout.bottom_pop, null);
        TextView pop_cancel = (TextView) contentView.findViewById(R.id.pop_cancel);
        TextView pop_agree = (TextView) contentView.findViewById(R.id.pop_agreeAll);
        TextView pop_clear = (TextView) contentView.findViewById(R.id.pop_clearAll);
        pop_agree.setText(agreeAll);
        pop_clear.setText(clearAll);

        // Both items share one listener, so the caller tells them apart by view id (pop_agreeAll
        // or pop_clearAll). Neither item dismisses the window on its own.
        pop_agree.setOnClickListener(itemsOnClick);
        pop_clear.setOnClickListener(itemsOnClick);

        // 取消按钮
        pop_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 销毁弹出框
                dismiss();
            }
        });

        //设置pop外区域不可点击
        this.setOutsideTouchable(false);
        // 设置可获得焦点
        this.setFocusable(true);
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置背景颜色
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 0xb0000000 is ARGB black at alpha 0xb0 (176 of 255, about 69% opaque).
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_anim);

    }


}
