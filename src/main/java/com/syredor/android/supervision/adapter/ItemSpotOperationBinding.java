/*
 * Declares the typed binding for the spot-operation row: it holds final references to the row's
 * views and the bindable SpotOperationBean, and a concrete subclass supplies setData and the
 * refresh logic. All of the static inflate and bind methods end in ViewDataBinding. It inflates or
 * wraps R.layout.item_spot_operation and returns the binding registered for that layout, which is
 * cast to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so both paths differ only in that value.
 */
package com.syredor.android.supervision.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.supervision.bean.SpotOperationBean;

public abstract class ItemSpotOperationBinding extends ViewDataBinding {
  @NonNull
  public final EditText editId;

  @NonNull
  public final EditText editMoney;

  @NonNull
  public final TextView editServer;

  @NonNull
  public final ImageView ivInfoDelete;

  @NonNull
  public final RelativeLayout llt;

  @NonNull
  public final RadioGroup radio;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final RecyclerView recycleVideo;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPartyFlag;

  @NonNull
  public final TextView tvPartyFlag1;

  @NonNull
  public final TextView tvStrTitle;

  /**
   * Holds the current row data, which the subclass's setData writes. getData returns it as stored,
   * including null.
   */
  @Bindable
  protected SpotOperationBean mData;

  /**
   * Subclasses pass in the views already located in the inflated layout, and these references are
   * fixed for the life of the binding. _localFieldCount tells the base class how many observable
   * fields it tracks.
   */
  protected ItemSpotOperationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editId, EditText editMoney, TextView editServer, ImageView ivInfoDelete,
      RelativeLayout llt, RadioGroup radio, RadioButton radio1, RadioButton radio2,
      RecyclerView recycle, RecyclerView recycleVideo, TextView tvId, TextView tvMoney,
      TextView tvPartyFlag, TextView tvPartyFlag1, TextView tvStrTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editId = editId;
    this.editMoney = editMoney;
    this.editServer = editServer;
    this.ivInfoDelete = ivInfoDelete;
    this.llt = llt;
    this.radio = radio;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.recycle = recycle;
    this.recycleVideo = recycleVideo;
    this.tvId = tvId;
    this.tvMoney = tvMoney;
    this.tvPartyFlag = tvPartyFlag;
    this.tvPartyFlag1 = tvPartyFlag1;
    this.tvStrTitle = tvStrTitle;
  }

  /**
   * The subclass stores the value in mData, observes it for property changes and schedules a
   * rebind.
   */
  public abstract void setData(@Nullable SpotOperationBean data);

  @Nullable
  public SpotOperationBean getData() {
    return mData;
  }

  @NonNull
  public static ItemSpotOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater rules: the root supplies layout params, and it
    // becomes the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemSpotOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSpotOperationBinding>inflateInternal(inflater, R.layout.item_spot_operation, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSpotOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemSpotOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root has no layout params
    // from a container.
    return ViewDataBinding.<ItemSpotOperationBinding>inflateInternal(inflater, R.layout.item_spot_operation, null, false, component);
  }

  public static ItemSpotOperationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemSpotOperationBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated elsewhere; the cast relies on that view coming from
    // item_spot_operation.
    return (ItemSpotOperationBinding)bind(component, view, R.layout.item_spot_operation);
  }
}
