/*
 * Binds early-warning records to rows of the AI list layout. Each row shows the event name,
 * occurrence time, a location line and the event type, with the direction code turned into a
 * Chinese label.
 */
package com.tortetix.lp.module.roadpay.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortetix.lp.R;
import com.tortetix.lp.module.roadpay.bean.EarlyWarningListBean;

import java.util.List;

public class AiListAdapter extends BaseQuickAdapter<EarlyWarningListBean.DataDTO, BaseViewHolder> {
    public AiListAdapter(List<EarlyWarningListBean.DataDTO> list) {
        super(R.layout.adapter_ai_list, list);
    }
    @Override
    protected void convert(BaseViewHolder holder, EarlyWarningListBean.DataDTO item) {
        holder.setText(R.id.tv_status,item.getEventName());

        holder.setText(R.id.tv_time, item.getOccurTime());

        // Stays empty for a null, empty or unknown direction code, so the location line then ends
        // at the stake number.
        String directionStr="";

        if(!TextUtils.isEmpty(item.getDirection())){
            switch (item.getDirection()){
                case "1":
                    directionStr="上行";
                    break;
                case "2":
                    directionStr="下行";
                    break;
                case "3":
                    directionStr="上下行";
                    break;
            }
        }

        // The parts are joined without separators, e.g. road "G1", stake "K12+300" and direction
        // "2" give "位置：G1K12+300下行".
        holder.setText(R.id.tv_des, "位置："+item.getRoadName()+item.getStakeNumber()+directionStr);

        holder.setText(R.id.tv_type,"类型："+item.getEventType());

    }
}
