/*
 * Shows a bottom-anchored sheet with two actions, record a video or pick from the album, plus a
 * cancel entry. The static show methods build a fresh instance, lay it out full width at the
 * bottom with no window background, bind the four text views and wire their clicks, then slide the
 * content up. Every close path, whether cancel, an action or a touch outside, goes through
 * DialogAnimUtils.slideToDown rather than calling dismiss directly. The instance, its views and
 * the isDismiss flag are static, so each call to show replaces the state left by the previous one.
 */
package com.tortetix.lp.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.tortetix.lp.R;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.core.view.dialog.anim.DialogAnimUtils;

public class ChooseVideoDialog extends Dialog {

    /**
     * Last instance built by show; the click handlers and onTouchEvent act on this one, not
     * necessarily on the receiver.
     */
    private static ChooseVideoDialog dialog;
    private static TextView tvTitle, tvTakeVideo,tvChooseAlbum, tvCancel;
    /**
     * Set once an outside touch has started the slide-down, so later outside touches do nothing;
     * show resets it to false.
     */
    private static boolean isDismiss;

    public ChooseVideoDialog(Context context) {
        super(context);
    }

    public ChooseVideoDialog(Context context, int theme) {
        super(context, theme);

    }

    public static ChooseVideoDialog show(Context context, OnClickTakeVideoListener onClickTakeVideoListener, OnClickChooseAlbumListener onClickChooseAlbumListener) {
        // Passes a null title, which keeps whatever text the layout gives tv_title.
        return show(context,null, onClickTakeVideoListener,onClickChooseAlbumListener);
    }

    public static ChooseVideoDialog show(Context context,String title, OnClickTakeVideoListener onClickTakeVideoListener, OnClickChooseAlbumListener onClickChooseAlbumListener) {
        dialog = new ChooseVideoDialog(context);
        dialog.setContentView(R.layout.dialog_choose_video);
        dialog.setCancelable(true);
        // Outside touches are handled in onTouchEvent instead, so the sheet animates out rather
        // than vanishing; the back key still cancels at once because the dialog is cancelable.
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawable(null);
        tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        tvTakeVideo = (TextView) dialog.findViewById(R.id.tv_take_video);
        tvChooseAlbum = (TextView) dialog.findViewById(R.id.tv_choose_album);
        tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        // Only a non-empty title replaces the layout's text.
        if (!TextUtil.isEmpty(title)){
            tvTitle.setText(title);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
            }
        });
        tvTakeVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the tap does nothing and the sheet stays open; with one, the
                // listener runs before the slide-down starts.
                if (onClickTakeVideoListener != null) {
                    onClickTakeVideoListener.onClick();
                    DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
                }
            }
        });
        tvChooseAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickChooseAlbumListener != null) {
                    onClickChooseAlbumListener.onClick();
                    DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
                }
            }
        });
        // Reset before showing so outside-touch handling is armed again for this new instance.
        isDismiss = false;
        dialog.show();
        // Runs after show so the content view is already attached to a visible window when the
        // animation starts.
        DialogAnimUtils.slideToUp(dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
        return dialog;
    }

    public interface OnClickTakeVideoListener {
        void onClick();
    }

    public interface OnClickChooseAlbumListener {
        void onClick();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch outside the window slides the dialog down, only once
        if (isOutOfBounds(getContext(), event) && !isDismiss) {
            DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
            isDismiss = true;
        }
        // Returning false leaves the event unconsumed whether or not the slide-down started.
        return false;
    }

    /**
     * Coordinates are relative to the window, so a negative value or one past the decor view size
     * means the touch landed outside, with the slop widening the border. Example: with a slop of 8
     * and a decor width of 1080, x = 1089 is outside while x = 1088 is not.
     */
    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }
}
