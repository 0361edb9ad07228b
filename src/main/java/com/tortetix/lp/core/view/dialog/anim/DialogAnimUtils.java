/*
 * Vertical slide animations for bottom panels. slideToUp moves a view from one full own height
 * below into place. slideToDown moves it the same distance down, then dismisses its dialog and
 * calls an optional listener. Both last 250 ms.
 */
package com.tortetix.lp.core.view.dialog.anim;

import android.app.Dialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 底部弹窗的滑入、滑出动画
 */
public class DialogAnimUtils {
    private static final long DURATION = 250;

    /**
     * 从底部滑入
     */
    public static void slideToUp(View view) {
        // With no view there is nothing to animate, and the call does nothing.
        if (view == null) {
            return;
        }
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        slide.setDuration(DURATION);
        view.startAnimation(slide);
    }

    /**
     * 向底部滑出，结束后关闭弹窗
     */
    public static void slideToDown(final Dialog dialog, View view) {
        slideToDown(dialog, view, null);
    }

    /**
     * 向底部滑出，结束后关闭弹窗，再回调 listener（可为 null）
     */
    public static void slideToDown(final Dialog dialog, View view, final OnAnimEndListener listener) {
        // Without a view the dialog is dismissed and the listener called at once, so callers still
        // get their end callback.
        if (view == null) {
            dialog.dismiss();
            if (listener != null) {
                listener.onAnimEnd();
            }
            return;
        }
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        slide.setDuration(DURATION);
        // Keeps the view at its end position, so it stays off-screen rather than snapping back
        // until the dialog disappears.
        slide.setFillAfter(true);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dialog may already be gone, for example cancelled by a back press while
                // sliding, so dismiss only runs while it is showing.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onAnimEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(slide);
    }

    public interface OnAnimEndListener {
        void onAnimEnd();
    }
}
