/*
 * Shows the detail of one event that arrives as a serialized EventListBean.ListBean under the
 * "event_list" extra. onCreate fills the time and direction fields from that bean and chooses
 * which rows to show by event type. initData then queries the server for the event's messages and
 * fills the remaining fields from the first one. The bean is kept in listBean so the map button
 * and the timeline icon can later reuse its id, coordinates and address.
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
import com.syredor.android.WisdomRoad.base.BaseActivity;
import com.syredor.android.WisdomRoad.bean.EventInfoNewBean;
import com.syredor.android.WisdomRoad.bean.EventListBean;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OtherEventInfoActivity extends BaseActivity {

    @BindView(R.id.tv_event_time)
    TextView tvEventTime;
    @BindView(R.id.tv_rain)
    TextView tvRain;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.tv_direction)
    TextView tvDirection;
    @BindView(R.id.tv_tianqi)
    TextView tvTianqi;
    @BindView(R.id.ll_tianqi)
    LinearLayout llTianqi;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_renyuan)
    TextView tvRenyuan;
    @BindView(R.id.tv_cheliang)
    TextView tvCheliang;
    @BindView(R.id.ll_cheliang)
    LinearLayout llCheliang;
    @BindView(R.id.tv_hulan)
    TextView tvHulan;
    @BindView(R.id.ll_hulan)
    LinearLayout llHulan;
    @BindView(R.id.ll_renyuan)
    LinearLayout llRenyuan;
    @BindView(R.id.ll_yachechangdu)
    LinearLayout llYachechangdu;
    @BindView(R.id.tv_BLOCK_LENGTH)
    TextView tvBLOCKLENGTH;
    @BindView(R.id.tv_DICT_NAME)
    TextView tvDICTNAME;
    @BindView(R.id.tv_deptartment)
    TextView tvDeptartment;
    @BindView(R.id.tv_road)
    TextView tvRoad;
    @BindView(R.id.tv_FINISH_DATE)
    TextView tvFINISHDATE;
    @BindView(R.id.tv_pile)
    TextView tvPile;
    @BindView(R.id.tv_ROAD_SECTION)
    TextView tvROADSECTION;
    @BindView(R.id.ll_fangxiang)
    LinearLayout llFangxiang;
    @BindView(R.id.ll_yingxiangchengdu)
    LinearLayout llYingxiangchengdu;
    @BindView(R.id.iv_timeline)
    ImageView ivTimeline;
    @BindView(R.id.tv_weather_icon)
    TextView tvWeatherIcon;

    /**
     * Replaced by the list from each successful query; only its first element is ever shown.
     */
    private List<EventInfoNewBean.EventMessageBean> traceList = new ArrayList<>();//事件信息
    /**
     * Set once in onCreate and read by initData and both click handlers without a null check.
     */
    EventListBean.ListBean listBean;


    @Override
    public int getLayoutResource() {
        return R.layout.activity_abnormal_weather_info;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmTitle("事件详情");
        setmRigthIcon(R.mipmap.message_map);
        // The caller must put a ListBean under "event_list"; any other serializable type makes
        // this cast throw ClassCastException.
        listBean = (EventListBean.ListBean) getIntent().getExtras().getSerializable("event_list");


        // Kept in a field so the asynchronous callback in initData can take the same branch on the
        // type.
        event_type = listBean.getEVENT_TYPE();
        // Type "3179" hides the weather row and shows the llRenyuan, llCheliang and llHulan rows;
        // for other types the rows keep their layout defaults until the server reply arrives.
        if ("3179".equals(event_type)) {
            llTianqi.setVisibility(View.GONE);
            llRenyuan.setVisibility(View.VISIBLE);
            llCheliang.setVisibility(View.VISIBLE);
            llHulan.setVisibility(View.VISIBLE);

        }
        tvEventTime.setText(listBean.getADD_TIME());
        tvDirection.setText(listBean.getINFOWEATHER());


        initData();
    }

    private String event_type;

    private void initData() {

        // Both values are sent as query parameters; the id is converted to text first.
        HashMap map = new HashMap<>();
        map.put("eventId", listBean.getEVENT_ID() + "");
        map.put("eventType", listBean.getEVENT_TYPE());
        HttpClient.get(this, "http://203.0.113.1:8881/qljtApp/client/queryOtherType", map, new CallBack<EventInfoNewBean>() {

            @Override
            public void onSuccess(EventInfoNewBean result) {

                // An empty message list skips everything below, leaving the fields as onCreate set
                // them.
                traceList = result.getEventMessage();

                if (traceList.size() > 0) {
                    // The type check is repeated because the other branch, which hides the three
                    // rows and shows the block-length text, can only run once data has arrived.
                    if ("3179".equals(event_type)) {
                        llTianqi.setVisibility(View.GONE);
                        llRenyuan.setVisibility(View.VISIBLE);
                        llCheliang.setVisibility(View.VISIBLE);
                        llHulan.setVisibility(View.VISIBLE);


                    } else {

                        llCheliang.setVisibility(View.GONE);
                        llRenyuan.setVisibility(View.GONE);
                        llHulan.setVisibility(View.GONE);
                        tvBLOCKLENGTH.setVisibility(View.VISIBLE);

                    }

                    // Only the first message is displayed; any later ones in traceList are not
                    // used.
                    EventInfoNewBean.EventMessageBean eventMessageBean = traceList.get(0);
                    tvRenyuan.setText(eventMessageBean.getRenyuan());
                    tvCheliang.setText(eventMessageBean.getCheliang());
                    tvHulan.setText(eventMessageBean.getHulan());
                    tvBLOCKLENGTH.setText(eventMessageBean.getBLOCK_LENGTH());
                    tvDeptartment.setText(eventMessageBean.getDEPARTMENT_NAME());
                    tvDICTNAME.setText(eventMessageBean.getDICT_NAME());
                    tvRoad.setText(eventMessageBean.getROAD_SECTION());
                    tvFINISHDATE.setText(eventMessageBean.getFINISH_DATE());
                    tvPile.setText(eventMessageBean.getPILENO());
                    tvName.setText(eventMessageBean.getNAME());
                    tvTianqi.setText(eventMessageBean.getWEATHER());
                    tvROADSECTION.setText(eventMessageBean.getDIRECTION());

                }
            }
        });
    }

    @Override
    public void onRightImageClick(View v) {
        super.onRightImageClick(v);


        Intent mIntent = new Intent(this, MainActivity.class);

        // MainActivity receives the event's coordinates and a three-part label: address,
        // BLOCK_LENGTH with "km" appended, and add time, separated by blank lines.
        mIntent.putExtra("longitude", listBean.getPOS_LONGITUDE());
        mIntent.putExtra("latitude", listBean.getPOS_LATITUDE());

        mIntent.putExtra("content", "地址 : " + listBean.getDETAIL_ADDRESS() + "\n\n" + "压车 : " + listBean.getBLOCK_LENGTH() + "km" + "\n\n" + "时间 : " + listBean.getADD_TIME());

        startActivity(mIntent);
    }

    @OnClick({R.id.iv_timeline})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_timeline:

                Intent intent = new Intent(OtherEventInfoActivity.this, EventTimeAxisActivity.class);
                // The id is turned into text with String.valueOf, and the timeline screen opens
                // only when Tools.isNull returns false for that text.
                intent.putExtra("eventId", String.valueOf(listBean.getEVENT_ID()));

                if (!Tools.isNull(String.valueOf(listBean.getEVENT_ID()))) {
                    startActivity(intent);
                }
                break;
        }
    }
}
