/*
 * Binds the activity_clean_supervision_list layout by id. It exposes a query button, a text field,
 * start and end time text views, road and status labels, and a CommonTabLayout paired with a
 * ViewPager. One mapBindings walk fills ten slots, and the private constructor casts each slot to
 * the type the superclass expects. Rebind state is a single flag: invalidateAll sets it to 0x1,
 * and executeBindings clears it under the object lock without binding any value.
 */
package com.syredor.android.supervision;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_clean_supervision_list, a layout without variables: the views are found by id, and the
 * state is one dirty bit.
 */
public class ActivityCleanSupervisionListBindingImpl extends ActivityCleanSupervisionListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids are listed alphabetically, and each gets the next slot from 1 to 9. Adding an id in
        // the middle shifts every later slot, so the casts below must be renumbered to match.
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.btn_query, 1);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.edit, 2);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.endTime, 3);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.iv_clean_query, 4);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.road, 5);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.startTime, 6);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.status, 7);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.tab_layout, 8);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.viewPager, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityCleanSupervisionListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCleanSupervisionListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // startTime is cast to MaterialTextView while endTime, road and status are cast to plain
        // TextView. A layout change to either view type must keep these casts in step.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.flyco.tablayout.CommonTabLayout) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            );
        // The root RelativeLayout has no field in the superclass, so it is kept here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Clears the flag so hasPendingBindings turns false. No view changes.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
