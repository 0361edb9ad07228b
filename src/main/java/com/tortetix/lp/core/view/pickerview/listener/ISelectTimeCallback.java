/*
 * Callback with one no-argument method, onTimeSelectChanged, for time selection changes.
 */
package com.tortetix.lp.core.view.pickerview.listener;

public interface ISelectTimeCallback {
    void onTimeSelectChanged();
}
