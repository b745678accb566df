/*
 * Cordova host activity that, after Cordova's own setup in super.onCreate, loads launchUrl, the
 * start page read from config.xml.
 */
package lanranor.com.lyclassify.home.activity;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

/**
 * H5首页：加载config.xml中的启动页，页面通过MyPlugin调用原生功能
 */
public class MyCordovaActivity extends CordovaActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadUrl(launchUrl);
    }
}
