/*
 * Renders a flattened tree of SellerViewModel rows in a RecyclerView, using an expandable-row
 * holder for view type 1 and a leaf-row holder for every other type. Both holders bind through the
 * shared ItemViewBinder interface and indent their icon by the node's level using dip2px. Tapping
 * an expandable row flips its expand flag, collapses its children when it opens, and refreshes the
 * whole list. Tapping a leaf passes it to the OnInnerItemClickListener only when its status is
 * "0"; otherwise a toast is shown.
 */
package com.syredor.android.WisdomRoad.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.bean.SellerViewModel;
import com.syredor.android.WisdomRoad.em.MyToast;
import com.syredor.android.WisdomRoad.view.multiselect.MultiSelectAdapter;

/**
 * 网点的树状结构展示
 */
public class SellerMultiSelectAdapter extends MultiSelectAdapter<SellerViewModel> {
    //此处创建两个ViewHolder,分别是TreeViewHolder和ChildViewHolder
    private OnInnerItemClickListener listener;
    /**
     * Used only by dip2px to read the screen density, so indentation follows the context given to
     * the constructor.
     */
    private Context mContext;

    /**
     * Receives taps on leaf rows whose status is "0"; set it before such a tap can happen.
     */
    public void setOnInnerItemClickListener(OnInnerItemClickListener listener) {
        this.listener = listener;
    }
    public SellerMultiSelectAdapter(Context context) {
        this.mContext = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type of 1 gets the row with an expand icon; any other value gets the leaf row
        // with a camera icon.
        return viewType == 1 ? new TreeViewHolder(parent) : new ChildViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SellerViewModel item = getItem(position);
        // Both holders implement ItemViewBinder, so this cast holds for every holder this adapter
        // creates.
        if (holder instanceof ItemViewBinder) {
            ((ItemViewBinder) holder).bindView(item);
        }
    }

    public interface ItemViewBinder {
        void bindView(SellerViewModel itemData);
    }

    // view holder for parent item which may have children
    private class TreeViewHolder extends RecyclerView.ViewHolder implements ItemViewBinder {
        private ImageView iv;
        private TextView tv;
        private RelativeLayout allGH;
        TreeViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tree_list_has_child, parent, false));
            iv = (ImageView) itemView.findViewById(R.id.ivIcon);
            tv = (TextView) itemView.findViewById(R.id.tvName);
            allGH = (RelativeLayout) itemView.findViewById(R.id.allGH);
        }

        @Override
        public void bindView(final SellerViewModel itemData) {
            // A node with no children shows a neutral icon and never takes a selected state;
            // getChildren must not return null.
            if(0 == itemData.getChildren().size()) {
                iv.setBackgroundResource(R.mipmap.no_icon);
            } else {
                // The icon's selected state mirrors the model's expand flag, and the click handler
                // reads it back to decide the new state.
                iv.setSelected(itemData.isExpand());
                iv.setBackgroundResource(itemData.isExpand() ? R.mipmap.icon_tree_open : R.mipmap.icon_tree_stow);
            }

            RelativeLayout.LayoutParams linearParams =(RelativeLayout.LayoutParams) iv.getLayoutParams(); //取控件layout当前的布局参数
            // Worked example: at density 2.0, dip2px(8) is 16, so a level-0 node is indented 16 px
            // and a level-2 node 48 px.
            linearParams.leftMargin = (itemData.getLevel() + 1) * dip2px(8);// 按层级缩进
            iv.setLayoutParams(linearParams); //应用设置好的布局参数
            tv.setText(itemData.getLabel());
            allGH.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new state is the opposite of what the icon currently shows, which
                    // bindView set from isExpand.
                    final boolean isExpand = !iv.isSelected();
                    if(0 == itemData.getChildren().size()) {
                        iv.setBackgroundResource(R.mipmap.no_icon);
                    } else {
                        iv.setSelected(isExpand);
                        iv.setBackgroundResource(itemData.isExpand() ? R.mipmap.icon_tree_open : R.mipmap.icon_tree_stow);
                    }
                    itemData.setExpand(isExpand);
                    //展开当前节点时，其下所有子节点均设为收起
                    if (isExpand) {
                        itemData.setChildrenExpand(false);
                    }
                    // Refreshes every row rather than this one alone, because the expand flags of
                    // this node and its children may have changed.
                    notifyDataSetChanged();
                }
            });
        }
    }
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.0, so the result is 5.
        return (int) (dpValue * scale + 0.5f);
    }
    // view holder for child
    private class ChildViewHolder extends RecyclerView.ViewHolder implements ItemViewBinder {
        private TextView tv;
        private RelativeLayout allItem;
        private ImageView ivCamera;
        ChildViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tree_list_no_child, parent, false));
            tv = (TextView) itemView.findViewById(R.id.tvName);
            allItem = itemView.findViewById(R.id.allItem);
            ivCamera = itemView.findViewById(R.id.iv_camera);
        }

        @Override
        public void bindView(final SellerViewModel itemData) {
            tv.setText(itemData.getLabel());
            //摄像头的位置,与 名称展示的位置是兼容的
            RelativeLayout.LayoutParams linearParams =(RelativeLayout.LayoutParams) ivCamera.getLayoutParams(); //取控件layout当前的布局参数
            // Indents the camera icon by the same level formula as the expandable rows, so leaves
            // line up under their parents.
            linearParams.leftMargin = (itemData.getLevel() + 1) * dip2px(8);// 按层级缩进
            ivCamera.setLayoutParams(linearParams); //应用设置好的布局参数
            // Status "0" marks a playable device; a null, empty or any other status shows the
            // abnormal camera icon.
            if(!TextUtils.isEmpty(itemData.getStatus()) && itemData.getStatus().equals("0")) {
                ivCamera.setImageResource(R.mipmap.icon_camera_normal);
            } else {
                ivCamera.setImageResource(R.mipmap.icon_camera_unnormal);
            }
            allItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(itemData.getStatus()) && itemData.getStatus().equals("0")) {
                        // Only playable leaves reach the listener; all others produce the toast
                        // instead.
                        listener.onClick(itemData);
                    } else {
                        MyToast.INSTANCE.showToast("设备异常，无法播放");
                    }
                }
            });
        }
    }
    /**
     * Implemented by the screen hosting this adapter to react when a playable leaf row is tapped.
     */
    public interface OnInnerItemClickListener {
        // 具体的子View的单击
        void onClick(SellerViewModel itemData);
    }
}
