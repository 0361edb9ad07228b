/*
 * Renders video tiles from the upload bean's second list. A real item loads a cover from its URL
 * through GlideShowUtils.GlideLoadCover and shows the play and remove overlays, while the position
 * -1 entry is an add tile with both overlays hidden.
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

public class DisplayVideoAdapter extends BaseQuickAdapter<UpLoadBean.LpEventEntityDTO.LpImgList2DTO, BaseViewHolder> {

    private RequestManager glide;

    public DisplayVideoAdapter(int layoutId, List<UpLoadBean.LpEventEntityDTO.LpImgList2DTO> data, RequestManager manager) {
        super(layoutId, data);
        glide = manager;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UpLoadBean.LpEventEntityDTO.LpImgList2DTO bean) {
        //-1-添加按钮
        if (bean.getPosition() != -1) {
            ImageView ivPic = (ImageView) baseViewHolder.findView(R.id.iv_add_pic);
            GlideShowUtils.GlideLoadCover(glide, TextUtil.isEmptyConvert(bean.getImageUrl()), ivPic);
            baseViewHolder.setVisible(R.id.iv_remove, true);
            baseViewHolder.setVisible(R.id.iv_play, true);
        } else {
            ImageView ivPic = (ImageView) baseViewHolder.findView(R.id.iv_add_pic);
            GlideShowUtils.GlidePicture(glide, R.mipmap.icon_file_add, ivPic);
            baseViewHolder.setVisible(R.id.iv_remove, false);
            baseViewHolder.setVisible(R.id.iv_play, false);
            bean.getStatus();
        }

        // Decides the final remove visibility after the branch above. A real video keeps its
        // remove button only below status 6, so status 6 or higher hides it even though the branch
        // set it visible; the play overlay is not changed here.
        if (bean.getStatus() < 6 && bean.getPosition() != -1) {
            baseViewHolder.setVisible(R.id.iv_remove, true);
        } else {
            baseViewHolder.setVisible(R.id.iv_remove, false);
        }
    }
}
