/*
 * Base activity that registers itself with the application while alive and handles runtime
 * permissions. hasPermissions checks the permissions and remembers a view for messages, and
 * requestPermission asks the system. onRequestPermissionsResult routes the outcome by request code
 * to startCaptureActivity or loadCityData, or shows a denial message. Subclasses override those
 * two hooks, and calling hasPermissions before a request sets the view the denial Snackbar uses.
 */
package lanranor.com.lyclassify.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import lanranor.com.lyclassify.app.MyApplication;

/**
 * 基类
 */
public class BaseActivity extends AppCompatActivity {
    //权限请求码：2 相机和存储（扫码），3 定位
    public static final int REQUEST_CODE_SCAN_PERMISSION = 2;
    public static final int REQUEST_CODE_LOCATION_PERMISSION = 3;

    //检查权限时传入的视图，权限被拒绝时在上面提示
    private View permissionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        MyApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 是否已获得全部权限
     *
     * @param view       拒绝授权时用来显示提示的视图，可为null
     * @param permission 权限
     */
    public boolean hasPermissions(View view, String... permission) {
        // The view is stored even when every permission is already granted, so a later denial
        // message appears on it.
        permissionView = view;
        // Stops at the first missing permission; passing no permissions returns true.
        for (String perm : permission) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    //申请权限，结果在onRequestPermissionsResult里按请求码分发
    public void requestPermission(int requestCode, String... permission) {
        // The result arrives later in onRequestPermissionsResult with the same requestCode.
        ActivityCompat.requestPermissions(this, permission, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, counts as denied.
        boolean granted = grantResults.length > 0;
        // Every permission has to be granted; for example, camera granted but storage denied gives
        // false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        // Other request codes fall through this switch without any action.
        switch (requestCode) {
            case REQUEST_CODE_SCAN_PERMISSION:
                if (granted) {
                    startCaptureActivity();
                } else {
                    showPermissionDenied("未获得相机和存储权限，无法扫码");
                }
                break;
            case REQUEST_CODE_LOCATION_PERMISSION:
                if (granted) {
                    loadCityData();
                } else {
                    showPermissionDenied("未获得定位权限，无法获取所在城市");
                }
                break;
        }
    }

    private void showPermissionDenied(String msg) {
        // A Snackbar needs a view to attach to; without one a short Toast is shown instead.
        if (permissionView != null) {
            Snackbar.make(permissionView, msg, Snackbar.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 扫码：相机和存储权限获得后调用，子类在这里打开各自的扫码界面（请求码1）
     */
    public void startCaptureActivity() {
    }

    /**
     * 定位权限获得后调用，子类在这里加载城市信息
     */
    public void loadCityData() {
    }
}
