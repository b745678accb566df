// Stand-in for FlycoDialog (com.flyco.dialog), which no registry serves: only what this app calls, written from its callers.
package com.flyco.dialog.widget;

import android.content.Context;
import android.view.Gravity;

import com.flyco.dialog.widget.internal.BaseAlertDialog;

/** Material-style alert dialog: left-aligned content, text buttons at the right end. */
public class MaterialDialog extends BaseAlertDialog<MaterialDialog> {
    public MaterialDialog(Context context) {
        super(context);
    }

    @Override
    protected int contentGravity() {
        return Gravity.START | Gravity.CENTER_VERTICAL;
    }

    @Override
    protected int buttonsGravity() {
        return Gravity.END;
    }
}
