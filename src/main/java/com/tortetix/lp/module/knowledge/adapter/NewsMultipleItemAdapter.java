/*
 * Binds news entries to a list through a multi-item adapter that picks a row layout per entry:
 * type 0 shows only the title, and type 1 uses a layout that also holds an image view. Whoever
 * fills the data list sets each entry's type, and so picks its layout.
 */
package com.tortetix.lp.module.knowledge.adapter;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortetix.lp.R;
import com.tortetix.lp.module.knowledge.bean.NewsBean;

import java.util.List;

public class NewsMultipleItemAdapter extends BaseMultiItemQuickAdapter<NewsBean.DataDTO, BaseViewHolder> {
    private RequestManager glide;

    public NewsMultipleItemAdapter(List<NewsBean.DataDTO> data,RequestManager glide) {
        super(data);
        addItemType(0, R.layout.adapter_news_text_item);
        addItemType(1, R.layout.adapter_news_img_item);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsBean.DataDTO bean) {
        // Dispatches on the view type, which is the entry's item type as registered in the
        // constructor.
        switch (holder.getItemViewType()){
            case 0:
                holder.setText(R.id.tv_title,bean.getTitle());
                break;
            case 1:
                holder.setText(R.id.tv_title_1,bean.getTitle());
                ImageView iv_image = holder.findView(R.id.iv_image);
                break;

        }
    }
}
