// Stand-in for Apache Cordova (org.apache.cordova), which no registry serves: a plain host for the H5 page, with
// only what this app calls, written from its callers.
package org.apache.cordova;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

/** An android WebView whose page reaches the plugins through window.cordovaBridge.exec(...). */
public class CordovaWebViewImpl implements CordovaWebView {
    private final WebView webView;
    private PluginManager pluginManager;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public CordovaWebViewImpl(WebView webView) {
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(this, "cordovaBridge");
    }

    public void init(CordovaInterface cordova, Map<String, String> pluginClasses) {
        pluginManager = new PluginManager(this, cordova, pluginClasses);
    }

    @JavascriptInterface
    public void exec(final String service, final String action, final String callbackId, final String args) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                pluginManager.exec(service, action, callbackId, args);
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void clearHistory() {
        webView.clearHistory();
    }

    @Override
    public View getView() {
        return webView;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }
}
