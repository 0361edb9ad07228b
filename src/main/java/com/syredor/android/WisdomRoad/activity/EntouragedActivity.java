/*
 * Screen that only shows the entouraged layout, with no view binding or click handling of its own.
 */
package com.syredor.android.WisdomRoad.activity;

import android.app.Activity;
import android.os.Bundle;

import com.syredor.android.WisdomRoad.R;

public class EntouragedActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entouraged);
    }
}
