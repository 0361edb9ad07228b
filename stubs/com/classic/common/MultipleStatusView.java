// Stand-in for MultipleStatusView (com.classic.common): a layout whose own children are the content, with a
// loading, empty, error and no-network view of its own; show*() shows one of them and hides the rest. A tap on
// the error or no-network view goes to the retry listener.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MultipleStatusView extends RelativeLayout {
    private final List<View> contentViews = new ArrayList<>();
    private View loadingView, emptyView, errorView, noNetworkView;
    private OnClickListener retryListener;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) contentViews.add(getChildAt(i));
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        retryListener = listener;
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        if (loadingView == null) {
            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.addView(new ProgressBar(getContext()));
            box.addView(text("加载中…"));
            loadingView = add(box, false);
        }
        show(loadingView);
    }

    public void showEmpty() {
        if (emptyView == null) emptyView = add(text("暂无数据"), false);
        show(emptyView);
    }

    public void showError() {
        if (errorView == null) errorView = add(text("加载失败，点击重试"), true);
        show(errorView);
    }

    public void showNoNetwork() {
        if (noNetworkView == null) noNetworkView = add(text("网络异常，点击重试"), true);
        show(noNetworkView);
    }

    private TextView text(String s) {
        TextView view = new TextView(getContext());
        view.setText(s);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private View add(View view, boolean retry) {
        if (retry) view.setOnClickListener(v -> {
            if (retryListener != null) retryListener.onClick(v);
        });
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    /** Shows one status view, or the content when it is null. */
    private void show(View status) {
        for (View v : contentViews) v.setVisibility(status == null ? VISIBLE : GONE);
        for (View v : new View[]{loadingView, emptyView, errorView, noNetworkView}) {
            if (v != null) v.setVisibility(v == status ? VISIBLE : GONE);
        }
    }
}
