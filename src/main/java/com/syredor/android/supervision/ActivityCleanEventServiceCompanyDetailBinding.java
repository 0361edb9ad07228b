/*
 * Holds typed handles to the views of the activity_clean_event_service_company_detail layout and
 * offers inflate and bind factories. Every factory passes that layout id to ViewDataBinding. It
 * declares no bindable variable, so these views get their content only from code that reads the
 * fields.
 */
package com.syredor.android.supervision;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.syredor.android.WisdomRoad.R;

public abstract class ActivityCleanEventServiceCompanyDetailBinding extends ViewDataBinding {

  @NonNull
  public final ImageView add;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final ImageView ivAddAgreement;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final RecyclerView recycleAgreement;

  @NonNull
  public final RelativeLayout relAdd;

  @NonNull
  public final RelativeLayout relAdd1;

  @NonNull
  public final RelativeLayout relName;

  @NonNull
  public final RelativeLayout relPhone;

  @NonNull
  public final RelativeLayout relServer;

  @NonNull
  public final RelativeLayout relSite;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView titlePhone;

  @NonNull
  public final TextView titleServer;

  @NonNull
  public final TextView titleSite;

  @NonNull
  public final EditText tvName;

  @NonNull
  public final TextView tvPartyFlag1;

  @NonNull
  public final EditText tvPhone;

  @NonNull
  public final EditText tvServer;

  @NonNull
  public final EditText tvSite;

  /**
   * Stores each looked-up view in its final field; _localFieldCount goes to the base to size its
   * observable slots, and no setter in this class registers anything in them.
   */
  protected ActivityCleanEventServiceCompanyDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView add, MaterialButton btnDelete, MaterialButton btnSubmit,
      ImageView ivAddAgreement, RecyclerView recycle, RecyclerView recycleAgreement,
      RelativeLayout relAdd, RelativeLayout relAdd1, RelativeLayout relName, RelativeLayout relPhone,
      RelativeLayout relServer, RelativeLayout relSite, TextView titleName, TextView titlePhone,
      TextView titleServer, TextView titleSite, EditText tvName, TextView tvPartyFlag1,
      EditText tvPhone, EditText tvServer, EditText tvSite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.btnDelete = btnDelete;
    this.btnSubmit = btnSubmit;
    this.ivAddAgreement = ivAddAgreement;
    this.recycle = recycle;
    this.recycleAgreement = recycleAgreement;
    this.relAdd = relAdd;
    this.relAdd1 = relAdd1;
    this.relName = relName;
    this.relPhone = relPhone;
    this.relServer = relServer;
    this.relSite = relSite;
    this.titleName = titleName;
    this.titlePhone = titlePhone;
    this.titleServer = titleServer;
    this.titleSite = titleSite;
    this.tvName = tvName;
    this.tvPartyFlag1 = tvPartyFlag1;
    this.tvPhone = tvPhone;
    this.tvServer = tvServer;
    this.tvSite = tvSite;
  }

  /**
   * Inflates with the default component and no parent, so the caller attaches the returned root.
   */
  @NonNull
  public static ActivityCleanEventServiceCompanyDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout params, and attachToRoot decides whether the view is added to it; the
   * default component is used.
   */
  @NonNull
  public static ActivityCleanEventServiceCompanyDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both deprecated overloads end in inflateInternal with this class's layout id, which decides
   * what gets inflated.
   */
  @NonNull
  @Deprecated
  public static ActivityCleanEventServiceCompanyDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCleanEventServiceCompanyDetailBinding>inflateInternal(inflater, R.layout.activity_clean_event_service_company_detail, root, attachToRoot, component);
  }

  /**
   * A null root and false leave the new tree without a parent or inherited layout params.
   */
  @NonNull
  @Deprecated
  public static ActivityCleanEventServiceCompanyDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityCleanEventServiceCompanyDetailBinding>inflateInternal(inflater, R.layout.activity_clean_event_service_company_detail, null, false, component);
  }

  /**
   * Attaches to an existing view tree instead of inflating one, using the default component.
   */
  public static ActivityCleanEventServiceCompanyDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes this layout id to the base bind and casts its result to this type.
   */
  @Deprecated
  public static ActivityCleanEventServiceCompanyDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCleanEventServiceCompanyDetailBinding)bind(component, view, R.layout.activity_clean_event_service_company_detail);
  }
}
