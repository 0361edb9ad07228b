/*
 * Concrete binding for the electronic data uploading layout. A static table gives each of six view
 * ids a slot from 1 to 6. mapBindings fills a seven-slot array with slot 0 as the root
 * RelativeLayout, and the private constructor hands the slots to the parent in its parameter
 * order. The layout has no variables, so a rebind only clears the dirty flags.
 */
package com.syredor.android.supervision.fragment;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentElectronicDataUploadingBindingImpl extends FragmentElectronicDataUploadingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the bindings array; for example, edit_time maps to 1, and bindings[1]
        // becomes editTime.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.edit_time, 1);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.edit_highway, 2);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.edit_direction, 3);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.edit_road_number, 4);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.edit_barrier_amount, 5);
        sViewsWithIds.put(com.example.recordevent.R.id.tv_road_pay_detail_add, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentElectronicDataUploadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root slot plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentElectronicDataUploadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent constructor, not slot order: bindings[5] is editBarrierAmount,
        // bindings[3] is editDirection, and so on.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 marks the whole binding dirty, and requestRebind schedules
                // executeBindings.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock; there are no expressions to evaluate
        // afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
