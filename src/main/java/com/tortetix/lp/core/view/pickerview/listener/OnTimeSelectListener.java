/*
 * Receives the selected Date together with a View when a time is selected.
 */
package com.tortetix.lp.core.view.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * @描述:时间选择监听
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);

}
