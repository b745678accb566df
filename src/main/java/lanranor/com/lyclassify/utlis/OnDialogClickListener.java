/*
 * Callback pair for a dialog's confirm and cancel choices.
 */
package lanranor.com.lyclassify.utlis;

public interface OnDialogClickListener {
    void onClickOk();

    void onClickCancle();
}
