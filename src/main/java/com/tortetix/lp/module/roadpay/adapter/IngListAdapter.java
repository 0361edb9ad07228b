/*
 * Lists ongoing patrol records with organisation, user name, plate number and start time, and
 * marks rows where the current user is the one patrolling. The role and user id are read from
 * NewUserInfoManager once, in the constructor, so a login change during the adapter's life is not
 * picked up.
 */
package com.tortetix.lp.module.roadpay.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortetix.lp.R;
import com.tortetix.lp.module.roadpay.bean.RecordBean;
import com.utils.NewUserInfoManager;

import java.util.List;

public class IngListAdapter extends BaseQuickAdapter<RecordBean.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * A non-empty role switches the organisation line to the "code name-name" form.
     */
    private final String role;
    String userId;
    public IngListAdapter(List<RecordBean.DataBean.RecordsBean> list, Activity mActivity) {
        super(R.layout.adapter_ing_list, list);
        this.role = NewUserInfoManager.getRole(mActivity);
        // Compared with each record's user id to decide whether the my_ing marker shows.
        this.userId = NewUserInfoManager.getUserId(mActivity);
    }
    @Override
    protected void convert(BaseViewHolder holder, RecordBean.DataBean.RecordsBean item) {
        if(!TextUtils.isEmpty(role)){
            holder.setText(R.id.tv_des,item.getOrgCodeName()+"-"+item.getOrgName());

        }else {
            holder.setText(R.id.tv_des,item.getOrgName());

        }
        holder.setText(R.id.tv_status,item.getUserName());
        holder.setText(R.id.tv_number,item.getPlateNumber());

        holder.setText(R.id.tv_time,item.getStartTime());

        // With no patrol status, and with any status other than "1", my_ing is not touched and
        // keeps whatever a recycled row set.
        if(TextUtils.isEmpty(item.getPatrolStatus())){
            return;
        }

        if(item.getPatrolStatus().equals("1")){

            if(TextUtils.isEmpty(item.getUserId())){
                holder.setVisible(R.id.my_ing,false);
            }else {
                // The marker shows only when both ids are present and equal; an empty record user
                // id hides it.
                if(item.getUserId().equals(userId)){//是自己在巡逻
                    holder.setVisible(R.id.my_ing,true);
                }else {
                    holder.setVisible(R.id.my_ing,false);
                }
            }


        }

    }
}
