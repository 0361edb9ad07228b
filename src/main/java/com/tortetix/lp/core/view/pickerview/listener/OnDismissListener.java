/*
 * Its single argument is typed only as Object, so receivers must cast it themselves.
 */
package com.tortetix.lp.core.view.pickerview.listener;

/**
 * @描述:消失回调
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
