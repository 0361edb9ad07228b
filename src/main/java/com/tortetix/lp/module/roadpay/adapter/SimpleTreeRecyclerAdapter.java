/*
 * A tree adapter with a checkbox on every row. It also holds TreeHolder, the row holder that the
 * check-first, gantry and no-check adapters inflate from item_tree_node too. Tapping a row expands
 * or collapses it through the base class. Ticking the box sets the node and its whole subtree.
 */
package com.tortetix.lp.module.roadpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortetix.lp.R;
import com.tortetix.lp.module.roadpay.bean.Node;

import java.util.List;

/**
 * 带复选框的树：每行是展开图标、复选框和名称；勾选时子孙节点一起勾选
 */
public class SimpleTreeRecyclerAdapter extends TreeRecyclerAdapter {

    public SimpleTreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel,
                                     int iconExpand, int iconNoExpand) {
        super(mTree, context, datas, defaultExpandLevel, iconExpand, iconNoExpand);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TreeHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tree_node, parent, false));
    }

    @Override
    public void onBindViewHolder(final Node node, RecyclerView.ViewHolder holder, int position) {
        TreeHolder viewHolder = (TreeHolder) holder;
        viewHolder.bind(node);
        viewHolder.cb.setVisibility(View.VISIBLE);
        // Reads the box after the click has toggled it. A click listener does not fire when bind
        // calls setChecked on a recycled row, so rebinding never cascades checks.
        viewHolder.cb.setOnClickListener(v -> setChecked(node, viewHolder.cb.isChecked()));
    }

    /**
     * 树节点行：展开图标、复选框、名称
     */
    static class TreeHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final CheckBox cb;
        final TextView label;

        TreeHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.tree_icon);
            cb = itemView.findViewById(R.id.tree_check);
            label = itemView.findViewById(R.id.tree_name);
        }

        void bind(Node node) {
            cb.setChecked(node.isChecked());
            label.setText(node.getName());
            // An icon of -1 marks a leaf. INVISIBLE, not GONE, keeps the icon's space, so leaf
            // names line up with those of sibling parents.
            if (node.getIcon() == -1) {
                icon.setVisibility(View.INVISIBLE);
            } else {
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(node.getIcon());
            }
        }
    }
}
