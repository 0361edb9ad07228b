/*
 * Shows payment pictures in a grid, with an item whose position is -1 acting as the add tile: it
 * gets the add icon and no remove button. Other items load their url through the caller's Glide
 * RequestManager and show the remove button.
 */
package com.tortetix.lp.module.lpcase.adapter;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortetix.lp.R;
import com.tortetix.lp.core.util.GlideShowUtils;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.module.lpcase.bean.PayImgBean;

import java.util.List;

public class PayImgAdapter extends BaseQuickAdapter<PayImgBean,BaseViewHolder> {

    /**
     * The caller's RequestManager, reused for every load so that all requests follow the same
     * lifecycle.
     */
    private RequestManager glide;

    public PayImgAdapter(int layoutResId, List<PayImgBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder holder, PayImgBean bean) {
        // -1 is the only marker tested; every other position, including 0, loads the item's url.
        if (bean.getPosition() != -1) {
            ImageView ivPic = (ImageView) holder.findView(R.id.iv_add_pic);
            GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(bean.getUrl()), ivPic,false);
            holder.setVisible(R.id.iv_remove,true);
        } else {
            ImageView ivPic = (ImageView) holder.findView(R.id.iv_add_pic);
            GlideShowUtils.GlidePicture(glide, R.mipmap.icon_file_add, ivPic);
            holder.setVisible(R.id.iv_remove,false);
        }
    }
}
