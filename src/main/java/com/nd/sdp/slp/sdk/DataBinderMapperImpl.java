/*
 * Maps this SDK module's layout resources to their data-binding classes for the androidx data
 * binding library, and translates between layout tags, layout ids and bindable-property ids. A
 * lookup turns a layout id into a small local code. getDataBinder then checks the root view's tag
 * against that layout's expected tag string before it builds the matching binding. getLayoutId and
 * convertBrIdToString read two nested lookup tables. collectDependencies lists the mappers of the
 * other modules whose layouts this one does not cover.
 */
package com.nd.sdp.slp.sdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.slp.sdk.databinding.SlpSdkActivityAccountSafeBindingImpl;
import com.nd.sdp.slp.sdk.databinding.SlpSdkActivityBindMailBindingImpl;
import com.nd.sdp.slp.sdk.databinding.SlpSdkActivityBindUnbindPhoneBindingImpl;
import com.nd.sdp.slp.sdk.databinding.SlpSdkActivityCloseAccountBindingImpl;
import com.nd.sdp.slp.sdk.databinding.SlpSdkActivityCommonReportBindingImpl;
import com.nd.sdp.slp.sdk.databinding.SlpSdkActivityHasBindPhoneBindingImpl;
import com.nd.sdp.slp.sdk.databinding.SlpSdkActivityQuestionnaireBindingImpl;
import com.nd.sdp.slp.sdk.databinding.SlpSdkActivitySlpInitBindingImpl;
import com.nd.sdp.slp.sdk.databinding.SlpSdkActivityTeacherSwitchCourseBindingImpl;
import com.nd.sdp.slp.sdk.databinding.SlpSdkActivityThirdUserBindBindingImpl;
import com.nd.sdp.slp.sdk.databinding.SlpSdkCommonReportFragmentBindingImpl;
import com.nd.sdp.slp.sdk.databinding.SlpSdkMyQuestionItemBindingImpl;
import com.nd.sdp.slp.sdk.databinding.SlpSdkTeacherSwitchCourseItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class holds no instance state; every table is static and is filled once, so instances can be
 * created freely and used from any thread once the class is loaded.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

   /**
    * Local codes 1 to 13 start at 1 on purpose: SparseIntArray.get returns 0 for a missing key, so
    * 0 stays free to mean "not one of this module's layouts".
    */
   private static final int LAYOUT_SLPSDKACTIVITYACCOUNTSAFE = 1;

   private static final int LAYOUT_SLPSDKACTIVITYBINDMAIL = 2;

   private static final int LAYOUT_SLPSDKACTIVITYBINDUNBINDPHONE = 3;

   private static final int LAYOUT_SLPSDKACTIVITYCLOSEACCOUNT = 4;

   private static final int LAYOUT_SLPSDKACTIVITYCOMMONREPORT = 5;

   private static final int LAYOUT_SLPSDKACTIVITYHASBINDPHONE = 6;

   private static final int LAYOUT_SLPSDKACTIVITYQUESTIONNAIRE = 7;

   private static final int LAYOUT_SLPSDKACTIVITYSLPINIT = 8;

   private static final int LAYOUT_SLPSDKACTIVITYTEACHERSWITCHCOURSE = 9;

   private static final int LAYOUT_SLPSDKACTIVITYTHIRDUSERBIND = 10;

   private static final int LAYOUT_SLPSDKCOMMONREPORTFRAGMENT = 11;

   private static final int LAYOUT_SLPSDKMYQUESTIONITEM = 12;

   private static final int LAYOUT_SLPSDKTEACHERSWITCHCOURSEITEM = 13;

   /**
    * Maps each R.layout id to one of the local codes above. It is sized for exactly 13 entries,
    * and each put below must pair with a case in getDataBinder.
    */
   private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // Adding a layout needs four matching edits: a constant, an entry here, a switch case in
    // getDataBinder, and a tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_sdk_activity_account_safe, LAYOUT_SLPSDKACTIVITYACCOUNTSAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_sdk_activity_bind_mail, LAYOUT_SLPSDKACTIVITYBINDMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_sdk_activity_bind_unbind_phone, LAYOUT_SLPSDKACTIVITYBINDUNBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_sdk_activity_close_account, LAYOUT_SLPSDKACTIVITYCLOSEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_sdk_activity_common_report, LAYOUT_SLPSDKACTIVITYCOMMONREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_sdk_activity_has_bind_phone, LAYOUT_SLPSDKACTIVITYHASBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_sdk_activity_questionnaire, LAYOUT_SLPSDKACTIVITYQUESTIONNAIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_sdk_activity_slp_init, LAYOUT_SLPSDKACTIVITYSLPINIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_sdk_activity_teacher_switch_course, LAYOUT_SLPSDKACTIVITYTEACHERSWITCHCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_sdk_activity_third_user_bind, LAYOUT_SLPSDKACTIVITYTHIRDUSERBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_sdk_common_report_fragment, LAYOUT_SLPSDKCOMMONREPORTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_sdk_my_question_item, LAYOUT_SLPSDKMYQUESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_sdk_teacher_switch_course_item, LAYOUT_SLPSDKTEACHERSWITCHCOURSEITEM);
  }

  /**
   * Builds the binding for a single root view. For example, a layoutId of
   * R.layout.slp_sdk_my_question_item looks up code 12; a view tagged
   * "layout/slp_sdk_my_question_item_0" then yields a new SlpSdkMyQuestionItemBindingImpl. An id
   * from any other module looks up 0 and returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The switch covers every code from 1 to 13, so each known layout either returns a binding or
    // throws; only unknown layouts reach the final return.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag fails at once with a RuntimeException rather
      // than returning null, so a caller cannot read the failure as "wrong mapper".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SLPSDKACTIVITYACCOUNTSAFE: {
          // The tag must match exactly, including the "_0" suffix. The equals call runs on the
          // literal, so a tag that is not a String simply fails the match and falls through to the
          // throw.
          if ("layout/slp_sdk_activity_account_safe_0".equals(tag)) {
            return new SlpSdkActivityAccountSafeBindingImpl(component, view);
          }
          // The exception message includes the tag that was received, which shows whether a view
          // was inflated from a different layout than the one passed in.
          throw new IllegalArgumentException("The tag for slp_sdk_activity_account_safe is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPSDKACTIVITYBINDMAIL: {
          if ("layout/slp_sdk_activity_bind_mail_0".equals(tag)) {
            return new SlpSdkActivityBindMailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_sdk_activity_bind_mail is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPSDKACTIVITYBINDUNBINDPHONE: {
          if ("layout/slp_sdk_activity_bind_unbind_phone_0".equals(tag)) {
            return new SlpSdkActivityBindUnbindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_sdk_activity_bind_unbind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPSDKACTIVITYCLOSEACCOUNT: {
          if ("layout/slp_sdk_activity_close_account_0".equals(tag)) {
            return new SlpSdkActivityCloseAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_sdk_activity_close_account is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPSDKACTIVITYCOMMONREPORT: {
          if ("layout/slp_sdk_activity_common_report_0".equals(tag)) {
            return new SlpSdkActivityCommonReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_sdk_activity_common_report is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPSDKACTIVITYHASBINDPHONE: {
          if ("layout/slp_sdk_activity_has_bind_phone_0".equals(tag)) {
            return new SlpSdkActivityHasBindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_sdk_activity_has_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPSDKACTIVITYQUESTIONNAIRE: {
          if ("layout/slp_sdk_activity_questionnaire_0".equals(tag)) {
            return new SlpSdkActivityQuestionnaireBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_sdk_activity_questionnaire is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPSDKACTIVITYSLPINIT: {
          if ("layout/slp_sdk_activity_slp_init_0".equals(tag)) {
            return new SlpSdkActivitySlpInitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_sdk_activity_slp_init is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPSDKACTIVITYTEACHERSWITCHCOURSE: {
          if ("layout/slp_sdk_activity_teacher_switch_course_0".equals(tag)) {
            return new SlpSdkActivityTeacherSwitchCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_sdk_activity_teacher_switch_course is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPSDKACTIVITYTHIRDUSERBIND: {
          if ("layout/slp_sdk_activity_third_user_bind_0".equals(tag)) {
            return new SlpSdkActivityThirdUserBindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_sdk_activity_third_user_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPSDKCOMMONREPORTFRAGMENT: {
          if ("layout/slp_sdk_common_report_fragment_0".equals(tag)) {
            return new SlpSdkCommonReportFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_sdk_common_report_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPSDKMYQUESTIONITEM: {
          if ("layout/slp_sdk_my_question_item_0".equals(tag)) {
            return new SlpSdkMyQuestionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_sdk_my_question_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPSDKTEACHERSWITCHCOURSEITEM: {
          if ("layout/slp_sdk_teacher_switch_course_item_0".equals(tag)) {
            return new SlpSdkTeacherSwitchCourseItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_sdk_teacher_switch_course_item is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for layoutId; it does not mean the view was bad.
    return null;
  }

  /**
   * Handles bindings whose root is several views. Only views[0] is examined, and only to require a
   * tag on known layouts. No layout here has a multi-view case, so this method returns null on
   * every path that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // going out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view method, so an unknown layout id skips the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Even a known layout with a tagged first view ends here with null.
    return null;
  }

  /**
   * Turns a root-view tag back into its R.layout id. A null tag, or any tag not in
   * InnerLayoutIdLookup, gives 0, the value that no layout resource id takes.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The lookup result is boxed and null when the tag is absent; unboxing it directly would throw
    // a NullPointerException, hence the null check.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a bindable id, or null for an id outside 0 to 58, because
   * SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first use of InnerBrLookup here loads that nested class and runs its static block. The
    // table is built only when this method is first called, not when the outer class loads.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the ten mappers of the modules this one relies on. Their layouts and property ids
   * resolve through them, not through this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list holding new mapper instances, so a caller may change the list
    // without affecting later calls. The initial capacity of 10 matches the ten adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.common.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.datastore.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.atlas.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.binding.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.biz.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.network.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.teachher.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.view.DataBinderMapperImpl());
    result.add(new com.nd.slp.sdk.networkx.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table in its own nested class so that Java class initialization fills it
   * lazily and without extra locking on first access.
   */
  private static class InnerBrLookup {
    /**
     * Holds 59 entries, ids 0 through 58, one per bindable property name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(59);

    static {
      // Id 0, "_all", comes before the sorted property names, which run from "activity" at 1 to
      // "viewModel" at 58. The id for a given name depends on its alphabetical position, so adding
      // a name can shift the ids of the names after it.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "adapter");
      sKeys.put(3, "allCourses");
      sKeys.put(4, "allGrades");
      sKeys.put(5, "allGradesByUserStage");
      sKeys.put(6, "allSubscribeStatus");
      sKeys.put(7, "allTermExamStatus");
      sKeys.put(8, "allUnitExamStatus");
      sKeys.put(9, "answerNum");
      sKeys.put(10, "answerTotal");
      sKeys.put(11, "availableCourses");
      sKeys.put(12, "bindPhoneNum");
      sKeys.put(13, "bindSmsCode");
      sKeys.put(14, "bindingButtonEnabled");
      sKeys.put(15, "buttonString");
      sKeys.put(16, "clearBtnVisibility");
      sKeys.put(17, "courseImage");
      sKeys.put(18, "courseName");
      sKeys.put(19, "courseNameColor");
      sKeys.put(20, "createDate");
      sKeys.put(21, "emptyMessge");
      sKeys.put(22, "emptyVisibility");
      sKeys.put(23, "errorVisibility");
      sKeys.put(24, "fileName");
      sKeys.put(25, "grades4Period");
      sKeys.put(26, "handler");
      sKeys.put(27, "hintString");
      sKeys.put(28, "leftImage");
      sKeys.put(29, "leftVisibility");
      sKeys.put(30, "loadingState");
      sKeys.put(31, "loadingVisibility");
      sKeys.put(32, "maskPhoneNum");
      sKeys.put(33, "model");
      sKeys.put(34, "myQuestionItem");
      sKeys.put(35, "name");
      sKeys.put(36, "rightImage");
      sKeys.put(37, "rightImage2");
      sKeys.put(38, "rightText");
      sKeys.put(39, "rightText2");
      sKeys.put(40, "rightVisibility");
      sKeys.put(41, "rightVisibility2");
      sKeys.put(42, "search");
      sKeys.put(43, "searchText");
      sKeys.put(44, "sendSmsEnabled");
      sKeys.put(45, "showCheckBox");
      sKeys.put(46, "showInvalidTip");
      sKeys.put(47, "showTips");
      sKeys.put(48, "showTopReminder");
      sKeys.put(49, "status");
      sKeys.put(50, "supportInstantSearch");
      sKeys.put(51, "tipsMessage");
      sKeys.put(52, "title");
      sKeys.put(53, "titleBar");
      sKeys.put(54, "titleDrawableRight");
      sKeys.put(55, "titleTextIndicator");
      sKeys.put(56, "topReminder");
      sKeys.put(57, "url");
      sKeys.put(58, "viewModel");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each key must be the exact tag string that
   * getDataBinder compares for the same layout. Otherwise getLayoutId and getDataBinder will
   * disagree about a view.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      // Keys follow the pattern "layout/" + resource name + "_0"; the values are fully qualified
      // R.layout ids from this module.
      sKeys.put("layout/slp_sdk_activity_account_safe_0", com.nd.sdp.slp.sdk.R.layout.slp_sdk_activity_account_safe);
      sKeys.put("layout/slp_sdk_activity_bind_mail_0", com.nd.sdp.slp.sdk.R.layout.slp_sdk_activity_bind_mail);
      sKeys.put("layout/slp_sdk_activity_bind_unbind_phone_0", com.nd.sdp.slp.sdk.R.layout.slp_sdk_activity_bind_unbind_phone);
      sKeys.put("layout/slp_sdk_activity_close_account_0", com.nd.sdp.slp.sdk.R.layout.slp_sdk_activity_close_account);
      sKeys.put("layout/slp_sdk_activity_common_report_0", com.nd.sdp.slp.sdk.R.layout.slp_sdk_activity_common_report);
      sKeys.put("layout/slp_sdk_activity_has_bind_phone_0", com.nd.sdp.slp.sdk.R.layout.slp_sdk_activity_has_bind_phone);
      sKeys.put("layout/slp_sdk_activity_questionnaire_0", com.nd.sdp.slp.sdk.R.layout.slp_sdk_activity_questionnaire);
      sKeys.put("layout/slp_sdk_activity_slp_init_0", com.nd.sdp.slp.sdk.R.layout.slp_sdk_activity_slp_init);
      sKeys.put("layout/slp_sdk_activity_teacher_switch_course_0", com.nd.sdp.slp.sdk.R.layout.slp_sdk_activity_teacher_switch_course);
      sKeys.put("layout/slp_sdk_activity_third_user_bind_0", com.nd.sdp.slp.sdk.R.layout.slp_sdk_activity_third_user_bind);
      sKeys.put("layout/slp_sdk_common_report_fragment_0", com.nd.sdp.slp.sdk.R.layout.slp_sdk_common_report_fragment);
      sKeys.put("layout/slp_sdk_my_question_item_0", com.nd.sdp.slp.sdk.R.layout.slp_sdk_my_question_item);
      sKeys.put("layout/slp_sdk_teacher_switch_course_item_0", com.nd.sdp.slp.sdk.R.layout.slp_sdk_teacher_switch_course_item);
    }
  }
}
