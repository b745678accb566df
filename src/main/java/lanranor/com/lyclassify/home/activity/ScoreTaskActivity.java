/*
 * Shows a score-task screen with two collapsible task lists and a sign-in area that shows
 * consecutive and total sign-in days. Each resume reads the owner and green-account ids from the
 * cache, builds the list of owners to share, falling back to one default entry made from the
 * green-account id, and then posts a getSignIn request whose reply marks the day as signed when it
 * already is. Signing in, from the sign button or from the first daily-task row, posts a signIn
 * request and, on success, shows the points dialog and updates the same area. The other daily-task
 * rows open sharing, idle-item posting, Q&A, the quiz game or self-checking.
 */
package lanranor.com.lyclassify.home.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.home.activity.idlegood.ReleaseGoodActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.app.LoginActivity;
import lanranor.com.lyclassify.base.BaseAppActivity;
import lanranor.com.lyclassify.constant.CacheKeys;
import lanranor.com.lyclassify.home.adapter.EveryDaySignAdapter;
import lanranor.com.lyclassify.home.adapter.NewTaskAdapter;
import lanranor.com.lyclassify.home.bean.MyGroupListBean;
import lanranor.com.lyclassify.home.bean.SignGetResult;
import lanranor.com.lyclassify.home.bean.SignRequest;
import lanranor.com.lyclassify.home.bean.SignResult;
import lanranor.com.lyclassify.home.dialog.ShareDialog;
import lanranor.com.lyclassify.home.dialog.SignScoreDialog;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.OkhttpUtilis;
import lanranor.com.lyclassify.utlis.ToastUtil;

//积分任务
public class ScoreTaskActivity extends BaseAppActivity  {
    @Bind(R.id.toolbar_back)
    ImageView mToolbarBack;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;

    @Bind(R.id.rl_green_hand)
    RelativeLayout mRlGreenHand;
    @Bind(R.id.rl_everyday_sign)
    RelativeLayout mRlEverydaySign;

    /**
     * Both flags start false, so the first tap on a header shows its list; onViewClicked flips
     * each one together with its list's visibility and arrow icon.
     */
    private boolean greenHandExpanded;
    private boolean everydaySignExpanded;
    @Bind(R.id.rv_score_task)
    RecyclerView mRvScoreTask;
    @Bind(R.id.tv_sign)
    TextView mTvSign;
    @Bind(R.id.rv_green_hand)
    RecyclerView mRvGreenHand;
    @Bind(R.id.iv_new_task)
    ImageView mIvNewTask;
    @Bind(R.id.iv_everyday_sign)
    ImageView mIvEverydaySign;
    @Bind(R.id.tv_continueDays)
    TextView mTvContinueDays;
    @Bind(R.id.tv_totalDays)
    TextView mTvTotalDays;

    private static final String TAG = "ScoreTaskActivity";
    /**
     * Data of the last successful status reply; it is written and read only inside the
     * requestSignStatus callback.
     */
    private SignGetResult.DataBean signData;
    /**
     * Loaded from the cache in onResume and cleared to empty when the default owner is used; sent
     * as the owner id with both sign requests.
     */
    private String ownerId;//业主id

    /**
     * Set true by a status reply showing today signed or by a successful sign-in; nothing here
     * sets it back to false. Only daily-task row 0 checks it.
     */
    private boolean signedToday;//当天是否签到过

    /**
     * Shows the toolbar back arrow, sets the title and clears any pressed state on the sign
     * button; the bound view fields must be set before this runs.
     */
    @Override
    protected void initView() {

        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setText("积分任务");

        mTvSign.setPressed(false);

    }

    /**
     * The view binder looks up all of its ids in this layout.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_task;
    }

    /**
     * Gives both lists a vertical linear layout and their adapter; only the daily list gets an
     * item listener, and the row position picks the task.
     */
    @Override
    protected void initData() {


        NewTaskAdapter newTaskAdapter = new NewTaskAdapter();
        //新手任务
        mRvGreenHand.setLayoutManager(new LinearLayoutManager(this));
        mRvGreenHand.setAdapter(newTaskAdapter);

        //每日积分
        EveryDaySignAdapter daySignAdapter = new EveryDaySignAdapter();
        mRvScoreTask.setLayoutManager(new LinearLayoutManager(this));
        mRvScoreTask.setAdapter(daySignAdapter);

        daySignAdapter.setOnItemClickListener(new EveryDaySignAdapter.OnSignItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions follow the daily adapter's row order: 0 sign in, 1 share, 2 post an
                // idle item, 3 Q&A, 4 quiz game, 5 self-check. Any other position does nothing.
                switch (position) {
                    case 0:
                        // Unlike the tv_sign button, which only gets disabled, this row checks
                        // signedToday before sending a request.
                        if (signedToday) {
                            ToastUtil.showLong("已经签过到了");
                        } else {
                            requestSignIn();
                        }
                        break;

                    case 1:

                        //每日分享
                        //只有一个业主时直接分享该业主，否则弹业主选择框
                        if (selectedOwners.size() == 1) {
                            //直接分享该业主
                            CacheUtils.putString(ScoreTaskActivity.this, "key_yiqu_owner_id", selectedOwners.get(0).getCitizenId());
                            // selectedOwners always has at least one entry here, because onResume
                            // adds the default when none were passed. With exactly one, that
                            // owner's id has just been cached and the dialog shares it directly;
                            // with more, the dialog opens with an owner picker over the whole
                            // list.
                            new ShareDialog().showDialog(getSupportFragmentManager());
                        } else {
                            //选择业主在分享
                            new ShareDialog()
                                    .setShowSelectOwner(true)
                                    .setGroupList(selectedOwners)
                                    .showDialog(getSupportFragmentManager());
                        }
                        break;

                    case 2:

                        //发布闲置
                        String ownerId = CacheUtils.getString(ScoreTaskActivity.this, CacheKeys.BIND_OWNER_ID);
                        // This local ownerId hides the field and is read from BIND_OWNER_ID, not
                        // OWNER_ID; a null or empty value blocks posting with a toast.
                        if (TextUtils.isEmpty(ownerId)) {
                            ToastUtil.showLong("未绑定业主不能进行发布闲置");
                        } else {
                            startActivity(new Intent(ScoreTaskActivity.this, ReleaseGoodActivity.class));
                        }
                        break;

                    case 3:
                        //问答
                        Intent intent = new Intent(ScoreTaskActivity.this, ClassifyAnswerActivity.class);
                        // Passes the owner list on to the Q&A screen under the same extra key that
                        // onResume reads here.
                        intent.putExtra("key_share_select_owner", (Serializable) selectedOwners);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                        break;

                    case 4:
                        //问答游戏
                        String rememberPhone = CacheUtils.getStringPhone(ScoreTaskActivity.this, LoginActivity.REMEMBER_PHONE_KEY);
                        // Login is judged only by a remembered phone number in the cache; without
                        // one, the user goes to LoginActivity instead of the game rules.
                        if (TextUtils.isEmpty(rememberPhone)) {
                            Toast.makeText(ScoreTaskActivity.this, "未登录请先登录", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(ScoreTaskActivity.this, LoginActivity.class));
                            overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                        } else {
                            startActivity(new Intent(ScoreTaskActivity.this, ClassifyGameRuleActivity.class));
                            overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                        }
                        break;
                    case 5:
                        //自查取证
                        goSelfChecking();
                        break;
                }


            }
        });


    }

    /**
     * Opens SelfCheckingActivity at once when camera and storage-write permissions are already
     * held; otherwise it requests them and opens the page from onGranted, while onDenied just
     * shows a toast and stays here.
     */
    private void goSelfChecking() {
        //检查权限，进入自查取证页面
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startActivity(new Intent(this, SelfCheckingActivity.class));
            overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
        } else {
            PermissionUtils.permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    startActivity(new Intent(ScoreTaskActivity.this, SelfCheckingActivity.class));
                    overridePendingTransition(R.anim.slide_rigth_in, R.anim.slide_left_out);
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    ToastUtil.showShort("写入或者拍照权限未打开");
                }
            }).request();
        }
    }

    /**
     * Green-account id from the cache; sent with both sign requests and used as the citizen id of
     * the default owner.
     */
    private String greenUserId;//绿色账户id

    // 默认分享的业主是用绿色账户的id和名称新建的
    private List<MyGroupListBean.DataBean.GroupListBean> selectedOwners;//外面传过来需要被分享的多个业主
    /**
     * Fallback owner built in onResume when no owners were passed in; its citizen id is
     * greenUserId and its host name is fixed.
     */
    private MyGroupListBean.DataBean.GroupListBean defaultGroup;

    /**
     * Runs on every resume, so returning from another screen reloads the ids and owner list and
     * refreshes the sign-in status.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ownerId = CacheUtils.getString(this, CacheKeys.OWNER_ID);
        greenUserId = CacheUtils.getString(this, CacheKeys.GREEN_USER_ID);
        // The unchecked cast expects the caller to have put a list of GroupListBean under this
        // key; ClassifyAnswerActivity is sent the same kind of list from row 3.
        selectedOwners = (List<MyGroupListBean.DataBean.GroupListBean>) getIntent().getSerializableExtra("key_share_select_owner");

        //如果外面没有传需要被分享的业主，那么就分享默认业主
        if (selectedOwners == null || selectedOwners.size() <= 0) {
            // Reached when the list is null or empty: one default entry is added and ownerId is
            // cleared, so the sign requests then carry an empty owner id plus the green-account
            // id.
            defaultGroup = new MyGroupListBean.DataBean.GroupListBean();
            defaultGroup.setCitizenId(greenUserId);
            defaultGroup.setHostName("绿色账户");
            ownerId = "";
            // A non-null but empty list from the intent is reused and gets the default appended;
            // only a null list needs a new one.
            if (selectedOwners == null)
                selectedOwners = new ArrayList<>();
            selectedOwners.add(defaultGroup);
        }


        // Called after ownerId may have been cleared above, so the status request uses the final
        // value.
        requestSignStatus();
    }

    //判断是否为数字
    public boolean isNumeric(String str) {
        // matches() needs the whole string to fit, and * allows zero digits: "123" gives true,
        // "12a" false, and "" true.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    @SuppressLint("SetTextI18n")
    @OnClick({R.id.toolbar_back, R.id.rl_green_hand, R.id.rl_everyday_sign,R.id.tv_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                // overridePendingTransition comes right after finish so the reverse slide replaces
                // the default close animation.
                finish();
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
                break;


            case R.id.tv_sign:
                // Sends the request without checking signedToday; repeat taps are stopped only
                // because the button is disabled once today is known to be signed.
                requestSignIn();
                break;

            case R.id.rl_green_hand:
                //新手任务
                if (!greenHandExpanded) {
                    // Expanding shows the list and turns the arrow up; collapsing uses GONE so the
                    // hidden list takes no space.
                    mRvGreenHand.setVisibility(View.VISIBLE);
                    greenHandExpanded = true;
                    mIvNewTask.setImageResource(R.drawable.icon_up);
                } else {
                    mRvGreenHand.setVisibility(View.GONE);
                    greenHandExpanded = false;
                    mIvNewTask.setImageResource(R.drawable.icon_down);
                }
                break;

            case R.id.rl_everyday_sign:
                //每日积分
                if (!everydaySignExpanded) {
                    // Same toggle as the new-user section, using its own flag, list and arrow.
                    mRvScoreTask.setVisibility(View.VISIBLE);
                    everydaySignExpanded = true;
                    mIvEverydaySign.setImageResource(R.drawable.icon_up);
                } else {
                    mRvScoreTask.setVisibility(View.GONE);
                    everydaySignExpanded = false;
                    mIvEverydaySign.setImageResource(R.drawable.icon_down);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to UMShareAPI so shares and logins started through it receive their
        // outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("SetTextI18n")
    private void requestSignStatus() {
        // Posts a getSignIn request with the current owner and green-account ids to signInUrl,
        // then updates the sign-in area from the reply.
        SignRequest signRequest = new SignRequest();
        signRequest.setSystemType("getSignIn");
        signRequest.setOwnerId(ownerId);
        signRequest.setGreenUserId(greenUserId);

        Gson gson = new Gson();
        String requestString = gson.toJson(signRequest);

        // Each call builds its own OkhttpUtilis, so each reply goes to its own listener.
        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.postOkhttp(ApiUrls.signInUrl, this, requestString);
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @Override
            public void onOkhttpResponse(String response, int id) {
                Log.d(TAG, "onOkhttpResponse: ----------response = " + response);
                try {
                    SignGetResult signGetResult = new Gson().fromJson(response, SignGetResult.class);
                    // Only code 1 counts as success; any other code leaves the screen unchanged
                    // and shows no message.
                    if (signGetResult != null && signGetResult.getCode() == 1) {
                        signData = signGetResult.getData();
                        if (signData == null) {
                            ToastUtil.showShort("签到失败");
                        } else {
                            // A flag of 1 means today is already signed. Any other value leaves
                            // the button as it is, and nothing here enables it again.
                            if (signData.getTodaySignFlag() == 1) {
                                //今天已经签过到了，禁止签到
                                mTvSign.setEnabled(false);
                                mTvSign.setText("已签到");
                                signedToday = true;
                            }

                            mTvContinueDays.setText(String.valueOf(signData.getContinueDays()));
                            // For example, totalDays 12 shows "累计签到 12", while the consecutive
                            // count shows the bare number.
                            mTvTotalDays.setText("累计签到 " + String.valueOf(signData.getTotalDays()));

                        }

                    }
                } catch (Exception e) {
                    // A reply that cannot be parsed is only printed; the views keep their previous
                    // values.
                    e.printStackTrace();
                }


            }
        });
    }

    //签到请求
    private void requestSignIn() {
        // Builds the same request as requestSignStatus, but with systemType signIn.
        SignRequest signRequest = new SignRequest();
        signRequest.setSystemType("signIn");
        signRequest.setOwnerId(ownerId);
        signRequest.setGreenUserId(greenUserId);

        Gson gson = new Gson();
        String requestString = gson.toJson(signRequest);

        OkhttpUtilis okhttpUtilis = new OkhttpUtilis();
        okhttpUtilis.postOkhttp(ApiUrls.signInUrl, this, requestString);
        okhttpUtilis.setResponse(new OkhttpUtilis.ResponseListner() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onOkhttpResponse(String response, int id) {
                Log.d(TAG, "onOkhttpResponse: ----------response = " + response);

                try {
                    SignResult signResult = new Gson().fromJson(response, SignResult.class);

                    // There is no null check on signResult, so a reply that Gson turns into null
                    // throws here and is caught below without any toast.
                    if (signResult.getCode() == 1) {
                        SignResult.DataBean data = signResult.getData();
                        showSignSuccess(data);
                    }
                    // The server's message is shown whether or not the sign-in succeeded.
                    ToastUtil.showLong(signResult.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }

    //签到页面连续签到的信息显示
    private void showSignSuccess(SignResult.DataBean data) {
        // Shows the points earned in a dialog, then marks the day signed the same way a status
        // reply does.
        new SignScoreDialog(data.getIntegralCredits())
                .showDialog(getSupportFragmentManager());

        // Disabling the button blocks further taps on it; list position 0 checks signedToday.
        mTvSign.setEnabled(false);
        mTvSign.setText("已签到");
        signedToday = true;

        // The new counts come from the sign-in reply itself; no extra status request is made.
        mTvContinueDays.setText(String.valueOf(data.getContinueDays()));
        mTvTotalDays.setText("累计签到 " + String.valueOf(data.getTotalDays()));

    }

}
