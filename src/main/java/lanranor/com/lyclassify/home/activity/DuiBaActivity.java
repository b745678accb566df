/*
 * Shows the URL from the duiba_url extra in a full-screen WebView with JavaScript turned on, and
 * lets back walk the page history first.
 */
package lanranor.com.lyclassify.home.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 兑吧商城：网页显示传入的地址（extra "duiba_url"）
 */
public class DuiBaActivity extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("duiba_url"));
    }

    @Override
    public void onBackPressed() {
        // Back leaves the activity only when there is no earlier page in the history.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
