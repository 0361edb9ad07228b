/*
 * Looks up the gantry RecyclerView of DeviceGantryFragment by id and stores it in the fragment's
 * recycler field, throwing if it is missing or not a RecyclerView; unbind clears it once.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syredor.android.WisdomRoad.R;

public class DeviceGantryFragment_ViewBinding implements Unbinder {
  private DeviceGantryFragment target;

  public DeviceGantryFragment_ViewBinding(DeviceGantryFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_gantry, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceGantryFragment target = this.target;
    // Calling unbind again after the target was cleared throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
