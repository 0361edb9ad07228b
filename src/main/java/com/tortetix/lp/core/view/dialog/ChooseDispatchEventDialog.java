/*
 * Builds a list dialog that shows dispatch events in a RecyclerView and reports the tapped event
 * through a callback. Builder collects the context, the list, the cancelable flag, the close
 * listener and the item listener. create inflates the layout, sets the window animation, binds
 * ListDialogAdapter to the list and returns the dialog without showing it. Neither the close icon
 * nor an item tap dismisses the dialog by itself; each hands the dialog to the caller's listener,
 * which decides what happens next. The last created dialog and its views are held in static
 * fields.
 */
package com.tortetix.lp.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortetix.lp.R;
import com.tortetix.lp.module.lpcase.bean.DispatchEventListBean;

import java.util.List;

public class ChooseDispatchEventDialog extends Dialog {
    public ChooseDispatchEventDialog(Context context) {
        super(context);
    }

    public ChooseDispatchEventDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Static, so the click handlers of every created dialog refer to whichever dialog create built
     * last.
     */
    private static ChooseDispatchEventDialog dialog;
    private static RecyclerView recyclerView;
    private static ImageView ivClose;


    public static class Builder {
        private Context context;
        private boolean cancel;
        private DialogInterface.OnClickListener cancel_btnClickListener;
        private DialogInterface.OnClickListener confirm_btnClickListener;
        private List<DispatchEventListBean.DataDTO.ListDTO> listData;
        /**
         * Static: all Builder instances share one item listener, and the latest
         * setOnItemClickListener call also replaces it for dialogs created earlier.
         */
        private static OnItemClickListener mOnItemClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Defaults to false, so a dialog is not cancelable unless this is called with true.
         */
        public Builder setCancle(boolean bool) {
            this.cancel = bool;
            return this;
        }

        public Builder setListData(List<DispatchEventListBean.DataDTO.ListDTO> listData) {
            this.listData = listData;
            return this;
        }

        /**
         * Invoked from the close icon; the listener must dismiss the dialog itself if closing is
         * wanted.
         */
        public Builder setCancelButton(DialogInterface.OnClickListener listener) {
            this.cancel_btnClickListener = listener;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
            return this;
        }

        public ChooseDispatchEventDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            dialog = new ChooseDispatchEventDialog(context, R.style.dialog_message_normal);
            View layout = inflater.inflate(R.layout.dialog_choose_dispatch_event, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            recyclerView = layout.findViewById(R.id.recyclerView);
            ivClose = layout.findViewById(R.id.iv_close);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancel_btnClickListener != null) {
                        // -2 matches DialogInterface.BUTTON_NEGATIVE, so a listener shared with
                        // ordinary negative buttons can treat the close icon the same way.
                        cancel_btnClickListener.onClick(dialog, -2);
                    }
                }
            });
            dialog.setContentView(layout);

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The adapter gets the same list object that item clicks index into, so an adapter
            // position maps straight to an entry in listData.
            ListDialogAdapter listDialogAdapter = new ListDialogAdapter(R.layout.dialog_choose_dispatch_event_item, listData);
            recyclerView.setAdapter(listDialogAdapter);
            listDialogAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (mOnItemClickListener != null){
                        // The event at that position is looked up in listData and passed to the
                        // listener together with the dialog.
                        mOnItemClickListener.onItemClick(dialog, listData.get(position));
                    }
                }
            });

            // Cancelability follows the setCancle flag exactly.
            if (!cancel) {
                dialog.setCancelable(false);
            } else {
                dialog.setCancelable(true);
            }

            return dialog;
        }

        public interface OnItemClickListener {
            public void onItemClick(ChooseDispatchEventDialog dialog, DispatchEventListBean.DataDTO.ListDTO listDTO);
        }
    }


    /**
     * Binds one event per row and prefixes each field with a fixed label. Values are concatenated
     * as returned, so a null field shows as the text null.
     */
    private static class ListDialogAdapter extends BaseQuickAdapter<DispatchEventListBean.DataDTO.ListDTO, BaseViewHolder> {
        public ListDialogAdapter(int layoutResId, @Nullable List<DispatchEventListBean.DataDTO.ListDTO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, DispatchEventListBean.DataDTO.ListDTO dataDTO) {
            baseViewHolder.setText(R.id.tv_pile_no, "桩号：" + dataDTO.getSTART_PILE_NO());
            baseViewHolder.setText(R.id.tv_road_name, "道路名称：" + dataDTO.getDETAIL_ADDRESS());
            baseViewHolder.setText(R.id.tv_direction,  "方向：" + dataDTO.getDIRECTION());
            baseViewHolder.setText(R.id.tv_time,  "接警时间：" + dataDTO.getADD_TIME());
            baseViewHolder.setText(R.id.tv_event_desc,  "案件描述：" + dataDTO.getEVENT_TITLE());


        }
    }


}
