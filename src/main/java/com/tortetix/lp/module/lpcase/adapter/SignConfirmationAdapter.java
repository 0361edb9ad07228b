/*
 * Binds each associated person in a signing confirmation list: the party name after a label
 * prefix, the sign type name, and a progress image chosen by the number of completed signatures.
 * Sign type 0 uses the word image set and shows rl_contract only when the count is 4. Any other
 * sign type uses the picture image set and always hides rl_contract.
 */
package com.tortetix.lp.module.lpcase.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortetix.lp.R;
import com.tortetix.lp.module.lpcase.bean.SignConfirmationBean;

import java.util.List;

public class SignConfirmationAdapter extends BaseQuickAdapter<SignConfirmationBean.AssociatedPersonEntityListDTO, BaseViewHolder> {
    public SignConfirmationAdapter(int layoutResId, List<SignConfirmationBean.AssociatedPersonEntityListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SignConfirmationBean.AssociatedPersonEntityListDTO bean) {
        holder.setText(R.id.tv_party_name, "当事人：" + bean.getName());
        holder.setText(R.id.tv_sign_type, bean.getSignTypeName());

        // Counts 0 to 4 each map to one image. In this branch a count outside that range sets
        // neither the image nor rl_contract's visibility, so the holder keeps its earlier state.
        if (bean.getSignType()==0){
            if (bean.getAllSigndNum() == 0) {
                holder.setBackgroundResource(R.id.iv_progress, R.mipmap.icon_sign_word_0);
                holder.setGone(R.id.rl_contract, true);
            } else if (bean.getAllSigndNum() == 1) {
                holder.setBackgroundResource(R.id.iv_progress, R.mipmap.icon_sign_word_1);
                holder.setGone(R.id.rl_contract, true);
            } else if (bean.getAllSigndNum() == 2) {
                holder.setBackgroundResource(R.id.iv_progress, R.mipmap.icon_sign_word_2);
                holder.setGone(R.id.rl_contract, true);
            } else if (bean.getAllSigndNum() == 3) {
                holder.setBackgroundResource(R.id.iv_progress, R.mipmap.icon_sign_word_3);
                holder.setGone(R.id.rl_contract, true);
            } else if (bean.getAllSigndNum() == 4) {
                holder.setBackgroundResource(R.id.iv_progress, R.mipmap.icon_sign_word_4);
                holder.setGone(R.id.rl_contract, false);
            }
        }else {
            if (bean.getAllSigndNum() == 0) {
                holder.setBackgroundResource(R.id.iv_progress, R.mipmap.icon_sign_pic_0);
            } else if (bean.getAllSigndNum() == 1) {
                holder.setBackgroundResource(R.id.iv_progress, R.mipmap.icon_sign_pic_1);
            } else if (bean.getAllSigndNum() == 2) {
                holder.setBackgroundResource(R.id.iv_progress, R.mipmap.icon_sign_pic_2);
            } else if (bean.getAllSigndNum() == 3) {
                holder.setBackgroundResource(R.id.iv_progress, R.mipmap.icon_sign_pic_3);
            } else if (bean.getAllSigndNum() == 4) {
                holder.setBackgroundResource(R.id.iv_progress, R.mipmap.icon_sign_pic_4);
            }
            holder.setGone(R.id.rl_contract, true);
        }



    }
}
