/*
 * Binds each gantry of the manual inspection list to a row of the given layout, which must hold
 * tv_status, tv_des and view.
 */
package com.syredor.android.WisdomRoad.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.bean.DeviceCheckListGantryBean;

import java.util.List;

/** The gantries of the manual inspection: state and place, the mark blue when normal and red otherwise. */
public class DeviceGantryListAdapter extends BaseQuickAdapter<DeviceCheckListGantryBean.DataDTO, BaseViewHolder> {
    public DeviceGantryListAdapter(int layoutResId, List<DeviceCheckListGantryBean.DataDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceCheckListGantryBean.DataDTO item) {
        helper.setText(R.id.tv_status, "状态：" + item.getDescription());
        helper.setText(R.id.tv_des, "位置：" + item.getDirname() + " " + item.getOpmaStakeNum());
        // Only a description exactly equal to "正常" gives blue; any other text, or null, gives red,
        // since equals is called on the literal.
        helper.setBackgroundColor(R.id.view, Color.parseColor("正常".equals(item.getDescription()) ? "#4481E4" : "#E57878"));
    }
}
