/*
 * Shows one bar series of incident counts across eight categories and opens a statistics activity
 * when the chart is tapped. Data given to setData is kept in eventData and drawn right away if the
 * chart view is already known. Otherwise onViewCreated finds the view, wires the click and replays
 * the stored data. The init flag lets that setup run only on the first onViewCreated call for an
 * instance.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.activity.EventStatisticsChartActivity;
import com.syredor.android.WisdomRoad.bean.EventChart;
import com.syredor.android.WisdomRoad.view.SpinnerBarChart01View;

import java.util.LinkedList;

import org.xclcharts.chart.BarData;

public class EventChartFragment extends BaseFragment {

    /**
     * Host activity, cast in onAttach, so attaching to a context that is not an Activity throws
     * ClassCastException; it is the context for the Intent started on a chart tap.
     */
    private Activity mcontext;
    private SpinnerBarChart01View eventtype_chart;
    /**
     * Set on the first onViewCreated, so the view lookup, click wiring and data replay do not run
     * again on this instance.
     */
    private boolean init;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_eventchart;
    }

    /**
     * Sets an empty argument bundle; this fragment reads no arguments.
     */
    public static final EventChartFragment newInstance() {
        EventChartFragment adFragment = new EventChartFragment();
        Bundle bundle = new Bundle();
        adFragment.setArguments(bundle);
        return adFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mcontext = (Activity) context;
    }

    /**
     * Latest value passed to setData, kept so onViewCreated can draw data that arrived before the
     * view existed.
     */
    private EventChart.BurstBean eventData;
    /**
     * Rebuilds the bar chart from data. A null argument leaves the chart as it is. The chart view
     * is only found in onViewCreated; data that comes before then is drawn there.
     */
    public void setData(EventChart.BurstBean data)
    {
        // Assigned before the null checks, so setData(null) also clears what a later onViewCreated
        // would replay.
        eventData=data;

        if(eventData!=null && eventtype_chart!=null){
            //数据
            LinkedList<String> Categories= new LinkedList<>();
            LinkedList<BarData> mDataset = new LinkedList<>();

            //设置分组Y轴标注
            Categories.add("追尾");
            Categories.add("故障");
            Categories.add("撞护栏");
            Categories.add("侧翻");
            Categories.add("自燃");
            Categories.add("刮擦");
            Categories.add("货洒");
            Categories.add("其他");

            //分组数据
            LinkedList<Double> chartDataSet = new LinkedList<>();
            // Each value goes through its string form and is parsed back, so text that is not a
            // number throws NumberFormatException here.
            chartDataSet.add(Double.parseDouble(String.valueOf(eventData.getRearend())));
            chartDataSet.add(Double.parseDouble(String.valueOf(eventData.getFault())));
            chartDataSet.add(Double.parseDouble(String.valueOf(eventData.getGuardrail())));
            chartDataSet.add(Double.parseDouble(String.valueOf(eventData.getRollover())));
            chartDataSet.add(Double.parseDouble(String.valueOf(eventData.getSpontaneousCombustion())));
            chartDataSet.add(Double.parseDouble(String.valueOf(eventData.getScratch())));
            chartDataSet.add(Double.parseDouble(String.valueOf(eventData.getSpilled())));
            chartDataSet.add(Double.parseDouble(String.valueOf(eventData.getOther())));

            // A single series named by getMark, with every bar in one fixed colour.
            BarData BarData = new BarData(eventData.getMark(), chartDataSet, Color.parseColor("#d0d052"));
            mDataset.add(BarData);
            // Sets the axis scale. Below 100 the axis is 100 in 10 steps; otherwise the step is
            // ceil(max / 10) and the top is ten steps. For example, max 234 gives a step of 24 and
            // a top of 240.
            int i = 10;
            if (eventData.getMax() >= 100) {
                i = (int) Math.ceil(eventData.getMax() / (double) i);
            }
            // Arguments are axis top, step, series, labels; a max of 50 gives setData(100, 10,
            // ...).
            eventtype_chart.setData(i * 10, i, mDataset, Categories);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!init) {
            init = true;
            eventtype_chart=(SpinnerBarChart01View)rootView.findViewById(R.id.eventtype_chart);
            eventtype_chart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts EventStatisticsChartActivity with no extras.
                    Intent intent=new Intent(mcontext,EventStatisticsChartActivity.class);
                    startActivity(intent);
                }
            });
            // Draws data stored by an earlier setData call; it does nothing when eventData is
            // still null.
            setData(eventData);
        }
    }
}
