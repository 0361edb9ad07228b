/*
 * Shows two bar charts, toll revenue in costChart and traffic volume in flowChart, fetched from a
 * server in one of three modes picked on a spinner: by time period, by branch company, or by
 * amount range. onCreate wires both spinners, restores the filter values saved for the current
 * user, then calls initData, which dispatches on fragmentposition to one of three request methods.
 * Each request builds a form map from the shared filter fields, shows a progress dialog, and on
 * reply fills the charts and switches the status view to content, empty or error. New filter
 * values come back from the filter screen through onActivityResult, which overwrites those fields
 * and reloads.
 */
package com.syredor.android.WisdomRoad.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.adapter.SpAdapter;
import com.syredor.android.WisdomRoad.base.SuperActivity;
import com.syredor.android.WisdomRoad.bean.BranchSelect;
import com.syredor.android.WisdomRoad.bean.ChartSceenSelect;
import com.syredor.android.WisdomRoad.bean.EventChart;
import com.syredor.android.WisdomRoad.bean.MoneySelect;
import com.syredor.android.WisdomRoad.bean.TimeSection;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.CustomDialogUtils;
import com.syredor.android.WisdomRoad.utils.DateUtils;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.PreferencesUtils;
import com.syredor.android.WisdomRoad.utils.Tools;
import com.syredor.android.WisdomRoad.view.BarChart03View;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Serves as the selection listener for both spinners; onItemSelected tells them apart by the
 * parent view's id.
 */
public class CostFlowChartActivity extends SuperActivity implements AdapterView.OnItemSelectedListener {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.event_sp)
    Spinner eventSp;
    @BindView(R.id.time_sp)
    Spinner timeSp;
    @BindView(R.id.multiplestatusview)
    MultipleStatusView multiplestatusview;
    @BindView(R.id.tv_down)
    TextView tvDown;

    @BindView(R.id.flow_chart)
    BarChart03View flowChart;
    @BindView(R.id.tv_up)
    TextView tvUp;
    @BindView(R.id.cost_chart)
    BarChart03View costChart;
    /**
     * Holds this activity so the anonymous callbacks and the dialog helpers can use it as their
     * context.
     */
    private CostFlowChartActivity mcontext;
    private SpAdapter eventSpAdapter;
    /**
     * Each flag starts false so that the first onItemSelected call from its spinner is skipped.
     * Android fires that call once when the spinner is first laid out, and onCreate has already
     * loaded data by then.
     */
    private boolean isselect = false;
    private boolean isselect02 = false;
    private SpAdapter dayadapter;
    /**
     * Index 0 is read as the default daySelect in onCreate. initTimeData compares daySelect with
     * the first entry to decide which value goes into the "number" field.
     */
    String[] mDayItems = {"年", "月", "周"};
    /**
     * The order must match initData: position 0 loads time data, 1 loads branch data and 2 loads
     * amount data, because fragmentposition is taken straight from this spinner's position.
     */
    String[] mItems = {"按时段", "按分公司", "按金额"};

    private String eventSelect;
    private String daySelect;
    /**
     * Starts at 0, so the load in onCreate is always the time-period request until the user picks
     * another mode.
     */
    private int fragmentposition;
    /**
     * Raw "bean" extra from the launching intent, passed on to the filter screen only in branch
     * mode.
     */
    private String bean;
    /**
     * Numeric strings produced by getMoneyData, sent as the lower and upper bounds in the amount
     * request; they default to "1000" and "10000".
     */
    private String minmoney;
    private String maxmoney;
    /**
     * Sent as "number" in the time request only when the year granularity is selected; defaults to
     * "2".
     */
    private String myearselect;
    /**
     * Comma-joined list of open companies built by setDeptment. If no department list was ever
     * set, it stays null and String.valueOf sends the text "null" in the branch request.
     */
    private String deptmentSelect;
    /**
     * Year sent by the amount and branch requests, and as "number" in the time request for month
     * or week granularity.
     */
    private String nowYear;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_costflow);
        ButterKnife.bind(this);
        mcontext = this;
        // Each spinner gets its own adapter; onItemSelected reads the chosen text back through
        // these references.
        eventSpAdapter = new SpAdapter();
        eventSp.setAdapter(eventSpAdapter);
        eventSpAdapter.setData(mcontext, mItems);
        eventSp.setOnItemSelectedListener(this);
        // Seeds the selections from index 0, because the skipped first spinner callback never sets
        // them.
        eventSelect = eventSpAdapter.getItem(0);
        dayadapter = new SpAdapter();
        timeSp.setAdapter(dayadapter);
        dayadapter.setData(mcontext, mDayItems);
        timeSp.setOnItemSelectedListener(this);
        daySelect = dayadapter.getItem(0);
        multiplestatusview.setOnRetryClickListener(onRetryClickListener);
        // Filter fields must be filled before initData runs, since every request method reads
        // them.
        getInstanceValue();
        initData();
    }

    /**
     * Restores the last filter choice for the current user, or applies defaults. The preferences
     * key is the user id plus "_cost"; for user 42 it is "42_cost". Each field falls back on its
     * own when its stored value is empty: nowYear to the current year, myearselect to "2", and
     * both money bounds to "1000" and "10000". The two money bounds are replaced only when both
     * stored values are present.
     */
    private void getInstanceValue() {
        bean = getIntent().getStringExtra("bean");
        LogUtil.i("test", "bean" + bean);
        int userId = MyApplication.getInstance().getUser_2().getUserId();
        ChartSceenSelect ChartSceenSelect =
                PreferencesUtils.getObject(mcontext, userId + "_cost", com.syredor.android.WisdomRoad.bean.ChartSceenSelect.class);
        LogUtil.i("test", "selectBean" + ChartSceenSelect);
        if (null != ChartSceenSelect) {
            // The formatted year is computed twice: once to test that it is not empty and once to
            // store it.
            if (!Tools.isNull(DateUtils.getYearFormat(ChartSceenSelect.getYear()))) {
                nowYear = DateUtils.getYearFormat(ChartSceenSelect.getYear());
            } else {
                nowYear = DateUtils.getNowYear();
            }
            if (!Tools.isNull(ChartSceenSelect.getYearselect())) {
                myearselect = ChartSceenSelect.getYearselect();
            } else {
                myearselect = "2";
            }

            if (!Tools.isNull(ChartSceenSelect.getPv1Value()) && !Tools.isNull(ChartSceenSelect.getPv2Value())) {
                minmoney = getMoneyData(ChartSceenSelect.getPv1Value());
                maxmoney = getMoneyData(ChartSceenSelect.getPv2Value());
            } else {
                minmoney = "1000";
                maxmoney = "10000";
            }
            List<EventChart.DeptmentBean> deptmentbean = ChartSceenSelect.getDeptmentbean();
            // deptmentSelect is left untouched when the stored list is empty.
            if (!Tools.ListisNull(deptmentbean)) {
                setDeptment(deptmentbean);
            }
        } else {
            nowYear = DateUtils.getNowYear();
            myearselect = "2";
            minmoney = "1000";
            maxmoney = "10000";
        }

    }

    /**
     * Dispatches on fragmentposition; any value other than 0, 1 or 2 sends no request.
     */
    private void initData() {
        if (fragmentposition == 0) {
            initTimeData();
        } else if (fragmentposition == 1) {
            initBranchData();
        } else if (fragmentposition == 2) {
            initMoneyData();
        }
    }

    /**
     * 按金额
     */
    private void initMoneyData() {
        // Sends only the amount bounds, the year and the user's subjection company. The server's
        // reply then feeds both charts.
        HashMap<String, String> map = new HashMap<>();
        map.put("tolldown", minmoney);
        map.put("tollup", maxmoney);
        map.put("year", nowYear);
        map.put("deptmentId", String.valueOf(MyApplication.getInstance().getUser_2().getSubJectionCompany()));
        LogUtil.i("test", "map" + map);
        CustomDialogUtils.startCustomProgressDialog(mcontext, "请稍等...");
        // Both charts share the same station names on the x axis, because toll and traffic come
        // from the same item.
        HttpClient.post(this, "http://203.0.113.10:8881/qljtApp/client/stationMoneytop", map, new CallBack<MoneySelect>() {
            @Override
            public void onSuccess(MoneySelect result) {
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                if (null != result) {
                    List<MoneySelect.TollsBean> tolls = result.getTolls();
                    if (!Tools.ListisNull(tolls)) {
                        final LinkedList<String> xAxis = new LinkedList<>();
                        final LinkedList<Double> values = new LinkedList<>();
                        final LinkedList<Double> values02 = new LinkedList<>();
                        final LinkedList<Integer> colors = new LinkedList<>();
                        for (int i = 0; i < tolls.size(); i++) {
                            MoneySelect.TollsBean bean = tolls.get(i);
                            xAxis.add(bean.getStationName());
                            // Each value goes through String.valueOf and parseDouble, so a
                            // non-numeric value throws NumberFormatException inside the callback.
                            Double toll = Double.parseDouble(String.valueOf(bean.getToll()));
                            values.add(toll);
                            Double traffic = Double.parseDouble(String.valueOf(bean.getTraffic()));
                            values02.add(traffic);
                            int color = Color.parseColor("#2b908f");
                            colors.add(color);
                        }
                        tvUp.setText("通行费（万元）");
                        // Below 100 the scale is fixed at 10, so setData gets 100 and 10. From 100
                        // up it is max/10 rounded up, then times ten. A max of 345 gives
                        // ceil(34.5) = 35, so setData gets 350 and 35. The same rule is used for
                        // every chart in this class.
                        final int  maxValue = result.getMaxToll() >= 100 ? (int) Math.ceil(result.getMaxToll() / 10.0) : 10;
                        costChart.setData("通行费", "", "", maxValue * 10, maxValue, xAxis, values, colors);
                        tvDown.setText("车流量（万辆）");
                        final int  maxValue02 = result.getMaxTraffic() >= 100 ? (int) Math.ceil(result.getMaxTraffic() / 10.0) : 10;
                        flowChart.setData("车流量", "", "", maxValue02 * 10, maxValue02, xAxis, values02, colors);
                        // Content is shown only when the list has items; an empty list or a null
                        // result shows the empty view.
                        multiplestatusview.showContent();
                    } else {
                        multiplestatusview.showEmpty();
                    }
                } else {
                    multiplestatusview.showEmpty();
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // The dialog is stopped in both callbacks, so it never stays up after a reply. The
                // status view is null-checked here but not in onSuccess.
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                if (null != multiplestatusview) {
                    multiplestatusview.showError();
                }
            }
        });
    }

    /**
     * 按分公司
     */
    private void initBranchData() {
        // Sends the selected company list and the year, together with the user id and subjection
        // company.
        HashMap<String, String> map = new HashMap<>();
        map.put("deptmentIds", String.valueOf(deptmentSelect));
        map.put("year", String.valueOf(nowYear));
        map.put("userId", String.valueOf(MyApplication.getInstance().getUser_2().getUserId()));
        map.put("deptmentId", String.valueOf(MyApplication.getInstance().getUser_2().getSubJectionCompany()));
        LogUtil.i("test", "map" + map);
        CustomDialogUtils.startCustomProgressDialog(mcontext, "请稍等...");
        // Toll and traffic come back as separate lists, so each chart gets its own x axis and
        // colour list. Both lists must be non-empty or the empty view is shown.
        HttpClient.post(this, "http://203.0.113.10:8881/qljtApp/client/companyList", map, new CallBack<BranchSelect>() {
            @Override
            public void onSuccess(BranchSelect result) {
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                if (null != result) {
                    List<BranchSelect.TollsBean> tolls = result.getTolls();
                    List<BranchSelect.TrafficsBean> traffics = result.getTraffics();
                    if (!Tools.ListisNull(tolls) && !Tools.ListisNull(traffics)) {
                        final LinkedList<String> xAxis = new LinkedList<>();
                        final LinkedList<Double> values = new LinkedList<>();
                        final LinkedList<Integer> colors = new LinkedList<>();
                        for (int i = 0; i < tolls.size(); i++) {
                            BranchSelect.TollsBean bean = tolls.get(i);
                            xAxis.add(bean.getCompanyName());
                            Double toll = Double.parseDouble(String.valueOf(bean.getToll()));
                            values.add(toll);
                            int color = Color.parseColor("#2b908f");
                            colors.add(color);
                        }
                        tvUp.setText("通行费（万元）");
                        int maxValue = result.getMaxi();
                        // getMaxi is the toll maximum and getMaxj the traffic maximum, each scaled
                        // with the same rule as in the amount mode.
                        maxValue = maxValue >= 100 ? (int) Math.ceil(result.getMaxi() / 10.0) : 10;
                        costChart.setData("通行费", "", "", maxValue * 10, maxValue, xAxis, values, colors);

                        final LinkedList<String> xAxis02 = new LinkedList<>();
                        final LinkedList<Double> values02 = new LinkedList<>();
                        final LinkedList<Integer> colors02 = new LinkedList<>();
                        for (int i = 0; i < traffics.size(); i++) {
                            BranchSelect.TrafficsBean bean = traffics.get(i);
                            xAxis02.add(bean.getCompanyName());
                            Double toll = Double.parseDouble(String.valueOf(bean.getTraffic()));
                            values02.add(toll);
                            int color = Color.parseColor("#2b908f");
                            colors02.add(color);
                        }
                        tvDown.setText("车流量（万辆）");
                        int maxValue02 = result.getMaxj() >= 100 ? (int) Math.ceil(result.getMaxj() / 10.0) : 10;
                        flowChart.setData("车流量", "", "", maxValue02 * 10, maxValue02, xAxis02, values02, colors02);
                        multiplestatusview.showContent();
                    } else {
                        multiplestatusview.showEmpty();
                    }
                } else {
                    multiplestatusview.showEmpty();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                if (null != multiplestatusview) {
                    multiplestatusview.showError();
                }
            }
        });
    }

    /**
     * 按时段
     */
    private void initTimeData() {
        // "timeSection" is the chosen granularity text. For the year granularity, "number" carries
        // myearselect; otherwise it carries nowYear.
        HashMap<String, String> map = new HashMap<>();
        map.put("timeSection", daySelect);
        map.put("deptmentId", String.valueOf(MyApplication.getInstance().getUser_2().getSubJectionCompany()));
        if ("年".equals(daySelect)) {
            map.put("number", myearselect);
        } else {
            map.put("number", nowYear);
        }
        LogUtil.i("test", "map" + map);
        CustomDialogUtils.startCustomProgressDialog(mcontext, "请稍等...");
        HttpClient.post(this, "http://203.0.113.10:8881/qljtApp/client/timeSection", map, new CallBack<TimeSection>() {
            @Override
            public void onSuccess(TimeSection result) {
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                if (null != result) {
                    List<TimeSection.TollsBean> tolls = result.getTolls();
                    List<TimeSection.TrafficsBean> traffics = result.getTraffics();
                    if (!Tools.ListisNull(tolls) && !Tools.ListisNull(traffics)) {
                        final LinkedList<String> xAxis = new LinkedList<>();
                        final LinkedList<Double> values = new LinkedList<>();
                        final LinkedList<Integer> colors = new LinkedList<>();
                        for (int i = 0; i < tolls.size(); i++) {
                            TimeSection.TollsBean bean = tolls.get(i);
                            // The month is used as the label when present, otherwise the year, so
                            // yearly data is labelled by year.
                            xAxis.add(Tools.isNull(bean.getMonth()) ? bean.getYear() : bean.getMonth());
                            Double toll = Double.parseDouble(String.valueOf(bean.getToll()));
                            values.add(toll);
                            int color = Color.parseColor("#2b908f");
                            colors.add(color);
                        }
                        tvUp.setText("通行费（万元）");
                        int maxValue = result.getMaxToll();
                        // With a max of 80 the fallback applies, and setData gets 100 and 10.
                        maxValue = maxValue >= 100 ? (int) Math.ceil(result.getMaxToll() / 10.0) : 10;
                        costChart.setData("通行费", "", "", maxValue * 10, maxValue, xAxis, values, colors);

                        final LinkedList<String> xAxis02 = new LinkedList<>();
                        final LinkedList<Double> values02 = new LinkedList<>();
                        final LinkedList<Integer> colors02 = new LinkedList<>();
                        for (int i = 0; i < traffics.size(); i++) {
                            TimeSection.TrafficsBean bean = traffics.get(i);
                            xAxis02.add(Tools.isNull(bean.getMonth()) ? bean.getYear() : bean.getMonth());
                            Double toll = Double.parseDouble(String.valueOf(bean.getTraffic()));
                            values02.add(toll);
                            int color = Color.parseColor("#2b908f");
                            colors02.add(color);
                        }
                        tvDown.setText("车流量（万辆）");
                        int maxValue02 = result.getMaxTraffic() >= 100 ? (int) Math.ceil(result.getMaxTraffic() / 10.0) : 10;
                        flowChart.setData("车流量", "", "", maxValue02 * 10, maxValue02, xAxis02, values02, colors02);
                        multiplestatusview.showContent();
                    } else {
                        multiplestatusview.showEmpty();
                    }
                } else {
                    multiplestatusview.showEmpty();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                if (null != multiplestatusview) {
                    multiplestatusview.showError();
                }
            }
        });
    }


    /**
     * Only request code 0 from the filter screen is handled, and only when result data exists. The
     * "screen" extra must be present, because every field is read from it without a check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && data != null) {
            ChartSceenSelect screen = (ChartSceenSelect) data.getSerializableExtra("screen");
            LogUtil.i("test", "screen" + screen);
            // Unlike getInstanceValue, these values replace the fields with no fallback when they
            // are empty.
            nowYear = DateUtils.getYearFormat(screen.getYear());
            myearselect = screen.getYearselect();
            minmoney = getMoneyData(screen.getPv1Value());
            maxmoney = getMoneyData(screen.getPv2Value());
            setDeptment(screen.getDeptmentbean());
            // Reloads the current mode at once with the new filters.
            initData();
        }
    }

    /**
     * 设置部门选择
     */
    private void setDeptment(List<EventChart.DeptmentBean> deptmentbean) {
        deptmentSelect = "";
        for (int i = 0; i < deptmentbean.size(); i++) {
            EventChart.DeptmentBean deptmentBean = deptmentbean.get(i);
            if (deptmentBean.isopen()) {
                deptmentSelect += deptmentBean.getSubjectionCompany() + ",";
            }
        }
    }

    /**
     * 返回与筛选按钮
     */
    @OnClick({R.id.back, R.id.tv_select})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_select:
                Intent intent = new Intent(mcontext, CostFlowScreenActivity.class);
                if (fragmentposition == 1) {
                    LogUtil.i("test", "bean" + bean);
                    intent.putExtra("bean", bean);
                }
                intent.putExtra("type", String.valueOf(fragmentposition));
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.event_sp:
                fragmentposition = position;
                eventSelect = eventSpAdapter.getItem(position);
                LogUtil.i("test", "eventSelect" + eventSelect);
                if (isselect) {
                    initData();
                }
                isselect = true;
                break;
            case R.id.time_sp:
                daySelect = dayadapter.getItem(position);
                LogUtil.i("test", "daySelect" + daySelect);
                if (isselect02) {
                    initData();
                }
                isselect02 = true;
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Retry reloads the active mode with the current filters.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initData();
        }
    };

    /**
     * Turns a money label into a numeric string. Tens of millions map to 1000–9000 and hundreds of
     * millions to 10000–100000; "3千万" gives "3000" and "2亿" gives "20000". An unmatched label
     * gives "0". The argument must not be null, since a switch on a null String throws
     * NullPointerException.
     */
    public String getMoneyData(String moneyselect) {
        int moneyint03 = 0;
        String moneystr = moneyselect;
        switch (moneystr) {
            case "1千万":
                moneyint03 = 1000;
                break;
            case "2千万":
                moneyint03 = 2000;
                break;
            case "3千万":
                moneyint03 = 3000;
                break;
            case "4千万":
                moneyint03 = 4000;
                break;
            case "5千万":
                moneyint03 = 5000;
                break;
            case "6千万":
                moneyint03 = 6000;
                break;
            case "7千万":
                moneyint03 = 7000;
                break;
            case "8千万":
                moneyint03 = 8000;
                break;
            case "9千万":
                moneyint03 = 9000;
                break;
            case "1亿":
                moneyint03 = 10000;
                break;
            case "2亿":
                moneyint03 = 20000;
                break;
            case "3亿":
                moneyint03 = 30000;
                break;
            case "4亿":
                moneyint03 = 40000;
                break;
            case "5亿":
                moneyint03 = 50000;
                break;
            case "6亿":
                moneyint03 = 60000;
                break;
            case "7亿":
                moneyint03 = 70000;
                break;
            case "8亿":
                moneyint03 = 80000;
                break;
            case "9亿":
                moneyint03 = 90000;
                break;
            case "10亿":
                moneyint03 = 100000;
                break;
        }
        return String.valueOf(moneyint03);
    }
}
