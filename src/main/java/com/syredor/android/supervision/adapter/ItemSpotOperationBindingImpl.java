package com.syredor.android.supervision.adapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tortetix.lp.R;
import com.syredor.android.supervision.bean.SpotOperationBean;

/**
 * Concrete binding; the static table maps view ids to slots in the binding's view array.
 */
public class ItemSpotOperationBindingImpl extends ItemSpotOperationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The layout has no include tags.
    sIncludes = null;
    // Slots 0 to 3 are not listed, so those views are found another way, not by id.
    sViewsWithIds = new SparseIntArray();
    // Ids come from several R classes and must match the ids in the shipped layout, otherwise the
    // slot stays null.
    sViewsWithIds.put(R.id.tv_party_flag_1, 4);
    sViewsWithIds.put(com.example.recordevent.R.id.tv_party_flag, 5);
    sViewsWithIds.put(com.example.recordevent.R.id.iv_info_delete, 6);
    sViewsWithIds.put(R.id.radio, 7);
    sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.radio2, 8);
    sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.radio1, 9);
    sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.llt, 10);
    sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.tv_strTitle, 11);
    sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.tv_id, 12);
    sViewsWithIds.put(com.example.recordevent.R.id.tv_money, 13);
    sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.recycle, 14);
    sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.recycle_video, 15);
  }
  // views
  @NonNull
  private final LinearLayoutHolder.Placeholder unused$ = null;
}
