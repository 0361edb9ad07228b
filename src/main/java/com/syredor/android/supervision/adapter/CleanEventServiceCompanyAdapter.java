/*
 * Binds each service company to its row: the name as given, with contact and phone behind fixed
 * labels.
 */
package com.syredor.android.supervision.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.supervision.ItemCleanEventServiceCompanyBinding;
import com.syredor.android.supervision.bean.ServiceOrganListBean;

import java.util.List;

/**
 * Rows of the outsourced service companies: name, contact and phone.
 */
public class CleanEventServiceCompanyAdapter extends BaseQuickAdapter<ServiceOrganListBean.DataDTO.ListDTO, BaseDataBindingHolder> {

    public CleanEventServiceCompanyAdapter(@Nullable List<ServiceOrganListBean.DataDTO.ListDTO> data) {
        super(R.layout.item_clean_event_service_company, data);
    }

    @Override
    protected void convert(BaseDataBindingHolder holder, ServiceOrganListBean.DataDTO.ListDTO item) {
        ItemCleanEventServiceCompanyBinding binding = (ItemCleanEventServiceCompanyBinding) holder.getDataBinding();
        binding.companyName.setText(item.getName());
        // Without the null check, concatenation would print the word null after the label; the
        // phone line below does the same.
        binding.name.setText("联系人：" + (item.getContact() == null ? "" : item.getContact()));
        binding.phone.setText("联系电话：" + (item.getContactPhone() == null ? "" : item.getContactPhone()));
    }
}
