/*
 * Filter screen where the user picks a year and a subset of company entries. It restores the
 * previous choice saved under the key userId + "_" + type. onCreate copies the passed list into
 * totals, lays the saved select flags over it by id, and wires year stepping, a select-all box and
 * the Done button. initAdapter then shows totals: each row toggles its own flag, and every bind
 * re-syncs the select-all box through allSelected. totals is the one list that the adapter, the
 * select-all handler and the saved result all share, so flags change in place.
 */
package com.syredor.android.WisdomRoad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.bean.BranchofficeBean;
import com.syredor.android.WisdomRoad.bean.BranchofficeSelect;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.utils.DateUtils;
import com.syredor.android.WisdomRoad.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter screen of the branch-company chart: a year and the companies to show (extra "bean", the
 * list the chart last received). Done saves the choice per user and type and returns it as the
 * "screen" extra (a BranchofficeSelect) with result code 1.
 */
public class BranchOfficeScreen extends Activity {
    /**
     * Holds the same entry objects the caller passed in. Rows, the select-all box and the result
     * all read and write their select flags here.
     */
    private final List<BranchofficeBean.DepartmentListBean> totals = new ArrayList<>();
    private BaseQuickAdapter<BranchofficeBean.DepartmentListBean, BaseViewHolder> adapter;
    private TextView currentDay;
    private CheckBox cbAll;
    private long currentTime;
    private int userId;
    private String type;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(true);
        setContentView(R.layout.activity_branchofficescreen);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        userId = MyApplication.getInstance().getUser_2().getUserId();
        type = getIntent().getStringExtra("type");
        List<BranchofficeBean.DepartmentListBean> bean = (List<BranchofficeBean.DepartmentListBean>) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            totals.addAll(bean);
        }
        currentTime = DateUtils.getCurrentTime();
        // the saved choice gives the year and which of the companies are picked
        BranchofficeSelect saved = PreferencesUtils.getObject(this, userId + "_" + type, BranchofficeSelect.class);
        if (saved != null) {
            currentTime = saved.getYear();
            if (saved.getTotals() != null) {
                for (BranchofficeBean.DepartmentListBean d : totals) {
                    for (BranchofficeBean.DepartmentListBean s : saved.getTotals()) {
                        // Entries are matched by id in a nested loop. An entry with no saved
                        // counterpart keeps the flag it arrived with, and a saved entry missing
                        // from totals is ignored. Example: totals ids 3 and 5 with saved {5: not
                        // selected} leave 3 as given and set 5 to unselected.
                        if (s.getId() == d.getId()) {
                            d.setSelect(s.isSelect());
                        }
                    }
                }
            }
        }
        currentDay = findViewById(R.id.current_day);
        currentDay.setText(DateUtils.getYearFormat(currentTime));
        cbAll = findViewById(R.id.cb_all);
        cbAll.setOnClickListener(v -> {
            for (BranchofficeBean.DepartmentListBean d : totals) {
                // Uses the state the click just produced, so every entry is checked or cleared to
                // match the box.
                d.setSelect(cbAll.isChecked());
            }
            adapter.notifyDataSetChanged();
        });
        findViewById(R.id.before_day).setOnClickListener(v -> {
            // There is no lower limit going back, and stepping back does not touch the selection.
            currentTime = DateUtils.getBeforeYear(currentTime);
            currentDay.setText(DateUtils.getYearFormat(currentTime));
        });
        findViewById(R.id.next_day).setOnClickListener(v -> {
            // not past the current year
            if (!DateUtils.getNowYear().equals(currentDay.getText().toString())) {
                currentTime = DateUtils.getnextYear(currentTime);
                currentDay.setText(DateUtils.getYearFormat(currentTime));
            }
        });
        findViewById(R.id.tv_complte).setOnClickListener(v -> {
            BranchofficeSelect select = new BranchofficeSelect();
            select.setYear(currentTime);
            // The saved and returned choice holds totals itself, so it carries the flags exactly
            // as shown, together with currentTime as the year.
            select.setTotals(totals);
            PreferencesUtils.putObject(this, userId + "_" + type, select);
            Intent intent = new Intent();
            intent.putExtra("screen", select);
            setResult(1, intent);
            finish();
        });
        initAdapter();
    }

    private void initAdapter() {
        // Each row shows its name and a checkbox image chosen by its select flag. A click flips
        // that entry's flag and redraws every row.
        adapter = new BaseQuickAdapter<BranchofficeBean.DepartmentListBean, BaseViewHolder>(R.layout.item_branchoffice, totals) {
            @Override
            public void convert(BaseViewHolder helper, BranchofficeBean.DepartmentListBean bean) {
                helper.setText(R.id.item_tv, bean.getName());
                helper.getView(R.id.item_cb).setBackgroundResource(bean.isSelect() ? R.mipmap.list_cb_select : R.mipmap.list_cb_bg);
                helper.getView(R.id.rl_item).setOnClickListener(v -> {
                    bean.setSelect(!bean.isSelect());
                    notifyDataSetChanged();
                });
                // Re-synced on each bind so that toggling single rows updates the box. setChecked
                // does not fire the box's click listener, so this never loops back into the
                // select-all handler.
                cbAll.setChecked(allSelected());
            }
        };
        RecyclerView recycle = findViewById(R.id.recycle);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setAdapter(adapter);
        // Sets the box before any row is bound. For an empty list allSelected is true, so the box
        // starts checked.
        cbAll.setChecked(allSelected());
    }

    /**
     * True only when no entry is unselected. An empty list yields true.
     */
    private boolean allSelected() {
        for (BranchofficeBean.DepartmentListBean d : totals) {
            if (!d.isSelect()) {
                return false;
            }
        }
        return true;
    }
}
