// Stand-in for Apache Cordova (org.apache.cordova), which no registry serves: a plain host for the H5 page, with
// only what this app calls, written from its callers.
package org.apache.cordova;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.LinkedHashMap;
import java.util.Map;

/** Reads res/xml/config.xml: the start page (content src) and each feature's plugin class. */
public class ConfigXmlParser {
    private String launchUrl = "file:///android_asset/www/index.html";
    private final Map<String, String> pluginClasses = new LinkedHashMap<>();

    public void parse(Context context) {
        int id = context.getResources().getIdentifier("config", "xml", context.getPackageName());
        if (id == 0) {
            return;
        }
        XmlResourceParser xml = context.getResources().getXml(id);
        try {
            String feature = null;
            // Only content, feature and param tags are read; Cordova's own parser also collects
            // preference tags, which this stub ignores.
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("content".equals(xml.getName())) {
                    String src = xml.getAttributeValue(null, "src");
                    launchUrl = src.contains("://") ? src : "file:///android_asset/www/" + src;
                } else if ("feature".equals(xml.getName())) {
                    feature = xml.getAttributeValue(null, "name");
                } else if ("param".equals(xml.getName()) && feature != null
                        && "android-package".equals(xml.getAttributeValue(null, "name"))) {
                    pluginClasses.put(feature, xml.getAttributeValue(null, "value"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read config.xml", e);
        } finally {
            xml.close();
        }
    }

    public String getLaunchUrl() {
        return launchUrl;
    }

    public Map<String, String> getPluginClasses() {
        return pluginClasses;
    }
}
