/*
 * Opens the system screen where the user allows this app to install packages from unknown sources.
 * When that screen returns, it asks the package manager whether installs are now allowed and
 * reports granted or denied to the static listener. The listener has to be set before this
 * activity starts, and it is cleared after one report. The activity finishes on every result.
 */
package lanranor.com.lyclassify.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

/**
 * Android 8.0及以上申请安装未知来源应用权限，结果交给permissionListener
 */
@TargetApi(Build.VERSION_CODES.O)
public class AndroidOPermissionActivity extends Activity {
    private static final int INSTALL_PACKAGES_REQUEST_CODE = 10086;
    /**
     * Static so a caller can set it before starting this activity; it stays set until a matching
     * result arrives.
     */
    public static InstallPermissionListener permissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, INSTALL_PACKAGES_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INSTALL_PACKAGES_REQUEST_CODE && permissionListener != null) {
            // The settings screen's result code is ignored; the live permission state is queried
            // instead.
            if (getPackageManager().canRequestPackageInstalls()) {
                permissionListener.onPermissionGranted();
            } else {
                permissionListener.onPermissionDenied();
            }
            // Cleared so a later launch cannot call back into a stale listener.
            permissionListener = null;
        }
        finish();
    }
}
