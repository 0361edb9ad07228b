/*
 * A bottom sheet that lets the user choose between two signing modes, online or offline, or
 * cancel. show() builds a new dialog pinned to the bottom at full width and treats the two check
 * boxes as plain buttons. Their checked state is never read; a click reports 0 or 1 to the
 * listener and then slides the panel down through DialogAnimUtils. The cancel text slides it down
 * without any callback. The static isDismiss flag, reset on each show(), is set only by the
 * outside-touch path, so at most one slide-down starts from outside taps.
 */
package com.tortetix.lp.core.view.dialog;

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

/**
 * 签署方式选择弹框（线上/线下）
 */
public class ChooseSignTypeDialog extends Dialog {
    public ChooseSignTypeDialog(Context context) {
        super(context);
    }

    public ChooseSignTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Static, so it holds only the dialog from the latest show(). onTouchEvent animates this
     * instance.
     */
    private static ChooseSignTypeDialog dialog;
    private static boolean isDismiss = false;

    public static ChooseSignTypeDialog show(Context context, OnClickSignTypeListener onClickSignTypeListener) {
        dialog = new ChooseSignTypeDialog(context);
        dialog.setContentView(R.layout.dialog_choose_sign_type);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams mLayoutParams = dialog.getWindow().getAttributes();
        mLayoutParams.gravity = Gravity.BOTTOM;
        mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(mLayoutParams);
        dialog.getWindow().setBackgroundDrawable(null);

        CheckBox onLineCheck = dialog.findViewById(R.id.checkbox_on_line);
        CheckBox offLineCheck = dialog.findViewById(R.id.checkbox_off_line);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        // Cancel always closes the panel and never notifies the caller.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout));

            }
        });

        // Online reports 0. If no listener was given, the box only toggles its check and the
        // dialog stays open.
        onLineCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickSignTypeListener != null) {
                    onClickSignTypeListener.onClick(0);
                    DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
                }
            }
        });

        // Offline reports 1, under the same null-listener rule as online.
        offLineCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickSignTypeListener != null) {
                    onClickSignTypeListener.onClick(1);
                    DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
                }
            }
        });

        // Reset before showing, because a previous dialog may have left the shared flag set.
        isDismiss = false;
        dialog.show();
        DialogAnimUtils.slideToUp(dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
        return dialog;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the first touch outside the window, with slop allowed, starts a slide-down. It
        // always returns false.
        if (isOutOfBounds(getContext(), event) && !isDismiss) {
            DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
            isDismiss = true;
        }
        return false;
    }

    /**
     * Any point more than the scaled touch slop beyond an edge of the decor view counts as
     * outside.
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

    /**
     * type is 0 for online and 1 for offline, going by the check box ids.
     */
    public interface OnClickSignTypeListener {
        void onClick(int type);
    }


}
