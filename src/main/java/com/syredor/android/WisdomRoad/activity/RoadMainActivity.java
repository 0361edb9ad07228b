/*
 * Home screen with three entries, each starting another activity of the same package. onClick maps
 * the clicked view id to a class name and launches it with setClassName, so the target is resolved
 * from a string at run time and not from a class reference.
 */
package com.syredor.android.WisdomRoad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.BaseActivity;

/**
 * The home of the road-information users (app code 2 at the legacy login): road monitoring map, travel
 * notices and patrol records. The screens are opened by class name.
 */
public class RoadMainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutResource() {
        return R.layout.activity_road_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmTitle("路网信息");
        findViewById(R.id.tv_road_monitoring).setOnClickListener(this);
        findViewById(R.id.tv_road_notice).setOnClickListener(this);
        findViewById(R.id.tv_road_patrol).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String screen;
        switch (v.getId()) {
            case R.id.tv_road_monitoring:
                screen = "RoadMonitoringMapActivity";
                break;
            case R.id.tv_road_notice:
                screen = "RoadNoticeListActivity";
                break;
            // Any other view, including the patrol entry, opens the patrol list.
            default:
                screen = "RoadPatrolListActivity";
                break;
        }
        // The name is only resolved when startActivity runs, so a misspelt or undeclared class is
        // not caught when compiling.
        startActivity(new Intent().setClassName(this, "com.syredor.android.WisdomRoad.activity." + screen));
    }
}
