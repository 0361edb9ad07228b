/*
 * Binds gateway device entries to rows. Each row shows the device id and a location made of the
 * road name plus the stake number, and a status view is coloured by network state.
 */
package com.syredor.android.WisdomRoad.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.bean.NewDeviceCheckListGantryBean;

import java.util.List;

public class NewDeviceGantryListAdapter extends BaseQuickAdapter<NewDeviceCheckListGantryBean.DataDTO, BaseViewHolder> {
    public NewDeviceGantryListAdapter(int layoutResId, List<NewDeviceCheckListGantryBean.DataDTO> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, NewDeviceCheckListGantryBean.DataDTO item) {
        helper.setText(R.id.tv_status, "设备编号：" + item.getId());
        helper.setText(R.id.tv_des, "位置：" + item.getOpma_road_name() + " " + item.getStake_num());
        // Only a gateway_netstatus of exactly 1 gives blue #4481E4, and every other value gives
        // red #E57878. Both branches set a colour, so a recycled row never keeps the previous
        // item's colour.
        if (item.getGateway_netstatus() == 1) {
            helper.setBackgroundColor(R.id.view, Color.parseColor("#4481E4"));
        } else {
            helper.setBackgroundColor(R.id.view, Color.parseColor("#E57878"));
        }

    }


}
