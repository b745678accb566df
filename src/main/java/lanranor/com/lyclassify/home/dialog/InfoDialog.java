/*
 * Confirmation dialog built on DialogFragment. The two-argument constructor stores the type and
 * text, showDialog adds the dialog to a FragmentManager, and setListener attaches the callbacks
 * that each button fires after dismissing. Type and text live only in fields, so a dialog the
 * system recreates comes back empty and closes itself in onCreate. onStart, where the dialog
 * window exists, sets the width, transparency and dim.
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import lanranor.com.lyclassify.R;

/**
 * 学校/单位信息确认框: 显示服务器给出的信息, "确认"回调 onConfirm, "取消"回调 onCancel, 点击后都关闭.
 * 用法: new InfoDialog(1, info).showDialog(fm).setListener(listener);
 */
@SuppressLint("ValidFragment")
public class InfoDialog extends DialogFragment {

    /** 学校信息 */
    private static final int TYPE_SCHOOL = 1;

    /**
     * Any value other than 1 gives the unit title, so an unexpected type such as 0 still shows
     * 单位信息确认.
     */
    private int type;
    private String info;
    /**
     * May stay null. Both buttons check it before calling, so a dialog with no listener just
     * closes.
     */
    private OnInfoListener listener;

    /**
     * 系统恢复页面时使用; 数据和回调无法恢复, 这样建出的对话框会自行关闭
     */
    public InfoDialog() {
    }

    /**
     * @param type 1 学校信息, 2 单位信息
     * @param info 要确认的信息
     */
    public InfoDialog(int type, String info) {
        this.type = type;
        this.info = info;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null state means the system recreated this fragment through the no-argument
        // constructor, so type, info and listener are lost. Dismissing avoids showing an empty
        // dialog.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_info, container, false);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvTitle.setText(type == TYPE_SCHOOL ? "学校信息确认" : "单位信息确认");
        // Null or empty info shows 暂无信息 instead of a blank body.
        tvContent.setText(TextUtils.isEmpty(info) ? "暂无信息" : info);
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback, so the listener can open another dialog or
                // screen without this one staying on top.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onCancel();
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
            // 透明窗口背景, 只显示布局自己的样式; 宽度为屏幕的80%, 居中, 背后变暗
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is 80% of the screen. For example, a screen 1080 px wide gives (int)(1080 *
            // 0.8f) = 864 px; height follows the content.
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            params.dimAmount = 0.6f;
            window.setAttributes(params);
        }
    }

    /**
     * 显示, 返回自身以便接着 setListener
     */
    public InfoDialog showDialog(FragmentManager fragmentManager) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, getClass().getSimpleName());
        // Allowing state loss lets the dialog show even after the host saved its state, but then
        // the commit may not survive recreation.
        ft.commitAllowingStateLoss();
        // setListener can follow this call because the listener is only read when a button is
        // clicked.
        return this;
    }

    public InfoDialog setListener(OnInfoListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnInfoListener {
        /** 点了"确认" */
        void onConfirm();

        /** 点了"取消" */
        void onCancel();
    }
}
