/*
 * Shows a dashboard for one branch office and time range. The two spinners pick the branch and the
 * range, and initData posts them to the server. The EventChart it returns fills two dial gauges,
 * four count fields and the two chart fragments in the ViewPager. The branch list from the first
 * non-empty reply is kept in deptment. That list fills the branch spinner and is passed on as JSON
 * when a gauge area is tapped. The radio group and the pager stay in step through
 * setmAdapterPostion.
 */
package com.syredor.android.WisdomRoad.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.adapter.BranchofficeAdapter;
import com.syredor.android.WisdomRoad.adapter.ChartFragmentAdapter;
import com.syredor.android.WisdomRoad.adapter.SpAdapter;
import com.syredor.android.WisdomRoad.base.SuperActivity;
import com.syredor.android.WisdomRoad.bean.EventChart;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.fragment.ErrorChartFragment;
import com.syredor.android.WisdomRoad.fragment.EventChartFragment;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.CustomDialogUtils;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.Tools;
import com.syredor.android.WisdomRoad.view.DialChart04View;
import com.syredor.android.WisdomRoad.view.DialChartViewTraffic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 事务一张图
 */

public class EventChartActivity extends SuperActivity implements AdapterView.OnItemSelectedListener, ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    private DialChart04View TollView;
    private DialChartViewTraffic carView;
    private Spinner eventSp;
    private BranchofficeAdapter eventSpAdapter;
    private SpAdapter dayadapter;
    private Spinner timeSp;
    private RadioGroup rgChart;
    private RadioButton rbLeft;
    private RadioButton rbRight;
    private ViewPager viewpager;
    private ChartFragmentAdapter mAdapter;
    private ImageView back;
    private EventChartActivity mcontext;
    private int branchofficeSelect;
    private String timeSelect;
    /**
     * Branch list from the first reply that has one; it is filled once and never replaced, so
     * later replies do not change the spinner or the list sent to the next screen.
     */
    List<EventChart.DeptmentBean> deptment = new ArrayList<>();
    private EventChartFragment eventChartFragment;
    private ErrorChartFragment errorChartFragment;
    /**
     * Marks that the branch spinner has delivered its first selection; the first callback only
     * records the choice, and each later one triggers a new request. isselect02 does the same for
     * the time spinner.
     */
    private boolean isselect = false;
    private boolean isselect02 = false;
    @BindView(R.id.etc_context)
    TextView etcContext;
    @BindView(R.id.Passengercar_context)
    TextView PassengercarContext;
    @BindView(R.id.Truck_context)
    TextView TruckContext;
    @BindView(R.id.rl_car)
    LinearLayout rlCar;
    @BindView(R.id.rl_toll)
    LinearLayout rlToll;
    @BindView(R.id.xianjin_context)
    TextView xianjinContext;
    String[] mDayItems = {"本年", "本月", "本周"};
    String[] mItems = {"济南分公司", "菏泽分公司", "青临分公司", "潍坊分公司", "泰安分公司"
            , "青岛分公司", "枣庄分公司", "威海分公司", "东营分公司", "德州分公司"};
    private List<Fragment> mViewList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventchart);
        mcontext = this;
        ButterKnife.bind(this);
        initView();
        eventSpAdapter = new BranchofficeAdapter();
        eventSp.setAdapter(eventSpAdapter);
        eventSp.setOnItemSelectedListener(this);

        dayadapter = new SpAdapter();
        timeSp.setAdapter(dayadapter);
        timeSp.setOnItemSelectedListener(this);
        // Fill the time spinner before reading item 0, so the first request always carries the
        // first range in mDayItems.
        dayadapter.setData(mcontext, mDayItems);
        timeSelect = dayadapter.getItem(0);
        initData();
        // Start on page 0 with the left button checked and highlighted.
        setmAdapterPostion(0);
    }

    private void initView() {
        back = (ImageView) findView(R.id.back);
        back.setOnClickListener(this);
        eventSp = (Spinner) findView(R.id.event_sp);
        timeSp = (Spinner) findView(R.id.time_sp);
        rgChart = (RadioGroup) findView(R.id.rg_chart);
        rbLeft = (RadioButton) findView(R.id.rb_left);
        rbRight = (RadioButton) findView(R.id.rb_right);
        carView = (DialChartViewTraffic) findView(R.id.car_view);
        TollView = (DialChart04View) findView(R.id.Toll_view);
        rgChart.setOnCheckedChangeListener(this);
        viewpager = (ViewPager) findView(R.id.viewpager);
        mAdapter = new ChartFragmentAdapter(getSupportFragmentManager());
        viewpager.setAdapter(mAdapter);
        viewpager.addOnPageChangeListener(this);

        eventChartFragment = EventChartFragment.newInstance();
        mViewList.add(eventChartFragment);
        errorChartFragment = ErrorChartFragment.newInstance();
        mViewList.add(errorChartFragment);
        // The order of adding matters: page 0 is the event chart and page 1 the error chart,
        // matching rb_left and rb_right.
        mAdapter.addItem(mViewList);

    }

    private void initData() {
        LogUtil.i("test", "1");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userId", String.valueOf(MyApplication.getInstance().getUser_2().getUserId()));
        // branchofficeSelect is still 0 until a reply fills the spinner, so the first request
        // leaves out deptmentIds.
        if (branchofficeSelect != 0) {

            map.put("deptmentIds", String.valueOf(branchofficeSelect));
        }
        map.put("timeSelect", timeSelect);
        LogUtil.i("test", "map" + map);
        // The dialog is closed in both onSuccess and onFailure; on success with a null result,
        // nothing else changes on screen.
        CustomDialogUtils.startCustomProgressDialog(mcontext, "请稍等...");
        HttpClient.post(this, "http://203.0.113.10:8881/qljtApp/client/outburst", map, new CallBack<EventChart>() {
            @Override
            public void onSuccess(EventChart result) {
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                if (result != null) {
                    InflaterData(result);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
            }
        });

    }

    private void InflaterData(EventChart result) {
        LogUtil.i("test", "result" + result);
        if (!Tools.ListisNull(result.getDeptment())) {
            // Only copy the branches when deptment is still empty, so repeat requests do not add
            // the same branches again.
            if (Tools.ListisNull(deptment)) {
                deptment.addAll(result.getDeptment());
                LogUtil.i("test", "result.getDeptment()" + result.getDeptment());
                LogUtil.i("test", "deptment" + deptment);
                eventSpAdapter.setData(mcontext, result.getDeptment());
                // Choose the first branch by default, so the next request carries its id.
                branchofficeSelect = eventSpAdapter.getItem(0).getSubjectionCompany();
            }
        }

        List<EventChart.QueryDataBean> queryData = result.getQueryData();
        if(!Tools.ListisNull(queryData)){
            // Only the first row of queryData feeds the gauges and text fields; any later rows are
            // ignored.
            EventChart.QueryDataBean b = queryData.get(0);
        //收费仪表盘
            xianjinContext.setText(String.valueOf(b.getCashToll()));//现金
            etcContext.setText(String.valueOf(b.getEtcToll()));//ETC
            PassengercarContext.setText(String.valueOf(b.getCarTraffic()));//客运车
            TruckContext.setText(String.valueOf(b.getTrunkTraffic()));//货运车
            // The gauge value is cash plus ETC toll. For example, 300 + 150 = 450 gives a fraction
            // of 450 / 900000.0009 ≈ 0.0005 for the dial, with "450.0" as its label.
            float zongfei = (float) (b.getCashToll() + b.getEtcToll());
            LogUtil.i("test","tongxingfei"+zongfei);
            float percenttollsFeeCurrent = (float) (zongfei / 900000.0009);
            LogUtil.i("test","tongxingfeipf"+percenttollsFeeCurrent);
            TollView.setCurrentStatus(percenttollsFeeCurrent, String.valueOf(zongfei), "万元");
            TollView.invalidate();
            //车流量仪表盘

            float  zongliang= (float) (b.getTrunkTraffic()+b.getCarTraffic());
            // Traffic works the same way: truck plus car counts, divided by this constant, gives
            // the needle fraction.
            float percentalltrunksFeeCurrent = (float) (zongliang / 15000.00150000015);
            carView.setCurrentStatus(percentalltrunksFeeCurrent, String.valueOf(zongliang), "万辆");
            carView.invalidate();
        }else {
            //收费仪表盘
            TollView.setCurrentStatus(0, String.valueOf(0), "万元");
            TollView.invalidate();
            //车流量仪表盘
            carView.setCurrentStatus(0, String.valueOf(0), "万辆");
            carView.invalidate();
        }



        // Both fragments are refreshed on every reply, including one with no query rows.
        eventChartFragment.setData(result.getBurst());
        errorChartFragment.setData(result.getYichang());
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.event_sp:
                // The id is read from the adapter at the chosen position, so the spinner must
                // already hold the branch list.
                branchofficeSelect = eventSpAdapter.getItem(position).getSubjectionCompany();
                if (isselect) {
                    initData();
                }
                isselect = true;
                LogUtil.i("test", "branchofficeSelect" + branchofficeSelect);
                break;
            case R.id.time_sp:
                timeSelect = dayadapter.getItem(position);
                if (isselect02) {
                    initData();
                }
                isselect02 = true;
                LogUtil.i("test", "timeSelect" + timeSelect);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swiping the pager updates the radio buttons through the same method used by a tap. Only
        // pages 0 and 1 exist.
        switch (position) {
            case 0:
                setmAdapterPostion(0);
                break;
            case 1:
                setmAdapterPostion(1);
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {

        // Tapping a button moves the pager. Calling setChecked inside setmAdapterPostion fires
        // this listener again, but re-checking an already-checked button fires no further change,
        // so the cycle stops.
        switch (id) {
            case R.id.rb_left:
                setmAdapterPostion(0);
                break;
            case R.id.rb_right:
                setmAdapterPostion(1);
                break;
        }
    }

    /**
     * Sets the pager page, the checked button and the text colours together. The chosen side gets
     * the dark colour and the other side gets white. Values other than 0 and 1 do nothing.
     */
    public void setmAdapterPostion(int postion) {
        switch (postion) {
            case 0:
                viewpager.setCurrentItem(0);
                rbLeft.setChecked(true);
                rbRight.setChecked(false);
                rbLeft.setTextColor(Color.parseColor("#0d3c63"));
                rbRight.setTextColor(Color.WHITE);
                break;
            case 1:
                viewpager.setCurrentItem(1);
                rbRight.setTextColor(Color.parseColor("#0d3c63"));
                rbRight.setChecked(true);
                rbLeft.setChecked(false);
                rbLeft.setTextColor(Color.WHITE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                EventChartActivity.this.finish();
                break;
        }
    }

    @OnClick({R.id.rl_toll, R.id.rl_car})
    public void onViewClicked(View view) {
        Intent intent = new Intent(mcontext, CostFlowChartActivity.class);
        // The kept branch list is passed as a JSON string in the "bean" extra.
        String s = new Gson().toJson(deptment);
        intent.putExtra("bean", s);

        // An empty list still serialises to a non-empty string, so it is the list check that
        // blocks navigation before the first reply with branches.
        if(Tools.isNull(s)||Tools.ListisNull(deptment)){
            showToast("请检查网络设置");
        }else {
            startActivity(intent);
        }
    }

}
