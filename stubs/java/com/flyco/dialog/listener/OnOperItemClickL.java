// Stand-in for FlycoDialog (com.flyco.dialog), which no registry serves: only what this app calls, written from its callers.
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

/** Called when a row of an action sheet is clicked. */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
