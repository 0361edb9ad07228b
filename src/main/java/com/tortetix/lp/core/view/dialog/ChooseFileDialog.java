/*
 * Shows a bottom sheet of attachment choices (file list, camera, album and video) plus a cancel
 * row and an optional title, and forwards each tap to that choice's own listener. Each show call
 * creates a new dialog, pins it to the bottom of the screen at full width, stores it and its text
 * views in static fields, and wires each row. A choice row calls its listener and then passes the
 * dialog to DialogAnimUtils.slideToDown. The cancel row and an outside touch take the same
 * slide-down path and call the cancel listener. A static flag, reset by show, keeps one outside
 * touch from being handled twice.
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
import android.widget.TextView;

import com.tortetix.lp.R;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.core.view.dialog.anim.DialogAnimUtils;

public class ChooseFileDialog extends Dialog {

    /**
     * Last dialog built by show; onTouchEvent and the click handlers act on this field.
     */
    private static ChooseFileDialog dialog;
    /**
     * Set by the first outside touch handled in onTouchEvent and cleared again by show.
     */
    private static boolean isDismiss = false;
    /**
     * Views of the most recent dialog; each show call overwrites them.
     */
    private static TextView tvTitle;
    private static TextView tvFileList;
    private static TextView tvChooseCamera;
    private static TextView tvChooseAlbum;
    private static TextView tvChooseVideo;
    private static TextView tvCancel;
    /**
     * Cancel listener from the latest show call, read by onTouchEvent.
     */
    private static OnClickCancelListener onClickCancel;

    public ChooseFileDialog(Context context) {
        super(context);
    }

    public ChooseFileDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static ChooseFileDialog show(Context context,
                                        final OnClickFileListener onClickFileListener,
                                        final OnClickCameraListener onClickCameraListener,
                                        final OnClickChooseAlbumListener onClickChooseAlbumListener,
                                        final OnClickChooseVideoListener onClickChooseVideoListener,
                                        final OnClickCancelListener onClickCancelListener) {
        // Passing a null title keeps the layout's own tv_title text.
        return show(context, null, onClickFileListener, onClickCameraListener, onClickChooseAlbumListener, onClickChooseVideoListener, onClickCancelListener);
    }

    /**
     * 菜单弹窗
     *
     * @param context
     * @param title
     * @param onClickFileListener
     * @param onClickCameraListener
     * @param onClickCancelListener
     * @return
     */
    public static ChooseFileDialog show(Context context,
                                        String title,
                                        final OnClickFileListener onClickFileListener,
                                        final OnClickCameraListener onClickCameraListener,
                                        final OnClickChooseAlbumListener onClickChooseAlbumListener,
                                        final OnClickChooseVideoListener onClickChooseVideoListener,
                                        final OnClickCancelListener onClickCancelListener) {
        onClickCancel = onClickCancelListener;
        dialog = new ChooseFileDialog(context);
        dialog.setContentView(R.layout.dialog_choose_file);
        dialog.setCancelable(true);
        // The framework's outside-touch cancel is off; onTouchEvent runs the slide-down and the
        // cancel callback instead.
        dialog.setCanceledOnTouchOutside(false);

        Window win0011 = dialog.getWindow();
        WindowManager.LayoutParams params = win0011.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        // Clearing the window background leaves only the layout's own background visible.
        dialog.getWindow().setBackgroundDrawable(null);
        tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        tvFileList = (TextView) dialog.findViewById(R.id.tv_file_list);
        tvChooseCamera = (TextView) dialog.findViewById(R.id.tv_choose_camera);
        tvChooseAlbum = (TextView) dialog.findViewById(R.id.tv_choose_album);
        tvChooseVideo = (TextView) dialog.findViewById(R.id.tv_choose_video);
        tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);

        // The title is replaced only when TextUtil.isEmpty reports it as non-empty.
        if (!TextUtil.isEmpty(title)) tvTitle.setText(title);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel always starts the slide-down, and calls the listener first when one was
                // given.
                if (onClickCancelListener != null) onClickCancelListener.onClick();
                DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
            }
        });

        tvFileList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A choice row with a null listener does nothing when tapped, not even the
                // slide-down; the camera, album and video rows follow the same rule.
                if (onClickFileListener != null) {
                    onClickFileListener.onClick();
                    DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
                }
            }
        });

        tvChooseCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCameraListener != null) {
                    // The listener runs before the slide-down starts.
                    onClickCameraListener.onClick();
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
        tvChooseVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickChooseVideoListener != null) {
                    onClickChooseVideoListener.onClick();
                    DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
                }
            }
        });
        // Reset so the first outside touch on the new dialog is acted on.
        isDismiss = false;
        dialog.show();
        DialogAnimUtils.slideToUp(dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
        return dialog;
    }

    public interface OnClickFileListener {
        void onClick();
    }

    public interface OnClickCameraListener {
        void onClick();
    }

    public interface OnClickChooseAlbumListener {
        void onClick();
    }

    public interface OnClickChooseVideoListener {
        void onClick();
    }

    public interface OnClickCancelListener {
        void onClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the first unconsumed out-of-bounds touch acts. Here the slide-down starts before
        // the cancel listener runs, the reverse of the cancel row's order. Returning false leaves
        // the event unconsumed.
        if (isOutOfBounds(getContext(), event) && !isDismiss) {
            DialogAnimUtils.slideToDown(dialog, dialog.getWindow().findViewById(R.id.bottom_dialog_layout));
            if (onClickCancel != null) {
                onClickCancel.onClick();
            }
            isDismiss = true;
        }
        return false;
    }

    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // A point is outside when it lies more than the window touch slop beyond the decor view.
        // Example: with slop 16, y -20 is below -16 and counts as outside, while y -5 does not.
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }
}
