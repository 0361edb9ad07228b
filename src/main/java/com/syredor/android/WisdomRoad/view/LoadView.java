/*
 * Shows and hides one modal waiting dialog that a touch outside it cannot close.
 */
package com.syredor.android.WisdomRoad.view;

import android.app.ProgressDialog;
import android.content.Context;

/** A waiting dialog with a message, shown while a request runs. */
public class LoadView {
    private ProgressDialog dialog;

    /**
     * The dialog is built only on the first call, with that call's context; later calls only set
     * the new message and show it again.
     */
    public void buildProgressDialog(String message, Context context) {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setMessage(message);
        dialog.show();
    }

    /**
     * Does nothing if the dialog was never built or is already hidden.
     */
    public void cancelProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
