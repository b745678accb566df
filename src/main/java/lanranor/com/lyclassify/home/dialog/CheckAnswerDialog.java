/*
 * Shows a small fixed-size result box with a title, a content text, a score and one confirm
 * button. Callers chain setTitle, setContent, setScoreNum and setSureClickListener and then call
 * showDialog; the values wait in fields and are copied into the views only in onStart, so a setter
 * called after the dialog has started takes effect at the next onStart. onCreateView inflates and
 * binds the views, onActivityCreated sizes and centres the window, and onDestroyView unbinds them.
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
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;

import lanranor.com.lyclassify.R;

@SuppressLint("ValidFragment")
public class CheckAnswerDialog extends DialogFragment {

    private static final String TAG = "CheckAnswerDialog";
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.tv_score_num)
    TextView mTvScoreNum;
    @Bind(R.id.tv_text_end)
    TextView mTvTextEnd;
    @Bind(R.id.btn_sure)
    Button mBtnSure;

    //标题
    private String title;
    //合格内容
    private String content;
    //分数
    private String scoreNum;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_check_answer, container, false);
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
        layoutParams.width = ConvertUtils.dp2px(230);
        layoutParams.height = ConvertUtils.dp2px(150);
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
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        // Setting content blanks the score and end texts so the content reads alone, but a score
        // set as well is written back just below. With content "Passed" and score "86" the score
        // view shows 86 and the end text is empty; with no content the layout's own end text
        // remains.
        if (!TextUtils.isEmpty(content)) {
            mTvContent.setText(content);
            mTvTextEnd.setText("");
            mTvScoreNum.setText("");
        }
        if (!TextUtils.isEmpty(scoreNum)) {
            mTvScoreNum.setText(scoreNum);
        }

    }

    public void showDialog(FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag is the simple class name; commitAllowingStateLoss lets showDialog run even after
        // the activity has saved its state, though the dialog is then lost if that state is
        // restored.
        transaction.add(this, getClass().getSimpleName());
        transaction.commitAllowingStateLoss();
    }

    @OnClick(R.id.btn_sure)
    public void onViewClicked() {
        if (sureClickListener != null) {
            sureClickListener.onSureClick();
        }
        // The listener runs first, while the dialog is still attached.
        dismissAllowingStateLoss();
    }

    public CheckAnswerDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public CheckAnswerDialog setScoreNum(String scoreNum) {
        this.scoreNum = scoreNum;
        return this;
    }

    public CheckAnswerDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public interface OnSureClickListener {
        void onSureClick();
    }

    /**
     * Stays null unless setSureClickListener is called, and then the button only dismisses the
     * dialog.
     */
    private OnSureClickListener sureClickListener;

    public CheckAnswerDialog setSureClickListener(OnSureClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;
        return this;
    }
}
