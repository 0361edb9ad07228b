/*
 * Shows a list of party records in a dialog and reports which row the user tapped. Builder
 * collects a context, a cancelable flag, a close-icon listener, an item listener and the list, and
 * create() inflates the layout, wires the close icon and the RecyclerView, and returns the dialog
 * without showing it. The dialog, RecyclerView and close icon live in static fields, and the item
 * listener is static on Builder. So each create() overwrites what the previous one stored, and a
 * listener set through any Builder is seen by all of them.
 */
package com.tortetix.lp.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortetix.lp.R;
import com.tortetix.lp.module.lpcase.bean.PartyInfoListBean;

import java.util.List;

public class ChoosePartyInfoDialog extends Dialog {

    /**
     * Reassigned by every create(). The close and item callbacks read this field when they fire,
     * not when they are made, so they pass whichever dialog was created most recently.
     */
    private static ChoosePartyInfoDialog dialog;
    private static RecyclerView recyclerView;
    private static ImageView iv_close;
    
    public ChoosePartyInfoDialog(Context context) {
        super(context);
    }

    public ChoosePartyInfoDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Binds one DataDTO per row, putting a fixed Chinese label before each value. A null field
     * still goes through string concatenation, so it shows as the label followed by "null".
     */
    private static class ListDialogAdapter extends BaseQuickAdapter<PartyInfoListBean.DataDTO,BaseViewHolder>{

        public ListDialogAdapter(int layoutResId, List<PartyInfoListBean.DataDTO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, PartyInfoListBean.DataDTO dataDTO) {
            baseViewHolder.setText(R.id.tv_party_name,"姓名："+dataDTO.getName());
            baseViewHolder.setText(R.id.tv_party_phone,"手机号码："+dataDTO.getPhone());
            baseViewHolder.setText(R.id.tv_party_address,"联系地址："+dataDTO.getAddress());
            baseViewHolder.setText(R.id.tv_employer,"所属单位："+dataDTO.getEmployer());
            baseViewHolder.setText(R.id.tv_party_car_num,"车牌号："+dataDTO.getCarNumber());
            baseViewHolder.setText(R.id.tv_car_type,"车型："+dataDTO.getDictLabel());
        }
    }


    public static class Builder {

        private Context context;
        private boolean cancel;

        private DialogInterface.OnClickListener cancel_btnClickListener;
        private DialogInterface.OnClickListener confirm_btnClickListener;
        /**
         * Static, so the listener is shared by every Builder and outlives the dialog it was set
         * for, until another call replaces it.
         */
        private static OnItemClickListener mOnItemClickListener;
        private List<PartyInfoListBean.DataDTO> listData;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The flag defaults to false, so unless this is called with true, create() makes a dialog
         * that the back key cannot cancel.
         */
        public Builder setCancle(boolean mcancel) {
            this.cancel = mcancel;
            return this;
        }

        /**
         * Kept by reference: the adapter shows this list and the item callback indexes into it by
         * position, so both must refer to the same contents.
         */
        public Builder setListData(List<PartyInfoListBean.DataDTO> mlistData) {
            this.listData = mlistData;
            return this;
        }

        /**
         * Called with BUTTON_NEGATIVE when the close icon is tapped. The icon only forwards the
         * tap, so the listener must dismiss the dialog itself; with no listener set, the icon does
         * nothing.
         */
        public Builder setCancelButton(DialogInterface.OnClickListener listener) {
            this.cancel_btnClickListener = listener;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            Builder.mOnItemClickListener = mOnItemClickListener;
            return this;
        }

        public interface OnItemClickListener {
            void onItemClick(ChoosePartyInfoDialog dialog, PartyInfoListBean.DataDTO bean);
        }

        public ChoosePartyInfoDialog create() {
            // The layout is inflated with a null parent, so its root gets its size from the params
            // passed to addContentView below.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new ChoosePartyInfoDialog(context, R.style.dialog_message_normal);
            View layout = inflater.inflate(R.layout.dialog_choose_party_info, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            recyclerView = layout.findViewById(R.id.recyclerView);
            iv_close = layout.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cancel_btnClickListener != null) {
                        cancel_btnClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            dialog.setContentView(layout);

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            ListDialogAdapter listDialogAdapter = new ListDialogAdapter(R.layout.dialog_choose_party_item,listData);
            recyclerView.setAdapter(listDialogAdapter);
            listDialogAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (mOnItemClickListener != null) {
                        // The adapter's position is used directly as an index into listData, which
                        // is only correct while that list matches the rows on screen.
                        mOnItemClickListener.onItemClick(dialog,listData.get(position));
                    }
                }
            });

            if (!cancel) {
                dialog.setCancelable(false);
            } else {
                dialog.setCancelable(true);
            }

            return dialog;
        }

    }

}
