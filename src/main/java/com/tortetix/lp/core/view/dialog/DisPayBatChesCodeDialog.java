/*
 * Builds a dialog that collects a split-payment amount and hands it back as text. Builder.create
 * picks a theme, inflates the layout, binds the confirm text and the amount field, and wires the
 * confirm click. The result is stored in a static field that the click handler reads at click
 * time, so it dismisses whichever dialog was created last.
 */
package com.tortetix.lp.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tortetix.lp.R;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.core.util.ToastUtils;

public class DisPayBatChesCodeDialog extends Dialog {

    private static DisPayBatChesCodeDialog dialog;

    public DisPayBatChesCodeDialog(Context context) {
        super(context);
    }

    public DisPayBatChesCodeDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context context;
        private OnItemClickListener onItemClickListener;
        private TextView tvPayBatches;
        private EditText edPayBatchesFee;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }


        /**
         * A style of 0 means the default transparent dialog theme; any other value is used as the
         * theme resource. Calling create does not show the dialog.
         */
        public DisPayBatChesCodeDialog create(int style) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (style == 0) {
                dialog = new DisPayBatChesCodeDialog(context, R.style.dialog_normal_tran);
            } else {
                dialog = new DisPayBatChesCodeDialog(context, style);
            }
            View view = layoutInflater.inflate(R.layout.dialog_batches_pay, null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            tvPayBatches = (TextView) view.findViewById(R.id.tv_pay_batches);
            edPayBatchesFee = view.findViewById(R.id.ed_pay_batches_fee);
            dialog.setContentView(view);
            tvPayBatches.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Needs both a listener and a non-blank trimmed amount; otherwise the fill-in
                    // toast appears and the dialog stays open, even when an amount was typed but
                    // no listener is set.
                    if (onItemClickListener != null
                            && !TextUtil.isEmpty(edPayBatchesFee.getText().toString().trim())) {
                        // Only trimmed text exactly equal to "0" is refused, so input such as "00"
                        // or "0.00" reaches the listener.
                        if (edPayBatchesFee.getText().toString().trim().equals("0")){
                            ToastUtils.getInstance().displayToastShort("分批支付金额不能为0！");
                        }else {
                            onItemClickListener.onPayBatchesClick(edPayBatchesFee.getText().toString().trim());
                        }
                        // Dismisses after either branch, so a refused zero amount also closes the
                        // dialog.
                        dialog.dismiss();
                    }else {
                        ToastUtils.getInstance().displayToastShort("请填写分批支付金额！");
                    }

                }
            });
            dialog.setCancelable(true);
            return dialog;
        }

    }

    public interface OnItemClickListener {
        /**
         * Receives the trimmed amount exactly as typed; no numeric parsing happens here.
         */
        void onPayBatchesClick(String fee);
    }


}
