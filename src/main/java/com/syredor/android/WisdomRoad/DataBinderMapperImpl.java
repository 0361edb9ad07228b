/*
 * Resolves Android layout resource ids and view tags to the data binding classes for 36 layouts,
 * and maps numeric binding property ids back to their names. Looking up a single view takes two
 * steps. First, INTERNAL_LAYOUT_ID_LOOKUP turns the resource id into a small internal index from 1
 * to 36. Then a switch on that index checks the root view's tag and constructs the matching
 * binding object. getLayoutId goes the other way, from a tag string to a resource id, while
 * convertBrIdToString turns a property id into its name and collectDependencies returns two
 * further mappers. All three tables are static, filled once in static initializers and only read
 * afterwards, so the methods share no mutable state and can be called in any order.
 */
package com.syredor.android.WisdomRoad;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syredor.android.ActivityQvideoBindingImpl;
import com.syredor.android.supervision.ActivityCleanAgreementDetailBindingImpl;
import com.syredor.android.supervision.ActivityCleanCarBindingImpl;
import com.syredor.android.supervision.ActivityCleanCarDetailsBindingImpl;
import com.syredor.android.supervision.ActivityCleanEventAddCallbackSaveBinding1Impl;
import com.syredor.android.supervision.ActivityCleanEventAddVideoBindingImpl;
import com.syredor.android.supervision.ActivityCleanEventBaseInfoBindingImpl;
import com.syredor.android.supervision.ActivityCleanEventBindingImpl;
import com.syredor.android.supervision.ActivityCleanEventEditTextBindingImpl;
import com.syredor.android.supervision.ActivityCleanEventServiceAddBindingImpl;
import com.syredor.android.supervision.ActivityCleanEventServiceCompanyDetailBindingImpl;
import com.syredor.android.supervision.ActivityCleanOrgactivityBindingImpl;
import com.syredor.android.supervision.ActivityCleanSupervisionDetailBindingImpl;
import com.syredor.android.supervision.ActivityCleanSupervisionListBindingImpl;
import com.syredor.android.supervision.ActivityCloudHelmetBindImpl;
import com.syredor.android.supervision.ActivityEventCallbackSaveBindingImpl;
import com.syredor.android.supervision.CleanEventServiceCompanyBindingImpl;
import com.syredor.android.supervision.FragmentCleanSupervisionDetailBindingImpl;
import com.syredor.android.supervision.FragmentCleanSupervisionDetailFundBindingImpl;
import com.syredor.android.supervision.FragmentCleanSupervisionListBindingImpl;
import com.syredor.android.supervision.ItemCleanCarBindingImpl;
import com.syredor.android.supervision.ItemCleanEmployeeListBindingImpl;
import com.syredor.android.supervision.ItemCleanEventBindingImpl;
import com.syredor.android.supervision.ItemCleanEventCallbackFileBindingImpl;
import com.syredor.android.supervision.ItemCleanEventCallbackListBindingImpl;
import com.syredor.android.supervision.ItemCleanEventServiceCompanyBindingImpl;
import com.syredor.android.supervision.ItemCleanSupervisionBindingImpl;
import com.syredor.android.supervision.ItemHOrgBindingImpl;
import com.syredor.android.supervision.ItemRecyTitleBindingImpl;
import com.syredor.android.supervision.ItemWOrgBindingImpl;
import com.syredor.android.supervision.activity.ActivityCleanSupervisionBindingImpl;
import com.syredor.android.supervision.activity.ActivityCleanSupervisionLoggingDataBindingImpl;
import com.syredor.android.supervision.adapter.ItemSpotOperationBindingImpl;
import com.syredor.android.supervision.fragment.FragmentElectronicDataUploadingBindingImpl;
import com.syredor.android.supervision.fragment.FragmentSpotOperationBindingImpl;
import com.syredor.android.supervision.helmet.ItemCloudHelmetBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the layout-specific half of the DataBinderMapper contract. Lookups of unknown ids
 * return null or 0. An exception is thrown only when the layout is known here but the view's tag
 * is missing or does not match.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal indexes run from 1 to 36 without gaps, one per layout, and 0 is never used:
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not one of these
   * layouts". Adding a layout means adding a constant here, a put in the static block, a switch
   * case and an InnerLayoutIdLookup entry, all kept in step.
   */
  private static final int LAYOUT_ACTIVITYCLEANAGREEMENTDETAIL = 1;

  private static final int LAYOUT_ACTIVITYCLEANCAR = 2;

  private static final int LAYOUT_ACTIVITYCLEANCARDETAILS = 3;

  private static final int LAYOUT_ACTIVITYCLEANEVENT = 4;

  private static final int LAYOUT_ACTIVITYCLEANEVENTADDCALLBACKSAVE = 5;

  private static final int LAYOUT_ACTIVITYCLEANEVENTADDVIDEO = 6;

  private static final int LAYOUT_ACTIVITYCLEANEVENTBASEINFO = 7;

  private static final int LAYOUT_ACTIVITYCLEANEVENTEDITTEXT = 8;

  private static final int LAYOUT_ACTIVITYCLEANEVENTSERVICEADD = 9;

  private static final int LAYOUT_ACTIVITYCLEANEVENTSERVICECOMPANY = 10;

  private static final int LAYOUT_ACTIVITYCLEANEVENTSERVICECOMPANYDETAIL = 11;

  private static final int LAYOUT_ACTIVITYCLEANORGACTIVITY = 12;

  private static final int LAYOUT_ACTIVITYCLEANSUPERVISION = 13;

  private static final int LAYOUT_ACTIVITYCLEANSUPERVISIONDETAIL = 14;

  private static final int LAYOUT_ACTIVITYCLEANSUPERVISIONLIST = 15;

  private static final int LAYOUT_ACTIVITYCLEANSUPERVISIONLOGGINGDATA = 16;

  private static final int LAYOUT_ACTIVITYCLOUDHELMET = 17;

  private static final int LAYOUT_ACTIVITYEVENTCALLBACKSAVE = 18;

  private static final int LAYOUT_ACTIVITYQVIDEO = 19;

  /**
   * Indexes 20 to 24 belong to the layouts whose names begin with fragment_, and 1 to 19 to those
   * beginning with activity_.
   */
  private static final int LAYOUT_FRAGMENTCLEANSUPERVISIONDETAIL = 20;

  private static final int LAYOUT_FRAGMENTCLEANSUPERVISIONDETAILFUND = 21;

  private static final int LAYOUT_FRAGMENTCLEANSUPERVISIONLIST = 22;

  private static final int LAYOUT_FRAGMENTELECTRONICDATAUPLOADING = 23;

  private static final int LAYOUT_FRAGMENTSPOTOPERATION = 24;

  /**
   * Indexes 25 to 36 belong to the layouts whose names begin with item_.
   */
  private static final int LAYOUT_ITEMCLEANCAR = 25;

  private static final int LAYOUT_ITEMCLEANEMPLOYEELIST = 26;

  private static final int LAYOUT_ITEMCLEANEVENT = 27;

  private static final int LAYOUT_ITEMCLEANEVENTCALLBACKFILE = 28;

  private static final int LAYOUT_ITEMCLEANEVENTCALLBACKLIST = 29;

  private static final int LAYOUT_ITEMCLEANEVENTSERVICECOMPANY = 30;

  private static final int LAYOUT_ITEMCLEANSUPERVISION = 31;

  private static final int LAYOUT_ITEMCLOUDHELMET = 32;

  private static final int LAYOUT_ITEMHORG = 33;

  private static final int LAYOUT_ITEMRECYTITLE = 34;

  private static final int LAYOUT_ITEMSPOTOPERATION = 35;

  /**
   * This is the highest index, and it equals the number of layouts and the initial capacity given
   * to both INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_ITEMWORG = 36;

  /**
   * Keyed by the app's R.layout resource id and valued by the internal index above. It is sized
   * for exactly the 36 entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);

  static {
    // Each put pairs one resource id with one index. If two layouts shared a resource id, the
    // later put would overwrite the earlier one and that layout's case in getDataBinder would
    // become unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clean_agreement_detail, LAYOUT_ACTIVITYCLEANAGREEMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clean_car, LAYOUT_ACTIVITYCLEANCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clean_car_details, LAYOUT_ACTIVITYCLEANCARDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clean_event, LAYOUT_ACTIVITYCLEANEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clean_event_add_callback_save, LAYOUT_ACTIVITYCLEANEVENTADDCALLBACKSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clean_event_add_video, LAYOUT_ACTIVITYCLEANEVENTADDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clean_event_base_info, LAYOUT_ACTIVITYCLEANEVENTBASEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clean_event_edit_text, LAYOUT_ACTIVITYCLEANEVENTEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clean_event_service_add, LAYOUT_ACTIVITYCLEANEVENTSERVICEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clean_event_service_company, LAYOUT_ACTIVITYCLEANEVENTSERVICECOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clean_event_service_company_detail, LAYOUT_ACTIVITYCLEANEVENTSERVICECOMPANYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clean_orgactivity, LAYOUT_ACTIVITYCLEANORGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clean_supervision, LAYOUT_ACTIVITYCLEANSUPERVISION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clean_supervision_detail, LAYOUT_ACTIVITYCLEANSUPERVISIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clean_supervision_list, LAYOUT_ACTIVITYCLEANSUPERVISIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clean_supervision_logging_data, LAYOUT_ACTIVITYCLEANSUPERVISIONLOGGINGDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloud_helmet, LAYOUT_ACTIVITYCLOUDHELMET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event_callback_save, LAYOUT_ACTIVITYEVENTCALLBACKSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qvideo, LAYOUT_ACTIVITYQVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clean_supervision_detail, LAYOUT_FRAGMENTCLEANSUPERVISIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clean_supervision_detail_fund, LAYOUT_FRAGMENTCLEANSUPERVISIONDETAILFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clean_supervision_list, LAYOUT_FRAGMENTCLEANSUPERVISIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_electronic_data_uploading, LAYOUT_FRAGMENTELECTRONICDATAUPLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_spot_operation, LAYOUT_FRAGMENTSPOTOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_clean_car, LAYOUT_ITEMCLEANCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_clean_employee_list, LAYOUT_ITEMCLEANEMPLOYEELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_clean_event, LAYOUT_ITEMCLEANEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_clean_event_callback_file, LAYOUT_ITEMCLEANEVENTCALLBACKFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_clean_event_callback_list, LAYOUT_ITEMCLEANEVENTCALLBACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_clean_event_service_company, LAYOUT_ITEMCLEANEVENTSERVICECOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_clean_supervision, LAYOUT_ITEMCLEANSUPERVISION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cloud_helmet, LAYOUT_ITEMCLOUDHELMET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_h_org, LAYOUT_ITEMHORG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recy_title, LAYOUT_ITEMRECYTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_spot_operation, LAYOUT_ITEMSPOTOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_w_org, LAYOUT_ITEMWORG);
  }

  /**
   * Builds the binding object for a single inflated root view. For example, layoutId
   * R.layout.activity_clean_car gives index 2; the view's tag must then equal
   * "layout/activity_clean_car_0", and the result is a new ActivityCleanCarBindingImpl wrapping
   * component and view. An id that is not one of the 36 layouts returns null rather than failing.
   * Whenever the id is known, view must be non-null, since its tag is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id absent from the table yields 0 here, not an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive index belongs to this mapper, and every index actually stored lies between 1
    // and 36.
    if(localizedLayoutId > 0) {
      // The tag is read once and kept in a final local, so whichever case runs compares against
      // this same value.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to any case, so this is a hard
      // failure rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No default branch is needed, because every stored index from 1 to 36 has a case. Each case
      // either returns or throws, so control leaves the switch only if an index had no case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCLEANAGREEMENTDETAIL: {
          // The tag is compared using equals on the string literal. A tag that is not a String, or
          // that differs in any character including the trailing "_0", falls through to the
          // exception below; the same rule holds in every case.
          if ("layout/activity_clean_agreement_detail_0".equals(tag)) {
            return new ActivityCleanAgreementDetailBindingImpl(component, view);
          }
          // String concatenation calls the tag's toString, so the message shows exactly which
          // value failed the match.
          throw new IllegalArgumentException("The tag for activity_clean_agreement_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLEANCAR: {
          if ("layout/activity_clean_car_0".equals(tag)) {
            return new ActivityCleanCarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clean_car is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLEANCARDETAILS: {
          if ("layout/activity_clean_car_details_0".equals(tag)) {
            return new ActivityCleanCarDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clean_car_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLEANEVENT: {
          if ("layout/activity_clean_event_0".equals(tag)) {
            return new ActivityCleanEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clean_event is invalid. Received: " + tag);
        }
        // Here, and for indexes 10 and 17, the class that gets constructed has a name that differs
        // from the layout-name pattern (ActivityCleanEventAddCallbackSaveBinding1Impl,
        // CleanEventServiceCompanyBindingImpl, ActivityCloudHelmetBindImpl). When editing, follow
        // the case body rather than the naming pattern.
        case  LAYOUT_ACTIVITYCLEANEVENTADDCALLBACKSAVE: {
          if ("layout/activity_clean_event_add_callback_save_0".equals(tag)) {
            return new ActivityCleanEventAddCallbackSaveBinding1Impl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clean_event_add_callback_save is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLEANEVENTADDVIDEO: {
          if ("layout/activity_clean_event_add_video_0".equals(tag)) {
            return new ActivityCleanEventAddVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clean_event_add_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLEANEVENTBASEINFO: {
          if ("layout/activity_clean_event_base_info_0".equals(tag)) {
            return new ActivityCleanEventBaseInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clean_event_base_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLEANEVENTEDITTEXT: {
          if ("layout/activity_clean_event_edit_text_0".equals(tag)) {
            return new ActivityCleanEventEditTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clean_event_edit_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLEANEVENTSERVICEADD: {
          if ("layout/activity_clean_event_service_add_0".equals(tag)) {
            return new ActivityCleanEventServiceAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clean_event_service_add is invalid. Received: " + tag);
        }
        // Index 10 builds CleanEventServiceCompanyBindingImpl, whose name lacks the Activity
        // prefix that the layout name carries.
        case  LAYOUT_ACTIVITYCLEANEVENTSERVICECOMPANY: {
          if ("layout/activity_clean_event_service_company_0".equals(tag)) {
            return new CleanEventServiceCompanyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clean_event_service_company is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLEANEVENTSERVICECOMPANYDETAIL: {
          if ("layout/activity_clean_event_service_company_detail_0".equals(tag)) {
            return new ActivityCleanEventServiceCompanyDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clean_event_service_company_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLEANORGACTIVITY: {
          if ("layout/activity_clean_orgactivity_0".equals(tag)) {
            return new ActivityCleanOrgactivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clean_orgactivity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLEANSUPERVISION: {
          if ("layout/activity_clean_supervision_0".equals(tag)) {
            return new ActivityCleanSupervisionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clean_supervision is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLEANSUPERVISIONDETAIL: {
          if ("layout/activity_clean_supervision_detail_0".equals(tag)) {
            return new ActivityCleanSupervisionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clean_supervision_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLEANSUPERVISIONLIST: {
          if ("layout/activity_clean_supervision_list_0".equals(tag)) {
            return new ActivityCleanSupervisionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clean_supervision_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLEANSUPERVISIONLOGGINGDATA: {
          if ("layout/activity_clean_supervision_logging_data_0".equals(tag)) {
            return new ActivityCleanSupervisionLoggingDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clean_supervision_logging_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUDHELMET: {
          if ("layout/activity_cloud_helmet_0".equals(tag)) {
            return new ActivityCloudHelmetBindImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cloud_helmet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEVENTCALLBACKSAVE: {
          if ("layout/activity_event_callback_save_0".equals(tag)) {
            return new ActivityEventCallbackSaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_event_callback_save is invalid. Received: " + tag);
        }
        // This is the only binding imported from the com.syredor.android package itself. Every
        // other binding class in this switch comes from com.syredor.android.supervision or one of
        // its subpackages.
        case  LAYOUT_ACTIVITYQVIDEO: {
          if ("layout/activity_qvideo_0".equals(tag)) {
            return new ActivityQvideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qvideo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLEANSUPERVISIONDETAIL: {
          if ("layout/fragment_clean_supervision_detail_0".equals(tag)) {
            return new FragmentCleanSupervisionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_clean_supervision_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLEANSUPERVISIONDETAILFUND: {
          if ("layout/fragment_clean_supervision_detail_fund_0".equals(tag)) {
            return new FragmentCleanSupervisionDetailFundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_clean_supervision_detail_fund is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLEANSUPERVISIONLIST: {
          if ("layout/fragment_clean_supervision_list_0".equals(tag)) {
            return new FragmentCleanSupervisionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_clean_supervision_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTELECTRONICDATAUPLOADING: {
          if ("layout/fragment_electronic_data_uploading_0".equals(tag)) {
            return new FragmentElectronicDataUploadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_electronic_data_uploading is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPOTOPERATION: {
          if ("layout/fragment_spot_operation_0".equals(tag)) {
            return new FragmentSpotOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_spot_operation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLEANCAR: {
          if ("layout/item_clean_car_0".equals(tag)) {
            return new ItemCleanCarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_clean_car is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLEANEMPLOYEELIST: {
          if ("layout/item_clean_employee_list_0".equals(tag)) {
            return new ItemCleanEmployeeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_clean_employee_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLEANEVENT: {
          if ("layout/item_clean_event_0".equals(tag)) {
            return new ItemCleanEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_clean_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLEANEVENTCALLBACKFILE: {
          if ("layout/item_clean_event_callback_file_0".equals(tag)) {
            return new ItemCleanEventCallbackFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_clean_event_callback_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLEANEVENTCALLBACKLIST: {
          if ("layout/item_clean_event_callback_list_0".equals(tag)) {
            return new ItemCleanEventCallbackListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_clean_event_callback_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLEANEVENTSERVICECOMPANY: {
          if ("layout/item_clean_event_service_company_0".equals(tag)) {
            return new ItemCleanEventServiceCompanyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_clean_event_service_company is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLEANSUPERVISION: {
          if ("layout/item_clean_supervision_0".equals(tag)) {
            return new ItemCleanSupervisionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_clean_supervision is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLOUDHELMET: {
          if ("layout/item_cloud_helmet_0".equals(tag)) {
            return new ItemCloudHelmetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cloud_helmet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHORG: {
          if ("layout/item_h_org_0".equals(tag)) {
            return new ItemHOrgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_h_org is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECYTITLE: {
          if ("layout/item_recy_title_0".equals(tag)) {
            return new ItemRecyTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recy_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPOTOPERATION: {
          if ("layout/item_spot_operation_0".equals(tag)) {
            return new ItemSpotOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_spot_operation is invalid. Received: " + tag);
        }
        // This is the case with the highest index. A layout that gets a lookup entry but no case
        // of its own would fall out of the switch and return null here.
        case  LAYOUT_ITEMWORG: {
          if ("layout/item_w_org_0".equals(tag)) {
            return new ItemWOrgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_w_org is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the lookup returned 0 for an unknown resource id, or when a stored index had no
    // case.
    return null;
  }

  /**
   * Handles layouts whose binding spans several root views, validating input the same way as the
   * single-view form. A null or empty array, or an unknown id, returns null. For a known layout it
   * checks only that the first view has a tag and then also returns null, because no case
   * constructs a binding here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guarding before the lookup keeps views[0] below from throwing on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-to-index translation as in the single-view overload, with 0 again meaning
    // unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout the first view must carry a tag, matching the single-view check, though
    // nothing is built once it passes.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the remaining views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so the result of this overload is always null.
    return null;
  }

  /**
   * Reverse lookup from a view tag to its R.layout id. For example, "layout/item_w_org_0" returns
   * R.layout.item_w_org, while "layout/item_w_org_1" or any other unlisted tag returns 0. Matching
   * is an exact, case-sensitive HashMap lookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer, so the map is filled on
    // the first call rather than when this outer class is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives a null Integer, which is mapped to 0 here instead of being unboxed, so
    // there is no NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding property id into its property name. For example, 9 gives "carCode" and
   * 0 gives "_all". Any id outside 0 to 113 gives null, since SparseArray.get returns null for
   * absent keys, so callers must handle a null result.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Like InnerLayoutIdLookup, InnerBrLookup is initialised on first use, so the first call here
    // pays for its 114 puts.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers this one depends on, in a new list on each call. The androidx base
   * adapters mapper comes first and the mapper from the com.chad.library package second.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two entries added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // A fresh instance is created with the no-argument constructor each time collectDependencies
    // runs, so no mapper instance is shared between calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the property-name table read only by convertBrIdToString. As a private nested class, it
   * is reachable only from the enclosing class, and its table is built on first use.
   */
  private static class InnerBrLookup {
    /**
     * Keys are property ids from 0 to 113 with no gaps, 114 entries in all, which fits within the
     * initial capacity of 115.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(115);

    static {
      // Id 0 is "_all", the data binding name used when every property of an object changes at
      // once. Ids from 1 upward each name a single property.
      sKeys.put(0, "_all");
      sKeys.put(1, "deptName");
      sKeys.put(2, "idCard");
      sKeys.put(3, "companyName");
      sKeys.put(4, "type");
      sKeys.put(5, "formalLicence");
      sKeys.put(6, "otherPriceDesc");
      sKeys.put(7, "brainEventTitle");
      sKeys.put(8, "usageState");
      sKeys.put(9, "carCode");
      sKeys.put(10, "instrumentUrl");
      sKeys.put(11, "signType");
      sKeys.put(12, "isInsure");
      sKeys.put(13, "vin");
      sKeys.put(14, "model");
      sKeys.put(15, "id");
      sKeys.put(16, "incidentTime");
      sKeys.put(17, "protocolTotal");
      sKeys.put(18, "basePrice");
      sKeys.put(19, "brandCode");
      sKeys.put(20, "rescueCarNumber");
      sKeys.put(21, "protocolConfirmTime");
      sKeys.put(22, "carNumber");
      sKeys.put(23, "receiptUploadTime");
      sKeys.put(24, "insureType");
      sKeys.put(25, "phone");
      sKeys.put(26, "insureNo");
      sKeys.put(27, "organId");
      sKeys.put(28, "tireChangePrice");
      sKeys.put(29, "locationDirCode");
      sKeys.put(30, "mainId");
      sKeys.put(31, "status");
      sKeys.put(32, "instrumentImg");
      sKeys.put(33, "cargoCarePrice");
      sKeys.put(34, "totalPrice");
      sKeys.put(35, "insureImgUrl");
      sKeys.put(36, "cooperateOrganId");
      sKeys.put(37, "protocolUpdateTime");
      sKeys.put(38, "vehiclePhoto");
      sKeys.put(39, "orgId");
      sKeys.put(40, "otherPrice");
      sKeys.put(41, "audit");
      sKeys.put(42, "cooperateOrganName");
      sKeys.put(43, "agreementName");
      sKeys.put(44, "supervisorUnit");
      sKeys.put(45, "rescuer");
      sKeys.put(46, "supervisePhone");
      sKeys.put(47, "address");
      sKeys.put(48, "locationRoadName");
      sKeys.put(49, "slingPrice");
      sKeys.put(50, "carCodeStr");
      sKeys.put(51, "sex");
      sKeys.put(52, "carNum");
      sKeys.put(53, "protocolTotalStr");
      sKeys.put(54, "protocolUploader");
      sKeys.put(55, "truckTractorPrice");
      sKeys.put(56, "brainId");
      sKeys.put(57, "createUserId");
      sKeys.put(58, "data");
      sKeys.put(59, "receiptImgUrl");
      sKeys.put(60, "serviceCompanyId");
      sKeys.put(61, "dirveLicenceExpiredTime");
      sKeys.put(62, "receipterName");
      sKeys.put(63, "additionalInfo");
      sKeys.put(64, "locationDesc");
      sKeys.put(65, "releaseBrakePrice");
      sKeys.put(66, "mileage");
      sKeys.put(67, "protocolConfirmer");
      sKeys.put(68, "parkingGuardPrice");
      sKeys.put(69, "weight");
      sKeys.put(70, "originalValue");
      sKeys.put(71, "check");
      sKeys.put(72, "qzType");
      sKeys.put(73, "name");
      sKeys.put(74, "organType");
      sKeys.put(75, "locationRoadCode");
      sKeys.put(76, "supervisor");
      sKeys.put(77, "lastUpdateTime");
      sKeys.put(78, "licenceColor");
      sKeys.put(79, "belong");
      sKeys.put(80, "instrumentNumber");
      sKeys.put(81, "serviceCompanyName");
      sKeys.put(82, "qzAuditor");
      sKeys.put(83, "certificate");
      sKeys.put(84, "remark");
      sKeys.put(85, "manpowerPrice");
      sKeys.put(86, "total");
      sKeys.put(87, "cranePrice");
      sKeys.put(88, "protocolNo");
      sKeys.put(89, "cargoHandlingPrice");
      sKeys.put(90, "lighterPrice");
      sKeys.put(91, "direction");
      sKeys.put(92, "technicalState");
      sKeys.put(93, "costCreateTime");
      sKeys.put(94, "dragPrice");
      sKeys.put(95, "instrumentCreateTime");
      sKeys.put(96, "protocolUploadTime");
      sKeys.put(97, "buyTime");
      sKeys.put(98, "insureCompany");
      sKeys.put(99, "realTotal");
      sKeys.put(100, "dispatchStatus");
      sKeys.put(101, "dragDistance");
      sKeys.put(102, "carAge");
      sKeys.put(103, "rescueUnit");
      sKeys.put(104, "drivingLicense");
      sKeys.put(105, "instrumentCreateUser");
      sKeys.put(106, "contractId");
      sKeys.put(107, "auditPerson");
      sKeys.put(108, "location");
      sKeys.put(109, "supervisorContactPhone");
      sKeys.put(110, "qzAuditTime");
      sKeys.put(111, "brandCodeNumber");
      sKeys.put(112, "age");
      // This is the last entry, id 113. Larger ids passed to convertBrIdToString find nothing and
      // yield null.
      sKeys.put(113, "costCreater");
    }
  }

  /**
   * Backs getLayoutId as the inverse of the tag check in getDataBinder, mapping each accepted tag
   * string to its R.layout id. Its 36 keys are the same strings the switch compares against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys carry the "layout/" prefix and the "_0" suffix exactly as the view tags compared in
     * getDataBinder do, so a partial or differently suffixed tag finds nothing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      // Each value is the same resource id used as a key in INTERNAL_LAYOUT_ID_LOOKUP. For
      // example, "layout/activity_clean_agreement_detail_0" gives
      // R.layout.activity_clean_agreement_detail, which getDataBinder turns into index 1 and then
      // into ActivityCleanAgreementDetailBindingImpl.
      sKeys.put("layout/activity_clean_agreement_detail_0", R.layout.activity_clean_agreement_detail);
      sKeys.put("layout/activity_clean_car_0", R.layout.activity_clean_car);
      sKeys.put("layout/activity_clean_car_details_0", R.layout.activity_clean_car_details);
      sKeys.put("layout/activity_clean_event_0", R.layout.activity_clean_event);
      sKeys.put("layout/activity_clean_event_add_callback_save_0", R.layout.activity_clean_event_add_callback_save);
      sKeys.put("layout/activity_clean_event_add_video_0", R.layout.activity_clean_event_add_video);
      sKeys.put("layout/activity_clean_event_base_info_0", R.layout.activity_clean_event_base_info);
      sKeys.put("layout/activity_clean_event_edit_text_0", R.layout.activity_clean_event_edit_text);
      sKeys.put("layout/activity_clean_event_service_add_0", R.layout.activity_clean_event_service_add);
      sKeys.put("layout/activity_clean_event_service_company_0", R.layout.activity_clean_event_service_company);
      sKeys.put("layout/activity_clean_event_service_company_detail_0", R.layout.activity_clean_event_service_company_detail);
      sKeys.put("layout/activity_clean_orgactivity_0", R.layout.activity_clean_orgactivity);
      sKeys.put("layout/activity_clean_supervision_0", R.layout.activity_clean_supervision);
      sKeys.put("layout/activity_clean_supervision_detail_0", R.layout.activity_clean_supervision_detail);
      sKeys.put("layout/activity_clean_supervision_list_0", R.layout.activity_clean_supervision_list);
      sKeys.put("layout/activity_clean_supervision_logging_data_0", R.layout.activity_clean_supervision_logging_data);
      sKeys.put("layout/activity_cloud_helmet_0", R.layout.activity_cloud_helmet);
      sKeys.put("layout/activity_event_callback_save_0", R.layout.activity_event_callback_save);
      sKeys.put("layout/activity_qvideo_0", R.layout.activity_qvideo);
      sKeys.put("layout/fragment_clean_supervision_detail_0", R.layout.fragment_clean_supervision_detail);
      sKeys.put("layout/fragment_clean_supervision_detail_fund_0", R.layout.fragment_clean_supervision_detail_fund);
      sKeys.put("layout/fragment_clean_supervision_list_0", R.layout.fragment_clean_supervision_list);
      sKeys.put("layout/fragment_electronic_data_uploading_0", R.layout.fragment_electronic_data_uploading);
      sKeys.put("layout/fragment_spot_operation_0", R.layout.fragment_spot_operation);
      sKeys.put("layout/item_clean_car_0", R.layout.item_clean_car);
      sKeys.put("layout/item_clean_employee_list_0", R.layout.item_clean_employee_list);
      sKeys.put("layout/item_clean_event_0", R.layout.item_clean_event);
      sKeys.put("layout/item_clean_event_callback_file_0", R.layout.item_clean_event_callback_file);
      sKeys.put("layout/item_clean_event_callback_list_0", R.layout.item_clean_event_callback_list);
      sKeys.put("layout/item_clean_event_service_company_0", R.layout.item_clean_event_service_company);
      sKeys.put("layout/item_clean_supervision_0", R.layout.item_clean_supervision);
      sKeys.put("layout/item_cloud_helmet_0", R.layout.item_cloud_helmet);
      sKeys.put("layout/item_h_org_0", R.layout.item_h_org);
      sKeys.put("layout/item_recy_title_0", R.layout.item_recy_title);
      sKeys.put("layout/item_spot_operation_0", R.layout.item_spot_operation);
      // This is the last entry. A tag added to the getDataBinder switch needs its counterpart
      // here, or getLayoutId returns 0 for it.
      sKeys.put("layout/item_w_org_0", R.layout.item_w_org);
    }
  }
}
