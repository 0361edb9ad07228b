/*
 * Shows the help screen by giving BaseActivity the activity_heip layout and, after the base
 * onCreate, setting the title to 帮助.
 */
package com.syredor.android.WisdomRoad.activity;

import android.os.Bundle;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.BaseActivity;

public class HeipActivity extends BaseActivity {

    @Override
    public int getLayoutResource() {
        return R.layout.activity_heip;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmTitle("帮助");
    }
}
