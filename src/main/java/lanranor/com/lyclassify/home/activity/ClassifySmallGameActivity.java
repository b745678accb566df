/*
 * Shows a vertical list of small games and opens the tapped one in ClassifyGameActivity. onCreate
 * makes the status bar translucent, inflates the layout, switches the status bar to light mode and
 * binds the views. initViews then creates a SmallGameAdapter with this activity as its item-click
 * listener. onItemClick turns the tapped position into a game name and URL and passes them as the
 * extras "GAME_NAME" and "GAME_URL". Both the toolbar back button and the hardware back key leave
 * through exit, which finishes with a slide animation.
 */
package lanranor.com.lyclassify.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.BaseActivity;
import lanranor.com.lyclassify.home.adapter.SmallGameAdapter;
import lanranor.com.lyclassify.utlis.StatusBarUtil;

/**
 * Function:         分类框 小游戏
 */

public class ClassifySmallGameActivity extends BaseActivity implements SmallGameAdapter.OnItemClickListener {

    @Bind(R.id.main_translucent)
    View mainTranslucent;
    @Bind(R.id.toolbar_leftTxt)
    TextView toolbarLeftTxt;
    @Bind(R.id.toolbar_back)
    ImageView toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_rigthTxt)
    TextView toolbarRigthTxt;
    @Bind(R.id.toolbar_more)
    ImageView toolbarMore;
    @Bind(R.id.toolbar_rigth_add)
    ImageView toolbarRigthAdd;
    @Bind(R.id.toolbar_rigth_share)
    ImageView toolbarRigthShare;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;

    @Bind(R.id.rv_game)
    RecyclerView mRvGame;
    private Context context;
    SmallGameAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_classify_small_game);
        StatusBarUtil.StatusBarLightMode(this);
        // Binding must follow setContentView so the views exist, and must come before initViews,
        // which reads the bound fields.
        ButterKnife.bind(this);
        context = this;
        initViews();
    }

    private void initViews() {
        toolbarBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText(" 分类小游戏");

        adapter = new SmallGameAdapter();
        // Registering this activity makes every row tap arrive in onItemClick, together with its
        // adapter position.
        adapter.setmOnItemClickListener(this);
        mRvGame.setAdapter(adapter);
        mRvGame.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked(View view) {
        // Only toolbar_back is handled; a click from any other id does nothing.
        switch (view.getId()) {
            case R.id.toolbar_back:
                exit();
                break;
        }
    }

    private void exit() {
        finish();
        // Called right after finish, this replaces the default exit transition with the
        // slide-in/slide-out pair.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // exit runs for the back key, and the event is then still handed to super.onKeyDown
        // whatever the key was.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(int pos, View view) {
        Intent intent = new Intent(context, ClassifyGameActivity.class);
        // Position 0 opens a page bundled in the app's assets.
        if (pos == 0) {
            intent.putExtra("GAME_NAME", "奇葩版Flappy Bird");
            intent.putExtra("GAME_URL", "file:///android_asset/html5_flappy_text/index.html");
        } else {
            intent.putExtra("GAME_NAME", "示例答题大转盘");
            intent.putExtra("GAME_URL", "http://quiz.example/wechat/activity/1/openid/OPENID_PLACEHOLDER");
        }
        startActivity(intent);
    }
}
