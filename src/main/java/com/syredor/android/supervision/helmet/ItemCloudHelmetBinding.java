package com.syredor.android.supervision.helmet;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * View holder for item_cloud_helmet: the helmet's name, its state and the box that picks it.
 */
public abstract class ItemCloudHelmetBinding extends ViewDataBinding {

    public final CheckBox check;
    public final TextView name;
    public final TextView status;

    /**
     * The views are fixed once here; HelmetAdapter casts each row's binding to this type and fills
     * name, status and check.
     */
    protected ItemCloudHelmetBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox check, TextView name,
        TextView status) {
        super(_bindingComponent, _root, _localFieldCount);
        this.check = check;
        this.name = name;
        this.status = status;
    }
}
