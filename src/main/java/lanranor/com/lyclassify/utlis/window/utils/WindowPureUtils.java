package lanranor.com.lyclassify.utlis.window.utils;

import lanranor.com.lyclassify.utlis.window.dialog.utils.DialogUtils;

/**
 * 弹窗回收
 */
public class WindowPureUtils {

    public static void onDialogDestory(DialogUtils dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
