/*
 * Receives three int indices, options1 to options3, as the selected options change.
 */
package com.tortetix.lp.core.view.pickerview.listener;

/**
 * @描述:选项选择监听
 */
public interface OnOptionsSelectChangeListener {

    void onOptionsSelectChanged(int options1, int options2, int options3);

}
