/*
 * Shows the new-user task page. renderMissions marks task types 7 and 8 as completed when their
 * status is "1", and the first-bind button opens OwnerBinderActivity. renderMissions stores each
 * list in a Bundle under "every_day". If it is called before the fragment has a context, onResume
 * draws that stored list later. Each call that finds a context draws at once and keeps the Bundle,
 * so onResume draws the same list again on every resume.
 */
package lanranor.com.lyclassify.home.activity.integral;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.Base2Fragment;
import lanranor.com.lyclassify.home.activity.ownerinfo.OwnerBinderActivity;
import lanranor.com.lyclassify.home.bean.ownerinfo.IntegralTaskStatuInfo;

public class NewPersonTaskFragment extends Base2Fragment {

    @Bind(R.id.iv_register_account)
    ImageView mIvRegisterAccount;
    @Bind(R.id.btn_register_account)
    Button mBtnRegisterAccount;
    @Bind(R.id.iv_classify_first_bind)
    ImageView mIvClassifyFirstBind;
    @Bind(R.id.btn_iv_classify_first_bind)
    Button mBtnIvClassifyFirstBind;
    /**
     * Holds the last list given to renderMissions, so that onResume can draw it once the views
     * exist.
     */
    private Bundle missionBundle;
    private List<IntegralTaskStatuInfo.DataBean.NewUserMissionsBean> missions;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_person_task;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_iv_classify_first_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_iv_classify_first_bind:
                Intent intent = new Intent(getContext(), OwnerBinderActivity.class);
                // requireNonNull throws a NullPointerException when the fragment has no activity,
                // instead of passing null to openActivity.
                openActivity(Objects.requireNonNull(getActivity()), intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is null until renderMissions has run once, and an empty stored list is skipped.
        if (missionBundle != null) {
            List<IntegralTaskStatuInfo.DataBean.NewUserMissionsBean> datas = missionBundle.getParcelableArrayList("every_day");
            if (datas != null && datas.size() > 0) {
                renderMissions(datas);
            }
        }
    }

    public void renderMissions(List<IntegralTaskStatuInfo.DataBean.NewUserMissionsBean> missions) {
        this.missions = missions;
        missionBundle = new Bundle();
        // The raw cast needs the caller's list to be an ArrayList whose elements are Parcelable,
        // as putParcelableArrayList requires.
        missionBundle.putParcelableArrayList("every_day", (ArrayList) missions);
        // Before the page is attached the list waits for onResume.
        if (getContext() == null) {
            return;
        }
        // type 7: register account, type 8: first classify bind
        for (IntegralTaskStatuInfo.DataBean.NewUserMissionsBean everyDayMissions : missions) {
            if (everyDayMissions.getType() == 7) {
                // The status must not be null, because equals is called on it. Only exactly "1"
                // changes the button, and other values leave it as it was.
                if (everyDayMissions.getMissionStatus().equals("1")) {
                    mBtnRegisterAccount.setText(getContext().getString(R.string.completed));
                    mBtnRegisterAccount.setClickable(false);
                    // Pressed is set along with not clickable, so the button keeps its pressed
                    // look and ignores taps.
                    mBtnRegisterAccount.setPressed(true);
                }
            } else if (everyDayMissions.getType() == 8) {
                if (everyDayMissions.getMissionStatus().equals("1")) {
                    mBtnIvClassifyFirstBind.setText(getContext().getString(R.string.completed));
                    mBtnIvClassifyFirstBind.setClickable(false);
                    mBtnIvClassifyFirstBind.setPressed(true);
                }
            }
        }
    }
}
