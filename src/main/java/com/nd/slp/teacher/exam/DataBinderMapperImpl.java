/*
 * Maps this package's twelve data-binding layouts to their binding classes and back. getDataBinder
 * turns an R.layout id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the
 * root view's tag string against the expected layout tag, and builds the matching binding.
 * getLayoutId runs the other way, from a tag string to an R.layout id, and convertBrIdToString
 * turns a numeric binding-variable id into its name. collectDependencies returns mapper instances
 * from other packages, which the data-binding library can consult alongside this one. All lookup
 * tables are filled in static initializers and only read afterwards.
 */
package com.nd.slp.teacher.exam;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.teacher.exam.databinding.SlpExamActivityPublishPaperSelectStuBindingImpl;
import com.nd.slp.teacher.exam.databinding.SlpExamPublishPaperSelectClassItemBindingImpl;
import com.nd.slp.teacher.exam.databinding.SlpExamPublishPaperSelectStuItemBindingImpl;
import com.nd.slp.teacher.exam.databinding.SlpExamTeaCommonPaperBankItemBindingImpl;
import com.nd.slp.teacher.exam.databinding.SlpExamTeaCommonPaperBankItemBindingSw600dpImpl;
import com.nd.slp.teacher.exam.databinding.SlpExamTeaCommonPaperBankListBindingImpl;
import com.nd.slp.teacher.exam.databinding.SlpFragmentWrongCenterKnowledgeBindingImpl;
import com.nd.slp.teacher.exam.databinding.SlpTeActivityMarkCommentBindingImpl;
import com.nd.slp.teacher.exam.databinding.SlpTeActivityPaperWrapperBindingImpl;
import com.nd.slp.teacher.exam.databinding.SlpTeFragmentFavoritesExamAnswerBindingImpl;
import com.nd.slp.teacher.exam.databinding.SlpTeItemFavoritesExamAnswerBindingImpl;
import com.nd.slp.teacher.exam.databinding.SlpTeItemHistoryPlayTimeBindingImpl;
import com.nd.slp.teacher.exam.databinding.SlpTeItemHistoryResInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so any number of instances behave the same; all data lives in static
 * tables shared by every instance.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout constants run from 1 to 12 with no gaps; none may be 0, because a SparseIntArray
   * lookup miss returns 0 and getDataBinder treats any value above 0 as a known layout.
   */
  private static final int LAYOUT_SLPEXAMACTIVITYPUBLISHPAPERSELECTSTU = 1;

  private static final int LAYOUT_SLPEXAMPUBLISHPAPERSELECTCLASSITEM = 2;

  private static final int LAYOUT_SLPEXAMPUBLISHPAPERSELECTSTUITEM = 3;

  private static final int LAYOUT_SLPEXAMTEACOMMONPAPERBANKITEM = 4;

  private static final int LAYOUT_SLPEXAMTEACOMMONPAPERBANKLIST = 5;

  private static final int LAYOUT_SLPFRAGMENTWRONGCENTERKNOWLEDGE = 6;

  private static final int LAYOUT_SLPTEACTIVITYMARKCOMMENT = 7;

  private static final int LAYOUT_SLPTEACTIVITYPAPERWRAPPER = 8;

  private static final int LAYOUT_SLPTEFRAGMENTFAVORITESEXAMANSWER = 9;

  private static final int LAYOUT_SLPTEITEMFAVORITESEXAMANSWER = 10;

  private static final int LAYOUT_SLPTEITEMHISTORYPLAYTIME = 11;

  private static final int LAYOUT_SLPTEITEMHISTORYRESINFO = 12;

  /**
   * Keys are R.layout ids from this package, values are the local constants above; the initial
   * capacity of 12 equals the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    // Each R.layout id is put exactly once, so the order of these puts does not change any lookup;
    // adding a layout needs a new constant, a put here, a switch case and a tag entry in
    // InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_exam_activity_publish_paper_select_stu, LAYOUT_SLPEXAMACTIVITYPUBLISHPAPERSELECTSTU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_exam_publish_paper_select_class_item, LAYOUT_SLPEXAMPUBLISHPAPERSELECTCLASSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_exam_publish_paper_select_stu_item, LAYOUT_SLPEXAMPUBLISHPAPERSELECTSTUITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_exam_tea_common_paper_bank_item, LAYOUT_SLPEXAMTEACOMMONPAPERBANKITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_exam_tea_common_paper_bank_list, LAYOUT_SLPEXAMTEACOMMONPAPERBANKLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_fragment_wrong_center_knowledge, LAYOUT_SLPFRAGMENTWRONGCENTERKNOWLEDGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_te_activity_mark_comment, LAYOUT_SLPTEACTIVITYMARKCOMMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_te_activity_paper_wrapper, LAYOUT_SLPTEACTIVITYPAPERWRAPPER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_te_fragment_favorites_exam_answer, LAYOUT_SLPTEFRAGMENTFAVORITESEXAMANSWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_te_item_favorites_exam_answer, LAYOUT_SLPTEITEMFAVORITESEXAMANSWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_te_item_history_play_time, LAYOUT_SLPTEITEMHISTORYPLAYTIME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_te_item_history_res_info, LAYOUT_SLPTEITEMHISTORYRESINFO);
  }

  /**
   * Returns a new binding for a single root view, or null when layoutId is not one of this
   * package's layouts; throws when the layout is known but the view has no tag or a tag that
   * matches none of its variants.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table comes back as 0, so the whole block is skipped and the
    // method falls through to return null; for example slp_te_item_history_res_info yields 12 and
    // reaches the last case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this package, so views from
      // other packages are never required to carry a tag here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every constant from 1 to 12 has a case, and each case either returns or throws, so a known
      // layout never reaches the final return null.
      switch(localizedLayoutId) {
        case  LAYOUT_SLPEXAMACTIVITYPUBLISHPAPERSELECTSTU: {
          if ("layout/slp_exam_activity_publish_paper_select_stu_0".equals(tag)) {
            return new SlpExamActivityPublishPaperSelectStuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_exam_activity_publish_paper_select_stu is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPEXAMPUBLISHPAPERSELECTCLASSITEM: {
          if ("layout/slp_exam_publish_paper_select_class_item_0".equals(tag)) {
            return new SlpExamPublishPaperSelectClassItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_exam_publish_paper_select_class_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPEXAMPUBLISHPAPERSELECTSTUITEM: {
          if ("layout/slp_exam_publish_paper_select_stu_item_0".equals(tag)) {
            return new SlpExamPublishPaperSelectStuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_exam_publish_paper_select_stu_item is invalid. Received: " + tag);
        }
        // This layout has two resource variants, so the tag decides which binding class is built:
        // the default folder tag gives SlpExamTeaCommonPaperBankItemBindingImpl, the sw600dp tag
        // gives the Sw600dp binding.
        case  LAYOUT_SLPEXAMTEACOMMONPAPERBANKITEM: {
          if ("layout/slp_exam_tea_common_paper_bank_item_0".equals(tag)) {
            return new SlpExamTeaCommonPaperBankItemBindingImpl(component, view);
          }
          // Checked only after the default tag has failed to match; a tag matching neither variant
          // falls through to the IllegalArgumentException below.
          if ("layout-sw600dp/slp_exam_tea_common_paper_bank_item_0".equals(tag)) {
            return new SlpExamTeaCommonPaperBankItemBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_exam_tea_common_paper_bank_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPEXAMTEACOMMONPAPERBANKLIST: {
          if ("layout/slp_exam_tea_common_paper_bank_list_0".equals(tag)) {
            return new SlpExamTeaCommonPaperBankListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_exam_tea_common_paper_bank_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFRAGMENTWRONGCENTERKNOWLEDGE: {
          if ("layout/slp_fragment_wrong_center_knowledge_0".equals(tag)) {
            return new SlpFragmentWrongCenterKnowledgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_fragment_wrong_center_knowledge is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPTEACTIVITYMARKCOMMENT: {
          if ("layout/slp_te_activity_mark_comment_0".equals(tag)) {
            return new SlpTeActivityMarkCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_te_activity_mark_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPTEACTIVITYPAPERWRAPPER: {
          if ("layout/slp_te_activity_paper_wrapper_0".equals(tag)) {
            return new SlpTeActivityPaperWrapperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_te_activity_paper_wrapper is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPTEFRAGMENTFAVORITESEXAMANSWER: {
          if ("layout/slp_te_fragment_favorites_exam_answer_0".equals(tag)) {
            return new SlpTeFragmentFavoritesExamAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_te_fragment_favorites_exam_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPTEITEMFAVORITESEXAMANSWER: {
          if ("layout/slp_te_item_favorites_exam_answer_0".equals(tag)) {
            return new SlpTeItemFavoritesExamAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_te_item_favorites_exam_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPTEITEMHISTORYPLAYTIME: {
          if ("layout/slp_te_item_history_play_time_0".equals(tag)) {
            return new SlpTeItemHistoryPlayTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_te_item_history_play_time is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPTEITEMHISTORYRESINFO: {
          if ("layout/slp_te_item_history_res_info_0".equals(tag)) {
            return new SlpTeItemHistoryResInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_te_item_history_res_info is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, meaning the layout id belongs to some other
    // package.
    return null;
  }

  /**
   * Variant for layouts whose root is a set of views rather than a single view; only the first
   * view's tag is examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a layout known to this package, an untagged first view throws just as in the single-view
    // method; in every other case this method returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns 0 both for a null tag and for any tag not listed in InnerLayoutIdLookup, so callers
   * treat 0 as not found.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Both "layout/slp_exam_tea_common_paper_bank_item_0" and
    // "layout-sw600dp/slp_exam_tea_common_paper_bank_item_0" return the same R.layout id, since
    // two tags share one layout resource.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing the Integer happens only after the null check, so an unknown tag yields 0 instead
    // of a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name for a binding-variable id; ids outside 0 to 76 are not in the table, and
   * SparseArray.get then returns null, which is passed straight to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list of new mapper instances on each call, one for each dependent package
   * listed, with the androidx base-adapters mapper first.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.common.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.datastore.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.atlas.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.binding.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.biz.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.network.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.teachher.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.view.DataBinderMapperImpl());
    result.add(new com.nd.slp.exam.base.DataBinderMapperImpl());
    result.add(new com.nd.slp.sdk.networkx.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so its table is built by Java class initialization only when sKeys is
   * first touched, that is on the first call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * 77 entries with keys 0 through 76 and no gaps; the capacity equals the entry count, and
     * names are in alphabetical order after the first.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(77);

    static {
      // Id 0 maps to "_all", listed ahead of the alphabetical run of variable names that begins at
      // id 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "adapter");
      sKeys.put(3, "allCourses");
      sKeys.put(4, "allGrades");
      sKeys.put(5, "allGradesByUserStage");
      sKeys.put(6, "allSubscribeStatus");
      sKeys.put(7, "allTermExamStatus");
      sKeys.put(8, "allUnitExamStatus");
      sKeys.put(9, "availableCourses");
      sKeys.put(10, "className");
      sKeys.put(11, "clearBtnVisibility");
      sKeys.put(12, "cover");
      sKeys.put(13, "createBy");
      sKeys.put(14, "createDate");
      sKeys.put(15, "creatorId");
      sKeys.put(16, "creatorName");
      sKeys.put(17, "display");
      sKeys.put(18, "emptyMessge");
      sKeys.put(19, "emptyVisibility");
      sKeys.put(20, "errorVisibility");
      sKeys.put(21, "examEndTime");
      sKeys.put(22, "examStartTime");
      sKeys.put(23, "excellent");
      sKeys.put(24, "fileName");
      sKeys.put(25, "fragment");
      sKeys.put(26, "grades4Period");
      sKeys.put(27, "handler");
      sKeys.put(28, "hasSelect");
      sKeys.put(29, "hintString");
      sKeys.put(30, "itemListener");
      sKeys.put(31, "leftImage");
      sKeys.put(32, "leftVisibility");
      sKeys.put(33, "loadingState");
      sKeys.put(34, "loadingVisibility");
      sKeys.put(35, "master");
      sKeys.put(36, "model");
      sKeys.put(37, "personalPaperBank");
      sKeys.put(38, "photoUrl");
      sKeys.put(39, "playDate");
      sKeys.put(40, "playProgress");
      sKeys.put(41, "quizType");
      sKeys.put(42, "recommend");
      sKeys.put(43, "rightImage");
      sKeys.put(44, "rightImage2");
      sKeys.put(45, "rightText");
      sKeys.put(46, "rightText2");
      sKeys.put(47, "rightVisibility");
      sKeys.put(48, "rightVisibility2");
      sKeys.put(49, "search");
      sKeys.put(50, "searchText");
      sKeys.put(51, "selectAll");
      sKeys.put(52, "selectClass");
      sKeys.put(53, "selected");
      sKeys.put(54, "selectedCount");
      sKeys.put(55, "selectedCountText");
      sKeys.put(56, "selectedCourseName");
      sKeys.put(57, "showCoursesLayout");
      sKeys.put(58, "showDelete");
      sKeys.put(59, "showDeleteLayout");
      sKeys.put(60, "showTips");
      sKeys.put(61, "statusColor");
      sKeys.put(62, "studentName");
      sKeys.put(63, "students");
      sKeys.put(64, "supportInstantSearch");
      sKeys.put(65, "tipsMessage");
      sKeys.put(66, "title");
      sKeys.put(67, "titleBar");
      sKeys.put(68, "titleDrawableRight");
      sKeys.put(69, "titleTextIndicator");
      sKeys.put(70, "totalText");
      sKeys.put(71, "url");
      sKeys.put(72, "userAvatar");
      sKeys.put(73, "utsBackground");
      sKeys.put(74, "valid");
      sKeys.put(75, "viewModel");
      sKeys.put(76, "weightedPoint");
    }
  }

  /**
   * Nested holder class, initialized only on the first call to getLayoutId; it holds 13 tags for
   * the 12 layouts because one layout has two folder variants.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Tags follow the form folder, slash, layout name, then "_0", matching the strings that
     * getDataBinder compares against the root view's tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/slp_exam_activity_publish_paper_select_stu_0", com.nd.slp.teacher.exam.R.layout.slp_exam_activity_publish_paper_select_stu);
      sKeys.put("layout/slp_exam_publish_paper_select_class_item_0", com.nd.slp.teacher.exam.R.layout.slp_exam_publish_paper_select_class_item);
      sKeys.put("layout/slp_exam_publish_paper_select_stu_item_0", com.nd.slp.teacher.exam.R.layout.slp_exam_publish_paper_select_stu_item);
      sKeys.put("layout/slp_exam_tea_common_paper_bank_item_0", com.nd.slp.teacher.exam.R.layout.slp_exam_tea_common_paper_bank_item);
      // Maps to the same R.layout id as the entry above it, so either folder variant resolves to
      // one layout id and getDataBinder then tells them apart by the tag.
      sKeys.put("layout-sw600dp/slp_exam_tea_common_paper_bank_item_0", com.nd.slp.teacher.exam.R.layout.slp_exam_tea_common_paper_bank_item);
      sKeys.put("layout/slp_exam_tea_common_paper_bank_list_0", com.nd.slp.teacher.exam.R.layout.slp_exam_tea_common_paper_bank_list);
      sKeys.put("layout/slp_fragment_wrong_center_knowledge_0", com.nd.slp.teacher.exam.R.layout.slp_fragment_wrong_center_knowledge);
      sKeys.put("layout/slp_te_activity_mark_comment_0", com.nd.slp.teacher.exam.R.layout.slp_te_activity_mark_comment);
      sKeys.put("layout/slp_te_activity_paper_wrapper_0", com.nd.slp.teacher.exam.R.layout.slp_te_activity_paper_wrapper);
      sKeys.put("layout/slp_te_fragment_favorites_exam_answer_0", com.nd.slp.teacher.exam.R.layout.slp_te_fragment_favorites_exam_answer);
      sKeys.put("layout/slp_te_item_favorites_exam_answer_0", com.nd.slp.teacher.exam.R.layout.slp_te_item_favorites_exam_answer);
      sKeys.put("layout/slp_te_item_history_play_time_0", com.nd.slp.teacher.exam.R.layout.slp_te_item_history_play_time);
      sKeys.put("layout/slp_te_item_history_res_info_0", com.nd.slp.teacher.exam.R.layout.slp_te_item_history_res_info);
    }
  }
}
