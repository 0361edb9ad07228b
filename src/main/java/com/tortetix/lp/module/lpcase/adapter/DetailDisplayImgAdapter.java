/*
 * Renders image tiles from the upload bean's fifth image list through a Glide RequestManager
 * supplied by the caller. An item at position -1 shows a fixed add icon, and any other item loads
 * its image URL.
 */
package com.tortetix.lp.module.lpcase.adapter;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortetix.lp.R;
import com.tortetix.lp.core.util.GlideShowUtils;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.module.lpcase.bean.UpLoadBean;

import java.util.List;

public class DetailDisplayImgAdapter extends BaseQuickAdapter<UpLoadBean.LpEventEntityDTO.LpImgList5DTO, BaseViewHolder> {

    /**
     * Supplied by the caller and used for every image load in convert.
     */
    private RequestManager glide;

    public DetailDisplayImgAdapter(int layoutId, List<UpLoadBean.LpEventEntityDTO.LpImgList5DTO> data, RequestManager manager) {
        super(layoutId, data);
        glide = manager;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UpLoadBean.LpEventEntityDTO.LpImgList5DTO bean) {
        //-1-添加按钮
        if (bean.getPosition() != -1) {
            ImageView ivPic = (ImageView) baseViewHolder.findView(R.id.iv_add_pic);
            GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(bean.getImageUrl()), ivPic, false);
            baseViewHolder.setVisible(R.id.iv_remove, true);
        } else {
            ImageView ivPic = (ImageView) baseViewHolder.findView(R.id.iv_add_pic);
            GlideShowUtils.GlidePicture(glide, R.mipmap.icon_file_add, ivPic);
            baseViewHolder.setVisible(R.id.iv_remove, false);
        }

        // This check runs last and overrides the remove visibility set above. A real image shows
        // its remove button only at status 3 or below, so a status 4 image hides it.
        if (bean.getStatus() <= 3 && bean.getPosition() != -1) {
            baseViewHolder.setVisible(R.id.iv_remove, true);
        } else {
            baseViewHolder.setVisible(R.id.iv_remove, false);
        }
    }
}
