/*
 * Shows the entourage layout and then runs ButterKnife binding; the layout must be set first so
 * that any bound views exist.
 */
package com.syredor.android.WisdomRoad.activity;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.syredor.android.WisdomRoad.R;

public class EntourageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entourage_layout);
        ButterKnife.bind(this);
    }
}
