/*
 * Lists the road works of one calendar day: the screen passes each day's list to setData, getView
 * fills four text fields of item_road_curing per row, and a tap on a row starts
 * RoadRouteMapActivity with the row's getArry value under the extra "bean". The adapter owns its
 * own row list, so only setData changes what is shown.
 */
package com.syredor.android.WisdomRoad.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.activity.RoadRouteMapActivity;
import com.syredor.android.WisdomRoad.bean.RoadCuringList;

import java.util.ArrayList;
import java.util.List;

/**
 * The road works (maintenance) of the day picked in the calendar of RoadCuringActivity; a row opens its section
 * on the map.
 */
public class CalendarListAdapter extends BaseAdapter {
    private final Context context;
    private final List<RoadCuringList.RoadListBean> data = new ArrayList<>();

    public CalendarListAdapter(Context context) {
        this.context = context;
    }

    /** replaces the rows (null: none) */
    public void setData(List<RoadCuringList.RoadListBean> list) {
        // Copies the elements into the adapter's own list, so later edits to the caller's list
        // stay off screen until setData is called again.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public RoadCuringList.RoadListBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_road_curing, parent, false);
        }
        RoadCuringList.RoadListBean bean = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_road)).setText(bean.getRoadName() + " " + bean.getPileNo());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(bean.getContent());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.getStartDate() + " 至 " + bean.getEndDate());
        ((TextView) convertView.findViewById(R.id.tv_dept)).setText(bean.getDeptName());
        // The listener is set on every bind because a recycled view keeps its old one; the lambda
        // captures this position's bean, so a reused view opens the row it now shows.
        convertView.setOnClickListener(v -> context.startActivity(new Intent(context, RoadRouteMapActivity.class)
                .putExtra("bean", bean.getArry())));
        return convertView;
    }
}
