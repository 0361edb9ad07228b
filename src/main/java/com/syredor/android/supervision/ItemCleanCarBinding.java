/*
 * Holds the five TextViews of the item_clean_car layout (carNum, deptName, insureCompany,
 * insureExpiredTime and model) and supplies static factories to inflate or bind it. The overloads
 * without a component pass DataBindingUtil's default component on, and each call ends in
 * inflateInternal or bind with the item_clean_car layout id.
 */
package com.syredor.android.supervision;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syredor.android.WisdomRoad.R;

public abstract class ItemCleanCarBinding extends ViewDataBinding {

    public final TextView carNum;
    public final TextView deptName;
    public final TextView insureCompany;
    public final TextView insureExpiredTime;
    public final TextView model;
    /**
     * Stores each view once; the fields are final, so a binding always refers to the views it was
     * built with.
     */
    protected ItemCleanCarBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView carNum, TextView deptName,
        TextView insureCompany, TextView insureExpiredTime, TextView model) {
        super(_bindingComponent, _root, _localFieldCount);
        this.carNum = carNum;
        this.deptName = deptName;
        this.insureCompany = insureCompany;
        this.insureExpiredTime = insureExpiredTime;
        this.model = model;
    }

    @NonNull
    public static ItemCleanCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCleanCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the row view is added to root; with false it
        // is only inflated against root.
        return ViewDataBinding.<ItemCleanCarBinding>inflateInternal(inflater, R.layout.item_clean_car, root, attachToRoot, component);
    }
    @NonNull
    public static ItemCleanCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCleanCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the view is returned on its own.
        return ViewDataBinding.<ItemCleanCarBinding>inflateInternal(inflater, R.layout.item_clean_car, null, false, component);
    }

    public static ItemCleanCarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCleanCarBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the item_clean_car layout id to bind and casts the base-class result to this
        // type.
        return (ItemCleanCarBinding)bind(component, view, R.layout.item_clean_car);
    }
}
