/*
 * Shows yearly casualty counts as a bubble chart. When the view is first created, it restores the
 * year and period filter saved in preferences for this user and fragment position, falling back to
 * the current year and "2". It then posts that filter, with the user's company and group, to a
 * loss-list endpoint. Each year in the reply becomes one bubble series drawn by the bound chart
 * view. The retry listener and setData both rerun the same request, and a progress dialog covers
 * each request while the shared status view switches between content, empty and error.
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
import com.syredor.android.WisdomRoad.bean.CasualtiesChart;
import com.syredor.android.WisdomRoad.bean.ChartSceenSelect;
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
import com.syredor.android.WisdomRoad.view.BubbleChart01View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.xclcharts.chart.BubbleData;
import org.xclcharts.chart.PointD;

public class CasualtiesChartFragment extends BaseFragment {
    private Activity mcontext;
    /**
     * Position passed in through newInstance; it forms part of the preferences key for the saved
     * filter.
     */
    private int type;
    /**
     * Guards onViewCreated so the filter is loaded and the first request sent only once per
     * fragment instance, even if the view is created again.
     */
    private boolean init;
    private Unbinder bind;
    private String nowYear;
    /**
     * Sent as the "number" parameter and defaults to "2" when nothing usable is saved.
     */
    private String myearselect;
    private int userId;


    @BindView(R.id.casualties_chart)
    BubbleChart01View casualtiesChart;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_casualties;
    }

    public static final CasualtiesChartFragment newInstance(int position) {
        CasualtiesChartFragment fragment = new CasualtiesChartFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(MyConstant.FRAGMENTPOSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initData();
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Kept for the dialog and preference calls; the cast throws if the fragment is attached to
        // a context that is not an Activity.
        mcontext = (Activity) context;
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
            // The key has the form userId_type, e.g. user 7 at position 1 reads "7_1", so each
            // user and chart keeps its own filter.
            ChartSceenSelect chartSceenSelect = PreferencesUtils.getObject(mcontext, userId + "_" + type, ChartSceenSelect.class);
            if (chartSceenSelect != null) {
                // A saved year whose formatted value Tools.isNull rejects is replaced by the
                // current year.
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
            } else {
                nowYear = DateUtils.getNowYear();
                myearselect = "2";

            }
            // Registered before the first request so a failed load can be retried from the error
            // state.
            multiplestatus.setOnRetryClickListener(onRetryClickListener);
            initData();
        }
    }

    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        User user = MyApplication.getInstance().getUser_2();
        // Company and group are sent only when the user and both values are present.
        if (user != null && user.getSubJectionCompany() != null && user.getSubJectionGroup() != null) {
            map.put("subJectionCompany", user.getSubJectionCompany());
            map.put("subJectionGroup", user.getSubJectionGroup());

        }
        map.put("userId", String.valueOf(MyApplication.getInstance().getUser_2().getUserId()));
        map.put("year", nowYear);
        map.put("number", myearselect);
        LogUtil.i("test", "map" + map);
        CustomDialogUtils.startCustomProgressDialog(mcontext, "请稍等...");
        HttpClient.post(this, "http://203.0.113.10:8881/trafficApp/client/lossList", map, new CallBack<CasualtiesChart>() {

            @Override
            public void onSuccess(CasualtiesChart data) {
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                // A null body shows the empty state; any other body is drawn and the content state
                // is shown.
                if (data != null) {
                    InflaterData(data);
                    multiplestatus.showContent();
                } else {
                    multiplestatus.showEmpty();
                }
            }

            @Override
            public void onFailure(int i, String string) {
                super.onFailure(i, string);
                // The dialog is closed on failure as well, so it does not stay over the error
                // state.
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                multiplestatus.showError();
            }
        });

    }

    /**
     * Each list entry becomes one series named after its year. Its four counts sit at x positions
     * 5, 30, 60 and 90, matching the four size categories, and take fixed radii from 45 to 75, so
     * bubbles grow from left to right.
     */
    private void InflaterData(CasualtiesChart data) {
        LinkedList<String> categories = new LinkedList<String>();
        categories.add("≤3人");
        categories.add("3-5人");
        categories.add("5-10人");
        categories.add(">10人");
        LinkedList<BubbleData> pChartData = new LinkedList<>();
        for (int i = 0; i < data.getList().size(); i++) {
            CasualtiesChart.ListBean listBean = data.getList().get(i);
            ArrayList<PointD> datapoints = new ArrayList<>();
            datapoints.add(new PointD(5.0, listBean.getThree()));
            datapoints.add(new PointD(30.0, listBean.getFive()));
            datapoints.add(new PointD(60.0, listBean.getTen()));
            datapoints.add(new PointD(90.0, listBean.getGreater()));
            ArrayList<Double> rvalues = new ArrayList<>();
            rvalues.add(45.0);
            rvalues.add(55.0);
            rvalues.add(65.0);
            rvalues.add(75.0);
            BubbleData series = new BubbleData(String.valueOf(listBean.getYear()), datapoints, rvalues, Color.parseColor("#5A7778"));
            series.setLabelVisible(true);
            series.getDotLabelPaint().setTextAlign(Paint.Align.CENTER);
            series.setBorderColor(Color.BLACK);
            pChartData.add(series);
        }
        // The axis defaults to a top of 100 in 10 steps. At a max of 100 or more, the step count
        // is max/10 rounded up, e.g. max 237 gives nCount 24 and an axis top of 240.
        int nCount = 10;
        if (data.getMax() >= 100) {
            nCount = (int) Math.ceil(data.getMax() / 10.0);
        }
        casualtiesChart.setData(nCount * 10, nCount, categories, pChartData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here sets casualtiesChart before onViewCreated runs; onDestroyView releases it.
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
    }

    /**
     * Replaces the filter with the caller's selection and refetches; unlike onViewCreated, it
     * applies no defaults for missing values.
     */
    public void setData(ChartSceenSelect chartSceenSelect) {
        nowYear = DateUtils.getYearFormat(chartSceenSelect.getYear());
        myearselect = chartSceenSelect.getYearselect();
        initData();
    }
}
