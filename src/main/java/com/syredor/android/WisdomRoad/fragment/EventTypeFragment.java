/*
 * Shows event-type statistics as a donut chart and a bar chart, using data fetched from the server
 * for a chosen year and period selection. On the first onViewCreated it restores the year and
 * "number" selection saved for this user and fragment position, then calls initData. initData
 * posts those values with the user's company and group. A non-null result is drawn into both
 * charts by InflaterData, while a null result or a failure switches the multiplestatus layout to
 * its empty or error state. setData lets the host change the selection and reload, and the retry
 * listener repeats the same request.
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
import com.syredor.android.WisdomRoad.bean.ChartSceenSelect;
import com.syredor.android.WisdomRoad.bean.EventTypeChart;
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
import com.syredor.android.WisdomRoad.view.DountChart01View;
import com.syredor.android.WisdomRoad.view.SpinnerBarChart01View;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.xclcharts.chart.BarData;
import org.xclcharts.chart.PieData;

/**
 * 事件类型统计图
 */

public class EventTypeFragment extends BaseFragment {

    /**
     * Filled by ButterKnife in onCreateView and nulled again in onDestroyView.
     */
    @BindView(R.id.eventtype_chart)
    SpinnerBarChart01View eventtypeChart;
    @BindView(R.id.eventtype_dountchart)
    DountChart01View eventtypeDountchart;

    /**
     * The fragment position read from the arguments. It also forms part of the preferences key for
     * the saved selection.
     */
    private int type;
    private Activity mcontext;
    private Unbinder bind;
    /**
     * Ensures that only the first onViewCreated on this instance restores the saved selection and
     * starts a load.
     */
    private boolean init;
    private int userId;
    /**
     * The year string sent as "year".
     */
    private String nowYear;
    /**
     * Sent as "number". It falls back to "2" when nothing usable is saved.
     */
    private String myearselect;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_eventtype;
    }

    /**
     * The position is kept in the arguments so that onCreate can read it back after the fragment
     * is recreated.
     */
    public static final EventTypeFragment newInstance(int type) {
        EventTypeFragment eventTypeFragment = new EventTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(MyConstant.FRAGMENTPOSITION, type);
        eventTypeFragment.setArguments(bundle);
        return eventTypeFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity, otherwise it throws
        // ClassCastException.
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
            // The key joins the user id and the position, so user 7 at position 2 reads the entry
            // "7_2".
            ChartSceenSelect sceenSelect = PreferencesUtils.getObject(mcontext, userId + "_" + type, ChartSceenSelect.class);
            if (sceenSelect != null) {
                // The saved year is used only if it formats to a non-empty string. Otherwise the
                // current year is used.
                if (!Tools.isNull(DateUtils.getYearFormat(sceenSelect.getYear()))) {
                    nowYear = DateUtils.getYearFormat(sceenSelect.getYear());
                } else {
                    nowYear = DateUtils.getNowYear();
                }
                if (!Tools.isNull(sceenSelect.getYearselect())) {
                    myearselect = sceenSelect.getYearselect();
                } else {
                    myearselect = "2";
                }
            } else {
                nowYear = DateUtils.getNowYear();
                myearselect = "2";
            }
            // Retry resends the request with the current year and selection.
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
        // Company and group are sent only when the user and both values are present.
        if (user != null && user.getSubJectionCompany() != null && user.getSubJectionGroup() != null) {
            map.put("subJectionCompany", user.getSubJectionCompany());
            map.put("subJectionGroup", user.getSubJectionGroup());
        }
        map.put("year", nowYear);
        map.put("number", myearselect);
        LogUtil.i("test", "map" + map);
        // The progress dialog is stopped in both callbacks.
        CustomDialogUtils.startCustomProgressDialog(mcontext, "请稍等...");
        HttpClient.post(this, "http://203.0.113.1:8881/qljtApp/client/countStyleNumber", map, new CallBack<EventTypeChart>() {
            @Override
            public void onSuccess(EventTypeChart result) {
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                // Any non-null result shows the content state, even when its lists are empty.
                if (result != null) {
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
    private void InflaterData(EventTypeChart data) {
        //环形图数据
        LinkedList<PieData> pieData = new LinkedList<>();
        // Each slice's type string is parsed as its percentage. Only the first slice gets the
        // extra true flag and provides the centre text. For example, name A, total 40 and type
        // "25" give "A\n总量：40\n占比:（25.0%)".
        List<EventTypeChart.PancakeListBean> pancakeList = data.getPancakeList();
        String context = "";
        if (!Tools.ListisNull(pancakeList)) {
            for (int i = 0; i < pancakeList.size(); i++) {
                EventTypeChart.PancakeListBean bean = pancakeList.get(i);
                if (i == 0) {
                    // A non-numeric type throws NumberFormatException here, and an unparseable
                    // colour makes Color.parseColor throw.
                    pieData.add(new PieData(bean.getName(), bean.getType() + "%", Double.parseDouble(bean.getType()), Color.parseColor(bean.getColor()), true));
                    context = bean.getName() + "\n" + "总量：" + data.getTotal() + "\n" + "占比:（" + Double.parseDouble(bean.getType()) + "%)";
                } else {
                    pieData.add(new PieData(bean.getName(), bean.getType() + "%", Double.parseDouble(bean.getType()), Color.parseColor(bean.getColor())));
                }

            }
        }
        // The centre text stays empty when the slice list is empty.
        eventtypeDountchart.setData(String.valueOf(data.getTotal()), context, pieData);
        LinkedList<String> chartLabels = new LinkedList<>();//x轴标题
        List<BarData> BarDataSet = new LinkedList<>();//柱状内容
        // These labels must stay in the same order as the eight values added for each bean below.
        chartLabels.add("追尾");
        chartLabels.add("故障");
        chartLabels.add("撞护栏");
        chartLabels.add("侧翻");
        chartLabels.add("自燃");
        chartLabels.add("刮擦");
        chartLabels.add("货洒");
        chartLabels.add("其他");

        List<EventTypeChart.ListBean> listData = data.getList();
        if (!Tools.ListisNull(listData)) {
            for (int i = 0; i < listData.size(); i++) {
                EventTypeChart.ListBean bean = listData.get(i);
                // Each list entry becomes one bar series, named by its year, with one value per
                // label.
                List<Double> BarData2 = new LinkedList<Double>();
                BarData2.add(Double.parseDouble(String.valueOf(bean.getZHUIWEI())));
                BarData2.add(Double.parseDouble(String.valueOf(bean.getGUZHANG())));
                BarData2.add(Double.parseDouble(String.valueOf(bean.getZHUANGHULAN())));
                BarData2.add(Double.parseDouble(String.valueOf(bean.getCEFAN())));
                BarData2.add(Double.parseDouble(String.valueOf(bean.getZIRAN())));
                BarData2.add(Double.parseDouble(String.valueOf(bean.getGUACA())));
                BarData2.add(Double.parseDouble(String.valueOf(bean.getHUOWUSALUO())));
                BarData2.add(Double.parseDouble(String.valueOf(bean.getQITA())));
                BarDataSet.add(new BarData(bean.getYear(), BarData2, Color.parseColor(bean.getColor())));
            }
        }
        //默认设置
        int maxAxis = 10;
        // Maxima below 100 keep a fixed axis of 100 in steps of 10. Otherwise the step is ceil(max
        // / 10), so a max of 234 gives step 24 and an axis of 240.
        if (data.getMax() >= 100) {
            maxAxis = (int) Math.ceil(data.getMax() / 10.0);
        }
        eventtypeChart.setData(maxAxis * 10, maxAxis, BarDataSet, chartLabels);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
    }

    /**
     * Uses the given year and selection directly, without the defaults applied in onViewCreated,
     * so sceenSelect must be non-null.
     */
    public void setData(ChartSceenSelect sceenSelect) {
        nowYear = DateUtils.getYearFormat(sceenSelect.getYear());
        myearselect = sceenSelect.getYearselect();
        initData();
    }
}
