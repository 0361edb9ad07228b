/*
 * Binds each supervision event to a data-bound row showing protocol number, direction, pile code,
 * upload time and a status label. The status switch also decides which action buttons appear. The
 * main button shows only for pending rows when the stored clean type is "0". The secondary button
 * shows only for finished rows whose instrument flag is 0.
 */
package com.syredor.android.supervision.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.tortetix.lp.core.manager.UserInfoManager;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.supervision.ItemCleanSupervisionBinding;
import com.syredor.android.supervision.bean.QueryMyEventListBean;

import java.util.List;

public class CleanSupervisionListAdapter extends BaseQuickAdapter<QueryMyEventListBean.MyQzListDTO.ListDTO, BaseDataBindingHolder> implements LoadMoreModule {

    public CleanSupervisionListAdapter(List<QueryMyEventListBean.MyQzListDTO.ListDTO> list) {
        super(R.layout.item_clean_supervision, list);


    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder baseDataBindingHolder, QueryMyEventListBean.MyQzListDTO.ListDTO bean) {
        // The holder is typed raw, so this cast holds only while the row layout's binding class is
        // ItemCleanSupervisionBinding.
        ItemCleanSupervisionBinding itemBinding = (ItemCleanSupervisionBinding) baseDataBindingHolder.getDataBinding();
        itemBinding.tvStatus.setText("协议书编号：" + bean.getProtocolNo());
        itemBinding.tvRoadAndDirection.setText("方向：" + bean.getDirection());
        itemBinding.tvPile.setText("桩号：" + bean.getLocationDirCode());
        itemBinding.tvTime.setText(bean.getProtocolUploadTime());
        // An isCallback of 0 reads as not yet visited, and any other value, not just 1, counts as
        // visited.
        String isCallback = bean.getIsCallback() == 0 ? "未回访" : "已回访";
        itemBinding.isCallback.setText("" + isCallback);
        // Both extras start hidden on every bind so a recycled row does not keep them; only case 3
        // turns them back on.
        itemBinding.isCallback.setVisibility(View.GONE);
        itemBinding.btn1.setVisibility(View.GONE);
        String status = "";
        switch (bean.getStatus()) {
            case -1:
                status = "已撤回";
                itemBinding.btn.setVisibility(View.GONE);
                break;
            case 0:
                status = "待确认";
                if (UserInfoManager.getCleanType(getContext()).equals("0")) {
                    itemBinding.btn.setVisibility(View.VISIBLE);
                } else {
                    itemBinding.btn.setVisibility(View.GONE);
                }
                break;
            // Statuses 1 and 2 share one label and the same button state.
            case 1:
            case 2:
                status = "待开票";
                itemBinding.btn.setVisibility(View.GONE);
                break;
            case 3:
                status = "已结束";
                itemBinding.btn.setVisibility(View.GONE);
                itemBinding.isCallback.setVisibility(View.VISIBLE);
                if (bean.getIsInstrument() == 0) {
                    itemBinding.btn1.setVisibility(View.VISIBLE);
                }
                break;
            // An unknown status keeps the empty label and hides the main button.
            default:
                itemBinding.btn.setVisibility(View.GONE);
        }
        itemBinding.status.setText(status);
    }
}
