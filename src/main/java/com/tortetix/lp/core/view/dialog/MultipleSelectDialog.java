/*
 * Builds a searchable multi-select dialog: each row shows an item's exploratorName with a check
 * icon, a tap toggles isSelect, and the sure button hands back the whole item set. create()
 * snapshots the caller's list into convertList, then binds the adapter to the caller's list
 * itself. The search box clears that list and refills it in place with the snapshot items whose
 * name contains the typed text. Both lists hold the same item objects, so selections made while
 * filtered survive when the filter changes. Clearing the text with the clean icon, the sure button
 * or a dismissal restores the full list.
 */
package com.tortetix.lp.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortetix.lp.R;
import com.tortetix.lp.core.util.KeyBoardUtils;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.ScreenUtils;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.module.lpcase.adapter.decoration.SpacesItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MultipleSelectDialog extends Dialog {

    /**
     * Shared across all instances and replaced by each create(). The cancel, sure, clean and text
     * handlers read these static fields when they run, not values captured at build time.
     */
    private static MultipleSelectDialog dialog;

    private static RecyclerView recyclerView;
    private static TextView tv_cancel;
    private static TextView tv_sure;
    private static EditText edInput;
    private static ImageView ivClean;

    public MultipleSelectDialog(Context context) {
        super(context);
    }

    public MultipleSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class Builder {
        private Context context;
        /**
         * The caller's list; the adapter displays it and filtering rewrites its contents, so it
         * must be mutable.
         */
        private List<ListDialogItemBean> dataList;
        /**
         * Unfiltered snapshot of dataList taken in create(); the filter draws from it and it is
         * the list passed to onSelect.
         */
        private List<ListDialogItemBean> convertList = new ArrayList<>();

        private OnMultiOptionChoiceListener onMultiOptionChoiceListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListData(List<ListDialogItemBean> list) {
            this.dataList = list;
            return this;
        }

        public Builder setOnSureClick(OnMultiOptionChoiceListener listener) {
            this.onMultiOptionChoiceListener = listener;
            return this;
        }

        /**
         * setListData must be called first, because dataList is read at once. setOnSureClick must
         * be set before the sure button is pressed, because its listener is called directly.
         */
        public MultipleSelectDialog create() {
            convertList.clear();
            convertList.addAll(dataList);

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new MultipleSelectDialog(context, R.style.dialog_message_normal);

            View layout = inflater.inflate(R.layout.dialog_multiple_select, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);

            // These lookups go through the dialog, so they must come after addContentView, which
            // attached the layout.
            recyclerView = dialog.findViewById(R.id.recyclerView);
            tv_cancel = dialog.findViewById(R.id.tv_cancel);
            tv_sure = dialog.findViewById(R.id.tv_sure);
            edInput = dialog.findViewById(R.id.ed_input);
            ivClean = dialog.findViewById(R.id.iv_clean);

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The adapter is bound to dataList, not convertList, so it always shows the current
            // filter result.
            ListDialogAdapter listDialogAdapter = new ListDialogAdapter(R.layout.adapter_multiple_list, dataList);
            recyclerView.addItemDecoration(new SpacesItemDecoration(ScreenUtils.dip2px(context, 1)));
            recyclerView.setAdapter(listDialogAdapter);
            listDialogAdapter.notifyDataSetChanged();
            listDialogAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // position indexes the filtered dataList. For example, with items A, B, C and
                    // the text "B", dataList is [B], so position 0 toggles B, the same object that
                    // convertList holds.
                    if (dataList.get(position).isSelect()) {
                        dataList.get(position).setSelect(false);
                    } else {
                        dataList.get(position).setSelect(true);
                    }
                    listDialogAdapter.notifyDataSetChanged();
                }
            });

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });

            final EditText input = edInput;
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    // Clearing the box restores the full list through afterTextChanged.
                    input.setText("");
                }
            });

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    edInput.setText("");
                    // Receives every item in the snapshot, selected or not; the listener picks the
                    // ones whose isSelect() is true. The clear on the line above has already
                    // returned dataList to the full set.
                    onMultiOptionChoiceListener.onSelect(convertList);
                    dialog.dismiss();
                }
            });

            ivClean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    edInput.setText("");
                }
            });

            edInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Clearing the filter hides the keyboard; typing a search term keeps it open.
                    String content = edInput.getText().toString();
                    // String.contains makes this a case-sensitive substring match: "li" keeps
                    // "Olive" but not "OLIVE". Every item needs a non-null exploratorName.
                    if (!TextUtil.isEmpty(content)) {
                        ivClean.setVisibility(View.VISIBLE);
                        // The list is rebuilt from convertList on each change rather than narrowed
                        // from its last contents, so deleting characters widens the result again.
                        dataList.clear();
                        for (ListDialogItemBean it : convertList) {
                            if (it.getExploratorName().contains(content)) {
                                L.d("--" + it.getExploratorName());
                                dataList.add(it);
                            }
                        }
                        listDialogAdapter.notifyDataSetChanged();
                    } else {
                        // With empty text, the clean icon is hidden and dataList again holds every
                        // snapshot item in its original order.
                        ivClean.setVisibility(View.GONE);
                        dataList.clear();
                        dataList.addAll(convertList);
                        listDialogAdapter.notifyDataSetChanged();

                        KeyBoardUtils.hideSoftKeyBoard(context, edInput);
                    }

                }
            });

            dialog.setContentView(layout);

            dialog.setCancelable(true);

            return dialog;
        }


    }

    /**
     * One selectable row: exploratorName is both the row label and the search key, and isSelect
     * carries the check state across filters and out to onSelect.
     */
    public static class ListDialogItemBean implements Serializable {

        public String getExploratorName() {
            return exploratorName;
        }

        public void setExploratorName(String exploratorName) {
            this.exploratorName = exploratorName;
        }

        public String getExplorator() {
            return explorator;
        }

        public void setExplorator(String explorator) {
            this.explorator = explorator;
        }

        private String exploratorName;

        public String getNicKName() {
            return nicKName;
        }

        public void setNicKName(String nicKName) {
            this.nicKName = nicKName;
        }

        private String explorator;
        private String nicKName;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        private boolean isSelect;

        public ListDialogItemBean(String exploratorName, String explorator, boolean isSelect) {
            this.exploratorName = exploratorName;
            this.explorator = explorator;
            this.isSelect = isSelect;
        }

        public ListDialogItemBean(String exploratorName, String explorator, String nicKName, boolean isSelect) {
            this.exploratorName = exploratorName;
            this.explorator = explorator;
            this.nicKName = nicKName;
            this.isSelect = isSelect;
        }
    }


    private static class ListDialogAdapter extends BaseQuickAdapter<ListDialogItemBean, BaseViewHolder> {

        public ListDialogAdapter(int layoutResId, List<ListDialogItemBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ListDialogItemBean item) {

            helper.setText(R.id.tv_item, item.getExploratorName());
            // The check icon is set from isSelect on every bind, so a toggled item shows its new
            // state after notifyDataSetChanged.
            if (item.isSelect()) {
                helper.setVisible(R.id.iv_checkbox, true);
            } else {
                helper.setVisible(R.id.iv_checkbox, false);
            }

        }
    }


    //定义接口
    public interface OnMultiOptionChoiceListener {
        /**
         * Called from the sure button with the Builder's convertList, which the next create() on
         * the same Builder clears and refills.
         */
        void onSelect(List<ListDialogItemBean> list);
    }
}
