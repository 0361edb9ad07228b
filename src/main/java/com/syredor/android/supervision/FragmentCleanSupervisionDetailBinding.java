/*
 * Gives typed access to the views of the fragment_clean_supervision_detail layout and to one
 * QueryEventBymainIdBean bound to it. The static inflate overloads build the view tree from the
 * layout, and the bind overloads attach to a tree already inflated from it. Every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated Object-typed variants, so both routes run the same code. Each view reference is set
 * once in the constructor, while the bean sits in mData and is supplied through setData, which
 * subclasses implement.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.supervision.bean.QueryEventBymainIdBean;
import com.syredor.android.supervision.carnumkey.CarNumView;

/**
 * Abstract because setData has no body here; callers get an instance through the static inflate
 * and bind methods rather than the protected constructor.
 */
public abstract class FragmentCleanSupervisionDetailBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton addVideo;

  @NonNull
  public final EditText basePrice;

  @NonNull
  public final EditText carCode;

  /**
   * Typed as CarNumView, so the matching view in the layout has to be of that class or a subclass
   * for the binding to be built.
   */
  @NonNull
  public final CarNumView carNumView;

  @NonNull
  public final EditText cargoCarePrice;

  @NonNull
  public final EditText cargoHandlingPrice;

  @NonNull
  public final ConstraintLayout containerTop;

  @NonNull
  public final EditText cranePrice;

  @NonNull
  public final EditText dragDistance;

  @NonNull
  public final EditText dragPrice;

  @NonNull
  public final EditText editBarrierAmount;

  @NonNull
  public final EditText editDirection;

  @NonNull
  public final EditText editHighway;

  @NonNull
  public final EditText editId;

  @NonNull
  public final EditText editRoadNumber;

  @NonNull
  public final EditText editTime;

  @NonNull
  public final EditText lighterPrice;

  @NonNull
  public final EditText locationDesc;

  @NonNull
  public final EditText manpowerPrice;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText otherPrice;

  @NonNull
  public final EditText otherPriceDesc;

  @NonNull
  public final EditText parkingGuardPrice;

  @NonNull
  public final EditText phone;

  @NonNull
  public final EditText protocolNo;

  @NonNull
  public final EditText protocolTotal;

  @NonNull
  public final EditText protocolUpdateTime;

  @NonNull
  public final RadioGroup radio;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RecyclerView recyRescueCarNumber;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final RecyclerView recycleVideo;

  @NonNull
  public final EditText releaseBrakePrice;

  @NonNull
  public final ImageView rescueCarNumber;

  @NonNull
  public final EditText rescueUnit;

  @NonNull
  public final EditText rescuer;

  @NonNull
  public final EditText slingPrice;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final EditText supervisePhone;

  @NonNull
  public final EditText supervisor;

  @NonNull
  public final EditText supervisorContactPhone;

  @NonNull
  public final EditText tireChangePrice;

  @NonNull
  public final TextView titleBasePrice;

  @NonNull
  public final TextView titleCarCode;

  @NonNull
  public final TextView titleLocationDesc;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView titlePhone;

  @NonNull
  public final TextView titleProtocolNo;

  @NonNull
  public final TextView titleProtocolTotal;

  @NonNull
  public final TextView titleProtocolUpdateTime;

  @NonNull
  public final TextView titleRescueCarNumber;

  @NonNull
  public final TextView titleRescueUnit;

  @NonNull
  public final TextView titleRescuer;

  @NonNull
  public final TextView titleSupervisePhone;

  @NonNull
  public final TextView titleSupervisor;

  @NonNull
  public final TextView titleSupervisorContactPhone;

  @NonNull
  public final TextView titleTotalPrice;

  @NonNull
  public final EditText totalPrice;

  @NonNull
  public final EditText truckTractorPrice;

  @NonNull
  public final TextView tvBtnAdd;

  @NonNull
  public final TextView tvCarNumber;

  @NonNull
  public final TextView tvRoadPayDetailAdd;

  /**
   * Starts null, so getData returns null until a value is stored; Bindable ties the field to data
   * binding change notification under the property name derived from getData.
   */
  @Bindable
  protected QueryEventBymainIdBean mData;

  /**
   * Many parameters share the type EditText or TextView, so a caller that swaps two arguments
   * still compiles but wires the wrong widget to a field. _bindingComponent and _localFieldCount
   * go to ViewDataBinding unchanged, and the latter sizes the superclass's table of observed local
   * fields.
   */
  protected FragmentCleanSupervisionDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton addVideo, EditText basePrice, EditText carCode,
      CarNumView carNumView, EditText cargoCarePrice, EditText cargoHandlingPrice,
      ConstraintLayout containerTop, EditText cranePrice, EditText dragDistance, EditText dragPrice,
      EditText editBarrierAmount, EditText editDirection, EditText editHighway, EditText editId,
      EditText editRoadNumber, EditText editTime, EditText lighterPrice, EditText locationDesc,
      EditText manpowerPrice, EditText name, EditText otherPrice, EditText otherPriceDesc,
      EditText parkingGuardPrice, EditText phone, EditText protocolNo, EditText protocolTotal,
      EditText protocolUpdateTime, RadioGroup radio, RadioButton radio1, RadioButton radio2,
      RecyclerView recyRescueCarNumber, RecyclerView recycle, RecyclerView recycleVideo,
      EditText releaseBrakePrice, ImageView rescueCarNumber, EditText rescueUnit, EditText rescuer,
      EditText slingPrice, MaterialButton submit, EditText supervisePhone, EditText supervisor,
      EditText supervisorContactPhone, EditText tireChangePrice, TextView titleBasePrice,
      TextView titleCarCode, TextView titleLocationDesc, TextView titleName, TextView titlePhone,
      TextView titleProtocolNo, TextView titleProtocolTotal, TextView titleProtocolUpdateTime,
      TextView titleRescueCarNumber, TextView titleRescueUnit, TextView titleRescuer,
      TextView titleSupervisePhone, TextView titleSupervisor, TextView titleSupervisorContactPhone,
      TextView titleTotalPrice, EditText totalPrice, EditText truckTractorPrice, TextView tvBtnAdd,
      TextView tvCarNumber, TextView tvRoadPayDetailAdd) {
    // Java requires the superclass to be set up before the fields are assigned, and because every
    // view field is final this constructor is the only place each one can be set.
    super(_bindingComponent, _root, _localFieldCount);
    this.addVideo = addVideo;
    this.basePrice = basePrice;
    this.carCode = carCode;
    this.carNumView = carNumView;
    this.cargoCarePrice = cargoCarePrice;
    this.cargoHandlingPrice = cargoHandlingPrice;
    this.containerTop = containerTop;
    this.cranePrice = cranePrice;
    this.dragDistance = dragDistance;
    this.dragPrice = dragPrice;
    this.editBarrierAmount = editBarrierAmount;
    this.editDirection = editDirection;
    this.editHighway = editHighway;
    this.editId = editId;
    this.editRoadNumber = editRoadNumber;
    this.editTime = editTime;
    this.lighterPrice = lighterPrice;
    this.locationDesc = locationDesc;
    this.manpowerPrice = manpowerPrice;
    this.name = name;
    this.otherPrice = otherPrice;
    this.otherPriceDesc = otherPriceDesc;
    this.parkingGuardPrice = parkingGuardPrice;
    this.phone = phone;
    this.protocolNo = protocolNo;
    this.protocolTotal = protocolTotal;
    this.protocolUpdateTime = protocolUpdateTime;
    this.radio = radio;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.recyRescueCarNumber = recyRescueCarNumber;
    this.recycle = recycle;
    this.recycleVideo = recycleVideo;
    this.releaseBrakePrice = releaseBrakePrice;
    this.rescueCarNumber = rescueCarNumber;
    this.rescueUnit = rescueUnit;
    this.rescuer = rescuer;
    this.slingPrice = slingPrice;
    this.submit = submit;
    this.supervisePhone = supervisePhone;
    this.supervisor = supervisor;
    this.supervisorContactPhone = supervisorContactPhone;
    this.tireChangePrice = tireChangePrice;
    this.titleBasePrice = titleBasePrice;
    this.titleCarCode = titleCarCode;
    this.titleLocationDesc = titleLocationDesc;
    this.titleName = titleName;
    this.titlePhone = titlePhone;
    this.titleProtocolNo = titleProtocolNo;
    this.titleProtocolTotal = titleProtocolTotal;
    this.titleProtocolUpdateTime = titleProtocolUpdateTime;
    this.titleRescueCarNumber = titleRescueCarNumber;
    this.titleRescueUnit = titleRescueUnit;
    this.titleRescuer = titleRescuer;
    this.titleSupervisePhone = titleSupervisePhone;
    this.titleSupervisor = titleSupervisor;
    this.titleSupervisorContactPhone = titleSupervisorContactPhone;
    this.titleTotalPrice = titleTotalPrice;
    this.totalPrice = totalPrice;
    this.truckTractorPrice = truckTractorPrice;
    this.tvBtnAdd = tvBtnAdd;
    this.tvCarNumber = tvCarNumber;
    this.tvRoadPayDetailAdd = tvRoadPayDetailAdd;
  }

  /**
   * Left abstract, so a subclass decides how a new bean is stored and which views refresh; the
   * annotation allows null.
   */
  public abstract void setData(@Nullable QueryEventBymainIdBean data);

  @Nullable
  public QueryEventBymainIdBean getData() {
    // Returns the current field value directly, with no copy and no notification.
    return mData;
  }

  @NonNull
  public static FragmentCleanSupervisionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills the component with DataBindingUtil.getDefaultComponent(), which is null unless the
    // application has set a default, then forwards to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_clean_supervision_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCleanSupervisionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_clean_supervision_detail under LayoutInflater rules: when attachToRoot is
    // true and root is non-null the new tree is added to root, otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentCleanSupervisionDetailBinding>inflateInternal(inflater, R.layout.fragment_clean_supervision_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCleanSupervisionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same result as the three-argument form with a null root and no attachment, but routed
    // through the two-argument overload, which passes those values itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_clean_supervision_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCleanSupervisionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root the inflated tree gets no layout parameters from a parent, and the caller
    // has to add the root view to a hierarchy itself.
    return ViewDataBinding.<FragmentCleanSupervisionDetailBinding>inflateInternal(inflater, R.layout.fragment_clean_supervision_detail, null, false, component);
  }

  public static FragmentCleanSupervisionDetailBinding bind(@NonNull View view) {
    // Binds to an existing view instead of inflating, using the default component; the view must
    // be the root of a fragment_clean_supervision_detail tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentCleanSupervisionDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the cast is needed, and it relies on the
    // layout id matching the tree the view came from.
    return (FragmentCleanSupervisionDetailBinding)bind(component, view, R.layout.fragment_clean_supervision_detail);
  }
}
