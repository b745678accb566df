package lanranor.com.lyclassify.map;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.navisdk.adapter.BNRoutePlanNode;

/**
 * The navigation screen that CircumServiceActivity opens once a route is planned (extra
 * "routePlanNode": the start node). The guidance panel is NaviDialogManager's NaviGuideDialog, which
 * the navigation engine's events (NaviDialogManager.onCommonEvent) fill.
 */
public class DemoGuideActivity extends Activity {
    BNRoutePlanNode startNode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startNode = (BNRoutePlanNode) getIntent().getSerializableExtra("routePlanNode");
        NaviDialogManager.getInstance().getOrCreateDialog(this);
        NaviDialogManager.getInstance().showDialog();
    }

    @Override
    protected void onDestroy() {
        NaviDialogManager.getInstance().dismissDialog();
        NaviDialogManager.getInstance().releaseDialog();
        super.onDestroy();
    }
}
