/*
 * BaseActivity subclass that returns 0 as its layout resource and adds nothing else.
 */
package com.syredor.android.WisdomRoad.activity;

import com.syredor.android.WisdomRoad.base.BaseActivity;

public class SureGoEventActivity extends BaseActivity {
    @Override
    public int getLayoutResource() {
        return 0;
    }
}
