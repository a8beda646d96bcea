/*
 * Maps this module's layout resource IDs and view tags to the binding classes of seven layouts,
 * and maps binding variable IDs and tags back to names and layout IDs. getDataBinder first turns a
 * resource layout ID into a local constant from 1 to 7 through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks the root view's tag against the one tag string expected for that layout before it builds
 * the binding. getLayoutId runs the reverse path, from tag to resource ID, through
 * InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. collectDependencies returns
 * the mappers of the other libraries so layouts and variables they own can be resolved too.
 */
package com.nd.sdp.android.cmp.slp.student.partner;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.android.cmp.slp.student.partner.databinding.ActivityPartnerDynamicsNewBindingImpl;
import com.nd.sdp.android.cmp.slp.student.partner.databinding.ActivityPartnerMicroCourseBindingImpl;
import com.nd.sdp.android.cmp.slp.student.partner.databinding.ActivityPartnerSeachDynamicsBindingImpl;
import com.nd.sdp.android.cmp.slp.student.partner.databinding.SlpStuPartnerActivityBaseBindingImpl;
import com.nd.sdp.android.cmp.slp.student.partner.databinding.SlpStuPartnerFragmentMyMicroCourseBindingImpl;
import com.nd.sdp.android.cmp.slp.student.partner.databinding.SlpStuPartnerFragmentPartnerMicroCourseBindingImpl;
import com.nd.sdp.android.cmp.slp.student.partner.databinding.SlpStuPartnerItemMicroCourseBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout constants run from 1 to 7 and zero is left free, because SparseIntArray.get
   * returns 0 for a key it lacks and getDataBinder reads 0 as a layout not owned by this module.
   */
  private static final int LAYOUT_ACTIVITYPARTNERDYNAMICSNEW = 1;

  private static final int LAYOUT_ACTIVITYPARTNERMICROCOURSE = 2;

  private static final int LAYOUT_ACTIVITYPARTNERSEACHDYNAMICS = 3;

  private static final int LAYOUT_SLPSTUPARTNERACTIVITYBASE = 4;

  private static final int LAYOUT_SLPSTUPARTNERFRAGMENTMYMICROCOURSE = 5;

  private static final int LAYOUT_SLPSTUPARTNERFRAGMENTPARTNERMICROCOURSE = 6;

  private static final int LAYOUT_SLPSTUPARTNERITEMMICROCOURSE = 7;

  /**
   * Resource layout ID to local constant; the capacity of 7 matches the seven entries put in the
   * static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_partner_dynamics_new, LAYOUT_ACTIVITYPARTNERDYNAMICSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_partner_micro_course, LAYOUT_ACTIVITYPARTNERMICROCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_partner_seach_dynamics, LAYOUT_ACTIVITYPARTNERSEACHDYNAMICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_stu_partner_activity_base, LAYOUT_SLPSTUPARTNERACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_stu_partner_fragment_my_micro_course, LAYOUT_SLPSTUPARTNERFRAGMENTMYMICROCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_stu_partner_fragment_partner_micro_course, LAYOUT_SLPSTUPARTNERFRAGMENTPARTNERMICROCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_stu_partner_item_micro_course, LAYOUT_SLPSTUPARTNERITEMMICROCOURSE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_partner_micro_course gives 2, so the matching case requires the
    // tag "layout/activity_partner_micro_course_0" and builds
    // ActivityPartnerMicroCourseBindingImpl; a layout from another module gives 0 and the method
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag names the layout the view was inflated from, so a missing tag fails at once
      // instead of letting a binding attach to views it cannot match.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPARTNERDYNAMICSNEW: {
          // Each case compares the tag exactly; a view whose tag names some other layout gets an
          // IllegalArgumentException that quotes the tag it carried.
          if ("layout/activity_partner_dynamics_new_0".equals(tag)) {
            return new ActivityPartnerDynamicsNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_partner_dynamics_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPARTNERMICROCOURSE: {
          if ("layout/activity_partner_micro_course_0".equals(tag)) {
            return new ActivityPartnerMicroCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_partner_micro_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPARTNERSEACHDYNAMICS: {
          if ("layout/activity_partner_seach_dynamics_0".equals(tag)) {
            return new ActivityPartnerSeachDynamicsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_partner_seach_dynamics is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPSTUPARTNERACTIVITYBASE: {
          if ("layout/slp_stu_partner_activity_base_0".equals(tag)) {
            return new SlpStuPartnerActivityBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_stu_partner_activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPSTUPARTNERFRAGMENTMYMICROCOURSE: {
          if ("layout/slp_stu_partner_fragment_my_micro_course_0".equals(tag)) {
            return new SlpStuPartnerFragmentMyMicroCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_stu_partner_fragment_my_micro_course is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPSTUPARTNERFRAGMENTPARTNERMICROCOURSE: {
          if ("layout/slp_stu_partner_fragment_partner_micro_course_0".equals(tag)) {
            return new SlpStuPartnerFragmentPartnerMicroCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_stu_partner_fragment_partner_micro_course is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPSTUPARTNERITEMMICROCOURSE: {
          if ("layout/slp_stu_partner_item_micro_course_0".equals(tag)) {
            return new SlpStuPartnerItemMicroCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_stu_partner_item_micro_course is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout ID is not one of this module's seven layouts.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup; otherwise only the first view's tag is
    // checked, and every path still ends in null, so no binding is built from a view array here.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag missing from InnerLayoutIdLookup both give 0, which means no layout of
    // this module.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an ID outside 0 to 39, so an unknown variable ID yields
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 9 matches the nine mappers added below, one for each library whose layouts
    // this module may meet.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.common.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.datastore.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.binding.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.biz.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.network.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.view.DataBinderMapperImpl());
    result.add(new com.nd.slp.sdk.networkx.DataBinderMapperImpl());
    result.add(new com.nd.slp.student.baselibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable ID to property name, dense from 0 to 39; ID 0, "_all", is the ID that
   * onChangeLoadingState in the binding implementation treats as a change to every property.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(40);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "allCourses");
      sKeys.put(3, "allGrades");
      sKeys.put(4, "allGradesByUserStage");
      sKeys.put(5, "allSubscribeStatus");
      sKeys.put(6, "allTermExamStatus");
      sKeys.put(7, "allUnitExamStatus");
      sKeys.put(8, "availableCourses");
      sKeys.put(9, "clearBtnVisibility");
      sKeys.put(10, "emptyMessge");
      sKeys.put(11, "emptyVisibility");
      sKeys.put(12, "errorVisibility");
      sKeys.put(13, "fileName");
      sKeys.put(14, "grades4Period");
      sKeys.put(15, "handler");
      sKeys.put(16, "hintString");
      sKeys.put(17, "itemListener");
      sKeys.put(18, "leftImage");
      sKeys.put(19, "leftVisibility");
      sKeys.put(20, "loadingState");
      sKeys.put(21, "loadingVisibility");
      sKeys.put(22, "model");
      sKeys.put(23, "rightImage");
      sKeys.put(24, "rightImage2");
      sKeys.put(25, "rightText");
      sKeys.put(26, "rightText2");
      sKeys.put(27, "rightVisibility");
      sKeys.put(28, "rightVisibility2");
      sKeys.put(29, "search");
      sKeys.put(30, "searchText");
      sKeys.put(31, "showTips");
      sKeys.put(32, "supportInstantSearch");
      sKeys.put(33, "tipsMessage");
      sKeys.put(34, "title");
      sKeys.put(35, "titleBar");
      sKeys.put(36, "titleDrawableRight");
      sKeys.put(37, "titleTextIndicator");
      sKeys.put(38, "url");
      sKeys.put(39, "viewModel");
    }
  }

  /**
   * Tag string to layout resource ID, the inverse of the tag checks in getDataBinder; each key is
   * the tag that getDataBinder expects for that layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_partner_dynamics_new_0", com.nd.sdp.android.cmp.slp.student.partner.R.layout.activity_partner_dynamics_new);
      sKeys.put("layout/activity_partner_micro_course_0", com.nd.sdp.android.cmp.slp.student.partner.R.layout.activity_partner_micro_course);
      sKeys.put("layout/activity_partner_seach_dynamics_0", com.nd.sdp.android.cmp.slp.student.partner.R.layout.activity_partner_seach_dynamics);
      sKeys.put("layout/slp_stu_partner_activity_base_0", com.nd.sdp.android.cmp.slp.student.partner.R.layout.slp_stu_partner_activity_base);
      sKeys.put("layout/slp_stu_partner_fragment_my_micro_course_0", com.nd.sdp.android.cmp.slp.student.partner.R.layout.slp_stu_partner_fragment_my_micro_course);
      sKeys.put("layout/slp_stu_partner_fragment_partner_micro_course_0", com.nd.sdp.android.cmp.slp.student.partner.R.layout.slp_stu_partner_fragment_partner_micro_course);
      sKeys.put("layout/slp_stu_partner_item_micro_course_0", com.nd.sdp.android.cmp.slp.student.partner.R.layout.slp_stu_partner_item_micro_course);
    }
  }
}
