/*
 * Gives typed access to the views of the fragment_clean_supervision_detail_fund layout and carries
 * the same QueryEventBymainIdBean type as the detail layout's binding, held in mData and supplied
 * through the abstract setData. The inflate and bind overloads follow the same pattern. Those
 * without a component fill in DataBindingUtil.getDefaultComponent() and forward to deprecated
 * Object-typed variants, which call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout id. The seventeen view fields are final and set once by the protected constructor.
 */
package com.syredor.android.supervision;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.supervision.bean.QueryEventBymainIdBean;

/**
 * Abstract for the same reason as the detail binding: setData has no body here.
 */
public abstract class FragmentCleanSupervisionDetailFundBinding extends ViewDataBinding {
  @NonNull
  public final EditText collectionnumber;

  @NonNull
  public final EditText fapiao;

  @NonNull
  public final EditText fapiaonumber;

  @NonNull
  public final ImageView fapiaonumberxx;

  @NonNull
  public final ImageView instrumentNumberxx;

  @NonNull
  public final TextView partyname;

  @NonNull
  public final EditText paymentamount;

  @NonNull
  public final EditText receipterName;

  @NonNull
  public final RecyclerView recycle1;

  @NonNull
  public final RecyclerView recycle2;

  @NonNull
  public final MaterialButton submit1;

  @NonNull
  public final TextView titleCollectionnumber;

  @NonNull
  public final TextView titleFapiao;

  @NonNull
  public final TextView titleFapiaonumber;

  @NonNull
  public final TextView titlePartyname;

  @NonNull
  public final TextView titlePaymentamount;

  @NonNull
  public final TextView titleReceipterName;

  /**
   * Starts null, so getData returns null until a value is stored; Bindable ties the field to
   * change notification under the property name derived from getData.
   */
  @Bindable
  protected QueryEventBymainIdBean mData;

  /**
   * Arguments are positional and several share the EditText, TextView or ImageView types, so their
   * order must match the field list exactly; the first three go unchanged to ViewDataBinding.
   */
  protected FragmentCleanSupervisionDetailFundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText collectionnumber, EditText fapiao, EditText fapiaonumber,
      ImageView fapiaonumberxx, ImageView instrumentNumberxx, TextView partyname,
      EditText paymentamount, EditText receipterName, RecyclerView recycle1, RecyclerView recycle2,
      MaterialButton submit1, TextView titleCollectionnumber, TextView titleFapiao,
      TextView titleFapiaonumber, TextView titlePartyname, TextView titlePaymentamount,
      TextView titleReceipterName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionnumber = collectionnumber;
    this.fapiao = fapiao;
    this.fapiaonumber = fapiaonumber;
    this.fapiaonumberxx = fapiaonumberxx;
    this.instrumentNumberxx = instrumentNumberxx;
    this.partyname = partyname;
    this.paymentamount = paymentamount;
    this.receipterName = receipterName;
    this.recycle1 = recycle1;
    this.recycle2 = recycle2;
    this.submit1 = submit1;
    this.titleCollectionnumber = titleCollectionnumber;
    this.titleFapiao = titleFapiao;
    this.titleFapiaonumber = titleFapiaonumber;
    this.titlePartyname = titlePartyname;
    this.titlePaymentamount = titlePaymentamount;
    this.titleReceipterName = titleReceipterName;
  }

  /**
   * Accepts null, per the annotation; how the bean reaches the views is left to the subclass.
   */
  public abstract void setData(@Nullable QueryEventBymainIdBean data);

  @Nullable
  public QueryEventBymainIdBean getData() {
    return mData;
  }

  @NonNull
  public static FragmentCleanSupervisionDetailFundBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null, and forwards to the deprecated overload that
    // does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_clean_supervision_detail_fund, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCleanSupervisionDetailFundBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Follows LayoutInflater rules: the tree joins root only when attachToRoot is true and root is
    // non-null.
    return ViewDataBinding.<FragmentCleanSupervisionDetailFundBinding>inflateInternal(inflater, R.layout.fragment_clean_supervision_detail_fund, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCleanSupervisionDetailFundBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null root and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_clean_supervision_detail_fund, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCleanSupervisionDetailFundBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCleanSupervisionDetailFundBinding>inflateInternal(inflater, R.layout.fragment_clean_supervision_detail_fund, null, false, component);
  }

  public static FragmentCleanSupervisionDetailFundBinding bind(@NonNull View view) {
    // Binds an existing view tree, which must come from fragment_clean_supervision_detail_fund.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentCleanSupervisionDetailFundBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is required because ViewDataBinding.bind returns the base type.
    return (FragmentCleanSupervisionDetailFundBinding)bind(component, view, R.layout.fragment_clean_supervision_detail_fund);
  }
}
