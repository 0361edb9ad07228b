/*
 * Binds HomePageActivity's two bottom-tab layouts. It finds ll_main and ll_mine under the root
 * view, assigns them to the activity's fields, and sends their clicks through debouncing listeners
 * to OnCLick. unbind reverses all of this once.
 */
package com.syredor.android.WisdomRoad.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syredor.android.WisdomRoad.R;

public class HomePageActivity_ViewBinding implements Unbinder {
  private HomePageActivity target;

  private View llMainView;

  private View llMineView;

  /**
   * Uses the window's decor view as the root to search.
   */
  public HomePageActivity_ViewBinding(HomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain' and method 'OnCLick'");
    target.llMain = Utils.castView(view, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    llMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine, "field 'llMine' and method 'OnCLick'");
    target.llMine = Utils.castView(view, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
    llMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCLick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomePageActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.llMine = null;

    llMainView.setOnClickListener(null);
    llMainView = null;
    llMineView.setOnClickListener(null);
    llMineView = null;
  }
}
