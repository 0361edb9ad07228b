/*
 * Binds each point of a road-center record to one row that shows only the point's name in
 * tv_clear_station_name; RoadCenterDetailActivity supplies the list.
 */
package com.syredor.android.WisdomRoad.basic.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syredor.android.WisdomRoad.R;
import com.tortetix.lp.module.basic.bean.RoadCenterBean;

import java.util.List;

public class RoadCenterDetailAdapter extends BaseQuickAdapter<RoadCenterBean.ItemsDTO.PointsDTO, BaseViewHolder> {

    public RoadCenterDetailAdapter(int layoutResId, List<RoadCenterBean.ItemsDTO.PointsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RoadCenterBean.ItemsDTO.PointsDTO bean) {
        holder.setText(R.id.tv_clear_station_name, bean.getName());
    }
}
