/*
 * Keeps server host choices, a URL scheme whitelist, feature switches and JavaScript snippets for
 * a WebView, all as static state that loadConfig reads from LocalDataManager. The two host getters
 * call loadConfig lazily under a class lock with a second null check, and loadConfig then fills
 * every field at once. The scripts report back through a page-side object named Client and call
 * its getIframes, getHrefs and isIBK methods. Stored config replaces a built-in script only when
 * the stored text is non-empty.
 */
package com.fenneLin.data;

import android.net.Uri;

import com.fenneLin.utils.StringUtils;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;

public class WebScripts {

    /**
     * Volatile so that a host set by one thread inside the lock is seen by the unlocked null check
     * on other threads.
     */
    private static volatile String apiHost = null;
    private static volatile String speedTestHost = null;


    /**
     * Emptied and refilled on each loadConfig call.
     */
    private static Set<String> schemeWhitelist = new HashSet<>();


    /**
     * These four switches keep the defaults shown here until loadConfig runs.
     */
    private static boolean proxyEnabled = true;

    private static boolean adCoinTaskEnabled = false;

    private static boolean fullWebClear = false;

    private static boolean debugEnabled = true;


    /**
     * Collects the viewport rect and data-* attributes of each ".ibk-container" element. It then
     * passes that JSON and the scrollHeight of the first "scroll-content" element to
     * Client.getIframes. Any error, such as a missing scroll-content element, is caught and logged
     * to the console.
     */
    public static String iframeScript =
            "var Helper = (function () {\n" +
                    "        var CONTAINER_NAME = '.ibk-container';\n" +
                    "        return {\n" +
                    "          _queryElRects: function (selector) {\n" +
                    "            var ads = document.querySelectorAll(selector);\n" +
                    "            var results = [];\n" +
                    "            for (var i = 0; i < ads.length; i++) {\n" +
                    "              var el = ads[i];\n" +
                    "              var rect=el.getBoundingClientRect();\n" +
                    "              var rectObj={\n" +
                    "                width:rect.width,\n" +
                    "                height:rect.height,\n" +
                    "                top:rect.top,\n" +
                    "                right:rect.right,\n" +
                    "                bottom:rect.bottom,\n" +
                    "                left:rect.left\n" +
                    "              };\n" +
                    "              results.push({\n" +
                    "                rect:rectObj,\n" +
                    "                params:el.dataset\n" +
                    "              });\n" +
                    "            }\n" +
                    "            return results;\n" +
                    "          },\n" +
                    "          queryIBKAdContainer: function () {\n" +
                    "            return this._queryElRects(CONTAINER_NAME);\n" +
                    "          },\n" +
                    "          postToClient: function (rects) {\n" +
                    "            try {\n" +
                    "              var jsonStr = JSON.stringify(rects);\n" +
                    "              console.log(rects);\n" +
                    "              window.Client.getIframes(jsonStr, document.getElementsByClassName('scroll-content')[0].scrollHeight);\n" +
                    "            } catch (e) {\n" +
                    "              console.error(e);\n" +
                    "            }\n" +
                    "          },\n" +
                    "          run: function () {\n" +
                    "            var results = this.queryIBKAdContainer();\n" +
                    "            this.postToClient(results);\n" +
                    "          }\n" +
                    "        }\n" +
                    "      })();\n" +
                    "Helper.run();";

    /**
     * Maps every anchor to its raw href attribute and its viewport rect, and sends the JSON only
     * when window.Client exists.
     */
    public static String hrefScript = "var Helper=(function(){\n" +
            "    return {\n" +
            "      queryAllLinkAndPos:function(){\n" +
            "        var $links=document.querySelectorAll('a');\n" +
            "        var links=[].slice.call($links);\n" +
            "        return links.map(function($linkEl){\n" +
            "          var rect=$linkEl.getBoundingClientRect();\n" +
            "          var rectObj={\n" +
            "            width:rect.width,\n" +
            "            height:rect.height,\n" +
            "            top:rect.top,\n" +
            "            right:rect.right,\n" +
            "            bottom:rect.bottom,\n" +
            "            left:rect.left\n" +
            "          };\n" +
            "          return {\n" +
            "            href:$linkEl.getAttribute('href'),\n" +
            "            pos:rectObj\n" +
            "          };\n" +
            "        });\n" +
            "      },\n" +
            "      sendToClient:function(links){\n" +
            "        links=links||[];\n" +
            "        window.Client&&window.Client.getHrefs(JSON.stringify(links));\n" +
            "      }\n" +
            "    }\n" +
            "  })();\n" +
            "  var results=Helper.queryAllLinkAndPos();\n" +
            "  Helper.sendToClient(results);";

    /**
     * Reports true or false to Client.isIBK depending on whether the page has any ".ibk-container"
     * element.
     */
    public static String ibkCheckScript = "window.Client&&window.Client.isIBK(!!document.querySelector('.ibk-container'));";

    /**
     * A String.format template: a vertical offset of 120 gives scrollTo(0, 120) on the first
     * "scroll-content" element.
     */
    public static String adScrollScript = "document.getElementsByClassName('scroll-content')[0].scrollTo(0, %s);";


    // Reads hosts, scheme whitelist, scripts and switches from stored config, then picks a random host of each list.
    public static void loadConfig() {
        String[] ips = null;

        String[] ips_opt = null;

        String configstr = "";

        String queryiframejs = null;
        String queryhrefjs = null;
        String queryibkjs = null;
        String adscrolljs = null;
        try {
            // Each list defaults to "[]", and an empty array leaves its host array null so the
            // fallback below applies.
            configstr = LocalDataManager.getStringPref("server_ips", "[]");
            JSONArray configArray = new JSONArray(configstr);
            if (configArray.length() > 0) {
                ips = new String[configArray.length()];
                for (int i = 0; i < configArray.length(); i++) {
                    String ip = configArray.getString(i);
                    if (!ip.startsWith("http")) {
                        ip = "http://" + ip;
                    }
                    ips[i] = ip;
                }
            }

            configstr = LocalDataManager.getStringPref("server_opt_ips", "[]");
            configArray = new JSONArray(configstr);
            if (configArray.length() > 0) {
                ips_opt = new String[configArray.length()];
                for (int i = 0; i < configArray.length(); i++) {
                    String ip = configArray.getString(i);
                    if (!ip.startsWith("http")) {
                        ip = "http://" + ip;
                    }
                    ips_opt[i] = ip;
                }
            }

            schemeWhitelist.clear();
            configstr = LocalDataManager.getStringPref("schemewhitelist", "[]");
            configArray = new JSONArray(configstr);
            if (configArray.length() > 0) {
                for (int i = 0; i < configArray.length(); i++) {
                    schemeWhitelist.add(configArray.getString(i));
                }
            }

            queryiframejs = LocalDataManager.getStringPref("queryiframejs", null);

            queryhrefjs = LocalDataManager.getStringPref("queryhrefjs", null);

            queryibkjs = LocalDataManager.getStringPref("queryibkjs", null);

            adscrolljs = LocalDataManager.getStringPref("adscrolljs", null);

            // Defaults when nothing is saved: proxy and debug are on, and coin tasks and full
            // clear are off.
            proxyEnabled = LocalDataManager.getBooleanPref("proxyControl",  true);

            debugEnabled = LocalDataManager.getBooleanPref("debugControl",  true);

            adCoinTaskEnabled = LocalDataManager.getBooleanPref("adCoinTask",  false);

            fullWebClear = LocalDataManager.getBooleanPref("fullWebClear",  false);

        } catch (Exception e) {
            // A parse error stops reading at that point, so fields read earlier keep their new
            // values and later ones keep their old values; the scripts and hosts below are still
            // assigned.
            e.printStackTrace();
        }

        if (StringUtils.isNotEmpty(queryiframejs)) {
            iframeScript = queryiframejs;
        }

        if (StringUtils.isNotEmpty(queryhrefjs)) {
            hrefScript = queryhrefjs;
        }

        if (StringUtils.isNotEmpty(queryibkjs)) {
            ibkCheckScript = queryibkjs;
        }

        if (StringUtils.isNotEmpty(adscrolljs)) {
            adScrollScript = adscrolljs;
        }

        // A built-in host is used when no list was stored or when the list failed to parse.
        if (ips == null || ips.length <= 0) {
            ips = new String[]{"http://main-host.example"};
        }
        // Picks uniformly: with 3 hosts, Math.random()*3 lies in [0,3) and the cast gives 0, 1 or
        // 2.
        apiHost = ips[(int) (Math.random() * ips.length)];

        if (ips_opt == null || ips_opt.length <= 0) {
            ips_opt = new String[]{"http://alt-host.example"};
        }
        speedTestHost = ips_opt[(int) (Math.random() * ips_opt.length)];
    }

    /**
     * Returns false for a URL with no scheme (getScheme gives null), for one that throws while
     * parsing, or for a scheme not in the set. Matching is exact and case-sensitive.
     */
    public static boolean isSchemeAllowed(String url) {
        boolean isAllowed = false;
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            isAllowed = schemeWhitelist.contains(scheme);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAllowed;
    }

    public static String getApiHost() {
        // The unlocked read avoids taking the lock once the host is set; the second check inside
        // the lock stops a waiting thread from loading again.
        if (apiHost == null) {
            synchronized (WebScripts.class) {
                if (apiHost == null) {
                    loadConfig();
                }
            }
        }
        return apiHost;
    }

    public static String getSpeedTestHost() {
        if (speedTestHost == null) {
            synchronized (WebScripts.class) {
                if (speedTestHost == null) {
                    // loadConfig assigns both hosts, so whichever getter runs first fills the
                    // other as well.
                    loadConfig();
                }
            }
        }
        return speedTestHost;
    }

    /**
     * Not loaded lazily: the value stays at its default until something calls loadConfig.
     */
    public static boolean isProxyEnabled() {
        return proxyEnabled;
    }

    public static boolean isDebugEnabled() { return debugEnabled; }

    public static boolean isAdCoinTaskEnabled() {
        return adCoinTaskEnabled;
    }

    public static boolean isFullWebClear() {
        return fullWebClear;
    }
}
