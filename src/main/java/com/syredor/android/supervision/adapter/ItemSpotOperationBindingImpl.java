/*
 * Implements the spot-operation row binding by recording in a bit set which parts of the bean
 * changed, then refreshing only the matching views. setData or a bean change notification sets
 * dirty bits and requests a rebind. executeBindings later takes and clears those bits under the
 * lock, reads the changed properties and pushes them into the three text views. Typing in the two
 * edit fields flows back into the same bean through the inverse listeners, so bean and fields
 * mirror each other.
 */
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
 * Concrete binding; the static table maps view ids to slots in the binding's view array. The protocol
 * number and total (slots 1, 2) are bound both ways to the row's SpotOperationBean, the outsourced
 * company name (slot 3) one way.
 */
public class ItemSpotOperationBindingImpl extends ItemSpotOperationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 4 to 15 hold views that only need a field reference, while slots 0 to 3 are found
    // through their binding tags. Each index must match the cast order in the private constructor;
    // for example, radio1 is slot 9 and radio2 is slot 8.
    sViewsWithIds = new SparseIntArray();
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
  private final android.widget.LinearLayout mboundView0;
  // Inverse Binding Event Handlers
  private InverseBindingListener editIdandroidTextAttrChanged = new InverseBindingListener() {
    // Runs when editId's text changes once the watcher is attached, copying the text into the
    // current bean's protocolNo. It does nothing while no bean is set.
    @Override
    public void onChange() {
      // Inverse of Data.protocolNo
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editId);
      SpotOperationBean Data = mData;
      if (Data != null) {
        Data.setProtocolNo(callbackArg_0);
      }
    }
  };
  private InverseBindingListener editMoneyandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of Data.protocolTotal
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editMoney);
      SpotOperationBean Data = mData;
      if (Data != null) {
        Data.setProtocolTotal(callbackArg_0);
      }
    }
  };

  public ItemSpotOperationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root and fills a 16-slot array, which the private constructor then
    // hands out as typed views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ItemSpotOperationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
      , (android.widget.EditText) bindings[1]
      , (android.widget.EditText) bindings[2]
      , (android.widget.TextView) bindings[3]
      , (android.widget.ImageView) bindings[6]
      , (android.widget.RelativeLayout) bindings[10]
      , (android.widget.RadioGroup) bindings[7]
      , (android.widget.RadioButton) bindings[9]
      , (android.widget.RadioButton) bindings[8]
      , (androidx.recyclerview.widget.RecyclerView) bindings[14]
      , (androidx.recyclerview.widget.RecyclerView) bindings[15]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[11]
      );
    this.editId.setTag(null);
    this.editMoney.setTag(null);
    this.editServer.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting value of mDirtyFlags with 0x10 and schedules the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 alone triggers a full pass because it lies in every mask tested in executeBindings
        // (0x13, 0x15, 0x19 and 0x10). So all three texts are set and both text watchers are
        // attached.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 58 is the id that setData reports through notifyPropertyChanged; any other id is rejected by
    // returning false.
    if (58 == variableId) {
      setData((SpotOperationBean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setData(@Nullable SpotOperationBean Data) {
    // Moves observation to the new bean, so change events from the previous bean stop reaching
    // this binding.
    updateRegistration(0, Data);
    this.mData = Data;
    synchronized(this) {
      // 0x1 matches the three text masks but not 0x10, so a new bean refreshes the texts without
      // reattaching the watchers.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(58);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeData((SpotOperationBean) object, fieldId);
    }
    return false;
  }
  /**
   * Maps property ids to single bits: for example, id 88 sets 0x2, which executeBindings tests
   * with 0x13 to refresh editId. Id 0 means the whole bean changed; it sets 0x1 and refreshes all
   * three fields.
   */
  private boolean onChangeData(SpotOperationBean Data, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    if (fieldId == 88) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    if (fieldId == 17) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    if (fieldId == 81) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and zeroed together under the lock, so a change that arrives mid-pass
      // sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dataProtocolNo = null;
    java.lang.String dataProtocolTotal = null;
    java.lang.String dataServiceCompanyName = null;
    SpotOperationBean Data = mData;

    // Getters run only for the properties whose bits are set. With no bean, the values stay null
    // and the fields receive null text.
    if ((dirtyFlags & 0x1fL) != 0) {
      if ((dirtyFlags & 0x13L) != 0) {

          if (Data != null) {
            // read Data.protocolNo
            dataProtocolNo = Data.getProtocolNo();
          }
      }
      if ((dirtyFlags & 0x15L) != 0) {

          if (Data != null) {
            // read Data.protocolTotal
            dataProtocolTotal = Data.getProtocolTotal();
          }
      }
      if ((dirtyFlags & 0x19L) != 0) {

          if (Data != null) {
            // read Data.serviceCompanyName
            dataServiceCompanyName = Data.getServiceCompanyName();
          }
      }
    }
    if ((dirtyFlags & 0x13L) != 0) {

      // The setText adapter leaves the view alone when its text already matches, which keeps the
      // inverse listener from writing the same value back into the bean in a loop.
      TextViewBindingAdapter.setText(this.editId, dataProtocolNo);
    }
    if ((dirtyFlags & 0x15L) != 0) {

      TextViewBindingAdapter.setText(this.editMoney, dataProtocolTotal);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      TextViewBindingAdapter.setText(this.editServer, dataServiceCompanyName);
    }
    if ((dirtyFlags & 0x10L) != 0) {

      TextViewBindingAdapter.setTextWatcher(this.editId, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editIdandroidTextAttrChanged);
      TextViewBindingAdapter.setTextWatcher(this.editMoney, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editMoneyandroidTextAttrChanged);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
    flag 0 (0x1L): Data
    flag 1 (0x2L): Data.protocolNo
    flag 2 (0x4L): Data.protocolTotal
    flag 3 (0x8L): Data.serviceCompanyName
    flag 4 (0x10L): text watchers
  flag mapping end*/
}
