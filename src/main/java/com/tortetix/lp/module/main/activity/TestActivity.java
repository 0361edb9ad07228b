/*
 * Displays the activity_test layout and sets up no views or listeners.
 */
package com.tortetix.lp.module.main.activity;

import com.tortetix.lp.R;
import com.tortetix.lp.module.base.BaseActivity;

public class TestActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_test;
    }

    @Override
    public void initView() {

    }
}
