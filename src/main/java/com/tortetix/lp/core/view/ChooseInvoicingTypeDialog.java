/*
 * Shows a bottom-sheet dialog for choosing an invoicing type, reporting 0 for online and 1 for
 * offline to a listener. The static show method builds the dialog, pins it full-width at the
 * bottom, wires the check boxes and cancel text, and slides the layout up. Every close path,
 * including a tap outside the window, runs the slide-down animation on the shared static dialog. A
 * static flag stops a second outside tap from starting another slide-down.
 */
package com.tortetix.lp.core.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tortetix.lp.R;
import com.tortetix.lp.core.view.dialog.anim.DialogAnimUtils;

public class ChooseInvoicingTypeDialog extends Dialog {
    public interface OnClickInvoicingTypeListener {
        void onClick(int type);
    }

    /**
     * Shared reference to the latest dialog from show; the click handlers and onTouchEvent all
     * animate this one.
     */
    private static ChooseInvoicingTypeDialog dialog;
    /**
     * Set when an outside tap starts closing, so taps during the animation are ignored; show
     * clears it for each new dialog.
     */
    private static boolean isDismiss = false;

    public ChooseInvoicingTypeDialog(Context context) {
        super(context);
    }

    public ChooseInvoicingTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static ChooseInvoicingTypeDialog show(Context context, OnClickInvoicingTypeListener onClickInvoicingTypeListener) {
        dialog = new ChooseInvoicingTypeDialog(context);
        dialog.setContentView(R.layout.dialog_choose_invoicing_type);
        dialog.setCancelable(true);
        // Built-in outside-touch cancel is off, so an outside tap closes through onTouchEvent with
        // the slide animation instead of closing at once.
        dialog.setCanceledOnTouchOutside(false);
        // dialog 显示在底部，宽度铺满
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawable(null);
        CheckBox onLineCheck = dialog.findViewById(R.id.checkbox_on_line);
        CheckBox offLineCheck = dialog.findViewById(R.id.checkbox_off_line);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);

        tvCancel.setOnClickListener(view -> {
            DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
        });
        onLineCheck.setOnClickListener(v -> {
            // With a null listener, tapping either box does nothing and the dialog stays open.
            if (onClickInvoicingTypeListener != null) {
                onClickInvoicingTypeListener.onClick(0); // 线上
                DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout));

            }

        });
        offLineCheck.setOnClickListener(v -> {
            if (onClickInvoicingTypeListener != null) {
                onClickInvoicingTypeListener.onClick(1); // 线下
                DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout));

            }

        });
        isDismiss = false;
        dialog.show();
        // Starts the entrance animation on the layout after show() puts the window on screen.
        DialogAnimUtils.slideToUp(dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
        return dialog;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isOutOfBounds(getContext(), event) && !isDismiss) {
            //点击对话框以外的区域关闭
            DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
            isDismiss = true;
        }
        // Always reports the touch as not consumed, whether or not it closed the dialog.
        return false;
    }

    /**
     * Coordinates are relative to the window, and a point counts as outside only past an edge by
     * more than the touch slop. For example, with a slop of 16 and a width of 1080, x = 1090 is
     * inside and x = 1100 is outside.
     */
    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }
}
