/*
 * Holds typed handles to the views of the activity_clean_event_service_add layout plus one
 * bindable bean, and supplies the factories that create or attach such a binding. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout's id, and every bind overload
 * ends in the base bind with the same id. Callers get back this abstract type, while the object
 * they receive is a concrete subclass. View fields are set once in the constructor; the bean lives
 * in mData, which the subclass's setData writes and getData reads.
 */
package com.syredor.android.supervision;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.supervision.base.QzServiceAgreementSaveBean;

public abstract class ActivityCleanEventServiceAddBinding extends ViewDataBinding {

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView addFile;

  @NonNull
  public final MaterialButton btn;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final EditText chargeMode;

  @NonNull
  public final EditText chargeSection;

  @NonNull
  public final EditText cooperateOrganName;

  @NonNull
  public final EditText endTime;

  /**
   * Typed only as a plain View, so nothing inside it is reachable through a typed field of this
   * binding.
   */
  @NonNull
  public final View include2;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText qzPoint;

  @NonNull
  public final RecyclerView recyFile;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final RelativeLayout relName;

  @NonNull
  public final RelativeLayout relPhone;

  @NonNull
  public final RelativeLayout relServer;

  @NonNull
  public final RelativeLayout relSite;

  @NonNull
  public final EditText serviceOrganName;

  @NonNull
  public final EditText startTime;

  @NonNull
  public final TextView titleChargeMode;

  @NonNull
  public final TextView titleChargeSection;

  @NonNull
  public final TextView titleCooperateOrganName;

  @NonNull
  public final TextView titleEndTime;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView titleQzPoint;

  @NonNull
  public final TextView titleServiceOrganName;

  @NonNull
  public final TextView titleStartTime;

  @NonNull
  public final TextView titleTvName;

  @NonNull
  public final TextView titleTvSite;

  @NonNull
  public final EditText tvName;

  @NonNull
  public final EditText tvPhone;

  @NonNull
  public final EditText tvServer;

  @NonNull
  public final TextView tvServer1;

  @NonNull
  public final EditText tvSite;

  @Bindable
  protected QzServiceAgreementSaveBean mData;

  /**
   * Receives every view already looked up and stores each in its final field; _localFieldCount
   * goes to the base and sets how many observable objects it can track (the subclass shown passes
   * 1, for the bean).
   */
  protected ActivityCleanEventServiceAddBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView add, ImageView addFile, MaterialButton btn,
      MaterialButton btnAdd, ImageView btnDelete, EditText chargeMode, EditText chargeSection,
      EditText cooperateOrganName, EditText endTime, View include2, LinearLayout linearLayout2,
      EditText name, EditText qzPoint, RecyclerView recyFile, RecyclerView recycle,
      RelativeLayout relName, RelativeLayout relPhone, RelativeLayout relServer,
      RelativeLayout relSite, EditText serviceOrganName, EditText startTime, TextView titleChargeMode,
      TextView titleChargeSection, TextView titleCooperateOrganName, TextView titleEndTime,
      TextView titleName, TextView titleQzPoint, TextView titleServiceOrganName,
      TextView titleStartTime, TextView titleTvName, TextView titleTvSite, EditText tvName,
      EditText tvPhone, EditText tvServer, TextView tvServer1, EditText tvSite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.addFile = addFile;
    this.btn = btn;
    this.btnAdd = btnAdd;
    this.btnDelete = btnDelete;
    this.chargeMode = chargeMode;
    this.chargeSection = chargeSection;
    this.cooperateOrganName = cooperateOrganName;
    this.endTime = endTime;
    this.include2 = include2;
    this.linearLayout2 = linearLayout2;
    this.name = name;
    this.qzPoint = qzPoint;
    this.recyFile = recyFile;
    this.recycle = recycle;
    this.relName = relName;
    this.relPhone = relPhone;
    this.relServer = relServer;
    this.relSite = relSite;
    this.serviceOrganName = serviceOrganName;
    this.startTime = startTime;
    this.titleChargeMode = titleChargeMode;
    this.titleChargeSection = titleChargeSection;
    this.titleCooperateOrganName = titleCooperateOrganName;
    this.titleEndTime = titleEndTime;
    this.titleName = titleName;
    this.titleQzPoint = titleQzPoint;
    this.titleServiceOrganName = titleServiceOrganName;
    this.titleStartTime = titleStartTime;
    this.titleTvName = titleTvName;
    this.titleTvSite = titleTvSite;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvServer = tvServer;
    this.tvServer1 = tvServer1;
    this.tvSite = tvSite;
  }

  /**
   * The shown implementation stores the bean, registers it for property callbacks and requests a
   * rebind, so the views change on the next binding pass rather than at once.
   */
  public abstract void setData(QzServiceAgreementSaveBean data);

  /**
   * Returns whatever setData last received, or null if it was never called.
   */
  public QzServiceAgreementSaveBean getData() {
    return mData;
  }

  /**
   * Uses the default component and, through the two-argument overload, inflates with no parent, so
   * the caller must attach the returned root.
   */
  @NonNull
  public static ActivityCleanEventServiceAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout params and, when attachToRoot is true, becomes the parent the new view is
   * added to.
   */
  @NonNull
  public static ActivityCleanEventServiceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id fixed here, and in the next overload, is what ties the result to
   * activity_clean_event_service_add.
   */
  @NonNull
  @Deprecated
  public static ActivityCleanEventServiceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCleanEventServiceAddBinding>inflateInternal(inflater, R.layout.activity_clean_event_service_add, root, attachToRoot, component);
  }

  /**
   * Passes a null root and false, so the new tree has no parent and takes no layout params from
   * one.
   */
  @NonNull
  @Deprecated
  public static ActivityCleanEventServiceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCleanEventServiceAddBinding>inflateInternal(inflater, R.layout.activity_clean_event_service_add, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of inflating a new one, using the default component.
   */
  public static ActivityCleanEventServiceAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind gets this layout id and its result is cast to this type.
   */
  @Deprecated
  public static ActivityCleanEventServiceAddBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCleanEventServiceAddBinding)bind(component, view, R.layout.activity_clean_event_service_add);
  }
}
