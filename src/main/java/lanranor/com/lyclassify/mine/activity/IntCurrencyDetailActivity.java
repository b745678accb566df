/*
 * Shows the integral-currency details for either a merchant group or a green user, chosen by the
 * intent's flag, and below them a two-page tab and pager. onCreate sets the layout and binds the
 * views, then readIntentData fills flag and one of the two beans, and setupViews reads them to
 * fill the header. The back button and the hardware back key both end the screen with the same
 * slide animation.
 */
package lanranor.com.lyclassify.mine.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.BaseActivity;
import lanranor.com.lyclassify.mine.adapter.CardVolumePagerAdapter;
import lanranor.com.lyclassify.mine.bean.UserInfo;
import lanranor.com.lyclassify.mine.fragment.CardVolumeFragment;
import lanranor.com.lyclassify.mine.fragment.IntCurrencyDetailFragment;
import lanranor.com.lyclassify.utlis.StatusBarUtil;
import lanranor.com.lyclassify.utlis.TabIndicator;

public class IntCurrencyDetailActivity extends BaseActivity {
    /**
     * Only "1" and "0" are handled, and any other value leaves both beans null and the header text
     * unset.
     */
    private String flag;
    @Bind(R.id.main_translucent)
    View mainTranslucent;
    @Bind(R.id.toolbar_back)
    ImageView toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.curr_detail_BlockName)
    TextView currDetailBlockName;
    @Bind(R.id.curr_detail_intCurrency)
    TextView currDetailIntCurrency;
    @Bind(R.id.intCurrency_tab)
    TabLayout intCurrencyTab;
    @Bind(R.id.intCurrency_vp)
    ViewPager intCurrencyVp;
    /**
     * Only one of this field and userInfo is filled per launch, depending on flag, and setupViews
     * reads only the one that matches.
     */
    private UserInfo.DataBean.GroupListBean groupListBean;
    private UserInfo.DataBean.UserInfoBean userInfo;
    private CardVolumePagerAdapter pagerAdapter;
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_int_currency_detail);
        StatusBarUtil.StatusBarLightMode(this);
        // Binding has to follow setContentView because it looks the views up in the layout that
        // was just set.
        ButterKnife.bind(this);
        // readIntentData must run first, since setupViews uses flag and the bean it loads.
        readIntentData();
        setupViews();
    }

    /**
     * 读取intent传过来的数据
     */
    private void readIntentData() {
        flag = getIntent().getStringExtra("flag");//0.绿色用户  1.商家
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // The intent must carry both extras: flag.equals is called directly, and the bean is read
        // straight from the bundle, so a missing extra throws here.
        if (flag.equals("1")) {
            groupListBean = bundle.getParcelable("groupListBean");
        } else if (flag.equals("0")) {
            userInfo = bundle.getParcelable("userInfo");
        }
    }

    private void setupViews() {
        // post runs the indicator setup later from the view's message queue, after onCreate has
        // returned, instead of doing it during this pass.
        intCurrencyTab.post(new Runnable() {
            @Override
            public void run() {
                TabIndicator.setIndicator(intCurrencyTab, 50, 50);
            }
        });
        toolbarBack.setVisibility(View.VISIBLE);
        if (flag.equals("1")) {
            toolbarTitle.setText(groupListBean.getBlockName());//商家名称
            // The header joins the block name and host number with nothing in between, e.g. "East"
            // and "12" show as "East12".
            currDetailBlockName.setText(groupListBean.getBlockName() + groupListBean.getHostNo());
            currDetailIntCurrency.setText(String.valueOf(groupListBean.getIntCurrency()).toString());
        } else if (flag.equals("0")) {
            toolbarTitle.setText("绿色用户");
            currDetailBlockName.setText("绿色用户");
            currDetailIntCurrency.setText(userInfo.getIntCurrency() + "");
        }

        // Both pages are created on every setupViews call, and they appear in the tabs in list
        // order, so the transaction-detail fragment comes first.
        fragments = new ArrayList<>();
        fragments.add(new IntCurrencyDetailFragment());//绿色积分交易明细
        fragments.add(new CardVolumeFragment());
        pagerAdapter = new CardVolumePagerAdapter(getSupportFragmentManager(), fragments);//viewpager适配器
        intCurrencyVp.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so it has to come after
        // setAdapter.
        intCurrencyTab.setupWithViewPager(intCurrencyVp);

    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        closeActivity();
    }

    /**
     * 退出
     */
    private void closeActivity() {
        finish();
        // Called right after finish, this sets the exit animation for the closing screen.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen with the custom animation, and the event is still passed
        // on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
        }
        return super.onKeyDown(keyCode, event);
    }
}
