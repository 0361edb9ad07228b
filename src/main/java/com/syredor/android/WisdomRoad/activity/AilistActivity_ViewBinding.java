/*
 * Looks up the record RecyclerView by id and stores it in AilistActivity's field, then clears that
 * field on unbind; a second unbind throws.
 */
package com.syredor.android.WisdomRoad.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syredor.android.WisdomRoad.R;

public class AilistActivity_ViewBinding implements Unbinder {
  private AilistActivity target;

  @UiThread
  public AilistActivity_ViewBinding(AilistActivity target) {
    // Uses the window's decor view as the root when no other view is supplied.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AilistActivity_ViewBinding(AilistActivity target, View source) {
    this.target = target;

    target.recordRecyclerView = Utils.findRequiredViewAsType(source, R.id.record_recyclerView, "field 'recordRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AilistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordRecyclerView = null;
  }
}
