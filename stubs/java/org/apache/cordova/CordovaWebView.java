// Stand-in for Apache Cordova (org.apache.cordova), which no registry serves: a plain host for the H5 page, with
// only what this app calls, written from its callers.
package org.apache.cordova;

import android.view.View;

public interface CordovaWebView {
    void loadUrl(String url);

    void clearHistory();

    View getView();

    PluginManager getPluginManager();
}
