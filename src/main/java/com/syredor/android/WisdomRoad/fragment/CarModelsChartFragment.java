/*
 * Loads vehicle-type statistics for a chosen year and range. It draws them as a donut chart of
 * per-type shares and an area chart with one series per year across four vehicle classes. The year
 * and range come from a per-user, per-position selection stored in preferences, defaulting to the
 * current year and "2"; setData replaces them and reloads. The first load runs once per fragment
 * instance from onViewCreated. The multiplestatus view inherited from BaseFragment switches
 * between content, empty and error around the POST request.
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
import com.syredor.android.WisdomRoad.bean.CarModelsChart;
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
import com.syredor.android.WisdomRoad.view.AreaChart02View;
import com.syredor.android.WisdomRoad.view.DountChart01View;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.xclcharts.chart.AreaData;
import org.xclcharts.chart.PieData;

/**
 * 车辆车型
 */
public class CarModelsChartFragment extends BaseFragment {
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    private Unbinder bind;

    private int type;
    /**
     * Set on the first onViewCreated, so the preference read and the first request happen once per
     * fragment instance.
     */
    private boolean init;
    private int userId;
    @BindView(R.id.carmodel_chart)
    DountChart01View carmodelChart;
    @BindView(R.id.carmodelSpline_chart)
    AreaChart02View carmodelSplineChart;

    private String nowYear;
    private String myearselect;
    /**
     * Host activity captured in onAttach; used as the context for preferences and the progress
     * dialog.
     */
    private Activity mcontext;
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_carmodels;
    }

    public static final CarModelsChartFragment newInstance(int position) {
        CarModelsChartFragment instance = new CarModelsChartFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(MyConstant.FRAGMENTPOSITION, position);
        instance.setArguments(bundle);

        return instance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        if (!init){
            init = true;
            userId = MyApplication.getInstance().getUser_2().getUserId();
            // The key joins user id and position; user 7 at position 1 reads "7_1", so each user
            // and tab keep their own selection.
            ChartSceenSelect chartSceenSelect = PreferencesUtils.getObject(mcontext, userId + "_" + type, ChartSceenSelect.class);
            if (chartSceenSelect != null) {
                // If the formatted saved year fails the Tools.isNull check, the current year is
                // used; a missing range falls back to "2" the same way.
                if (!Tools.isNull(DateUtils.getYearFormat(chartSceenSelect.getYear()))) {
                    nowYear = DateUtils.getYearFormat(chartSceenSelect.getYear());
                } else {
                    nowYear = DateUtils.getNowYear();
                }
                if (!Tools.isNull(chartSceenSelect.getYearselect())){
                    myearselect = chartSceenSelect.getYearselect();
                } else {
                    myearselect = "2";
                }
            } else {
                nowYear = DateUtils.getNowYear();
                myearselect = "2";
            }
            multiplestatus.setOnRetryClickListener(onRetryClickListener);
            initData();
        }
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        User user = MyApplication.getInstance().getUser_2();
        if (user != null){
            // The two subjection fields are sent together or not at all.
            if (user.getSubJectionCompany() != null && user.getSubJectionGroup() != null) {
                map.put("subJectionCompany", user.getSubJectionCompany());
                map.put("subJectionGroup", user.getSubJectionGroup());
            }
        }
        map.put("year", nowYear);
        map.put("number", myearselect);
        LogUtil.i("test", "map" + map);
        CustomDialogUtils.startCustomProgressDialog(mcontext, "请稍等...");
        // Both callbacks close the progress dialog; a null body shows the empty view instead of
        // drawing.
        HttpClient.post(this, "http://203.0.113.10:8881/qljtApp/client/countCarNumber", map, new CallBack<CarModelsChart>() {
            @Override
            public void onSuccess(CarModelsChart data) {
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                if (data != null) {
                    InflaterData(data);
                    multiplestatus.showContent();
                } else {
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
     * Only the first pie entry gets the extra true flag, and its name, total and share form the
     * center text. For name 小车, number "40" and total 200, the text is "小车\n总量：200\n占比:（40.0%)",
     * since the number is parsed to 40.0.
     */
    private void InflaterData(CarModelsChart data) {
        //饼状图数据
        LinkedList<PieData> mPieData = new LinkedList<PieData>();
        List<CarModelsChart.PancakeListBean> pancakeList = data.getPancakeList();
        String centertext = "";
        if (!Tools.ListisNull(pancakeList)) {
            for (int i = 0; i < pancakeList.size(); i++) {
                CarModelsChart.PancakeListBean bean = pancakeList.get(i);
                if (i == 0) {
                    // Color.parseColor throws IllegalArgumentException on a color string it cannot
                    // parse, and Double.parseDouble throws on a non-numeric number.
                    mPieData.add(new PieData(bean.getName(), bean.getNumber() + "%", Double.parseDouble(bean.getNumber()), Color.parseColor(bean.getColor()), true));
                    centertext = bean.getName() + "\n总量：" + data.getTotal() + "\n占比:（" + Double.parseDouble(bean.getNumber()) + "%)";
                } else {
                    mPieData.add(new PieData(bean.getName(), bean.getNumber() + "%", Double.parseDouble(bean.getNumber()), Color.parseColor(bean.getColor())));
                }
            }
        }
        carmodelChart.setData(String.valueOf(data.getTotal()), centertext, mPieData);
        // The four fixed labels set the order every series must follow: XIAOCHE, GUANCHE, KECHE,
        // HUOCHE.
        LinkedList<String> Linelabels = new LinkedList<String>();
        LinkedList<AreaData> Linedata = new LinkedList<AreaData>();
        Linelabels.add("小车");
        Linelabels.add("罐车");
        Linelabels.add("客车");
        Linelabels.add("货车");
        // Default axis runs to 100 in steps of 10.
        int dataSize = 100;
        int interval = 10;
        List<CarModelsChart.ListBean> list = data.getList();
        if (!Tools.ListisNull(list)) {
            for (int i = 0; i < list.size(); i++) {
                CarModelsChart.ListBean bean = list.get(i);
                LinkedList<Double> linedatas = new LinkedList<Double>();
                linedatas.add(Double.valueOf(bean.getXIAOCHE()));
                linedatas.add(Double.valueOf(bean.getGUANCHE()));
                linedatas.add(Double.valueOf(bean.getKECHE()));
                linedatas.add(Double.valueOf(bean.getHUOCHE()));
                Linedata.add(new AreaData(bean.getYEAR(), linedatas, Color.parseColor(bean.getColor()), Color.WHITE, Color.parseColor(bean.getColor())));
            }

        }
        // From 100 up, the axis top is rounded up to a multiple of 10, with a step of one tenth of
        // it. For a max of 237, ceil(23.7) is 24, giving a top of 240 and a step of 24.
        if (data.getMax() >= 100) {
            int num = (int) Math.ceil(data.getMax() / 10.0);
            dataSize = num * 10;
            interval = num;
        }
        carmodelSplineChart.setData(Linelabels, Linedata, dataSize, interval);
    }

    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            initData();
        }
    };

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
     * Takes the new year and range as given, with none of onViewCreated's fallbacks, and requests
     * at once.
     */
    public void setData(ChartSceenSelect chartSceenSelect) {
        nowYear = DateUtils.getYearFormat(chartSceenSelect.getYear());
        myearselect  = chartSceenSelect.getYearselect();
        initData();
    }
}
