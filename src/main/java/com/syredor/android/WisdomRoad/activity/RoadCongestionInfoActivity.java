/*
 * Shows the details of one road congestion event. The event object passed in the launching intent
 * fills the time and weather text straight away. A request keyed by the event's id and type then
 * fetches detail records, and the first record fills the remaining views. The same event object is
 * kept in listBean and is used again to open MainActivity when the right icon set in onCreate is
 * clicked.
 */
package com.syredor.android.WisdomRoad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.adapter.TraceListAdapter;
import com.syredor.android.WisdomRoad.base.BaseActivity;
import com.syredor.android.WisdomRoad.bean.EventInfoNewBean;
import com.syredor.android.WisdomRoad.bean.EventListBean;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RoadCongestionInfoActivity extends BaseActivity {

    @BindView(R.id.tv_BLOCK_LENGTH)
    TextView tvBLOCKLENGTH;
    @BindView(R.id.tv_FINISH_DATE)
    TextView tvFINISHDATE;
    @BindView(R.id.tv_DICT_NAME)
    TextView tvDICTNAME;
    @BindView(R.id.tv_ROAD_SECTION)
    TextView tvROADSECTION;
    @BindView(R.id.tv_rain)
    TextView tvRain;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.tv_weather_icon)
    TextView tvWeatherIcon;
    @BindView(R.id.tv_event_time)
    TextView tvEventTime;
    @BindView(R.id.tv_cheliang)
    TextView tvCheliang;
    @BindView(R.id.tv_deptartment)
    TextView tvDeptartment;
    @BindView(R.id.tv_direction)
    TextView tvDirection;
    @BindView(R.id.tv_hulan)
    TextView tvHulan;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_pile)
    TextView tvPile;
    @BindView(R.id.tv_renyuan)
    TextView tvRenyuan;
    @BindView(R.id.tv_road)
    TextView tvRoad;
    @BindView(R.id.tv_tianqi)
    TextView tvTianqi;
    @BindView(R.id.ll_cheliang)
    LinearLayout llCheliang;
    @BindView(R.id.ll_fangxiang)
    LinearLayout llFangxiang;
    @BindView(R.id.ll_hulan)
    LinearLayout llHulan;
    @BindView(R.id.ll_renyuan)
    LinearLayout llRenyuan;
    @BindView(R.id.ll_tianqi)
    LinearLayout llTianqi;
    @BindView(R.id.ll_yachechangdu)
    LinearLayout llYachechangdu;
    @BindView(R.id.ll_yingxiangchengdu)
    LinearLayout llYingxiangchengdu;

    /**
     * Event read from the intent extra "event_list". It is set in onCreate before initData runs,
     * and it is read again on every right-icon click.
     */
    private EventListBean.ListBean listBean;
    private TraceListAdapter adapter;
    /**
     * Starts empty and is replaced as a whole by the list in the response. Only its first element
     * is ever displayed.
     */
    private List<EventInfoNewBean.EventMessageBean> traceList = new ArrayList<>();

    @Override
    public int getLayoutResource() {
        // Each id bound by RoadCongestionInfoActivity_ViewBinding must exist in this layout, or
        // binding fails.
        return R.layout.activity_abnormal_weather_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setmTitle("道路拥堵事件详情");
        setmRigthIcon(R.mipmap.message_map);
        // This has to come before the setText calls and initData, because all of them read
        // listBean.
        listBean = (EventListBean.ListBean) getIntent().getExtras().getSerializable("event_list");
        tvEventTime.setText(listBean.getADD_TIME());
        tvRain.setText(listBean.getINFOWEATHER());

        initData();
    }

    private void initData() {
        HashMap params = new HashMap<>();
        // Both values are sent as strings made by appending "" to them, so a number 12 is sent as
        // "12".
        params.put("eventId", listBean.getEVENT_ID() + "");
        params.put("eventType", listBean.getEVENT_TYPE() + "");
        HttpClient.get(this, "http://203.0.113.10:8881/qljtApp/client/queryOtherType", params, new CallBack<EventInfoNewBean>() {
            @Override
            public void onSuccess(EventInfoNewBean bean) {
                // Only onSuccess is overridden here. If the request does not succeed, the views
                // keep what onCreate gave them.
                traceList = bean.getEventMessage();
                // An empty list changes nothing on screen. Otherwise the first record alone fills
                // the views, three rows are hidden and the block length text is made visible.
                if (traceList.size() > 0) {
                    llCheliang.setVisibility(View.GONE);
                    llRenyuan.setVisibility(View.GONE);
                    llHulan.setVisibility(View.GONE);
                    tvBLOCKLENGTH.setVisibility(View.VISIBLE);
                    tvBLOCKLENGTH.setText(traceList.get(0).getBLOCK_LENGTH());
                    tvDeptartment.setText(traceList.get(0).getDEPARTMENT_NAME());
                    tvDICTNAME.setText(traceList.get(0).getDICT_NAME());
                    tvRoad.setText(traceList.get(0).getROAD_SECTION());
                    tvFINISHDATE.setText(traceList.get(0).getFINISH_DATE());
                    tvPile.setText(traceList.get(0).getPILENO());
                    tvName.setText(traceList.get(0).getNAME());
                    tvTianqi.setText(traceList.get(0).getWEATHER());
                    tvROADSECTION.setText(traceList.get(0).getDIRECTION());
                }
            }
        });
    }


    @Override
    public void onRightImageClick(View view) {
        super.onRightImageClick(view);
        // Sends the event's coordinates and a three-part text to MainActivity, with a blank line
        // between the parts. For example, a block length of 3 appears as "3km" in the middle part.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("longitude", listBean.getPOS_LONGITUDE());
        intent.putExtra("latitude", listBean.getPOS_LATITUDE());
        intent.putExtra("content", "地址 : " + listBean.getDETAIL_ADDRESS() + "\n\n压车 : " + listBean.getBLOCK_LENGTH() + "km\n\n时间 : " + listBean.getADD_TIME());
        startActivity(intent);
    }
}
