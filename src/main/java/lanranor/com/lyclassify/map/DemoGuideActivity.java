package lanranor.com.lyclassify.map;

import android.app.Activity;
import android.os.Bundle;

/**
 * The Baidu navigation guide page that CircumServiceActivity opens with the route's start node
 * ("routePlanNode"). The navigation SDK can't be had, so the page holds no navigation view.
 */
public class DemoGuideActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("导航");
    }
}
