/*
 * Binds each payment entry to a list row showing the party name, total, payee, paid or unpaid
 * status and pay method, plus a nested three-column grid of payment images. The grid and its
 * listeners are rebuilt on every convert call from the entry's URL list, with one placeholder tile
 * added at the end. Tapping a real image opens a picture dialog over all real images. Tapping the
 * placeholder or a remove icon is passed to the host through OnClickPayImg.
 */
package com.tortetix.lp.module.lpcase.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortetix.lp.R;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.view.dialog.DisPlayPictureDialog;
import com.tortetix.lp.module.lpcase.bean.PayImgBean;
import com.tortetix.lp.module.lpcase.bean.RoadPayBean;

import java.util.ArrayList;
import java.util.List;

public class PaymentAdapter extends BaseQuickAdapter<RoadPayBean.LpEventEntityDTO.LpPayEntityListDTO, BaseViewHolder> {

    public void setOnClickPayImg(OnClickPayImg onClickPayImg) {
        mOnClickPayImg = onClickPayImg;
    }

    /**
     * Host callback; it stays null until setOnClickPayImg is called, and each use below checks for
     * null, so taps do nothing without it.
     */
    private OnClickPayImg mOnClickPayImg;

    private Context mContext;

    /**
     * upLoadImg receives the outer row's layout position; deleteImg receives the tapped entry from
     * that row's grid.
     */
    public interface OnClickPayImg {
        void upLoadImg(int position);

        void deleteImg(PayImgBean payImgBean);
    }

    /**
     * Shared by every nested image adapter and by the picture dialog.
     */
    private RequestManager glide;

    public PaymentAdapter(int layoutResId, List<RoadPayBean.LpEventEntityDTO.LpPayEntityListDTO> data, Context context, RequestManager glide) {
        super(layoutResId, data);
        this.mContext = context;
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RoadPayBean.LpEventEntityDTO.LpPayEntityListDTO bean) {

        //设置Item不重复使用
        baseViewHolder.setIsRecyclable(false);

        if (bean.getStatus() < 5) {
            baseViewHolder.findView(R.id.tv_pay_payee).setClickable(true);
            baseViewHolder.findView(R.id.tv_pay_payee).setEnabled(true);
        } else {
            baseViewHolder.findView(R.id.tv_pay_payee).setClickable(false);
            baseViewHolder.findView(R.id.tv_pay_payee).setEnabled(false);
        }
        baseViewHolder.setText(R.id.tv_party_name, bean.getName());
        baseViewHolder.setText(R.id.tv_pay_total, bean.getTotal() + "");
        baseViewHolder.setText(R.id.tv_pay_payee, bean.getOrderCreateUserName());
        // Unpaid rows show tv_pay_batches and tv_payment and enable tv_pay_payee, while paid rows
        // hide them and disable it. Views this branch leaves untouched, such as rlPayMode on
        // unpaid rows, keep their layout defaults, because rows are never reused.
        if (bean.getPayStatus() == 0) {
            baseViewHolder.setText(R.id.tv_pay_status, "未支付");
            baseViewHolder.setGone(R.id.tv_pay_batches, false);
            baseViewHolder.setGone(R.id.tv_payment, false);
            baseViewHolder.findView(R.id.tv_pay_payee).setClickable(true);
            baseViewHolder.findView(R.id.tv_pay_payee).setEnabled(true);
        } else {
            baseViewHolder.setText(R.id.tv_pay_status, "已支付");
            baseViewHolder.setGone(R.id.tv_pay_batches, true);
            baseViewHolder.setGone(R.id.tv_payment, true);
            baseViewHolder.findView(R.id.tv_pay_payee).setClickable(false);
            baseViewHolder.findView(R.id.tv_pay_payee).setEnabled(false);
            baseViewHolder.setGone(R.id.rlPayMode, false);
            // A pay type other than 0, 1 or 2 leaves tv_pay_mode with its layout text.
            if (bean.getPayType() == 0) {
                baseViewHolder.setText(R.id.tv_pay_mode, "支付宝支付");
            } else if (bean.getPayType() == 1) {
                baseViewHolder.setText(R.id.tv_pay_mode, "微信支付");
            } else if (bean.getPayType() == 2) {
                baseViewHolder.setText(R.id.tv_pay_mode, "线下支付");
            }
            // 支付宝、微信显示支付详情
            if (bean.getPayType() == 0 || bean.getPayType() == 1) {
                baseViewHolder.setGone(R.id.rlPayDetail, false);
            } else {
                baseViewHolder.setGone(R.id.rlPayDetail, true);
            }
        }

        // imgList is handed to the grid adapter and captured by both listeners, so the grid is
        // populated only by filling this list at the end of convert and calling
        // notifyDataSetChanged.
        List<PayImgBean> imgList = new ArrayList<>();
        RecyclerView mPayPicRecycler = baseViewHolder.findView(R.id.mPayPicRecycler);
        mPayPicRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        PayImgAdapter adapter = new PayImgAdapter(R.layout.adapter_pay_img, imgList, glide);
        mPayPicRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // An entry with position -1 is the trailing upload placeholder; any other value
                // marks a real image.
                if (imgList.get(position).getPosition() != -1) {
                    List<String> mUrl = new ArrayList<>();
                    for (PayImgBean payImgBean : imgList) {
                        if (payImgBean.getPosition() != -1) {
                            mUrl.add(payImgBean.getUrl());
                        }
                    }
                    // The placeholder is always last and empty URLs are never added, so the grid
                    // index matches the index in mUrl. With 3 URLs, imgList has 4 entries, and
                    // tapping index 1 opens the dialog at the second URL.
                    DisPlayPictureDialog disPlayPictureDialog = new DisPlayPictureDialog.Builder(mContext)
                            .setUrls(mUrl)
                            .setCurrentIndex(position)
                            .setCancelable(true)
                            .setGlide(glide)
                            .create();
                    disPlayPictureDialog.show();
                } else {
                    if (mOnClickPayImg != null) {
                        // Passes the outer payment row's position rather than the grid index, so
                        // the host knows which entry the upload belongs to.
                        mOnClickPayImg.upLoadImg(baseViewHolder.getLayoutPosition());
                    }
                }
            }
        });

        adapter.addChildClickViewIds(R.id.iv_remove);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // imgList also counts the placeholder, so a size above 2 means at least two real
                // images. When only one image is left, the removal is refused.
                if (imgList.size() > 2) {
                    if (mOnClickPayImg != null) {
                        mOnClickPayImg.deleteImg(imgList.get(position));
                    }
                } else {
                    ToastUtils.getInstance().displayToastShort("至少保留一张照片");
                }
            }
        });

        // When the entry has no URLs this block is skipped and imgList stays empty, so the grid
        // shows neither images nor the upload tile.
        if (bean.getPayImgUrlList() != null && bean.getPayImgUrlList().size() > 0) {
            imgList.clear();
            for (String url : bean.getPayImgUrlList()) {
                if (!TextUtils.isEmpty(url)) {
                    // Position 1 marks a real image; the entry also carries the bean's main id and
                    // id card, which deleteImg hands back to the host.
                    imgList.add(new PayImgBean(url, 1, bean.getMainId(), bean.getIdCard()));
                }
            }
            imgList.add(new PayImgBean("", -1, 0L, ""));
            adapter.notifyDataSetChanged();
        }
    }

}
