/*
 * Draws a two-bar chart from an EventChart.YichangBean: one bar from getWeather and one from
 * getStation, each with its own label and color. Data may arrive through setData before or after
 * the views are bound. It is always stored in `errorData`, drawn at once if the chart is bound,
 * and otherwise drawn in onViewCreated.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.bean.EventChart;
import com.syredor.android.WisdomRoad.view.BarChart03View;

import java.util.LinkedList;

public class ErrorChartFragment extends BaseFragment {
    private Activity mcontext;
    private boolean init;
    private Unbinder bind;

    public ErrorChartFragment() {}
    @BindView(R.id.error_chart)
    BarChart03View errorChart;
    private EventChart.YichangBean errorData;
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_errorchart;
    }

    public static final ErrorChartFragment newInstance() {
        ErrorChartFragment fragment = new ErrorChartFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mcontext = (Activity) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(!init){
            init = true;
        }
        // Draws data that arrived through setData before the view existed.
        if (errorData != null) {
            initData();
        }
    }


    /**
     * When the chart is not bound yet the data is only stored; onViewCreated draws it.
     */
    public void setData(EventChart.YichangBean boundCircle) {
        errorData = boundCircle;
        // After onDestroyView unbinds, `errorChart` is null again, so later calls only store the
        // data.
        if (errorChart != null)
            initData();
    }

    /**
     * Requires `errorData` to be non-null; both callers check this before calling.
     */
    private void initData() {

        LinkedList<String> mValue = new LinkedList<String>();//标识名称
        mValue.add("天气异常");
        mValue.add("收费站异常");
        LinkedList<Double> mParity = new LinkedList<>();//占比
        // Each count is converted to text and parsed as an int, so a non-integer value throws
        // NumberFormatException. The label, value and color lists must stay in the same order,
        // because index i in each list describes the same bar.
        mParity.add((double) Integer.parseInt(String.valueOf(errorData.getWeather())));
        mParity.add((double) Integer.parseInt(String.valueOf(errorData.getStation())));
        LinkedList<Integer> mValColor = new LinkedList<>();//颜色
        mValColor.add(Color.parseColor("#FFCC66"));
        mValColor.add(Color.parseColor("#FF6666"));
        // Below 100 the axis is 10 steps of 10 (max 100); from 100 up the step count is max / 10
        // rounded up, e.g. max 153 gives 16 steps and an axis to 160.
        int pieces = errorData.getMax() >= 100 ? (int) Math.ceil(errorData.getMax() / 10.0) : 10;
        // The axis maximum is always `pieces * 10`. The mark comes from the data, and "件" is
        // passed as the unit.
        errorChart.setData("", errorData.getMark(), "件", pieces * 10, pieces, mValue, mParity, mValColor);//表格

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the chart field.
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets `errorChart` back to null, which makes setData store data without drawing.
        bind.unbind();

    }
}
