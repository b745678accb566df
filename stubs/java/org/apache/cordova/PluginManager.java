// Stand-in for Apache Cordova (org.apache.cordova), which no registry serves: a plain host for the H5 page, with
// only what this app calls, written from its callers.
package org.apache.cordova;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;

/** Creates the plugins that res/xml/config.xml names, on first use, and hands them the page's calls. */
public class PluginManager {
    private final Map<String, String> classNames;
    private final Map<String, CordovaPlugin> plugins = new HashMap<>();
    private final CordovaInterface cordova;
    private final CordovaWebView webView;

    public PluginManager(CordovaWebView webView, CordovaInterface cordova, Map<String, String> classNames) {
        this.webView = webView;
        this.cordova = cordova;
        this.classNames = classNames;
    }

    public CordovaPlugin getPlugin(String service) {
        CordovaPlugin plugin = plugins.get(service);
        if (plugin == null && classNames.containsKey(service)) {
            try {
                plugin = (CordovaPlugin) Class.forName(classNames.get(service)).newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create plugin " + service, e);
            }
            plugin.initialize(cordova, webView);
            plugins.put(service, plugin);
        }
        return plugin;
    }

    public void exec(String service, String action, String callbackId, String rawArgs) {
        CallbackContext callbackContext = new CallbackContext(callbackId, webView);
        CordovaPlugin plugin = getPlugin(service);
        if (plugin == null) {
            callbackContext.error("Class not found");
            return;
        }
        try {
            if (!plugin.execute(action, new JSONArray(rawArgs == null ? "[]" : rawArgs), callbackContext)) {
                callbackContext.error("Invalid action");
            }
        } catch (Exception e) {
            callbackContext.error(String.valueOf(e.getMessage()));
        }
    }
}
