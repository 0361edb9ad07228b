/*
 * Binds each photo entry to an item view in a list. Entries marked for deletion show a remove
 * icon, the entry whose url is the string "add" shows a fixed add-picture icon with its remove
 * icon hidden, and any other url is loaded by Glide into the picture view.
 */
package com.example.woodenfish.qutils.addPicture;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.woodenfish.qutils.R;

import java.util.List;

public class PhotoAdapter extends BaseQuickAdapter<PhotoBean, BaseViewHolder> {
    public PhotoAdapter(List<PhotoBean> data) {
        super(R.layout.item_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PhotoBean item) {

        ImageView imageView = holder.getView(R.id.iv_add_pic);
        if (item.isDelete()) {
            // setGone with false makes the remove icon visible and true hides it, so a recycled
            // view is reset either way.
            holder.setGone(R.id.iv_remove, false);
        } else {
            holder.setGone(R.id.iv_remove, true);
        }
        if (TextUtils.isEmpty(item.getUrl())) {
        } else {
            if (item.getUrl().equals("add")) {
                // The add placeholder never shows a remove icon, which overrides the delete flag
                // applied above.
                holder.setGone(R.id.iv_remove, true);
                Glide.with(getContext())
                        .load(R.mipmap.icon_file_add)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(imageView);
            } else {
                // Both loads skip the memory and disk caches, so a new image at the same url or
                // path is fetched again on each bind.
                Glide.with(getContext())
                        .load(item.getUrl())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .error(R.mipmap.icon_example_img)
                        .into(imageView);

            }

        }
    }
}
