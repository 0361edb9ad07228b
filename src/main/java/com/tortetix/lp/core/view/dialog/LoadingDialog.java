/*
 * Spinner dialog with an optional message line; the static show helpers create, fill and show it
 * in one call.
 */
package com.tortetix.lp.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tortetix.lp.R;
import com.tortetix.lp.core.util.TextUtil;

/**
 * 加载中弹窗：转圈和可选的提示文字
 */
public class LoadingDialog extends Dialog {
    private TextView tvMessage;

    public LoadingDialog(Context context) {
        super(context, R.style.dialog_normal_tran);
        setContentView(R.layout.dialog_loading);
        // A back press cancels it, but taps outside do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        tvMessage = findViewById(R.id.tv_loading_message);
    }

    public static LoadingDialog show(Context context) {
        return show(context, null);
    }

    public static LoadingDialog show(Context context, String message) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage(message);
        dialog.show();
        return dialog;
    }

    /**
     * A null or empty message, as with show(context), hides the text line so only the spinner is
     * left. A later call with text shows the line again.
     */
    public void setMessage(String message) {
        tvMessage.setText(TextUtil.isEmptyConvert(message));
        tvMessage.setVisibility(TextUtil.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
