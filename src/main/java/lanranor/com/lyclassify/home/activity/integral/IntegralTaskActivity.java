/*
 * Hosts a task screen with three parts: a header showing consecutive and total sign-in counts and
 * a sign label, three tabs, and a pager holding the everyday, new-user and medal-wall pages in
 * that fixed order. Every onStart fetches the sign-in counts and the task status list. The status
 * response is split between page 0 and page 1, so those list positions must not change. Signing in
 * posts a request, refreshes the header from the reply and tells page 0 to mark its sign button.
 * The loading dialog is dismissed in every callback of all three requests.
 */
package lanranor.com.lyclassify.home.activity.integral;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.SimpleBaseActivity;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.net.callback.ResultCallback2;
import lanranor.com.lyclassify.home.bean.ownerinfo.EveryDaySignSassRequest;
import lanranor.com.lyclassify.home.bean.ownerinfo.IntegralTaskStatuInfo;
import lanranor.com.lyclassify.home.bean.ownerinfo.SignDayCountInfo;
import lanranor.com.lyclassify.utlis.CacheUtils;
import lanranor.com.lyclassify.utlis.ToastUtil;
import lanranor.com.lyclassify.view.NoScrollViewPager;

import okhttp3.Call;

public class IntegralTaskActivity extends SimpleBaseActivity {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_signed_num)
    TextView mTvSignedNum;
    @Bind(R.id.tv_total_signed_num)
    TextView mTvTotalSignedNum;
    @Bind(R.id.tv_sign)
    TextView mTvSign;
    @Bind(R.id.rl_everyday_task)
    RelativeLayout mRlEverydayTask;
    @Bind(R.id.tv_everyday_task)
    TextView mTvEverydayTask;
    @Bind(R.id.line_everyday_task)
    View mLineEverydayTask;
    @Bind(R.id.rl_new_person_task)
    RelativeLayout mRlNewPersonTask;
    @Bind(R.id.tv_new_person_task)
    TextView mTvNewPersonTask;
    @Bind(R.id.line_new_person_task)
    View mLineNewPersonTask;
    @Bind(R.id.rl_medal_wall)
    RelativeLayout mRlMedalWall;
    @Bind(R.id.tv_medal_wall)
    TextView mTvMedalWall;
    @Bind(R.id.line_medal_wall)
    View mLineMedalWall;
    @Bind(R.id.viewpager)
    NoScrollViewPager mViewPager;

    /**
     * Position matters here. Index 0 must be an EveryDayTaskFragment and index 1 a
     * NewPersonTaskFragment, because applyTaskData and signToday cast by index.
     */
    private List<Fragment> fragments;
    private IntegralTaskPageAdapter pageAdapter;
    private Bundle taskBundle;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_task;
    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        // Reusing a fragment the manager has already restored keeps the list pointing at the
        // instance that is actually on screen. Later setMissions and markSignedToday calls then
        // reach the visible page instead of a new, detached one.
        Fragment everyDay = findRestored(EveryDayTaskFragment.class);
        fragments.add(everyDay != null ? everyDay : new EveryDayTaskFragment());
        Fragment newPerson = findRestored(NewPersonTaskFragment.class);
        fragments.add(newPerson != null ? newPerson : new NewPersonTaskFragment());
        Fragment medalWall = findRestored(MedalWallFragment.class);
        fragments.add(medalWall != null ? medalWall : new MedalWallFragment());

        initViewPager();
    }

    /**
     * Returns the first fragment in the manager of the given class, or null when none matches or
     * the manager reports no list.
     */
    private Fragment findRestored(Class<? extends Fragment> type) {
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        if (restored != null) {
            for (Fragment f : restored) {
                if (type.isInstance(f)) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * The adapter receives the same list, so the page order above is also the order the pager
     * shows.
     */
    private void initViewPager() {
        pageAdapter = new IntegralTaskPageAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pageAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setNoScroll(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both requests run on each start, so coming back from a screen opened by a task button
        // refreshes the counts and task statuses.
        loadSignInfo();
        loadTaskStatus();
    }

    @OnClick({R.id.iv_back, R.id.tv_sign, R.id.rl_everyday_task, R.id.rl_new_person_task, R.id.rl_medal_wall})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                goBack();
                break;
            case R.id.tv_sign:
                signToday();
                break;
            // Each tab case selects its pager index, shows only its own underline and gives its
            // label the highlight colour while the other two turn gray. For example, the
            // new-person row selects index 1 and hides the everyday and medal underlines.
            case R.id.rl_everyday_task:
                mViewPager.setCurrentItem(0);
                mLineEverydayTask.setVisibility(View.VISIBLE);
                mLineNewPersonTask.setVisibility(View.GONE);
                mLineMedalWall.setVisibility(View.GONE);

                mTvEverydayTask.setTextColor(mContext.getColor(R.color.sass_integral_task_text));
                mTvNewPersonTask.setTextColor(mContext.getColor(R.color.gray_dark_text));
                mTvMedalWall.setTextColor(mContext.getColor(R.color.gray_dark_text));
                break;
            case R.id.rl_new_person_task:
                mViewPager.setCurrentItem(1);
                mLineEverydayTask.setVisibility(View.GONE);
                mLineNewPersonTask.setVisibility(View.VISIBLE);
                mLineMedalWall.setVisibility(View.GONE);

                mTvEverydayTask.setTextColor(mContext.getColor(R.color.gray_dark_text));
                mTvNewPersonTask.setTextColor(mContext.getColor(R.color.sass_integral_task_text));
                mTvMedalWall.setTextColor(mContext.getColor(R.color.gray_dark_text));
                break;
            case R.id.rl_medal_wall:
                mViewPager.setCurrentItem(2);
                mLineEverydayTask.setVisibility(View.GONE);
                mLineNewPersonTask.setVisibility(View.GONE);
                mLineMedalWall.setVisibility(View.VISIBLE);

                mTvEverydayTask.setTextColor(mContext.getColor(R.color.gray_dark_text));
                mTvNewPersonTask.setTextColor(mContext.getColor(R.color.gray_dark_text));
                mTvMedalWall.setTextColor(mContext.getColor(R.color.sass_integral_task_text));
                break;
        }
    }


    public void loadSignInfo() {
        // The request body is an empty JSON object.
        HttpRequests.postJsonWithToken(mContext, ApiUrls.continueSignCountUrl, "{}", new ResultCallback2<SignDayCountInfo>() {

            @Override
            public void onResponse(SignDayCountInfo o, int i) {
                handleResponse(o, i);
            }

            public void handleResponse(SignDayCountInfo response, int id) {
                // Dismissing here, in onError and in onAfter covers every way the request can end.
                mLoadingDialog.dismiss();
                // Views change only when the response code equals "000000" and data is present;
                // anything else leaves the header untouched.
                if (response != null && "000000".equals((response.code))) {
                    if (response.getData() != null) {
                        SignDayCountInfo.DataBean data = response.getData();
                        mTvSignedNum.setText(data.getContinueSignCount());
                        mTvTotalSignedNum.setText(data.getContinueSignSum());

                        // A current-day status of "1" shows the label as already signed and blocks
                        // further taps; any other value leaves it clickable.
                        if (data.getCurrentDaySignStatus().equals("1")) {
                            mTvSign.setText("已签到");
                            mTvSign.setPressed(true);
                            mTvSign.setClickable(false);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                mLoadingDialog.dismiss();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 加载任务状态
     */
    public void loadTaskStatus() {
        // Uses the same empty body and the same response check as loadSignInfo; only the data
        // handling differs.
        HttpRequests.postJsonWithToken(mContext, ApiUrls.everyDayMissionListUrl, "{}", new ResultCallback2<IntegralTaskStatuInfo>() {

            @Override
            public void onResponse(IntegralTaskStatuInfo o, int i) {
                handleResponse(o, i);
            }

            public void handleResponse(IntegralTaskStatuInfo response, int id) {
                mLoadingDialog.dismiss();
                if (response != null && "000000".equals((response.code))) {
                    if (response.getData() != null) {

                        IntegralTaskStatuInfo.DataBean data = response.getData();
                        applyTaskData(data);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                mLoadingDialog.dismiss();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Everyday missions go to page 0 through setMissions, which holds them until that page can
     * show them. New-user missions go to page 1. The medal-wall page receives nothing from this
     * response.
     */
    private void applyTaskData(IntegralTaskStatuInfo.DataBean data) {
        EveryDayTaskFragment everyDayTaskFragment = (EveryDayTaskFragment) fragments.get(0);
        everyDayTaskFragment.setMissions(data.getEveryDayMissions());

        NewPersonTaskFragment newPersonTaskFragment = (NewPersonTaskFragment) fragments.get(1);
        newPersonTaskFragment.renderMissions(data.getNewUserMissions());
    }

    /**
     * 签到
     */
    public void signToday() {
        EveryDaySignSassRequest bean = new EveryDaySignSassRequest();
        // The request carries only the tenant account id cached under "tenantaccountid",
        // serialised with Gson.
        String tenantaccountid = CacheUtils.getString(mContext, "tenantaccountid");
        bean.setTenantaccountid(tenantaccountid);
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        HttpRequests.postJsonWithToken(mContext, ApiUrls.signUpdateUrl, json, new ResultCallback2<SignDayCountInfo>() {

            @Override
            public void onResponse(SignDayCountInfo o, int i) {
                handleResponse(o, i);
            }

            public void handleResponse(SignDayCountInfo response, int id) {
                mLoadingDialog.dismiss();
                // On a matching code with data, the header counts come from the sign reply itself,
                // so no second loadSignInfo call is needed.
                if (response != null && "000000".equals((response.code)) && response.getData() != null) {
                    SignDayCountInfo.DataBean data = response.getData();
                    mTvSignedNum.setText(data.getContinueSignCount());
                    mTvTotalSignedNum.setText(data.getContinueSignSum());
                    mTvSign.setText("已签到");
                    mTvSign.setPressed(true);
                    mTvSign.setClickable(false);

                    // Keeps the everyday page's sign button in step with the header label.
                    EveryDayTaskFragment everyDayTaskFragment = (EveryDayTaskFragment) fragments.get(0);
                    everyDayTaskFragment.markSignedToday();
                } else if (response != null) {
                    ToastUtil.showLong(response.message);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                mLoadingDialog.dismiss();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                mLoadingDialog.dismiss();
            }
        });
    }


}
