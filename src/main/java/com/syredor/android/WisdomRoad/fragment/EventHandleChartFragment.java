/*
 * Fetches handling-time statistics for a chosen year and draws them as a pie chart of shares and
 * an area chart of counts per duration bucket. type comes from the arguments and, together with
 * the user id, keys a filter saved in preferences that sets the year and number request values in
 * onViewCreated. setData replaces those values and fetches again. initData posts the request under
 * a progress dialog, InflaterData fills both charts on success, and multiplestatus switches
 * between content, empty and error, with its retry button rerunning initData. ButterKnife fills
 * the chart fields in onCreateView and clears them in onDestroyView.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.bean.ChartSceenSelect;
import com.syredor.android.WisdomRoad.bean.EventHandlerChart;
import com.syredor.android.WisdomRoad.bean.User;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.constant.MyConstant;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.CustomDialogUtils;
import com.syredor.android.WisdomRoad.utils.DateUtils;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.PreferencesUtils;
import com.syredor.android.WisdomRoad.utils.Tools;
import com.syredor.android.WisdomRoad.view.AreaChart02View;
import com.syredor.android.WisdomRoad.view.PieChart02View;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.xclcharts.chart.AreaData;
import org.xclcharts.chart.PieData;
import org.xclcharts.renderer.XEnum;

/**
 * 事件处理时长统计
 */

public class EventHandleChartFragment extends BaseFragment {


    /**
     * Guards the one-time filter load and first request in onViewCreated.
     */
    private boolean init;
    /**
     * Read from the FRAGMENTPOSITION argument in onCreate and used as part of the preferences key.
     */
    private int type;
    private int userId;
    private String nowYear;//年份
    /**
     * Sent as the "number" parameter; set to "2" when no saved value exists.
     */
    private String myearselect;
    private Activity mcontext;

    @BindView(R.id.eventhandler_chart)
    PieChart02View eventhandlerChart;
    @BindView(R.id.eventhandler_splinechart)
    AreaChart02View eventhandlerSplinechart;
    private Unbinder bind;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_eventhandler;
    }

    /**
     * Stores type under FRAGMENTPOSITION; for example, type 1 for user 42 later reads the saved
     * filter under key "42_1".
     */
    public static final EventHandleChartFragment newInstance(int type) {
        EventHandleChartFragment adFragment = new EventHandleChartFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(MyConstant.FRAGMENTPOSITION, type);
        adFragment.setArguments(bundle);
        return adFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mcontext = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(MyConstant.FRAGMENTPOSITION);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!init) {
            init = true;
            userId = MyApplication.getInstance().getUser_2().getUserId();
            // The saved filter is per user and per tab, keyed as userId_type.
            ChartSceenSelect chartSceenSelect = PreferencesUtils.getObject(mcontext, userId+"_"+type, ChartSceenSelect.class);
            if (chartSceenSelect != null) {//筛选时间的选择
                // A blank formatted year, or no saved filter at all, falls back to the current
                // year; a blank yearselect falls back to "2".
                if (!Tools.isNull(DateUtils.getYearFormat( chartSceenSelect.getYear()))) {
                    nowYear = DateUtils.getYearFormat( chartSceenSelect.getYear());
                } else {
                    nowYear = DateUtils.getNowYear();
                }
                if (!Tools.isNull(chartSceenSelect.getYearselect())) {
                    myearselect = chartSceenSelect.getYearselect();
                } else {
                    myearselect = "2";
                }
            }else{
                nowYear = DateUtils.getNowYear();
                myearselect = "2";
            }
            // Retry reruns initData with whatever year and number are current.
            multiplestatus.setOnRetryClickListener(onRetryClickListener);
            initData();
        }
    }

    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            initData();
        }
    };

    /**
     * Company and group are sent only when the user and both values exist; year and number are
     * always put, whatever their value.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        User user = MyApplication.getInstance().getUser_2();
        if (user != null && user.getSubJectionCompany() != null && user.getSubJectionGroup() != null) {
            map.put("subJectionCompany", user.getSubJectionCompany());
            map.put("subJectionGroup", user.getSubJectionGroup());
        }
        map.put("year", nowYear);
        map.put("number", myearselect);
        LogUtil.i("test", "map" + map);
        // The dialog opens before the post, and each callback stops it, so success, empty and
        // failure all close it.
        CustomDialogUtils.startCustomProgressDialog(mcontext, "请稍等...");
        HttpClient.post(this, "http://203.0.113.10:8881/qljtApp/client/countTimeNumber", map, new CallBack<EventHandlerChart>() {
            @Override
            public void onSuccess(EventHandlerChart eventHandlerChart) {
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                // A null response shows the empty state and leaves the charts untouched.
                if (eventHandlerChart != null) {
                    InflaterData(eventHandlerChart);
                    multiplestatus.showContent();
                } else {
                    multiplestatus.showEmpty();
                }
            }

            @Override
            public void onFailure(int code, String error) {
                // Runs CallBack's own failure handling before closing the dialog and showing the
                // error state.
                super.onFailure(code, error);
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                multiplestatus.showError();
            }
        });

    }

    /**
     * Turns one response into both charts. Each pancake entry becomes a slice labelled with
     * lessone plus "%", sized by lessone parsed as a double and coloured from its colour string;
     * for example, lessone "35.5" gives label "35.5%" and value 35.5. Non-numeric text throws
     * NumberFormatException, and a bad colour string makes Color.parseColor throw
     * IllegalArgumentException.
     */
    private void InflaterData(EventHandlerChart eventHandlerChart) {
        LinkedList<PieData> mDataset = new LinkedList<>();
        List<EventHandlerChart.PancakeBean> pancake = eventHandlerChart.getPancake();
        for (int i = 0; i < pancake.size(); i++) {
            EventHandlerChart.PancakeBean pancakeBean = pancake.get(i);
            PieData pieData=new PieData(pancakeBean.getTime(), pancakeBean.getLessone() + "%", Double.parseDouble(pancakeBean.getLessone()),
                    (Color.parseColor(pancakeBean.getColor())));
            pieData.setCustLabelStyle(XEnum.SliceLabelStyle.OUTSIDE, Color.parseColor(pancakeBean.getColor()));
            mDataset.add(pieData);
        }

        eventhandlerChart.setData(mDataset);

        //数据
        LinkedList<String> Categories= new LinkedList<>();
        LinkedList<AreaData> mDataset1 = new LinkedList<AreaData>();
        // Five duration buckets; each series below adds its values in the same order (lessone,
        // lessthree, lessfive, lessten, greater), and the chart pairs them by index.
        Categories.add("≤1小时");
        Categories.add("1-3小时");
        Categories.add("3-5小时");
        Categories.add("5-10小时");
        Categories.add(">10小时");

        List<EventHandlerChart.ListBean> list1 = eventHandlerChart.getList();
        for (int i = 0; i < list1.size(); i++) {
            EventHandlerChart.ListBean bean= list1.get(i);
            LinkedList<Double> chartDataSet1 = new LinkedList<Double>();
            chartDataSet1.add(Double.valueOf(bean.getLessone()));
            chartDataSet1.add(Double.valueOf(bean.getLessthree()));
            chartDataSet1.add(Double.valueOf(bean.getLessfive()));
            chartDataSet1.add(Double.valueOf(bean.getLessten()));
            chartDataSet1.add(Double.valueOf(bean.getGreater()));
            // One area series per list entry, named by its year, with line and area in the entry's
            // colour.
            AreaData line1 = new AreaData(bean.getYear(), chartDataSet1, Color.parseColor(bean.getColor()), Color.parseColor(bean.getColor()));
            // Point labels use the series colour, are centred in white circle boxes and are offset
            // 10 vertically.
            line1.getDotLabelPaint().setColor(Color.parseColor(bean.getColor()));
            line1.setLabelVisible(true);//设置折线顶点显示内容
            line1.getDotLabelPaint().setTextAlign(Paint.Align.CENTER);
            line1.getLabelOptions().setLabelBoxStyle(XEnum.LabelBoxStyle.CIRCLE);
            line1.getLabelOptions().getBox().getBackgroundPaint().setColor(Color.WHITE);
            line1.getLabelOptions().setOffsetY(10);//标签纵向偏移
            // Every series gets the same vertical white-to-red gradient fill, whatever its own
            // colour.
            line1.setApplayGradient(true);//设置折线的数据区域背景为渐变
            line1.setGradientDirection(XEnum.Direction.VERTICAL);
            line1.setAreaBeginColor(Color.WHITE);
            line1.setAreaEndColor(Color.RED);
            mDataset1.add(line1);
        }

        //图所占范围大小
        int initeger=10;
        if(eventHandlerChart.getMax()>=100){
            initeger=(int) Math.ceil(eventHandlerChart.getMax()/(double) initeger);
        }
        // This chart takes labels and series first, then axis top and step.
        eventhandlerSplinechart.setData(Categories,mDataset1,initeger*10,initeger);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding on the returned view fills the chart fields before onViewCreated starts the
        // first request, which InflaterData relies on.
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the chart fields through the binding made in onCreateView.
        bind.unbind();
    }


    /**
     * Replaces the filter and fetches again at once; unlike onViewCreated there is no fallback, so
     * blank or null values are sent as given, and a null argument throws.
     */
    public void setData(ChartSceenSelect chartSceenSelect) {
        nowYear=DateUtils.getYearFormat(chartSceenSelect.getYear());
        myearselect=chartSceenSelect.getYearselect();
        initData();
    }
}
