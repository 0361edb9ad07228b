/*
 * Shows each entry's name in a search result row after stripping emoji from it.
 */
package com.tortetix.lp.module.lpcase.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortetix.lp.R;
import com.tortetix.lp.core.util.EmojiFilterUtils;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.module.lpcase.bean.RoadPayDetailListBean;

import java.util.List;

public class RoadPaySearchAdapter extends BaseQuickAdapter<RoadPayDetailListBean.LpLossParamEntityListDTO, BaseViewHolder> {

    public RoadPaySearchAdapter(int layoutResId, List<RoadPayDetailListBean.LpLossParamEntityListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RoadPayDetailListBean.LpLossParamEntityListDTO roadPayDetailListBean) {

        // If the filtered name is empty, setText is skipped and tv_item_name keeps whatever text
        // the holder already shows. filterEmoji runs twice, once for the check and once for the
        // value.
        if (!TextUtil.isEmpty(EmojiFilterUtils.filterEmoji(roadPayDetailListBean.getName()))) {
            baseViewHolder.setText(R.id.tv_item_name, EmojiFilterUtils.filterEmoji(roadPayDetailListBean.getName()));
        }
    }
}
