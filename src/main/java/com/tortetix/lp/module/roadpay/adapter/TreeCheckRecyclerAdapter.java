/*
 * A tree adapter where tapping a leaf row toggles its check and a parent row only expands or
 * collapses.
 */
package com.tortetix.lp.module.roadpay.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.tortetix.lp.module.roadpay.bean.Node;

import java.util.List;

/**
 * 以勾选为主的树：点击叶子节点的行即切换它的勾选
 */
public abstract class TreeCheckRecyclerAdapter extends TreeRecyclerAdapter {

    public TreeCheckRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel,
                                    int iconExpand, int iconNoExpand) {
        super(mTree, context, datas, defaultExpandLevel, iconExpand, iconNoExpand);
    }

    @Override
    protected void onItemClick(int position) {
        Node node = mNodes.get(position);
        if (node.isLeaf()) {
            // The check changes before the base step, so the click listener already sees the new
            // state.
            setChecked(node, !node.isChecked());
        }
        super.onItemClick(position);
    }
}
