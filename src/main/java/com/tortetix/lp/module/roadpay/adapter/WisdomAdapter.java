/*
 * Binds dispatch-clearance events to list rows with the event title, start date and type. A
 * location line follows, worded by whether a direction or start pile is present.
 */
package com.tortetix.lp.module.roadpay.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortetix.lp.R;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.module.lpcase.bean.DispatchClearBean;

import java.util.List;

public class WisdomAdapter extends BaseQuickAdapter<DispatchClearBean.DataDTO, BaseViewHolder> {
    private Context mContext;
    /**
     * The layout must contain tvStatus, tvTime, tvEvent, tvRoadAndDirection and tvPile.
     */
    public WisdomAdapter(int layoutResId, List<DispatchClearBean.DataDTO> data ,Context context) {
        super(layoutResId, data);
        mContext = context;
    }
    @Override
    protected void convert(BaseViewHolder holder, DispatchClearBean.DataDTO item) {
        holder.setText(R.id.tvStatus,item.getEventTitle());
        holder.setText(R.id.tvTime,item.getStartDate());
        holder.setText(R.id.tvEvent,item.getEventType());
        // Only when both direction and start pile are empty is the row treated as an interchange,
        // labelled "立交：" with the event title; an empty title then leaves the road line unset.
        if(TextUtil.isEmpty(item.getDirection()) && TextUtil.isEmpty(item.getStartPileNo())){
            if(!TextUtil.isEmpty(item.getEventTitle())){
                holder.setText(R.id.tvRoadAndDirection,"立交："+item.getEventTitle());
            }
        }else {
            // Reached when either field is present, e.g. expressway "G4" and direction "南" give
            // "方向：G4南".
            holder.setText(R.id.tvRoadAndDirection,"方向："+item.getExpresswayName()+item.getDirection());
            // tvPile is written only when a pile exists, so without one it keeps its earlier text.
            if(!TextUtil.isEmpty(item.getStartPileNo())){
                holder.setText(R.id.tvPile,"桩号："+item.getStartPileNo());
            }
        }
    }

    private String getState(String state) {
        String stateName = "";
        switch (state) {
            case "0":
                stateName = "未确认";
                break;
            case "1":
                stateName = "处理中";
                break;
            case "2":
                stateName = "已完成";
                break;
            case "3":
                stateName = "已总结";
                break;
            case "4":
                stateName = "申请解除";
                break;
            default:
                break;
        }
        return stateName;
    }
}
