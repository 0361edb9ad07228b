/*
 * Fills a menu list with role entries. Each row shows the item's Chinese name and loads its icon
 * URL into iv_icon through the RequestManager passed to the constructor.
 */
package com.syredor.android.WisdomRoad.adapter;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortetix.lp.core.util.GlideShowUtils;
import com.tortetix.lp.core.util.TextUtil;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.activity.gateway.bean.GetRolePhoneBean;

import java.util.List;

public class MineMenuAdapter extends BaseQuickAdapter<GetRolePhoneBean.DataDTO, BaseViewHolder> {

    /**
     * Supplied by the caller and reused for every row's icon load, so image requests follow the
     * lifecycle that manager is tied to.
     */
    private RequestManager glide;

    public MineMenuAdapter(int layoutResId, List<GetRolePhoneBean.DataDTO> data, RequestManager glide) {
        super(layoutResId, data);
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetRolePhoneBean.DataDTO item) {
        // The name passes through TextUtil.isEmptyConvert before it is set on tv_name.
        helper.setText(R.id.tv_name, TextUtil.isEmptyConvert(item.getCnName()));
        ImageView iv = helper.getView(R.id.iv_icon);
        GlideShowUtils.GlidePicture(glide, item.getUrl(), iv);
    }

}
