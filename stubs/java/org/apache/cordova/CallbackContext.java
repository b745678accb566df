// Stand-in for Apache Cordova (org.apache.cordova), which no registry serves: a plain host for the H5 page, with
// only what this app calls, written from its callers.
package org.apache.cordova;

import org.json.JSONArray;
import org.json.JSONObject;

/** Hands a plugin's answer back to the page, as a call of cordova.callbackFromNative. */
public class CallbackContext {
    private final String callbackId;
    private final CordovaWebView webView;
    private PluginResult lastResult;

    public CallbackContext(String callbackId, CordovaWebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    public String getCallbackId() {
        return callbackId;
    }

    /** The last answer sent, or null. */
    public PluginResult getLastResult() {
        return lastResult;
    }

    public void sendPluginResult(PluginResult result) {
        lastResult = result;
        if (webView != null) {
            webView.loadUrl("javascript:cordova.callbackFromNative(" + JSONObject.quote(callbackId) + ","
                    + (result.getStatus() == PluginResult.Status.OK) + "," + JSONObject.quote(result.getMessage()) + ","
                    + result.getKeepCallback() + ")");
        }
    }

    public void success(String message) {
        sendPluginResult(new PluginResult(PluginResult.Status.OK, message));
    }

    public void success(JSONObject message) {
        sendPluginResult(new PluginResult(PluginResult.Status.OK, message));
    }

    public void success(JSONArray message) {
        sendPluginResult(new PluginResult(PluginResult.Status.OK, message));
    }

    public void success(int message) {
        sendPluginResult(new PluginResult(PluginResult.Status.OK, message));
    }

    public void success() {
        sendPluginResult(new PluginResult(PluginResult.Status.OK));
    }

    public void error(String message) {
        sendPluginResult(new PluginResult(PluginResult.Status.ERROR, message));
    }
}
