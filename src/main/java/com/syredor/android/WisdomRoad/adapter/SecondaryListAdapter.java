/*
 * Flattens groups and their sub-items into one RecyclerView list, with expanded holding one open
 * flag per entry of trees. locate maps any position back to a group and sub index, and the view
 * type, binding and both click handlers rely on it, while getItemCount adds the sub-items of open
 * groups only.
 */
package com.syredor.android.WisdomRoad.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A two-level RecyclerView list: groups, each of which a tap opens or closes to show its sub-items.
 * Subclasses make and bind the two kinds of rows and hear the taps.
 */
public abstract class SecondaryListAdapter<GVH extends RecyclerView.ViewHolder, SVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two view types: a group's own row, or one of its sub-item rows.
     */
    private static final int GROUP = 0, SUB = 1;
    private List<? extends DataTree<?, ?>> trees = new ArrayList<>();
    private final List<Boolean> expanded = new ArrayList<>();

    public abstract RecyclerView.ViewHolder groupItemViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder subItemViewHolder(ViewGroup parent);

    public abstract void onGroupItemBindViewHolder(RecyclerView.ViewHolder vh, int groupIndex);

    public abstract void onSubItemBindViewHolder(RecyclerView.ViewHolder vh, int groupIndex, int subIndex);

    /** a group was tapped; isExpand: it was open (and closes now) */
    public abstract void onGroupItemClick(Boolean isExpand, GVH vh, int groupIndex);

    public abstract void onSubItemClick(SVH vh, int groupIndex, int subIndex);

    /** shows new groups, all closed */
    public void notifyNewData(List<? extends DataTree<?, ?>> data) {
        // Keeps the given list itself, or an empty one for null, and rebuilds expanded so that it
        // has one closed flag per group.
        trees = data == null ? new ArrayList<>() : data;
        expanded.clear();
        for (int i = 0; i < trees.size(); i++) {
            expanded.add(false);
        }
        notifyDataSetChanged();
    }

    /** {group, sub} of a list position; sub -1 for the group's own row */
    private int[] locate(int position) {
        // Walks the groups, each taking one row plus its sub-items when open. Example: groups with
        // 2 (open), 3 (closed) and 1 sub-items give row 0 group 0, rows 1 and 2 its subs, row 3
        // group 1 and row 4 group 2; for position 3, p goes 3, then 2 after group 0's row, then 0
        // after its 2 subs, so {1, -1} is returned.
        int p = position;
        for (int g = 0; g < trees.size(); g++) {
            if (p == 0) {
                return new int[]{g, -1};
            }
            p--;
            int subs = expanded.get(g) ? trees.get(g).getSubItems().size() : 0;
            if (p < subs) {
                return new int[]{g, p};
            }
            p -= subs;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemCount() {
        int n = trees.size();
        for (int g = 0; g < trees.size(); g++) {
            if (expanded.get(g)) {
                n += trees.get(g).getSubItems().size();
            }
        }
        return n;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? GROUP : SUB;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == GROUP ? groupItemViewHolder(parent) : subItemViewHolder(parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final int[] at = locate(position);
        if (at[1] < 0) {
            onGroupItemBindViewHolder(holder, at[0]);
            holder.itemView.setOnClickListener(v -> {
                // Positions are looked up at tap time, because opening another group shifts rows.
                // onGroupItemClick sees the old state before it is flipped, and the full redraw
                // follows because rows are added or removed.
                int g = locate(holder.getAdapterPosition())[0];
                boolean open = expanded.get(g);
                onGroupItemClick(open, (GVH) holder, g);
                expanded.set(g, !open);
                notifyDataSetChanged();
            });
        } else {
            onSubItemBindViewHolder(holder, at[0], at[1]);
            holder.itemView.setOnClickListener(v -> {
                int[] now = locate(holder.getAdapterPosition());
                onSubItemClick((SVH) holder, now[0], now[1]);
            });
        }
    }
}
