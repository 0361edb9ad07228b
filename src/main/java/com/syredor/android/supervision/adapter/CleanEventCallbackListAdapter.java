/*
 * Gives each callback record to the item layout's data variable, and the layout's own binding
 * expressions decide what is displayed.
 */
package com.syredor.android.supervision.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.supervision.ItemCleanEventCallbackListBinding;
import com.syredor.android.supervision.bean.CleanEventCallbackListBean;

import java.util.List;

/**
 * The callback records of a case, one bound card each.
 */
public class CleanEventCallbackListAdapter extends BaseQuickAdapter<CleanEventCallbackListBean.MyQzEventCallbackListDTO.ListDTO, BaseDataBindingHolder> {

    public CleanEventCallbackListAdapter(@Nullable List<CleanEventCallbackListBean.MyQzEventCallbackListDTO.ListDTO> data) {
        super(R.layout.item_clean_event_callback_list, data);
    }

    @Override
    protected void convert(BaseDataBindingHolder holder, CleanEventCallbackListBean.MyQzEventCallbackListDTO.ListDTO item) {
        ItemCleanEventCallbackListBinding binding = (ItemCleanEventCallbackListBinding) holder.getDataBinding();
        binding.setData(item);
        // Applies the new item at once, so the row holds its values during this bind rather than
        // on a later frame.
        binding.executePendingBindings();
    }
}
