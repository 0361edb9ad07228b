/*
 * Binds each agreement-file row: a URL that looks like an image is shown as a Glide thumbnail, and
 * anything else is shown as a text row with the file name. A second step, driven by the row's
 * type, then sets whether the two remove icons are visible. That step runs after the image branch,
 * so it overrides the earlier hide of iv_remove.
 */
package com.syredor.android.supervision.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.supervision.base.QzServiceAgreementSaveBean;

import java.util.List;

public class CleanFileListAdapter extends BaseQuickAdapter<QzServiceAgreementSaveBean.QzAgreementFileListDTO, BaseViewHolder> implements UpFetchModule, LoadMoreModule {
    public CleanFileListAdapter(List<QzServiceAgreementSaveBean.QzAgreementFileListDTO> list) {
        super(R.layout.item_clean_file_list, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, QzServiceAgreementSaveBean.QzAgreementFileListDTO bean) {

        // This is a substring match anywhere in the URL, not a suffix test, so both "a.jpg" and
        // ".../png/file.pdf" take the image branch. getImageUrl must return non-null.
        if (bean.getImageUrl().contains("jpeg") || bean.getImageUrl().contains("png") || bean.getImageUrl().contains("jpg") || bean.getImageUrl().contains("webp")) {
            baseViewHolder.setGone(R.id.rel_iv, false);
            baseViewHolder.setGone(R.id.rel_tv, true);
            ImageView iv_add_pic = baseViewHolder.getView(com.example.recordevent.R.id.iv_add_pic);
            baseViewHolder.setGone(com.example.recordevent.R.id.iv_remove, true);
            // Disk and memory caches are both bypassed, so every bind fetches the URL again. A
            // failed load shows the example placeholder instead.
            Glide.with(getContext())
                    .load(bean.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .error(com.example.recordevent.R.mipmap.icon_example_img)
                    .into(iv_add_pic);
        } else {
            baseViewHolder.setText(R.id.name, bean.getImageName());
            baseViewHolder.setGone(R.id.rel_iv, true);
            baseViewHolder.setGone(R.id.rel_tv, false);

        }


        // Type 1 hides both remove icons, and every other value shows them.
        if (bean.getmType() == 1) {
            baseViewHolder.setGone(com.example.recordevent.R.id.iv_remove, true);
            baseViewHolder.setGone(R.id.iv_remove1, true);
        } else {
            baseViewHolder.setGone(com.example.recordevent.R.id.iv_remove, false);
            baseViewHolder.setGone(R.id.iv_remove1, false);
        }
    }

}
