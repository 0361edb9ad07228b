/*
 * A bottom sheet with take-photo, choose-from-album and cancel actions, plus an optional title.
 * The three-listener show() passes a null title to the full overload. That overload pins a new
 * dialog to the bottom at full width and gives each action its listener. When a listener exists,
 * it runs the listener first and then slides the panel down through DialogAnimUtils. Tapping
 * outside the window starts the same slide-down without calling any listener, and the static
 * isDismiss flag, reset on each show(), limits that path to one animation. The buttons themselves
 * do not set isDismiss. The dialog and its views are static, so each show() replaces those of the
 * previous one.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortetix.lp.R;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.core.view.dialog.anim.DialogAnimUtils;

/**
 * 功能：底部弹框，选择拍照或从相册选取图片。
 */

public class ChoosePicDialog extends Dialog {

    public ChoosePicDialog(Context context) {
        super(context);
    }

    public ChoosePicDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private static ChoosePicDialog dialog;
    /**
     * Static, so these views are reassigned on every show() and refer only to the most recent
     * dialog.
     */
    private static TextView tvTitle, tvTakePicture, tvChooseAlbum, tvCancel;
    private static RelativeLayout relLayout;
    private static boolean isDismiss = false;

    public static ChoosePicDialog show(Context context, OnClickTakePicListener onClickTakePicListener, OnClickChooseAlbumListener onClickChooseAlbumListener, OnClickmCancelListener OnClickmCancelListener) {
        return show(context, null, onClickTakePicListener, onClickChooseAlbumListener, OnClickmCancelListener);
    }

    public static ChoosePicDialog show(Context context, String title, OnClickTakePicListener onClickTakePicListener, OnClickChooseAlbumListener onClickChooseAlbumListener, OnClickmCancelListener onClickmCancelListener) {
        dialog = new ChoosePicDialog(context);
        dialog.setContentView(R.layout.dialog_choose_pic);
        // The back key still cancels at once, while outside taps go through onTouchEvent so the
        // panel can animate out.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams mLayoutParams = dialog.getWindow().getAttributes();
        mLayoutParams.gravity = Gravity.BOTTOM;
        mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(mLayoutParams);
        dialog.getWindow().setBackgroundDrawable(null);

        tvTitle = dialog.findViewById(R.id.tv_title);
        tvTakePicture = dialog.findViewById(R.id.tv_take_picture);
        tvChooseAlbum = dialog.findViewById(R.id.tv_choose_album);
        tvCancel = dialog.findViewById(R.id.tv_cancel);
        relLayout = dialog.findViewById(R.id.bottom_dialog_layout);

        // When title is empty according to TextUtil.isEmpty, the title text from the layout is
        // kept.
        if (!TextUtil.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // The dialog closes only if a cancel listener was given. Without one, this tap does
        // nothing.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickmCancelListener != null) {
                    onClickmCancelListener.onClick();
                    DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
                }
            }
        });

        // The panel root is clickable as well, so a tap on its background outside the buttons acts
        // like cancel.
        relLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickmCancelListener != null) {
                    onClickmCancelListener.onClick();
                    DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
                }
            }
        });
        // Take-photo and album follow the same pattern: notify first, then slide down. If the
        // matching listener is null, the tap is ignored and the dialog stays open.
        tvTakePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickTakePicListener != null) {
                    onClickTakePicListener.onClick();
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
        // Reset before showing, because an earlier dialog may have left the shared flag set.
        isDismiss = false;
        dialog.show();
        DialogAnimUtils.slideToUp(dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
        return dialog;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Starts a slide-down only for the first touch outside the window, with slop allowed. It
        // always returns false, so no touch counts as consumed.
        if (isOutOfBounds(getContext(), event) && !isDismiss) {
            DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
            isDismiss = true;
        }
        return false;
    }

    /**
     * For example, with a slop of 16 and a decor height of 600, y = 620 is outside and y = 610 is
     * not.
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

    public interface OnClickTakePicListener {
        void onClick();
    }

    public interface OnClickChooseAlbumListener {
        void onClick();
    }

    public interface OnClickmCancelListener {
        void onClick();
    }
}
