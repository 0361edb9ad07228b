/*
 * Wires nine view fields of DispatchHomeFragment to views found by id in the given root view and
 * releases them again. Every lookup is required, so the constructor throws if the layout lacks one
 * of these ids or holds a view of another class there. unbind nulls every field, and it can
 * succeed only once per instance.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.syredor.android.WisdomRoad.R;

public class DispatchHomeFragment_ViewBinding implements Unbinder {
  private DispatchHomeFragment target;

  public DispatchHomeFragment_ViewBinding(DispatchHomeFragment target, View source) {
    this.target = target;

    target.llItemEmpty = Utils.findRequiredViewAsType(source, R.id.ll_item_empty, "field 'llItemEmpty'", LinearLayout.class);
    // menuRecycler is bound to the recyclerView id, and recy, on the next line, to the recy id;
    // changing either id in the layout breaks only its own field.
    target.menuRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'menuRecycler'", RecyclerView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    // The map field is the AMap MapView class, so the layout must use that view type at this id.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.lltHome = Utils.findRequiredViewAsType(source, R.id.llt_home, "field 'lltHome'", RelativeLayout.class);
    target.ivZoomLarge = Utils.findRequiredViewAsType(source, R.id.iv_zoom_large, "field 'ivZoomLarge'", ImageView.class);
    target.ivZoomSmall = Utils.findRequiredViewAsType(source, R.id.iv_zoom_small, "field 'ivZoomSmall'", ImageView.class);
    target.tvAlias = Utils.findRequiredViewAsType(source, R.id.tv_alias, "field 'tvAlias'", TextView.class);
  }

  @Override
  public void unbind() {
    DispatchHomeFragment target = this.target;
    // Clearing target first makes any later unbind throw, instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItemEmpty = null;
    target.menuRecycler = null;
    target.recy = null;
    target.mapView = null;
    target.rlBottom = null;
    target.lltHome = null;
    target.ivZoomLarge = null;
    target.ivZoomSmall = null;
    target.tvAlias = null;
  }
}
