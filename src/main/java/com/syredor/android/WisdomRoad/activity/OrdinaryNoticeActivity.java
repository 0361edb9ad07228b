package com.syredor.android.WisdomRoad.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.BaseActivity;

/**
 * A plain travel notice (extra info: its text), opened from the travel-information list.
 */
public class OrdinaryNoticeActivity extends BaseActivity {

    @Override
    public int getLayoutResource() {
        // This shares its layout with NoticeInfoActivity, which reads "content" instead.
        return R.layout.activity_ordinary_notice;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "info" extra is shown as is; without it the text stays empty.
        setmTitle("出行信息");
        ((TextView) findViewById(R.id.tv_content)).setText(getIntent().getStringExtra("info"));
    }
}
