/*
 * Shows a two-level expandable list in which each group row displays a label and each child row
 * displays one string from that group, both read from dts by group index and sub index. The class
 * supplies SecondaryListAdapter with row factories, bind callbacks and click callbacks. setData
 * replaces dts and passes the same list to notifyNewData, so the indices handed to the bind
 * methods point into the list this adapter reads. A group click swaps the arrow drawable according
 * to the expand state it is given.
 */
package com.syredor.android.WisdomRoad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syredor.android.WisdomRoad.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源清单
 */

public class EventResouceAdapter extends SecondaryListAdapter<EventResouceAdapter.GroupItemViewHolder, EventResouceAdapter.SubItemViewHolder> {
    private Context context;
    /**
     * Starts empty rather than null. For each DataTree, the group item is the group row text and
     * its sub-item list holds the child row texts.
     */
    private List<DataTree<String, String>> dts = new ArrayList<>();

    public EventResouceAdapter(Context context) {
        this.context = context;
    }

    /**
     * The parameter is a raw List, so element types are not checked here. Entries must be
     * DataTree<String, String>, or the bind methods fail with ClassCastException when they read
     * them.
     */
    public void setData(List dts) {
        this.dts = dts;
        notifyNewData(dts);
    }

    @Override
    public RecyclerView.ViewHolder groupItemViewHolder(ViewGroup parent) {
        return new GroupItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eventresoucegroup, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder subItemViewHolder(ViewGroup parent) {
        return new SubItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eventresoucesub, parent, false));
    }

    @Override
    public void onGroupItemBindViewHolder(RecyclerView.ViewHolder vh, int groupIndex) {
        GroupItemViewHolder groupItemViewHolder = (GroupItemViewHolder) vh;
        // groupIndex selects the DataTree, and its group item becomes the row label.
        groupItemViewHolder.group_resouce_name.setText(dts.get(groupIndex).getGroupItem());
    }

    @Override
    public void onSubItemBindViewHolder(RecyclerView.ViewHolder vh, int groupIndex, int subIndex) {
        SubItemViewHolder subItemViewHolder = (SubItemViewHolder) vh;
        // The child text is the subIndex-th entry in the sub-item list of the group at groupIndex.
        subItemViewHolder.sub_resouc_name.setText(dts.get(groupIndex).getSubItems().get(subIndex));
    }

    @Override
    public void onSubItemClick(SubItemViewHolder vh, int groupIndex, int subIndex) {
        // 点击了子项

    }

    @Override
    public void onGroupItemClick(Boolean isExpand, GroupItemViewHolder vh, int groupIndex) {
        // When isExpand is true the arrow shows sort_right, and when it is false it shows
        // sort_down. The image follows only the state passed in by the caller.
        if (isExpand) {
            // 展开状态
            vh.group_resouce_img.setBackgroundResource(R.drawable.sort_right);
        } else {
            // 合拢状态
            vh.group_resouce_img.setBackgroundResource(R.drawable.sort_down);
        }
    }

    /**
     * Holds the group row's label and arrow views, looked up once when the row is inflated.
     */
    public static class GroupItemViewHolder extends RecyclerView.ViewHolder {
        TextView group_resouce_name;
        ImageView group_resouce_img;

        public GroupItemViewHolder(View itemView) {
            super(itemView);
            group_resouce_name = itemView.findViewById(R.id.group_resouce_name);
            group_resouce_img = itemView.findViewById(R.id.group_resouce_img);
        }
    }

    /**
     * Holds the child row's views, looked up once when the row is inflated.
     */
    public static class SubItemViewHolder extends RecyclerView.ViewHolder {
        TextView sub_resouc_name;
        TextView sub_num;

        public SubItemViewHolder(View itemView) {
            super(itemView);
            sub_resouc_name = itemView.findViewById(R.id.sub_resouc_name);
            sub_num = itemView.findViewById(R.id.sub_num);
        }
    }
}
