/*
 * Binds road-center records to list rows, where each row shows the name, road text, location and
 * contact. A tap on the row opens RoadCenterDetailActivity with the record serialized to JSON, and
 * a tap on the phone text opens the dialer.
 */
package com.syredor.android.WisdomRoad.basic.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.basic.activity.RoadCenterDetailActivity;
import com.tortetix.lp.module.basic.bean.RoadCenterBean;

import java.util.List;

public class RoadCenterAdapter extends BaseQuickAdapter<RoadCenterBean.ItemsDTO, BaseViewHolder> {

    /**
     * Used to start activities; it should be an Activity, since the intents carry no new-task
     * flag.
     */
    private Context context;

    public RoadCenterAdapter(int layoutResId, List<RoadCenterBean.ItemsDTO> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, RoadCenterBean.ItemsDTO bean) {
        // Listeners are set on every bind and replace those of the view's previous item, so a
        // recycled row always acts on its current bean.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("Hy", "itemView onClick");

                Gson gson = new Gson();
                // Written under the json key that RoadCenterDetailActivity parses back into the
                // same type.
                String json = gson.toJson(bean);

                Intent intent = new Intent(context, RoadCenterDetailActivity.class);
                intent.putExtra("json", json);
                context.startActivity(intent);
            }
        });

        holder.setText(R.id.tv_road_center_name, bean.getRoadCenterName());
        holder.setText(R.id.tv_desc, bean.getRoadCode() + bean.getRoadName() + bean.getPileno());
        holder.setText(R.id.tv_location, bean.getRcLocation());
        holder.setText(R.id.tv_contact, bean.getCenterContactName());
        holder.setText(R.id.tv_phone, bean.getCenterContactPhone());
        // The phone text has its own listener, so a tap on it is consumed there and does not also
        // open the detail screen.
        holder.getView(R.id.tv_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("Hy", "getView onClick");
                String centerContactPhone = bean.getCenterContactPhone();
                Intent Intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + centerContactPhone));
                context.startActivity(Intent1);
            }
        });
    }
}
