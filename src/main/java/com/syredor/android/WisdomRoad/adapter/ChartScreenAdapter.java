/*
 * Shows the months of the chart filter as cells: setData gives the ScreenBean list, and each bound
 * cell takes its text, selected state and colour (white when selected, rgb 51,51,51 otherwise)
 * from its bean. A tap asks the hosting ChartScreenActivity to flip that month, then rebinds the
 * cell.
 */
package com.syredor.android.WisdomRoad.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.activity.ChartScreenActivity;
import com.syredor.android.WisdomRoad.bean.ScreenBean;

import java.util.List;

/**
 * The month cells of the chart filter: a tap toggles the month and tells the filter screen.
 */
public class ChartScreenAdapter extends RecyclerView.Adapter<ChartScreenAdapter.Holder> {
    private final Context mcontext;
    private List<ScreenBean> mdata;

    /**
     * The context must be a ChartScreenActivity, since the click handler casts it to one.
     */
    public ChartScreenAdapter(Context context) {
        this.mcontext = context;
    }

    public void setData(List<ScreenBean> data) {
        this.mdata = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mcontext).inflate(R.layout.item_chartscreen, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ScreenBean bean = mdata.get(position);
        holder.tv.setText(bean.getName());
        holder.tv.setSelected(bean.isselect());
        holder.tv.setTextColor(bean.isselect() ? Color.WHITE : Color.rgb(51, 51, 51));
        holder.tv.setOnClickListener(v -> {
            // Reads the position at tap time, not the bound one, so the right month is toggled
            // even if rows moved since binding.
            int p = holder.getAdapterPosition();
            ((ChartScreenActivity) mcontext).setScreenData(p, !mdata.get(p).isselect());
            // The adapter calls no setter on the bean; the redrawn cell shows whatever state
            // setScreenData left in it.
            notifyItemChanged(p);
        });
    }

    @Override
    public int getItemCount() {
        return mdata == null ? 0 : mdata.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tv;

        Holder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.item_tv);
        }
    }
}
