/*
 * Opens an article in a full-screen WebView: the uri extra is loaded as given, and otherwise a
 * details URL is built from the id extra; back steps through page history first.
 */
package lanranor.com.lyclassify.home.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import lanranor.com.lyclassify.net.ApiUrls;

/**
 * 头条详情：网页显示传入的地址（extra "uri"），只传了文章id时显示该文章的详情页；
 * extra "flag" 说明从哪里打开（cordova、jpush、banner、topNews、consultNewa）
 */
public class HeadLineDetailActivity extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String uri = getIntent().getStringExtra("uri");
        if (TextUtils.isEmpty(uri)) {
            Bundle extras = getIntent().getExtras();
            // The id extra may be of any type and is appended as text, so id 15 gives
            // articleDetailsUrl + "?id=15"; with no extras the query reads id=null.
            uri = ApiUrls.articleDetailsUrl + "?id=" + (extras == null ? null : extras.get("id"));
        }
        webView.loadUrl(uri);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
