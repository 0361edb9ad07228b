/*
 * Binds check-event records to approval list rows: status text from DataServer, id, exploration
 * time, case type name and a location line, with a fixed action label.
 */
package com.tortetix.lp.module.roadpay.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortetix.lp.R;
import com.tortetix.lp.core.util.DataServer;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.module.lpcase.bean.CheckEventListBean;

import java.util.List;

public class ApprovalAdapter extends BaseQuickAdapter<CheckEventListBean.DataDTO.ListDTO, BaseViewHolder> {
    /**
     * The layout id comes from the caller, so that layout must contain every view id set in
     * convert.
     */
    public ApprovalAdapter(int layoutResId, List<CheckEventListBean.DataDTO.ListDTO> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder holder, CheckEventListBean.DataDTO.ListDTO item) {
        holder.setText(R.id.tv_status, DataServer.getApprovalStatus(item.getStatus()));

        holder.setText(R.id.tv_number,"编号："+item.getId());

        holder.setText(R.id.tv_time, item.getExplorationTime());

        holder.setText(R.id.tv_type,"事案类型："+item.getLpTypeName());

        // A road code of "-1" wins over any name fields; a null or empty code falls through to the
        // joined location text.
        if(!TextUtil.isEmpty(item.getLocationRoadCode()) && item.getLocationRoadCode().equals("-1")){   //路况地址不存在
            holder.setText(R.id.tv_des,"位置："+"暂无");
        }else{
            // Road name, direction name and direction code each pass through isEmptyConvert and
            // are separated by single spaces.
            holder.setText(R.id.tv_des,"位置："+ TextUtil.isEmptyConvert(item.getLocationRoadName())+" "+ TextUtil.isEmptyConvert(item.getDirName())+" "+ TextUtil.isEmptyConvert(item.getLocationDirCode()));

        }

        holder.setText(R.id.tv_deal, "去处理");
    }

}
