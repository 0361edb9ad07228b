/*
 * Binds one row per party from mList and writes ratio edits into partyLossInfoEditList at the same
 * position, recomputing money as a percentage of total. setInitializeData must be called once the
 * list is filled; until then the edit list is shorter and edits are ignored. The edit list holds
 * the same objects as mList, so each edit also changes the shown data.
 */
package com.tortetix.lp.module.lpcase.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortetix.lp.R;
import com.tortetix.lp.core.util.DoubleUtils;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.module.lpcase.bean.PartyLossInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 当事人责任占比：每行显示当事人、证件号、占比（%）和应赔金额。状态 3 及以下可编辑占比，编辑写入 partyLossInfoEditList
 */
public class PartyLossInfoAdapter extends RecyclerView.Adapter<PartyLossInfoAdapter.MyViewHolder> {
    private final Context mContext;
    private final List<PartyLossInfoBean> mList;
    /**
     * Public so the owner can read the edited values; it stays empty until setInitializeData runs.
     */
    public List<PartyLossInfoBean> partyLossInfoEditList = new ArrayList<>();

    public PartyLossInfoAdapter(Context context, List<PartyLossInfoBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * 用当前列表重置编辑列表（元素为同一批对象）
     */
    public void setInitializeData() {
        partyLossInfoEditList.clear();
        partyLossInfoEditList.addAll(mList);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_party_loss_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // 与 SiteInvestigationAdapter 相同：不复用，输入监听不会串行
        holder.setIsRecyclable(false);
        final PartyLossInfoBean bean = mList.get(position);
        holder.tvName.setText(TextUtil.isEmptyConvert(bean.name));
        holder.tvCard.setText(TextUtil.isEmptyConvert(bean.idCard));
        holder.edRatio.setText(DoubleUtils.removeOddDecimal(String.valueOf(bean.ratio)));
        holder.tvMoney.setText(DoubleUtils.formatExpenseMoney(bean.money));
        // Editing needs status 3 or lower and at least two parties; with a single party the ratio
        // stays fixed.
        holder.edRatio.setEnabled(bean.status <= 3 && mList.size() > 1);
        // Added after setText, so filling in the stored ratio does not trigger this recalculation.
        holder.edRatio.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Skips edits made before setInitializeData, when the edit list may still be
                // empty.
                if (position >= partyLossInfoEditList.size()) {
                    return;
                }
                PartyLossInfoBean edit = partyLossInfoEditList.get(position);
                try {
                    // Empty or unparsable text counts as 0%. For example, "abc" sets ratio 0 and
                    // money 0.
                    edit.ratio = TextUtil.isEmpty(editable.toString()) ? 0 : Double.parseDouble(editable.toString());
                } catch (NumberFormatException e) {
                    edit.ratio = 0;
                }
                edit.ratioStr = edit.ratio + "%";
                // Money is the ratio percent of total, passed through getTwoDigits. For example,
                // ratio 30 and total 1000 give 300.0.
                edit.money = DoubleUtils.getTwoDigits(edit.ratio * edit.total * 0.01);
                // Only the money text changes, without notifying the adapter, so the EditText
                // being typed in is not rebound.
                holder.tvMoney.setText(DoubleUtils.formatExpenseMoney(edit.money));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the four row views, looked up once per inflated row.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvCard;
        final EditText edRatio;
        final TextView tvMoney;

        MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_party_name);
            tvCard = itemView.findViewById(R.id.tv_party_card);
            edRatio = itemView.findViewById(R.id.ed_party_ratio);
            tvMoney = itemView.findViewById(R.id.tv_party_money);
        }
    }
}
