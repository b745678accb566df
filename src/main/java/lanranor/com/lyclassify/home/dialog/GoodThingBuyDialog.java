/*
 * Shows a fixed-size prompt with a title, a content text and cancel and buy buttons. A caller
 * fills a Builder, or calls the six-argument constructor, and then showDialog; the values wait in
 * fields until onStart copies each non-empty one into its view, leaving the layout's own text
 * otherwise. onCreateView inflates and binds the views, onActivityCreated sizes and centres the
 * window, and onDestroyView unbinds them. Pressing buy hands the stored id back through onBuy.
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
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;

import lanranor.com.lyclassify.R;

/**
 *
 * 功能描述：购买弹窗
 *
 */
@SuppressLint("ValidFragment")
public class GoodThingBuyDialog extends DialogFragment {
    @SuppressLint("ValidFragment")
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.btn_cancel)
    Button mBtnCancel;
    @Bind(R.id.btn_buy)
    Button mBtnBuy;

    //标题
    private String title;
    /**
     * Never shown on screen; it is only handed unchanged to onBuy when buy is pressed, and it is
     * null if the Builder never set it.
     */
    private String id;
    //内容
    private String content;
    //取消按钮文本
    private String cancelText;
    //购买按钮文本
    private String sureText;
    //监听接口
    private OnDialogClickListener onClickListener;

    /**
     * Used by the fragment manager when it re-creates the dialog.
     */
    public GoodThingBuyDialog() {
    }

    /**
     * Stores the values in fields only, not in the fragment arguments; Builder.build reaches the
     * dialog through this constructor.
     */
    public GoodThingBuyDialog(String title,String id, String content, String cancelText, String sureText, OnDialogClickListener onClickListener) {
        this.title = title;
        this.id = id;
        this.content = content;
        this.cancelText = cancelText;
        this.sureText = sureText;
        this.onClickListener = onClickListener;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_good_thing_buy, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        //拿到对话框的窗口
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //设置宽高
        layoutParams.width = SizeUtils.dp2px(300);
        layoutParams.height = SizeUtils.dp2px(180);
        //透明度 主要是控制dialog 以外的即behind dialog 窗体的透明度
        layoutParams.dimAmount = 0.8f;
        //居中显示
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // StringUtils.isEmpty is true for null or "", so an unset value keeps the layout's text,
        // while a value of a single space still replaces it.
        if (!StringUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        if (!StringUtils.isEmpty(content)) {
            mTvContent.setText(content);
        }
        if (!StringUtils.isEmpty(cancelText)) {
            mBtnCancel.setText(cancelText);
        }
        if (!StringUtils.isEmpty(sureText)) {
            mBtnBuy.setText(sureText);
        }
    }

    public void showDialog(FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, getClass().getSimpleName());
        // Tagged with the simple class name "GoodThingBuyDialog"; commitAllowingStateLoss does not
        // throw when the activity's state has already been saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Each button calls its callback first and then closes the dialog. A dialog re-created by the
     * fragment manager has no listener, so its buttons only close it.
     */
    @OnClick({R.id.btn_buy, R.id.btn_cancel})
    public void onViewClicked(View view) {
        // An id other than the two handled ones falls through and leaves the dialog open.
        switch (view.getId()) {
            case R.id.btn_buy:
                if (onClickListener != null) onClickListener.onBuy(id);
                dismissAllowingStateLoss();
                break;
            case R.id.btn_cancel:
                if (onClickListener != null) onClickListener.onCancel();
                dismissAllowingStateLoss();
                break;
        }
    }

    public interface OnDialogClickListener {
        void onCancel();

        void onBuy(String id);
    }


    /**
     * Collects the same six values through chained setters; any value left unset reaches the
     * dialog as null, which onStart treats as keeping the layout's text.
     */
    public static class Builder {
        //标题
        private String title;
        //内容
        private String content;
        //取消按钮文本
        private String cancelText;
        //购买按钮文本
        private String sureText;
        private String id;
        //监听接口
        private OnDialogClickListener onClickListener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSureText(String sureText) {
            this.sureText = sureText;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setOnClickListener(OnDialogClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public GoodThingBuyDialog build() {
            // The constructor takes five String parameters in the order title, id, content,
            // cancelText, sureText, so swapping two of them here would still compile and show the
            // wrong text.
            return new GoodThingBuyDialog(title, id, content, cancelText, sureText, onClickListener);
        }

    }
}
