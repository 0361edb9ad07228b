/*
 * A tree adapter for gantry organisations. After the usual expand and listener step, a tap on a
 * leaf row passes the leaf's id to clickShow of the Menjia1Fragment that hosts the tree view.
 */
package com.tortetix.lp.module.roadpay.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortetix.lp.module.roadpay.bean.Node;
import com.tortetix.lp.module.roadpay.fragment.Menjia1Fragment;

import java.util.List;

/**
 * 门架机构树：点击叶子节点（运管中心）即由所在的 Menjia1Fragment 打开它的门架列表
 */
public abstract class TreeRecyclerMJAdapter extends TreeRecyclerAdapter {

    public TreeRecyclerMJAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel,
                                 int iconExpand, int iconNoExpand) {
        super(mTree, context, datas, defaultExpandLevel, iconExpand, iconNoExpand);
    }

    @Override
    protected void onItemClick(int position) {
        // The node is captured before super, whose expand step can rebuild mNodes.
        Node node = mNodes.get(position);
        super.onItemClick(position);
        if (node.isLeaf()) {
            // findFragment throws IllegalStateException for a view outside any fragment, so the
            // tree must sit inside one.
            Fragment fragment = FragmentManager.findFragment(mTree);
            if (fragment instanceof Menjia1Fragment) {
                ((Menjia1Fragment) fragment).clickShow(node.getId());
            }
        }
    }
}
