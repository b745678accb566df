/*
 * Shows a centered dialog fragment with a message and, when the score is positive, a "+N积分" line.
 * The message is either the text given to setContent or the default "恭喜您获得". The caller builds the
 * dialog with a constructor and the chained setters, then calls showDialog. onCreateView reads
 * score and content once, so setContent must come before showing. onStart sizes the window and
 * posts the timed close. Every way of closing ends in onDismiss, which cancels the timer and calls
 * the listener at most once.
 */
package lanranor.com.lyclassify.home.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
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
 * 得分提示框: 显示"恭喜您获得 +N积分"(签到等), 或用 setContent 给出的文字(答题结果).
 * 点"知道了"、点外部、返回键或显示满2秒后关闭; 关闭时回调 ScoreDismissListener(可不设).
 */
@SuppressLint("ValidFragment")
public class SignScoreDialog extends DialogFragment {

    /** 自动关闭的时间(毫秒) */
    private static final long AUTO_DISMISS_MS = 2000;

    /**
     * Zero or below hides the score line; the no-argument constructor leaves it at 0.
     */
    private int score;
    /**
     * Null or empty falls back to the default text.
     */
    private String content;
    private ScoreDismissListener scoreDismissListener;
    /**
     * Bound to the main looper, so the timed close runs on the UI thread whichever thread built
     * the dialog.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoDismiss = new Runnable() {
        @Override
        public void run() {
            // The delayed close can run after the fragment has been removed; it does nothing then.
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        }
    };

    /**
     * 只显示 setContent 的文字
     */
    public SignScoreDialog() {
    }

    /**
     * @param score 获得的积分, 显示为 "+score积分"
     */
    public SignScoreDialog(int score) {
        this.score = score;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 数据和回调无法随页面恢复, 恢复出来的对话框直接关闭
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sign_score, container, false);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvScore = view.findViewById(R.id.tv_score);
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        } else {
            tvContent.setText("恭喜您获得");
        }
        // For example, score 5 shows "+5积分", while score 0 sets GONE, so the line takes no space
        // at all.
        if (score > 0) {
            tvScore.setVisibility(View.VISIBLE);
            tvScore.setText("+" + score + "积分");
        } else {
            tvScore.setVisibility(View.GONE);
        }
        // The sure button closes the dialog the same way the timer does, which leads into
        // onDismiss.
        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Touching outside also closes the dialog through onDismiss, so the listener fires on
            // this path as well.
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is 70% of the screen; for example, a 1080 px wide screen gives a 756 px
            // dialog.
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.7f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            params.dimAmount = 0.6f;
            window.setAttributes(params);
        }
        // Removing first keeps only one pending close when onStart runs again, and the 2 second
        // count restarts from that call.
        handler.removeCallbacks(autoDismiss);
        handler.postDelayed(autoDismiss, AUTO_DISMISS_MS);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cancels the timer so it cannot fire after the button, an outside touch or back has
        // already closed the dialog.
        handler.removeCallbacks(autoDismiss);
        if (scoreDismissListener != null) {
            // The field is cleared before the call, so a second dismiss reached from inside the
            // callback finds null and does not call the listener again.
            ScoreDismissListener listener = scoreDismissListener;
            // 只回调一次
            scoreDismissListener = null;
            listener.onScoreDismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Also removed here, so no queued close outlives the fragment whichever way it ends.
        handler.removeCallbacks(autoDismiss);
        super.onDestroy();
    }

    /**
     * 替换默认的"恭喜您获得"文字
     */
    public SignScoreDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public SignScoreDialog setScoreDismissListener(ScoreDismissListener scoreDismissListener) {
        this.scoreDismissListener = scoreDismissListener;
        return this;
    }

    public void showDialog(FragmentManager fragmentManager) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The tag is the simple class name, "SignScoreDialog".
        ft.add(this, getClass().getSimpleName());
        // Allowing state loss lets showing after the state is saved go through without an
        // exception; a dialog restored later closes itself in onCreate.
        ft.commitAllowingStateLoss();
    }

    public interface ScoreDismissListener {
        void onScoreDismiss();
    }
}
