/*
 * Shows a filter screen for the cost and flow charts: a year stepper, a 2/3/5-year radio group,
 * two value pickers, an unlimited checkbox and a department checklist, with the intent extra
 * "type" choosing which sections stay visible. onCreate reads the intent, building the department
 * list and its adapter when type is "1". initView then fills the pickers and restores the choice
 * saved for this user under userId + "_cost". Clicking tv_complte packs the current choice into a
 * ChartSceenSelect, saves it under that key, returns it as the "screen" extra with result code 1
 * and finishes. The deptment list, its isopen flags and selectDept are shared by the row
 * listeners, the all-checkbox and the result.
 */
package com.syredor.android.WisdomRoad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.bean.ChartSceenSelect;
import com.syredor.android.WisdomRoad.bean.EventChart;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.utils.DateUtils;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.PreferencesUtils;
import com.syredor.android.WisdomRoad.utils.Tools;
import com.syredor.android.WisdomRoad.view.PickerView;

import java.util.ArrayList;
import java.util.List;

public class CostFlowScreenActivity extends Activity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.current_day)
    TextView currentDay;
    @BindView(R.id.pv1)
    PickerView pv1;
    @BindView(R.id.pv2)
    PickerView pv2;
    @BindView(R.id.cb_unlimited)
    CheckBox cbUnlimited;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.two_rb)
    RadioButton twoRb;
    @BindView(R.id.three_rb)
    RadioButton threeRb;
    @BindView(R.id.five_rb)
    RadioButton fiveRb;
    @BindView(R.id.ll_select_year)
    RadioGroup llSelectYear;
    @BindView(R.id.before_day)
    TextView beforeDay;
    @BindView(R.id.next_day)
    TextView nextDay;
    @BindView(R.id.tv_complte)
    TextView tvComplte;
    @BindView(R.id.recycle_all)
    CheckBox recycleAll;
    @BindView(R.id.ll_buxian)
    RelativeLayout llBuxian;
    @BindView(R.id.xzjnd)
    TextView xzjnd;
    private CostFlowScreenActivity mcontext;
    /**
     * Time value the shown year is derived from; it is stepped one year at a time and returned as
     * the result's year.
     */
    private long currentTime;
    /**
     * Holds "2", "3" or "5" as set by onCheckedChanged, and stays null until a radio check reaches
     * that listener.
     */
    private String myearselect;
    /**
     * Picker labels last chosen; initView defaults them to "1千万" and "1亿" when nothing saved
     * supplies them.
     */
    private String pv1Value;
    private String pv2Value;
    /**
     * Mirrors cbUnlimited and is changed only in the cb_unlimited click branch or from the saved
     * choice.
     */
    private boolean isCbUnlimited;
    /**
     * Department rows shown by the adapter and returned with the result; each row's isopen flag
     * marks it as selected.
     */
    private List<EventChart.DeptmentBean> deptment = new ArrayList<>();
    private BaseQuickAdapter<EventChart.DeptmentBean, BaseViewHolder> adapter;
    /**
     * Subjection company ids of the selected rows, as text. Row clicks add or remove them one at a
     * time, and remove drops only the first equal entry.
     */
    private List<String> selectDept = new ArrayList<>();
    private String type;
    private int userId;
    @BindView(R.id.Ll_select)
    LinearLayout LlSelect;
    @BindView(R.id.rl_recycle)
    RelativeLayout rlRecycle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_costflowscreen);
        // Binding must follow setContentView, because the binding searches the window's decor view
        // for the ids.
        ButterKnife.bind(this);
        mcontext = this;
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        currentTime = DateUtils.getCurrentTime();
        currentDay.setText(DateUtils.getYearFormat(currentTime));
        // The listener is registered before initView, so a radio that initView checks can set
        // myearselect through onCheckedChanged.
        llSelectYear.setOnCheckedChangeListener(this);
        // getInstanceValue runs first because it sets userId, which initView needs for the
        // preference key. For type "1" it also creates the adapter that initView may refresh.
        getInstanceValue();
        initView();
    }

    private void getInstanceValue() {
        userId = MyApplication.getInstance().getUser_2().getUserId();
        type = getIntent().getStringExtra("type");
        LogUtil.i("test", "type" + type);
        if ("0".equals(type)) {
            llBuxian.setVisibility(View.GONE);
            LlSelect.setVisibility(View.GONE);
            rlRecycle.setVisibility(View.GONE);
        } else if ("1".equals(type)) {
            String beanStr = getIntent().getStringExtra("bean");
            if (beanStr != null) {
                Gson gson = new Gson();
                // The TypeToken gives Gson the full List<EventChart.DeptmentBean> type, which the
                // erased List class cannot, so the items parse as DeptmentBean objects.
                List<EventChart.DeptmentBean> bean = gson.fromJson(beanStr, new TypeToken<List<EventChart.DeptmentBean>>() {
                }.getType());
                // The filter runs only when the list is not empty and Tools.isNull holds for the
                // user's subjection company taken as text.
                if (!Tools.ListisNull(bean) && Tools.isNull(String.valueOf(MyApplication.getInstance().getUser_2().getSubJectionCompany()))) {

                    // Walking backwards keeps indices valid while removing. For ids [999, 999, 5],
                    // a forward loop would remove index 0, shift the second 999 into index 0 and
                    // skip it; this loop removes both.
                    for (int i = bean.size() - 1; i >= 0; i--) {
                        if ("999".equals(String.valueOf(bean.get(i).getDepartmentId()))) {
                            bean.remove(i);
                        }
                    }
                }
                deptment.addAll(bean);
            } else rlRecycle.setVisibility(View.GONE);
            initDeptmentAdapter();
            // With an empty list getAllCbState returns true, so the all-checkbox starts selected.
            setAllCbState();
            llBuxian.setVisibility(View.GONE);
            LlSelect.setVisibility(View.GONE);
            llSelectYear.setVisibility(View.GONE);
        } else if ("2".equals(type)) {
            llSelectYear.setVisibility(View.GONE);
            rlRecycle.setVisibility(View.GONE);
            xzjnd.setVisibility(View.GONE);
        }
    }

    private void initDeptmentAdapter() {
        adapter = new BaseQuickAdapter<EventChart.DeptmentBean, BaseViewHolder>(R.layout.item_select_brancoffice, deptment) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, final EventChart.DeptmentBean deptmentBean) {
                baseViewHolder.setText(R.id.tv_name, deptmentBean.getDepartmentName());
                // The checkbox image is drawn from isopen rather than from a checked state, so
                // each rebind repaints it from the bean.
                if (deptmentBean.isopen()) {
                    baseViewHolder.getView(R.id.cb_status).setBackgroundResource(R.mipmap.list_cb_select);
                } else {
                    baseViewHolder.getView(R.id.cb_status).setBackgroundResource(R.mipmap.list_cb_bg);
                }
                // The row and its checkbox get the same toggle: flip isopen, add or remove the
                // bean's subjection company in selectDept, recompute the all-checkbox and redraw
                // every row. For example, tapping an unselected row whose company is 7 adds "7",
                // and tapping it again removes it.
                baseViewHolder.getView(R.id.ll_select).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (deptmentBean.isopen()) {
                            deptmentBean.setIsopen(false);
                            selectDept.remove(String.valueOf(deptmentBean.getSubjectionCompany()));
                        } else {
                            deptmentBean.setIsopen(true);
                            selectDept.add(String.valueOf(deptmentBean.getSubjectionCompany()));
                        }
                        setAllCbState();
                        adapter.notifyDataSetChanged();
                    }
                });
                baseViewHolder.getView(R.id.cb_status).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (deptmentBean.isopen()) {
                            deptmentBean.setIsopen(false);
                            selectDept.remove(String.valueOf(deptmentBean.getSubjectionCompany()));
                        } else {
                            deptmentBean.setIsopen(true);
                            selectDept.add(String.valueOf(deptmentBean.getSubjectionCompany()));
                        }
                        setAllCbState();
                        adapter.notifyDataSetChanged();
                    }
                });
                // Runs on every bind, keeping the all-checkbox in step when rows are rebound.
                setAllCbState();
            }
        };
        recycle.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recycle.setAdapter(adapter);
        adapter.setAnimationEnable(true);
        setAllCbState();
    }

    private void initView() {
        ArrayList<String> strings = new ArrayList<>();
        // pv1 gets nine labels, "1千万" to "9千万"; pv2 below gets ten labels, "1亿" to "10亿".
        for (int i = 0; i < 9; i++) {
            strings.add((i + 1) + "千万");
        }
        pv1.setData(strings);
        // pv1Value changes only here or from the saved choice, so a picker that is never moved
        // keeps its default.
        pv1.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                LogUtil.i("test", "text" + text);
                pv1Value = text;
            }
        });

        ArrayList<String> strings1 = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            strings1.add((i + 1) + "亿");
        }
        pv2.setData(strings1);
        pv2.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                LogUtil.i("test", "text" + text);
                pv2Value = text;
            }
        });
        // The key is per user: userId 42 reads "42_cost", the same key the tv_complte branch
        // writes.
        ChartSceenSelect bean = PreferencesUtils.getObject(this, userId + "_cost", ChartSceenSelect.class);
        if (bean != null) {
            LogUtil.i("test", "bean" + bean);

            currentTime = bean.getYear();
            currentDay.setText(DateUtils.getYearFormat(currentTime));
            // A saved non-empty department list replaces the one from the intent, including its
            // isopen flags, and gets the same 999 filter as getInstanceValue.
            if (bean != null && !Tools.ListisNull(bean.getDeptmentbean())) {
                deptment.clear();
                deptment.addAll(bean.getDeptmentbean());
                if (!Tools.ListisNull(deptment) && Tools.isNull(String.valueOf(MyApplication.getInstance().getUser_2().getSubJectionCompany()))) {

                    for (int i = deptment.size() - 1; i >= 0; i--) {
                        if ("999".equals(String.valueOf(deptment.get(i).getDepartmentId()))) {
                            deptment.remove(i);
                        }
                    }
                }
                LogUtil.i("test", "type" + type);

                if ("1".equals(type)) {
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                }

            }
            // An empty saved value falls back to two years. A non-empty value other than "2", "3"
            // or "5" checks no radio, so myearselect stays null.
            if (Tools.isNull(bean.getYearselect())) {
                twoRb.setChecked(true);
            } else {
                if ("2".equals(bean.getYearselect())) {
                    twoRb.setChecked(true);
                } else if ("3".equals(bean.getYearselect())) {
                    threeRb.setChecked(true);
                } else if ("5".equals(bean.getYearselect())) {
                    fiveRb.setChecked(true);
                }
            }
            if (bean.getPv1Value() != null) {
                pv1.setSelected(bean.getPv1Value());
                pv1Value = bean.getPv1Value();
            } else pv1Value = "1千万";
            if (bean.getPv2Value() != null) {
                pv2.setSelected(bean.getPv2Value());
                pv2Value = bean.getPv2Value();
            } else pv2Value = "1亿";
            // Both the field and the checkbox are restored, since the result is built from the
            // field.
            isCbUnlimited = bean.isUnlimited();
            cbUnlimited.setChecked(bean.isUnlimited());
        } else {
            twoRb.setChecked(true);
            pv1Value = "1千万";
            pv2Value = "1亿";

        }

    }

    @OnClick({R.id.before_day, R.id.next_day, R.id.tv_complte, R.id.cb_unlimited})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.before_day:
                currentTime = DateUtils.getBeforeYear(currentTime);
                currentDay.setText(DateUtils.getYearFormat(currentTime));
                break;
            case R.id.next_day:
                // Steps forward only while the shown year text differs from
                // DateUtils.getNowYear().
                if (!DateUtils.getNowYear().equals(currentDay.getText())) {
                    currentTime = DateUtils.getnextYear(currentTime);
                    currentDay.setText(DateUtils.getYearFormat(currentTime));
                }
                break;
            case R.id.tv_complte:
                Intent intent = new Intent();
                // The result carries deptment itself with each row's isopen flag, not selectDept.
                ChartSceenSelect select = new ChartSceenSelect();
                select.setYear(currentTime);
                select.setYearselect(myearselect);
                select.setPv1Value(pv1Value);
                select.setPv2Value(pv2Value);
                select.setUnlimited(isCbUnlimited);
                select.setDeptmentbean(deptment);
                intent.putExtra("screen", select);
                LogUtil.i("test", "select" + select);
                // Saving under the key initView reads means the next opening starts from this
                // choice.
                PreferencesUtils.putObject(this, userId + "_cost", select);
                setResult(1, intent);
                this.finish();
                break;
            case R.id.cb_unlimited:
                // Reads the state after the click has already toggled the checkbox.
                isCbUnlimited = cbUnlimited.isChecked();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i == R.id.five_rb) {   //五年
            myearselect = "5";
        } else if (i == R.id.three_rb) {  //三年
            myearselect = "3";
        } else if (i == R.id.two_rb) {   //两年
            myearselect = "2";
        }
    }

    private void setAllCbState() {
        if (getAllCbState()) {
            recycleAll.setChecked(true);
            recycleAll.setBackgroundResource(R.mipmap.list_cb_select);
        } else {
            recycleAll.setChecked(false);
            recycleAll.setBackgroundResource(R.mipmap.list_cb_bg);
        }

    }

    /**
     * Returns true when every row is selected, and also when the list is empty; the first
     * unselected row ends the scan.
     */
    private boolean getAllCbState() {
        for (int i = 0; i < deptment.size(); i++) {
            if (!deptment.get(i).isopen()) {
                return false;
            }
        }
        return true;

    }

    @OnClick(R.id.recycle_all)
    public void onViewClicked() {
        setAllCbClick();
    }

    /**
     * The CheckBox has already toggled when this runs, so isChecked gives the new state. Checked
     * selects every row and lists each subjection company in selectDept; unchecked clears every
     * flag and leaves selectDept empty.
     */
    public void setAllCbClick() {
        // Clearing first drops entries left by earlier row clicks, so no company is listed twice.
        selectDept.clear();
        if (recycleAll.isChecked()) {
            recycleAll.setBackgroundResource(R.mipmap.list_cb_select);
            for (int i = 0; i < deptment.size(); i++) {
                deptment.get(i).setIsopen(true);
                selectDept.add(String.valueOf(deptment.get(i).getSubjectionCompany()));
            }
        } else {
            recycleAll.setBackgroundResource(R.mipmap.list_cb_bg);
            for (int i = 0; i < deptment.size(); i++) {
                deptment.get(i).setIsopen(false);
            }
        }
        // only refresh while the list is not scrolling
        if (recycle.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            // adapter is null unless type is "1", so the refresh only runs when the list was set
            // up.
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }
}
