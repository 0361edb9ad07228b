/*
 * Receives the currently selected Date each time the time selection changes.
 */
package com.tortetix.lp.core.view.pickerview.listener;

import java.util.Date;

/**
 * @描述:时间选择变化监听
 */
public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);

}
