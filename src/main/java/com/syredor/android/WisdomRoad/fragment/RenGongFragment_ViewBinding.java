/*
 * Binds RenGongFragment's recycler field to R.id.recycler_gantry and clears it on unbind, keeping
 * the fragment only until then.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syredor.android.WisdomRoad.R;

public class RenGongFragment_ViewBinding implements Unbinder {
  private RenGongFragment target;

  @UiThread
  public RenGongFragment_ViewBinding(RenGongFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with that id or it is not a RecyclerView.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_gantry, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RenGongFragment target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
