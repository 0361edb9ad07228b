/*
 * Copies the text fields of one callback-list entry into ten id-less TextViews of the item layout,
 * and hands the eleven views that have ids to the abstract parent. The constructor collects the
 * views with mapBindings into a 22-slot array: slot 0 is the root RelativeLayout, slots 1 to 10
 * are the bound TextViews, and slots 11 to 21 are the views with ids listed in sViewsWithIds.
 * setData and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes
 * and clears those bits under the object lock, reads every getter of the entry, and writes each
 * string to its TextView.
 */
package com.syredor.android.supervision;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syredor.android.WisdomRoad.R;

public class ItemCleanEventCallbackListBindingImpl extends ItemCleanEventCallbackListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout view id to its slot in the bindings array. Slots start at 11 because
        // slots 0 to 10 are taken by the root and the ten bound TextViews.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_clientName, 11);
        sViewsWithIds.put(R.id.title_strEdit, 12);
        sViewsWithIds.put(R.id.title_jobTime, 13);
        sViewsWithIds.put(R.id.title_callbackTime, 14);
        sViewsWithIds.put(R.id.title_CallbackInfo, 15);
        sViewsWithIds.put(R.id.title_callbackSuggestions, 16);
        sViewsWithIds.put(R.id.title_callbackImplement, 17);
        sViewsWithIds.put(R.id.title_isMoreCallbackInfo, 18);
        sViewsWithIds.put(R.id.title_isIntimeCallback, 19);
        sViewsWithIds.put(R.id.title_remark, 20);
        sViewsWithIds.put(R.id.recy, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ItemCleanEventCallbackListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 22 covers slots 0 through 21; a larger slot in sViewsWithIds would fall
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ItemCleanEventCallbackListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is watched, which matches onFieldChange
        // always returning false. The casts must follow the parent constructor's parameter order,
        // for example slot 17 goes to titleCallbackImplement and slot 12 goes to titleStrEdit.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate each bound view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Associates this binding with the root view, so a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // Makes the first pass write all ten texts, even before any setData call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 bit is replaced. This is harmless
                // because executeBindings tests the mask 0x3: 0x2 & 0x3 = 2, which is nonzero, so
                // everything is rewritten.
                mDirtyFlags = 0x2L;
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
        // 58 is the generated binding id of the "data" variable
        if (58 == variableId) {
            setData((com.syredor.android.supervision.bean.CleanEventCallbackListBean.MyQzEventCallbackListDTO.ListDTO) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the entry before marking it dirty, so the pass that sees bit 0x1 also sees the new
     * mData.
     */
    public void setData(@Nullable com.syredor.android.supervision.bean.CleanEventCallbackListBean.MyQzEventCallbackListDTO.ListDTO Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of id 58 and then schedules executeBindings; it does not
        // update the views immediately.
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataGetCallbackInfo = null;
        java.lang.String dataRemark = null;
        java.lang.String dataIsIntimeCallback = null;
        java.lang.String dataCallbackTime = null;
        java.lang.String dataClientName = null;
        java.lang.String dataJobTime = null;
        java.lang.String dataCallbackImplement = null;
        java.lang.String dataCallbackSuggestions = null;
        java.lang.String dataClientPhone = null;
        // Reads mData only once, so every view in this pass reflects the same entry.
        com.syredor.android.supervision.bean.CleanEventCallbackListBean.MyQzEventCallbackListDTO.ListDTO data = mData;
        java.lang.String dataIsMoreCallback = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // When data is null, all ten strings stay null. setText then empties each view, so
                // a reused row keeps no text from a previous entry.
                if (data != null) {
                    // read data.getCallbackInfo()
                    dataGetCallbackInfo = data.getCallbackInfo();
                    // read data.remark
                    dataRemark = data.getRemark();
                    // read data.isIntimeCallback
                    dataIsIntimeCallback = data.getIsIntimeCallback();
                    // read data.callbackTime
                    dataCallbackTime = data.getCallbackTime();
                    // read data.clientName
                    dataClientName = data.getClientName();
                    // read data.jobTime
                    dataJobTime = data.getJobTime();
                    // read data.callbackImplement
                    dataCallbackImplement = data.getCallbackImplement();
                    // read data.callbackSuggestions
                    dataCallbackSuggestions = data.getCallbackSuggestions();
                    // read data.clientPhone
                    dataClientPhone = data.getClientPhone();
                    // read data.isMoreCallback
                    dataIsMoreCallback = data.getIsMoreCallback();
                }
        }
        // The mask 0x3 covers both flags. After setData the flags are 0x1, and 0x1 & 0x3 = 1, so
        // all ten views are written; there is no per-field update.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataClientName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, dataRemark);
            // The client phone has no titled counterpart among the id'd views and appears only in
            // slot 2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataClientPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataJobTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataCallbackTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataGetCallbackInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataCallbackSuggestions);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, dataCallbackImplement);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, dataIsMoreCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, dataIsIntimeCallback);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
