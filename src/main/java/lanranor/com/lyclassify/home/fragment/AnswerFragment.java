/*
 * Shows one yes/no question from the host ClassifyAnswerActivity's list and sends the chosen
 * answer to the server. The host sets the question index with setCurrentPosition, and onResume
 * then fills the views from the activity's list and score. A click disables the buttons and sends
 * the answer. If the server accepts it, the fragment shows a score dialog, adds the credits for a
 * right answer and then either asks the activity for the next question through the handler or, on
 * the last question, shows the total and closes the page. The answer-selected flag, the score and
 * the current position are kept in the activity.
 */
package lanranor.com.lyclassify.home.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.home.activity.ClassifyAnswerActivity;
import lanranor.com.lyclassify.home.bean.QuestionListBean;
import lanranor.com.lyclassify.home.bean.SingleQuestionRequest;
import lanranor.com.lyclassify.home.bean.SingleQuestionResult;
import lanranor.com.lyclassify.home.dialog.CheckAnswerDialog;
import lanranor.com.lyclassify.home.dialog.SignScoreDialog;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.ToastUtil;

public class AnswerFragment extends Fragment {

    private static final String TAG = "ClassifyAnswerActivity";
    private static final int MSG_SHOW_NEXT = 100;

    ClassifyAnswerActivity activity;
    @Bind(R.id.rl_container)
    RelativeLayout mRlContainer;
    @Bind(R.id.tv_current_score)
    TextView mTvCurrentScore;
    @Bind(R.id.tv_pager_num)
    TextView mTvPagerNum;
    @Bind(R.id.tv_question)
    TextView mTvQuestion;
    @Bind(R.id.tv_answer_result)
    TextView mTvAnswerResult;
    @Bind(R.id.btn_yes)
    Button mBtnYes;
    @Bind(R.id.btn_no)
    Button mBtnNo;
    @Bind(R.id.answer_pager_item_ll_content)
    LinearLayout mAnswerPagerItemLlContent;
    /**
     * Index into questions, 0 by default; it must be set through setCurrentPosition before
     * onResume, which reads it.
     */
    private int position = 0;
    private Context context;
    private boolean correct;//回答是否正确
    /**
     * Set when a button is tapped and cleared when the server rejects the answer;
     * onSaveInstanceState copies the activity's flag into it.
     */
    private boolean answered;//回答标志
    private int score;//当前积分
    private List<QuestionListBean.DataBean> questions;
    private int unusedCount;
    private String answerCount;//回答结果：1，回答正确;0回答错误
    /**
     * Moving to the next question is posted through this handler, so nextQuestion runs after
     * the current response callback has returned and its dialog has been shown.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_NEXT:
                    activity.nextQuestion();
                    break;
            }
            return false;
        }
    });

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_answer, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (activity != null) {
            answered = activity.isAnswerSelected();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResume() {
        super.onResume();

        // The host is fetched again on each resume, and the cast requires it to be a
        // ClassifyAnswerActivity.
        activity = (ClassifyAnswerActivity) getActivity();
        questions = activity.getQuestionList();
        // With no questions, both buttons are hidden and the method returns before position is
        // used to index the list.
        if (questions == null||questions.size()==0){
            mBtnYes.setVisibility(View.GONE);
            mBtnNo.setVisibility(View.GONE);
            return;
        }
        mBtnNo.setVisibility(View.VISIBLE);
        mBtnYes.setVisibility(View.VISIBLE);
        context = getActivity();
        // If the activity says an answer was chosen but this fragment has not answered, answered
        // is false here, so the activity's flag is reset.
        if (activity.isAnswerSelected() && !answered) {
            activity.setAnswerSelected(answered);
        }
        score = activity.getIntegral();
        mTvAnswerResult.setText("获得积分：" + activity.getIntegral());
        // The page number is "0" plus position + 1: position 0 shows "01", and position 9 shows
        // "010".
        mTvPagerNum.setText("0" + String.valueOf(position + 1));
        mTvQuestion.setText(questions.get(position).getQuestion());
        activity.setCurrentPosition(position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }



    @OnClick({R.id.btn_yes, R.id.btn_no})
    public void onViewClicked(View view) {
        // Both buttons are disabled before the request goes out, so no second answer can be sent
        // while one is pending; yes sends "1" and no sends "0".
        answered = true;
        setButtonsEnabled(false);
        activity.setAnswerSelected(answered);
        switch (view.getId()) {
            case R.id.btn_yes:
                checkAnswer("1");
                break;
            case R.id.btn_no:
                checkAnswer("0");
                break;
        }
    }


    public void setCurrentPosition(int newPosition) {
        this.position = newPosition;
    }

    private void setButtonsEnabled(boolean enable) {
        mBtnYes.setEnabled(enable);
        mBtnNo.setEnabled(enable);
    }

    @SuppressLint("SetTextI18n")
    private void checkAnswer(String result) {
        // The chosen string is compared with the question's right answer: tapping yes ("1") when
        // the right answer is "1" sets correct and answerCount "1". A null right answer always
        // counts as wrong.
        if (!result.equals(questions.get(position).getRightAnswer())) {
            correct = false;
            answerCount = "0";
        } else {
            correct = true;
            answerCount = "1";
        }
        saveAnswer();
    }

    private void saveAnswer() {
        // The request carries the user id, the 1/0 result and the owner id cached under
        // key_select_owner_id, or an empty string if none is cached.
        SingleQuestionRequest requestData = new SingleQuestionRequest();
        requestData.setSystemType("saveUserQuestion");
        requestData.setGreenUserId(activity.getGreenUserId());
        requestData.setAnswerCount(answerCount);
        String ownerId = CacheUtils.getString(context, "key_select_owner_id");
        if (TextUtils.isEmpty(ownerId)) {
            ownerId = "";
        }
        requestData.setOwnerId(ownerId);

        Gson gson = new Gson();
        final String json = gson.toJson(requestData);
        Log.d(TAG, "updateAnswerResult: ------------json = " + json);

        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.postOkhttp(ApiUrls.questionUrl, context, json);
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onOkhttpResponse(String response, int id) {
                Log.d(TAG, "onOkhttpResponse: ----------response = " + response);
                Gson gson = new Gson();
                SingleQuestionResult result = gson.fromJson(response, SingleQuestionResult.class);
                // Only code 1 is success. Any other code shows the server message, neither scores
                // nor advances, and lets the question be answered again.
                if (result.getCode() == 1) {
                    SingleQuestionResult.DataBean data = result.getData();

                    // With 5 questions, positions 0 to 3 take this branch and move on through
                    // MSG_SHOW_NEXT; position 4 takes the final branch. Credits are added only for
                    // a right answer.
                    if (position < questions.size() - 1) {
                        if (correct) {
                            new SignScoreDialog().setContent("回答正确，得" + data.getIntegralCredits() + "分！").showDialog(getFragmentManager());
                            activity.addIntegral(data.getIntegralCredits());
                        } else {
                            new SignScoreDialog().setContent("回答错误，不得分").showDialog(getFragmentManager());
                        }
                        handler.sendEmptyMessage(MSG_SHOW_NEXT);
                    } else {
                        // On the last question there is no advance: the result text is updated,
                        // and dismissing the score dialog opens the total-score dialog, whose
                        // confirm closes the page.
                        if (correct) {
                            activity.addIntegral(data.getIntegralCredits());
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            mTvAnswerResult.setText("获得积分：" + activity.getIntegral());
                            new SignScoreDialog().setContent("回答正确，得" + data.getIntegralCredits() + "分！").setScoreDismissListener(new SignScoreDialog.ScoreDismissListener() {
                                @Override
                                public void onScoreDismiss() {
                                    showCheckAnswerDialog();
                                }
                            }).showDialog(getFragmentManager());
                        } else {
                            new SignScoreDialog().setContent("回答错误，不得分").setScoreDismissListener(new SignScoreDialog.ScoreDismissListener() {
                                @Override
                                public void onScoreDismiss() {
                                    showCheckAnswerDialog();
                                }
                            }).showDialog(getFragmentManager());
                        }
                    }

                } else {
                    ToastUtil.showLong(result.getMsg());
                    answered = false;
                    setButtonsEnabled(true);
                    activity.setAnswerSelected(answered);
                }
            }
        });
    }

    /**
     * Shows the activity's total score; confirming it calls closePage on the activity.
     */
    private void showCheckAnswerDialog() {
        CheckAnswerDialog checkAnswerDialog = new CheckAnswerDialog();
        checkAnswerDialog.setScoreNum(String.valueOf(activity.getIntegral())).setSureClickListener(new CheckAnswerDialog.OnSureClickListener() {
            @Override
            public void onSureClick() {
                activity.closePage();
            }
        }).showDialog(getFragmentManager());
    }

    /**
     * Only totalScore is written to the result text.
     */
    public void updateScore(int currentScore, int totalScore) {
        mTvAnswerResult.setText("获得积分：" + totalScore);
    }
}
