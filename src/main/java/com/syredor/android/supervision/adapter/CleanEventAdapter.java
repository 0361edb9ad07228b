/*
 * Fills item_clean_event rows from dispatch event records: title, start time, road and direction,
 * a pile range and a status label. Three optional labels are hidden when empty. text and show are
 * package-level helpers that CleanEventAdapter2 also uses.
 */
package com.syredor.android.supervision.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.supervision.ItemCleanEventBinding;
import com.syredor.android.supervision.bean.CleanEventBean;

import java.util.List;

/**
 * The pending dispatch events of the home tab, bound through ItemCleanEventBinding.
 */
public class CleanEventAdapter extends BaseQuickAdapter<CleanEventBean.DataDTO, BaseDataBindingHolder> {

    public CleanEventAdapter(List<CleanEventBean.DataDTO> list) {
        super(R.layout.item_clean_event, list);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder holder, CleanEventBean.DataDTO bean) {
        ItemCleanEventBinding itemBinding = (ItemCleanEventBinding) holder.getDataBinding();
        itemBinding.tvEvent.setText(bean.getEventtitle());
        itemBinding.tvTime.setText(bean.getStartdate());
        itemBinding.tvRoadAndDirection.setText(text(bean.getExpresswayname()) + " " + text(bean.getDirection()));
        String pile = text(bean.getStartpileno());
        // Example: start "K10+200" and end "K12" give "K10+200 - K12". A null or empty end leaves
        // only the start.
        if (!TextUtils.isEmpty(bean.getEndpileno())) {
            pile += " - " + bean.getEndpileno();
        }
        itemBinding.tvPile.setText("桩号：" + pile);
        //1 处置中 2 已完成
        itemBinding.tvStatus.setText("2".equals(bean.getWarningstatus()) ? "已完成" : "处置中");
        show(itemBinding.tvMain, bean.getEventstyle());
        // A null block length or finish time passes null to show, which hides the view. Otherwise
        // the prefix is added before the value.
        show(itemBinding.tvBlock, bean.getBlocklength() == null ? null : "阻断 " + bean.getBlocklength());
        show(itemBinding.tvEventDone, bean.getRealityfinishtime() == null ? null : "完成：" + bean.getRealityfinishtime());
    }

    static String text(String s) {
        return s == null ? "" : s;
    }

    static void show(android.widget.TextView view, String s) {
        view.setText(s);
        // Visibility is set both ways on every bind, so a recycled row that hid a label shows it
        // again when the next item has a value.
        view.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}
