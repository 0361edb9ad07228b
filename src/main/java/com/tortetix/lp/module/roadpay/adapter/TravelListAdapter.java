/*
 * Binds travel-control records to rows: start time, a closure or restriction tag, a reason button,
 * and location fields whose layout depends on the control facility code.
 */
package com.tortetix.lp.module.roadpay.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortetix.lp.R;
import com.tortetix.lp.module.lpcase.bean.TravelBean;

import java.util.List;

public class TravelListAdapter extends BaseQuickAdapter<TravelBean.DataBean.ListBean.RecordsBean, BaseViewHolder> {
    public TravelListAdapter(int layoutResId, List<TravelBean.DataBean.ListBean.RecordsBean> data) {
        // The layout is caller-supplied and must contain travel_time, fengbi, tv_deal, tv_status,
        // tv_number and tv_des.
        super(layoutResId, data);

    }
    @Override
    protected void convert(BaseViewHolder holder, TravelBean.DataBean.ListBean.RecordsBean item) {
        holder.setText(R.id.travel_time,item.getEventStartTime());
        // "封闭" is checked first, so a name containing both words is tagged as closed; a name with
        // neither leaves fengbi unchanged.
        if (item.getControlTypeOutName().contains("封闭")){
            holder.setText(R.id.fengbi,"封闭");
        }else if(item.getControlTypeOutName().toString().contains("限行")){
            holder.setText(R.id.fengbi,"限行");
        }

        // A reason containing "无" hides the button with INVISIBLE; the other branch
        // makes it visible again for a reused row.
        if (item.getReasonType().contains("无")){
            holder.findView(R.id.tv_deal).setVisibility(View.INVISIBLE);
        }else {
            holder.findView(R.id.tv_deal).setVisibility(View.VISIBLE);
            // The button text is the reason type itself.
            holder.setText(R.id.tv_deal, "" + item.getReasonType());

        }

        // Code 26301 is the only case that shows tv_number, filling it with the direction and
        // putting the road name and start pile in the other fields. 26302 and 26304 show the
        // station with road name plus direction, and 26303 shows the station with the direction
        // alone. Any other code leaves these three views as the reused row had them.
        switch (item.getControlFacilitiesCode()) {
            case "26301":
                holder.setText(R.id.tv_status,item.getRoadName());
                holder.findView(R.id.tv_number).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_number,"方向："+item.getDirection());
                holder.setText(R.id.tv_des,"桩号："+item.getStartPileNo());
                break;
            case "26302":
                //封闭限制出口 入口
                holder.setText(R.id.tv_status,item.getStationName());
                holder.findView(R.id.tv_number).setVisibility(View.INVISIBLE);
                holder.setText(R.id.tv_des,item.getRoadName()+item.getDirection());
                break;
            case "26303":
                holder.setText(R.id.tv_status,item.getStationName());
                holder.findView(R.id.tv_number).setVisibility(View.INVISIBLE);
                holder.setText(R.id.tv_des,item.getDirection());
                break;
            case "26304":
                holder.setText(R.id.tv_status,item.getStationName());
                holder.findView(R.id.tv_number).setVisibility(View.INVISIBLE);
                holder.setText(R.id.tv_des,item.getRoadName()+item.getDirection());
                break;

        }

    }

}
