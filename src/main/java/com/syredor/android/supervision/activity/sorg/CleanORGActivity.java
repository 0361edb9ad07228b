/*
 * Lets the user pick a unit by drilling down an organisation tree fetched from ORGANLIST. Two
 * lists hold the state: levels is the vertical column of sibling lists, and path is the chosen
 * unit at each depth, shown as a horizontal breadcrumb. choose keeps them aligned, so levels
 * always has either as many entries as path or one more when the last choice has children.
 * Confirming posts the last unit of path as an SQRG EventBus message carrying id and name, then
 * finishes.
 */
package com.syredor.android.supervision.activity.sorg;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.utils.EventBusMessage;
import com.syredor.android.WisdomRoad.utils.QUtils;
import com.syredor.android.supervision.ActivityCleanOrgactivityBinding;
import com.syredor.android.supervision.ItemHOrgBinding;
import com.syredor.android.supervision.ItemRecyTitleBinding;
import com.syredor.android.supervision.ItemWOrgBinding;
import com.syredor.android.supervision.base.TBaseActivity;
import com.syredor.android.supervision.bean.ORGBean;
import com.syredor.android.supervision.bean.OrgListBean;
import com.syredor.android.supervision.http.getHttp;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本单位选择：单位树逐级展开，点选的单位以 SQRG 消息 {"id","name"} 交回
 */
public class CleanORGActivity extends TBaseActivity {

    private ActivityCleanOrgactivityBinding binding;
    /** 每一级的单位，levels.get(i) 是 path.get(i - 1) 的下级 */
    private final List<OrgListBean> levels = new ArrayList<>();
    /** 已选的单位路径 */
    private final List<ORGBean.ChildrenDTO> path = new ArrayList<>();
    private LevelAdapter levelAdapter;
    private PathAdapter pathAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = setBinding(this, R.layout.activity_clean_orgactivity);
        initTitle(this, "选择单位");

        pathAdapter = new PathAdapter(path);
        binding.recyTitle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyTitle.setAdapter(pathAdapter);
        // Clicking crumb i calls choose(i, path[i]). Path is trimmed back to that unit, which is
        // re-added and its children re-expanded, so every deeper level collapses.
        pathAdapter.setOnItemClickListener((adapter, view, position) -> choose(position, path.get(position)));

        levelAdapter = new LevelAdapter(levels);
        binding.recy.setLayoutManager(new LinearLayoutManager(this));
        binding.recy.setAdapter(levelAdapter);

        // Confirmation takes the deepest chosen unit, which may still have children of its own.
        binding.btn.setOnClickListener(v -> {
            if (path.isEmpty()) {
                Toast.makeText(this, "请选择单位", Toast.LENGTH_SHORT).show();
                return;
            }
            ORGBean.ChildrenDTO org = path.get(path.size() - 1);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", org.getId());
                jsonObject.put("name", org.getName());
                EventBus.getDefault().post(new EventBusMessage(EventBusMessage.SQRG, jsonObject.toString()));
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            finish();
        });
        initHttp();
    }

    private void initHttp() {
        openLoading();
        getHttp.getInstance().get(getHttp.ORGANLIST, new HttpParams(), this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                QUtils.out("机构列表" + response.body());
                ORGBean bean = new Gson().fromJson(response.body(), ORGBean.class);
                if (bean.getCode() != 0) {
                    getHttp.getInstance().error(response, CleanORGActivity.this);
                } else {
                    // A successful load resets both lists, and the root list becomes level 0 with
                    // nothing chosen. Null or empty data leaves levels empty, so no rows are
                    // shown.
                    levels.clear();
                    path.clear();
                    if (bean.getData() != null && !bean.getData().isEmpty()) {
                        levels.add(level(bean.getData()));
                    }
                    refresh();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                getHttp.getInstance().error(response, CleanORGActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                CloseLoading();
            }
        });
    }

    /**
     * 选中第 depth 级的单位：其后的级别收起，有下级时展开下一级
     */
    private void choose(int depth, ORGBean.ChildrenDTO org) {
        // Example: path [A,B,C] and levels [L0,L1,L2,L3]. Clicking X at depth 1 trims path to [A]
        // and levels to [L0,L1], then adds X. If X has children they become L2, giving path [A,X]
        // and levels [L0,L1,L2].
        while (path.size() > depth) {
            path.remove(path.size() - 1);
        }
        while (levels.size() > depth + 1) {
            levels.remove(levels.size() - 1);
        }
        path.add(org);
        if (org.getChildren() != null && !org.getChildren().isEmpty()) {
            levels.add(level(org.getChildren()));
        }
        refresh();
    }

    private void refresh() {
        // The label shows the deepest choice, or empty text when nothing is chosen.
        binding.name.setText(path.isEmpty() ? "" : path.get(path.size() - 1).getName());
        // Both adapters are redrawn in full because choose can add or remove several rows at once.
        pathAdapter.notifyDataSetChanged();
        levelAdapter.notifyDataSetChanged();
    }

    /**
     * Wraps one sibling list in an OrgListBean so that each depth is one row of LevelAdapter.
     */
    private static OrgListBean level(List<ORGBean.ChildrenDTO> children) {
        OrgListBean level = new OrgListBean();
        level.setChildren(children);
        return level;
    }

    /** 一级单位 */
    private class LevelAdapter extends BaseQuickAdapter<OrgListBean, BaseDataBindingHolder> {
        LevelAdapter(List<OrgListBean> data) {
            super(R.layout.item_h_org, data);
        }

        @Override
        protected void convert(BaseDataBindingHolder holder, OrgListBean level) {
            ItemHOrgBinding itemBinding = (ItemHOrgBinding) holder.getDataBinding();
            // The row position is the depth, since levels.get(i) is shown at position i.
            // path.get(depth) is that level's choice; the newest level has none, so it gets null.
            int depth = holder.getLayoutPosition();
            // A new inner adapter is built on every bind, capturing depth and the current choice.
            // Highlighting therefore changes only when the outer adapter is notified.
            OrgAdapter orgAdapter = new OrgAdapter(level.getChildren(), depth < path.size() ? path.get(depth) : null);
            orgAdapter.setOnItemClickListener((adapter, view, position) -> choose(depth, level.getChildren().get(position)));
            itemBinding.recy.setLayoutManager(new LinearLayoutManager(getContext()));
            itemBinding.recy.setAdapter(orgAdapter);
        }
    }

    /** 一级中的单位，已选的高亮 */
    private static class OrgAdapter extends BaseQuickAdapter<ORGBean.ChildrenDTO, BaseDataBindingHolder> {
        private final ORGBean.ChildrenDTO selected;

        OrgAdapter(List<ORGBean.ChildrenDTO> data, ORGBean.ChildrenDTO selected) {
            super(R.layout.item_w_org, data);
            this.selected = selected;
        }

        @Override
        protected void convert(BaseDataBindingHolder holder, ORGBean.ChildrenDTO org) {
            ItemWOrgBinding itemBinding = (ItemWOrgBinding) holder.getDataBinding();
            // Highlighting uses reference equality. This works because path holds the same objects
            // as the level lists.
            boolean chosen = org == selected;
            boolean more = org.getChildren() != null && !org.getChildren().isEmpty();
            // Units with children get a trailing arrow to show they can expand.
            itemBinding.name.setText(org.getName() + (more ? "  >" : ""));
            itemBinding.name.setTextColor(chosen ? Color.WHITE : getContext().getColor(R.color.sup_text));
            itemBinding.rel.setBackgroundColor(chosen ? getContext().getColor(R.color.blue_4481e4) : Color.WHITE);
        }
    }

    /** 已选路径 */
    private static class PathAdapter extends BaseQuickAdapter<ORGBean.ChildrenDTO, BaseDataBindingHolder> {
        PathAdapter(List<ORGBean.ChildrenDTO> data) {
            super(R.layout.item_recy_title, data);
        }

        @Override
        protected void convert(BaseDataBindingHolder holder, ORGBean.ChildrenDTO org) {
            ItemRecyTitleBinding itemBinding = (ItemRecyTitleBinding) holder.getDataBinding();
            // Every crumb after the first gets a leading separator, so [A,B] reads "A", "> B".
            itemBinding.tvName.setText((holder.getLayoutPosition() > 0 ? "> " : "") + org.getName());
        }
    }
}
