/*
 * Message dialog with cancel and confirm buttons, assembled by the nested Builder. The setters
 * only store the text, color resource and listener for each button; create inflates the layout,
 * applies them and returns the dialog without showing it.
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
 * 提示文字加取消、确定两个按钮的弹窗（与 NormalDialog、NormalConfirmDialog 同样的写法）
 */
public class NormalMessageDialog extends Dialog {

    public NormalMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Button colors stay 0 when their setter is never called, and create treats 0 like -1, keeping
     * the layout's color.
     */
    public static class Builder {
        private final Context context;
        private String message;
        private String cancel_btnText;
        private int cancel_btnColor;
        private DialogInterface.OnClickListener cancel_btnClickListener;
        private String confirm_btnText;
        private int confirm_btnColor;
        private DialogInterface.OnClickListener confirm_btnClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * btnColor is a color resource id, resolved through the context's resources in create;
         * pass -1 or 0 to keep the layout's color.
         */
        public Builder setCancelButton(String btnText, int btnColor, DialogInterface.OnClickListener listener) {
            this.cancel_btnText = btnText;
            this.cancel_btnColor = btnColor;
            this.cancel_btnClickListener = listener;
            return this;
        }

        public Builder setConfirmButton(String btnText, int btnColor, DialogInterface.OnClickListener listener) {
            this.confirm_btnText = btnText;
            this.confirm_btnColor = btnColor;
            this.confirm_btnClickListener = listener;
            return this;
        }

        /**
         * themeResId 为 0 时用白色默认主题（同 NormalConfirmDialog）；按钮颜色传 -1 保留布局中的颜色
         */
        public NormalMessageDialog create(int themeResId) {
            final NormalMessageDialog dialog = new NormalMessageDialog(context,
                    themeResId == 0 ? R.style.dialog_message_normal_white : themeResId);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_normal_message, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Window enter and exit animations come from the dialogWindowAnim style, not from
            // DialogAnimUtils.
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            TextView tvMessage = layout.findViewById(R.id.tv_message);
            TextView tvCancel = layout.findViewById(R.id.tv_cancel);
            TextView tvConfirm = layout.findViewById(R.id.tv_confirm);
            // Button texts are set as given, so a button whose setter was never called shows no
            // text.
            tvMessage.setText(TextUtil.isEmptyConvert(message));
            tvCancel.setText(cancel_btnText);
            tvConfirm.setText(confirm_btnText);
            if (cancel_btnColor != -1 && cancel_btnColor != 0) {
                tvCancel.setTextColor(context.getResources().getColor(cancel_btnColor));
            }
            if (confirm_btnColor != -1 && confirm_btnColor != 0) {
                tvConfirm.setTextColor(context.getResources().getColor(confirm_btnColor));
            }
            // Clicks do not dismiss the dialog. The listener receives the dialog with
            // BUTTON_NEGATIVE and must dismiss it itself if that is wanted.
            tvCancel.setOnClickListener(v -> {
                if (cancel_btnClickListener != null) {
                    cancel_btnClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            // Confirm works the same way with BUTTON_POSITIVE; with no listener the click does
            // nothing.
            tvConfirm.setOnClickListener(v -> {
                if (confirm_btnClickListener != null) {
                    confirm_btnClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
