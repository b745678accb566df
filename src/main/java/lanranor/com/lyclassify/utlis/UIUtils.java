/*
 * Three overloads build dialogs through DialogFactory, and each one first casts the given Context
 * to Activity, so any other kind of context fails with a ClassCastException. The overloads that
 * take a listener wrap it in a View.OnClickListener that checks for null only when the button is
 * clicked. A null listener is therefore accepted and simply gets no callback.
 */
package lanranor.com.lyclassify.utlis;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * 界面提示框
 */
public class UIUtils {

    private UIUtils() {
    }

    /**
     * 只有一个"确定"按钮的提示框, 点击后关闭
     *
     * @param context 必须是 Activity
     */
    public static void initDialog(Context context, String msg) {
        // Null is passed as the click handler, so the button carries no app callback.
        DialogFactory.getSingleConfirmDialog((Activity) context, msg, null);
    }

    /**
     * 确认框: 点"确定"回调 onClickOk, 点"取消"只关闭
     *
     * @param context 必须是 Activity
     */
    public static void initDialog(Context context, String msg, final OnClickOkListener listener) {
        // The null last argument wires no cancel callback, so only the confirm button reaches the
        // listener.
        DialogFactory.getConfirmDialog((Activity) context, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickOk();
                }
            }
        }, null);
    }

    /**
     * 确认框: 点"确定"回调 onClickOk, 点"取消"回调 onClickCancle
     *
     * @param context 必须是 Activity
     */
    public static void initDialog(Context context, String msg, final OnDialogClickListener listener) {
        DialogFactory.getConfirmDialog((Activity) context, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickOk();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickCancle();
                }
            }
        });
    }
}
