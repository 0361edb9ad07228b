/*
 * Renders a patrol track as a timeline of entries, each drawn in one of three stacked layouts
 * chosen by patrol status. Each branch shows its own layout, hides the other two and fills only
 * that layout's fields. Status "1" shows time and location, "2" adds the reported event type, and
 * "3" adds the vehicle id.
 */
package com.tortetix.lp.module.roadpay.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortetix.lp.R;
import com.tortetix.lp.module.roadpay.bean.DetailssBean;

import java.util.List;

public class XunchadetrailsAdapter extends BaseQuickAdapter<DetailssBean.DataBean.TosInspectionLocusEntityListBean, BaseViewHolder> {
    public XunchadetrailsAdapter(int layoutResId, List<DetailssBean.DataBean.TosInspectionLocusEntityListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DetailssBean.DataBean.TosInspectionLocusEntityListBean item) {
        // getPatrolStatus must not be null; a status other than "1", "2" or "3" leaves all three
        // layouts as the reused row had them.
        if (item.getPatrolStatus().equals("1")){
            holder.setText(R.id.tv_time,""+item.getCurTime());
            // "12.345" gives "K12+345", while a pile with no dot is shown whole after "K".
            String[] pileParts = item.getPile().split("\\.");
            holder.setText(R.id.roadCode,"上报地点:"+item.getRoadName()+"K"+
                    (pileParts.length > 1 ? pileParts[0]+"+"+pileParts[1] : pileParts[0]));

            holder.findView(R.id.start_K1).setVisibility(View.VISIBLE);
            holder.findView(R.id.start_K2).setVisibility(View.GONE);
            holder.findView(R.id.start_K3).setVisibility(View.GONE);
        }else if(item.getPatrolStatus().equals("2")){
            // A null road name shows a padded empty location and skips the pile, so getPile is not
            // read in that case.
            if (item.getRoadName()==null){
                holder.setText(R.id.roadCode2,"上报地点:         ");
                holder.setText(R.id.roadName2,"");
                holder.findView(R.id.start_K2).setVisibility(View.VISIBLE);
                holder.findView(R.id.start_K1).setVisibility(View.GONE);
                holder.findView(R.id.start_K3).setVisibility(View.GONE);
                holder.setText(R.id.tv_time2,""+item.getCurTime());

            }else {
                holder.setText(R.id.roadCode2,"上报地点:"+item.getRoadName());
                // Here the road name and the "K" pile go to separate views, unlike status 1, where
                // both share roadCode.
                String[] pileParts = item.getPile().split("\\.");
                holder.setText(R.id.roadName2,"K"+
                        (pileParts.length > 1 ? pileParts[0]+"+"+pileParts[1] : pileParts[0]));
                holder.findView(R.id.start_K2).setVisibility(View.VISIBLE);
                holder.findView(R.id.start_K1).setVisibility(View.GONE);
                holder.findView(R.id.start_K3).setVisibility(View.GONE);
                holder.setText(R.id.tv_time2,""+item.getCurTime());

            }

            // Set in both sub-branches, e.g. event type name "拥堵" gives "上报了一起拥堵事件".
            holder.setText(R.id.opername2,"上报了一起"+item.getEvtTypeName()+"事件");

        }else if(item.getPatrolStatus().equals("3")){


            holder.findView(R.id.start_K1).setVisibility(View.GONE);
            holder.findView(R.id.start_K2).setVisibility(View.GONE);
            holder.findView(R.id.start_K3).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_time3,""+item.getCurTime());
            String[] pileParts = item.getPile().split("\\.");
            // The formatted pile is used twice, once inside the location line and once on its own
            // in roadName3.
            String pile = pileParts.length > 1 ? pileParts[0]+"+"+pileParts[1] : pileParts[0];
            holder.setText(R.id.roadCode3,"上报地点:"+item.getRoadName()+"K"+pile);

            holder.setText(R.id.roadName3,"K"+pile);

            // The "" prefix turns the vehicle id into text whatever its type.
            holder.setText(R.id.pile3,""+item.getVehicleId());
        }

    }
}
