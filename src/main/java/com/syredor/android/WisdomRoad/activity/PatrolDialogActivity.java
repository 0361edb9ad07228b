/*
 * Shows a summary after a patrol ends, all from string extras: today's date, the distance
 * travelled, the start-to-end time span and its length. The back key is swallowed, so the confirm
 * text is the only way out. Tapping it closes this screen and the activity held in
 * PatrolMap2Activity.mcontext.
 */
package com.syredor.android.WisdomRoad.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.utils.DateUtils;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.Tools;

public class PatrolDialogActivity extends Activity {

    @BindView(R.id.patrol_time)
    TextView patrolTime;
    @BindView(R.id.patrol_section)
    TextView patrolSection;
    @BindView(R.id.patrol_time_solt)
    TextView patrolTimeSolt;
    @BindView(R.id.patrol_duration)
    TextView patrolDuration;
    @BindView(R.id.patrol_got_it)
    TextView patrolGotIt;

    /**
     * All three extras are strings; when both times are present they must be numbers
     * Long.parseLong can read, or onCreate throws NumberFormatException.
     */
    private String distance;
    private String mStartTime;
    private String mEndTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patroldialog);
        ButterKnife.bind(this);
        distance = getIntent().getStringExtra("distance");
        mStartTime = getIntent().getStringExtra("mStartTime");
        mEndTime = getIntent().getStringExtra("mEndTime");
        patrolTime.setText(DateUtils.getyMDay(System.currentTimeMillis()));
        // The distance row is filled only when Tools.isNull returns false for the extra; otherwise
        // it keeps its layout text.
        if (!Tools.isNull(distance)) {
            patrolSection.setText("巡查距离：" + Tools.MeterConversionkilometre(distance));

        }

        LogUtil.i("test", "mStartTime" + mStartTime + ",mEndTime" + mEndTime + ",distance" + distance);
        // Both times are needed. Each is shown through DateUtils.getHHMM, and the duration is end
        // minus start, e.g. end 5400000 and start 0 pass 5400000 to getTimeFromLong.
        if (mStartTime != null && mEndTime != null) {
            patrolTimeSolt.setText("巡查时间：" + DateUtils.getHHMM(Long.parseLong(mStartTime)) + "~" + DateUtils.getHHMM(Long.parseLong(mEndTime)));
            patrolDuration.setText("历时：" + DateUtils.getTimeFromLong(Long.parseLong(mEndTime) - Long.parseLong(mStartTime)));
        }
    }


    @OnClick(R.id.patrol_got_it)
    public void onViewClicked() {
        finish();
        // Finishes the activity held in PatrolMap2Activity.mcontext as well, so one tap closes
        // both screens; that field must hold a live activity at this point.
        PatrolMap2Activity.mcontext.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallow the back key so the dialog can only be closed with its button
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        // Every key other than a back-key press keeps its normal handling.
        return super.onKeyDown(keyCode, event);
    }
}
