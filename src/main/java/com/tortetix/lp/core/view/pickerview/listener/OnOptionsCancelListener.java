/*
 * Callback with one no-argument method for a cancelled option selection.
 */
package com.tortetix.lp.core.view.pickerview.listener;

/**
 * @描述:选项取消监听
 */
public interface OnOptionsCancelListener {

    void onOptionsCancel();
}
