/*
 * Binds the item_recy_title layout, whose single exposed view is the TextView tvName. No bindable
 * variable is declared, so a caller sets the title text directly on that field. The inflate
 * overloads create a new view tree through inflateInternal; the bind overloads wrap an existing
 * view from this layout.
 */
package com.syredor.android.supervision;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syredor.android.WisdomRoad.R;

public abstract class ItemRecyTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  /**
   * Keeps the tvName view located by the concrete subclass.
   */
  protected ItemRecyTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  @NonNull
  public static ItemRecyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecyTitleBinding>inflateInternal(inflater, R.layout.item_recy_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecyTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the result is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecyTitleBinding>inflateInternal(inflater, R.layout.item_recy_title, null, false, component);
  }

  /**
   * Only a view inflated from item_recy_title matches, because its layout id selects the type cast
   * below.
   */
  public static ItemRecyTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecyTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRecyTitleBinding)bind(component, view, R.layout.item_recy_title);
  }
}
