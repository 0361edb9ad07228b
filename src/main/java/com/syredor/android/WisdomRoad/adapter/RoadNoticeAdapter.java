/*
 * Adapter for a RecyclerView of road notice rows. setData stores a context and an EventNoticeBean
 * list together and refreshes the whole view. The row count follows the list size, and each row is
 * inflated from item_roadnotice with the stored context.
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
import com.syredor.android.WisdomRoad.bean.EventNoticeBean;

import java.util.List;

/**
 * 事件处理跳转--路况公告
 */
public class RoadNoticeAdapter extends RecyclerView.Adapter<RoadNoticeAdapter.ViewHolder> {
    private Context mcontext;
    private List<EventNoticeBean> mdatas;

    /**
     * The context and the data arrive together here. onCreateViewHolder inflates with mcontext, so
     * a non-null context must be passed whenever the list is non-empty.
     */
    public void setData(Context context, List<EventNoticeBean> datas) {
        this.mcontext = context;
        this.mdatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public RoadNoticeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context saved by setData instead of the parent's context, so rows take
        // whatever theme that context carries.
        return new ViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_roadnotice, parent, false));
    }

    @Override
    public void onBindViewHolder(RoadNoticeAdapter.ViewHolder holder, int position) {
        // 点击事件，根据需求自行修改和添加
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    @Override
    public int getItemCount() {
        // mdatas stays null until setData runs, and that counts as no rows.
        if (mdatas == null) return 0;
        return mdatas.size();
    }

    /**
     * Caches the row's image and three text views, found by id when the row is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView roadnotice_iv;
        private final TextView roadnotice_title;
        private final TextView roadnotice_context;
        private final TextView roadnotice_state;

        public ViewHolder(View itemView) {
            super(itemView);
            roadnotice_iv = itemView.findViewById(R.id.roadnotice_iv);
            roadnotice_title = itemView.findViewById(R.id.roadnotice_title);
            roadnotice_context = itemView.findViewById(R.id.roadnotice_context);
            roadnotice_state = itemView.findViewById(R.id.roadnotice_state);
        }
    }
}
