/*
 * Uses the same tree building and visible-list logic as MultiTreeAdapter, without check state. A
 * click on a row with children toggles its expansion and rebuilds showNodes, and a click on a leaf
 * goes to the listener. Subclasses supply row views through getHolder.
 */
package com.tortetix.lp.core.view.tree;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 树形适配器。传入按先序排列的节点（父节点在前，子节点紧随其后，层级 level 逐层加 1），
 * 按 pId 建立父子关系；只显示祖先都已展开的节点。点击有子节点的行展开或收起，点击叶子节点回调 OnInnerItemClickListener。
 */
public abstract class TreeAdapter<T extends TreeNode> extends BaseAdapter {
    public List<T> firstLevelNodes = new ArrayList<>();
    private final List<T> showNodes = new ArrayList<>();
    private OnInnerItemClickListener<T> onInnerItemClickListener;

    @SuppressWarnings("unchecked")
    public TreeAdapter(List<T> nodes) {
        // The parent is the nearest earlier node at level - 1, and only if its id equals pId;
        // otherwise the node is a root. If A(level 0, id 1) is followed by X(level 1, pId 2), X's
        // nearest upper node is A, but the ids differ, so X becomes a root.
        for (int i = 0; i < nodes.size(); i++) {
            T node = nodes.get(i);
            T parent = null;
            for (int j = i - 1; j >= 0; j--) {
                if (nodes.get(j).level == node.level - 1) {
                    parent = nodes.get(j);
                    break;
                }
            }
            if (parent != null && parent.id == node.pId) {
                parent.addChild(node);
            } else {
                firstLevelNodes.add(node);
            }
        }
        refreshShowNodes();
    }

    private void refreshShowNodes() {
        showNodes.clear();
        addShowNodes(firstLevelNodes);
    }

    @SuppressWarnings("unchecked")
    private void addShowNodes(List<T> nodes) {
        for (T node : nodes) {
            showNodes.add(node);
            if (node.isExpand && node.hasChild()) {
                addShowNodes((List<T>) node.childNodes);
            }
        }
    }

    public void setOnInnerItemClickListener(OnInnerItemClickListener<T> listener) {
        this.onInnerItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return showNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return showNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder<T> holder;
        if (convertView == null) {
            // A holder and view are created only for a fresh row; a recycled row reuses the holder
            // stored in its tag.
            holder = getHolder(position);
            convertView = holder.createConvertView();
            convertView.setTag(holder);
        } else {
            holder = (Holder<T>) convertView.getTag();
        }
        final T node = showNodes.get(position);
        holder.setData(node);
        // Rebound on each getView, so a recycled row acts on the node it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (node.hasChild()) {
                    node.isExpand = !node.isExpand;
                    // Only expand toggles change the list, so only they notify; a leaf click
                    // changes nothing the adapter draws.
                    refreshShowNodes();
                    notifyDataSetChanged();
                } else if (onInnerItemClickListener != null) {
                    onInnerItemClickListener.onClick(node);
                }
            }
        });
        return convertView;
    }

    /**
     * 按行创建视图持有者（可按 getItemViewType 区分）
     */
    protected abstract Holder<T> getHolder(int position);

    public abstract static class Holder<T> {
        protected abstract View createConvertView();

        protected abstract void setData(T node);
    }

    public interface OnInnerItemClickListener<T> {
        void onClick(T node);
    }
}
