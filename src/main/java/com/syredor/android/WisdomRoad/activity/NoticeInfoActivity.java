/*
 * Shows one notice's text from the intent's "content" string extra, in the shared ordinary-notice
 * layout. A missing extra leaves the text view empty.
 */
package com.syredor.android.WisdomRoad.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.BaseActivity;

/** The text of one notice (extra content), opened from the notice centre. */
public class NoticeInfoActivity extends BaseActivity {

    @Override
    public int getLayoutResource() {
        return R.layout.activity_ordinary_notice;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmTitle("通知详情");
        ((TextView) findViewById(R.id.tv_content)).setText(getIntent().getStringExtra("content"));
    }
}
