/*
 * Runs a one-page quiz screen. A start fragment comes first, followed by one AnswerFragment per
 * question fetched from the server, shown in a pager that cannot be swiped. On launch it settles
 * which account gets the reward, either directly or after a selection dialog. It then asks the
 * server whether today's or this month's reward limit has been reached, and loads the question
 * list in parallel. The fragments call back into the public methods to read the questions and the
 * user id, record the chosen answer and add to the score, and to move to the next question. Every
 * time the screen stops it reports the quiz as finished.
 */
package lanranor.com.lyclassify.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.app.LoginActivity;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.base.BaseActivity;
import lanranor.com.lyclassify.home.adapter.AnswerFragmentPageAdapter;
import lanranor.com.lyclassify.home.bean.CheckAnswerRequest;
import lanranor.com.lyclassify.home.bean.CheckAnswerResult;
import lanranor.com.lyclassify.home.bean.FinishQuestionRequest;
import lanranor.com.lyclassify.home.bean.FinishQuestionResult;
import lanranor.com.lyclassify.home.bean.MyGroupListBean;
import lanranor.com.lyclassify.home.bean.QuestionListBean;
import lanranor.com.lyclassify.home.dialog.CheckAnswerDialog;
import lanranor.com.lyclassify.home.dialog.SelectOwnerDialog;
import lanranor.com.lyclassify.home.fragment.AnswerFragment;
import lanranor.com.lyclassify.home.fragment.StartAnswerFragment;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.NetworkRequest;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.StatusBarUtil;
import lanranor.com.lyclassify.utlis.ToastUtil;
import lanranor.com.lyclassify.view.NoScrollViewPager;

import okhttp3.Call;

/**
 * Holds quiz state shared with its fragments. The pager index equals the question number counted
 * from 1, because index 0 is the start page.
 */
public class ClassifyAnswerActivity extends BaseActivity {
    private static final String TAG = "ClassifyAnswerActivity";

    @Bind(R.id.ll_container)
    LinearLayout mLlContainer;
    @Bind(R.id.main_translucent)
    View mainTranslucent;
    @Bind(R.id.toolbar_leftTxt)
    TextView toolbarLeftTxt;
    @Bind(R.id.toolbar_leftTxt2)
    TextView toolbarLeftTxt2;
    @Bind(R.id.toolbar_back)
    ImageView toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_rigthTxt)
    TextView toolbarRigthTxt;
    @Bind(R.id.toolbar_message)
    ImageView toolbarMessage;
    @Bind(R.id.toolbar_more)
    ImageView toolbarMore;
    @Bind(R.id.toolbar_rigth_add)
    ImageView toolbarRigthAdd;
    @Bind(R.id.toolbar_rigth_share)
    ImageView toolbarRigthShare;
    @Bind(R.id.toolbar_bottomLine)
    View toolbarBottomLine;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.viewpager)
    NoScrollViewPager mViewPager;

    private boolean initialized = false;
    private List<Fragment> fragments;
    private AnswerFragmentPageAdapter pageAdapter;
    /**
     * Pager index of the question being shown. It starts at 1, the first AnswerFragment after the
     * start page.
     */
    private int currentQuestion = 1; //当前题目
    private List<QuestionListBean.DataBean> questionList;//题目列表
    private String userId; //用户id
    private int scoreStep; //积分步增加数
    private int integral; //积分总数
    /**
     * Only its sign is checked, in nextQuestion. It defaults to 0, so advancing is allowed until
     * it is set negative.
     */
    private int currentPosition; //当前题目的答案编号
    /**
     * Stays as set until setAnswerSelected is called again. nextQuestion reads it but does not
     * clear it.
     */
    private boolean answerSelected; //是否选择了答案
    private List<MyGroupListBean.DataBean.GroupListBean> ownerList;//账户列表

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag must be added before setContentView so the layout is drawn
        // under the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_classify_answer);
        StatusBarUtil.StatusBarLightMode(this);
        // Binding happens before initViews, which dereferences toolbarBack and toolbarTitle.
        ButterKnife.bind(this);
        initViews();
        loadData();
        initialized = true;

    }

    private void initViews() {
        toolbarBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText("分类知识竞答");
        fragments = new ArrayList<>();
        // The start page always takes index 0, so question i is later added at index i + 1.
        fragments.add(new StartAnswerFragment());
    }

    /**
     * 加载网络数据
     */
    public void loadData() {
        userId = CacheUtils.getString(this, CacheKeys.USER_ID);
        // Copies the cached owner id under the key that checkTodayAnswer and submitFinishQuestion
        // read. A choice made in the owner dialog can then overwrite it before the check runs.
        String owner_id = CacheUtils.getString(this, "owner_id");
        CacheUtils.putString(this, "key_select_owner_id", owner_id);
        // The owner check and the question request are started one after the other without
        // waiting. Either response may arrive first.
        checkOwnerSelection();
        loadQuestionList(); //获取题目列表数据

    }

    /**
     * 先确认账户
     */
    private void checkOwnerSelection() {
        // The list comes from the launching intent and is used without a null check, so callers
        // must always pass this extra.
        ownerList = (List<MyGroupListBean.DataBean.GroupListBean>) getIntent()
                .getSerializableExtra("key_share_select_owner");
        // With no groups, or when the first entry's host name is "绿色账户", the check runs at once.
        // Otherwise it waits until the selection dialog is dismissed.
        if (ownerList.size() <= 0) { //账户下没有群组
            checkTodayAnswer();
        } else {
            if (ownerList.get(0).getHostName().equals("绿色账户")) {
                checkTodayAnswer();
            } else { //选择账户的dialog
                SelectOwnerDialog selectGroupDialog = new SelectOwnerDialog("选择答题奖励账户", ownerList);
                selectGroupDialog.showDialog(getSupportFragmentManager());
                selectGroupDialog.setDismissListener(new SelectOwnerDialog.DismissListener() {
                    @Override
                    public void onDismiss() {
                        checkTodayAnswer();
                    }
                });
            }
        }
    }

    /**
     * 账户确认后，查询当天是否答过题
     */
    public void checkTodayAnswer() {
        // Without a cached user id the server is not asked. The user is sent to the login screen
        // instead, and this activity stays open underneath.
        if (TextUtils.isEmpty(userId)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
            overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
            return;
        }
        CheckAnswerRequest request = new CheckAnswerRequest();
        request.setSystemType("getTodayAnswer");
        request.setGreenUserId(userId);
        String owner = CacheUtils.getString(this, "key_select_owner_id");
        // A missing owner becomes an empty string, so the field is still sent rather than dropped
        // from the JSON.
        if (TextUtils.isEmpty(owner)) {
            owner = "";
        }
        request.setOwnerId(owner);

        // Declared final so the response listener below can reuse it for parsing.
        final Gson gson = new Gson();
        String json = gson.toJson(request);

        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.postOkhttp(ApiUrls.questionUrl,ClassifyAnswerActivity.this,json);

        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {

            @Override
            public void onOkhttpResponse(String response,int id) {
                try{
                    CheckAnswerResult result = gson.fromJson(response, CheckAnswerResult.class);
                    if (result.getCode() == 1) {
                        // The flag selects the message: 1 means today's reward limit is reached, 2
                        // means this month's. Any other value shows nothing, and so does a code
                        // other than 1.
                        if (result.getData().getLimitFlag() == 1) { //今天答题奖励已满
                            new CheckAnswerDialog().setTitle("今天答题奖励已满")
                                    .setContent("继续答题将不会获得积分")
                                    .showDialog(getSupportFragmentManager());
                        }
                        if (result.getData().getLimitFlag() == 2) { //本月答题奖励已满
                            new CheckAnswerDialog().setTitle("本月答题奖励已满")
                                    .setContent("继续答题将不会获得积分")
                                    .showDialog(getSupportFragmentManager());
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtil.showShort("服务器数据异常");
                }
            }
        });

    }


    /**
     * 加载问题列表
     */
    private void loadQuestionList() {
        //联网请求服务器
        final HashMap<String, String> params = new HashMap<>();
        params.put("SystemType", "getQuestionList");
        NetworkRequest.doPost(ApiUrls.questionUrl, params,this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("skdjf","失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (TextUtils.isEmpty(response)) {
                    Toast.makeText(ClassifyAnswerActivity.this, "服务器忙，请稍后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                Gson gson = new Gson();
                QuestionListBean questionListBean;
                try {
                    questionListBean = gson.fromJson(response, QuestionListBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    questionListBean = null;
                }
                // All of these must hold: code 1, message exactly "获取成功", and a non-empty data
                // list. Anything else, including unparsable JSON turned into null above, gives the
                // busy toast.
                if (questionListBean != null && questionListBean.getCode() == 1 && "获取成功".equals(questionListBean.getMsg())
                        && questionListBean.getData() != null && questionListBean.getData().size() > 0) {
                    if (questionList != null) {
                        questionList.clear();
                    }
                    questionList = questionListBean.getData();
                    // With 3 questions this adds AnswerFragments with positions 0, 1 and 2 at
                    // pager indices 1, 2 and 3, after the start page.
                    for (int i=0; i<questionListBean.getData().size(); i++) {
                        AnswerFragment answerFragment = new AnswerFragment();
                        answerFragment.setCurrentPosition(i);
                        fragments.add(answerFragment);
                    }
                    // The pager is set up only after a successful load, so before that the screen
                    // has no adapter.
                    setupViewPager();

                } else {
                    Toast.makeText(ClassifyAnswerActivity.this, "服务器忙，请稍后再试", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    private void setupViewPager() {
        //设置viewpager不可滑动
        mViewPager.setNoScroll(true);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter is handed the shared fragments list that holds the start page plus the
        // question pages.
        pageAdapter = new AnswerFragmentPageAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pageAdapter);
        // Opens on the start page, not on a question.
        mViewPager.setCurrentItem(0);
    }




    @OnClick({R.id.toolbar_back})
    public void onViewClicked(View view) {
        // Only the back arrow is bound to this handler.
        switch (view.getId()) {
            case R.id.toolbar_back:
                closePage();
                break;
        }
    }

    /**
     * 关闭答题界面
     */
    public void closePage() {
        finish();
        // Called right after finish, so the slide animation applies to leaving this screen.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
    }

    /**
     * 下一题
     */
    public void nextQuestion() {
        if (!answerSelected) {
            ToastUtil.showLong("未选择答案，不能进行下一题！");
            return;
        }
        // With 3 questions, currentQuestion moves 1 to 2 to 3. At 3 it returns here, so pager
        // index 3, the last question, is the final page.
        if (currentQuestion >= questionList.size()) { //已经是最后一个答题
            return;
        }
        if (currentPosition >= 0) {
            currentQuestion++;
            showQuestion(currentQuestion);
        }
    }

    /**
     * 显示问题
     */
    public void showQuestion(int position) {
        // The cast assumes position is at least 1, because index 0 holds the StartAnswerFragment.
        AnswerFragment answerFragment = (AnswerFragment) fragments.get(position);
        // The fragment receives the current step and total before its page is shown.
        answerFragment.updateScore(scoreStep, integral);
        mViewPager.setCurrentItem(position);
    }


    //----------------------供其他地方调用的方法---------------------
    public List<QuestionListBean.DataBean> getQuestionList() {
        return questionList;
    }

    public String getGreenUserId() {
        return userId;
    }

    public int getScoreStep() {
        return scoreStep;
    }

    public void addScoreStep() {
        // Each call raises the step by 3, so two calls starting from 0 give 6.
        scoreStep = scoreStep + 3;
    }

    public int getIntegral() {
        return integral;
    }

    public void addIntegral(int integralCredits) {
        // Adds the given amount to the running total. A negative argument lowers it.
        integral = integral + integralCredits;
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;

    }

    /**
     * 设置是否选择了答案
     */
    public void setAnswerSelected(boolean selectAnswer) {
        answerSelected = selectAnswer;
    }

    /**
     * 返回是否选择了答案
     */
    public boolean isAnswerSelected() {
        return answerSelected;
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, including going to the background or opening the login screen, and
        // not only when the quiz is closed.
        submitFinishQuestion();
    }


    /**
     * 退出结束答题操作
     */
    private void submitFinishQuestion() {
        // Sends the same user and owner fields as the daily check, with the owner again defaulting
        // to an empty string.
        FinishQuestionRequest request = new FinishQuestionRequest();
        request.setSystemType("finishQuestion");
        request.setGreenUserId(userId);
        String owner = CacheUtils.getString(this, "key_select_owner_id");
        if (TextUtils.isEmpty(owner)) {
            owner ="";
        }
        request.setOwnerId(owner);

        final Gson gson = new Gson();
        String json = gson.toJson(request);

        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.postOkhttp(ApiUrls.questionUrl,ClassifyAnswerActivity.this,json);

        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onOkhttpResponse(String response,int id) {
                Log.d(TAG, "onOkhttpResponse: ----------response = " + response);
                FinishQuestionResult result;
                try {
                    // The reply is logged and parsed. A parse failure just returns, with no
                    // message to the user.
                    result = new Gson().fromJson(response, FinishQuestionResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (result != null && result.getCode() == 1) {

                }
            }
        });
    }


}
