/*
 * Holds the views of the fragment_clean_supervision_list layout, namely llListEmpty, recy, smart
 * and tvEmptyText, and offers static factories to inflate or bind that layout. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated ones. Those call
 * inflateInternal with this layout id, and bind works the same way for a view tree that already
 * exists. A subclass fills the four final view fields once, in the constructor.
 */
package com.syredor.android.supervision;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syredor.android.WisdomRoad.R;

public abstract class FragmentCleanSupervisionListBinding extends ViewDataBinding {

    public final LinearLayout llListEmpty;
    public final RecyclerView recy;
    public final SmartRefreshLayout smart;
    public final TextView tvEmptyText;
    /**
     * _localFieldCount is passed straight to ViewDataBinding and sets how many observable objects
     * a subclass can register.
     */
    protected FragmentCleanSupervisionListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llListEmpty,
        RecyclerView recy, SmartRefreshLayout smart, TextView tvEmptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llListEmpty = llListEmpty;
        this.recy = recy;
        this.smart = smart;
        this.tvEmptyText = tvEmptyText;
    }

    @NonNull
    public static FragmentCleanSupervisionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCleanSupervisionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // When root is non-null and attachToRoot is true, the inflated view is added to root;
        // otherwise it is returned detached.
        return ViewDataBinding.<FragmentCleanSupervisionListBinding>inflateInternal(inflater, R.layout.fragment_clean_supervision_list, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCleanSupervisionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCleanSupervisionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the view is inflated detached and gets no layout
        // params from a parent.
        return ViewDataBinding.<FragmentCleanSupervisionListBinding>inflateInternal(inflater, R.layout.fragment_clean_supervision_list, null, false, component);
    }

    public static FragmentCleanSupervisionListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCleanSupervisionListBinding bind(@NonNull View view, @Nullable Object component) {
        // bind is given this layout id so the binding it returns is for
        // fragment_clean_supervision_list; the cast narrows the base-class result.
        return (FragmentCleanSupervisionListBinding)bind(component, view, R.layout.fragment_clean_supervision_list);
    }
}
