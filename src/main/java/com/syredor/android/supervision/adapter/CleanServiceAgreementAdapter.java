/*
 * Renders a service-agreement row with its title, the two party names, a formatted start–end
 * period and a status pill. The pill's label and background tint depend on the numeric status. The
 * Activity passed to the constructor is kept only to resolve colour resources, so it must be
 * non-null before any row with status -1 or 1 is bound.
 */
package com.syredor.android.supervision.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.utils.QUtils;
import com.syredor.android.supervision.bean.ServiceAgreementListBean;

import java.util.List;

public class CleanServiceAgreementAdapter extends BaseQuickAdapter<ServiceAgreementListBean.QzServiceAgreementEntityListDTO.ListDTO, BaseViewHolder> implements UpFetchModule, LoadMoreModule {
    Activity activity;

    public CleanServiceAgreementAdapter(List<ServiceAgreementListBean.QzServiceAgreementEntityListDTO.ListDTO> list, Activity activity) {
        super(R.layout.item_clean_agreement, list);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ServiceAgreementListBean.QzServiceAgreementEntityListDTO.ListDTO bean) {
        baseViewHolder.setText(R.id.name, bean.getName());
        baseViewHolder.setText(R.id.cooperateOrganName, "甲方：" + bean.getCooperateOrganName());
        baseViewHolder.setText(R.id.serviceOrganName, "乙方：" + bean.getServiceOrganName());
        // Both bounds go through the shared QUtils formatter and are joined as "start - end".
        baseViewHolder.setText(cn.jzvd.R.id.time, "起止时间：" + QUtils.getInstance().getTimeFormat(bean.getStartTime()) + " - " + QUtils.getInstance().getTimeFormat(bean.getEndTime()));
        MaterialButton status = baseViewHolder.getView(R.id.status);
        // The label is cleared first, so a recycled pill shows no text when the status is outside
        // -1, 0 and 1, since no case handles those values.
        status.setText("");
        switch (bean.getStatus()) {
            case -1:
                status.setText("已失效");
                ColorStateList red = ColorStateList.valueOf(activity.getColor(com.tortetix.lp.R.color.red_990000));
                status.setBackgroundTintList(red);
                break;
            case 0:
                status.setText("快到期");
                // This tint is parsed from a literal hex string rather than a colour resource, so
                // it is the only case that does not touch the Activity.
                ColorStateList yellow = ColorStateList.valueOf(Color.parseColor("#ffa500"));
                status.setBackgroundTintList(yellow);
                break;
            case 1:
                status.setText("生效中");
                ColorStateList green = ColorStateList.valueOf(activity.getColor(R.color.blue_4481e4));
                status.setBackgroundTintList(green);
                break;
        }
    }

}
