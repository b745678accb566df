/*
 * Shows a screen with a back arrow, a city row and a vertical list whose rows come entirely from
 * ClassifyConductAdapter. The back arrow and the hardware back key both leave through closePage,
 * which finishes with a slide-out animation.
 */
package lanranor.com.lyclassify.home.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.BaseActivity;
import lanranor.com.lyclassify.home.adapter.ClassifyConductAdapter;
import lanranor.com.lyclassify.utlis.StatusBarUtil;

public class ClassifyConductActivity extends BaseActivity {
    @Bind(R.id.main_translucent)
    View mainTranslucent;
    @Bind(R.id.toolbar_back)
    ImageView toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.conduct_city_tv)
    TextView conductCityTv;
    @Bind(R.id.conduct_city_ll)
    LinearLayout conductCityLl;
    @Bind(R.id.conduct_rcy)
    RecyclerView conductRcy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added before setContentView so the layout is drawn beneath the translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_classify_conduct);
        StatusBarUtil.StatusBarLightMode(this);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        toolbarBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText("分类进行时");
        // The adapter is given only the context, so this activity supplies no item data.
        conductRcy.setAdapter(new ClassifyConductAdapter(this));
        conductRcy.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));

    }

    @OnClick({R.id.toolbar_back, R.id.conduct_city_ll})
    public void onViewClicked(View view) {
        // The city row also arrives here, but only the back arrow has a case, so a city tap does
        // nothing.
        switch (view.getId()) {
            case R.id.toolbar_back:
                closePage();
                break;
        }
    }

    private void closePage() {
        finish();
        // Runs right after finish so the slide animation applies to this exit.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through closePage to get the slide animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage();
        }

        // Every key, including back after closePage, is still passed on to the base class.
        return super.onKeyDown(keyCode, event);
    }
}
