/*
 * Shows a bottom-anchored wheel picker over a list of CarTypeModelBean entries and reports the
 * chosen index. Each show call builds a new dialog, pins it to the bottom of the screen at full
 * width, fills the WheelView through ArrayWheelCarModelAdapter, and wires the confirm and close
 * controls. Both controls end by passing the dialog and its bottom_dialog_layout view to
 * DialogAnimUtils.slideToDown. The last built dialog, the cancel listener, the dismiss flag and
 * the current selection are held in static fields, so each show call replaces what the previous
 * one stored. Touches outside the window are handled in onTouchEvent rather than by the framework.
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.contrarywind.listener.OnItemSelectedListener;
import com.tortetix.lp.R;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.core.view.dialog.anim.DialogAnimUtils;
import com.tortetix.lp.core.view.pickerview.adapter.ArrayWheelCarModelAdapter;
import com.tortetix.lp.core.view.pickerview.view.WheelView;
import com.tortetix.lp.module.lpcase.bean.CarTypeModelBean;

import java.util.List;

public class ChooseCarModelDialog extends Dialog {

    /**
     * Most recent dialog built by show; onTouchEvent acts on this field, not on the instance that
     * receives the touch.
     */
    private static ChooseCarModelDialog dialog;
    /**
     * Set once an outside touch has started the close path, so later events of the same gesture do
     * not repeat it; show resets it to false.
     */
    private static boolean isDismiss = false;
    /**
     * Cancel listener from the last show call, kept so onTouchEvent can report a close caused by
     * an outside touch.
     */
    private static OnClickCancelListener onClickCancel;

    /**
     * Index the wheel currently rests on: seeded with defaultSelect, updated by the wheel
     * listener, then handed to the confirm listener. It is static, so all instances share it.
     */
    private static int selectIndex = 0;


    public ChooseCarModelDialog(Context context) {
        super(context);
    }

    public ChooseCarModelDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * @param context
     * @param showData
     * @param defaultSelect 默认选中下标
     * @param onClickConfirmListener
     * @param onClickCancelListener
     * @return
     */
    public static ChooseCarModelDialog show(Context context, List<CarTypeModelBean> showData, int defaultSelect,
                                            final OnClickConfirmListener onClickConfirmListener, final OnClickCancelListener onClickCancelListener) {
        // Title-less variant: passing null keeps the layout's own tv_title text, because the
        // isEmpty check below skips setText.
        return show(context, null, showData, defaultSelect, onClickConfirmListener, onClickCancelListener);
    }

    /**
     * 菜单弹窗
     *
     * @param context
     * @param title
     * @param showData
     * @param defaultSelect 默认选中下标
     * @param onClickConfirmListener
     * @param onClickCancelListener
     * @return
     */
    public static ChooseCarModelDialog show(Context context, String title, List<CarTypeModelBean> showData, int defaultSelect,
                                            final OnClickConfirmListener onClickConfirmListener, final OnClickCancelListener onClickCancelListener) {
        onClickCancel = onClickCancelListener;
        dialog = new ChooseCarModelDialog(context);
        dialog.setContentView(R.layout.dialog_choose_car_model);
        dialog.setCancelable(true);
        // The framework's outside-touch cancel is off so that onTouchEvent can run the slide-down
        // and the cancel callback instead.
        dialog.setCanceledOnTouchOutside(false);

        Window win0011 = dialog.getWindow();
        WindowManager.LayoutParams params = win0011.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        // Clearing the window background leaves only the layout's own background visible around
        // the bottom sheet.
        dialog.getWindow().setBackgroundDrawable(null);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tvConfirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        WheelView wheelView = (WheelView) dialog.findViewById(R.id.wheelView);
        ImageView ivClose = (ImageView) dialog.findViewById(R.id.iv_close);

        if (!TextUtil.isEmpty(title)) tvTitle.setText(title);

        wheelView.setAdapter(new ArrayWheelCarModelAdapter(showData));
        wheelView.setCurrentItem(defaultSelect);
        // Seeded here because the wheel listener only reports later scrolling. Without this line,
        // confirming without scrolling would send the index left over from a previous dialog.
        // Example: defaultSelect 3 and no scroll gives onClick(3).
        selectIndex = defaultSelect;
        wheelView.setIsOptions(true);
        wheelView.setCyclic(false);
        wheelView.setTextColorCenter(ContextCompat.getColor(context, R.color.black_202228));
        wheelView.setLineSpacingMultiplier(2.8f);
        wheelView.setTextSize(17);
        wheelView.setTextSize(17);
        wheelView.setDividerColor(ContextCompat.getColor(context, R.color.gray_f1f1f1));
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectIndex = index;
            }
        });


        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickConfirmListener != null){
                    // The confirm listener runs before the slide-down starts, with the index the
                    // wheel last reported.
                    onClickConfirmListener.onClick(selectIndex);
                }
                DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout), null);
            }
        });

        ivClose.setOnClickListener(view -> {
            // Close calls the cancel listener captured by this show call, not the static field;
            // both hold the same object until show is called again.
            if (onClickCancelListener != null){
                onClickCancelListener.onClick();
            }
            DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout), null);
        });

        // Reset before showing so the first outside touch on this dialog is acted on.
        isDismiss = false;
        dialog.show();

        if (null != dialog.getWindow()){
            // The slide-up is skipped when the dialog has no window.
            DialogAnimUtils.slideToUp(dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
        }
        return dialog;
    }

    public interface OnClickConfirmListener {
        public void onClick(int select);
    }

    public interface OnClickCancelListener {
        public void onClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dialog.onTouchEvent receives touches that no view in the window consumed. Only the first
        // out-of-bounds touch starts the close, because isDismiss then blocks repeats. Returning
        // false leaves the event unconsumed.
        if (isOutOfBounds(getContext(), event) && !isDismiss){
            if (null != dialog.getWindow()){
                DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout), null);
                if (onClickCancel != null){
                    onClickCancel.onClick();
                }
                isDismiss = true;
            }
        }
        return false;
    }

    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // Coordinates are relative to the window, so a point counts as outside only when it lies
        // more than the window touch slop beyond the decor view. Example: with slop 16 and a decor
        // width of 1080, x 1100 exceeds 1096 and is outside, while x -10 is not below -16 and is
        // inside.
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        if (null != getWindow()){
            final View decorView = getWindow().getDecorView();
            return (x < -slop) || (y < -slop)
                    || (x > (decorView.getWidth() + slop))
                    || (y > (decorView.getHeight() + slop));
        }
        // Without a window, no touch is treated as outside.
        return false;
    }
}
