/*
 * Turns the root views of this module's layouts into their binding classes and answers the reverse
 * lookups the data-binding library asks of a mapper. A layout resource id is first folded through
 * INTERNAL_LAYOUT_ID_LOOKUP into a small local number. The switch on that number then checks the
 * root view's tag against the one string expected for that layout and builds the matching binding.
 * getLayoutId goes the other way, from tag to resource id, and convertBrIdToString gives the name
 * behind a numeric binding property id. All lookup tables are static, filled once in static
 * initializers and only read afterwards.
 */
package com.nd.slp.activroom;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.activroom.databinding.SlpArActivityClassroomBindingImpl;
import com.nd.slp.activroom.databinding.SlpArActivityClassroomHisBindingImpl;
import com.nd.slp.activroom.databinding.SlpArActivityCourseDetailBindingImpl;
import com.nd.slp.activroom.databinding.SlpArFragmentActivroomBindingImpl;
import com.nd.slp.activroom.databinding.SlpArHomeItemClassroomBindingImpl;
import com.nd.slp.activroom.databinding.SlpArItemClassroomBindingImpl;
import com.nd.slp.activroom.databinding.SlpArItemClassroomHisBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local numbers run from 1 to 7 and start at 1 so that 0, which SparseIntArray.get returns
   * for a missing key, can mean "not one of these layouts".
   */
  private static final int LAYOUT_SLPARACTIVITYCLASSROOM = 1;

  private static final int LAYOUT_SLPARACTIVITYCLASSROOMHIS = 2;

  private static final int LAYOUT_SLPARACTIVITYCOURSEDETAIL = 3;

  private static final int LAYOUT_SLPARFRAGMENTACTIVROOM = 4;

  private static final int LAYOUT_SLPARHOMEITEMCLASSROOM = 5;

  private static final int LAYOUT_SLPARITEMCLASSROOM = 6;

  private static final int LAYOUT_SLPARITEMCLASSROOMHIS = 7;

  /**
   * Keys are R.layout ids and values are the local numbers above; the capacity of 7 gives one slot
   * per layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_ar_activity_classroom, LAYOUT_SLPARACTIVITYCLASSROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_ar_activity_classroom_his, LAYOUT_SLPARACTIVITYCLASSROOMHIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_ar_activity_course_detail, LAYOUT_SLPARACTIVITYCOURSEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_ar_fragment_activroom, LAYOUT_SLPARFRAGMENTACTIVROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_ar_home_item_classroom, LAYOUT_SLPARHOMEITEMCLASSROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_ar_item_classroom, LAYOUT_SLPARITEMCLASSROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_ar_item_classroom_his, LAYOUT_SLPARITEMCLASSROOMHIS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.slp_ar_item_classroom yields 6, while a layout id from any other module
    // yields the default 0, so the method skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root's tag records which layout was inflated, so a missing tag on a known layout is
      // treated as an error rather than as a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SLPARACTIVITYCLASSROOM: {
          // Each case accepts only its single tag ending in _0; a known layout whose root carries
          // any other tag throws IllegalArgumentException instead of returning null.
          if ("layout/slp_ar_activity_classroom_0".equals(tag)) {
            return new SlpArActivityClassroomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_ar_activity_classroom is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPARACTIVITYCLASSROOMHIS: {
          if ("layout/slp_ar_activity_classroom_his_0".equals(tag)) {
            return new SlpArActivityClassroomHisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_ar_activity_classroom_his is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPARACTIVITYCOURSEDETAIL: {
          if ("layout/slp_ar_activity_course_detail_0".equals(tag)) {
            return new SlpArActivityCourseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_ar_activity_course_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPARFRAGMENTACTIVROOM: {
          if ("layout/slp_ar_fragment_activroom_0".equals(tag)) {
            return new SlpArFragmentActivroomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_ar_fragment_activroom is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPARHOMEITEMCLASSROOM: {
          if ("layout/slp_ar_home_item_classroom_0".equals(tag)) {
            return new SlpArHomeItemClassroomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_ar_home_item_classroom is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPARITEMCLASSROOM: {
          if ("layout/slp_ar_item_classroom_0".equals(tag)) {
            return new SlpArItemClassroomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_ar_item_classroom is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPARITEMCLASSROOMHIS: {
          if ("layout/slp_ar_item_classroom_his_0".equals(tag)) {
            return new SlpArItemClassroomHisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_ar_item_classroom_his is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every switch
    // case either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null and empty arrays return null before any lookup, which guarantees views[0] exists below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; for a layout in the table a null tag throws, and
      // otherwise the method ends with null because no case matches.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0. Example: "layout/slp_ar_item_classroom_0" gives
    // R.layout.slp_ar_item_classroom.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 80, so callers receive null rather than
    // an exception. Example: 54 gives "model".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 8 matches the eight mappers added below; each call builds new instances
    // rather than reusing earlier ones.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.common.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.datastore.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.binding.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.biz.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.network.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.view.DataBinderMapperImpl());
    result.add(new com.nd.slp.sdk.networkx.DataBinderMapperImpl());
    return result;
  }

  /**
   * Ids 0 to 80 are dense and in order, with one name each, 81 entries in all, matching the
   * initial capacity.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(81);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "actualDuration");
      sKeys.put(3, "adapter");
      sKeys.put(4, "allCourses");
      sKeys.put(5, "allGrades");
      sKeys.put(6, "allGradesByUserStage");
      sKeys.put(7, "allSubscribeStatus");
      sKeys.put(8, "allTermExamStatus");
      sKeys.put(9, "allUnitExamStatus");
      sKeys.put(10, "applyCount");
      sKeys.put(11, "apply_state");
      sKeys.put(12, "attention");
      sKeys.put(13, "availableCourses");
      sKeys.put(14, "canGotoStudy");
      sKeys.put(15, "clearBtnVisibility");
      sKeys.put(16, "commonCodeModel");
      sKeys.put(17, "courseImageResId");
      sKeys.put(18, "courseName");
      sKeys.put(19, "courseSrcCStringId");
      sKeys.put(20, "courseSrcColorId");
      sKeys.put(21, "courseStart");
      sKeys.put(22, "coverImg");
      sKeys.put(23, "dateRange");
      sKeys.put(24, "dateRangeValue");
      sKeys.put(25, "detailModel");
      sKeys.put(26, "duration");
      sKeys.put(27, "durationParse2Minute");
      sKeys.put(28, "emptyMessge");
      sKeys.put(29, "emptyVisibility");
      sKeys.put(30, "enroll");
      sKeys.put(31, "enrollDisabled");
      sKeys.put(32, "enrollStudentCount");
      sKeys.put(33, "errorVisibility");
      sKeys.put(34, "fileName");
      sKeys.put(35, "fragment");
      sKeys.put(36, "fromHistory");
      sKeys.put(37, "fullEnroll");
      sKeys.put(38, "fullEnrollNew");
      sKeys.put(39, "grade");
      sKeys.put(40, "gradeNames");
      sKeys.put(41, "grades4Period");
      sKeys.put(42, "handler");
      sKeys.put(43, "hintString");
      sKeys.put(44, "interactionCourse");
      sKeys.put(45, "joinStudentCount");
      sKeys.put(46, "knowledgeNames");
      sKeys.put(47, "leftImage");
      sKeys.put(48, "leftVisibility");
      sKeys.put(49, "lessonState");
      sKeys.put(50, "liveApplyStatusModel");
      sKeys.put(51, "liveClassroomItemModel");
      sKeys.put(52, "loadingState");
      sKeys.put(53, "loadingVisibility");
      sKeys.put(54, "model");
      sKeys.put(55, "names");
      sKeys.put(56, "recommend");
      sKeys.put(57, "rightImage");
      sKeys.put(58, "rightImage2");
      sKeys.put(59, "rightText");
      sKeys.put(60, "rightText2");
      sKeys.put(61, "rightVisibility");
      sKeys.put(62, "rightVisibility2");
      sKeys.put(63, "search");
      sKeys.put(64, "searchText");
      sKeys.put(65, "showTeacherCancelLabel");
      sKeys.put(66, "showTips");
      sKeys.put(67, "startDateFormatted");
      sKeys.put(68, "statuses");
      sKeys.put(69, "studentRole");
      sKeys.put(70, "supportInstantSearch");
      sKeys.put(71, "synopsis");
      sKeys.put(72, "teacherRealName");
      sKeys.put(73, "teacherSchool");
      sKeys.put(74, "tipsMessage");
      sKeys.put(75, "title");
      sKeys.put(76, "titleBar");
      sKeys.put(77, "titleDrawableRight");
      sKeys.put(78, "titleTextIndicator");
      sKeys.put(79, "url");
      sKeys.put(80, "viewModel");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: every tag string accepted there maps back to its
   * layout id here, so both places must change together when a layout is added.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/slp_ar_activity_classroom_0", R.layout.slp_ar_activity_classroom);
      sKeys.put("layout/slp_ar_activity_classroom_his_0", R.layout.slp_ar_activity_classroom_his);
      sKeys.put("layout/slp_ar_activity_course_detail_0", R.layout.slp_ar_activity_course_detail);
      sKeys.put("layout/slp_ar_fragment_activroom_0", R.layout.slp_ar_fragment_activroom);
      sKeys.put("layout/slp_ar_home_item_classroom_0", R.layout.slp_ar_home_item_classroom);
      sKeys.put("layout/slp_ar_item_classroom_0", R.layout.slp_ar_item_classroom);
      sKeys.put("layout/slp_ar_item_classroom_his_0", R.layout.slp_ar_item_classroom_his);
    }
  }
}
