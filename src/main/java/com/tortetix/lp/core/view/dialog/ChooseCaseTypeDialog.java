/*
 * Presents a bottom sheet with three case-type rows and a cancel icon, and reports the tapped row
 * as an integer code. Each show call builds a new dialog, stores it in a static field, pins it to
 * the bottom of the screen at full width and wires each row to the caller's listener. A row tap
 * reports its code and then passes the dialog to DialogAnimUtils.slideToDown. Outside touches are
 * caught in onTouchEvent, guarded by a static flag that show resets.
 */
package com.tortetix.lp.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tortetix.lp.R;
import com.tortetix.lp.core.view.dialog.anim.DialogAnimUtils;

/**
 * 案件类型选择弹框
 */
public class ChooseCaseTypeDialog extends Dialog {

    /**
     * Last dialog built by show; onTouchEvent and every click handler act on this field.
     */
    private static ChooseCaseTypeDialog dialog;
    private static boolean isDismiss = false;


    public ChooseCaseTypeDialog(Context context) {
        super(context);
    }

    public ChooseCaseTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static ChooseCaseTypeDialog show(Context context, final OnClickCaseTypeListener onClickSexListener) {
        dialog = new ChooseCaseTypeDialog(context);
        dialog.setContentView(R.layout.dialog_choose_case_type);
        dialog.setCancelable(true);
        // The framework's outside-touch cancel is off; onTouchEvent handles outside touches
        // instead.
        dialog.setCanceledOnTouchOutside(false);

        Window win0011 = dialog.getWindow();
        WindowManager.LayoutParams params = win0011.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawable(null);
        LinearLayout ll_normal_case = (LinearLayout) dialog.findViewById(R.id.ll_normal_case);
        LinearLayout ll_escape_case = (LinearLayout) dialog.findViewById(R.id.ll_escape_case);
        LinearLayout ll_foreign_case = (LinearLayout) dialog.findViewById(R.id.ll_foreign_case);
        ImageView iv_cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);

        ll_normal_case.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes do not follow row order: normal reports 0, escape 2 and foreign 1. With a
                // null listener, a row tap does nothing, not even the slide-down.
                if (onClickSexListener != null){
                    onClickSexListener.onClick(0);
                    DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
                }
            }
        });
        ll_escape_case.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickSexListener != null){
                    onClickSexListener.onClick(2);
                    DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
                }
            }
        });
        ll_foreign_case.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickSexListener != null){

                    onClickSexListener.onClick(1);

                    DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
                }
            }
        });

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only runs the slide-down and sends no callback to the caller; an outside
                // touch behaves the same way.
                DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
            }
        });

        // Reset so the first outside touch on the new dialog is acted on.
        isDismiss = false;
        dialog.show();
        DialogAnimUtils.slideToUp(dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
        return dialog;
    }

    public interface OnClickCaseTypeListener {
        void onClick(int caseType);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the first out-of-bounds touch that no view consumed triggers the slide-down.
        // Returning false leaves the event unconsumed.
        if (isOutOfBounds(getContext(), event) && !isDismiss) {
            DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
            isDismiss = true;
        }
        return false;
    }

    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        // A point is outside when it lies more than the window touch slop beyond the decor view.
        // Example: with slop 16 and a decor height of 600, y 620 is outside and y 610 is not.
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }
}
