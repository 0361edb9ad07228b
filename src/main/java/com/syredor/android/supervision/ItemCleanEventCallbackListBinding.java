/*
 * Binds the item_clean_event_callback_list layout to one callback-list entry of type ListDTO, and
 * exposes the RecyclerView and ten title TextViews that have layout ids as public fields. The
 * static inflate overloads build the view tree through inflateInternal. The bind overloads attach
 * a binding to a view already inflated from the same layout. The entry is held in mData: the
 * concrete subclass implements setData to store it and schedule a rebind, and getData only reads
 * it back.
 */
package com.syredor.android.supervision;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.supervision.bean.CleanEventCallbackListBean;

public abstract class ItemCleanEventCallbackListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recy;

  @NonNull
  public final TextView titleCallbackImplement;

  @NonNull
  public final TextView titleCallbackInfo;

  @NonNull
  public final TextView titleCallbackSuggestions;

  @NonNull
  public final TextView titleCallbackTime;

  @NonNull
  public final TextView titleClientName;

  @NonNull
  public final TextView titleIsIntimeCallback;

  @NonNull
  public final TextView titleIsMoreCallbackInfo;

  @NonNull
  public final TextView titleJobTime;

  @NonNull
  public final TextView titleRemark;

  @NonNull
  public final TextView titleStrEdit;

  /**
   * Entry shown by this row. It is written only through the subclass's setData and read once per
   * binding pass, so it is null until the first setData call.
   */
  @Bindable
  protected CleanEventCallbackListBean.MyQzEventCallbackListDTO.ListDTO mData;

  /**
   * Receives the views the subclass has already found in the layout. _localFieldCount is the
   * number of observable fields the binding watches; the subclass passes 0.
   */
  protected ItemCleanEventCallbackListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recy, TextView titleCallbackImplement,
      TextView titleCallbackInfo, TextView titleCallbackSuggestions, TextView titleCallbackTime,
      TextView titleClientName, TextView titleIsIntimeCallback, TextView titleIsMoreCallbackInfo,
      TextView titleJobTime, TextView titleRemark, TextView titleStrEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recy = recy;
    this.titleCallbackImplement = titleCallbackImplement;
    this.titleCallbackInfo = titleCallbackInfo;
    this.titleCallbackSuggestions = titleCallbackSuggestions;
    this.titleCallbackTime = titleCallbackTime;
    this.titleClientName = titleClientName;
    this.titleIsIntimeCallback = titleIsIntimeCallback;
    this.titleIsMoreCallbackInfo = titleIsMoreCallbackInfo;
    this.titleJobTime = titleJobTime;
    this.titleRemark = titleRemark;
    this.titleStrEdit = titleStrEdit;
  }

  /**
   * Implementations accept null, which blanks every bound text on the next binding pass.
   */
  public abstract void setData(@Nullable CleanEventCallbackListBean.MyQzEventCallbackListDTO.ListDTO Data);

  @Nullable
  public CleanEventCallbackListBean.MyQzEventCallbackListDTO.ListDTO getData() {
    return mData;
  }

  @NonNull
  public static ItemCleanEventCallbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot true, LayoutInflater adds the new view
    // to root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCleanEventCallbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCleanEventCallbackListBinding>inflateInternal(inflater, R.layout.item_clean_event_callback_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCleanEventCallbackListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and gets no parent-derived layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCleanEventCallbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCleanEventCallbackListBinding>inflateInternal(inflater, R.layout.item_clean_event_callback_list, null, false, component);
  }

  /**
   * Expects a view inflated from item_clean_event_callback_list; the layout id passed below
   * decides which binding type is built.
   */
  public static ItemCleanEventCallbackListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCleanEventCallbackListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on that layout id mapping to this binding type.
    return (ItemCleanEventCallbackListBinding)bind(component, view, R.layout.item_clean_event_callback_list);
  }
}
