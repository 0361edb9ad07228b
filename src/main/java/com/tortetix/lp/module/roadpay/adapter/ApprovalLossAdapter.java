/*
 * Lists loss-assessment items with name, standard, unit, quantity and amount, reading the bean's
 * public fields directly.
 */
package com.tortetix.lp.module.roadpay.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortetix.lp.R;
import com.tortetix.lp.core.util.DoubleUtils;
import com.tortetix.lp.module.lpcase.bean.LossDetermineBean;

import java.util.List;

public class ApprovalLossAdapter extends BaseQuickAdapter<LossDetermineBean, BaseViewHolder> {

    public ApprovalLossAdapter(int layoutResId, List<LossDetermineBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, LossDetermineBean item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_standard,item.standard);
        helper.setText(R.id.tv_unit,item.unit);
        // The quantity is turned into a string with String.valueOf before DoubleUtils formats it
        // for display.
        helper.setText(R.id.tv_num, DoubleUtils.removeOddDecimal(String.valueOf(item.num)));
        // money is converted to a double before formatting, so it must not be null.
        helper.setText(R.id.tv_money, DoubleUtils.formatExpenseMoney(item.money.doubleValue()));
    }
}
