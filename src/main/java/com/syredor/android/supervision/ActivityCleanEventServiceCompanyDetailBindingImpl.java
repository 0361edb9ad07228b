/*
 * Binds a layout whose views are found by id and handed, cast to their widget types, to the
 * superclass constructor that keeps them as fields. The id table is built once for the class, and
 * each instance maps its root view into a 23-slot array. A dirty-flag word guarded by the instance
 * lock records pending rebinds: invalidateAll sets it and schedules a rebind, hasPendingBindings
 * reads it, and executeBindings takes and clears it. No variables or observable fields are
 * tracked.
 */
package com.syredor.android.supervision;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortetix.lp.R;

public class ActivityCleanEventServiceCompanyDetailBindingImpl extends ActivityCleanEventServiceCompanyDetailBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 0 and 1 are not listed
        // because those two containers are reached through their binding tags rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_party_flag_1, 2);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.rel_server, 3);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_server, 4);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.tv_server, 5);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.rel_name, 6);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_name, 7);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.tv_name, 8);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.rel_phone, 9);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_phone, 10);
        sViewsWithIds.put(com.example.recordevent.R.id.tv_phone, 11);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.rel_site, 12);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_site, 13);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.tv_site, 14);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.relAdd1, 15);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.iv_add_agreement, 16);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.recycle_agreement, 17);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.rel_add, 18);
        sViewsWithIds.put(R.id.add, 19);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.recycle, 20);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.btn_delete, 21);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.btn_submit, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityCleanEventServiceCompanyDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 23 is the array size, one more than 22, the highest slot in the id table, so every
        // listed view has a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityCleanEventServiceCompanyDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are passed on, and the slots follow the base constructor's
        // parameter order: slot 19, filled for R.id.add, is cast to ImageView and goes first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[21]
            , (com.google.android.material.button.MaterialButton) bindings[22]
            , (android.widget.ImageView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[14]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The binding tag was only needed to find this view during mapping, so it is cleared once
        // the view is stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the root view so later lookups for that view return this
        // instance.
        setRootTag(root);
        // Runs after the fields are set, replacing the all-bits starting value of the dirty flags
        // with 1 and scheduling the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the one flag this binding sets, so any nonzero value means a rebind is
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writes in invalidateAll and executeBindings, so a
            // flag set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no change callback matches and false is returned
        // for every field id.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to zero under the lock means a rebind requested after this point sets
        // them again instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
