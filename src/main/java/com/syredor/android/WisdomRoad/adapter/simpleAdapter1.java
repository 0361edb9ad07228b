/*
 * Binds each person entry to a gridview_item cell through BaseQuickAdapter, showing the name and
 * picking the cell's background from the entry's isButton flag.
 */
package com.syredor.android.WisdomRoad.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortetix.lp.module.roadpay.bean.XunPeopleBean;
import com.syredor.android.WisdomRoad.R;

import java.util.List;

public class simpleAdapter1 extends BaseQuickAdapter<XunPeopleBean.DataBean, BaseViewHolder> {
    public simpleAdapter1(List<XunPeopleBean.DataBean> data) {
        super(R.layout.gridview_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XunPeopleBean.DataBean item) {
        helper.setText(R.id.text,item.getName());
        // Flagged entries get an opaque light blue (211, 234, 255) and all others an opaque light
        // grey (245, 245, 245). Both branches set a color, so a recycled cell never keeps its
        // previous one.
        if(item.isButton()){
            helper.setBackgroundColor(R.id.text,Color.argb(255,211,234,255));
        }else {
            helper.setBackgroundColor(R.id.text,Color.argb(255,245,245,245));
        }

    }
}
