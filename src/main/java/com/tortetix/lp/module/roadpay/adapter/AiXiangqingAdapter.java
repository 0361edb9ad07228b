/*
 * Shows the media items of a detail record as thumbnails, loading each picture path with Glide and
 * marking video-type items with a play icon.
 */
package com.tortetix.lp.module.roadpay.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortetix.lp.R;
import com.tortetix.lp.module.roadpay.bean.ResPathsBean;

public class AiXiangqingAdapter extends BaseQuickAdapter<ResPathsBean.ResPathsDTO, BaseViewHolder> {
    public AiXiangqingAdapter() {
        super(R.layout.item_aixiangqing);
    }
    @Override
    protected void convert(BaseViewHolder holder, ResPathsBean.ResPathsDTO item) {
        // Type 1 hides the play icon and type 2 shows it; any other type leaves the icon as the
        // reused row last had it.
        int type = item.getType();

        switch (type){
            case 1:
                holder.setGone(R.id.iv_play,true);
                break;
            case 2:
                holder.setGone(R.id.iv_play,false);
                break;
        }

        ImageView our_stallion = holder.getView(R.id.iv_pic);

        // The placeholder drawable stays in the view until Glide finishes loading the path.
        Glide.with(getContext())
                .load(item.getRespath())
                .apply(new RequestOptions().placeholder(R.drawable.video_default_img))
                .into(our_stallion);
    }


}
