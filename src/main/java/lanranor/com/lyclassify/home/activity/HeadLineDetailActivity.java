package lanranor.com.lyclassify.home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import lanranor.com.lyclassify.net.ApiUrls;

/**
 * 资讯详情: a news page in a web view. Callers give "flag" (banner, topNews, jpush ...) with the
 * news "id" and "title", or a pushed page's address in "uri".
 */
public class HeadLineDetailActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uri = getIntent().getStringExtra("uri");
        String title = getIntent().getStringExtra("title");
        setTitle(TextUtils.isEmpty(title) ? "资讯详情" : title);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(TextUtils.isEmpty(uri) ? ApiUrls.articleDetailsUrl + "?id=" + getIntent().getStringExtra("id") : uri);
    }
}
