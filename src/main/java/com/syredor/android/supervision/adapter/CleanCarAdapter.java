/*
 * Binds each vehicle archive entry to item_clean_car. The plate is shown as given, followed by
 * four labelled fields, unit, type, insurer and expiry, each behind a fixed prefix.
 */
package com.syredor.android.supervision.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.supervision.ItemCleanCarBinding;
import com.syredor.android.supervision.bean.CarListBean;

import java.util.List;

/**
 * Rows of the vehicle archive: plate, unit, type and insurance.
 */
public class CleanCarAdapter extends BaseQuickAdapter<CarListBean.MyQzCarListDTO.ListDTO, BaseDataBindingHolder> {

    public CleanCarAdapter(@Nullable List<CarListBean.MyQzCarListDTO.ListDTO> data) {
        super(R.layout.item_clean_car, data);
    }

    @Override
    protected void convert(BaseDataBindingHolder holder, CarListBean.MyQzCarListDTO.ListDTO item) {
        ItemCleanCarBinding binding = (ItemCleanCarBinding) holder.getDataBinding();
        binding.carNum.setText(item.getCarNum());
        binding.deptName.setText("所属单位：" + text(item.getDeptName()));
        binding.model.setText("车辆类型：" + text(item.getModel()));
        binding.insureCompany.setText("保险公司：" + text(item.getInsureCompany()));
        binding.insureExpiredTime.setText("保险到期：" + text(item.getInsureExpiredTime()));
    }

    private static String text(String s) {
        // Turns null into empty text, so a missing value shows the label alone instead of the word
        // null that string concatenation would produce.
        return s == null ? "" : s;
    }
}
