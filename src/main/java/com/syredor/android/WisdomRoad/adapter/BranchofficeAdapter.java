/*
 * Feeds a spinner with departments: setData hands in both the context and the list, each row's
 * view shows getDepartmentName, and getItem returns the bean itself for the caller to read. Until
 * setData runs the count is 0, so no row is drawn and the still-empty context is never used.
 */
package com.syredor.android.WisdomRoad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.bean.EventChart;

import java.util.List;

/**
 * Spinner adapter of the branch companies: shows each department's name, gives back its bean.
 */
public class BranchofficeAdapter extends BaseAdapter {

    private Context mcontext;
    private List<EventChart.DeptmentBean> mdata;

    /**
     * Keeps the caller's list by reference and redraws; the context arrives here too, since there
     * is no constructor that takes it.
     */
    public void setData(Context context, List<EventChart.DeptmentBean> data) {
        this.mcontext = context;
        this.mdata = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mdata == null ? 0 : mdata.size();
    }

    @Override
    public EventChart.DeptmentBean getItem(int position) {
        return mdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mcontext).inflate(R.layout.choose_item, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.item_tv)).setText(mdata.get(position).getDepartmentName());
        return view;
    }
}
