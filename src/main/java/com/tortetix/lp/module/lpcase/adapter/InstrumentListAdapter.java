/*
 * Binds each InstrumentListBean row to a picture and a numbered caption, loading every row's image
 * through the one Glide RequestManager the caller hands in.
 */
package com.tortetix.lp.module.lpcase.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortetix.lp.R;
import com.tortetix.lp.core.util.GlideShowUtils;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.module.lpcase.bean.InstrumentListBean;

import java.util.List;

public class InstrumentListAdapter extends BaseQuickAdapter<InstrumentListBean, BaseViewHolder> {
    /**
     * Kept from the constructor and reused for each row's image load, so image requests follow
     * whatever lifecycle the caller's RequestManager is bound to.
     */
    private RequestManager glide;

    public InstrumentListAdapter(int layoutResId, @Nullable List<InstrumentListBean> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder holder, InstrumentListBean bean) {
        ImageView mIVInstrumentPic = holder.findView(R.id.mIVInstrumentPic);
        // The URL passes through TextUtil.isEmptyConvert before reaching GlidePicture, so the
        // loader receives the converted value rather than the raw bean field.
        GlideShowUtils.GlidePicture(glide, TextUtil.isEmptyConvert(bean.getInstrumentUrl()), mIVInstrumentPic, false);
        // String concatenation is used here, so a null number shows as the text "null" after the
        // prefix.
        holder.setText(R.id.mTvInstrumentNum, "票据编号：" + bean.getInstrumentNumber());
    }
}
