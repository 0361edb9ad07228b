/*
 * Binds each MenjiaBean.DataBean to a row of the supplied layout. tv_status shows the gantry name,
 * and tv_des shows the stake number after the 桩号 label.
 */
package com.syredor.android.WisdomRoad.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortetix.lp.module.lpcase.bean.MenjiaBean;
import com.syredor.android.WisdomRoad.R;

import java.util.List;

public class MenjiaListAdapter extends BaseQuickAdapter<MenjiaBean.DataBean, BaseViewHolder> {
    public MenjiaListAdapter(int layoutResId, List<MenjiaBean.DataBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MenjiaBean.DataBean item) {
        helper.setText(R.id.tv_status, item.getGantryName());
        helper.setText(R.id.tv_des, "桩号："+item.getStakeNum());


    }


}
