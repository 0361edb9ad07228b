/*
 * Abstract binding for the fragment_electronic_data_uploading layout, exposing five EditText
 * fields and one TextView as final fields. Every static inflate and bind overload ends in
 * ViewDataBinding with this layout id, using DataBindingUtil's default component when the caller
 * passes none. A subclass supplies the already found views through the protected constructor.
 */
package com.syredor.android.supervision.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syredor.android.WisdomRoad.R;

public abstract class FragmentElectronicDataUploadingBinding extends ViewDataBinding {
  @NonNull
  public final EditText editBarrierAmount;

  @NonNull
  public final EditText editDirection;

  @NonNull
  public final EditText editHighway;

  @NonNull
  public final EditText editRoadNumber;

  @NonNull
  public final EditText editTime;

  @NonNull
  public final TextView tvRoadPayDetailAdd;

  /**
   * Views arrive already looked up and are stored once; _localFieldCount is passed on to
   * ViewDataBinding unchanged.
   */
  protected FragmentElectronicDataUploadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editBarrierAmount, EditText editDirection, EditText editHighway,
      EditText editRoadNumber, EditText editTime, TextView tvRoadPayDetailAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editBarrierAmount = editBarrierAmount;
    this.editDirection = editDirection;
    this.editHighway = editHighway;
    this.editRoadNumber = editRoadNumber;
    this.editTime = editTime;
    this.tvRoadPayDetailAdd = tvRoadPayDetailAdd;
  }

  @NonNull
  public static FragmentElectronicDataUploadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this behaves like the four-argument overload called with it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentElectronicDataUploadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to inflation, as with LayoutInflater: with attachToRoot
    // true, the new view is also added to root.
    return ViewDataBinding.<FragmentElectronicDataUploadingBinding>inflateInternal(inflater, R.layout.fragment_electronic_data_uploading, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentElectronicDataUploadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentElectronicDataUploadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<FragmentElectronicDataUploadingBinding>inflateInternal(inflater, R.layout.fragment_electronic_data_uploading, null, false, component);
  }

  @NonNull
  public static FragmentElectronicDataUploadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentElectronicDataUploadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view against this layout id and casts the result to this type.
    return (FragmentElectronicDataUploadingBinding)bind(component, view, R.layout.fragment_electronic_data_uploading);
  }
}
