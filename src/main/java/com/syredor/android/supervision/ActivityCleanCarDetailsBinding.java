/*
 * Declares the typed binding for the clean car details form. It exposes the form's views as final
 * fields: text fields named after car, insurance, location and remark data, photo image views with
 * their containers and remove icons, a CarNumView, a radio group with two buttons, a switch, two
 * material buttons and title labels. A CarSaveBean is held as the bindable variable; getData reads
 * it, and a subclass implements the abstract setData. Every construction path goes through the
 * static inflate and bind overloads, which pass this layout's resource id to the library and cast
 * the result to this type.
 */
package com.syredor.android.supervision;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.supervision.bean.CarSaveBean;
import com.syredor.android.supervision.carnumkey.CarNumView;

public abstract class ActivityCleanCarDetailsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btn;

  @NonNull
  public final MaterialButton btnDelete;

  /**
   * A custom view from the carnumkey package; this class only holds the reference and never calls
   * it.
   */
  @NonNull
  public final CarNumView carNumView;

  @NonNull
  public final ConstraintLayout containerTop;

  @NonNull
  public final EditText deptName;

  @NonNull
  public final ImageView drivingLicense;

  @NonNull
  public final EditText editCarNumber;

  @NonNull
  public final EditText insureCompany;

  @NonNull
  public final EditText insureExpiredTime;

  @NonNull
  public final EditText insureNo;

  @NonNull
  public final EditText insureType;

  @NonNull
  public final ImageView ivDrivingLicense;

  @NonNull
  public final ImageView ivVehiclePhoto;

  @NonNull
  public final EditText licenceColor;

  @NonNull
  public final EditText location;

  @NonNull
  public final EditText model;

  /**
   * The group containing radio1 and radio2; the binding wires no listener to it, so any selection
   * handling has to be added by the caller.
   */
  @NonNull
  public final RadioGroup radio;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RelativeLayout relDrivingLicense;

  @NonNull
  public final RelativeLayout relVehiclePhoto;

  @NonNull
  public final EditText remark;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final ImageView remove1;

  /**
   * A plain framework Switch, which the binding only references and never configures or reads.
   */
  @NonNull
  public final Switch swit;

  @NonNull
  public final TextView titleDeptName;

  @NonNull
  public final TextView titleEditCarNumber;

  @NonNull
  public final TextView titleInsureCompany;

  @NonNull
  public final TextView titleInsureExpiredTime;

  @NonNull
  public final TextView titleInsureNo;

  @NonNull
  public final TextView titleInsureType;

  @NonNull
  public final TextView titleLicenceColor;

  @NonNull
  public final TextView titleLocation;

  @NonNull
  public final TextView titleModel;

  @NonNull
  public final TextView titleRemark;

  @NonNull
  public final TextView tvBtnAdd;

  @NonNull
  public final TextView tvPartyFlag1;

  @NonNull
  public final ImageView vehiclePhoto;

  /**
   * Null until an implementation of setData assigns it; getData returns the field as it is,
   * without copying.
   */
  @Bindable
  protected CarSaveBean mData;

  /**
   * Each argument must be the matching view from the inflated layout, in exactly this order. A
   * subclass that swaps two views of the same type, such as the two RadioButtons, the photo
   * ImageViews or the many EditTexts, still compiles but wires the wrong view to the field.
   */
  protected ActivityCleanCarDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btn, MaterialButton btnDelete, CarNumView carNumView,
      ConstraintLayout containerTop, EditText deptName, ImageView drivingLicense,
      EditText editCarNumber, EditText insureCompany, EditText insureExpiredTime, EditText insureNo,
      EditText insureType, ImageView ivDrivingLicense, ImageView ivVehiclePhoto,
      EditText licenceColor, EditText location, EditText model, RadioGroup radio,
      RadioButton radio1, RadioButton radio2, RelativeLayout relDrivingLicense,
      RelativeLayout relVehiclePhoto, EditText remark, ImageView remove, ImageView remove1,
      Switch swit, TextView titleDeptName, TextView titleEditCarNumber,
      TextView titleInsureCompany, TextView titleInsureExpiredTime, TextView titleInsureNo,
      TextView titleInsureType, TextView titleLicenceColor, TextView titleLocation,
      TextView titleModel, TextView titleRemark, TextView tvBtnAdd, TextView tvPartyFlag1,
      ImageView vehiclePhoto) {
    // The base class receives the root view and local field count before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.btnDelete = btnDelete;
    this.carNumView = carNumView;
    this.containerTop = containerTop;
    this.deptName = deptName;
    this.drivingLicense = drivingLicense;
    this.editCarNumber = editCarNumber;
    this.insureCompany = insureCompany;
    this.insureExpiredTime = insureExpiredTime;
    this.insureNo = insureNo;
    this.insureType = insureType;
    this.ivDrivingLicense = ivDrivingLicense;
    this.ivVehiclePhoto = ivVehiclePhoto;
    this.licenceColor = licenceColor;
    this.location = location;
    this.model = model;
    this.radio = radio;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.relDrivingLicense = relDrivingLicense;
    this.relVehiclePhoto = relVehiclePhoto;
    this.remark = remark;
    this.remove = remove;
    this.remove1 = remove1;
    this.swit = swit;
    this.titleDeptName = titleDeptName;
    this.titleEditCarNumber = titleEditCarNumber;
    this.titleInsureCompany = titleInsureCompany;
    this.titleInsureExpiredTime = titleInsureExpiredTime;
    this.titleInsureNo = titleInsureNo;
    this.titleInsureType = titleInsureType;
    this.titleLicenceColor = titleLicenceColor;
    this.titleLocation = titleLocation;
    this.titleModel = titleModel;
    this.titleRemark = titleRemark;
    this.tvBtnAdd = tvBtnAdd;
    this.tvPartyFlag1 = tvPartyFlag1;
    this.vehiclePhoto = vehiclePhoto;
  }

  /**
   * Left to the subclass, which decides how the bean reaches the views; getData below reads mData
   * directly.
   */
  public abstract void setData(@Nullable CarSaveBean data);

  @Nullable
  public CarSaveBean getData() {
    return mData;
  }

  @NonNull
  public static ActivityCleanCarDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and then defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCleanCarDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout and builds the binding; the root view is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityCleanCarDetailsBinding>inflateInternal(inflater, R.layout.activity_clean_car_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCleanCarDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the default component for the parentless inflate below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCleanCarDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root view
    // itself.
    return ViewDataBinding.<ActivityCleanCarDetailsBinding>inflateInternal(inflater, R.layout.activity_clean_car_details, null, false, component);
  }

  @NonNull
  public static ActivityCleanCarDetailsBinding bind(@NonNull View view) {
    // Fills in the default component and then defers to the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCleanCarDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast narrows the library's general
    // ViewDataBinding result to this type.
    return (ActivityCleanCarDetailsBinding)bind(component, view, R.layout.activity_clean_car_details);
  }
}
