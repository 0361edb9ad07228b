/*
 * Shows a picture grid in which an item with position -1 is the add tile: it shows the add icon
 * and hides the remove button. Every other item loads its url through the caller's Glide
 * RequestManager and shows the remove button.
 */
package com.tortetix.lp.module.lpcase.adapter;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortetix.lp.R;
import com.tortetix.lp.core.util.GlideShowUtils;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.module.lpcase.bean.OffLineBean;

import java.util.List;

public class OffLineAdapter extends BaseQuickAdapter<OffLineBean,BaseViewHolder> {

    /**
     * Supplied by the caller, so image loads are tied to the lifecycle the caller's RequestManager
     * follows.
     */
    private RequestManager glide;

    public OffLineAdapter(int layoutResId, List<OffLineBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OffLineBean bean) {
         // Only -1 selects the add tile; any other value, including 0, is treated as a real
         // picture.
         if (bean.getPosition() != -1) {
            ImageView ivPic = (ImageView) baseViewHolder.findView(R.id.iv_add_pic);
            GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(bean.getUrl()), ivPic,false);
            baseViewHolder.setVisible(R.id.iv_remove,true);
        } else {
            ImageView ivPic = (ImageView) baseViewHolder.findView(R.id.iv_add_pic);
            GlideShowUtils.GlidePicture(glide, R.mipmap.icon_file_add, ivPic);
            baseViewHolder.setVisible(R.id.iv_remove,false);
        }
    }
}
