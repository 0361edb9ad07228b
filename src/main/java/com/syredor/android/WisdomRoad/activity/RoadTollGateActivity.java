/*
 * Shows a full-screen detail card for one toll station. It binds its views with ButterKnife, reads
 * a TollGateMap.ViewStationBean from the "bean" intent extra, copies the bean's name, times,
 * range, pile number, expressway, weather and description into text views, and closes when
 * tv_close is tapped.
 */
package com.syredor.android.WisdomRoad.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.bean.TollGateMap;

public class RoadTollGateActivity extends Activity {

    @BindView(R.id.road_map_event_iv)
    ImageView roadMapEventIv;
    @BindView(R.id.road_map_event_state)
    TextView roadMapEventState;
    @BindView(R.id.road_map_event_title)
    TextView roadMapEventTitle;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.fengbi_time)
    TextView fengbiTime;
    @BindView(R.id.tollgate_direction)
    TextView tollgateDirection;
    @BindView(R.id.tollgate_Section)
    TextView tollgateSection;
    @BindView(R.id.tollgate_degree)
    TextView tollgateDegree;
    @BindView(R.id.tollgate_weather)
    TextView tollgateWeather;
    @BindView(R.id.tollgate_shijianmiaosu)
    TextView tollgateShijianmiaosu;
    @BindView(R.id.huifu_time)
    TextView huifuTime;
    @BindView(R.id.tv_close)
    TextView tvClose;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tollgate);

        // Binding must follow setContentView so the views exist, and it must come before
        // getInstanceValue writes to them.
        ButterKnife.bind(this);
        Window window = getWindow();
        //设置宽高
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        getInstanceValue();
    }


    private void getInstanceValue() {
        // The extra is read and used without a null check, so the starting intent has to carry it.
        TollGateMap.ViewStationBean bean = (TollGateMap.ViewStationBean) getIntent().getSerializableExtra("bean");
        roadMapEventTitle.setText(bean.getName());
        huifuTime.setText("恢复时间:" + bean.getFinishDate());
        // Statuses "2", "3" and "4" turn the closure-duration text green; other values keep the
        // layout's colour. A null status would throw here.
        if (bean.getWarningStatus().equals("2") || bean.getWarningStatus().equals("3") || bean.getWarningStatus().equals("4")) {
            fengbiTime.setTextColor(Color.GREEN);

        }
        fengbiTime.setText("封闭时长:" + bean.getDuration());

        tollgateDegree.setText(bean.getEffectRangeName());
        // The direction field shows the start pile number.
        tollgateDirection.setText(bean.getStartPileNo());

        tollgateSection.setText(bean.getExpresswayName());
        tollgateWeather.setText(bean.getInfoWeather());
        tollgateShijianmiaosu.setText(bean.getEventDescrible());
    }


    /**
     * The close text finishes the activity.
     */
    @OnClick(R.id.tv_close)
    public void onViewClicked() {
        finish();
    }

}
