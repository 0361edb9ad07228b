/*
 * Shows each loss-determination row's name, standard, unit, quantity and money, and sets whether
 * the row's delete icon is active from its status.
 */
package com.tortetix.lp.module.lpcase.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortetix.lp.R;
import com.tortetix.lp.core.util.DoubleUtils;
import com.tortetix.lp.module.lpcase.bean.LossDetermineBean;

import java.util.List;

public class LossAdapter extends BaseQuickAdapter<LossDetermineBean, BaseViewHolder> {
    public LossAdapter(int layoutResId, @Nullable List<LossDetermineBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LossDetermineBean bean) {
        // A status of 3 or lower enables delete with the red icon, so status 2 is deletable. Above
        // 3 the icon is disabled and grey, so status 4 is not deletable.
        if (bean.status <= 3) {
            holder.setEnabled(R.id.iv_delete, true);
            holder.setImageResource(R.id.iv_delete, R.mipmap.icon_file_delete_red);
        } else {
            holder.setEnabled(R.id.iv_delete, false);
            holder.setImageResource(R.id.iv_delete, R.mipmap.icon_file_delete);
        }
        holder.setText(R.id.tv_name, bean.name);
        holder.setText(R.id.tv_standard, bean.standard);
        holder.setText(R.id.tv_unit, bean.unit);
        // The quantity is turned into a string and passed through removeOddDecimal before display.
        holder.setText(R.id.tv_num, DoubleUtils.removeOddDecimal(String.valueOf(bean.num)));
        // money must be non-null, since doubleValue() is called on it before formatting.
        holder.setText(R.id.tv_money, DoubleUtils.formatExpenseMoney(bean.money.doubleValue()));
    }
}
