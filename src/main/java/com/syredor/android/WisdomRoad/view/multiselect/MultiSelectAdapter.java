package com.syredor.android.WisdomRoad.view.multiselect;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a tree: it shows the root and the children of every expanded node, in
 * tree order. View type 1 is a parent row, 0 a leaf row. After a node is expanded or collapsed,
 * notifyDataSetChanged() shows the new set of rows.
 */
public abstract class MultiSelectAdapter<T extends MultiSelectAdapter.Node<T>> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Node<T> {
        List<T> getChildren();

        boolean isExpand();

        boolean isParent();
    }

    private T root;
    private final List<T> rows = new ArrayList<>();

    public MultiSelectAdapter() {
        // registered before the RecyclerView's own observer, so the rows are rebuilt before it asks for them
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only notifyDataSetChanged() reaches onChanged; range notifications leave the
                // rows as they were.
                rebuild();
            }
        });
    }

    public void setData(T root) {
        this.root = root;
        rebuild();
        // rebuild runs again through the observer; the second pass yields the same rows.
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // position must be below getItemCount(), or the list throws.
        return rows.get(position);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).isParent() ? 1 : 0;
    }

    private void rebuild() {
        rows.clear();
        if (root != null) {
            // With no root there are no rows.
            add(root);
        }
    }

    private void add(T node) {
        // Depth-first, each parent before its children. A collapsed node is shown but its children
        // are not, and null children count as none.
        rows.add(node);
        if (node.isExpand() && node.getChildren() != null) {
            for (T child : node.getChildren()) {
                add(child);
            }
        }
    }
}
