/*
 * Holds the view fields and the bindable bean for the layout
 * activity_clean_event_add_callback_save, keeping a QzEventCallbackSaveBean in mData. The
 * constructor only stores the views it is handed; filling them from the bean is left to whatever
 * subclass implements setData. The static inflate and bind methods all end in
 * ViewDataBinding.inflateInternal or the base bind with that layout id. The shorter overloads pass
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package com.syredor.android.supervision;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.supervision.base.QzEventCallbackSaveBean;

/**
 * Abstract type whose view references are final and set once in the constructor. A subclass must
 * pass every view in the order of the parameter list.
 */
public abstract class ActivityCleanEventAddCallbackSaveBinding1 extends ViewDataBinding {
  public final ImageView addFile;

  public final EditText callbackInfo;

  public final TextView callbackTime;

  public final TextView isMoreCallbackInfo;

  public final RadioButton isMoreCallbackInfo0;

  public final RadioButton isMoreCallbackInfo1;

  public final RadioGroup radio;

  public final RadioGroup radioIsMoreCallbackInfo;

  public final RecyclerView recy;

  public final RadioButton redio1;

  public final RadioButton redio2;

  public final RadioButton redio3;

  public final RadioButton redio4;

  public final MaterialButton submit;

  public final TextView titleCallbackImplement;

  public final TextView titleCallbackInfo;

  public final TextView titleCallbackSuggestions;

  public final TextView titleCallbackTime;

  public final TextView titleClientName;

  public final TextView titleIsMoreCallbackInfo;

  public final TextView titleJobTime;

  public final TextView titleRemark;

  public final TextView titleStrEdit;

  /**
   * Backing field for getData. This class never assigns it, so getData returns null unless a
   * subclass stores a bean.
   */
  @Bindable
  protected QzEventCallbackSaveBean mData;

  /**
   * Views arrive by position only. Swapping two arguments of the same type, such as redio1 and
   * redio2, still compiles but puts the wrong view in each field.
   */
  protected ActivityCleanEventAddCallbackSaveBinding1(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView addFile, EditText callbackInfo, TextView callbackTime,
      TextView isMoreCallbackInfo, RadioButton isMoreCallbackInfo0, RadioButton isMoreCallbackInfo1,
      RadioGroup radio, RadioGroup radioIsMoreCallbackInfo, RecyclerView recy, RadioButton redio1,
      RadioButton redio2, RadioButton redio3, RadioButton redio4, MaterialButton submit,
      TextView titleCallbackImplement, TextView titleCallbackInfo,
      TextView titleCallbackSuggestions, TextView titleCallbackTime, TextView titleClientName,
      TextView titleIsMoreCallbackInfo, TextView titleJobTime, TextView titleRemark,
      TextView titleStrEdit) {
    // _localFieldCount tells the base how many observable objects the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.addFile = addFile;
    this.callbackInfo = callbackInfo;
    this.callbackTime = callbackTime;
    this.isMoreCallbackInfo = isMoreCallbackInfo;
    this.isMoreCallbackInfo0 = isMoreCallbackInfo0;
    this.isMoreCallbackInfo1 = isMoreCallbackInfo1;
    this.radio = radio;
    this.radioIsMoreCallbackInfo = radioIsMoreCallbackInfo;
    this.recy = recy;
    this.redio1 = redio1;
    this.redio2 = redio2;
    this.redio3 = redio3;
    this.redio4 = redio4;
    this.submit = submit;
    this.titleCallbackImplement = titleCallbackImplement;
    this.titleCallbackInfo = titleCallbackInfo;
    this.titleCallbackSuggestions = titleCallbackSuggestions;
    this.titleCallbackTime = titleCallbackTime;
    this.titleClientName = titleClientName;
    this.titleIsMoreCallbackInfo = titleIsMoreCallbackInfo;
    this.titleJobTime = titleJobTime;
    this.titleRemark = titleRemark;
    this.titleStrEdit = titleStrEdit;
  }

  public abstract void setData(@Nullable QzEventCallbackSaveBean data);

  /**
   * May return null, since nothing here guarantees a bean has been set.
   */
  @Nullable
  public QzEventCallbackSaveBean getData() {
    return mData;
  }

  @NonNull
  public static ActivityCleanEventAddCallbackSaveBinding1 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, so most callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCleanEventAddCallbackSaveBinding1 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding cast to this type.
    return ViewDataBinding.<ActivityCleanEventAddCallbackSaveBinding1>inflateInternal(inflater, R.layout.activity_clean_event_add_callback_save, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCleanEventAddCallbackSaveBinding1 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCleanEventAddCallbackSaveBinding1 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the layout's root gets no layout params from a
    // parent.
    return ViewDataBinding.<ActivityCleanEventAddCallbackSaveBinding1>inflateInternal(inflater, R.layout.activity_clean_event_add_callback_save, null, false, component);
  }

  public static ActivityCleanEventAddCallbackSaveBinding1 bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCleanEventAddCallbackSaveBinding1 bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so the base builds the binding for this layout; the result is cast to
    // this abstract type.
    return (ActivityCleanEventAddCallbackSaveBinding1)bind(component, view, R.layout.activity_clean_event_add_callback_save);
  }
}
