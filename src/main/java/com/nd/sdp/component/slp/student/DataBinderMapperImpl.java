/*
 * Resolves which data-binding class to create for each of this module's layouts, and answers the
 * reverse and side lookups that the androidx data-binding runtime asks a mapper for. A layout
 * resource id is first turned into a small internal id through INTERNAL_LAYOUT_ID_LOOKUP. A switch
 * on that id then compares the inflated root view's tag string to pick the concrete binding.
 * getLayoutId runs the other way, from tag to resource id, through InnerLayoutIdLookup, and
 * InnerBrLookup turns numeric bindable-property ids back into names. All tables are static, filled
 * once in class initializers and only read afterwards.
 */
package com.nd.sdp.component.slp.student;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids run from 1 to 18 without gaps and none may be 0, because SparseIntArray.get
   * returns 0 for an unknown key and getDataBinder treats any value above 0 as a listed layout.
   */
  private static final int LAYOUT_ACTIVITYHOMENEW = 1;

  private static final int LAYOUT_FRAGMENTFINDPROBLEM = 2;

  private static final int LAYOUT_FRAGMENTREPORTCENTERDETAIL = 3;

  private static final int LAYOUT_FRAGMENTRESOURCECENTER = 4;

  private static final int LAYOUT_SLPACTIVITYTIZHIJIANKANG = 5;

  private static final int LAYOUT_SLPFRAGMENTKNOWLEDGEMAP = 6;

  private static final int LAYOUT_SLPITEMTIZHIJIANKANG = 7;

  private static final int LAYOUT_SLPSTUACTIVITYCOMMONCOURSESTAB = 8;

  private static final int LAYOUT_SLPSTUACTIVITYMYAPPS = 9;

  private static final int LAYOUT_SLPSTUFRAGMENTCHAYOUJIANDUAN = 10;

  private static final int LAYOUT_SLPSTUFRAGMENTFINDPROBLEM = 11;

  private static final int LAYOUT_SLPSTUITEMRECOMMENDSTUDY = 12;

  private static final int LAYOUT_SLPSTUDENTACTIVITYKNOWLEDGEMAP = 13;

  private static final int LAYOUT_SLPSTUDENTACTIVITYMINE = 14;

  private static final int LAYOUT_SLPSTUDENTACTIVITYSELECTSTUDY = 15;

  private static final int LAYOUT_SLPSTUDENTITEMMINELISTING = 16;

  private static final int LAYOUT_SLPFRAGMENTFAVORITESDOUBLETEACHER = 17;

  private static final int LAYOUT_SLPSTUDENTITEMFAVORITESTEACHER = 18;

  /**
   * Capacity 18 matches the eighteen put calls below. Adding a layout needs a new constant, a put
   * here, a switch case and a tag entry in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Keys are R.layout resource ids and values are the internal ids above; if two layouts shared
    // an internal id, the switch would build the wrong binding for one of them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_new, LAYOUT_ACTIVITYHOMENEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_problem, LAYOUT_FRAGMENTFINDPROBLEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_center_detail, LAYOUT_FRAGMENTREPORTCENTERDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_resource_center, LAYOUT_FRAGMENTRESOURCECENTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_activity_ti_zhi_jian_kang, LAYOUT_SLPACTIVITYTIZHIJIANKANG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_fragment_knowledge_map, LAYOUT_SLPFRAGMENTKNOWLEDGEMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_item_tizhijiankang, LAYOUT_SLPITEMTIZHIJIANKANG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_stu_activity_common_courses_tab, LAYOUT_SLPSTUACTIVITYCOMMONCOURSESTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_stu_activity_my_apps, LAYOUT_SLPSTUACTIVITYMYAPPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_stu_fragment_cha_you_jian_duan, LAYOUT_SLPSTUFRAGMENTCHAYOUJIANDUAN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_stu_fragment_find_problem, LAYOUT_SLPSTUFRAGMENTFINDPROBLEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_stu_item_recommend_study, LAYOUT_SLPSTUITEMRECOMMENDSTUDY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_student_activity_knowledge_map, LAYOUT_SLPSTUDENTACTIVITYKNOWLEDGEMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_student_activity_mine, LAYOUT_SLPSTUDENTACTIVITYMINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_student_activity_select_study, LAYOUT_SLPSTUDENTACTIVITYSELECTSTUDY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_student_item_mine_listing, LAYOUT_SLPSTUDENTITEMMINELISTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_fragment_favorites_double_teacher, LAYOUT_SLPFRAGMENTFAVORITESDOUBLETEACHER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_student_item_favorites_teacher, LAYOUT_SLPSTUDENTITEMFAVORITESTEACHER);
  }

  /**
   * Builds the binding for a layout with a single root view. The layout id alone cannot choose the
   * class for layouts that have a sw600dp variant, so the root view's tag string decides. Layout
   * ids not listed in this module yield null rather than an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // Example: R.layout.slp_student_activity_mine gives 14, while a layout id from another module
    // is absent and gives 0, which skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be listed here, so views from unlisted
      // layouts may carry no tag without raising an error.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHOMENEW: {
          // The sw600dp tag is tested before the default one. Each string must match exactly, so a
          // tag naming any other layout throws IllegalArgumentException instead of returning null.
          if ("layout-sw600dp/activity_home_new_0".equals(tag)) {
            return new com.nd.sdp.component.slp.student.databinding.ActivityHomeNewBindingSw600dpImpl(component, view);
          }
          if ("layout/activity_home_new_0".equals(tag)) {
            return new com.nd.sdp.component.slp.student.databinding.ActivityHomeNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINDPROBLEM: {
          if ("layout/fragment_find_problem_0".equals(tag)) {
            return new com.nd.sdp.component.slp.student.databinding.FragmentFindProblemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find_problem is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTCENTERDETAIL: {
          if ("layout/fragment_report_center_detail_0".equals(tag)) {
            return new com.nd.sdp.component.slp.student.databinding.FragmentReportCenterDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report_center_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESOURCECENTER: {
          if ("layout/fragment_resource_center_0".equals(tag)) {
            return new com.nd.sdp.component.slp.student.databinding.FragmentResourceCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_resource_center is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPACTIVITYTIZHIJIANKANG: {
          if ("layout/slp_activity_ti_zhi_jian_kang_0".equals(tag)) {
            return new com.nd.sdp.component.slp.student.databinding.SlpActivityTiZhiJianKangBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_activity_ti_zhi_jian_kang is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFRAGMENTKNOWLEDGEMAP: {
          if ("layout/slp_fragment_knowledge_map_0".equals(tag)) {
            return new com.nd.sdp.component.slp.student.databinding.SlpFragmentKnowledgeMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_fragment_knowledge_map is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPITEMTIZHIJIANKANG: {
          if ("layout/slp_item_tizhijiankang_0".equals(tag)) {
            return new com.nd.sdp.component.slp.student.databinding.SlpItemTizhijiankangBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_item_tizhijiankang is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPSTUACTIVITYCOMMONCOURSESTAB: {
          if ("layout/slp_stu_activity_common_courses_tab_0".equals(tag)) {
            return new com.nd.sdp.component.slp.student.databinding.SlpStuActivityCommonCoursesTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_stu_activity_common_courses_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPSTUACTIVITYMYAPPS: {
          if ("layout/slp_stu_activity_my_apps_0".equals(tag)) {
            return new com.nd.sdp.component.slp.student.databinding.SlpStuActivityMyAppsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_stu_activity_my_apps is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPSTUFRAGMENTCHAYOUJIANDUAN: {
          if ("layout/slp_stu_fragment_cha_you_jian_duan_0".equals(tag)) {
            return new com.nd.sdp.component.slp.student.databinding.SlpStuFragmentChaYouJianDuanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_stu_fragment_cha_you_jian_duan is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPSTUFRAGMENTFINDPROBLEM: {
          if ("layout/slp_stu_fragment_find_problem_0".equals(tag)) {
            return new com.nd.sdp.component.slp.student.databinding.SlpStuFragmentFindProblemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_stu_fragment_find_problem is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPSTUITEMRECOMMENDSTUDY: {
          if ("layout/slp_stu_item_recommend_study_0".equals(tag)) {
            return new com.nd.sdp.component.slp.student.databinding.SlpStuItemRecommendStudyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_stu_item_recommend_study is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPSTUDENTACTIVITYKNOWLEDGEMAP: {
          if ("layout/slp_student_activity_knowledge_map_0".equals(tag)) {
            return new com.nd.sdp.component.slp.student.databinding.SlpStudentActivityKnowledgeMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_student_activity_knowledge_map is invalid. Received: " + tag);
        }
        // Like activity_home_new, this layout has two variants. A root tagged
        // "layout-sw600dp/slp_student_activity_mine_0" gets the Sw600dp binding and one tagged
        // "layout/slp_student_activity_mine_0" gets the default binding. Any other tag, for
        // example "layout/slp_student_item_mine_listing_0", throws.
        case  LAYOUT_SLPSTUDENTACTIVITYMINE: {
          if ("layout-sw600dp/slp_student_activity_mine_0".equals(tag)) {
            return new com.nd.sdp.component.slp.student.databinding.SlpStudentActivityMineBindingSw600dpImpl(component, view);
          }
          if ("layout/slp_student_activity_mine_0".equals(tag)) {
            return new com.nd.sdp.component.slp.student.databinding.SlpStudentActivityMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_student_activity_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPSTUDENTACTIVITYSELECTSTUDY: {
          if ("layout/slp_student_activity_select_study_0".equals(tag)) {
            return new com.nd.sdp.component.slp.student.databinding.SlpStudentActivitySelectStudyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_student_activity_select_study is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPSTUDENTITEMMINELISTING: {
          if ("layout/slp_student_item_mine_listing_0".equals(tag)) {
            return new com.nd.sdp.component.slp.student.databinding.SlpStudentItemMineListingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_student_item_mine_listing is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFRAGMENTFAVORITESDOUBLETEACHER: {
          if ("layout/slp_fragment_favorites_double_teacher_0".equals(tag)) {
            return new com.nd.sdp.component.slp.student.databinding.SlpFragmentFavoritesDoubleTeacherBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_fragment_favorites_double_teacher is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPSTUDENTITEMFAVORITESTEACHER: {
          if ("layout/slp_student_item_favorites_teacher_0".equals(tag)) {
            return new com.nd.sdp.component.slp.student.databinding.SlpStudentItemFavoritesTeacherBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_student_item_favorites_teacher is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id maps to 0, since every case in the switch either returns or
    // throws.
    return null;
  }

  /**
   * Variant for layouts whose root is several views; only the first view's tag is read. Null or
   * empty arrays return null before any lookup. The switch below has no cases, so a listed layout
   * id with a tagged first view still ends at the null return.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Indexing views[0] cannot go out of bounds here, because empty arrays already returned
      // above.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a root view's tag string back to its R.layout id and returns 0 for a null tag or one not
   * in the table. Both variant tags of a layout give the same id; for example,
   * "layout-sw600dp/activity_home_new_0" and "layout/activity_home_new_0" both give
   * R.layout.activity_home_new.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag, so the Integer is tested before unboxing;
    // unboxing null directly would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a bindable-property id, or null for any id outside 0 to 81, since
   * SparseArray.get yields null for absent keys. Example: 41 gives "model" and 0 gives "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding one fresh instance of each of the twelve other
   * mappers, starting with the androidx base adapters mapper. The initial capacity of 12 matches
   * that count.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.nd.sdp.android.cmp.slp.student.partner.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.common.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.datastore.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.atlas.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.binding.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.biz.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.network.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.view.DataBinderMapperImpl());
    result.add(new com.nd.slp.sdk.networkx.DataBinderMapperImpl());
    result.add(new com.nd.slp.student.baselibrary.DataBinderMapperImpl());
    result.add(new com.nd.slp.student.study.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names for the dense bindable-property ids 0 to 81, with convertBrIdToString as its only
   * reader. As a nested class it is initialized on first access, so the table is built only once a
   * name is requested.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 82 equals the number of put calls below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(82);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "acceptCount");
      sKeys.put(2, "acceptRate");
      sKeys.put(3, "activity");
      sKeys.put(4, "adapter");
      sKeys.put(5, "allCourses");
      sKeys.put(6, "allGrades");
      sKeys.put(7, "allGradesByUserStage");
      sKeys.put(8, "allSubscribeStatus");
      sKeys.put(9, "allTermExamStatus");
      sKeys.put(10, "allUnitExamStatus");
      sKeys.put(11, "answerCount");
      sKeys.put(12, "areaName");
      sKeys.put(13, "askCount");
      sKeys.put(14, "attachments");
      sKeys.put(15, "availableCourses");
      sKeys.put(16, "backgroundResId");
      sKeys.put(17, "className");
      sKeys.put(18, "clearBtnVisibility");
      sKeys.put(19, "clickListener");
      sKeys.put(20, "commonCodeModel");
      sKeys.put(21, "courseName");
      sKeys.put(22, "days");
      sKeys.put(23, "dotVisibility");
      sKeys.put(24, "emptyMessge");
      sKeys.put(25, "emptyVisibility");
      sKeys.put(26, "errorVisibility");
      sKeys.put(27, "fileName");
      sKeys.put(28, "grade");
      sKeys.put(29, "grades4Period");
      sKeys.put(30, "groupHeader");
      sKeys.put(31, "handler");
      sKeys.put(32, "hasSubscribeItemModel");
      sKeys.put(33, "hintString");
      sKeys.put(34, "historyItemModel");
      sKeys.put(35, "item");
      sKeys.put(36, "itemListener");
      sKeys.put(37, "leftImage");
      sKeys.put(38, "leftVisibility");
      sKeys.put(39, "loadingState");
      sKeys.put(40, "loadingVisibility");
      sKeys.put(41, "model");
      sKeys.put(42, "monthDay");
      sKeys.put(43, "name");
      sKeys.put(44, "position");
      sKeys.put(45, "professionalTitle");
      sKeys.put(46, "rangeText");
      sKeys.put(47, "reasonAreaExpand");
      sKeys.put(48, "reasonLength");
      sKeys.put(49, "rightImage");
      sKeys.put(50, "rightImage2");
      sKeys.put(51, "rightText");
      sKeys.put(52, "rightText2");
      sKeys.put(53, "rightVisibility");
      sKeys.put(54, "rightVisibility2");
      sKeys.put(55, "school");
      sKeys.put(56, "schoolName");
      sKeys.put(57, "score");
      sKeys.put(58, "search");
      sKeys.put(59, "searchText");
      sKeys.put(60, "showDeleteIcon");
      sKeys.put(61, "showTips");
      sKeys.put(62, "status");
      sKeys.put(63, "statusColor");
      sKeys.put(64, "statusName");
      sKeys.put(65, "subscribeDate");
      sKeys.put(66, "subscribeDateFormatted");
      sKeys.put(67, "subscribeReason");
      sKeys.put(68, "supportInstantSearch");
      sKeys.put(69, "teacherName");
      sKeys.put(70, "tipsMessage");
      sKeys.put(71, "title");
      sKeys.put(72, "titleBar");
      sKeys.put(73, "titleDrawableRight");
      sKeys.put(74, "titleTextIndicator");
      sKeys.put(75, "url");
      sKeys.put(76, "userHeadPhotoUrl");
      sKeys.put(77, "userName");
      sKeys.put(78, "utsBackground");
      sKeys.put(79, "utsName");
      sKeys.put(80, "viewModel");
      sKeys.put(81, "weekDay");
    }
  }

  /**
   * Holds 20 tag-to-layout entries for the 18 layouts, because activity_home_new and
   * slp_student_activity_mine each have a sw600dp tag and a default tag. These strings must stay
   * identical to the ones compared in getDataBinder, or getLayoutId and getDataBinder would
   * disagree about which tags exist.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      // Each tag has the form folder/layoutname_0. This entry and the next one point at the same
      // resource id.
      sKeys.put("layout-sw600dp/activity_home_new_0", com.nd.sdp.component.slp.student.R.layout.activity_home_new);
      sKeys.put("layout/activity_home_new_0", com.nd.sdp.component.slp.student.R.layout.activity_home_new);
      sKeys.put("layout/fragment_find_problem_0", com.nd.sdp.component.slp.student.R.layout.fragment_find_problem);
      sKeys.put("layout/fragment_report_center_detail_0", com.nd.sdp.component.slp.student.R.layout.fragment_report_center_detail);
      sKeys.put("layout/fragment_resource_center_0", com.nd.sdp.component.slp.student.R.layout.fragment_resource_center);
      sKeys.put("layout/slp_activity_ti_zhi_jian_kang_0", com.nd.sdp.component.slp.student.R.layout.slp_activity_ti_zhi_jian_kang);
      sKeys.put("layout/slp_fragment_knowledge_map_0", com.nd.sdp.component.slp.student.R.layout.slp_fragment_knowledge_map);
      sKeys.put("layout/slp_item_tizhijiankang_0", com.nd.sdp.component.slp.student.R.layout.slp_item_tizhijiankang);
      sKeys.put("layout/slp_stu_activity_common_courses_tab_0", com.nd.sdp.component.slp.student.R.layout.slp_stu_activity_common_courses_tab);
      sKeys.put("layout/slp_stu_activity_my_apps_0", com.nd.sdp.component.slp.student.R.layout.slp_stu_activity_my_apps);
      sKeys.put("layout/slp_stu_fragment_cha_you_jian_duan_0", com.nd.sdp.component.slp.student.R.layout.slp_stu_fragment_cha_you_jian_duan);
      sKeys.put("layout/slp_stu_fragment_find_problem_0", com.nd.sdp.component.slp.student.R.layout.slp_stu_fragment_find_problem);
      sKeys.put("layout/slp_stu_item_recommend_study_0", com.nd.sdp.component.slp.student.R.layout.slp_stu_item_recommend_study);
      sKeys.put("layout/slp_student_activity_knowledge_map_0", com.nd.sdp.component.slp.student.R.layout.slp_student_activity_knowledge_map);
      sKeys.put("layout-sw600dp/slp_student_activity_mine_0", com.nd.sdp.component.slp.student.R.layout.slp_student_activity_mine);
      sKeys.put("layout/slp_student_activity_mine_0", com.nd.sdp.component.slp.student.R.layout.slp_student_activity_mine);
      sKeys.put("layout/slp_student_activity_select_study_0", com.nd.sdp.component.slp.student.R.layout.slp_student_activity_select_study);
      sKeys.put("layout/slp_student_item_mine_listing_0", com.nd.sdp.component.slp.student.R.layout.slp_student_item_mine_listing);
      sKeys.put("layout/slp_fragment_favorites_double_teacher_0", com.nd.sdp.component.slp.student.R.layout.slp_fragment_favorites_double_teacher);
      sKeys.put("layout/slp_student_item_favorites_teacher_0", com.nd.sdp.component.slp.student.R.layout.slp_student_item_favorites_teacher);
    }
  }
}
