/*
 * Wraps the blankj PermissionUtils. It checks the requested permissions first and asks for them
 * only when they are not all granted, then passes the outcome to a PermissionCallBack.
 */
package lanranor.com.lyclassify.utlis.permission;

import android.annotation.SuppressLint;

import java.util.Arrays;
import java.util.List;

public class PermissionUtils {
    @SuppressLint("WrongConstant")
    public static void startPermission(final PermissionCallBack permissionCallBack, String... permission) {
        if (permissionCallBack != null) {
            if (com.blankj.utilcode.util.PermissionUtils.isGranted(permission))
                permissionCallBack.success(Arrays.asList(permission));
            else
                com.blankj.utilcode.util.PermissionUtils.permission(permission).callback(new com.blankj.utilcode.util.PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        permissionCallBack.success(permissionsGranted);

                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        permissionCallBack.fail(permissionsDeniedForever, permissionsDenied);
                    }
                }).request();

        }
    }
}
