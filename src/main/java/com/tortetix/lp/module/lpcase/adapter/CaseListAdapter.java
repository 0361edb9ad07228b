/*
 * Binds each case to a list row, filling in status text from DataServer, the id, exploration time,
 * type name, a location line, a flag icon and an action label.
 */
package com.tortetix.lp.module.lpcase.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortetix.lp.R;
import com.tortetix.lp.core.util.DataServer;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.module.roadpay.bean.CaseListBean;

import java.util.List;

public class CaseListAdapter extends BaseQuickAdapter<CaseListBean.DataDTO.ListDTO, BaseViewHolder> {
    public CaseListAdapter(int layoutId, List<CaseListBean.DataDTO.ListDTO> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CaseListBean.DataDTO.ListDTO bean) {
        holder.setText(R.id.tv_status, DataServer.getCaseStatus(bean.getStatus()));
        holder.setText(R.id.tv_number, "编号：" + bean.getId());
        holder.setText(R.id.tv_time, bean.getExplorationTime());
        holder.setText(R.id.tv_type, "事案类型：" + bean.getLpTypeName());
        // A road code of exactly "-1" shows a no-location label, and the emptiness check runs
        // before equals. Any other code, including an empty one, builds the location from road
        // name, direction name and direction code separated by spaces.
        if (!TextUtil.isEmpty(bean.getLocationRoadCode()) && bean.getLocationRoadCode().equals("-1")) {
            holder.setText(R.id.tv_des, "位置：暂无");
        } else {
            holder.setText(R.id.tv_des, "位置：" + TextUtil.isEmptyConvert(bean.getLocationRoadName()) + " " + TextUtil.isEmptyConvert(bean.getDirName()) + " " + TextUtil.isEmptyConvert(bean.getLocationDirCode()));
        }
        // setGone(id, false) shows the flag, so only status 0 rows display it.
        if (bean.getStatus() == 0) {
            holder.setGone(R.id.ivCaseFlag, false);
        } else {
            holder.setGone(R.id.ivCaseFlag, true);
        }

        // Statuses 6 and 7 get a view-details label; every other status gets a go-handle label.
        if (bean.getStatus() == 6) {
            holder.setText(R.id.tv_deal, "查看详情");
        } else if (bean.getStatus() == 7) {
            holder.setText(R.id.tv_deal, "查看详情");
        } else {
            holder.setText(R.id.tv_deal, "去处理");
        }
    }

}
