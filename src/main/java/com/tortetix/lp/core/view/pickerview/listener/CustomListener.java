/*
 * Callback that receives a View so the caller can set up its own layout.
 */
package com.tortetix.lp.core.view.pickerview.listener;

import android.view.View;

/**
 * @描述:自定义布局接口
 */
public interface CustomListener {
    void customLayout(View v);
}
