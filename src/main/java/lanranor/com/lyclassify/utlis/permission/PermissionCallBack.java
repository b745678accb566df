/*
 * Callback for the result of a permission request, given as granted or denied lists.
 */
package lanranor.com.lyclassify.utlis.permission;

import java.util.List;

public interface PermissionCallBack {
        void success(List<String> permissionsGranted);

        void fail(List<String> permissionsDeniedForever, List<String> permissionsDenied);

}
