// Stand-in for FlycoDialog (com.flyco.dialog), which no registry serves: only what this app calls, written from its callers.
package com.flyco.dialog.widget.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;

/**
 * A title, a content text and a row of buttons. Button i calls listener i of
 * {@link #setOnBtnClickL}; a button without a listener just closes the dialog.
 */
public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends Dialog {
    /**
     * In this stub the title always stays this default, because there is no title(String) setter;
     * FlycoDialog's BaseAlertDialog has one, so NormalDialog and MaterialDialog callers there can
     * change it.
     */
    protected String title = "温馨提示";
    protected String content = "";
    protected boolean isTitleShow = true;
    protected String[] btnTexts = {"取消", "确定"};
    protected OnBtnClickL[] btnListeners = new OnBtnClickL[0];
    private BaseAnimatorSet showAnim;
    private BaseAnimatorSet dismissAnim;
    private View root;
    private boolean dismissing;

    protected BaseAlertDialog(Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T content(String content) {
        this.content = content;
        return self();
    }

    public T isTitleShow(boolean isTitleShow) {
        this.isTitleShow = isTitleShow;
        return self();
    }

    public T btnText(String... btnTexts) {
        this.btnTexts = btnTexts;
        return self();
    }

    public T showAnim(BaseAnimatorSet showAnim) {
        this.showAnim = showAnim;
        return self();
    }

    public T dismissAnim(BaseAnimatorSet dismissAnim) {
        this.dismissAnim = dismissAnim;
        return self();
    }

    public void setOnBtnClickL(OnBtnClickL... listeners) {
        this.btnListeners = listeners;
    }

    /** Gravity of the content text. */
    protected abstract int contentGravity();

    /** Gravity of the button row. */
    protected abstract int buttonsGravity();

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(5));
        box.setBackground(bg);

        if (isTitleShow) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleView.setTextColor(Color.BLACK);
            titleView.setPadding(dp(15), dp(15), dp(15), 0);
            box.addView(titleView);
        }
        TextView contentView = new TextView(context);
        contentView.setText(content);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setGravity(contentGravity());
        contentView.setPadding(dp(15), dp(20), dp(15), dp(20));
        box.addView(contentView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(buttonsGravity());
        for (int i = 0; i < btnTexts.length; i++) {
            final int index = i;
            TextView button = new TextView(context);
            button.setText(btnTexts[i]);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            button.setTextColor(Color.parseColor("#0288CE"));
            button.setGravity(Gravity.CENTER);
            button.setPadding(dp(15), dp(12), dp(15), dp(12));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < btnListeners.length && btnListeners[index] != null) {
                        btnListeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            buttons.addView(button, buttonsGravity() == Gravity.CENTER
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        box.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        root = box;
        setContentView(box);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.88f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void show() {
        super.show();
        dismissing = false;
        if (showAnim != null && root != null) {
            showAnim.listener(null).playOn(root);
        }
    }

    @Override
    public void dismiss() {
        if (dismissAnim == null || root == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (dismissing) {
            return;
        }
        dismissing = true;
        dismissAnim.listener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                BaseAlertDialog.super.dismiss();
                root.setTranslationY(0);
                root.setAlpha(1f);
            }
        }).playOn(root);
    }
}
