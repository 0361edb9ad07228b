/*
 * Copies fields of the bean's nested agreement object into eight text views and writes user edits
 * in two of them, chargeSection and qzPoint, back into that object. A long bit mask of dirty flags
 * records pending work: setData sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings reads
 * and clears the mask under the lock before it touches any view. When either bit is set, it reads
 * the nested object through null checks and gives every text view a value, which is null when any
 * link in the chain is missing. Only bit 0x2 attaches the text watchers that drive the two inverse
 * listeners, and the constructor calls invalidateAll so that the first pass does this full setup.
 */
package com.syredor.android.supervision;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tortetix.lp.R;

public class ActivityCleanAgreementDetailBindingImpl extends ActivityCleanAgreementDetailBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to their slots 9 to 15 in the
     * bindings array, so mapBindings can place them by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_party_flag_1, 9);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_qzServiceAgreement, 10);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_cooperateOrganName, 11);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_serviceOrganName, 12);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_chargeSection, 13);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.title_qzPoint, 14);
        sViewsWithIds.put(com.syredor.android.WisdomRoad.R.id.recy, 15);
    }
    /**
     * Root layout taken from slot 0; the EditText fields below come from slots 1 to 4, 7 and 8 and
     * only receive text, unlike chargeSection and qzPoint, which also write their text back.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final EditText mboundView1;
    @NonNull
    private final EditText mboundView2;
    @NonNull
    private final EditText mboundView3;
    @NonNull
    private final EditText mboundView4;
    @NonNull
    private final EditText mboundView7;
    @NonNull
    private final EditText mboundView8;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener chargeSectionandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs from the text watcher that executeBindings attaches to chargeSection. It reads the
        // current text and walks from data to its detail and then to its agreement, and it writes
        // chargeSection only if all three are non-null, so an edit made before setData, or against
        // a partial bean, is dropped without error.
        @Override
        public void onChange() {
            // Inverse of data.qzServiceAgreementDetail.qzServiceAgreement.chargeSection
            String dataQzServiceAgreementDetailQzServiceAgreementChargeSection = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(chargeSection);
            // data
            com.syredor.android.supervision.bean.CleanAgreementDetailBean data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data.qzServiceAgreementDetail.qzServiceAgreement
            com.syredor.android.supervision.bean.CleanAgreementDetailBean.QzServiceAgreementDetailDTO.QzServiceAgreementDTO dataQzServiceAgreementDetailQzServiceAgreement = null;
            // data.qzServiceAgreementDetail
            com.syredor.android.supervision.bean.CleanAgreementDetailBean.QzServiceAgreementDetailDTO dataQzServiceAgreementDetail = null;
            // data.qzServiceAgreementDetail != null
            boolean dataQzServiceAgreementDetailJavaLangObjectNull = false;
            // data.qzServiceAgreementDetail.qzServiceAgreement != null
            boolean dataQzServiceAgreementDetailQzServiceAgreementJavaLangObjectNull = false;
            // data != null
            dataJavaLangObjectNull = (data) != (null);
            // The checks are nested so that each getter is called only on a non-null receiver.
            if (dataJavaLangObjectNull) {
                dataQzServiceAgreementDetail = data.getQzServiceAgreementDetail();
                // data.qzServiceAgreementDetail != null
                dataQzServiceAgreementDetailJavaLangObjectNull = (dataQzServiceAgreementDetail) != (null);
                if (dataQzServiceAgreementDetailJavaLangObjectNull) {
                    dataQzServiceAgreementDetailQzServiceAgreement = dataQzServiceAgreementDetail.getQzServiceAgreement();
                    // data.qzServiceAgreementDetail.qzServiceAgreement != null
                    dataQzServiceAgreementDetailQzServiceAgreementJavaLangObjectNull = (dataQzServiceAgreementDetailQzServiceAgreement) != (null);
                    if (dataQzServiceAgreementDetailQzServiceAgreementJavaLangObjectNull) {
                        // data.qzServiceAgreementDetail.qzServiceAgreement.setChargeSection(text of chargeSection)
                        dataQzServiceAgreementDetailQzServiceAgreement.setChargeSection(((java.lang.String) (dataQzServiceAgreementDetailQzServiceAgreementChargeSection)));
                    }
                }
            }
        }
    };
    /**
     * Follows the same chain as the chargeSection listener but writes qzPoint; the bean is changed
     * in place and no dirty bit is set here, so this write does not trigger a rebind.
     */
    private androidx.databinding.InverseBindingListener qzPointandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.qzServiceAgreementDetail.qzServiceAgreement.qzPoint
            String dataQzServiceAgreementDetailQzServiceAgreementQzPoint = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(qzPoint);
            // data
            com.syredor.android.supervision.bean.CleanAgreementDetailBean data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data.qzServiceAgreementDetail.qzServiceAgreement
            com.syredor.android.supervision.bean.CleanAgreementDetailBean.QzServiceAgreementDetailDTO.QzServiceAgreementDTO dataQzServiceAgreementDetailQzServiceAgreement = null;
            // data.qzServiceAgreementDetail
            com.syredor.android.supervision.bean.CleanAgreementDetailBean.QzServiceAgreementDetailDTO dataQzServiceAgreementDetail = null;
            // data.qzServiceAgreementDetail != null
            boolean dataQzServiceAgreementDetailJavaLangObjectNull = false;
            // data.qzServiceAgreementDetail.qzServiceAgreement != null
            boolean dataQzServiceAgreementDetailQzServiceAgreementJavaLangObjectNull = false;
            // data != null
            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {
                dataQzServiceAgreementDetail = data.getQzServiceAgreementDetail();
                // data.qzServiceAgreementDetail != null
                dataQzServiceAgreementDetailJavaLangObjectNull = (dataQzServiceAgreementDetail) != (null);
                if (dataQzServiceAgreementDetailJavaLangObjectNull) {
                    dataQzServiceAgreementDetailQzServiceAgreement = dataQzServiceAgreementDetail.getQzServiceAgreement();
                    // data.qzServiceAgreementDetail.qzServiceAgreement != null
                    dataQzServiceAgreementDetailQzServiceAgreementJavaLangObjectNull = (dataQzServiceAgreementDetailQzServiceAgreement) != (null);
                    if (dataQzServiceAgreementDetailQzServiceAgreementJavaLangObjectNull) {
                        // data.qzServiceAgreementDetail.qzServiceAgreement.setQzPoint(text of qzPoint)
                        dataQzServiceAgreementDetailQzServiceAgreement.setQzPoint(((java.lang.String) (dataQzServiceAgreementDetailQzServiceAgreementQzPoint)));
                    }
                }
            }
        }
    };
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x2 before
     * any binding runs. Bit 0x1 means the bean changed; bit 0x2 means a full rebind that also
     * attaches the watchers.
     */
    private long mDirtyFlags = -1L;

    public ActivityCleanAgreementDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's 16 views into an array indexed by slot: slots 0 to 8 are views
        // tagged in the layout, and slots 9 to 15 are found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityCleanAgreementDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing here is observed; the remaining arguments pick the
        // base class views out of their slots, with slot 5 as chargeSection, slot 6 as qzPoint and
        // slot 15 as recy.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            );
        // The tags were needed only so mapBindings could place views in slots; each one is cleared
        // once mapping is done.
        this.chargeSection.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.EditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.EditText) bindings[8];
        this.mboundView8.setTag(null);
        this.qzPoint.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings both fills the texts and attaches the
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending 0x1; no update is lost, because
                // 0x2 also passes the 0x3 mask that guards the text writes.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 58 is the only variable id this binding accepts; any other id returns false, so a caller
        // can tell the variable does not belong to this layout.
        if (58 == variableId) {
            // The cast throws ClassCastException if an object of another type is passed for id 58,
            // while null passes through and clears the bean.
            setData((com.syredor.android.supervision.bean.CleanAgreementDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.syredor.android.supervision.bean.CleanAgreementDetailBean Data) {
        // The field is written before the bit is set and the rebind is requested, so the pending
        // pass reads the new bean.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered for property 58 before the rebind is scheduled.
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setData that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // data.qzServiceAgreementDetail
        com.syredor.android.supervision.bean.CleanAgreementDetailBean.QzServiceAgreementDetailDTO currentViewDataQzServiceAgreementDetail = null;
        // data.qzServiceAgreementDetail.qzServiceAgreement.chargeSection
        java.lang.String currentViewDataQzServiceAgreementDetailQzServiceAgreementChargeSection = null;
        // data.qzServiceAgreementDetail.qzServiceAgreement
        com.syredor.android.supervision.bean.CleanAgreementDetailBean.QzServiceAgreementDetailDTO.QzServiceAgreementDTO currentViewDataQzServiceAgreementDetailQzServiceAgreement = null;
        // data.qzServiceAgreementDetail.qzServiceAgreement.name
        java.lang.String currentViewDataQzServiceAgreementDetailQzServiceAgreementName = null;
        // data.qzServiceAgreementDetail.qzServiceAgreement.cooperateOrganName
        java.lang.String currentViewDataQzServiceAgreementDetailQzServiceAgreementCooperateOrganName = null;
        // data.qzServiceAgreementDetail.qzServiceAgreement.qzPoint
        java.lang.String currentViewDataQzServiceAgreementDetailQzServiceAgreementQzPoint = null;
        // data.qzServiceAgreementDetail.qzServiceAgreement.startTime
        java.lang.String currentViewDataQzServiceAgreementDetailQzServiceAgreementStartTime = null;
        // data.qzServiceAgreementDetail.qzServiceAgreement.serviceOrganName
        java.lang.String currentViewDataQzServiceAgreementDetailQzServiceAgreementServiceOrganName = null;
        // data.qzServiceAgreementDetail.qzServiceAgreement.endTime
        java.lang.String currentViewDataQzServiceAgreementDetailQzServiceAgreementEndTime = null;
        // data
        com.syredor.android.supervision.bean.CleanAgreementDetailBean data = mData;
        // data.qzServiceAgreementDetail.qzServiceAgreement.chargeMode
        java.lang.String dataQzServiceAgreementDetailQzServiceAgreementChargeMode = null;

        // Runs when either bit is set. For example, after setData alone the mask is 0x1, and 0x1 &
        // 0x3 is 1, so the values are read and written while the 0x2 block below is skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                // data.qzServiceAgreementDetail
                currentViewDataQzServiceAgreementDetail = (data != null) ? data.getQzServiceAgreementDetail() : null;
                // data.qzServiceAgreementDetail.qzServiceAgreement
                currentViewDataQzServiceAgreementDetailQzServiceAgreement = (currentViewDataQzServiceAgreementDetail != null) ? currentViewDataQzServiceAgreementDetail.getQzServiceAgreement() : null;


                // If data, its detail or its agreement is null, all eight strings stay null and
                // each view is set with null, which clears values shown from an earlier bean.
                if (currentViewDataQzServiceAgreementDetailQzServiceAgreement != null) {
                    // read data.qzServiceAgreementDetail.qzServiceAgreement.chargeSection
                    currentViewDataQzServiceAgreementDetailQzServiceAgreementChargeSection = currentViewDataQzServiceAgreementDetailQzServiceAgreement.getChargeSection();
                    // read data.qzServiceAgreementDetail.qzServiceAgreement.name
                    currentViewDataQzServiceAgreementDetailQzServiceAgreementName = currentViewDataQzServiceAgreementDetailQzServiceAgreement.getName();
                    // read data.qzServiceAgreementDetail.qzServiceAgreement.cooperateOrganName
                    currentViewDataQzServiceAgreementDetailQzServiceAgreementCooperateOrganName = currentViewDataQzServiceAgreementDetailQzServiceAgreement.getCooperateOrganName();
                    // read data.qzServiceAgreementDetail.qzServiceAgreement.qzPoint
                    currentViewDataQzServiceAgreementDetailQzServiceAgreementQzPoint = currentViewDataQzServiceAgreementDetailQzServiceAgreement.getQzPoint();
                    // read data.qzServiceAgreementDetail.qzServiceAgreement.startTime
                    currentViewDataQzServiceAgreementDetailQzServiceAgreementStartTime = currentViewDataQzServiceAgreementDetailQzServiceAgreement.getStartTime();
                    // read data.qzServiceAgreementDetail.qzServiceAgreement.serviceOrganName
                    currentViewDataQzServiceAgreementDetailQzServiceAgreementServiceOrganName = currentViewDataQzServiceAgreementDetailQzServiceAgreement.getServiceOrganName();
                    // read data.qzServiceAgreementDetail.qzServiceAgreement.endTime
                    currentViewDataQzServiceAgreementDetailQzServiceAgreementEndTime = currentViewDataQzServiceAgreementDetailQzServiceAgreement.getEndTime();
                    // read data.qzServiceAgreementDetail.qzServiceAgreement.chargeMode
                    dataQzServiceAgreementDetailQzServiceAgreementChargeMode = currentViewDataQzServiceAgreementDetailQzServiceAgreement.getChargeMode();
                }
        }
        // Uses the same mask as the read block, so every value that was read is written; holding
        // them in locals makes each getter run once per pass.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chargeSection, currentViewDataQzServiceAgreementDetailQzServiceAgreementChargeSection);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, currentViewDataQzServiceAgreementDetailQzServiceAgreementName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, currentViewDataQzServiceAgreementDetailQzServiceAgreementCooperateOrganName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, currentViewDataQzServiceAgreementDetailQzServiceAgreementServiceOrganName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataQzServiceAgreementDetailQzServiceAgreementChargeMode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, currentViewDataQzServiceAgreementDetailQzServiceAgreementStartTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, currentViewDataQzServiceAgreementDetailQzServiceAgreementEndTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qzPoint, currentViewDataQzServiceAgreementDetailQzServiceAgreementQzPoint);
        }
        // Only a full invalidation attaches the watchers, so they are installed after construction
        // rather than on every setData; each watcher connects text edits to the matching inverse
        // listener.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.chargeSection, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, chargeSectionandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.qzPoint, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, qzPointandroidTextAttrChanged);
        }
    }
}
