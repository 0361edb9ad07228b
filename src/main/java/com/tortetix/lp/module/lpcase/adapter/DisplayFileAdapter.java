/*
 * Renders file tiles from the upload bean's third list. Unlike the image adapters, it never loads
 * a URL: real items show a fixed file icon and the position -1 entry shows an add icon.
 */
package com.tortetix.lp.module.lpcase.adapter;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortetix.lp.R;
import com.tortetix.lp.core.util.GlideShowUtils;
import com.tortetix.lp.module.lpcase.bean.UpLoadBean;

import java.util.List;

public class DisplayFileAdapter extends BaseQuickAdapter<UpLoadBean.LpEventEntityDTO.LpImgList3DTO, BaseViewHolder> {

    /**
     * Glide manager supplied by the caller and used for both icon loads.
     */
    private RequestManager glide;

    public DisplayFileAdapter(int layoutId, List<UpLoadBean.LpEventEntityDTO.LpImgList3DTO> data, RequestManager manager) {
        super(layoutId, data);
        glide = manager;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UpLoadBean.LpEventEntityDTO.LpImgList3DTO bean) {
        //-1-添加按钮
        if (bean.getPosition() != -1) {
            ImageView ivPic = (ImageView) baseViewHolder.findView(R.id.iv_add_pic);
            GlideShowUtils.GlidePicture(glide, R.mipmap.icon_file_display, ivPic);
            baseViewHolder.setVisible(R.id.iv_remove, true);
        } else {
            ImageView ivPic = (ImageView) baseViewHolder.findView(R.id.iv_add_pic);
            GlideShowUtils.GlidePicture(glide, R.mipmap.icon_file_add, ivPic);
            baseViewHolder.setVisible(R.id.iv_remove, false);
        }

        // Runs after the branch above and decides the final remove visibility. A real file keeps
        // its remove button only below status 6, so status 5 shows it and status 6 hides it.
        if (bean.getStatus() < 6 && bean.getPosition() != -1) {
            baseViewHolder.setVisible(R.id.iv_remove, true);
        } else {
            baseViewHolder.setVisible(R.id.iv_remove, false);
        }
    }
}
