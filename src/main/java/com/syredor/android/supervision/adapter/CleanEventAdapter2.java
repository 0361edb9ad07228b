/*
 * Binds the second event bean shape to the shared event row, filling only title, start time, road,
 * direction and start pile.
 */
package com.syredor.android.supervision.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.supervision.ItemCleanEventBinding;
import com.syredor.android.supervision.bean.CleanEventBean2;

import java.util.List;

/**
 * The dispatch events a new case can be recorded against (CleanEventActivity), on the same row
 * layout as CleanEventAdapter.
 */
public class CleanEventAdapter2 extends BaseQuickAdapter<CleanEventBean2.DataDTO, BaseDataBindingHolder> {

    public CleanEventAdapter2(List<CleanEventBean2.DataDTO> list) {
        super(R.layout.item_clean_event, list);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder holder, CleanEventBean2.DataDTO bean) {
        ItemCleanEventBinding itemBinding = (ItemCleanEventBinding) holder.getDataBinding();
        itemBinding.tvEvent.setText(bean.getEventTitle());
        itemBinding.tvTime.setText(bean.getStartDate());
        itemBinding.tvRoadAndDirection.setText(CleanEventAdapter.text(bean.getExpresswayName()) + " "
                + CleanEventAdapter.text(bean.getDirection()));
        // Only the start pile is shown here; there is no range with an end pile as in
        // CleanEventAdapter.
        itemBinding.tvPile.setText("桩号：" + CleanEventAdapter.text(bean.getStartPileNo()));
        // The status and the three optional labels that the shared layout contains are emptied and
        // hidden on every bind, so this adapter's rows never show them.
        CleanEventAdapter.show(itemBinding.tvStatus, null);
        CleanEventAdapter.show(itemBinding.tvMain, null);
        CleanEventAdapter.show(itemBinding.tvBlock, null);
        CleanEventAdapter.show(itemBinding.tvEventDone, null);
    }
}
