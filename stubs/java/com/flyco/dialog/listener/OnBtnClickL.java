// Stand-in for FlycoDialog (com.flyco.dialog), which no registry serves: only what this app calls, written from its callers.
package com.flyco.dialog.listener;

/** Called when a button of an alert dialog is clicked. */
public interface OnBtnClickL {
    void onBtnClick();
}
