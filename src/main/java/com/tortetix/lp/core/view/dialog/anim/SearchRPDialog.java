/*
 * Builds a dialog with a text field, a clear icon, a cancel label and a list of
 * RoadPayDetailListBean.LpLossParamEntityListDTO entries that is filtered locally as the user
 * types. Builder collects the list, the cancel label settings, cancelability and an item listener,
 * and create() inflates the layout, stores its views in static fields and wires every listener to
 * them. Each list change empties searchResultList, refills it from listData either in full or with
 * the matches, then calls notifyDataSetChanged. setListData must be called before create(),
 * because create() copies listData with addAll, and ArrayList.addAll throws NullPointerException
 * on a null list.
 */
package com.tortetix.lp.core.view.dialog.anim;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortetix.lp.R;
import com.tortetix.lp.core.util.EmojiFilterUtils;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.module.lpcase.bean.RoadPayDetailListBean;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("StaticFieldLeak")
public class SearchRPDialog extends Dialog {

    /**
     * These are static and are assigned only in create(), so they always refer to the views of the
     * most recently built dialog. The listeners installed in create() read these fields rather
     * than local copies.
     */
    private static EditText ed_input;
    private static RecyclerView recyclerView;

    private static ListDialogAdapter adapter;

    private static ImageView iv_clean;

    private static TextView tv_cancel;

    /**
     * Set by each create() call; the cancel and item callbacks pass this field, so they hand out
     * the latest built dialog.
     */
    private static SearchRPDialog dialog;

    public SearchRPDialog(Context context) {
        super(context);
    }

    public SearchRPDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private static class ListDialogAdapter extends BaseQuickAdapter<RoadPayDetailListBean.LpLossParamEntityListDTO, BaseViewHolder> {
        public ListDialogAdapter(int layoutId, @Nullable List<RoadPayDetailListBean.LpLossParamEntityListDTO> data) {
            super(layoutId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, RoadPayDetailListBean.LpLossParamEntityListDTO dataBean) {
            // Text is set only when the name still has characters after emoji filtering; otherwise
            // tv_item_name in this row is left as it was.
            if (!TextUtil.isEmpty(EmojiFilterUtils.filterEmoji(dataBean.getName()))) {
                baseViewHolder.setText(R.id.tv_item_name, EmojiFilterUtils.filterEmoji(dataBean.getName()));
            }
        }
    }


    public static class Builder {
        private Context context;

        private String title;
        private String message;
        private String cancel_btnText;
        private int cancel_btnColor;
        private boolean cancel;

        private OnClickListener cancel_btnClickListener;
        private OnClickListener confirm_btnClickListener;
        private int confirm_btnColor;
        private String confirm_btnText;

        /**
         * Handed to the adapter in create(); searchData and the empty-input paths change this same
         * list in place and then notify the adapter, rather than building a new list.
         */
        private List<RoadPayDetailListBean.LpLossParamEntityListDTO> searchResultList = new ArrayList<>();
        /**
         * Static, so the listener most recently set through any Builder is the one every dialog
         * built by these builders calls.
         */
        private static OnItemClickListener mOnItemClickListener;
        /**
         * Full, unfiltered source list; it is only read here and is copied into searchResultList
         * whenever the input is empty.
         */
        private List<RoadPayDetailListBean.LpLossParamEntityListDTO> listData;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Returns void, so it cannot be chained with the other setters. The click handler reads
         * the field at click time, so calling it before or after create() both work.
         */
        public void setOnItemClickListener(OnItemClickListener listener) {
            Builder.mOnItemClickListener = listener;
        }

        /**
         * The field defaults to false, so the dialog is made non-cancelable unless this is called
         * with true.
         */
        public Builder setCancle(boolean cancel) {
            this.cancel = cancel;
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

        public Builder setListData(List<RoadPayDetailListBean.LpLossParamEntityListDTO> listData) {
            this.listData = listData;
            return this;
        }

        /**
         * Without this call the label gets null text, which TextView shows as empty, and a null
         * listener, so clicking it does nothing.
         */
        public Builder setCancelButton(String cancelButtonName, int cancelButtonColor, OnClickListener listener) {
            this.cancel_btnText = cancelButtonName;
            this.cancel_btnColor = cancelButtonColor;
            this.cancel_btnClickListener = listener;
            return this;
        }

        /**
         * style 0 selects R.style.dialog_message_normal; any other value is used directly as the
         * dialog's theme resource id.
         */
        public SearchRPDialog create(int style) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (style == 0) {
                dialog = new SearchRPDialog(context, R.style.dialog_message_normal);
            } else {
                dialog = new SearchRPDialog(context, style);
            }
            View layout = inflater.inflate(R.layout.dialog_search, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);

            //加载列表
            recyclerView = layout.findViewById(R.id.recyclerView);
            tv_cancel = layout.findViewById(R.id.tv_cancel);
            ed_input = layout.findViewById(R.id.ed_input);
            iv_clean = layout.findViewById(R.id.iv_clean);

            tv_cancel.setText(cancel_btnText);
            // -1 and an unset 0 keep the text color from the layout. Any other value is treated
            // as a color resource id.
            if (cancel_btnColor != -1 && cancel_btnColor != 0) {
                tv_cancel.setTextColor(context.getResources().getColor(cancel_btnColor));
            }
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (cancel_btnClickListener != null) {
                        // Only forwards the click as BUTTON_NEGATIVE; dismissing the dialog is
                        // left to the listener.
                        cancel_btnClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });

            // The watcher uses adapter, which is assigned only further down in this method; it
            // fires only on text edits made after create() has returned.
            ed_input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty input hides the clear icon and shows the full list again.
                    String input = ed_input.getText().toString();
                    if (!TextUtil.isEmpty(input)) {
                        iv_clean.setVisibility(View.VISIBLE);
                        searchData(input);
                    } else {
                        iv_clean.setVisibility(View.GONE);
                        searchResultList.clear();
                        searchResultList.addAll(listData);
                        adapter.notifyDataSetChanged();
                    }
                }
            });

            iv_clean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setText("") fires afterTextChanged with empty input, which hides the icon
                    // and restores the full list.
                    ed_input.setText("");
                    searchResultList.clear();
                    searchResultList.addAll(listData);
                    adapter.notifyDataSetChanged();
                }
            });

            dialog.setContentView(layout);
            searchResultList.clear();
            searchResultList.addAll(listData);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter = new ListDialogAdapter(R.layout.dialog_list_item, searchResultList);
            recyclerView.setAdapter(adapter);
            // position indexes the filtered searchResultList, not listData. With listData [A, B,
            // C] and only C matching, a tap on the first row gives position 0 for C, so use the
            // adapter argument to look up the tapped item.
            adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(dialog, adapter, view, position);
                    }
                }
            });

            if (cancel) {
                dialog.setCancelable(true);
            } else {
                dialog.setCancelable(false);
            }
            return dialog;
        }

        /**
         * 执行搜索方法
         *
         * @param searchValue 搜索关键字，只执行本地集合搜索
         */
        private void searchData(String searchValue) {
            // Clearing first makes each search start from listData rather than from the previous
            // results, so deleting characters widens the results again.
            searchResultList.clear();
            for (RoadPayDetailListBean.LpLossParamEntityListDTO dataBean : listData) {
                // Case-sensitive String.contains match on the name, pinyin and pinyin first
                // letters, each passed through TextUtil.isEmptyConvert. An entry is added once
                // even when several fields match, and listData order is kept. Example: input "zh"
                // keeps an entry whose pinyin field contains "zh" but not one with only "Zh".
                if (TextUtil.isEmptyConvert(dataBean.getName()).contains(searchValue) ||
                        TextUtil.isEmptyConvert(dataBean.getNamePinyin()).contains(searchValue)
                        || TextUtil.isEmptyConvert(dataBean.getNamePinyinFirstLetter()).contains(searchValue)) {
                    searchResultList.add(dataBean);
                }
            }
            adapter.notifyDataSetChanged();
        }


        public interface OnItemClickListener {
            /**
             * Receives the dialog from the static field, the adapter, the tapped row view and the
             * row's position in the filtered list.
             */
            void onItemClick(SearchRPDialog dialog, BaseQuickAdapter adapter, View view, int position);
        }

    }
}
