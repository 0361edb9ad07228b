/*
 * Binds each information board of the device check to a row of the given layout, which must hold
 * tv_status, tv_des and view; the row text joins number with name and road with stake number.
 */
package com.syredor.android.WisdomRoad.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.bean.NewDeviceCheckListInfoBoardBean;

import java.util.List;

/**
 * Rows of the information-board status list: device number and name, position, and a blue (online) or
 * red (offline) mark.
 */
public class DeviceInfoBoardListAdapter extends BaseQuickAdapter<NewDeviceCheckListInfoBoardBean.DataDTO, BaseViewHolder> {
    public DeviceInfoBoardListAdapter(int layoutResId, List<NewDeviceCheckListInfoBoardBean.DataDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewDeviceCheckListInfoBoardBean.DataDTO item) {
        helper.setText(R.id.tv_status, "设备编号：" + item.getDev_no() + " " + item.getDev_name());
        helper.setText(R.id.tv_des, "位置：" + item.getRoad_name() + " " + item.getStake_num());
        // Only the string "1" counts as online; "0", any other value or a null status all take the
        // red branch.
        if ("1".equals(item.getGateway_netstatus())) {
            helper.setBackgroundColor(R.id.view, Color.parseColor("#4481E4"));
        } else {
            helper.setBackgroundColor(R.id.view, Color.parseColor("#E57878"));
        }
    }
}
