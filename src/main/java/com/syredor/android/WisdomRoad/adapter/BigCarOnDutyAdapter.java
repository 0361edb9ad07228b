package com.syredor.android.WisdomRoad.adapter;

import android.content.Context;

import com.tortetix.lp.module.roadpay.adapter.AiListAdapter;
import com.tortetix.lp.module.roadpay.bean.EarlyWarningListBean;

import java.util.List;

/** The rows of the AI alert list: the alert rows of the road-loss module's AI list. */
public class BigCarOnDutyAdapter extends AiListAdapter {

    @SuppressWarnings("unchecked")
    public BigCarOnDutyAdapter(Context context, List<? extends EarlyWarningListBean.DataDTO> list) {
        // The cast lets a list of any DataDTO subtype reach the parent, which takes a
        // List<DataDTO>.
        super((List<EarlyWarningListBean.DataDTO>) list);
    }
}
