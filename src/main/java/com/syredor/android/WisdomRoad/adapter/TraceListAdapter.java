/*
 * Supplies item_trace2 rows for a list of schedule entries, caching each row's two text views in a
 * ViewHolder stored as the view's tag. The row count and items come straight from the list given
 * to the constructor. getItemViewType marks the last entry with TYPE_TOP and every other entry
 * with TYPE_NORMAL.
 */
package com.syredor.android.WisdomRoad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.bean.EventInfoBean;

import java.util.ArrayList;
import java.util.List;

public class TraceListAdapter extends BaseAdapter{
    private Context context;

    /**
     * The constructor replaces this initial empty list, and getCount calls size on it, so the list
     * passed in must not be null.
     */
    private List<EventInfoBean.ScheduleBean> traceList = new ArrayList<>(1);
    public TraceListAdapter(Context context, List<EventInfoBean.ScheduleBean> traceList) {
        this.context = context;
        this.traceList = traceList;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return traceList.size();
    }

    @Override
    public Object getItem(int position) {
        return traceList.get(position);
    }

    private final static int TYPE_TOP = 0;
    private final static int TYPE_NORMAL = 1;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The text views are looked up once per inflated row; recycled rows get their holder back
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_trace2, parent, false);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_content = convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }
    @Override
    public int getItemViewType(int position){
       // Example: with 3 entries, position 2 is TYPE_TOP and positions 0 and 1 are TYPE_NORMAL.
       return position == traceList.size() - 1 ? TYPE_TOP : TYPE_NORMAL;
    }
    static class ViewHolder {
        public TextView tv_name;
        public TextView tv_content;
    }

}
