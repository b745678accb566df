/*
 * Shows the everyday tasks as six buttons, marks each finished task's button as completed, and
 * turns a tap into the matching action. The host activity feeds mission data in through
 * setMissions and calls markSignedToday after a successful sign-in. The last list is kept in a
 * Bundle, so if it arrives before the view exists, onResume applies it later. A tap either calls
 * back into the host activity, opens another screen, posts a share report, or returns a result to
 * whoever started the host and closes it.
 */
package lanranor.com.lyclassify.home.activity.integral;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.Base2Fragment;
import lanranor.com.lyclassify.net.ApiUrls;
import lanranor.com.lyclassify.net.HttpRequests;
import lanranor.com.lyclassify.home.activity.idlegood.IdleGoodHomeActivity;
import lanranor.com.lyclassify.net.bean.BaseResponse2;
import lanranor.com.lyclassify.net.callback.ResultCallback2;
import lanranor.com.lyclassify.home.bean.ownerinfo.IntegralTaskStatuInfo;
import lanranor.com.lyclassify.home.bean.ownerinfo.ShareScorceSassRequest;
import lanranor.com.lyclassify.home.dialog.ShareHelper;
import lanranor.com.lyclassify.utlis.CacheUtils;

public class EveryDayTaskFragment extends Base2Fragment {

    @Bind(R.id.btn_everyday_signed)
    Button mBtnEverydaySigned;
    @Bind(R.id.btn_classify_share)
    Button mBtnClassifyShare;
    @Bind(R.id.btn_idle)
    Button mBtnIdle;
    @Bind(R.id.btn_answer)
    Button mBtnAnswer;
    @Bind(R.id.btn_game)
    Button mBtnGame;
    @Bind(R.id.btn_bag)
    Button mBtnBag;

    /**
     * Holds the most recent mission list under the key "every_day"; each setMissions call replaces
     * it wholesale.
     */
    private Bundle missionBundle;
    private List<IntegralTaskStatuInfo.DataBean.EveryDayMissionsBean> missions;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_every_day_task;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Replays the stored list on every resume. Marking only disables and relabels buttons, so
        // applying the same list twice changes nothing further. A missing or empty list is
        // skipped.
        if (missionBundle != null) {
            List<IntegralTaskStatuInfo.DataBean.EveryDayMissionsBean> datas = missionBundle.getParcelableArrayList("every_day");
            if (datas != null && datas.size() > 0) {
                setMissions(datas);
            }
        }
    }

    @OnClick({R.id.btn_everyday_signed, R.id.btn_classify_share, R.id.btn_idle, R.id.btn_answer, R.id.btn_game, R.id.btn_bag})
    public void onViewClicked(View view) {
        Intent codovaIntent = new Intent();
        switch (view.getId()) {

            // Assumes the host is IntegralTaskActivity; the sign request and the later button
            // update both run there.
            case R.id.btn_everyday_signed:
                ((IntegralTaskActivity) (getActivity())).signToday();
                break;
            // Opens the share dialog and posts the share report in the same tap.
            case R.id.btn_classify_share:
                showShareDialog();
                shareScore();
                break;
            case R.id.btn_idle:
                Intent intent = new Intent(getContext(), IdleGoodHomeActivity.class);
                openActivity(getActivity(), intent);
                break;
            // Sends the methodName extra back with result code 49 through the host activity and
            // then closes it, leaving the caller to act on the chosen item. btn_bag does the same
            // with its own value.
            case R.id.btn_answer:
                codovaIntent.putExtra("methodName", "分类答题");
                getActivity().setResult(49, codovaIntent);
                closeActivity(getActivity());
                break;
            case R.id.btn_game:
                Intent gameIntent = new Intent(getContext(), SassClassifyGameRuleActivity.class);
                openActivity(getActivity(), gameIntent);
                break;
            case R.id.btn_bag:
                codovaIntent.putExtra("methodName", "每日一袋");
                getActivity().setResult(49, codovaIntent);
                closeActivity(getActivity());
                break;
        }
    }

    private void showShareDialog() {
        String title = "分享分好啦--开启你的绿色环保之旅！";
        String Description = "快来下载分好啦APP吧！垃圾分类赚积分，分类互动又好玩。分类一步到位，守护环境由你先行。";
        String url = "http://share.example/app/appPage.html";
        ShareHelper.getInstance().shareWeb(getActivity(), title, title, Description, url, "");
    }

    /**
     * 回传分享结果
     */
    public void shareScore() {
        // The body carries only the phone number cached under "sjhm", serialised with Gson.
        ShareScorceSassRequest bean = new ShareScorceSassRequest();
        String phone = CacheUtils.getString(getActivity(), "sjhm");
        bean.setSjhm(phone);
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        HttpRequests.postJsonWithToken(getContext(), ApiUrls.appShareAfterUrl, json, new ResultCallback2<BaseResponse2>() {

            @Override
            public void onResponse(BaseResponse2 o, int i) {
                handleResponse(o, i);
            }

            public void handleResponse(BaseResponse2 response, int id) {

            }
        });

    }


    public void setMissions(List<IntegralTaskStatuInfo.DataBean.EveryDayMissionsBean> datas) {
        missionBundle = new Bundle();
        // The cast needs datas to actually be an ArrayList.
        missionBundle.putParcelableArrayList("every_day", (ArrayList) datas);
        // Before the page is attached the list waits for onResume.
        if (getContext() != null) {
            applyMissionStatus(datas);
        }
    }

    /**
     * 1 每天签到 2 分享 3 闲置发布 4 回答问题 5 游戏 6 每日一袋
     */
    private void applyMissionStatus(List<IntegralTaskStatuInfo.DataBean.EveryDayMissionsBean> datas) {
        // Each entry's type picks one button, and only a missionStatus of "1" marks it. Other
        // statuses, and types outside 1 to 6, leave the buttons as they are. For example, entries
        // (type 2, "1") and (type 5, "0") mark only the share button.
        for (int i = 0; i < datas.size(); i++) {
            switch (datas.get(i).getType()) {
                case 1:
                    if (datas.get(i).getMissionStatus().equals("1")) {
                        markCompleted(mBtnEverydaySigned);
                    }
                    break;
                case 2:
                    if (datas.get(i).getMissionStatus().equals("1")) {
                        markCompleted(mBtnClassifyShare);
                    }
                    break;
                case 3:
                    if (datas.get(i).getMissionStatus().equals("1")) {
                        markCompleted(mBtnIdle);
                    }
                    break;
                case 4:
                    if (datas.get(i).getMissionStatus().equals("1")) {
                        markCompleted(mBtnAnswer);
                    }
                    break;
                case 5:
                    if (datas.get(i).getMissionStatus().equals("1")) {
                        markCompleted(mBtnGame);
                    }
                    break;
                case 6:
                    if (datas.get(i).getMissionStatus().equals("1")) {
                        markCompleted(mBtnBag);
                    }
                    break;
            }
        }
    }

    /**
     * The host calls this after its sign request succeeds, so the first button matches the header
     * without reloading the list.
     */
    public void markSignedToday() {
        markCompleted(mBtnEverydaySigned);
    }

    /**
     * Needs the views bound and the fragment attached, because it reads the context for the
     * drawable and the text. The button ends up unclickable, pressed-looking and relabelled, and
     * nothing here restores it.
     */
    private void markCompleted(Button btn) {
        btn.setClickable(false);
        btn.setBackground(getContext().getDrawable(R.drawable.sass_complete_btn_pressed));
        btn.setPressed(true);
        btn.setText(getContext().getString(R.string.completed));
    }
}
