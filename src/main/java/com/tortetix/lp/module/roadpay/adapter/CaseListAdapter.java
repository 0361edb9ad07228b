/*
 * Binds case records to list rows much like the approval list. The status text comes from
 * DataServer.getCaseStatus, and the action label is chosen from the numeric status.
 */
package com.tortetix.lp.module.roadpay.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortetix.lp.R;
import com.tortetix.lp.core.util.DataServer;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.module.roadpay.bean.CaseListBean;

import java.util.List;

public class CaseListAdapter extends BaseQuickAdapter<CaseListBean.DataDTO.ListDTO, BaseViewHolder> {
    /**
     * The caller supplies the layout, which must hold tv_status, tv_number, tv_time, tv_type,
     * tv_des and tv_deal.
     */
    public CaseListAdapter(int layoutResId, List<CaseListBean.DataDTO.ListDTO> data) {
        super(layoutResId, data);

    }
    @Override
    protected void convert(BaseViewHolder holder, CaseListBean.DataDTO.ListDTO item) {
        holder.setText(R.id.tv_status, DataServer.getCaseStatus(item.getStatus()));

        holder.setText(R.id.tv_number,"编号："+item.getId());

        holder.setText(R.id.tv_time, item.getExplorationTime());

        holder.setText(R.id.tv_type,"事案类型："+item.getLpTypeName());

        // A missing road code skips this branch, so empty name fields still produce the spaced
        // location string below.
        if(!TextUtil.isEmpty(item.getLocationRoadCode()) && item.getLocationRoadCode().equals("-1")){   //路况地址不存在
            holder.setText(R.id.tv_des,"位置："+"暂无");
        }else{
            holder.setText(R.id.tv_des,"位置："+ TextUtil.isEmptyConvert(item.getLocationRoadName())+" "+ TextUtil.isEmptyConvert(item.getDirName())+" "+ TextUtil.isEmptyConvert(item.getLocationDirCode()));

        }


        // Statuses 6 and 7 both show "查看详情"; every other status, including 0 or unknown values,
        // shows "去处理".
        if(item.getStatus()==6){
            holder.setText(R.id.tv_deal, "查看详情");
        }else if(item.getStatus()==7){
            holder.setText(R.id.tv_deal, "查看详情");
        }else{
            holder.setText(R.id.tv_deal, "去处理");
        }

    }

}
