/*
 * Binds four text properties of the bean two ways: bean values are copied into EditTexts, and
 * edits in those EditTexts flow back into the bean's setters. Construction maps the view tree into
 * 38 slots, gives them to the parent constructor, clears binding tags and marks everything dirty.
 * Changes arrive as bits in mDirtyFlags, from setData or from the bean's property callbacks
 * through onFieldChange. executeBindings takes and clears those bits under the object lock and
 * refreshes only the views whose masks match. Each of the four EditTexts has an
 * InverseBindingListener that pushes its current text into the matching bean setter.
 */
package com.syredor.android.supervision;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.supervision.base.QzServiceAgreementSaveBean;

public class ActivityCleanEventServiceAddBindingImpl extends ActivityCleanEventServiceAddBinding {

  /**
   * Null, so no included layout becomes a child binding; include2 is reached only as a plain View.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps view ids to the slot each view takes in the bindings array; slots 0 to 5 are missing
   * because those views are found by their binding tags instead.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.include2, 6);
    sViewsWithIds.put(R.id.linearLayout2, 7);
    sViewsWithIds.put(R.id.btnAdd, 8);
    sViewsWithIds.put(R.id.rel_server, 9);
    sViewsWithIds.put(R.id.tv_server_1, 10);
    sViewsWithIds.put(R.id.tv_server, 11);
    sViewsWithIds.put(R.id.btnDelete, 12);
    sViewsWithIds.put(R.id.rel_name, 13);
    sViewsWithIds.put(R.id.title_tv_name, 14);
    sViewsWithIds.put(R.id.tv_name, 15);
    sViewsWithIds.put(R.id.rel_phone, 16);
    sViewsWithIds.put(com.example.recordevent.R.id.tv_phone, 17);
    sViewsWithIds.put(R.id.rel_site, 18);
    sViewsWithIds.put(R.id.title_tv_site, 19);
    sViewsWithIds.put(R.id.tv_site, 20);
    sViewsWithIds.put(R.id.title_cooperateOrganName, 21);
    sViewsWithIds.put(R.id.title_serviceOrganName, 22);
    sViewsWithIds.put(R.id.serviceOrganName, 23);
    sViewsWithIds.put(R.id.title_name, 24);
    sViewsWithIds.put(R.id.title_chargeMode, 25);
    sViewsWithIds.put(R.id.chargeMode, 26);
    sViewsWithIds.put(R.id.title_chargeSection, 27);
    sViewsWithIds.put(R.id.title_qzPoint, 28);
    sViewsWithIds.put(R.id.title_startTime, 29);
    sViewsWithIds.put(R.id.startTime, 30);
    sViewsWithIds.put(R.id.title_endTime, 31);
    sViewsWithIds.put(R.id.endTime, 32);
    sViewsWithIds.put(R.id.addFile, 33);
    sViewsWithIds.put(com.tortetix.lp.R.id.add, 34);
    sViewsWithIds.put(R.id.recyFile, 35);
    sViewsWithIds.put(R.id.recycle, 36);
    sViewsWithIds.put(R.id.btn, 37);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  /**
   * The root (slot 0) and the LinearLayout in slot 1 are held privately; executeBindings never
   * touches them, and their tags are cleared in the constructor.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  // listeners
  @Nullable
  private androidx.databinding.InverseBindingListener chargeSectionandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    // Runs when the chargeSection text changes, via the watcher attached in executeBindings; it
    // reads the text as a String and, if a bean is set, hands it to setChargeSection. With no bean
    // the edit is dropped.
    @Override
    public void onChange() {
      // Inverse of data.chargeSection
      //         is data.setChargeSection((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(chargeSection);
      // localize variables for thread safety
      // data != null
      boolean dataJavaLangObjectNull = false;
      // data
      com.syredor.android.supervision.base.QzServiceAgreementSaveBean data = mData;



      // mData is read once into data, so the null check and the setter act on the same object even
      // if setData replaces it meanwhile.
      dataJavaLangObjectNull = (data) != (null);
      if (dataJavaLangObjectNull) {




        data.setChargeSection(((java.lang.String) (callbackArg_0)));
      }
    }
  };
  @Nullable
  private androidx.databinding.InverseBindingListener cooperateOrganNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    // Same pattern: cooperateOrganName text goes to setCooperateOrganName only when a bean is
    // present.
    @Override
    public void onChange() {
      // Inverse of data.cooperateOrganName
      //         is data.setCooperateOrganName((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cooperateOrganName);
      // localize variables for thread safety
      // data != null
      boolean dataJavaLangObjectNull = false;
      // data
      com.syredor.android.supervision.base.QzServiceAgreementSaveBean data = mData;



      dataJavaLangObjectNull = (data) != (null);
      if (dataJavaLangObjectNull) {




        data.setCooperateOrganName(((java.lang.String) (callbackArg_0)));
      }
    }
  };
  @Nullable
  private androidx.databinding.InverseBindingListener nameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    // The view named name writes into agreementName, not a property called name; executeBindings
    // reads getAgreementName back into the same view.
    @Override
    public void onChange() {
      // Inverse of data.agreementName
      //         is data.setAgreementName((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(name);
      // localize variables for thread safety
      // data
      com.syredor.android.supervision.base.QzServiceAgreementSaveBean data = mData;
      // data != null
      boolean dataJavaLangObjectNull = false;



      dataJavaLangObjectNull = (data) != (null);
      if (dataJavaLangObjectNull) {




        data.setAgreementName(((java.lang.String) (callbackArg_0)));
      }
    }
  };
  @Nullable
  private androidx.databinding.InverseBindingListener qzPointandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    // Same pattern for qzPoint, written through setQzPoint when a bean is present.
    @Override
    public void onChange() {
      // Inverse of data.qzPoint
      //         is data.setQzPoint((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(qzPoint);
      // localize variables for thread safety
      // data != null
      boolean dataJavaLangObjectNull = false;
      // data
      com.syredor.android.supervision.base.QzServiceAgreementSaveBean data = mData;



      dataJavaLangObjectNull = (data) != (null);
      if (dataJavaLangObjectNull) {




        data.setQzPoint(((java.lang.String) (callbackArg_0)));
      }
    }
  };

  /**
   * mapBindings walks root and fills a 38-entry array using sViewsWithIds and binding tags; the
   * private constructor then unpacks it.
   */
  public ActivityCleanEventServiceAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
  }
  private ActivityCleanEventServiceAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the observable slot count; slot 0 is the bean registered in setData. Indices follow
    // sViewsWithIds, e.g. add is slot 34 and btn slot 37, while cooperateOrganName, name,
    // chargeSection and qzPoint come from tag slots 2, 3, 4 and 5.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[34]
        , (android.widget.ImageView) bindings[33]
        , (com.google.android.material.button.MaterialButton) bindings[37]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.EditText) bindings[26]
        , (android.widget.EditText) bindings[4]
        , (android.widget.EditText) bindings[2]
        , (android.widget.EditText) bindings[32]
        , (android.view.View) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[35]
        , (androidx.recyclerview.widget.RecyclerView) bindings[36]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.RelativeLayout) bindings[16]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[18]
        , (android.widget.EditText) bindings[23]
        , (android.widget.EditText) bindings[30]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[19]
        , (android.widget.EditText) bindings[15]
        , (android.widget.EditText) bindings[17]
        , (android.widget.EditText) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.EditText) bindings[20]
        );
    // Clears the tags of views found by tag, now that they are held in fields.
    this.chargeSection.setTag(null);
    this.cooperateOrganName.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.name.setTag(null);
    this.qzPoint.setTag(null);
    // Lets the framework find this binding again from its root view.
    setRootTag(root);
    // Starts the first pass with flag 0x8, which also attaches the four text watchers; before
    // this, mDirtyFlags holds all ones.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Assigns rather than ORs 0x8: that bit alone matches every mask in executeBindings (0x9, 0xb,
    // 0xd and 0x8), so one bit forces a full refresh.
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True while any flag waits for executeBindings, which resets the field to 0.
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
    // Only the id that setData also notifies is accepted; any other id returns false and stores
    // nothing. A value that is not a QzServiceAgreementSaveBean fails the cast with
    // ClassCastException.
    if (58 == variableId) {
      setData((com.syredor.android.supervision.base.QzServiceAgreementSaveBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable QzServiceAgreementSaveBean Data) {
    // Moves observation in slot 0 from the old bean to Data, so later property callbacks from Data
    // reach onFieldChange.
    updateRegistration(0, Data);
    this.mData = Data;
    synchronized(this) {
      // Flag 0x1 is in all three read masks, so all four texts are reloaded from the new bean, or
      // set to null if Data is null.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(58);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0, the bean, is observed; returning true tells the base to schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeData((com.syredor.android.supervision.base.QzServiceAgreementSaveBean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeData(com.syredor.android.supervision.base.QzServiceAgreementSaveBean Data, int fieldId) {
    // fieldId 0 means the whole bean changed and sets 0x1; 42 and 43 set 0x2 and 0x4, the
    // cooperateOrganName and agreementName bits in the flag map. Any other id returns false, so a
    // change to chargeSection or qzPoint alone is not shown until a full refresh.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 42) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 43) {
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
    // Flags are copied and zeroed under the lock, so a change arriving during this pass sets fresh
    // bits and gets its own pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dataCooperateOrganName = null;
    java.lang.String dataAgreementName = null;
    com.syredor.android.supervision.base.QzServiceAgreementSaveBean data = mData;
    java.lang.String dataChargeSection = null;
    java.lang.String dataQzPoint = null;

    // 0xf covers all four flags; the locals stay null when data is null, and the setText calls
    // below then pass that null to the views.
    if ((dirtyFlags & 0xfL) != 0) {



        // Mask 0xd is data, agreementName and full refresh. A callback with fieldId 43 leaves
        // dirtyFlags at 0x4: 0x4 & 0xd is nonzero but 0x4 & 0xb and 0x4 & 0x9 are zero, so only
        // name is reread and set.
        if (((dirtyFlags & 0xdL) != 0)) {

                if (data != null) {
                    // read data.agreementName
                    dataAgreementName = data.getAgreementName();
                }
        }
        if (((dirtyFlags & 0xbL) != 0)) {

                if (data != null) {
                    // read data.cooperateOrganName
                    dataCooperateOrganName = data.getCooperateOrganName();
                }
        }
        // 0x9 has no per-property bit, so chargeSection and qzPoint refresh only after setData, a
        // fieldId 0 callback or invalidateAll.
        if (((dirtyFlags & 0x9L) != 0)) {

                if (data != null) {
                    // read data.chargeSection
                    dataChargeSection = data.getChargeSection();
                    // read data.qzPoint
                    dataQzPoint = data.getQzPoint();
                }
        }
    }
    if ((dirtyFlags & 0x9L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chargeSection, dataChargeSection);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qzPoint, dataQzPoint);
    }
    // Only flag 0x8 sets up watchers, so they are attached on the first pass or after
    // invalidateAll, not on each data change.
    if ((dirtyFlags & 0x8L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.chargeSection, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, chargeSectionandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cooperateOrganName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cooperateOrganNameandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.name, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.qzPoint, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, qzPointandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0xbL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cooperateOrganName, dataCooperateOrganName);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, dataAgreementName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): data.cooperateOrganName
      flag 2 (0x4L): data.agreementName
      flag 3 (0x8L): null
    flag mapping end*/
}
