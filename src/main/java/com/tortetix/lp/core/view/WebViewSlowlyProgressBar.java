/*
 * Drives a page-load ProgressBar. onProgressStart resets it to 0 of 100 and shows it,
 * onProgressChange animates toward each new value, and destroy sets it full, hides it and releases
 * it. After destroy every method returns at once, because both references are null.
 */
package com.tortetix.lp.core.view;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ProgressBar;

/**
 * 网页加载进度条：开始时显示，进度平滑变化，加载完成后隐藏
 */
public class WebViewSlowlyProgressBar {
    private ProgressBar progressBar;
    private ObjectAnimator animator;

    public WebViewSlowlyProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void onProgressStart() {
        if (progressBar == null) {
            return;
        }
        progressBar.setMax(100);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void onProgressChange(int newProgress) {
        if (progressBar == null) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // Cancelling the running animation stops two animators from fighting over progress; the
        // new one starts from wherever the bar stopped.
        if (animator != null) {
            animator.cancel();
        }
        animator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), newProgress);
        animator.setDuration(300);
        animator.start();
    }

    public void destroy() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (progressBar != null) {
            progressBar.setProgress(100);
            progressBar.setVisibility(View.GONE);
            progressBar = null;
        }
    }
}
