/*
 * Abstract binding for the fragment_spot_operation layout, exposing twelve views: a submit button,
 * five EditText fields, an image, two RelativeLayouts, a RecyclerView and two TextViews. The
 * static inflate and bind overloads end in ViewDataBinding with this layout id, taking
 * DataBindingUtil's default component when none is passed. A subclass passes the found views into
 * the protected constructor.
 */
package com.syredor.android.supervision.fragment;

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

public abstract class FragmentSpotOperationBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSubmit;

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
  public final ImageView ivPartyAdd;

  @NonNull
  public final RelativeLayout lltAddEvent;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final RelativeLayout rlParty;

  @NonNull
  public final TextView titleEventId;

  @NonNull
  public final TextView tvEventId;

  /**
   * Each view is stored once in a final field; the parameter order here fixes the order in which
   * the subclass must pass them.
   */
  protected FragmentSpotOperationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnSubmit, EditText editBarrierAmount, EditText editDirection,
      EditText editHighway, EditText editRoadNumber, EditText editTime, ImageView ivPartyAdd,
      RelativeLayout lltAddEvent, RecyclerView recycle, RelativeLayout rlParty,
      TextView titleEventId, TextView tvEventId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.editBarrierAmount = editBarrierAmount;
    this.editDirection = editDirection;
    this.editHighway = editHighway;
    this.editRoadNumber = editRoadNumber;
    this.editTime = editTime;
    this.ivPartyAdd = ivPartyAdd;
    this.lltAddEvent = lltAddEvent;
    this.recycle = recycle;
    this.rlParty = rlParty;
    this.titleEventId = titleEventId;
    this.tvEventId = tvEventId;
  }

  @NonNull
  public static FragmentSpotOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpotOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to inflation; with attachToRoot true, the new view is also
    // added to root.
    return ViewDataBinding.<FragmentSpotOperationBinding>inflateInternal(inflater, R.layout.fragment_spot_operation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpotOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpotOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, leaving the caller to add the returned root to a
    // hierarchy.
    return ViewDataBinding.<FragmentSpotOperationBinding>inflateInternal(inflater, R.layout.fragment_spot_operation, null, false, component);
  }

  @NonNull
  public static FragmentSpotOperationBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSpotOperationBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the view against this layout id and casts the result to this type.
    return (FragmentSpotOperationBinding)bind(component, view, R.layout.fragment_spot_operation);
  }
}
