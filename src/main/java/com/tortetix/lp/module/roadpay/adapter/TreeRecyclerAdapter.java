/*
 * A base RecyclerView adapter that turns a flat node list into a tree. Nodes are linked by id and
 * pId, and mAllNodes holds them in pre-order. mNodes holds the visible ones, whose ancestors are
 * all expanded. Each later change to expansion, membership or checks refreshes mNodes and redraws
 * the whole list. Subclasses make the row holder and bind rows through the Node overload of
 * onBindViewHolder. They can extend the row-tap path by overriding onItemClick.
 */
package com.tortetix.lp.module.roadpay.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.tortetix.lp.module.roadpay.bean.Node;
import com.tortetix.lp.module.roadpay.tree.OnTreeNodeClickListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * RecyclerView 树形适配器：按 id / pId 把节点连成树，按层级先序排列；只显示父节点已展开的节点。
 * 点击有子节点的行展开或收起；勾选节点时它的子孙节点一起勾选或取消。
 */
public abstract class TreeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected RecyclerView mTree;
    /** 全部节点（先序） */
    protected List<Node> mAllNodes = new ArrayList<>();
    /** 显示的节点 */
    protected List<Node> mNodes = new ArrayList<>();
    /**
     * The tree depth, counting roots as 1, down to which nodes start out expanded.
     */
    private final int defaultExpandLevel;
    private final int iconExpand;
    private final int iconNoExpand;
    private OnTreeNodeClickListener onTreeNodeClickListener;

    public TreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel,
                               int iconExpand, int iconNoExpand) {
        this.mTree = mTree;
        this.mContext = context;
        this.defaultExpandLevel = defaultExpandLevel;
        this.iconExpand = iconExpand;
        this.iconNoExpand = iconNoExpand;
        // The same Node objects may still hold links from an earlier tree. Clearing them first
        // keeps sortNodes from appending duplicate children.
        for (Node node : datas) {
            node.getChildren().clear();
            node.setParent(null);
        }
        mAllNodes = sortNodes(datas);
        refreshVisible();
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener listener) {
        this.onTreeNodeClickListener = listener;
    }

    public List<Node> getAllNodes() {
        return mAllNodes;
    }

    /**
     * 连成树并按先序排列，展开到 defaultExpandLevel 层
     */
    private List<Node> sortNodes(List<Node> datas) {
        Map<String, Node> byId = new LinkedHashMap<>();
        for (Node node : datas) {
            byId.put(node.getId(), node);
        }
        List<Node> roots = new ArrayList<>();
        for (Node node : datas) {
            Node parent = byId.get(node.getpId());
            // A node whose pId matches no node, or resolves to itself, becomes a root. Roots and
            // each node's children keep the input order.
            if (parent != null && parent != node) {
                node.setParent(parent);
                parent.getChildren().add(node);
            } else {
                roots.add(node);
            }
        }
        List<Node> result = new ArrayList<>();
        for (Node root : roots) {
            addNode(result, root, 1);
        }
        return result;
    }

    private void addNode(List<Node> result, Node node, int currentLevel) {
        result.add(node);
        // With defaultExpandLevel 1, only roots expand, so roots and their children show and
        // grandchildren stay hidden. With 0, only roots show. Nothing is collapsed here, so
        // expansion kept from an earlier build survives.
        if (defaultExpandLevel >= currentLevel) {
            node.setExpand(true);
        }
        setIcon(node);
        for (Node child : node.getChildren()) {
            addNode(result, child, currentLevel + 1);
        }
    }

    private void setIcon(Node node) {
        if (node.isLeaf()) {
            node.setIcon(-1);
        } else {
            node.setIcon(node.isExpand() ? iconExpand : iconNoExpand);
        }
    }

    private void refreshVisible() {
        mNodes.clear();
        for (Node node : mAllNodes) {
            // Icons are reset on all nodes, hidden ones too, since expansion and child lists may
            // have changed.
            setIcon(node);
            if (node.isParentExpand()) {
                mNodes.add(node);
            }
        }
    }

    /**
     * 在全部节点的 index 处加入节点后重新建树
     */
    public void addData(int index, List<Node> nodes) {
        List<Node> datas = new ArrayList<>(mAllNodes);
        // An index past the end appends. Because the list is re-sorted as a tree, the index only
        // sets order among siblings and roots.
        datas.addAll(Math.min(index, datas.size()), nodes);
        for (Node node : datas) {
            node.getChildren().clear();
            node.setParent(null);
        }
        mAllNodes = sortNodes(datas);
        refreshVisible();
        notifyDataSetChanged();
    }

    /**
     * 删除节点及其子孙节点
     */
    public void removeData(Node node) {
        List<Node> removed = new ArrayList<>();
        collect(node, removed);
        mAllNodes.removeAll(removed);
        // Detaching from the parent lets a parent that loses its last child become a leaf, whose
        // icon refreshVisible then clears.
        if (node.getParent() != null) {
            node.getParent().getChildren().remove(node);
        }
        refreshVisible();
        notifyDataSetChanged();
    }

    private void collect(Node node, List<Node> out) {
        out.add(node);
        for (Node child : node.getChildren()) {
            collect(child, out);
        }
    }

    /**
     * 展开或收起
     */
    public void expandOrCollapse(int position) {
        Node node = mNodes.get(position);
        if (!node.isLeaf()) {
            // Collapsing also closes every descendant through Node.setExpand, so reopening shows
            // only direct children. A leaf tap changes nothing and does not redraw.
            node.setExpand(!node.isExpand());
            refreshVisible();
            notifyDataSetChanged();
        }
    }

    /**
     * 勾选或取消节点及其子孙节点
     */
    public void setChecked(Node node, boolean checked) {
        node.setChecked(checked);
        // Ancestors are left as they are, so a parent keeps its check when one child is unchecked.
        for (Node child : node.getChildren()) {
            setChecked(child, checked);
        }
        notifyDataSetChanged();
    }

    /**
     * 行被点击：先展开或收起，再回调点击监听
     */
    protected void onItemClick(int position) {
        // The node is read before expandOrCollapse rebuilds mNodes. The listener gets the tapped
        // node with its position from before the change.
        Node node = mNodes.get(position);
        expandOrCollapse(position);
        if (onTreeNodeClickListener != null) {
            onTreeNodeClickListener.onClick(node, position);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Node node = mNodes.get(position);
        // Indent is 30 pixels per level: root 0, child 30, grandchild 60.
        holder.itemView.setPadding(node.getLevel() * 30, 3, 3, 3);
        // The position is read at tap time, so a row that moved since binding still reports its
        // current place.
        holder.itemView.setOnClickListener(v -> onItemClick(holder.getAdapterPosition()));
        onBindViewHolder(node, holder, position);
    }

    @Override
    public int getItemCount() {
        return mNodes.size();
    }

    public abstract void onBindViewHolder(Node node, RecyclerView.ViewHolder holder, int position);
}
