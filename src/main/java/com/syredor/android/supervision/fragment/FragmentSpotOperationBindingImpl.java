/*
 * Concrete binding for the spot operation layout. A static table gives each of twelve view ids a
 * slot from 1 to 12. mapBindings fills a thirteen-slot array with slot 0 as the root
 * RelativeLayout, and the private constructor reorders those slots into the parent's parameters.
 * With no layout variables or observed fields, the dirty flag only records that a rebind is due,
 * and executeBindings just clears it.
 */
package com.syredor.android.supervision.fragment;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentSpotOperationBindingImpl extends FragmentSpotOperationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the bindings array; for example, btn_submit maps to 12, and
        // bindings[12] becomes btnSubmit, the parent's first view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.llt_add_event, 1);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_event_id, 2);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.tv_event_id, 3);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.edit_time, 4);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.edit_highway, 5);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.edit_direction, 6);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.edit_road_number, 7);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.edit_barrier_amount, 8);
        sViewsWithIds.put(com.tortetix.lp.R.id.rl_party, 9);
        sViewsWithIds.put(com.example.recordevent.R.id.iv_party_add, 10);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.recycle, 11);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.btn_submit, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSpotOperationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root slot plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentSpotOperationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so the slots appear out of sequence: 12,
        // 8, 6, 5 and so on.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 marks everything dirty, and requestRebind schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no field change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock; there are no expressions to evaluate
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
