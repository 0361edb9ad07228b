/*
 * A gantry organisation tree adapter. Rows reuse TreeHolder with the box shown, and the
 * TreeRecyclerMJAdapter base hands leaf row taps to the hosting Menjia1Fragment.
 */
package com.tortetix.lp.module.roadpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortetix.lp.R;
import com.tortetix.lp.module.roadpay.bean.Node;

import java.util.List;

/**
 * 门架机构树：每行是展开图标、复选框和名称
 */
public class SimpleTreeRecyclerMJAdapter extends TreeRecyclerMJAdapter {

    public SimpleTreeRecyclerMJAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel,
                                       int iconExpand, int iconNoExpand) {
        super(mTree, context, datas, defaultExpandLevel, iconExpand, iconNoExpand);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SimpleTreeRecyclerAdapter.TreeHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tree_node, parent, false));
    }

    @Override
    public void onBindViewHolder(final Node node, RecyclerView.ViewHolder holder, int position) {
        SimpleTreeRecyclerAdapter.TreeHolder viewHolder = (SimpleTreeRecyclerAdapter.TreeHolder) holder;
        viewHolder.bind(node);
        viewHolder.cb.setVisibility(View.VISIBLE);
        // The box consumes its own click, so ticking it checks or unchecks the subtree without the
        // row-tap path that forwards leaf ids.
        viewHolder.cb.setOnClickListener(v -> setChecked(node, viewHolder.cb.isChecked()));
    }
}
