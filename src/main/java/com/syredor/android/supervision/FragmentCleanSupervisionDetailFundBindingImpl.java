/*
 * Keeps four editable text fields in two-way sync with the Data bean's qzEvent.qzInstrumentEntity
 * record: partyname shows name, paymentamount shows realTotal, receipterName shows receipterName
 * and fapiao shows instrumentNumber. Changes arrive through setData, or as change notifications
 * that the base class routes into onFieldChange. Both set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under a lock, walks Data to qzEvent to
 * qzInstrumentEntity again, re-subscribes to each link and pushes only the texts whose bits are
 * set. Text the user types flows the other way through the four inverse listeners, which write it
 * back into the same record.
 */
package com.syredor.android.supervision;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syredor.android.WisdomRoad.R;

public class FragmentCleanSupervisionDetailFundBindingImpl extends FragmentCleanSupervisionDetailFundBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slots 5 to 17 are
        // found by id, while slot 0 (the root) and slots 1 to 4 are not in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_partyname, 5);
        sViewsWithIds.put(R.id.title_paymentamount, 6);
        sViewsWithIds.put(R.id.title_receipterName, 7);
        sViewsWithIds.put(R.id.title_collectionnumber, 8);
        sViewsWithIds.put(R.id.collectionnumber, 9);
        sViewsWithIds.put(R.id.recycle1, 10);
        sViewsWithIds.put(R.id.instrumentNumberxx, 11);
        sViewsWithIds.put(R.id.title_fapiao, 12);
        sViewsWithIds.put(R.id.fapiaonumberxx, 13);
        sViewsWithIds.put(R.id.title_fapiaonumber, 14);
        sViewsWithIds.put(R.id.fapiaonumber, 15);
        sViewsWithIds.put(R.id.recycle2, 16);
        sViewsWithIds.put(R.id.submit1, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener fapiaoandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Data.qzEvent.qzInstrumentEntity.instrumentNumber
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(fapiao);
            // Walks Data, qzEvent and qzInstrumentEntity with a null check at each link; if any
            // link is null the typed text is dropped and nothing is stored.
            com.syredor.android.supervision.bean.QueryEventBymainIdBean Data = mData;
            if (Data != null) {
                com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO dataQzEvent = Data.getQzEvent();
                if (dataQzEvent != null) {
                    com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzInstrumentEntityDTO dataQzEventQzInstrumentEntity = dataQzEvent.getQzInstrumentEntity();
                    if (dataQzEventQzInstrumentEntity != null) {
                        dataQzEventQzInstrumentEntity.setInstrumentNumber(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Does the same write-back as the fapiao listener, but stores the partyname text through
     * setName.
     */
    private androidx.databinding.InverseBindingListener partynameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Data.qzEvent.qzInstrumentEntity.name
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(partyname);
            com.syredor.android.supervision.bean.QueryEventBymainIdBean Data = mData;
            if (Data != null) {
                com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO dataQzEvent = Data.getQzEvent();
                if (dataQzEvent != null) {
                    com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzInstrumentEntityDTO dataQzEventQzInstrumentEntity = dataQzEvent.getQzInstrumentEntity();
                    if (dataQzEventQzInstrumentEntity != null) {
                        dataQzEventQzInstrumentEntity.setName(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Stores the paymentamount text as a String through setRealTotal; no number parsing happens
     * here, so the bean receives exactly what was typed.
     */
    private androidx.databinding.InverseBindingListener paymentamountandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Data.qzEvent.qzInstrumentEntity.realTotal
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(paymentamount);
            com.syredor.android.supervision.bean.QueryEventBymainIdBean Data = mData;
            if (Data != null) {
                com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO dataQzEvent = Data.getQzEvent();
                if (dataQzEvent != null) {
                    com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzInstrumentEntityDTO dataQzEventQzInstrumentEntity = dataQzEvent.getQzInstrumentEntity();
                    if (dataQzEventQzInstrumentEntity != null) {
                        dataQzEventQzInstrumentEntity.setRealTotal(callbackArg_0);
                    }
                }
            }
        }
    };
    /**
     * Stores the receipterName text through setReceipterName; like the other three, it only runs
     * after executeBindings has attached it as a text watcher on a pass that carries bit 0x80.
     */
    private androidx.databinding.InverseBindingListener receipterNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Data.qzEvent.qzInstrumentEntity.receipterName
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(receipterName);
            com.syredor.android.supervision.bean.QueryEventBymainIdBean Data = mData;
            if (Data != null) {
                com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO dataQzEvent = Data.getQzEvent();
                if (dataQzEvent != null) {
                    com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzInstrumentEntityDTO dataQzEventQzInstrumentEntity = dataQzEvent.getQzInstrumentEntity();
                    if (dataQzEventQzInstrumentEntity != null) {
                        dataQzEventQzInstrumentEntity.setReceipterName(callbackArg_0);
                    }
                }
            }
        }
    };

    public FragmentCleanSupervisionDetailFundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 18-slot array (indices 0 to 17) from the root's view tree, using
        // sViewsWithIds for the slots located by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentCleanSupervisionDetailFundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable objects this binding can watch, which matches the
        // local field ids 0, 1 and 2 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags on the four edited views and the root after mapBindings has used them to
        // locate the views; setRootTag then links the root view back to this binding.
        this.fapiao.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.partyname.setTag(null);
        this.paymentamount.setTag(null);
        this.receipterName.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x80, so the first pass reads
        // all four values and attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x80 is set, yet it forces a full refresh, because every view mask in
                // executeBindings contains it; it is also the only bit that attaches the text
                // watchers.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still owed; executeBindings zeroes the flags when
            // it takes them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 58 is accepted and passed to setData, where a value of another type
        // fails the cast; any other id returns false and changes nothing.
        if (58 == variableId) {
            setData((com.syredor.android.supervision.bean.QueryEventBymainIdBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.syredor.android.supervision.bean.QueryEventBymainIdBean Data) {
        // Registers Data as observed object 1 in place of any earlier one, so its later
        // notifications reach onChangeData through onFieldChange.
        updateRegistration(1, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 is in all four view masks, so a new Data refreshes every text; a null Data
            // gives all four views null.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property 58 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the instrument entity, 1 is
        // Data and 2 is qzEvent; returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeDataQzEventQzInstrumentEntity((com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzInstrumentEntityDTO) object, fieldId);
            case 1 :
                return onChangeData((com.syredor.android.supervision.bean.QueryEventBymainIdBean) object, fieldId);
            case 2 :
                return onChangeDataQzEvent((com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataQzEventQzInstrumentEntity(com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzInstrumentEntityDTO DataQzEventQzInstrumentEntity, int fieldId) {
        // fieldId 0 marks the whole entity dirty through bit 0x1, which all four masks share,
        // while each id below sets a bit that only one view's mask contains. For example, fieldId
        // 73 sets 0x8: 0x8 & 0x8f is nonzero but 0x8 & 0x97, 0xa7 and 0xc7 are zero, so only
        // partyname is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 99) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 80) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // An unrecognised field id leaves the flags alone and reports no change.
        return false;
    }
    private boolean onChangeData(com.syredor.android.supervision.bean.QueryEventBymainIdBean Data, int fieldId) {
        // Only fieldId 0 from Data sets bit 0x2; any other field id returns false and marks
        // nothing dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataQzEvent(com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO DataQzEvent, int fieldId) {
        // Only fieldId 0 from qzEvent counts here, and it sets bit 0x4, which is in all four
        // masks.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are taken and zeroed under the lock, a change that lands during
            // this pass sets new bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataQzEventQzInstrumentEntityInstrumentNumber = null;
        com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO.QzInstrumentEntityDTO dataQzEventQzInstrumentEntity = null;
        java.lang.String dataQzEventQzInstrumentEntityReceipterName = null;
        java.lang.String dataQzEventQzInstrumentEntityName = null;
        com.syredor.android.supervision.bean.QueryEventBymainIdBean.QzEventDTO dataQzEvent = null;
        java.lang.String dataQzEventQzInstrumentEntityRealTotal = null;
        com.syredor.android.supervision.bean.QueryEventBymainIdBean Data = mData;

        // 0xff covers every bit, so any pending change walks the chain again from the current
        // Data.
        if ((dirtyFlags & 0xffL) != 0) {



                if (Data != null) {
                    // read Data.qzEvent
                    dataQzEvent = Data.getQzEvent();
                }
                // Registering slot 2 again on each pass moves the watch to whichever qzEvent is
                // present now; when the link is null the watch is simply dropped, and slot 0 does
                // the same for the entity below.
                updateRegistration(2, dataQzEvent);


                if (dataQzEvent != null) {
                    // read Data.qzEvent.qzInstrumentEntity
                    dataQzEventQzInstrumentEntity = dataQzEvent.getQzInstrumentEntity();
                }
                updateRegistration(0, dataQzEventQzInstrumentEntity);

            // Each mask is 0x07 (entity, Data and qzEvent) plus the field's own bit plus 0x80:
            // 0xa7 adds 0x20 for receipterName, 0x97 adds 0x10, 0xc7 adds 0x40 and 0x8f adds 0x08.
            if ((dirtyFlags & 0xa7L) != 0) {

                    // When the entity is null the string stays null, and the view is later set to
                    // null text.
                    if (dataQzEventQzInstrumentEntity != null) {
                        // read Data.qzEvent.qzInstrumentEntity.receipterName
                        dataQzEventQzInstrumentEntityReceipterName = dataQzEventQzInstrumentEntity.getReceipterName();
                    }
            }
            if ((dirtyFlags & 0x97L) != 0) {

                    if (dataQzEventQzInstrumentEntity != null) {
                        // read Data.qzEvent.qzInstrumentEntity.realTotal
                        dataQzEventQzInstrumentEntityRealTotal = dataQzEventQzInstrumentEntity.getRealTotal();
                    }
            }
            if ((dirtyFlags & 0xc7L) != 0) {

                    if (dataQzEventQzInstrumentEntity != null) {
                        // read Data.qzEvent.qzInstrumentEntity.instrumentNumber
                        dataQzEventQzInstrumentEntityInstrumentNumber = dataQzEventQzInstrumentEntity.getInstrumentNumber();
                    }
            }
            if ((dirtyFlags & 0x8fL) != 0) {

                    if (dataQzEventQzInstrumentEntity != null) {
                        // read Data.qzEvent.qzInstrumentEntity.name
                        dataQzEventQzInstrumentEntityName = dataQzEventQzInstrumentEntity.getName();
                    }
            }
        }
        // The write side uses the same masks as the read side, so a view is only set on a pass
        // that has just read its value.
        if ((dirtyFlags & 0xc7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fapiao, dataQzEventQzInstrumentEntityInstrumentNumber);
        }
        // Watchers are attached only on passes that carry 0x80, which invalidateAll sets.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fapiao, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fapiaoandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.partyname, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, partynameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.paymentamount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, paymentamountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.receipterName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, receipterNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x8fL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.partyname, dataQzEventQzInstrumentEntityName);
        }
        if ((dirtyFlags & 0x97L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentamount, dataQzEventQzInstrumentEntityRealTotal);
        }
        if ((dirtyFlags & 0xa7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receipterName, dataQzEventQzInstrumentEntityReceipterName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Data.qzEvent.qzInstrumentEntity
        flag 1 (0x2L): Data
        flag 2 (0x4L): Data.qzEvent
        flag 3 (0x8L): Data.qzEvent.qzInstrumentEntity.name
        flag 4 (0x10L): Data.qzEvent.qzInstrumentEntity.realTotal
        flag 5 (0x20L): Data.qzEvent.qzInstrumentEntity.receipterName
        flag 6 (0x40L): Data.qzEvent.qzInstrumentEntity.instrumentNumber
        flag 7 (0x80L): text watchers
    flag mapping end*/
}
