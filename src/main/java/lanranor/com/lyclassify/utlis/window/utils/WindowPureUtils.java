/*
 * Dismisses each given dialog that is showing. A null array and null entries are skipped.
 */
package lanranor.com.lyclassify.utlis.window.utils;

import lanranor.com.lyclassify.utlis.window.dialog.utils.DialogUtils;

/**
 * 弹窗回收
 */
public class WindowPureUtils {

    public static void onDialogDestory(DialogUtils... dialogs) {
        if (dialogs == null) {
            return;
        }
        for (DialogUtils dialog : dialogs) {
            // The isShowing check skips dialogs that were never shown or are already closed.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
