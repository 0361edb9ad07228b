/*
 * Shows one of ten event-statistics charts at a time in the content frame, picked with the event
 * spinner. A second spinner sets the time granularity, and only the time-period chart uses it.
 * Picking a chart stores its index in fragmentposition and calls setSelect, which creates that
 * chart's fragment the first time and swaps it in. The filter button opens a screen activity
 * chosen by the same index. Its result comes back through onActivityResult, which re-shows the
 * chart with setSelect and then hands the filter object to it through fragmentSetData.
 */
package com.syredor.android.WisdomRoad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.adapter.SpAdapter;
import com.syredor.android.WisdomRoad.base.SuperActivity;
import com.syredor.android.WisdomRoad.bean.BranchofficeBean;
import com.syredor.android.WisdomRoad.bean.BranchofficeSelect;
import com.syredor.android.WisdomRoad.bean.ChartSceenSelect;
import com.syredor.android.WisdomRoad.bean.ExpressSelect;
import com.syredor.android.WisdomRoad.fragment.BranchOfficeChartFragment;
import com.syredor.android.WisdomRoad.fragment.CarModelsChartFragment;
import com.syredor.android.WisdomRoad.fragment.CasualtiesChartFragment;
import com.syredor.android.WisdomRoad.fragment.EventHandleChartFragment;
import com.syredor.android.WisdomRoad.fragment.EventTypeFragment;
import com.syredor.android.WisdomRoad.fragment.ExpresswayChartFragment;
import com.syredor.android.WisdomRoad.fragment.HolidayChartFragment;
import com.syredor.android.WisdomRoad.fragment.PressLenghtFragment;
import com.syredor.android.WisdomRoad.fragment.TimeChartFragment;
import com.syredor.android.WisdomRoad.fragment.WeatherChartFragment;
import com.syredor.android.WisdomRoad.utils.LogUtil;

import java.io.Serializable;
import java.util.List;

/**
 * One listener serves both spinners; onItemSelected tells them apart by the id of the parent view.
 */
public class EventStatisticsChartActivity extends SuperActivity implements AdapterView.OnItemSelectedListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.event_sp)
    Spinner eventSp;
    @BindView(R.id.time_sp)
    Spinner timeSp;
    private EventStatisticsChartActivity mcontext;
    private SpAdapter eventSpAdapter;
    private SpAdapter dayadapter;
    @BindView(R.id.time_sp_ll)
    LinearLayout timeSpLl;
    /**
     * Granularity labels (year, quarter, month, week, day, hour), in time spinner order; the label
     * text itself, not its index, is sent to the time chart.
     */
    String[] mDayItems = {"年", "季", "月", "周", "天", "时"};
    /**
     * Each label's index is the position used by the switches in setSelect and fragmentSetData and
     * by the filter choice in onViewClicked (1 branch office, 2 expressway), so reordering this
     * array means changing all three.
     */
    String[] mItems = {"按时段", "按分公司", "按高速公路", "按车型", "按类型", "按天气", "按人员伤亡", "按处理时长", "按压车长度", "按节假日"};
    /**
     * Each chart fragment stays null until its chart is first selected, then is reused on later
     * selections; fragmentSetData dereferences the field for the current position without a null
     * check.
     */
    private TimeChartFragment timeChartFragment;
    private BranchOfficeChartFragment branchOfficeChartFragment;
    private ExpresswayChartFragment expresswayChartFragment;
    private CarModelsChartFragment carModelsChartFragment;
    private EventTypeFragment eventTypeFragment;
    private WeatherChartFragment weatherChartFragment;
    private CasualtiesChartFragment casualtiesChartFragment;
    private EventHandleChartFragment eventHandleChartFragment;
    private PressLenghtFragment pressLenghtFragment;
    private HolidayChartFragment holidayChartFragment;
    /**
     * Replaced by a fresh transaction on every setSelect call.
     */
    private FragmentTransaction ft;
    private String time;
    /**
     * Starts at 0, which matches the spinner's initial selection, and is updated by the event
     * spinner and restored from saved state. The filter screen and the result routing both read it, so it must stay in step with
     * the fragment currently shown.
     */
    private int fragmentposition;
    /**
     * Department list sent to the branch-office filter screen; it is null until
     * setBranchofficeData is called.
     */
    private List<BranchofficeBean.DepartmentListBean> mdepartmentList;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.content)
    FrameLayout content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityeventstatistics);
        ButterKnife.bind(this);
        mcontext = this;
        // Restores the chart index before the spinner listeners below are registered.
        if (savedInstanceState != null) {
            fragmentposition = savedInstanceState.getInt("fragmentposition");
        }

        eventSpAdapter = new SpAdapter();
        eventSp.setAdapter(eventSpAdapter);
        eventSpAdapter.setData(mcontext, mItems);
        // A Spinner reports its initial selection (position 0) once laid out, so this registration
        // is what puts the first chart on screen.
        eventSp.setOnItemSelectedListener(this);
        dayadapter = new SpAdapter();
        timeSp.setAdapter(dayadapter);
        dayadapter.setData(mcontext, mDayItems);
        timeSp.setOnItemSelectedListener(this);
    }

    /**
     * 动态设置单个图表显示
     */
    public void setSelect(int position) {

        // The time spinner row is hidden first and only case 0 makes it visible again, so it shows
        // only with the time-period chart.
        ft = getSupportFragmentManager().beginTransaction();
        timeSpLl.setVisibility(View.GONE);
        switch (position) {
            case 0: //按时段
                if (timeChartFragment == null) {
                    // The position is handed to the fragment's factory; case 8 is the only one
                    // whose factory takes no argument.
                    timeChartFragment = TimeChartFragment.newInstance(position);
                }
                timeSpLl.setVisibility(View.VISIBLE);
                ft.replace(R.id.content, timeChartFragment);
                break;
            case 1: //按分公司
                if (branchOfficeChartFragment == null) {
                    branchOfficeChartFragment = BranchOfficeChartFragment.newInstance(position);
                }
                ft.replace(R.id.content, branchOfficeChartFragment);
                break;
            case 2://按高速
                if (expresswayChartFragment == null) {
                    expresswayChartFragment = ExpresswayChartFragment.newInstance(position);
                }
                ft.replace(R.id.content, expresswayChartFragment);
                break;
            case 3: //按车型
                if (carModelsChartFragment == null) {
                    carModelsChartFragment = CarModelsChartFragment.newInstance(position);
                }
                ft.replace(R.id.content, carModelsChartFragment);
                break;
            case 4://按类型
                if (eventTypeFragment == null) {
                    eventTypeFragment = EventTypeFragment.newInstance(position);
                }
                ft.replace(R.id.content, eventTypeFragment);
                break;
            case 5://按天气统计
                if (weatherChartFragment == null) {
                    weatherChartFragment = WeatherChartFragment.newInstance(position);
                }
                ft.replace(R.id.content, weatherChartFragment);
                break;
            case 6: //按人员伤亡
                if (casualtiesChartFragment == null) {
                    casualtiesChartFragment = CasualtiesChartFragment.newInstance(position);
                }
                ft.replace(R.id.content, casualtiesChartFragment);
                break;
            case 7: //按处理时长
                if (eventHandleChartFragment == null) {
                    eventHandleChartFragment = EventHandleChartFragment.newInstance(position);
                }
                ft.replace(R.id.content, eventHandleChartFragment);
                break;
            case 8: //按压车长度
                if (pressLenghtFragment == null) {
                    pressLenghtFragment = PressLenghtFragment.newInstance();
                }
                ft.replace(R.id.content, pressLenghtFragment);
                break;
            case 9: //按节假日
                if (holidayChartFragment == null) {
                    holidayChartFragment = HolidayChartFragment.newInstance(position);
                }
                ft.replace(R.id.content, holidayChartFragment);
                break;

        }
        ft.commitNow(); // at once: the time spinner's first pick reaches the time chart right after this
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Event spinner changes switch the chart; time spinner changes are forwarded only to the
        // time chart.
        switch (parent.getId()) {
            case R.id.event_sp:
                fragmentposition = position;
                LogUtil.i("test", "fragmentposition" + fragmentposition);
                setSelect(position);
                break;
            case R.id.time_sp:
                // The label at the picked index is forwarded; for example position 2 sends "月".
                String s = dayadapter.getItem(position);
               // Other charts ignore the granularity, and the null check covers a time pick that
               // arrives before the time chart exists.
               if(fragmentposition==0){
                   if(timeChartFragment!=null){
                       timeChartFragment.setTimeSelect(s);
                   }
               }
                break;
        }


    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Handles the back arrow and the filter text view.
     */
    @OnClick({R.id.back, R.id.tv_select})
    public void onViewClicked(View view) {
        Intent i;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_select:
                //筛选
                 if(fragmentposition==2){
                     i = new Intent(this, ExpresswayChartScreen.class);
                 }else if(fragmentposition==1){
                     i = new Intent(this, BranchOfficeScreen.class);
                     i.putExtra("bean", (Serializable) mdepartmentList);
                 }else {
                     i = new Intent(this, ChartScreenActivity.class);
                 }

                 // The chart index goes as a string, so chart 5 sends "5".
                 i.putExtra("type",String.valueOf(fragmentposition));

                // Request code 0 is the value onActivityResult checks before routing the result.
                startActivityForResult(i, 0);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of returned data is checked, not the result code.
        if (requestCode == 0) {
            if (data != null ) {
                // Re-shows the current chart before filtering; commitNow inside setSelect means
                // the fragment exists and is attached before setData reaches it.
                setSelect(fragmentposition);
                Object screen;
                // The "screen" extra is cast to the type that matches the current chart; a
                // different serialized type from the screen would raise a ClassCastException.
                if(1==fragmentposition){
                    screen = (BranchofficeSelect) data.getSerializableExtra("screen");
                    fragmentSetData(screen);
                }else if(2==fragmentposition){
                    screen= (ExpressSelect) data.getSerializableExtra("screen");
                    fragmentSetData(screen);
                }else {
                 screen = (ChartSceenSelect) data.getSerializableExtra("screen");
                fragmentSetData(screen);
                }
            }

        }
    }

    /**
     * 给每个fragment设置筛选的数据
     */
    private void fragmentSetData(Object screen) {
        // The switch mirrors setSelect: position 1 takes a BranchofficeSelect, 2 an ExpressSelect,
        // and every other position a ChartSceenSelect.
        LogUtil.i("test","screen"+screen);
        switch (fragmentposition){
            case 0:
                timeChartFragment.setData((ChartSceenSelect) screen);
                break;
            case 1:
                branchOfficeChartFragment.setData((BranchofficeSelect) screen);
                break;
            case 2:
                expresswayChartFragment.setData((ExpressSelect) screen);
                break;
            case 3:
                carModelsChartFragment.setData((ChartSceenSelect) screen);
                break;
            case 4:
                eventTypeFragment.setData((ChartSceenSelect) screen);
                break;
            case 5:
                weatherChartFragment.setData((ChartSceenSelect) screen);
                break;
            case 6:
                casualtiesChartFragment.setData((ChartSceenSelect) screen);
                break;
            case 7:
                eventHandleChartFragment.setData((ChartSceenSelect) screen);
                break;
            //按压车长度
            case 8:
                pressLenghtFragment.setData((ChartSceenSelect) screen);
                break;
            //按节假日
            case 9:
                holidayChartFragment.setData((ChartSceenSelect) screen);
                break;
        }
    }

    /**
     * Stores the caller's list by reference; onViewClicked reads it when the branch-office filter
     * opens.
     */
    public  void setBranchofficeData(List<BranchofficeBean.DepartmentListBean> list){
        this.mdepartmentList=list;

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key matches the one read back in onCreate.
        outState.putInt("fragmentposition", fragmentposition);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
