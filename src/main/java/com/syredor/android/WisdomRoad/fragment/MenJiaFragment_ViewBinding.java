/*
 * Binds the recycler field of a MenJiaFragment to R.id.recycler_gantry when constructed, and
 * clears it on unbind.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syredor.android.WisdomRoad.R;

public class MenJiaFragment_ViewBinding implements Unbinder {
  private MenJiaFragment target;

  @UiThread
  public MenJiaFragment_ViewBinding(MenJiaFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks that id or if the view is not a RecyclerView.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_gantry, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenJiaFragment target = this.target;
    // Nulling target first makes a second unbind fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
