/*
 * Binds each point of a road center to a row, showing only the point's name in
 * tv_clear_station_name.
 */
package com.tortetix.lp.module.basic.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortetix.lp.R;
import com.tortetix.lp.module.basic.bean.RoadCenterBean;

import java.util.List;

public class RoadCenterDetailAdapter extends BaseQuickAdapter<RoadCenterBean.ItemsDTO.PointsDTO, BaseViewHolder> {
    /**
     * The caller keeps the same list reference. The detail screen refills that list and calls
     * notifyDataSetChanged to refresh the rows.
     */
    public RoadCenterDetailAdapter(int layoutResId, List<RoadCenterBean.ItemsDTO.PointsDTO> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, RoadCenterBean.ItemsDTO.PointsDTO bean) {

        helper.setText(R.id.tv_clear_station_name, bean.getName());
    }

}
