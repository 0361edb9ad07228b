/*
 * Bottom sheet asking whether to generate a number. show builds and positions the dialog, wires
 * three buttons, shows it and slides the panel up. Choosing reports 1 or 0 to the listener and
 * then slides the panel down, which dismisses the dialog when the animation ends; cancel only
 * slides it down.
 */
package com.tortetix.lp.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.tortetix.lp.R;
import com.tortetix.lp.core.view.dialog.anim.DialogAnimUtils;

/**
 * 线上签署前选择是否生成承诺书编号的底部弹窗：生成为 1，不生成为 0（同 ChooseSignTypeDialog 的写法）
 */
public class ChooseGenerateNumberDialog extends Dialog {

    public ChooseGenerateNumberDialog(Context context) {
        super(context);
    }

    public static ChooseGenerateNumberDialog show(Context context, OnClickPayListener onClickPayListener) {
        final ChooseGenerateNumberDialog dialog = new ChooseGenerateNumberDialog(context);
        dialog.setContentView(R.layout.dialog_choose_generate_number);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        // Pins the window to the bottom at full width and content height, and clears the default
        // window background so only the layout's own background shows.
        WindowManager.LayoutParams mLayoutParams = dialog.getWindow().getAttributes();
        mLayoutParams.gravity = Gravity.BOTTOM;
        mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(mLayoutParams);
        dialog.getWindow().setBackgroundDrawable(null);

        TextView tvUse = dialog.findViewById(R.id.tv_use_number);
        TextView tvNotUse = dialog.findViewById(R.id.tv_not_use_number);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v ->
                DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout)));
        tvUse.setOnClickListener(v -> {
            // The listener is called without a null check, so callers must pass one. It runs
            // before the slide-out starts.
            onClickPayListener.onClick(1);
            DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
        });
        tvNotUse.setOnClickListener(v -> {
            onClickPayListener.onClick(0);
            DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
        });
        dialog.show();
        // Started after show so that the panel is on screen when it enters from below.
        DialogAnimUtils.slideToUp(dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
        return dialog;
    }

    public interface OnClickPayListener {
        void onClick(int isUse);
    }
}
