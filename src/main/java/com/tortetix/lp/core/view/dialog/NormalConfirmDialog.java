/*
 * Builds a one-button message dialog. The Builder stores the title, message, confirm text, color
 * and listener, and a cancel flag. create() inflates dialog_confirm_message into a new dialog,
 * fills the three text views and connects the confirm button to the stored listener with
 * BUTTON_POSITIVE. The confirm button does not dismiss the dialog itself, so the listener has to.
 */
package com.tortetix.lp.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortetix.lp.R;
import com.tortetix.lp.core.util.TextUtil;

/**
 * Single-button confirm dialog; create() overwrites the static dialog and views, while the click
 * handler reports the dialog it was built with.
 */
public class NormalConfirmDialog extends Dialog {
    private static NormalConfirmDialog dialog;

    private static TextView tv_confirm;
    private static TextView tv_message;
    private static TextView tv_title;


    public NormalConfirmDialog(Context context) {
        super(context);
    }

    public NormalConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private int cancel_btnColor;
        /**
         * Defaults to false, which keeps the dialog non-cancelable unless setCancle(true) is
         * called.
         */
        private boolean cancel = false;
        private DialogInterface.OnClickListener confirm_btnClickListener;
        private String confirm_btnText;
        private int confirm_btnColor;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancle(boolean bool) {
            this.cancel = bool;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * btnColor is a color resource id resolved in create(); 0 or -1 keeps the layout's color.
         * With a null listener, the button does nothing.
         */
        public Builder setConfirmButton(String btnText, int btnColor, DialogInterface.OnClickListener listener) {
            this.confirm_btnText = btnText;
            this.confirm_btnColor = btnColor;
            this.confirm_btnClickListener = listener;
            return this;
        }

        /**
         * layoutResId is used as the Dialog theme: 0 picks R.style.dialog_message_normal_white,
         * and any other value is passed through unchanged.
         */
        public NormalConfirmDialog create(int layoutResId) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (layoutResId == 0) {
                dialog = new NormalConfirmDialog(context, R.style.dialog_message_normal_white);
            } else {
                dialog = new NormalConfirmDialog(context, layoutResId);
            }
            // The view is inflated without a parent; its MATCH_PARENT width and WRAP_CONTENT
            // height come from the LayoutParams given to addContentView.
            View layout = inflater.inflate(R.layout.dialog_confirm_message, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);

            tv_confirm = layout.findViewById(R.id.tv_confirm);
            tv_title = layout.findViewById(R.id.tv_title);
            tv_message = layout.findViewById(R.id.tv_message);

            // Title and message go through TextUtil.isEmptyConvert, while the confirm label is set
            // exactly as given.
            tv_title.setText(TextUtil.isEmptyConvert(title));
            tv_message.setText(TextUtil.isEmptyConvert(message));
            tv_confirm.setText(confirm_btnText);
            // An unset confirm_btnColor stays 0; 0 and -1 both keep the default color.
            if (confirm_btnColor != -1 && confirm_btnColor != 0) {
                tv_confirm.setTextColor(context.getResources().getColor(confirm_btnColor));
            }
            final NormalConfirmDialog builtDialog = dialog;
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the button is clicked, so the Builder's latest
                    // confirm listener is the one that runs.
                    if (confirm_btnClickListener != null) {
                        confirm_btnClickListener.onClick(builtDialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            dialog.setContentView(layout);

            // setCancelable(false) stops both the back key and outside touches from closing the
            // dialog.
            if (!cancel) {
                // 设置点击屏幕Dialog不消失
                dialog.setCancelable(false);
            } else {
                //设置点击屏幕Dialog消失
                dialog.setCancelable(true);
            }
            return dialog;
        }


    }


}
