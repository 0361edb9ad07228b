/*
 * Loads a per-year amount series from the server and draws it as a horizontal bar chart, filtered
 * by term, year, months, days and hours. On the first view creation it restores the filter saved
 * for this user and chart position, or falls back to defaults, then requests data. initData builds
 * the request from the current filter fields and shows a progress dialog. On success, InflaterData
 * turns the response into labels, one bar series and an axis scale. setData and setTimeSelect
 * overwrite filter fields and request again, and the retry button reruns the same request.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.bean.ChartSceenSelect;
import com.syredor.android.WisdomRoad.bean.ScreenBean;
import com.syredor.android.WisdomRoad.bean.TimeChart;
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

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.xclcharts.chart.BarData;

public class TimeChartFragment extends BaseFragment {
    @BindView(R.id.time_chart)
    HorizontalChart timeChart;
    /**
     * Position passed to newInstance; joined with userId it forms the preferences key of the saved
     * filter, e.g. user 7 at position 2 reads key "7_2".
     */
    private int type;
    /**
     * Guards onViewCreated so the filter restore and first request run once per instance, even if
     * the view is created again.
     */
    private boolean init;
    private Activity mcontext;
    private Unbinder bind;
    /**
     * Day range as "start-end" built from np1value and np2value, e.g. "1-31" for the default full
     * range.
     */
    private String mday = "";
    /**
     * Hour range in the same form from np3value and np4value, default "0-23".
     */
    private String mhour = "";
    /**
     * Each selected month is followed by a comma, e.g. "3,5," when months 3 and 5 are selected; it
     * is empty when none is selected.
     */
    String mmonth = "";// 选择的月份
    private int np1value;
    private int np2value;
    private int np3value;
    private int np4value;
    /**
     * Sent as the year parameter; taken from the saved filter through DateUtils.getYearFormat, or
     * the current year.
     */
    private String nowYear;
    private int userId;
    private String ymdhSelect;//当前日期轴选择年、月、日、时


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_timechart;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity; mcontext is used for preferences and for
        // the progress dialog.
        mcontext = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments type stays 0, so the preferences key ends in "_0".
            type = getArguments().getInt(MyConstant.FRAGMENTPOSITION);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds timeChart to the view the base class inflates from getLayoutRes; the Unbinder is
        // released in onDestroyView.
        bind = ButterKnife.bind(this, onCreateView);
        return onCreateView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (!init) {
            init = true;
            userId = MyApplication.getInstance().getUser_2().getUserId();
            // A null result means no filter has been saved yet for this user and position.
            ChartSceenSelect chartSceenSelect = PreferencesUtils.getObject(mcontext, (userId + "_" + type), ChartSceenSelect.class);
            if (chartSceenSelect != null) {
                // A saved year that formats to null or empty falls back to the current year.
                if (!Tools.isNull(DateUtils.getYearFormat(chartSceenSelect.getYear()))) {
                    nowYear = DateUtils.getYearFormat(chartSceenSelect.getYear());
                } else {
                    nowYear = DateUtils.getNowYear();
                }
                List<ScreenBean> selectbean = chartSceenSelect.getSelectbean();
                // A null or empty month list leaves mmonth as it was, which is empty on a first
                // load.
                if (!Tools.ListisNull(selectbean)) {
                    setMonDay(selectbean);
                }
                np1value = chartSceenSelect.getNp1Value();
                np2value = chartSceenSelect.getNp2Value();
                np3value = chartSceenSelect.getNp3Value();
                np4value = chartSceenSelect.getNp4Value();

                // e.g. saved values 5, 20, 8 and 18 give mday "5-20" and mhour "8-18".
                mday = np1value + "-" + np2value;
                mhour = np3value + "-" + np4value;
            } else {
                nowYear = DateUtils.getNowYear();

                // Defaults select every month, every day and every hour.
                mmonth = "1,2,3,4,5,6,7,8,9,10,11,12,";
                mday = 1 + "-" + 31;//默认全选
                mhour = 0 + "-" + 23;//默认全选
            }
            // The term is filled only when nothing has set it yet, so a value from setTimeSelect
            // is kept.
            if (Tools.isNull(ymdhSelect)) {
                ymdhSelect = "年";
            }

            // Retry on the inherited status view reruns the request with the current filters.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
    }

    public final static TimeChartFragment newInstance(int position) {
        TimeChartFragment f = new TimeChartFragment();
        Bundle b = new Bundle();
        b.putInt(MyConstant.FRAGMENTPOSITION, position);
        f.setArguments(b);
        return f;
    }

    /**
     * Rebuilds mmonth from scratch out of the selected entries in list order; res must not be
     * null.
     */
    private void setMonDay(List<ScreenBean> res) {
        mmonth = "";
        for (int i = 0; i < res.size(); i++) {
            ScreenBean screenBean = res.get(i);
            if (screenBean.isselect()) {
                mmonth = mmonth + (screenBean.getMonth()) + ",";
            }
        }
    }

    private void initData() {
        Map<String, String> map = new HashMap<String, String>();
        User user = MyApplication.getInstance().getUser_2();
        // Company and group are sent only when the user and both values are present; the other
        // five parameters are always sent, even when empty.
        if (user != null && user.getSubJectionCompany() != null && user.getSubJectionGroup() != null) {
            map.put("subJectionCompany", user.getSubJectionCompany());
            map.put("subJectionGroup", user.getSubJectionGroup());
        }
        map.put("term", ymdhSelect);//时间轴选择：年、月、日、时
        map.put("year", nowYear);
        map.put("month", mmonth);
        map.put("day", mday);
        map.put("hour", mhour);
        LogUtil.i("test", "map" + map);
        // The dialog opened here is closed in both callbacks, so every finished request dismisses
        // it.
        CustomDialogUtils.startCustomProgressDialog(mcontext, "请稍等...");
        HttpClient.post(TimeChartFragment.this, "http://203.0.113.10:8881/qljtApp/client/threeYearEvent", map, new CallBack<TimeChart>() {
            @Override
            public void onSuccess(TimeChart res) {
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                // A null body shows the empty state instead of drawing the chart.
                if (res != null) {
                    InflaterData(res);
                    multiplestatus.showContent();
                } else {
                    multiplestatus.showEmpty();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                multiplestatus.showError();
            }
        });

    }

    /**
     * Each list element gives one label (its year as text) and one value (its amount), in response
     * order, all within a single series of a fixed colour.
     */
    private void InflaterData(TimeChart res) {

        //图形panel上要显示的类目标签集合
        LinkedList<String> labels = new LinkedList<>();
        //图形上要显示的类目数据
        LinkedList<Double> dataSeries = new LinkedList<>();


        //图形各层信息
        LinkedList<BarData> chartData = new LinkedList<>();


        // 类目数据，图形标注数据
        for (int i = 0; i < res.getList().size(); i++) {
            TimeChart.ListBean el = (TimeChart.ListBean) res.getList().get(i);
            labels.add(String.valueOf(el.getYear()));
            dataSeries.add(Double.valueOf(el.getAmount()));
        }
        // 图形数据源
        BarData BarDataSeries = new BarData("", dataSeries, Color.parseColor("#FF6666"));
        chartData.add(BarDataSeries);
        //获取终点值和步长
        int smallstep = 10;//每份步长
        int bigstep = 0;//最大长度
        // The axis is split into ten steps: for a max of 100 or more the step is max/10 rounded
        // up, e.g. 237 gives step 24 and axis end 240; below 100 the axis ends at 100 with step
        // 10.
        if (res.getMax() >= 100) {
            smallstep = (int) Math.ceil(res.getMax() / (double) smallstep);
            bigstep = smallstep * 10;
        } else {
            smallstep = 10;
            bigstep = 10 * smallstep;
        }
        // Passes the axis end, the step size, the labels and the series to the chart view.
        timeChart.setData(bigstep, smallstep, labels, chartData);
    }

    /**
     * Applies a filter chosen elsewhere and reloads; the year is reformatted and the month string
     * rebuilt, replacing earlier selections.
     */
    public void setData(ChartSceenSelect screen) {
        LogUtil.i("test", "screen" + screen);
        //重组selectbean年份格式
        nowYear = DateUtils.getYearFormat(screen.getYear());
        List<ScreenBean> selectbean = screen.getSelectbean();
        setMonDay(selectbean);
        np1value = screen.getNp1Value();
        np2value = screen.getNp2Value();
        np3value = screen.getNp3Value();
        np4value = screen.getNp4Value();

        mday = np1value + "-" + np2value;
        mhour = np3value + "-" + np4value;
        initData();

    }

    /**
     * 切换时间轴，年、月、日、时
     */
    public void setTimeSelect(String ymdhChoose) {
        // Only the term changes; year, months, days and hours keep their last values.
        ymdhSelect = ymdhChoose;
        initData();
    }
}
