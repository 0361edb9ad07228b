/*
 * Binds a list of loss items to editable rows, one row per item in the list passed to the
 * constructor. onBindViewHolder reads every shown value from that list, while the text watchers it
 * attaches copy edits of name, unit and standard into lossDetermineList, a second list that
 * setInitializeData fills and setAddData extends. Clicks on the description and on the delete icon
 * both go to one OnItemClickListener with the row position, so the listener tells them apart by
 * the view it receives. Rows whose item status is above 3 are shown read-only.
 */
package com.tortetix.lp.module.lpcase.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortetix.lp.R;
import com.tortetix.lp.core.util.DoubleUtils;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.module.lpcase.bean.LossDetermineBean;

import java.util.ArrayList;
import java.util.List;

public class LossDetermineAdapter extends RecyclerView.Adapter<LossDetermineAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Source of every bound value and of the item count; it is held by reference, so changes the
     * caller makes to it appear after a notify call.
     */
    private List<LossDetermineBean> mList;
    public LossDetermineAdapter(Context mContext, List<LossDetermineBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }
    /**
     * Watchers write edits here by position, so it must hold at least as many items as there are
     * bound rows before the user types, or get(position) throws IndexOutOfBoundsException.
     */
    public List<LossDetermineBean> lossDetermineList = new ArrayList<>();


    /**
     * Clearing first means repeated calls leave one copy of each item, in the same order as mList.
     * addAll copies references, so both lists share the same bean objects and an edit made through
     * this list also changes the bean bound from mList.
     */
    public void setInitializeData() {
        lossDetermineList.clear();
        lossDetermineList.addAll(mList);
    }

    /**
     * Appends only to lossDetermineList; getItemCount reads mList, so this call alone adds no row.
     */
    public void setAddData(LossDetermineBean bean) {
        lossDetermineList.add(bean);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.adapter_loss_drtermine, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The holder is never handed to another position, so the listeners added below, which
        // capture this position, stay tied to one item. Without this, each rebind of a reused view
        // would add another set of watchers on top of the old ones, and those would write into a
        // different row's item.
        holder.setIsRecyclable(false);

        // Status 3 or below unlocks the two number fields, the description and the delete icon;
        // for example, status 4 disables all four views.
        if (mList.get(position).status <= 3) {
            holder.edLossNum.setEnabled(true);
            holder.edLossDamageNum.setEnabled(true);
            holder.tvLossDes.setEnabled(true);
            holder.tvLossDes.setClickable(true);
            holder.ivInfoDelete.setClickable(true);
            holder.ivInfoDelete.setEnabled(true);
        } else {
            holder.edLossNum.setEnabled(false);
            holder.edLossDamageNum.setEnabled(false);
            holder.tvLossDes.setEnabled(false);
            holder.tvLossDes.setClickable(false);
            holder.ivInfoDelete.setClickable(false);
            holder.ivInfoDelete.setEnabled(false);
        }


        // The damage line is shown only when the item has damage text; otherwise the whole block
        // is removed from the layout.
        if (!TextUtil.isEmpty(mList.get(position).damage)) {
            holder.tvLossDamage.setText(mList.get(position).damage);
            holder.llDamage.setVisibility(View.VISIBLE);
        } else {
            holder.llDamage.setVisibility(View.GONE);
        }

        holder.tvLossDes.setText(mList.get(position).name);
        holder.tvLossUnit.setText(mList.get(position).unit);
        holder.tvLossStandard.setText(mList.get(position).standard);
        // money is stored as a number and converted to double only for display formatting.
        holder.tvLossTotal.setText(DoubleUtils.formatMoney(mList.get(position).money.doubleValue()));
        holder.edLossNum.setText(DoubleUtils.removeOddDecimal(String.valueOf(mList.get(position).num)));
        holder.edLossDamageNum.setText(String.valueOf(mList.get(position).damageNum));

        // An empty commit shows a fixed placeholder text instead of leaving the field blank.
        if (TextUtil.isEmpty(mList.get(position).commit)) {
            holder.tvLossCommit.setText("暂无");
        } else {
            holder.tvLossCommit.setText(mList.get(position).commit);
        }


        // Reports the position captured at bind time; a null listener makes the click do nothing.
        holder.tvLossDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });

        // The setText calls above run before any watcher is attached, so binding does not trigger
        // them; only later changes reach these callbacks.
        holder.tvLossDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes into lossDetermineList rather than mList; because setInitializeData
                // shares the bean objects, the bound item receives the edit too.
                lossDetermineList.get(position).name = s.toString();
            }
        });

        holder.tvLossUnit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                lossDetermineList.get(position).unit = s.toString();
            }
        });

        holder.tvLossStandard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                lossDetermineList.get(position).standard = s.toString();
            }
        });

        holder.edLossNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    TextUtils.isEmpty(lossDetermineList.get(position).standard);
                }
            }
        });

        holder.edLossDamageNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    TextUtils.isEmpty(lossDetermineList.get(position).standard);
                }


            }
        });

        holder.tvLossTotal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                TextUtils.isEmpty(s.toString());
            }
        });

        // Uses the same listener and position as the description click; the receiver tells the two
        // apart by the clicked view.
        holder.ivInfoDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called and its mList.get calls
        // cannot run.
        return mList == null ? 0 : mList.size();
    }

    /**
     * ====================================================================
     * 添加点击事件方法和接口
     * ====================================================================
     **/

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Only one listener is kept; a later call replaces the earlier one, and passing null
        // disables both click paths.
        this.mOnItemClickListener = onItemClickListener;
    }

    public OnItemClickListener mOnItemClickListener;

    /**
     * position is the value captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvLossDes;
        private TextView tvLossUnit;
        private TextView tvLossStandard;
        private TextView tvLossTotal;
        private EditText edLossNum;
        private ImageView ivInfoDelete;
        private TextView tvLossCommit;
        private LinearLayout llDamage;
        private EditText edLossDamageNum;
        private TextView tvLossDamage;

        /**
         * Views are looked up once per holder; findViewById returns null for an id the layout
         * lacks, which would make the first bind throw.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            tvLossDes = (TextView) itemView.findViewById(R.id.tv_loss_des);
            tvLossUnit = (TextView) itemView.findViewById(R.id.tv_loss_unit);
            tvLossStandard = (TextView) itemView.findViewById(R.id.tv_loss_standard);
            tvLossTotal = (TextView) itemView.findViewById(R.id.tv_loss_total);
            edLossNum = (EditText) itemView.findViewById(R.id.ed_loss_num);
            ivInfoDelete = (ImageView) itemView.findViewById(R.id.iv_info_delete);
            tvLossCommit = (TextView) itemView.findViewById(R.id.tv_loss_commit);
            llDamage = (LinearLayout) itemView.findViewById(R.id.ll_damage);
            edLossDamageNum = (EditText) itemView.findViewById(R.id.ed_loss_damage_num);
            tvLossDamage = (TextView) itemView.findViewById(R.id.tv_loss_damage);
        }
    }


}
