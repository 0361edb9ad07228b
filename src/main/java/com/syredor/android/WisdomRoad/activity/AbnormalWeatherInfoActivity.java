/*
 * Shows the details of one weather-anomaly event. The list item arrives serialized in the Intent
 * extras, and its time and weather text are shown at once. Its id and type are then sent to the
 * server to fetch the event's message records. When at least one record comes back, the first
 * record fills the department, name, road, pile, weather and finish fields, and five layout rows
 * are hidden. The timeline icon opens the event's time axis, and the header icon opens the map at
 * the event's first listed coordinate.
 */
package com.syredor.android.WisdomRoad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.adapter.TraceListAdapter;
import com.syredor.android.WisdomRoad.base.BaseActivity;
import com.syredor.android.WisdomRoad.bean.EventInfoNewBean;
import com.syredor.android.WisdomRoad.bean.EventListBean;
import com.syredor.android.WisdomRoad.em.MyToast;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AbnormalWeatherInfoActivity extends BaseActivity {

    @BindView(R.id.tv_deptartment)
    TextView tvDeptartment;
    @BindView(R.id.tv_direction)
    TextView tvDirection;
    @BindView(R.id.tv_ROAD_SECTION)
    TextView tvROADSECTION;
    @BindView(R.id.tv_cheliang)
    TextView tvCheliang;
    @BindView(R.id.tv_renyuan)
    TextView tvRenyuan;
    @BindView(R.id.tv_hulan)
    TextView tvHulan;
    @BindView(R.id.tv_event_time)
    TextView tvEventTime;
    @BindView(R.id.tv_FINISH_DATE)
    TextView tvFINISHDATE;
    @BindView(R.id.tv_DICT_NAME)
    TextView tvDICTNAME;

    @BindView(R.id.tv_pile)
    TextView tvPile;
    @BindView(R.id.tv_weather_icon)
    TextView tvWeatherIcon;
    @BindView(R.id.tv_road)
    TextView tvRoad;
    @BindView(R.id.tv_tianqi)
    TextView tvTianqi;
    @BindView(R.id.tv_rain)
    TextView tvRain;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.iv_timeline)
    ImageView ivTimeline;
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.ll_fangxiang)
    LinearLayout llFangxiang;
    @BindView(R.id.ll_hulan)
    LinearLayout llHulan;
    @BindView(R.id.ll_cheliang)
    LinearLayout llCheliang;
    @BindView(R.id.ll_renyuan)
    LinearLayout llRenyuan;
    @BindView(R.id.ll_yingxiangchengdu)
    LinearLayout llYingxiangchengdu;
    @BindView(R.id.ll_yachechangdu)
    LinearLayout llYachechangdu;

    private TraceListAdapter adapter;

    /**
     * Replaced wholesale by the server response in onSuccess; only its first element is ever
     * displayed.
     */
    private List<EventInfoNewBean.EventMessageBean> traceList = new ArrayList<>();
    /**
     * The event summary received from the list screen; every method here reads from it, so it must
     * be set in onCreate before initData or either click handler runs.
     */
    private EventListBean.ListBean listBean;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_abnormal_weather_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setmTitle("天气异常事件详情");
        setmRigthIcon(R.mipmap.message_map);

        Bundle bundle = getIntent().getExtras();
        // Expects the launching Intent to carry the list item as a Serializable under
        // "event_list".
        listBean = (EventListBean.ListBean) bundle.getSerializable("event_list");
        // Time and weather come straight from the list item, so they show before the server
        // request returns.
        tvEventTime.setText(listBean.getADD_TIME());
        tvRain.setText(listBean.getINFOWEATHER());
        initData();
    }

    private void initData() {

        Map<String, String> map = new HashMap<>();
        // Prefixing with an empty string converts each getter's value to the String the query map
        // requires.
        map.put("eventId", "" + listBean.getEVENT_ID());
        map.put("eventType", "" + listBean.getEVENT_TYPE());
        HttpClient.get(this, "http://203.0.113.10:8881/qljtApp/client/queryOtherType", map, new CallBack<EventInfoNewBean>() {
            @Override
            public void onSuccess(EventInfoNewBean eventInfoBean) {

                traceList = eventInfoBean.getEventMessage();
                // When the list is empty, every row stays visible and only the time and weather
                // fields set in onCreate are filled.
                if (traceList.size() > 0) {
                    llFangxiang.setVisibility(View.GONE);
                    llHulan.setVisibility(View.GONE);
                    llCheliang.setVisibility(View.GONE);
                    llRenyuan.setVisibility(View.GONE);
                    llYingxiangchengdu.setVisibility(View.GONE);

                    // All displayed fields come from element 0; later records in the response are
                    // not shown.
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

    /**
     * Routed here by ButterKnife for the timeline icon only, so the switch has a single case.
     */
    @OnClick(R.id.iv_timeline)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_timeline:
                Intent intent = new Intent(this, EventTimeAxisActivity.class);
                intent.putExtra("eventId", String.valueOf(listBean.getEVENT_ID()));
                // The Intent is built first but started only when Tools.isNull accepts the id
                // text.
                if (!Tools.isNull(String.valueOf(listBean.getEVENT_ID()))) {
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onRightImageClick(View view) {
        super.onRightImageClick(view);
        Intent intent = new Intent(this, MainActivity.class);
        String posLongitude = listBean.getPOS_LONGITUDE();
        String posLatitude = listBean.getPOS_LATITUDE();
        // If either coordinate is missing, a toast is shown and the method returns before
        // MainActivity is started.
        if (Tools.isNull(posLongitude) || Tools.isNull(posLatitude)) {
            MyToast.INSTANCE.showToast("经纬度为空");
            return;
        }

        // Coordinates may hold several comma-separated values, and only the first of each is
        // passed on; for example "117.1,117.2" sends "117.1".
        String[] longt = posLongitude.split(",");
        String[] latt = posLatitude.split(",");
        intent.putExtra("longitude", longt[0]);
        intent.putExtra("latitude", latt[0]);
        // The text handed to the map screen puts the address and the time on separate lines with a
        // blank line between them.
        intent.putExtra("content", "地址 : " + listBean.getDETAIL_ADDRESS() + "\n\n时间 : " + listBean.getADD_TIME());
        startActivity(intent);
    }
}
