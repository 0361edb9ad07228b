/*
 * ListView adapter that turns a flat, depth-first list of nodes into a tree and shows only the
 * nodes whose ancestors are all expanded. The constructor links children and fills
 * firstLevelNodes; refreshShowNodes flattens that tree into showNodes; getView binds each visible
 * row and its click handlers, which change node state and rebuild or refresh the list. Subclasses
 * supply row views through getHolder.
 */
package com.tortetix.lp.core.view.tree;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 多选树形适配器。传入按先序排列的节点，按 pId 建立父子关系（firstLevelNodes 为顶层）；只显示祖先都已展开的节点。
 * 点击有子节点的行展开或收起；点击叶子节点切换选中状态；长按叶子节点单独选中它并回调 OnInnerItemClickListener。
 */
public abstract class MultiTreeAdapter<T extends MultiTreeNode> extends BaseAdapter {
    public List<T> firstLevelNodes = new ArrayList<>();
    /**
     * Visible rows in display order; getCount, getItem and getView index into this list.
     */
    private final List<T> showNodes = new ArrayList<>();
    private OnInnerItemClickListener<T> onInnerItemClickListener;

    @SuppressWarnings("unchecked")
    public MultiTreeAdapter(List<T> nodes) {
        // Each node takes the nearest earlier node one level up as its parent, and is linked to it
        // only if that node's id matches its pId; otherwise the node becomes a root. With A(level
        // 0, id 1), B(level 1, pId 1) and C(level 1, pId 1), the scan for C skips B and stops at
        // A, so B and C both become children of A.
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
        // Depth-first: each node is followed by its visible descendants, and a collapsed node
        // hides its whole subtree.
        for (T node : nodes) {
            showNodes.add(node);
            if (node.isExpand && node.hasChild()) {
                addShowNodes((List<T>) node.childNodes);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void clearChecked(List<T> nodes) {
        for (T node : nodes) {
            node.isChecked = false;
            if (node.hasChild()) {
                clearChecked((List<T>) node.childNodes);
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
            holder = getHolder(position);
            convertView = holder.createConvertView();
            convertView.setTag(holder);
        } else {
            holder = (Holder<T>) convertView.getTag();
        }
        final T node = showNodes.get(position);
        holder.setData(node);
        // Listeners are set again on every bind, so a recycled row acts on the node it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (node.hasChild()) {
                    // Toggling expansion rebuilds the visible list; a leaf only flips its check,
                    // and no listener is called.
                    node.isExpand = !node.isExpand;
                    refreshShowNodes();
                } else {
                    node.isChecked = !node.isChecked;
                }
                notifyDataSetChanged();
            }
        });
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (node.hasChild() || onInnerItemClickListener == null) {
                    return false;
                }
                // Every check in the tree is cleared first, so the long-pressed leaf ends up the
                // only checked node. A branch row, or a missing listener, leaves the long press
                // unhandled.
                clearChecked(firstLevelNodes);
                node.isChecked = true;
                notifyDataSetChanged();
                onInnerItemClickListener.onClick(node);
                return true;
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
