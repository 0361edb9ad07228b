/*
 * Keeps at most one progress dialog in static fields, together with the context that opened it. A
 * second start from the same context only changes the message; a start from another context closes
 * the old dialog first. stop closes whatever is open, whatever context is passed.
 */
package com.syredor.android.WisdomRoad.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one "please wait" progress dialog over the current screen.
 */
public class CustomDialogUtils {

    private static ProgressDialog dialog;
    private static Context owner;

    public static void startCustomProgressDialog(Context context, String message) {
        // A finishing activity can't host a new window, so no dialog is opened.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (dialog != null && dialog.isShowing() && owner == context) {
            dialog.setMessage(message);
            return;
        }
        stopCustomProgressDialog(context);
        owner = context;
        dialog = new ProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(message);
        dialog.show();
    }

    public static void stopCustomProgressDialog(Context context) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // the window of a finished activity is already gone
                }
            }
            dialog = null;
            owner = null;
        }
    }
}
