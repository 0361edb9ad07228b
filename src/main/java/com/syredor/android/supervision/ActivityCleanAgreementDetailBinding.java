/*
 * Declares the typed binding for the clean agreement detail layout. It exposes two editable
 * fields, a list and several labels as final view references, and it holds one bindable
 * CleanAgreementDetailBean. Each static inflate and bind overload ends in the library's
 * inflateInternal or bind call with this layout's resource id. A subclass implements setData to
 * store the bean and refresh the views.
 */
package com.syredor.android.supervision;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.supervision.bean.CleanAgreementDetailBean;

public abstract class ActivityCleanAgreementDetailBinding extends ViewDataBinding {
  @NonNull
  public final EditText chargeSection;

  @NonNull
  public final EditText qzPoint;

  @NonNull
  public final RecyclerView recy;

  @NonNull
  public final TextView titleChargeSection;

  @NonNull
  public final TextView titleCooperateOrganName;

  @NonNull
  public final TextView titleQzPoint;

  @NonNull
  public final TextView titleQzServiceAgreement;

  @NonNull
  public final TextView titleServiceOrganName;

  @NonNull
  public final TextView tvPartyFlag1;

  /**
   * Holds the bean the views display and is null until setData assigns it; getData returns this
   * same reference without copying it.
   */
  @Bindable
  protected CleanAgreementDetailBean mData;

  /**
   * Receives views that a subclass has already located in the inflated layout; each one is stored
   * once in a final field, so the references never change after construction.
   */
  protected ActivityCleanAgreementDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText chargeSection, EditText qzPoint, RecyclerView recy,
      TextView titleChargeSection, TextView titleCooperateOrganName, TextView titleQzPoint,
      TextView titleQzServiceAgreement, TextView titleServiceOrganName, TextView tvPartyFlag1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chargeSection = chargeSection;
    this.qzPoint = qzPoint;
    this.recy = recy;
    this.titleChargeSection = titleChargeSection;
    this.titleCooperateOrganName = titleCooperateOrganName;
    this.titleQzPoint = titleQzPoint;
    this.titleQzServiceAgreement = titleQzServiceAgreement;
    this.titleServiceOrganName = titleServiceOrganName;
    this.tvPartyFlag1 = tvPartyFlag1;
  }

  public abstract void setData(@Nullable CleanAgreementDetailBean data);

  @Nullable
  public CleanAgreementDetailBean getData() {
    return mData;
  }

  @NonNull
  public static ActivityCleanAgreementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and then defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCleanAgreementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout resource and builds the binding in one step; the root view is added to
    // root only when attachToRoot is true.
    return ViewDataBinding.<ActivityCleanAgreementDetailBinding>inflateInternal(inflater, R.layout.activity_clean_agreement_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCleanAgreementDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCleanAgreementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller has to add the returned root
    // view itself.
    return ViewDataBinding.<ActivityCleanAgreementDetailBinding>inflateInternal(inflater, R.layout.activity_clean_agreement_detail, null, false, component);
  }

  @NonNull
  public static ActivityCleanAgreementDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCleanAgreementDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast is needed because the library call
    // returns the general ViewDataBinding type.
    return (ActivityCleanAgreementDetailBinding)bind(component, view, R.layout.activity_clean_agreement_detail);
  }
}
