/*
 * Binds and releases the fragment's recycler field. The constructor looks up recycler_info in the
 * given view and throws if it is missing or is not a RecyclerView; unbind sets the field back to
 * null.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syredor.android.WisdomRoad.R;

public class DeviceInfoBoardFragment_ViewBinding implements Unbinder {
  private DeviceInfoBoardFragment target;

  public DeviceInfoBoardFragment_ViewBinding(DeviceInfoBoardFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_info, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceInfoBoardFragment target = this.target;
    // A second unbind on the same instance throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
