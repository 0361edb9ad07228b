/*
 * Shows a payment QR code with an optional payee line, an optional copy-link action and one action
 * button. The Builder collects the code content, pay link, payee name, button label and visibility
 * flag, and create applies them while inflating the layout, then renders the QR bitmap into the
 * image view. The dialog is not cancelable, so the back key and outside touches do not close it,
 * and closing depends on the action button and its listener. The built instance is kept in a
 * static field that the button handler reads when clicked.
 */
package com.tortetix.lp.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortetix.lp.R;
import com.tortetix.lp.core.util.QRCodeUtils;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.core.util.Utils;

public class DisPlayPayCodeDialog extends Dialog {

    private static DisPlayPayCodeDialog dialog;

    public DisPlayPayCodeDialog(Context context) {
        super(context);
    }

    public DisPlayPayCodeDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private ImageView ivDisplayPicture;
        /**
         * Content encoded into the QR code by create.
         */
        private String mUrl;
        private Context context;
        private OnItemClickListener onItemClickListener;
        /**
         * Label for the action button; kept unless setText replaces it.
         */
        private String text = "关闭";
        private String payLink;
        /**
         * Empty by default, which hides the payee line.
         */
        private String companyName = "";
        private TextView tvCopyPayLink, tvPay, tvCompanyName;
        /**
         * True by default, so the copy-link action stays hidden unless setIsGone(false) is called.
         */
        private boolean isGone = true;

        public Builder(Context context) {
            this.context = context;

        }

        public Builder setUrls(String mUrl) {
            this.mUrl = mUrl;
            return this;
        }

        public Builder setPayLink(String payLink) {
            this.payLink = payLink;
            return this;
        }

        public Builder setCompanyName(String companyName) {
            this.companyName = companyName;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setIsGone(boolean isGone) {
            this.isGone = isGone;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }


        /**
         * A style of 0 picks the default transparent theme. The setters must run before this,
         * since create reads the fields once and later changes do not reach the built dialog.
         */
        public DisPlayPayCodeDialog create(int style) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (style == 0) {
                dialog = new DisPlayPayCodeDialog(context, R.style.dialog_normal_tran);
            } else {
                dialog = new DisPlayPayCodeDialog(context, style);
            }
            View view = layoutInflater.inflate(R.layout.dialog_display_pay_code, null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            ivDisplayPicture = (ImageView) view.findViewById(R.id.iv_display_picture);
            tvPay = (TextView) view.findViewById(R.id.tv_pay);
            tvCopyPayLink = (TextView) view.findViewById(R.id.tv_copy_pay_link);
            tvCompanyName = (TextView) view.findViewById(R.id.tv_company_name);
            if (isGone) {
                tvCopyPayLink.setVisibility(View.GONE);
            } else {
                tvCopyPayLink.setVisibility(View.VISIBLE);
            }
            if (!TextUtil.isEmpty(companyName)) {
                tvCompanyName.setVisibility(View.VISIBLE);
                tvCompanyName.setText("收款方:" + companyName);
            } else {
                // INVISIBLE rather than GONE keeps the line's space, so the layout height does not
                // change when there is no payee.
                tvCompanyName.setVisibility(View.INVISIBLE);
            }
            tvPay.setText(text);
            dialog.setContentView(view);
            tvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the tap neither notifies nor closes; since the dialog is
                    // not cancelable, callers need to set a listener for the user to be able to
                    // close it.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick();
                        dialog.dismiss();
                    }

                }
            });
            tvCopyPayLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies whatever setPayLink stored; the dialog stays open afterwards.
                    Utils.copyToClipboard(context, payLink);
                }
            });

            // The QR bitmap is built once from mUrl at create time, requested at 200 by 200.
            ivDisplayPicture.setImageBitmap(QRCodeUtils.createQRCodeBitmap(mUrl, 200, 200));
            dialog.setCancelable(false);
            return dialog;
        }

    }

    public interface OnItemClickListener {
        void onItemClick();
    }


}
