/*
 * Single-method callback run when the user confirms with OK.
 */
package lanranor.com.lyclassify.utlis;

/**
 * 点击确定回调
 */

public interface OnClickOkListener {
    void onClickOk();
}
