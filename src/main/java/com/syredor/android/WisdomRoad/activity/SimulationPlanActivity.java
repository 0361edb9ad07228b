/*
 * Screen showing the activity_simlationplan layout from getLayoutResource, titled through
 * setmTitle, with no other behaviour.
 */
package com.syredor.android.WisdomRoad.activity;

import android.os.Bundle;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.BaseActivity;

public class SimulationPlanActivity extends BaseActivity {

    @Override
    public int getLayoutResource() {
        return R.layout.activity_simlationplan;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmTitle("处置预案");

    }
}
