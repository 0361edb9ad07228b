/*
 * Draws a horizontal bar chart of event counts per department for one year, fetched from the
 * server. The year and selected departments are first restored from preferences stored under the
 * user id and the fragment's position, then can be replaced by the host activity through setData.
 * initData posts the query, and on success InflaterData fills the chart and passes the department
 * list back to the host activity. A status view shows content, empty or error, and retrying from
 * the error view repeats the query.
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
import com.syredor.android.WisdomRoad.activity.EventStatisticsChartActivity;
import com.syredor.android.WisdomRoad.bean.BranchofficeBean;
import com.syredor.android.WisdomRoad.bean.BranchofficeSelect;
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

import org.xclcharts.chart.BarData;

public class BranchOfficeChartFragment extends BaseFragment {
    @BindView(R.id.branchoffice_chart)
    HorizontalChart branchofficeChart;
    private Unbinder bind;
    private Activity mcontext;
    /**
     * Position passed to newInstance; it is part of the preferences key, so each position keeps
     * its own saved selection.
     */
    private int type;
    List<BarData> BarDataSet = new LinkedList<BarData>();
    List<String> chartLabels = new LinkedList<String>();
    /**
     * Set on the first onViewCreated so restoring and the first query run once per fragment
     * instance, even when the cached view is returned again.
     */
    private boolean init;
    private int userId;
    private String nowYear;
    /**
     * Department ids to filter by, filled from selected entries by addselect and cleared by
     * setData.
     */
    List<String> selectList = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_branchoffice;
    }

    /**
     * Stores the position in the arguments so onCreate can read it back after the fragment is
     * recreated.
     */
    public static final BranchOfficeChartFragment newInstance(int position) {
        BranchOfficeChartFragment fragment = new BranchOfficeChartFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(MyConstant.FRAGMENTPOSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cast requires the host to be an Activity; the reference is used for preferences and the
        // progress dialog.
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
            // Key combines user id and position, e.g. user 12 at position 1 reads "12_1".
            BranchofficeSelect branchofficeSelect = PreferencesUtils.getObject(mcontext, userId + "_" + type, BranchofficeSelect.class);
            if (branchofficeSelect != null) {
                // Uses the saved year if it formats to a non-null value, otherwise the current
                // year.
                if (!Tools.isNull(DateUtils.getYearFormat(branchofficeSelect.getYear()))) {
                    nowYear = DateUtils.getYearFormat(branchofficeSelect.getYear());
                } else {
                    nowYear = DateUtils.getNowYear();
                }
                if (!Tools.ListisNull(branchofficeSelect.getTotals())) {
                    addselect(branchofficeSelect.getTotals());
                }
            } else {
                nowYear = DateUtils.getNowYear();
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

    /**
     * Builds the query parameters, shows a progress dialog and posts them; both callbacks close
     * the progress dialog before updating the status view.
     */
    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        User user = MyApplication.getInstance().getUser_2();
        // Company and group are sent only when the user has both.
        if (user != null && user.getSubJectionCompany() != null && user.getSubJectionGroup() != null) {
            map.put("subJectionCompany", user.getSubJectionCompany());
            map.put("subJectionGroup", user.getSubJectionGroup());
        }
        map.put("userId", String.valueOf(user.getUserId()));
        map.put("year", nowYear);
        String deptids = "";
        // Ids are joined with a trailing comma, e.g. ids 3 and 7 give "3,7,"; an empty selection
        // sends an empty string.
        if (!Tools.ListisNull(selectList)) {
            for (int i = 0; i < selectList.size(); i++) {
                deptids += selectList.get(i) + ",";
            }
        }
        map.put("deptIds", deptids);
        LogUtil.i("test", "map" + map);
        CustomDialogUtils.startCustomProgressDialog(mcontext, "请稍等...");
        HttpClient.post(this, "http://203.0.113.10:8881/roadApp/client/queryCompany", map, new CallBack<BranchofficeBean>() {
            @Override
            public void onSuccess(BranchofficeBean checkInBean) {
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                // A null body shows the empty state; any non-null bean is drawn and shows content.
                if (checkInBean != null) {
                    InflaterData(checkInBean);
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
     * Requires the host activity to be EventStatisticsChartActivity; the cast fails for any other
     * host.
     */
    private void InflaterData(BranchofficeBean checkInBean) {
        EventStatisticsChartActivity activity = (EventStatisticsChartActivity) getActivity();
        if (!Tools.ListisNull(checkInBean.getDepartmentList())) {
            activity.setBranchofficeData(checkInBean.getDepartmentList());
        }
        List<BranchofficeBean.ListBean> list = checkInBean.getList();
        LinkedList<Double> Increase = new LinkedList<Double>();
        // Labels and the data set are cleared first so a reload replaces the old bars instead of
        // adding to them.
        chartLabels.clear();
        BarDataSet.clear();
        for (int i = 0; i < list.size(); i++) {
            chartLabels.add(list.get(i).getDEPARTMENT_NAME());
            // Bar values stay in the same order as the labels, one value per department.
            Increase.add(Double.valueOf(list.get(i).getNumber()));
        }
        BarDataSet.add(new BarData("", Increase, Integer.valueOf(Color.rgb(255, 102, 102))));
        // For a maximum below 100 the chart gets 100 and 10; otherwise the step is the maximum
        // over ten rounded up and the first value is ten steps, e.g. max 237 gives step 24 and
        // 240.
        if (checkInBean.getMax() < 100) {
            branchofficeChart.setData(100, 10, chartLabels, BarDataSet);
        } else {
            double r1 = checkInBean.getMax() / 10.0;
            int xvalstep = 10;
            int yvalstep = (int) Math.ceil(r1);
            int diff = yvalstep * xvalstep;
            branchofficeChart.setData(diff, yvalstep, chartLabels, BarDataSet);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class returns its cached root, so binding here runs after the chart view exists
        // and before onViewCreated queries data.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        bind = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound chart reference when the view is destroyed; the next onCreateView
        // binds it again.
        bind.unbind();
    }

    /**
     * Called with a new filter: clears the old selection, takes the year and selected departments
     * if given, and always reloads.
     */
    public void setData(BranchofficeSelect branchofficeSelect) {
        LogUtil.i("test", "screen" + branchofficeSelect);
        selectList.clear();
        if (branchofficeSelect != null) {
            nowYear = DateUtils.getYearFormat(branchofficeSelect.getYear());
            if (!Tools.ListisNull(branchofficeSelect.getTotals())) {
                addselect(branchofficeSelect.getTotals());
            }
        }
        initData();
    }

    /**
     * Adds the id of each entry marked selected; entries not marked are skipped and existing ids
     * are kept.
     */
    public void addselect(List<BranchofficeBean.DepartmentListBean> totals) {
        for (int i = 0; i < totals.size(); i++) {
            BranchofficeBean.DepartmentListBean departmentListBean = totals.get(i);
            if (departmentListBean.isSelect()) {
                LogUtil.i("test", "bean.getname" + departmentListBean.getName());
                selectList.add(String.valueOf(departmentListBean.getId()));
            }
        }
    }
}
