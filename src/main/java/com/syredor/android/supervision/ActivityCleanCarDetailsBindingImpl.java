/*
 * Keeps a vehicle-details form in step with a CarSaveBean held in mData, in both directions.
 * setData and onChangeData record what changed as bits in mDirtyFlags under a lock and ask for a
 * rebind. executeBindings later takes and clears those bits, calls only the matching bean getters
 * and pushes the values into the EditText fields. Going the other way, each text-change listener
 * reads its field's text and hands it to the matching bean setter. The constructor must end with
 * invalidateAll so that the first pass fills all ten text fields and installs the watchers that
 * drive those listeners.
 */
package com.syredor.android.supervision;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete binding for the car-details form. The view fields it uses, such as deptName and
 * editCarNumber, are inherited and are assigned through the super constructor call below.
 */
public class ActivityCleanCarDetailsBindingImpl extends ActivityCleanCarDetailsBinding  {

    /**
     * Null because there are no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the array that mapBindings fills, and the constructor casts
     * each slot by that index. For example, R.id.btn goes to slot 39, which is passed first to the
     * super constructor as a MaterialButton. Slots 0 to 11 are not in this table, and those are
     * the views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tortetix.lp.R.id.tv_party_flag_1, 12);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.swit, 13);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_editCarNumber, 14);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.container_top, 15);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.carNumView, 16);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.tvBtnAdd, 17);
        sViewsWithIds.put(com.tortetix.lp.R.id.radio, 18);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.radio2, 19);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.radio1, 20);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_deptName, 21);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_model, 22);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_location, 23);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_licenceColor, 24);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_insureCompany, 25);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_insureNo, 26);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_insureExpiredTime, 27);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_insureType, 28);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_remark, 29);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.rel_vehiclePhoto, 30);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.iv_vehiclePhoto, 31);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.vehiclePhoto, 32);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.remove, 33);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.rel_drivingLicense, 34);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.iv_drivingLicense, 35);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.drivingLicense, 36);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.remove1, 37);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.btn_delete, 38);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.btn, 39);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 0 holds the root RelativeLayout and slot 1 holds a LinearLayout. Both are kept here
     * only so the constructor can clear their tags.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener deptNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after the user edits deptName, called by the text watcher that executeBindings
        // installs, and copies the new text into the bean through setDeptName.
        @Override
        public void onChange() {
            // Inverse of data.deptName
            //         is data.setDeptName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(deptName);
            // localize variables for thread safety
            // data
            com.syredor.android.supervision.bean.CarSaveBean data = mData;

            boolean dataJavaLangObjectNull = false;



            // When no bean is set, the edit is dropped rather than stored. The view keeps the
            // typed text until the next bind overwrites it.
            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {




                // If the setter reports the change, onChangeData sets bit 0x4 and executeBindings
                // writes the same text back. setText leaves the view alone when its content is
                // unchanged, so this round trip does not loop.
                data.setDeptName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back as for deptName, from editCarNumber into setCarNum. There are nine such
     * listeners, one per two-way text field. insureExpiredTime has none, so its edits are not
     * copied into the bean here.
     */
    private androidx.databinding.InverseBindingListener editCarNumberandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.carNum
            //         is data.setCarNum((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editCarNumber);
            // localize variables for thread safety
            // data
            com.syredor.android.supervision.bean.CarSaveBean data = mData;

            boolean dataJavaLangObjectNull = false;



            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {




                data.setCarNum(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies insureCompany's text into setInsureCompany. The matching read path is bit 0x40
     * (fieldId 98), which makes executeBindings call getInsureCompany again.
     */
    private androidx.databinding.InverseBindingListener insureCompanyandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.insureCompany
            //         is data.setInsureCompany((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(insureCompany);
            // localize variables for thread safety
            // data
            com.syredor.android.supervision.bean.CarSaveBean data = mData;

            boolean dataJavaLangObjectNull = false;



            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {




                data.setInsureCompany(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener insureNoandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.insureNo
            //         is data.setInsureNo((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(insureNo);
            // localize variables for thread safety
            // data
            com.syredor.android.supervision.bean.CarSaveBean data = mData;

            boolean dataJavaLangObjectNull = false;



            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {




                data.setInsureNo(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener insureTypeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.insureType
            //         is data.setInsureType((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(insureType);
            // localize variables for thread safety
            // data
            com.syredor.android.supervision.bean.CarSaveBean data = mData;

            boolean dataJavaLangObjectNull = false;



            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {




                data.setInsureType(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies licenceColor's text into setLicenceColor. The reverse direction uses bit 0x20, which
     * onChangeData sets for fieldId 78.
     */
    private androidx.databinding.InverseBindingListener licenceColorandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.licenceColor
            //         is data.setLicenceColor((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(licenceColor);
            // localize variables for thread safety
            // data
            com.syredor.android.supervision.bean.CarSaveBean data = mData;

            boolean dataJavaLangObjectNull = false;



            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {




                data.setLicenceColor(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener locationandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.location
            //         is data.setLocation((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(location);
            // localize variables for thread safety
            // data
            com.syredor.android.supervision.bean.CarSaveBean data = mData;

            boolean dataJavaLangObjectNull = false;



            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {




                data.setLocation(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener modelandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.model
            //         is data.setModel((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(model);
            // localize variables for thread safety
            // data
            com.syredor.android.supervision.bean.CarSaveBean data = mData;

            boolean dataJavaLangObjectNull = false;



            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {




                data.setModel(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies remark's text into setRemark. The reverse direction uses bit 0x200 from fieldId 84
     * and the 0x601 mask in executeBindings.
     */
    private androidx.databinding.InverseBindingListener remarkandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.remark
            //         is data.setRemark((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(remark);
            // localize variables for thread safety
            // data
            com.syredor.android.supervision.bean.CarSaveBean data = mData;

            boolean dataJavaLangObjectNull = false;



            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {




                data.setRemark(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * mapBindings walks root and returns 40 slots, indexed 0 to 39. Views listed in sViewsWithIds
     * land in slots 12 to 39, and the private constructor below turns the slots into fields.
     */
    public ActivityCleanCarDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityCleanCarDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects: only the bean, which setData registers under
        // local field id 0. Each cast must match the view type at that slot, otherwise
        // construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[39]
            , (com.google.android.material.button.MaterialButton) bindings[38]
            , (com.syredor.android.supervision.carnumkey.CarNumView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.RadioGroup) bindings[18]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.Switch) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[32]
            );
        // Only the views in slots 0 to 11 have their tags cleared. Views found through
        // sViewsWithIds keep whatever tags they had.
        this.deptName.setTag(null);
        this.editCarNumber.setTag(null);
        this.insureCompany.setTag(null);
        this.insureExpiredTime.setTag(null);
        this.insureNo.setTag(null);
        this.insureType.setTag(null);
        this.licenceColor.setTag(null);
        this.location.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.model.setTag(null);
        this.remark.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Must come last, after every field is assigned. It sets only bit 0x400 and requests a
        // rebind. Every text mask includes 0x400, so the first executeBindings fills all ten
        // fields and also installs the text watchers.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, replacing any pending bits (including the all-ones starting value)
     * with 0x400. That one bit already selects every update in executeBindings, so nothing is
     * lost.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, from setData, a bean change or invalidateAll, until
     * executeBindings clears the flags.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 58 is routed to setData, and a value that is not a CarSaveBean throws
        // ClassCastException. Any other id returns false, telling the caller this layout has no
        // such variable.
        boolean variableSet = true;
        // 58: data
        if (58 == variableId) {
            setData((com.syredor.android.supervision.bean.CarSaveBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Order matters. updateRegistration(0, Data) drops the listener on any old bean and listens to
     * the new one, so its property changes reach onFieldChange. Then the bean is stored, bit 0x1
     * marks a whole-bean refresh, observers of property 58 are told, and a rebind is requested. A
     * null Data removes the listener and, on the next pass, empties all ten fields.
     */
    public void setData(@Nullable com.syredor.android.supervision.bean.CarSaveBean Data) {
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        // The rebind runs executeBindings later, not inside this call, so several setData calls in
        // a row are applied in one pass.
        super.requestRebind();
    }

    /**
     * Only local field 0, the bean, is observed. Any other id returns false and causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.syredor.android.supervision.bean.CarSaveBean) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a bean property id to one dirty bit and returns true so a rebind follows. Example:
     * fieldId 52 sets 0x2; in executeBindings, 0x2 matches only the 0x403 masks, so only
     * editCarNumber is re-read and re-set. fieldId 0 sets 0x1, which matches every text mask.
     * Unknown ids return false and leave the views as they are.
     */
    private boolean onChangeData(com.syredor.android.supervision.bean.CarSaveBean Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 108) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 78) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 98) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Each pass copies the flags and clears them inside the lock. A change that arrives while
        // views are being updated then sets fresh bits and gets its own pass instead of being
        // wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataDeptName = null;
        java.lang.String dataCarNum = null;
        java.lang.String dataInsureCompany = null;
        java.lang.String dataInsureExpiredTime = null;
        java.lang.String dataInsureNo = null;
        java.lang.String dataInsureType = null;
        java.lang.String dataLicenceColor = null;
        java.lang.String dataLocation = null;
        java.lang.String dataModel = null;
        java.lang.String dataRemark = null;
        // Reading mData once keeps every getter in this pass on the same bean, even if setData
        // swaps it meanwhile.
        com.syredor.android.supervision.bean.CarSaveBean data = mData;

        // 0x7ffL spans all eleven flag bits, so this guard only skips the reads when nothing is
        // dirty. Each getter inside uses the same mask as its setText below.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each mask is 0x400, plus 0x1, plus the property's own bit; for deptName that is
            // 0x400 + 0x1 + 0x4 = 0x405. With a null bean the getter is skipped, the local stays
            // null and the field is cleared below.
            if ((dirtyFlags & 0x405L) != 0) {
                if (data != null) {
                    // read data.deptName
                    dataDeptName = data.getDeptName();
                }
            }
            if ((dirtyFlags & 0x403L) != 0) {
                if (data != null) {
                    // read data.carNum
                    dataCarNum = data.getCarNum();
                }
            }
            if ((dirtyFlags & 0x441L) != 0) {
                if (data != null) {
                    // read data.insureCompany
                    dataInsureCompany = data.getInsureCompany();
                }
            }
            // insureExpiredTime has no property bit of its own. Mask 0x401 refreshes it only when
            // the whole bean changes (setData or fieldId 0) or after invalidateAll.
            if ((dirtyFlags & 0x401L) != 0) {
                if (data != null) {
                    // read data.insureExpiredTime
                    dataInsureExpiredTime = data.getInsureExpiredTime();
                }
            }
            if ((dirtyFlags & 0x481L) != 0) {
                if (data != null) {
                    // read data.insureNo
                    dataInsureNo = data.getInsureNo();
                }
            }
            if ((dirtyFlags & 0x501L) != 0) {
                if (data != null) {
                    // read data.insureType
                    dataInsureType = data.getInsureType();
                }
            }
            if ((dirtyFlags & 0x421L) != 0) {
                if (data != null) {
                    // read data.licenceColor
                    dataLicenceColor = data.getLicenceColor();
                }
            }
            if ((dirtyFlags & 0x411L) != 0) {
                if (data != null) {
                    // read data.location
                    dataLocation = data.getLocation();
                }
            }
            if ((dirtyFlags & 0x409L) != 0) {
                if (data != null) {
                    // read data.model
                    dataModel = data.getModel();
                }
            }
            // Mask 0x601 is 0x400 plus 0x200 plus 0x1: a change to remark alone (0x200) re-reads
            // only remark.
            if ((dirtyFlags & 0x601L) != 0) {
                if (data != null) {
                    // read data.remark
                    dataRemark = data.getRemark();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x405L) != 0) {

            // A null value shows an empty field, which is what a null bean produces.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deptName, dataDeptName);
        }
        // Watchers are attached only on the 0x400 pass that invalidateAll sets. A later setData
        // does not add them again, and the listeners read mData when the text changes, so they
        // follow whichever bean is current.
        if ((dirtyFlags & 0x400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.deptName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, deptNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editCarNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editCarNumberandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.insureCompany, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, insureCompanyandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.insureNo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, insureNoandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.insureType, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, insureTypeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.licenceColor, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, licenceColorandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.location, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, locationandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.model, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, modelandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.remark, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, remarkandroidTextAttrChanged);
        }
        // Runs on a new bean or a carNum change (0x2). No other field's mask includes 0x2, so the
        // other fields are left untouched.
        if ((dirtyFlags & 0x403L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editCarNumber, dataCarNum);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.insureCompany, dataInsureCompany);
        }
        // This is the only text set here with no listener, so this value flows from bean to view
        // only.
        if ((dirtyFlags & 0x401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.insureExpiredTime, dataInsureExpiredTime);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.insureNo, dataInsureNo);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.insureType, dataInsureType);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.licenceColor, dataLicenceColor);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.location, dataLocation);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.model, dataModel);
        }
        // Last per-field update. After it the pass is done, and mDirtyFlags stays cleared unless a
        // change arrived during the pass.
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remark, dataRemark);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.carNum
        flag 2 (0x4L): data.deptName
        flag 3 (0x8L): data.model
        flag 4 (0x10L): data.location
        flag 5 (0x20L): data.licenceColor
        flag 6 (0x40L): data.insureCompany
        flag 7 (0x80L): data.insureNo
        flag 8 (0x100L): data.insureType
        flag 9 (0x200L): data.remark
        flag 10 (0x400L): null
    flag mapping end*/
}
