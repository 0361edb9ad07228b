/*
 * Shows a yearly holiday statistics table and bar chart for the user's company and group.
 * newInstance stores a type that, together with the user id, keys a saved screening choice that
 * picks the year on first view creation. initData posts the year and the user's affiliation, then
 * InflaterData copies the rows into the list backing the adapter and builds the bar series. The
 * response's last row is treated as a summary: it is highlighted in the table, left out of the
 * bars, and its count sets the chart scale. setData lets a caller switch the year and reload.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.bean.ChartSceenSelect;
import com.syredor.android.WisdomRoad.bean.HolidayChart;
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
import com.syredor.android.WisdomRoad.view.BarChart03View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class HolidayChartFragment extends BaseFragment {


    @BindView(R.id.holiday_chart)
    BarChart03View holidayChart;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    private Unbinder bind;
    private int type;
    private Activity mcontext;
    private boolean init;
    private int userId;
    private String nowYear;

    /**
     * The type is stored under FRAGMENTPOSITION so that onCreate can read it back, including after
     * the system re-creates the fragment.
     */
    public static final HolidayChartFragment newInstance(int type) {
        HolidayChartFragment fragment = new HolidayChartFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(MyConstant.FRAGMENTPOSITION, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_holidaychart;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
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
        // init makes the year lookup, adapter setup and first request run only once per fragment
        // instance, even if the view is created again.
        if (!init) {
            init = true;
            userId = MyApplication.getInstance().getUser_2().getUserId();
            // A saved screening choice under "userId_type" picks the year; without one the current
            // year is used.
            ChartSceenSelect chartSceenSelect = PreferencesUtils.getObject(mcontext, userId + "_" + type, ChartSceenSelect.class);
            if (chartSceenSelect == null) {
                nowYear = DateUtils.getNowYear();
            } else {
                // A stored year is used only if its formatted form passes Tools.isNull; otherwise
                // the current year is used.
                if (!Tools.isNull(DateUtils.getYearFormat(chartSceenSelect.getYear()))) {
                    nowYear = DateUtils.getYearFormat(chartSceenSelect.getYear());
                } else {
                    nowYear = DateUtils.getNowYear();
                }
            }
            multiplestatus.setOnRetryClickListener(onRetryClickListener);
            initAdapter();
            initData();
        }
    }

    /**
     * Retry repeats the request for the currently selected year.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initData();
        }
    };
    private BaseQuickAdapter<HolidayChart, BaseViewHolder> adapter;

    private void initAdapter() {
        adapter = new BaseQuickAdapter<HolidayChart, BaseViewHolder>(R.layout.item_holiday, totals) {

            @Override
            public void convert(BaseViewHolder helper, HolidayChart item) {
                int layoutPosition = helper.getLayoutPosition();
                helper.setText(R.id.item_name, item.getName());
                helper.setText(R.id.tv_event_item, String.valueOf(item.getNumber()));
                helper.setText(R.id.tv_day_item, String.valueOf(item.getDay()));
                helper.setText(R.id.tv_dproportion_item, item.getRoportion());
                helper.setText(R.id.tv_average_item, String.valueOf(item.getAvg()));
                // Only the row at the last position is painted dark. For example, with 5 rows the
                // row at position 4 is the highlighted summary.
                if (!Tools.ListisNull(totals)) {
                    if (layoutPosition == totals.size() - 1) {
                        helper.setBackgroundColor(R.id.item_name, Color.parseColor("#026661"));
                        helper.setBackgroundColor(R.id.tv_event_item, Color.parseColor("#026661"));
                        helper.setBackgroundColor(R.id.tv_day_item, Color.parseColor("#026661"));
                        helper.setBackgroundColor(R.id.tv_dproportion_item, Color.parseColor("#026661"));
                        helper.setBackgroundColor(R.id.tv_average_item, Color.parseColor("#026661"));
                    }
                }
            }
        };
        recycle.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recycle.setAdapter(adapter);
        adapter.setAnimationEnable(true);
    }

    private List<HolidayChart> totals = new ArrayList<>();

    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        User user = MyApplication.getInstance().getUser_2();
        if (user != null) {
            // Company and group are sent only as a pair; if either is null, neither is sent and
            // only the year goes out.
            if (user.getSubJectionCompany() != null && user.getSubJectionGroup() != null) {
                map.put("subJectionCompany", user.getSubJectionCompany());
                map.put("subJectionGroup", user.getSubJectionGroup());
            }
        }
        map.put("year", nowYear);
        LogUtil.i("test", "map" + map);

        // The progress dialog is closed on both the success and failure paths.
        CustomDialogUtils.startCustomProgressDialog(mcontext, "请稍等...");
        HttpClient.post(this, "http://203.0.113.10:8881/qljtApp/client/holiday", map, new CallBack<List<HolidayChart>>() {
            @Override
            public void onSuccess(List<HolidayChart> data) {
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                // On an empty response the table keeps its previous rows; only the status view
                // changes.
                if (data == null || Tools.ListisNull(data)) {
                    multiplestatus.showEmpty();
                } else {
                    InflaterData(data);
                    multiplestatus.showContent();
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

    private void InflaterData(List<HolidayChart> data) {
        totals.clear();
        totals.addAll(data);
        adapter.notifyDataSetChanged();
        LinkedList<String> facNames = new LinkedList<String>();
        LinkedList<Double> disName = new LinkedList<Double>();
        LinkedList<Integer> colors = new LinkedList<Integer>();
        // the last entry is the summary row and is not drawn as a bar
        for (int i = 0; i < totals.size()-1; i++) {
            HolidayChart holidayChart = totals.get(i);
            facNames.add(holidayChart.getName());
            // The count goes through String and Integer.parseInt to become the double value the
            // chart series expects.
            disName.add((double) Integer.parseInt(String.valueOf(holidayChart.getNumber())));
            colors.add(Color.parseColor("#FF6666"));
        }

        // This takes the same element as totals' last entry, since totals was just filled from
        // data.
        HolidayChart lastChart = data.get(data.size()-1);
        int number=10;
        // The scale has 10 steps by default, giving 100 and 10. From 100 upward it rounds up to
        // whole tens: a summary count of 237 gives ceil(23.7) = 24, so 240 and 24 are passed.
        if (lastChart.getNumber() >= 100){
            number= (int) Math.ceil(lastChart.getNumber()/10.0);
        }
        holidayChart.setData("", "", "事件数", number*10, number, facNames, disName, colors);
    }


    /**
     * Unlike the first load, this does not fall back to the current year when the formatted year
     * is empty.
     */
    public void setData(ChartSceenSelect chartSceenSelect) {
        //更新数据
        nowYear = DateUtils.getYearFormat(chartSceenSelect.getYear());
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        bind = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
    }
}
