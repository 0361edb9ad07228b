/*
 * Gives typed access to the views of the item_clean_employee_list layout and holds the one
 * bindable value, a CompanyDetailBean.UserListDTO, that fills them. The static inflate and bind
 * methods create or attach a binding through ViewDataBinding using this layout id. The concrete
 * subclass receives the looked-up views in the constructor, implements setData, and keeps the
 * views in step with mData. Callers read the views through the public final fields instead of
 * searching the view tree.
 */
package com.syredor.android.supervision;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.supervision.bean.CompanyDetailBean;

/**
 * A subclass must hand the views to the constructor in exactly the parameter order below; a
 * swapped pair of views of the same type would compile and still bind the wrong widget.
 */
public abstract class ItemCleanEmployeeListBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox check;

  @NonNull
  public final CheckBox check1;

  @NonNull
  public final CheckBox check2;

  @NonNull
  public final CheckBox check3;

  @NonNull
  public final EditText dirveLicenceExpiredTime;

  @NonNull
  public final MaterialButton dirveLicenceStatus;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final EditText laborContractCondition;

  @NonNull
  public final EditText laborContractExpiredTime;

  @NonNull
  public final MaterialButton laborContractStatus;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final EditText personalInsuranceCondition;

  @NonNull
  public final EditText personalInsuranceExpiredTime;

  @NonNull
  public final MaterialButton personalInsuranceStatus;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final RecyclerView recycle1;

  @NonNull
  public final RelativeLayout relName;

  @NonNull
  public final RelativeLayout relPhone;

  @NonNull
  public final EditText specialWorkLicenceExpiredTime;

  @NonNull
  public final MaterialButton specialWorkLicenceStatus;

  @NonNull
  public final Switch swit;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleDirveLicenceExpiredTime;

  @NonNull
  public final TextView titleLaborContractCondition;

  @NonNull
  public final TextView titleLaborContractExpiredTime;

  @NonNull
  public final TextView titlePersonalInsuranceCondition;

  @NonNull
  public final TextView titlePersonalInsuranceExpiredTime;

  @NonNull
  public final TextView titleSpecialWorkLicenceExpiredTime;

  @NonNull
  public final EditText tvName;

  @NonNull
  public final TextView tvPartyFlag1;

  @NonNull
  public final EditText tvPhone;

  /**
   * Written only by the subclass's setData, so it stays null until a value is bound; the inverse
   * text listeners read it to decide where edited text goes.
   */
  @Bindable
  protected CompanyDetailBean.UserListDTO mData;

  /**
   * _localFieldCount tells ViewDataBinding how many observable objects this binding watches; the
   * subclass passes 1, for mData.
   */
  protected ItemCleanEmployeeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox check, CheckBox check1, CheckBox check2, CheckBox check3,
      EditText dirveLicenceExpiredTime, MaterialButton dirveLicenceStatus, ImageView ivDelete,
      EditText laborContractCondition, EditText laborContractExpiredTime,
      MaterialButton laborContractStatus, LinearLayout linearLayout2,
      EditText personalInsuranceCondition, EditText personalInsuranceExpiredTime,
      MaterialButton personalInsuranceStatus, RecyclerView recycle, RecyclerView recycle1,
      RelativeLayout relName, RelativeLayout relPhone, EditText specialWorkLicenceExpiredTime,
      MaterialButton specialWorkLicenceStatus, Switch swit, TextView title,
      TextView titleDirveLicenceExpiredTime, TextView titleLaborContractCondition,
      TextView titleLaborContractExpiredTime, TextView titlePersonalInsuranceCondition,
      TextView titlePersonalInsuranceExpiredTime, TextView titleSpecialWorkLicenceExpiredTime,
      EditText tvName, TextView tvPartyFlag1, EditText tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.check1 = check1;
    this.check2 = check2;
    this.check3 = check3;
    this.dirveLicenceExpiredTime = dirveLicenceExpiredTime;
    this.dirveLicenceStatus = dirveLicenceStatus;
    this.ivDelete = ivDelete;
    this.laborContractCondition = laborContractCondition;
    this.laborContractExpiredTime = laborContractExpiredTime;
    this.laborContractStatus = laborContractStatus;
    this.linearLayout2 = linearLayout2;
    this.personalInsuranceCondition = personalInsuranceCondition;
    this.personalInsuranceExpiredTime = personalInsuranceExpiredTime;
    this.personalInsuranceStatus = personalInsuranceStatus;
    this.recycle = recycle;
    this.recycle1 = recycle1;
    this.relName = relName;
    this.relPhone = relPhone;
    this.specialWorkLicenceExpiredTime = specialWorkLicenceExpiredTime;
    this.specialWorkLicenceStatus = specialWorkLicenceStatus;
    this.swit = swit;
    this.title = title;
    this.titleDirveLicenceExpiredTime = titleDirveLicenceExpiredTime;
    this.titleLaborContractCondition = titleLaborContractCondition;
    this.titleLaborContractExpiredTime = titleLaborContractExpiredTime;
    this.titlePersonalInsuranceCondition = titlePersonalInsuranceCondition;
    this.titlePersonalInsuranceExpiredTime = titlePersonalInsuranceExpiredTime;
    this.titleSpecialWorkLicenceExpiredTime = titleSpecialWorkLicenceExpiredTime;
    this.tvName = tvName;
    this.tvPartyFlag1 = tvPartyFlag1;
    this.tvPhone = tvPhone;
  }

  /**
   * Implementations must store the value, mark the binding dirty and schedule a rebind; passing
   * null clears the bound text fields on the next pass.
   */
  public abstract void setData(@Nullable CompanyDetailBean.UserListDTO Data);

  /**
   * Returns the last value given to setData, or null if none was given.
   */
  @Nullable
  public CompanyDetailBean.UserListDTO getData() {
    return mData;
  }

  /**
   * Uses the application-wide default binding component and forwards to the four-argument
   * overload.
   */
  @NonNull
  public static ItemCleanEmployeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates item_clean_employee_list into root; with attachToRoot true the new
   * view is added to root, otherwise root only supplies layout parameters.
   */
  @NonNull
  @Deprecated
  public static ItemCleanEmployeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCleanEmployeeListBinding>inflateInternal(inflater, R.layout.item_clean_employee_list, root, attachToRoot, component);
  }

  /**
   * For a view without a parent: the overload below passes a null root and attachToRoot false.
   */
  @NonNull
  public static ItemCleanEmployeeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCleanEmployeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCleanEmployeeListBinding>inflateInternal(inflater, R.layout.item_clean_employee_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_clean_employee_list, with the default component.
   */
  public static ItemCleanEmployeeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when view was inflated from this layout, since the layout id chooses which
   * binding class is created.
   */
  @Deprecated
  public static ItemCleanEmployeeListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCleanEmployeeListBinding)bind(component, view, R.layout.item_clean_employee_list);
  }
}
