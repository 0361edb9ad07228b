/*
 * Turns an inflated RelativeLayout root into typed fields for six ImageViews and one TextView. The
 * public constructor has mapBindings place the seven views into an eight-slot array, and the
 * private one casts each slot to its view type for the superclass. invalidateAll then requests a
 * first bind pass in which executeBindings only clears mDirtyFlags.
 */
package com.syredor.android.supervision.activity;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_clean_supervision, a layout without variables: the views are found by id, and the
 * state is one dirty bit.
 */
public class ActivityCleanSupervisionBindingImpl extends ActivityCleanSupervisionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids are keyed in this order to slots 1 to 7; only tv_choose_org, at slot 4, is a
        // TextView, and the rest are cast to ImageView.
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.iv_back, 1);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.iv_main_page, 2);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.tv_base_info, 3);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.tv_choose_org, 4);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.tv_clean, 5);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.tv_knowledge, 6);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.tv_supervision_list, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityCleanSupervisionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root in bindings[0] and one per id, up to tv_supervision_list at 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCleanSupervisionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            );
        // The root is cast to RelativeLayout; a different root type in the layout would make this
        // throw ClassCastException.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are assigned and marks the binding dirty, so its first bind pass
        // is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every variableId without keeping the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroed under the lock, so hasPendingBindings reports false once this pass has run.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
