/*
 * Shows a message screen made of a tab strip over a pager that holds one SystemNotifyFragment.
 * onCreate sets the layout and binds views, then initViews builds the fragment list, hands it to
 * MessagePagerAdapter and links the tab strip to the pager so that tabs and pages follow each
 * other. The toolbar back button and the hardware back key both go through exitActivity, which
 * finishes with the same slide animation.
 */
package lanranor.com.lyclassify.home.activity;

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
import lanranor.com.lyclassify.home.adapter.MessagePagerAdapter;
import lanranor.com.lyclassify.home.fragment.SystemNotifyFragment;
import lanranor.com.lyclassify.utlis.StatusBarUtil;
import lanranor.com.lyclassify.utlis.TabIndicator;

public class MessageActivity extends BaseActivity {

    @Bind(R.id.main_translucent)
    View mainTranslucent;
    @Bind(R.id.toolbar_back)
    ImageView toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.message_tab)
    TabLayout messageTab;
    @Bind(R.id.message_vp)
    ViewPager messageVp;
    /**
     * Pages of the pager in tab order; it holds one fragment, so the strip shows a single tab.
     */
    private List<Fragment> fragments;
    private MessagePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_message);
        StatusBarUtil.StatusBarLightMode(this);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        toolbarBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText("消息");

        // Posted so the indicator is set after the tab strip has been laid out, with the values 50
        // and 60 passed to TabIndicator.
        messageTab.post(new Runnable() {
            @Override
            public void run() {
                TabIndicator.setIndicator(messageTab, 50, 60);
            }
        });
        fragments = new ArrayList<>();
        fragments.add(new SystemNotifyFragment());

        pagerAdapter = new MessagePagerAdapter(getSupportFragmentManager(), fragments);
        messageVp.setAdapter(pagerAdapter);
        // Called after setAdapter so the strip builds its tabs from the adapter's pages and their
        // titles; switching the order would leave the strip without tabs from this adapter.
        messageTab.setupWithViewPager(messageVp);

    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked() {
        exitActivity();
    }

    private void exitActivity() {
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key exits with the slide animation and the event still reaches super
        // afterwards.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            exitActivity();
        }
        return super.onKeyDown(keyCode, event);
    }
}
