/*
 * Adapts a list of OnLineBean items to rows of the given layout. convert sets no views, so each
 * row keeps the layout as inflated.
 */
package com.tortetix.lp.module.lpcase.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortetix.lp.module.lpcase.bean.OnLineBean;

import java.util.List;

public class OnLineAdapter extends BaseQuickAdapter<OnLineBean,BaseViewHolder> {

    public OnLineAdapter(int layoutResId, List<OnLineBean> data) {
        super(layoutResId, data);
    }

    /**
     * Called for each bound row; the bean's fields are not read.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, OnLineBean onLineBean) {
    }
}
