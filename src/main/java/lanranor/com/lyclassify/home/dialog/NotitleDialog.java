/*
 * Single-message dialog built on DialogFragment. The constructor stores the text, showDialog adds
 * the dialog to the given FragmentManager, and setOnConfirmListener attaches the callback that
 * runs after the 确定 button closes it. Back and outside touches do not close it, so the button is
 * the only way out. An instance the system recreates has lost its text and listener, and closes
 * itself in onCreate.
 */
package lanranor.com.lyclassify.home.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import lanranor.com.lyclassify.R;

/**
 * 无标题的提示框: 一段文字和一个"确定"按钮. 只能点"确定"关闭, 关闭后回调 OnConfirmListener(可不设).
 */
@SuppressLint("ValidFragment")
public class NotitleDialog extends DialogFragment {

    /**
     * Null is allowed and shows as an empty string.
     */
    private String content;
    private OnConfirmListener onConfirmListener;

    /**
     * 系统恢复页面时使用; 数据和回调无法恢复, 这样建出的对话框会自行关闭
     */
    public NotitleDialog() {
    }

    public NotitleDialog(String content) {
        this.content = content;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 必须点"确定", 以便调用方在回调里继续(如关闭页面)
        setCancelable(false);
        // The system recreated this instance without its content or listener, so it closes instead
        // of showing a blank box that can only be closed by its button.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_notitle, container, false);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(content == null ? "" : content);
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback, so the caller's next step, such as finishing
                // the page, runs with this dialog already closing.
                dismissAllowingStateLoss();
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // 75% of the screen width, for example 1080 px gives 810 px, which is narrower than
            // InfoDialog's 80%.
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.75f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            params.dimAmount = 0.6f;
            window.setAttributes(params);
        }
    }

    /**
     * 显示, 返回自身以便接着 setOnConfirmListener
     */
    public NotitleDialog showDialog(FragmentManager fragmentManager) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, getClass().getSimpleName());
        // Commits allowing state loss, so the dialog can show after the host saved state, but it
        // may then not be restored.
        ft.commitAllowingStateLoss();
        return this;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
