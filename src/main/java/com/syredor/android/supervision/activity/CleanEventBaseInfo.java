/*
 * Shows the basic-info menu and opens one screen per tapped view: the service company list with
 * httpType 1, the road basic-info screen, or the vehicle screen.
 */
package com.syredor.android.supervision.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tortetix.lp.module.basic.activity.RoadPayBasicInfoActivity;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.supervision.ActivityCleanEventBaseInfoBinding;
import com.syredor.android.supervision.base.TBaseActivity;

public class CleanEventBaseInfo extends TBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is only created here; each view is found by id.
        ActivityCleanEventBaseInfoBinding binding =
                (ActivityCleanEventBaseInfoBinding) setBinding(this, R.layout.activity_clean_event_base_info);
        initTitle(this, "基础信息");
        initViews();
    }

    private void initViews() {
        findViewById(R.id.tv_service).setOnClickListener(v -> {
            Intent intent = new Intent(CleanEventBaseInfo.this, CleanEventServiceCompanyActivity.class);
            // httpType 1 is read by CleanEventServiceCompanyActivity; this screen passes no other
            // value.
            intent.putExtra("httpType",1);
            startActivity(intent);
        });
        findViewById(R.id.tv_info).setOnClickListener(v -> {
            Intent intent = new Intent(CleanEventBaseInfo.this, RoadPayBasicInfoActivity.class);
            startActivity(intent);
        });
        findViewById(R.id.iv_car).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CleanEventBaseInfo.this, CleanCarActivity.class);
                startActivity(intent);
            }
        });
    }

}
