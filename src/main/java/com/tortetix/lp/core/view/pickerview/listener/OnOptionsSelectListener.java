/*
 * Receives three option indices, options1 to options3, together with a View when options are
 * selected.
 */
package com.tortetix.lp.core.view.pickerview.listener;

import android.view.View;

/**
 * @描述:选项选择监听
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);

}
