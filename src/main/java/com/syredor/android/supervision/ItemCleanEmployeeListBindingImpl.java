/*
 * Concrete binding for item_clean_employee_list that keeps four text fields in two-way sync with a
 * CompanyDetailBean.UserListDTO: the name, the phone, the labour-contract condition and the
 * personal-insurance condition. The constructor finds every view in one walk, then invalidateAll
 * schedules the first binding pass. setData registers the new object as observed, marks bit 0x1
 * dirty and requests a rebind, and executeBindings later copies the four getters into the
 * EditTexts. Each inverse listener goes the other way, writing edited text back through a setter
 * on mData. mDirtyFlags is shared between callers and the binding pass and is read and written
 * only under the object's lock.
 */
package com.syredor.android.supervision;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.syredor.android.WisdomRoad.R;

public class ItemCleanEmployeeListBindingImpl extends ItemCleanEmployeeListBinding  {

    /**
     * Null because the layout includes no nested binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots in the bindings array for views that have no binding
     * expression.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 4 are absent from this map; they hold the root and the four EditTexts with
        // expressions, which mapBindings finds by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout2, 5);
        sViewsWithIds.put(com.tortetix.lp.R.id.tv_party_flag_1, 6);
        sViewsWithIds.put(butterknife.R.id.title, 7);
        sViewsWithIds.put(R.id.swit, 8);
        sViewsWithIds.put(com.example.recordevent.R.id.iv_delete, 9);
        sViewsWithIds.put(R.id.rel_name, 10);
        sViewsWithIds.put(R.id.rel_phone, 11);
        sViewsWithIds.put(R.id.title_dirveLicenceExpiredTime, 12);
        sViewsWithIds.put(R.id.dirveLicenceExpiredTime, 13);
        sViewsWithIds.put(com.tortetix.lp.R.id.check, 14);
        sViewsWithIds.put(R.id.dirveLicenceStatus, 15);
        sViewsWithIds.put(R.id.recycle, 16);
        sViewsWithIds.put(R.id.title_specialWorkLicenceExpiredTime, 17);
        sViewsWithIds.put(R.id.specialWorkLicenceExpiredTime, 18);
        sViewsWithIds.put(R.id.check1, 19);
        sViewsWithIds.put(R.id.specialWorkLicenceStatus, 20);
        sViewsWithIds.put(R.id.recycle1, 21);
        sViewsWithIds.put(R.id.title_laborContractCondition, 22);
        sViewsWithIds.put(R.id.title_laborContractExpiredTime, 23);
        sViewsWithIds.put(R.id.laborContractExpiredTime, 24);
        sViewsWithIds.put(R.id.check2, 25);
        sViewsWithIds.put(R.id.laborContractStatus, 26);
        sViewsWithIds.put(R.id.title_personalInsuranceCondition, 27);
        sViewsWithIds.put(R.id.title_personalInsuranceExpiredTime, 28);
        sViewsWithIds.put(R.id.personalInsuranceExpiredTime, 29);
        sViewsWithIds.put(R.id.check3, 30);
        sViewsWithIds.put(R.id.personalInsuranceStatus, 31);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers: write edited text back into data
    private InverseBindingListener laborContractConditionandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(laborContractCondition);
            com.syredor.android.supervision.bean.CompanyDetailBean.UserListDTO data = mData;
            if (data != null) {
                data.setLaborContractCondition(callbackArg_0);
            }
        }
    };
    /**
     * Same as above for personalInsuranceCondition, stored with setPersonalInsuranceCondition.
     */
    private InverseBindingListener personalInsuranceConditionandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(personalInsuranceCondition);
            com.syredor.android.supervision.bean.CompanyDetailBean.UserListDTO data = mData;
            if (data != null) {
                data.setPersonalInsuranceCondition(callbackArg_0);
            }
        }
    };
    /**
     * tvName text goes to setUser, the setter matching the getUser value shown in this field.
     */
    private InverseBindingListener tvNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvName);
            com.syredor.android.supervision.bean.CompanyDetailBean.UserListDTO data = mData;
            if (data != null) {
                data.setUser(callbackArg_0);
            }
        }
    };
    /**
     * tvPhone text goes to setUserPhone.
     */
    private InverseBindingListener tvPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvPhone);
            com.syredor.android.supervision.bean.CompanyDetailBean.UserListDTO data = mData;
            if (data != null) {
                data.setUserPhone(callbackArg_0);
            }
        }
    };

    /**
     * 32 is the array size mapBindings fills: slots 0 to 31, one more than the highest index in
     * sViewsWithIds.
     */
    public ItemCleanEmployeeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the base constructor expects, in its parameter order; a wrong
     * index here fails with a ClassCastException at construction. The 1 is the single observed
     * field, mData.
     */
    private ItemCleanEmployeeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.CheckBox) bindings[25]
            , (android.widget.CheckBox) bindings[30]
            , (android.widget.EditText) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[24]
            , (com.google.android.material.button.MaterialButton) bindings[26]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[29]
            , (com.google.android.material.button.MaterialButton) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.EditText) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (android.widget.Switch) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[17]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[2]
            );
        // Clears the binding tags mapBindings used to find these views, so the tag slot is free
        // for other code.
        this.laborContractCondition.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.personalInsuranceCondition.setTag(null);
        this.tvName.setTag(null);
        this.tvPhone.setTag(null);
        // Stores this binding on the root view so later lookups of the same view return this
        // instance.
        setRootTag(root);
        // Schedules the first pass with bit 0x2, which both writes the texts and attaches the text
        // watchers.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs: 0x2 already falls inside the 0x3 mask, so a full pass also
     * refreshes the data-driven texts.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Only this binding's flags are checked; it holds no child bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 58 is the only variable this binding accepts and it goes to setData; any other id returns
     * false so the caller knows the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (58 == variableId) {
            setData((com.syredor.android.supervision.bean.CompanyDetailBean.UserListDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration(0, Data) moves observation in slot 0 to the new object and stops
     * observing the old one. Because views are updated only in the later executeBindings, several
     * setData calls before that pass bind just the last value.
     */
    @Override
    public void setData(@Nullable com.syredor.android.supervision.bean.CompanyDetailBean.UserListDTO Data) {
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only observed slot, so any other id returns false and triggers no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.syredor.android.supervision.bean.CompanyDetailBean.UserListDTO) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets 0x1; a notification carrying any other property id returns false and
     * leaves the views unchanged.
     */
    private boolean onChangeData(com.syredor.android.supervision.bean.CompanyDetailBean.UserListDTO Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are copied and cleared under the lock, so a change that arrives during this pass sets
     * new bits for the next one instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataUser = null;
        java.lang.String dataUserPhone = null;
        com.syredor.android.supervision.bean.CompanyDetailBean.UserListDTO data = mData;
        java.lang.String dataPersonalInsuranceCondition = null;
        java.lang.String dataLaborContractCondition = null;

        // 0x3 covers a data change (0x1) and a full invalidation (0x2). When data is null the four
        // strings stay null, so setData(null) with flags 0x1 empties all four fields.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.user
                    dataUser = data.getUser();
                    // read data.userPhone
                    dataUserPhone = data.getUserPhone();
                    // read data.personalInsuranceCondition
                    dataPersonalInsuranceCondition = data.getPersonalInsuranceCondition();
                    // read data.laborContractCondition
                    dataLaborContractCondition = data.getLaborContractCondition();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter's setText leaves a field alone when its text already matches, so the
            // write-back from an inverse listener does not set off another edit of the same field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.laborContractCondition, dataLaborContractCondition);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalInsuranceCondition, dataPersonalInsuranceCondition);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataUser);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, dataUserPhone);
        }
        // Only the 0x2 bit attaches the watchers, so a later setData, which sets 0x1 alone,
        // refreshes text without adding them again.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.laborContractCondition, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, laborContractConditionandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.personalInsuranceCondition, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, personalInsuranceConditionandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvPhoneandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
