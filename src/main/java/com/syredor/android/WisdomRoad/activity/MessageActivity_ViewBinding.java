/*
 * Fills MessageActivity's view fields from views looked up by id in a source view, and routes
 * clicks on tv_close to onViewClicked through a debouncing listener. The one-argument constructor
 * uses the window's decor view as the source, so it must run after the layout is set. unbind
 * clears every bound field and the click listener, and a second call throws. The tv_close view is
 * kept in a field so unbind can remove its listener.
 */
package com.syredor.android.WisdomRoad.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.classic.common.MultipleStatusView;
import com.syredor.android.WisdomRoad.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View tvCloseView;

  public MessageActivity_ViewBinding(MessageActivity target) {
    // The decor view contains the whole content layout, so every id below can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // Each description string names the field in the error raised when the id is missing or the
    // view has a different type.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
    target.mainMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'mainMultiplestatusview'", MultipleStatusView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The view is found first and cast separately because the same view also receives the click
    // listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call finish
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // Clearing target first makes any later unbind fail here instead of touching released fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.mainMultiplestatusview = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.tvClose = null;

    // Removing the listener releases its reference to the activity held by the view.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
