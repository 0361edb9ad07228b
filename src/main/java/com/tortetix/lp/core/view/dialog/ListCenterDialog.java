/*
 * Builds a centered dialog that lists rows of text above a cancel button. The Builder collects a
 * list of ListDialogItemBean, the cancel text, color and listener, whether the title row shows,
 * and whether the dialog can be cancelled. create() inflates dialog_list_center, binds the rows
 * through ListDialogAdapter and sends row and cancel clicks to the Builder's listeners. Neither
 * kind of click closes the dialog by itself, so the listener has to dismiss it. The static dialog
 * and view fields are replaced on each create().
 */
package com.tortetix.lp.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortetix.lp.R;
import com.tortetix.lp.core.util.EmojiFilterUtils;
import com.tortetix.lp.core.util.TextUtil;

import java.io.Serializable;
import java.util.List;

public class ListCenterDialog extends Dialog {

    /**
     * Static; item and cancel callbacks receive the dialog their own create() produced.
     */
    private static ListCenterDialog dialog;

    /**
     * Replaced by every create(); the click handlers never read these fields.
     */
    private static RecyclerView recyclerView;
    private static TextView tv_cancel;

    public ListCenterDialog(Context context) {
        super(context);
    }

    public ListCenterDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class Builder {
        private Context context;
        private List<ListDialogItemBean> listData;
        private String title;
        private String message;
        private String cancel_btnText;
        private int cancel_btnColor;
        private boolean cancel;
        private DialogInterface.OnClickListener cancel_btnClickListener;
        private DialogInterface.OnClickListener confirm_btnClickListener;
        private String confirm_btnText;
        private int confirm_btnColor;
        /**
         * Listener for the dialogs created by this Builder.
         */
        private OnItemClickListener mOnItemClickListener;
        private LinearLayout ll_title;
        private boolean displayTitle = false;


        public Builder(Context context) {
            this.context = context;
        }


        /**
         * Returns void, so it cannot be part of the setter chain. create()'s row handler reads
         * this field when a row is clicked, so a listener set after create() still reaches that
         * dialog.
         */
        public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        /**
         * false, the default, stops both the back key and outside touches from cancelling the
         * dialog; the flag is applied at the end of create().
         */
        public Builder setCancle(boolean bool) {
            this.cancel = bool;
            return this;
        }


        /**
         * Controls only whether ll_title is visible.
         */
        public Builder setDisplayTitle(boolean bool) {
            this.displayTitle = bool;
            return this;
        }


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setListData(List<ListDialogItemBean> list) {
            this.listData = list;
            return this;
        }


        /**
         * btnColor is a color resource id, resolved with getResources().getColor in create(); 0 or
         * -1 keeps the layout's color. The listener receives the dialog and BUTTON_NEGATIVE.
         */
        public Builder setCancelButton(String btnText, int btnColor, DialogInterface.OnClickListener listener) {
            this.cancel_btnText = btnText;
            this.cancel_btnColor = btnColor;
            this.cancel_btnClickListener = listener;
            return this;
        }

        /**
         * layoutResId is passed to Dialog as the theme: 0 picks R.style.dialog_message_normal, and
         * any other value is used as given.
         */
        public ListCenterDialog create(int layoutResId) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (layoutResId == 0) {
                dialog = new ListCenterDialog(context, R.style.dialog_message_normal);
            } else {
                dialog = new ListCenterDialog(context, layoutResId);
            }
            final ListCenterDialog thisDialog = dialog;
            // The view is inflated without a parent, so the LayoutParams given to addContentView
            // supply its window-wide width and content height.
            View layout = inflater.inflate(R.layout.dialog_list_center, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);

            recyclerView = layout.findViewById(R.id.recyclerView);
            tv_cancel = layout.findViewById(R.id.tv_cancel);
            ll_title = layout.findViewById(R.id.ll_title);

            // GONE removes the title row's space entirely when displayTitle is false, its default.
            if (displayTitle) {
                ll_title.setVisibility(View.VISIBLE);
            } else {
                ll_title.setVisibility(View.GONE);
            }

            // If no cancel text was set, this passes null, which TextView shows as empty text.
            tv_cancel.setText(cancel_btnText);
            // An unset cancel_btnColor stays 0; 0 and -1 both keep the default color.
            if (cancel_btnColor != -1 && cancel_btnColor != 0) {
                tv_cancel.setTextColor(context.getResources().getColor(cancel_btnColor));
            }

            // The handler reads cancel_btnClickListener when clicked, so it uses the Builder's
            // current listener; with none set, the click does nothing.
            tv_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (cancel_btnClickListener != null) {
                        cancel_btnClickListener.onClick(thisDialog, DialogInterface.BUTTON_NEGATIVE);
                    }

                }
            });
            dialog.setContentView(layout);

            recyclerView.setLayoutManager(new LinearLayoutManager(context));

            ListDialogAdapter listDialogAdapter = new ListDialogAdapter(R.layout.dialog_list_item, listData);

            recyclerView.setAdapter(listDialogAdapter);

            // position indexes listData as bound to the adapter; for example, a tap on the third
            // row reports 2.
            listDialogAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(thisDialog, adapter, view, position);
                    }
                }
            });

            // setCancelable(false) turns off cancelling by both the back key and outside touches.
            if (!cancel) {
                // 设置点击屏幕Dialog不消失
                dialog.setCancelable(false);
            } else {
                //设置点击屏幕Dialog消失
                dialog.setCancelable(true);
            }
            return dialog;
        }

        /**
         * Receives the owning dialog so the caller can dismiss it, plus the adapter and position
         * for looking up the tapped ListDialogItemBean.
         */
        public interface OnItemClickListener {
            void onItemClick(ListCenterDialog dialog, BaseQuickAdapter adapter, View view, int position);
        }


    }

    /**
     * Serializable holder for one row's label text.
     */
    public static class ListDialogItemBean implements Serializable {

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public ListDialogItemBean(String text) {
            this.text = text;
        }

        public ListDialogItemBean() {
        }

        private String text;
    }


    private static class ListDialogAdapter extends BaseQuickAdapter<ListDialogItemBean, BaseViewHolder> {

        public ListDialogAdapter(int layoutResId, List<ListDialogItemBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ListDialogItemBean item) {
            // Emoji are filtered out before display; if the filtered text is empty, setText is
            // skipped and tv_item_name keeps whatever text it already shows.
            if (!TextUtil.isEmpty(EmojiFilterUtils.filterEmoji(item.getText()))) {
                helper.setText(R.id.tv_item_name, EmojiFilterUtils.filterEmoji(item.getText()));
            }
        }
    }


}
