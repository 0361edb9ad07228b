/*
 * Lets the user pick a year and a set of expressway names, shown as rows split by type "G" or "S",
 * and returns that choice to the caller. On create it restores the names saved for this user and
 * type, then fetches the year's rows from the server and marks those whose name was saved. The
 * type boxes hide or show rows, while the all box and row clicks keep each row's select flag and
 * the shared name list in step. The finish button stores the year and names under the same
 * preferences key and returns them with result code 1.
 */
package com.syredor.android.WisdomRoad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.bean.ExpressSelect;
import com.syredor.android.WisdomRoad.bean.ExpresswayExpressChart;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.CustomDialogUtils;
import com.syredor.android.WisdomRoad.utils.DateUtils;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.PreferencesUtils;
import com.syredor.android.WisdomRoad.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpresswayChartScreen extends Activity {

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.two_rb)
    CheckBox twoRb;
    @BindView(R.id.three_rb)
    CheckBox threeRb;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.before_day)
    TextView beforeDay;
    @BindView(R.id.current_day)
    TextView currentDay;
    @BindView(R.id.next_day)
    TextView nextDay;
    @BindView(R.id.tv_complte)
    TextView tvComplte;
    private ExpresswayChartScreen mcontext;
    private BaseQuickAdapter<ExpresswayExpressChart, BaseViewHolder> adapter;
    private long currentTime; //当前时间
    private int userId;
    /**
     * Read from the intent extra "type" and joined with userId to form the preferences key, e.g.
     * user 7 and type "x" give "7_x".
     */
    private String type;
    /**
     * Types whose rows are visible; rows of any other type are still kept in totals but drawn as
     * GONE.
     */
    private List<String> GSselect = new ArrayList<>();//存放选中的是G or S
    /**
     * Names compared as String.valueOf(getName()), so a null name is stored as "null"; duplicates
     * are possible where add does not check contains.
     */
    private List<String> higwaySelect = new ArrayList<>();/// 用于存放已选中的名称
    /**
     * Same list instance the adapter was built with, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<ExpresswayExpressChart> totals = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside the window finishes the screen without saving or setting a result.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.activity_expresswayscreen);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        mcontext = ExpresswayChartScreen.this;
        // userId must be set before getInstanceValue, which builds the preferences key from it.
        userId = MyApplication.getInstance().getUser_2().getUserId();
        getInstanceValue();
        initView();
        // Runs after getInstanceValue, so this value, not a saved year, drives the header and the
        // first request.
        currentTime = DateUtils.getCurrentTime();
        currentDay.setText(DateUtils.getYearFormat(currentTime));
        // The adapter must exist before initData, since InflaterData calls notifyDataSetChanged on
        // it.
        initAdapter();
        initData();
    }

    private void initView() {
        cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //全选
                // The click fires after the box has toggled, so isChecked already gives the new
                // state.
                if (cbAll.isChecked()) {
                    cbAll.setBackgroundResource(R.mipmap.list_cb_select);
                    for (int i = 0; i < totals.size(); i++) {
                        ExpresswayExpressChart bean = totals.get(i);

                        // Only rows of a visible type are selected; a name already in the list is
                        // not added again.
                        if (GSselect.contains(bean.getType())) {
                            bean.setSelect(true);

                            if (!higwaySelect.contains(String.valueOf(totals.get(i).getName())))
                                higwaySelect.add(String.valueOf(totals.get(i).getName()));
                        }

                    }

                } else {

                    // Only rows of a visible type are cleared; hidden rows keep their flags and
                    // their names stay in higwaySelect.
                    cbAll.setBackgroundResource(R.mipmap.list_cb_bg);
                    for (int i = 0; i < totals.size(); i++) {
                        ExpresswayExpressChart b = totals.get(i);
                        if (GSselect.contains(b.getType())) {
                            totals.get(i).setSelect(false);

                            higwaySelect.remove(String.valueOf(b.getName()));
                        }

                    }
                }

                // The redraw is skipped while the list is scrolling or settling.
                if (recycle.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    private void initData() {
        // The request carries only the formatted year of currentTime.
        HashMap<String, Object> map = new HashMap<>();
        map.put("year", DateUtils.getYearFormat(currentTime));
        LogUtil.i("test", "map" + map);
        CustomDialogUtils.startCustomProgressDialog(mcontext, "请稍等...");
        HttpClient.post(this, "http://203.0.113.10:8881/qljtApp/client/expressHighway", map, new CallBack<List<ExpresswayExpressChart>>() {
            @Override
            public void onSuccess(List<ExpresswayExpressChart> bean) {
                // The progress dialog is dismissed on both success and failure.
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                // A null or empty reply leaves the current rows as they were.
                if (!Tools.ListisNull(bean))
                    InflaterData(bean);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
            }
        });
    }

    // 根据条件刷新数据
    private void InflaterData(List<ExpresswayExpressChart> bean) {

        // Names are matched as String.valueOf(getName()); a match sets select, but a row is never
        // unselected here. With saved ["A"] and rows A, B, row A is marked and B keeps the flag it
        // arrived with.
        totals.clear();
        for (int i = 0; i < bean.size(); i++) {
            if (higwaySelect.contains(String.valueOf(bean.get(i).getName()))) {
                bean.get(i).setSelect(true);
            }
        }
        totals.addAll(bean);
        adapter.notifyDataSetChanged();
    }

    //读取已保存的筛选条件
    private void getInstanceValue() {
        type = getIntent().getStringExtra("type");
        // A null result, when nothing has been saved for this key, leaves the selection empty.
        ExpressSelect screen = PreferencesUtils.getObject(this, userId + "_" + type, ExpressSelect.class);
        if (screen != null) {
            currentTime = screen.getYear();
            higwaySelect.addAll(screen.getSelectbean());
        }
        // Both type filters are switched on each time the screen opens; the type choice is not
        // part of what is saved.
        twoRb.setChecked(true);
        threeRb.setChecked(true);
        GSselect.add("G");
        GSselect.add("S");
    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<ExpresswayExpressChart, BaseViewHolder>(R.layout.item_branchoffice, totals) {
            @Override
            public void convert(BaseViewHolder helper, final ExpresswayExpressChart bean) {
                // The position is stored as a tag so the click handlers can index totals with it.
                final int position = helper.getLayoutPosition();
                helper.setText(R.id.item_tv, bean.getName());

                if (bean.isSelect()) {
                    helper.getView(R.id.item_cb).setBackgroundResource(R.mipmap.list_cb_select);
                } else {
                    helper.getView(R.id.item_cb).setBackgroundResource(R.mipmap.list_cb_bg);
                }

                // Hiding by visibility keeps the row in totals, so the all-selected check still
                // counts hidden rows.
                if (GSselect.contains(bean.getType())) {
                    helper.getView(R.id.rl_item).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.rl_item).setVisibility(View.GONE);
                }

                helper.getView(R.id.item_cb).setTag(position);

                helper.getView(R.id.rl_item).setTag(position);

                helper.getView(R.id.item_cb).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggle is decided by bean.isSelect(); the background set here is
                        // redrawn by notifyDataSetChanged, which binds it again from the new flag.
                        int posit = (int) v.getTag();
                        if (bean.isSelect()) {
                            helper.getView(R.id.item_cb).setBackgroundResource(R.mipmap.list_cb_select);
                            totals.get(posit).setSelect(false);
                            higwaySelect.remove(String.valueOf(totals.get(posit).getName()));

                        } else {
                            helper.getView(R.id.item_cb).setBackgroundResource(R.mipmap.list_cb_bg);
                            totals.get(posit).setSelect(true);
                            higwaySelect.add(String.valueOf(totals.get(posit).getName()));

                        }
                        // The all box is brought in line with the new flags before the list is
                        // redrawn.
                        setAllCbState();
                        adapter.notifyDataSetChanged();
                    }
                });
                helper.getView(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int posit = (int) v.getTag();
                        if (bean.isSelect()) {
                            helper.getView(R.id.item_cb).setBackgroundResource(R.mipmap.list_cb_select);
                            totals.get(posit).setSelect(false);
                            higwaySelect.remove(String.valueOf(totals.get(posit).getName()));

                        } else {
                            helper.getView(R.id.item_cb).setBackgroundResource(R.mipmap.list_cb_bg);
                            totals.get(posit).setSelect(true);
                            higwaySelect.add(String.valueOf(totals.get(posit).getName()));
                        }
                        setAllCbState();
                        adapter.notifyDataSetChanged();
                    }
                });
                // Runs on every bind, so the all box is recomputed each time a row is drawn.
                setAllCbState();
            }

        };

        recycle.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recycle.setAdapter(adapter);
        adapter.setAnimationEnable(true);
    }

    //根据数据状态设置为是否全选
    private void setAllCbState() {
        LogUtil.i("test", "getAllCbState" + getAllCbState());
        // Both checked state and background are set together, since the box is drawn through its
        // background resource.
        if (getAllCbState()) {
            cbAll.setChecked(true);
            cbAll.setBackgroundResource(R.mipmap.list_cb_select);
        } else {
            cbAll.setChecked(false);
            cbAll.setBackgroundResource(R.mipmap.list_cb_bg);
        }
    }

    //是否全选
    private boolean getAllCbState() {
        // Scans every row, visible or not; an empty list returns true, so with no rows the all box
        // shows as checked.
        for (int i = 0; i < totals.size(); i++) {
            ExpresswayExpressChart bean = totals.get(i);
            LogUtil.i("test", "bean.isSelect()" + bean.isSelect());
            if (!bean.isSelect()) {
                return false;
            }

        }
        return true;
    }



    /**
     * Year buttons only move currentTime and the header; no new request is made for the new year
     * here.
     */
    @OnClick({R.id.before_day, R.id.next_day, R.id.tv_complte, R.id.two_rb, R.id.three_rb})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.before_day: //前一年
                currentTime = DateUtils.getBeforeYear(currentTime);
                currentDay.setText(DateUtils.getYearFormat(currentTime));

                break;
            case R.id.next_day: //后一年
                LogUtil.i("test", "next_day");
                //已是当前年份时不再往后
                if (!DateUtils.getNowYear().equals(currentDay.getText())) {
                    currentTime = DateUtils.getnextYear(currentTime);
                    currentDay.setText(DateUtils.getYearFormat(currentTime));

                }

                break;
            case R.id.tv_complte:
                Intent intent = new Intent();
                ExpressSelect bean = new ExpressSelect();
                bean.setYear(currentTime);
                // The list itself is handed to the bean, so the stored and returned names are
                // exactly the current higwaySelect.
                bean.setSelectbean(higwaySelect);
                intent.putExtra("screen", bean);
                PreferencesUtils.putObject(this, userId + "_" + type, bean);
                // The caller receives the ExpressSelect under the extra "screen" with result code
                // 1.
                setResult(1, intent);
                finish();

                break;
            case R.id.two_rb:   //G
                // Turning a type on or off only changes which rows are drawn; their select flags
                // and higwaySelect stay as they were.
                if (twoRb.isChecked()) {
                    if (!GSselect.contains("G")) {
                        GSselect.add("G");
                    }

                } else {
                    if (GSselect.contains("G")) {
                        GSselect.remove("G");
                    }

                }

                if (recycle.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.notifyDataSetChanged();
                }

                break;
            case R.id.three_rb:   //S
                if (threeRb.isChecked()) {
                    if (!GSselect.contains("S")) {
                        GSselect.add("S");
                    }

                } else {
                    if (GSselect.contains("S")) {
                        GSselect.remove("S");
                    }

                }

                if (recycle.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.notifyDataSetChanged();
                }

                break;

        }
    }


}
