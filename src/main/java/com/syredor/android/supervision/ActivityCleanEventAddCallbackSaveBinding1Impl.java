/*
 * Binds a callback-save form to one QzEventCallbackSaveBean held in mData, with changes flowing
 * both ways. The bean's strings are pushed into seven views, and typed edits in six of them are
 * written back through inverse listeners. Calls to setData or field-change notifications set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under a
 * lock and applies only the branches they select. The constructor must run invalidateAll so that
 * the first pass both fills the text and attaches the text watchers.
 */
package com.syredor.android.supervision;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.syredor.android.WisdomRoad.R;

public class ActivityCleanEventAddCallbackSaveBinding1Impl extends ActivityCleanEventAddCallbackSaveBinding1  {

    /**
     * Stays null because this layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, using slots 9 to 30. Slots 0 to 8
        // hold views found without an id, which the constructor casts by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_clientName, 9);
        sViewsWithIds.put(R.id.title_strEdit, 10);
        sViewsWithIds.put(R.id.title_jobTime, 11);
        sViewsWithIds.put(R.id.title_callbackTime, 12);
        sViewsWithIds.put(R.id.title_CallbackInfo, 13);
        sViewsWithIds.put(R.id.callbackInfo, 14);
        // This one id is taken from a different R class than the rest, so it must still resolve to
        // the id of the radio group in this layout.
        sViewsWithIds.put(com.tortetix.lp.R.id.radio, 15);
        sViewsWithIds.put(R.id.redio1, 16);
        sViewsWithIds.put(R.id.redio2, 17);
        sViewsWithIds.put(R.id.redio3, 18);
        sViewsWithIds.put(R.id.redio4, 19);
        sViewsWithIds.put(R.id.title_callbackSuggestions, 20);
        sViewsWithIds.put(R.id.title_callbackImplement, 21);
        sViewsWithIds.put(R.id.title_isMoreCallbackInfo, 22);
        sViewsWithIds.put(R.id.isMoreCallbackInfo, 23);
        sViewsWithIds.put(R.id.radioIsMoreCallbackInfo, 24);
        sViewsWithIds.put(R.id.isMoreCallbackInfo1, 25);
        sViewsWithIds.put(R.id.isMoreCallbackInfo0, 26);
        sViewsWithIds.put(R.id.title_remark, 27);
        sViewsWithIds.put(R.id.addFile, 28);
        sViewsWithIds.put(R.id.recy, 29);
        sViewsWithIds.put(R.id.submit, 30);
    }
    /**
     * Views in slots 0 to 4 and 6 to 8 exist only in this subclass and are not fields of the base
     * binding; slot 5 goes to the base class as callbackTime.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.EditText mboundView6;
    @NonNull
    private final android.widget.EditText mboundView7;
    @NonNull
    private final android.widget.EditText mboundView8;
    // listeners
    private InverseBindingListener clientNameChanged = new InverseBindingListener() {
        // Fires on every text change of the client name view and copies the current text into the
        // bean. If mData is null at that moment, the edit is dropped rather than stored.
        @Override
        public void onChange() {
            // Inverse of data.clientName
            //         is data.setClientName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data
            com.syredor.android.supervision.base.QzEventCallbackSaveBean data = mData;

            dataJavaLangObjectNull = (data) != (null);
            // The null check is needed because setData accepts null, and the text watcher can
            // still fire after the bean has been cleared.
            if (dataJavaLangObjectNull) {
                data.setClientName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern as the client name listener, but it reads the client phone view and calls
     * setClientPhone.
     */
    private InverseBindingListener clientPhoneChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.clientPhone
            //         is data.setClientPhone((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data
            com.syredor.android.supervision.base.QzEventCallbackSaveBean data = mData;

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {
                data.setClientPhone(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Writes the job time view's text back through setJobTime, ignoring it while no bean is set.
     */
    private InverseBindingListener jobTimeChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.jobTime
            //         is data.setJobTime((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView4);
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data
            com.syredor.android.supervision.base.QzEventCallbackSaveBean data = mData;

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {
                data.setJobTime(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies the editable suggestions field into the bean, in the same way as the other inverse
     * listeners.
     */
    private InverseBindingListener callbackSuggestionsChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.callbackSuggestions
            //         is data.setCallbackSuggestions((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView6);
            // data
            com.syredor.android.supervision.base.QzEventCallbackSaveBean data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {
                data.setCallbackSuggestions(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies the editable implementation field into the bean through setCallbackImplement when a
     * bean is present.
     */
    private InverseBindingListener callbackImplementChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.callbackImplement
            //         is data.setCallbackImplement((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView7);
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data
            com.syredor.android.supervision.base.QzEventCallbackSaveBean data = mData;

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {
                data.setCallbackImplement(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies the remark text into the bean when one is present. Together with the other five
     * listeners, it covers all six two-way views; callbackTime has none and is display only.
     */
    private InverseBindingListener remarkChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.remark
            //         is data.setRemark((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView8);
            // data
            com.syredor.android.supervision.base.QzEventCallbackSaveBean data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {
                data.setRemark(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * Finds all 31 views (slots 0 to 30) in one pass over the hierarchy, then hands the array to
     * the private constructor.
     */
    public ActivityCleanEventAddCallbackSaveBinding1Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityCleanEventAddCallbackSaveBinding1Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 1 is the number of observable local fields, here only the bean, which
        // updateRegistration tracks at index 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[28]
            , (android.widget.EditText) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RadioButton) bindings[26]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.RadioGroup) bindings[15]
            , (android.widget.RadioGroup) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[30]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[10]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views, so the
        // views no longer carry binding tags.
        this.callbackTime.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.EditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.EditText) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 so the first executeBindings both fills the text and attaches the text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The value is assigned, not ORed, replacing the all-ones start value with just
                // flag 0x2. Since the mask 0x3 also covers this bit, the text branch still runs on
                // the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings to clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The id 58 matches the one that setData passes to notifyPropertyChanged. Any other id is
        // rejected, and the method returns false.
        if (58 == variableId) {
            setData((com.syredor.android.supervision.base.QzEventCallbackSaveBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.syredor.android.supervision.base.QzEventCallbackSaveBean Data) {
        // Registers this binding as a listener on the new bean at local field 0 and drops the
        // listener on any previous bean, so changes to the bean reach onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Only bit 0x1 is set, so a later rebind refreshes the text but does not attach the
            // text watchers again. For example, flags 0x1 give 0x1 & 0x3 = 1 (text runs) and 0x1 &
            // 0x2 = 0 (watchers skipped).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the bean, is observed. Any other id returns false, and no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.syredor.android.supervision.base.QzEventCallbackSaveBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.syredor.android.supervision.base.QzEventCallbackSaveBean Data, int fieldId) {
        // Only field id 0, a change to the whole object, marks the view dirty. A notification for
        // one named property returns false and leaves the views as they are.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset in one synchronized step, so a setData that arrives during
        // the pass sets fresh bits for the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataClientName = null;
        java.lang.String dataClientPhone = null;
        com.syredor.android.supervision.base.QzEventCallbackSaveBean data = mData;
        java.lang.String dataCallbackTime = null;
        java.lang.String dataRemark = null;
        java.lang.String dataJobTime = null;
        java.lang.String dataCallbackImplement = null;
        java.lang.String dataCallbackSuggestions = null;

        // Either bit is enough to read the bean: bit 0x1 after setData or a change notice, bit 0x2
        // after invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {

                // When no bean is set, all seven strings stay null, and the setText calls below
                // then empty the views.
                if (data != null) {
                    // read data.clientName
                    dataClientName = data.getClientName();
                    // read data.clientPhone
                    dataClientPhone = data.getClientPhone();
                    // read data.callbackTime
                    dataCallbackTime = data.getCallbackTime();
                    // read data.remark
                    dataRemark = data.getRemark();
                    // read data.jobTime
                    dataJobTime = data.getJobTime();
                    // read data.callbackImplement
                    dataCallbackImplement = data.getCallbackImplement();
                    // read data.callbackSuggestions
                    dataCallbackSuggestions = data.getCallbackSuggestions();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The library's setText skips text that already matches the view. This keeps an edit
            // from being written back into the view it came from by the inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.callbackTime, dataCallbackTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataClientName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataClientPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataJobTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataCallbackSuggestions);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, dataCallbackImplement);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, dataRemark);
        }
        // Watchers are attached only on a pass that carries bit 0x2, which in this class is set
        // only by invalidateAll. They stay in place across later setData calls.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, clientNameChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, clientPhoneChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, jobTimeChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, callbackSuggestionsChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView7, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, callbackImplementChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, remarkChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
