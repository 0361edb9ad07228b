/*
 * Shows each pending event as a row. The description line joins the detail address and the start
 * pile number after a 方向 label, and the type line shows the event style.
 */
package com.syredor.android.WisdomRoad.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.bean.EventListBean;

import java.util.List;

/**
 * 需处理的待办item
 */
public class NeedDealAdapter extends BaseQuickAdapter<EventListBean.ListBean, BaseViewHolder> {

    public NeedDealAdapter(int layoutResId, List<EventListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EventListBean.ListBean item) {
        // String concatenation turns a null field into the text "null". For example, address "K1"
        // with no pile number shows "方向: K1 null".
        helper.setText(R.id.tv_case_desc, "方向: " + item.getDETAIL_ADDRESS() + " " + item.getSTART_PILE_NO());
        helper.setText(R.id.tv_case_type, "类型： " + item.getEVENT_STYLE());
    }

}
