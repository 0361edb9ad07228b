/*
 * Shows counts per weather category as an area chart, with one series for each year the server
 * returns. On the first view creation it restores the saved year and "number" selection from
 * preferences, keyed by user id and the type argument. If nothing usable is saved it falls back to
 * the current year and "2", then requests the counts. setData and the retry button send the
 * request again. Each request shows a progress dialog, and the response either fills the chart
 * through InflaterData or switches the inherited status view to empty or error. ButterKnife binds
 * the chart field in onCreateView and releases it in onDestroyView.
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
import com.syredor.android.WisdomRoad.bean.User;
import com.syredor.android.WisdomRoad.bean.WeatherChartList;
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

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.xclcharts.chart.AreaData;

public class WeatherChartFragment extends BaseFragment{

    @BindView(R.id.weather_chart)
    AreaChart02View weatherChart;

    /**
     * Host activity captured in onAttach and used as the context for preferences and the progress
     * dialog.
     */
    private Activity mcontext;
    /**
     * Position argument from newInstance; here it only forms part of the preferences key.
     */
    private int type;
    /**
     * Set on the first onViewCreated and never cleared, so restoring settings and the automatic
     * first load happen once per fragment instance even if the view is recreated.
     */
    private boolean init;
    /**
     * Sent as the "year" parameter: either the formatted saved year or the current year.
     */
    private String nowYear ;
    /**
     * Sent as the "number" parameter; it defaults to "2" when nothing usable is saved.
     */
    private String myearselect;
    private int userId;
    //解绑butterknife
    private Unbinder bind;
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_weathrchart;
    }

    /**
     * Stores type under FRAGMENTPOSITION so onCreate can read it back, including when the system
     * recreates the fragment from its arguments.
     */
    public static final WeatherChartFragment newInstance(int type) {
        WeatherChartFragment tFragment = new WeatherChartFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(MyConstant.FRAGMENTPOSITION, type);
        tFragment.setArguments(bundle);
        return tFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        this.mcontext= (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(MyConstant.FRAGMENTPOSITION);
        }
    }

    /**
     * 带butterknife的写法
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow the inflation done by the base class, because it looks up
        // weather_chart in the returned view; the Unbinder is kept for onDestroyView.
        bind = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Fragment实现懒加载方法
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (!init) {
            init = true;
            userId = MyApplication.getInstance().getUser_2().getUserId();

            // The key joins user id and type, so user 7 with type 2 reads "7_2"; each chart type
            // keeps its own saved selection per user.
            ChartSceenSelect chartSceenSelect = PreferencesUtils.getObject(mcontext,userId+"_" + type, ChartSceenSelect.class);
            if (chartSceenSelect != null) {
                // A saved year whose formatted value is empty falls back to the current year
                // instead of being sent blank.
                if (!Tools.isNull(DateUtils.getYearFormat(chartSceenSelect.getYear()))) {
                    nowYear = DateUtils.getYearFormat(chartSceenSelect.getYear());
                } else {
                    nowYear = DateUtils.getNowYear();
                }
                if (!Tools.isNull(chartSceenSelect.getYearselect())) {
                    myearselect = chartSceenSelect.getYearselect();
                } else {
                    myearselect = "2";
                }
            }else {
                nowYear = DateUtils.getNowYear();
                myearselect = "2";
            }

            // Retry reruns the request with whatever year and number are current.
            multiplestatus.setOnRetryClickListener(onRetryClickListener);

            initData();

        }
    }

    // 加载失败时点击重试
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initData();
        }
    };

    /**
     * Applies a new selection without the fallbacks used in onViewCreated, so an empty year or
     * selection is sent as it is.
     */
    public void setData(ChartSceenSelect chartSceenSelect) {
        nowYear = DateUtils.getYearFormat(chartSceenSelect.getYear());
        myearselect = chartSceenSelect.getYearselect();
        initData();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        User user = MyApplication.getInstance().getUser_2();
        // Company and group are sent only when the user and both values exist; year and number are
        // always sent.
        if (null != user && null != user.getSubJectionCompany() && null != user.getSubJectionGroup()) {
            map.put("subJectionCompany", user.getSubJectionCompany());
            map.put("subJectionGroup", user.getSubJectionGroup());
        }
        map.put("year", nowYear);
        map.put("number", myearselect);

        LogUtil.i("test", "map" + map);
        // The dialog is stopped in both the success and the failure callback.
        CustomDialogUtils.startCustomProgressDialog(mcontext, "请稍等...");
        HttpClient.post(this, "http://203.0.113.10:8881/roadApp/client/countWeatherNumber", map, new CallBack<WeatherChartList>() {

            @Override
            public void onSuccess(WeatherChartList chartList) {
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                // A null body shows the empty view; a non-null one is drawn and shows content even
                // if its list is empty.
                if (null != chartList) {
                    InflaterData(chartList);
                    multiplestatus.showContent();
                } else  {
                    multiplestatus.showEmpty();
                }

            }
            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                multiplestatus.showError();

            }
        });
    }

    /**
     * Builds one series per list entry, each holding the five category values in the same order as
     * labels, then derives the axis values passed to the chart.
     */
    private void InflaterData(WeatherChartList chartList) {
        LinkedList<String> labels = new LinkedList<>();
        labels.add("雨");
        labels.add("雪");
        labels.add("雾");
        labels.add("大风");
        labels.add("其他");

        LinkedList<AreaData> dataSeries = new LinkedList<AreaData>();
        List<WeatherChartList.ListBean> list = chartList.getList();
        for (int i = 0; i < list.size(); i++) {
            LinkedList<Double> chartData = new LinkedList<Double>();
            chartData.add(Double.valueOf(list.get(i).getRAIN()));
            chartData.add(Double.valueOf(list.get(i).getSNOW()));
            chartData.add(Double.valueOf(list.get(i).getFOG()));
            chartData.add(Double.valueOf(list.get(i).getGALE()));
            chartData.add(Double.valueOf(list.get(i).getOTHER()));

            // The year string names the series, and the entry's color string is parsed for the
            // first and last color arguments, with white between them; Color.parseColor throws
            // IllegalArgumentException for an unrecognised color string.
            AreaData areadata = new AreaData(String.valueOf(list.get(i).getYear()), chartData, Color.parseColor(list.get(i).getColor()), Color.WHITE, Color.parseColor(list.get(i).getColor()));
            dataSeries.add(areadata);
        }
        // Below a maximum of 100, right stays 10 and the axis is 100; otherwise right is the
        // maximum divided by ten and rounded up. For example, max 237 gives right 24 and axis 240,
        // so the axis is the maximum rounded up to a multiple of ten.
        int right = 10;
        if (chartList.getMax() >= 100) {
            right = (int) Math.ceil(chartList.getMax() / 10.0);
        }
        //Axis Max Value
        int axis = right * 10;
        weatherChart.setData(labels, dataSeries, axis, right);

    }


    /**
     * 带ButterKnife的写法
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets weatherChart to null through the generated binding; unbinding a second time throws
        // IllegalStateException.
        bind.unbind();
    }
}
