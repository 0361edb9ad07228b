/*
 * Draws a horizontal bar chart of per-highway counts loaded from the server for a year and an
 * optional set of names. On the first onViewCreated it restores a saved year timestamp for this
 * user and position, falling back to the current time. initData posts the year with the user's
 * company, group and the joined name filter, and a result with a non-empty list is drawn by
 * InflaterData. setData replaces the name filter and reloads, and the retry listener repeats the
 * request. The label and series lists are fields that are reused and cleared on every fill.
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
import com.syredor.android.WisdomRoad.bean.ExpressSelect;
import com.syredor.android.WisdomRoad.bean.ExpresswayChart;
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
import com.syredor.android.WisdomRoad.view.HorizontalChart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.xclcharts.chart.BarData;

/**
 * 高速公路统计图
 */

public class ExpresswayChartFragment extends BaseFragment {

    @BindView(R.id.branchoffice_chart)
    HorizontalChart branchofficeChart;

    private int type;
    private Activity mcontext;
    private Unbinder bind;
    private boolean init;
    private int userId;
    /**
     * A timestamp rather than a year string. It is reduced to its year only when sent.
     */
    private long nowYear;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_branchoffice;
    }

    public static final ExpresswayChartFragment newInstance(int type) {
        ExpresswayChartFragment fragment = new ExpresswayChartFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(MyConstant.FRAGMENTPOSITION, type);
        fragment.setArguments(bundle);
        return fragment;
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
            // The key has the form "<userId>_<type>", the same scheme used by the other chart
            // fragments.
            ExpressSelect sceenSelect = PreferencesUtils.getObject(mcontext, userId + "_" + type, ExpressSelect.class);
            if (sceenSelect == null) {
                nowYear = DateUtils.getCurrentTime();
            } else {
                // The saved timestamp is kept only if it formats to a non-empty year.
                if (!Tools.isNull(DateUtils.getYearFormat(sceenSelect.getYear()))) {
                    nowYear = sceenSelect.getYear();
                } else {
                    nowYear = DateUtils.getCurrentTime();
                }
            }
            multiplestatus.setOnRetryClickListener(onRetryClickListener);
            initData();
        }
    }

    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initData();
        }
    };

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        User user = MyApplication.getInstance().getUser_2();
        if (user != null && user.getSubJectionCompany() != null && user.getSubJectionGroup() != null) {
            map.put("subJectionCompany", user.getSubJectionCompany());
            map.put("subJectionGroup", user.getSubJectionGroup());
        }
        map.put("year", DateUtils.getYearFormat(nowYear));
        // Names are joined with a trailing comma, so ["A","B"] is sent as "A,B,". The key is
        // omitted when no name is selected.
        if (!Tools.ListisNull(nameSelect)) {
            String name = "";
            for (int i = 0; i < nameSelect.size(); i++) {
                name += nameSelect.get(i) + ",";
            }
            map.put("name", name);
        }
        LogUtil.i("test", "map" + map);
        CustomDialogUtils.startCustomProgressDialog(mcontext, "请稍等...");
        HttpClient.post(this, "http://203.0.113.1:8881/qljtApp/client/highway", map, new CallBack<ExpresswayChart>() {
            @Override
            public void onSuccess(ExpresswayChart result) {
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                // A null result and an empty list both lead to the empty state.
                if (result != null && !Tools.ListisNull(result.getList())) {
                    InflaterData(result);
                    multiplestatus.showContent();
                } else {
                    multiplestatus.showEmpty();
                }
            }

            @Override
            public void onFailure(int errorNo, String msg) {
                super.onFailure(errorNo, msg);
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                multiplestatus.showError();
            }
        });
    }

    /**
     * 将数据绑定到控件上
     */
    private void InflaterData(ExpresswayChart data) {
        // The same lists are handed to the chart on every load, so they are cleared first to stop
        // bars from earlier loads piling up.
        chartLabels.clear();
        BarDataSet.clear();
        List<Double> Barchartdata = new LinkedList<Double>();
        // A label and its value share the same index, forming a single series with one bar per
        // highway.
        for (int i = 0; i < data.getList().size(); i++) {
            ExpresswayChart.ListBean bean = data.getList().get(i);
            chartLabels.add(bean.getName());
            Barchartdata.add(Double.valueOf(bean.getNumber()));
        }
        BarDataSet.add(new BarData("", Barchartdata, Color.parseColor("#90ed7d")));
        //默认设置
        int maxAxis = 10;
        // Maxima below 100 keep an axis of 100 in steps of 10. Otherwise the step is ceil(max /
        // 10), so a max of 157 gives step 16 and an axis of 160.
        if (data.getMax() >= 100) {
            maxAxis = (int) Math.ceil(data.getMax() / 10.0);
        }
        branchofficeChart.setData(maxAxis * 10, maxAxis, chartLabels, BarDataSet);
    }

    List<BarData> BarDataSet = new LinkedList<>();
    List<String> chartLabels = new LinkedList<>();
    /**
     * Starts empty, so the first load sends no "name" filter.
     */
    List<String> nameSelect = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
    }

    /**
     * Changes only the name filter and keeps the current year. A null or empty selection clears
     * the filter before reloading.
     */
    public void setData(ExpressSelect expressSelect) {
        nameSelect.clear();
        if (expressSelect != null && !Tools.ListisNull(expressSelect.getSelectbean())) {
            nameSelect.addAll(expressSelect.getSelectbean());
        }
        initData();
    }
}
