/*
 * A bottom sheet for choosing one of four payment options and confirming an amount. show() builds
 * a new dialog pinned to the bottom of the window at full width. It makes four check boxes behave
 * as a single choice, and on confirm passes a code from 1 to 4 to the caller before sliding the
 * panel down with DialogAnimUtils. A static isDismiss flag, reset on each show(), stops a second
 * confirm or an outside tap from starting another slide-down once one has begun. The static dialog
 * field is the instance that onTouchEvent animates.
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
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tortetix.lp.R;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.view.dialog.anim.DialogAnimUtils;

/**
 * 支付方式选择弹框
 */
public class ChoosePayDialog extends Dialog {
    public ChoosePayDialog(Context context) {
        super(context);
    }

    public ChoosePayDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Static, so it holds only the most recently shown dialog. onTouchEvent animates this instance
     * rather than this.
     */
    private static ChoosePayDialog dialog;
    /**
     * Shared by every instance. It becomes true when a slide-down starts from a confirm or an
     * outside tap.
     */
    private static boolean isDismiss = false;

    /**
     * total is placed as given into the button text, so the caller formats it. The dialog returned
     * is already showing.
     */
    public static ChoosePayDialog show(Context context, OnClickPayListener onClickPayListener, String total) {
        dialog = new ChoosePayDialog(context);
        dialog.setContentView(R.layout.dialog_choose_pay);
        dialog.setCancelable(true);
        // Outside taps go to the onTouchEvent override instead, which starts the slide-down
        // animation.
        dialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams mLayoutParams = dialog.getWindow().getAttributes();
        mLayoutParams.gravity = Gravity.BOTTOM;
        mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(mLayoutParams);
        // Removes the window's own background drawable, so only the layout's background is drawn.
        dialog.getWindow().setBackgroundDrawable(null);

        CheckBox  ckCheckAlipay = dialog.findViewById(R.id.ck_check_alipay);
        CheckBox  ckCheckwxPay = dialog.findViewById(R.id.ck_check_wxPay);
        CheckBox  ckCheckNativePay = dialog.findViewById(R.id.ck_check_native_pay);
        CheckBox  ckCheckUnionPay = dialog.findViewById(R.id.ck_check_union_pay);
        TextView tvPay = dialog.findViewById(R.id.tv_go_pay);


        // Each of the four listeners checks its own box and unchecks the other three when it
        // becomes checked. Unchecking fires the other listeners with false, and they ignore that,
        // so the calls do not loop. Tapping a checked box unchecks it and leaves nothing selected.
        ckCheckAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b==true) {
                    ckCheckAlipay.setChecked(true);
                    ckCheckwxPay.setChecked(false);
                    ckCheckNativePay.setChecked(false);
                    ckCheckUnionPay.setChecked(false);
                }
            }
        });

        ckCheckwxPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b==true) {
                    ckCheckAlipay.setChecked(false);
                    ckCheckwxPay.setChecked(true);
                    ckCheckNativePay.setChecked(false);
                    ckCheckUnionPay.setChecked(false);
                }
            }
        });

        ckCheckNativePay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b==true) {
                    ckCheckAlipay.setChecked(false);
                    ckCheckwxPay.setChecked(false);
                    ckCheckNativePay.setChecked(true);
                    ckCheckUnionPay.setChecked(false);
                }
            }
        });
        ckCheckUnionPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b==true) {
                    ckCheckAlipay.setChecked(false);
                    ckCheckwxPay.setChecked(false);
                    ckCheckNativePay.setChecked(false);
                    ckCheckUnionPay.setChecked(true);
                }
            }
        });


        // For example, total "12.50" gives "确认支付￥12.50元".
        tvPay.setText("确认支付￥"+total+"元");
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once a slide-down has started, further taps are ignored until the next show().
                if (isDismiss) {
                    return;
                }
                // The code is chosen by whichever box is checked: ck_check_alipay gives 1,
                // ck_check_wxPay 2, ck_check_native_pay 3 and ck_check_union_pay 4. The caller is
                // notified before the panel starts to slide.
                if (ckCheckAlipay.isChecked()){
                    isDismiss = true;
                    onClickPayListener.onClick(1);
                    DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
                }else if (ckCheckwxPay.isChecked()){
                    isDismiss = true;
                    onClickPayListener.onClick(2);
                    DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
                }else if (ckCheckNativePay.isChecked()){
                    isDismiss = true;
                    onClickPayListener.onClick(3);
                    DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
                }else if (ckCheckUnionPay.isChecked()){
                    isDismiss = true;
                    onClickPayListener.onClick(4);
                    DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
                }else {
                    // With nothing selected, only a toast appears. The dialog stays open and
                    // isDismiss stays false, so the user can pick an option and try again.
                    ToastUtils.getInstance().toast("请选择收款方式");
                }
            }
        });

        // Reset before showing, because a dialog that was dismissed earlier may have left the
        // shared flag set to true.
        isDismiss = false;
        dialog.show();
        DialogAnimUtils.slideToUp(dialog.getWindow().findViewById(R.id.bottom_dialog_layout));


        return dialog;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no view consumed arrive here. The first one that lands outside the window
        // starts a single slide-down, and the flag stops later ones.
        if (isOutOfBounds(getContext(), event) && !isDismiss) {
            DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
            isDismiss = true;
        }
        return false;
    }

    /**
     * Coordinates are relative to the window, so anything negative or past the decor view's size,
     * beyond the touch slop, counts as outside. For example, with a slop of 16 and a width of
     * 1080, x = -20 or x = 1100 is outside, while x = -10 is not.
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
     * type is 1 to 4, matching the check box order in the confirm handler.
     */
    public interface OnClickPayListener {
        void onClick(int type);
    }


}
