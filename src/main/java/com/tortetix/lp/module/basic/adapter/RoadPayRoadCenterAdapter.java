/*
 * Binds each road center to a list row showing its name, a road description, its location, the
 * contact name and the contact phone.
 */
package com.tortetix.lp.module.basic.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortetix.lp.R;
import com.tortetix.lp.module.basic.bean.RoadCenterBean;

import java.util.List;

public class RoadPayRoadCenterAdapter extends BaseQuickAdapter<RoadCenterBean.ItemsDTO, BaseViewHolder> {
    public RoadPayRoadCenterAdapter(int layoutResId, List<RoadCenterBean.ItemsDTO> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, RoadCenterBean.ItemsDTO bean) {
        helper.setText(R.id.tv_road_center_name, bean.getRoadCenterName());
        // Joins code, name and pile number with no separator, the same format as the detail
        // screen. For example, "G4", "Main" and "K12" become "G4MainK12".
        helper.setText(R.id.tv_desc, bean.getRoadCode() + bean.getRoadName() + bean.getPileno());
        helper.setText(R.id.tv_location, bean.getRcLocation());
        helper.setText(R.id.tv_contact, bean.getCenterContactName());
        helper.setText(R.id.tv_phone, bean.getCenterContactPhone());
    }

}
