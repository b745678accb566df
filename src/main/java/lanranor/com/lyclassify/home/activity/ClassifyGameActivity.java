package lanranor.com.lyclassify.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lanranor.com.lyclassify.R;
import lanranor.com.lyclassify.base.BaseActivity;
import lanranor.com.lyclassify.utlis.StatusBarUtil;

public class ClassifyGameActivity extends BaseActivity {
    @Bind(R.id.game_one_webView)
    WebView mWebView;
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
    /**
     * Both stay null if the Intent lacks the extras. initToolbar and initWebView treat null and
     * empty the same way through TextUtils.isEmpty.
     */
    private String gameUrl;
    private String gameName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added before the content view is set, so the layout is drawn beneath a see-through
        // status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_classify_game_one);
        StatusBarUtil.StatusBarLightMode(this);
        // Binding has to follow setContentView, because the views are looked up in the layout that
        // was just set. Every method called after this line uses the bound fields.
        ButterKnife.bind(this);
        readIntentExtras();
        initToolbar();
        initWebView();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // The extra keys GAME_NAME and GAME_URL are the contract with whichever screen starts
            // this one. A missing key yields null.
            gameName = intent.getStringExtra("GAME_NAME");
            gameUrl = intent.getStringExtra("GAME_URL");
        }
    }

    private void initToolbar() {
        toolbarBack.setVisibility(View.VISIBLE);
        // With no name, for example a null extra, the fixed fallback title is shown instead.
        toolbarTitle.setText(TextUtils.isEmpty(gameName) ? "分类小游戏" : gameName);
    }

    private void initWebView() {
        // Without an address nothing is loaded and only a short toast appears, leaving the WebView
        // blank.
        if (TextUtils.isEmpty(gameUrl)) {
            Toast.makeText(this, "服务器忙，请稍后再试", Toast.LENGTH_SHORT).show();
        } else {
            mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
            mWebView.setWebViewClient(new WebViewClient()); // 跳转的还是webview
            mWebView.getSettings().setUseWideViewPort(true); //使用宽视口
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            mWebView.getSettings().setSupportZoom(true); // 支持缩放
            //设置应用网页缓存
            mWebView.getSettings().setAppCacheEnabled(true);
            //开启数据库存储
            mWebView.getSettings().setDatabaseEnabled(true);
            //设置是否开启DOM存储功能
            mWebView.getSettings().setDomStorageEnabled(true);
            // All settings are applied before loadUrl, so the first page load already runs with
            // JavaScript and DOM storage enabled.
            mWebView.loadUrl(gameUrl);
        }
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked(View view) {
        // Only the back arrow is wired to this method, so the switch has a single case and any
        // other id has no effect.
        switch (view.getId()) {
            case R.id.toolbar_back:
                exitPage();
                break;
        }
    }

    private void exitPage() {
        finish();
        // The transition override is called right after finish so that closing uses the slide
        // animations instead of the default one.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_rigth_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //退出页面
            exitPage();
        }
        return super.onKeyDown(keyCode, event);
    }
}
