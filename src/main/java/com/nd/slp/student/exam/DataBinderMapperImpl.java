/*
 * Maps views inflated from this exam module's layouts to their concrete ViewDataBinding classes
 * for the AndroidX data binding runtime. A layout resource id is first turned into a small local
 * id through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag string then picks the exact binding
 * class, so a layout with a screen-size variant can yield different classes for the same resource
 * id. Two holder classes, each built on first use, serve the reverse directions: tag string to
 * layout id, and binding-variable id to property name. collectDependencies lists the mappers of
 * the libraries this module builds on, so layouts from those libraries are resolved by their own
 * mappers. Every table is static, filled once in a static initializer and only read afterwards in
 * the shown code.
 */
package com.nd.slp.student.exam;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.student.exam.databinding.SlpActivityBindingEmptyBindingImpl;
import com.nd.slp.student.exam.databinding.SlpActivityExamCenterBindingImpl;
import com.nd.slp.student.exam.databinding.SlpActivityExamPrepareBindingImpl;
import com.nd.slp.student.exam.databinding.SlpActivityExamQuizBindingImpl;
import com.nd.slp.student.exam.databinding.SlpActivityExamRecommendUnitTestBindingImpl;
import com.nd.slp.student.exam.databinding.SlpActivityExamReviewBindingImpl;
import com.nd.slp.student.exam.databinding.SlpExamActivityPaperBlankBindingImpl;
import com.nd.slp.student.exam.databinding.SlpExamFragmentTermEvaluationBindingImpl;
import com.nd.slp.student.exam.databinding.SlpExamFragmentWrongCenterBindingImpl;
import com.nd.slp.student.exam.databinding.SlpExamPaperBankItemBindingImpl;
import com.nd.slp.student.exam.databinding.SlpExamPrepareItemBindingImpl;
import com.nd.slp.student.exam.databinding.SlpExamTermEvaluationItemBindingImpl;
import com.nd.slp.student.exam.databinding.SlpExamWrongCenterFilterItemBindingImpl;
import com.nd.slp.student.exam.databinding.SlpExamWrongItemBindingImpl;
import com.nd.slp.student.exam.databinding.SlpFragmentGeneralReportListBindingImpl;
import com.nd.slp.student.exam.databinding.SlpFragmentQuizBindingImpl;
import com.nd.slp.student.exam.databinding.SlpFragmentTermExamListBindingImpl;
import com.nd.slp.student.exam.databinding.SlpFragmentTermWapperBindingImpl;
import com.nd.slp.student.exam.databinding.SlpFragmentWeeklyReportListBindingImpl;
import com.nd.slp.student.exam.databinding.SlpFragmentWrongCenterDetailBindingImpl;
import com.nd.slp.student.exam.databinding.SlpGeneralReportItemBindingImpl;
import com.nd.slp.student.exam.databinding.SlpLayoutAnalyseQuizBarBindingImpl;
import com.nd.slp.student.exam.databinding.SlpLayoutResponseQuizBarBindingImpl;
import com.nd.slp.student.exam.databinding.SlpLayoutReviewResponseQuizBarBindingImpl;
import com.nd.slp.student.exam.databinding.SlpLayoutSubQuizBindingImpl;
import com.nd.slp.student.exam.databinding.SlpPopuwinWrongCenterFilterBindingImpl;
import com.nd.slp.student.exam.databinding.SlpPreviewPaperPartItemBindingImpl;
import com.nd.slp.student.exam.databinding.SlpTermExamItemBindingImpl;
import com.nd.slp.student.exam.databinding.SlpTermExamItemBindingSw600dpImpl;
import com.nd.slp.student.exam.databinding.SlpUnitExamItemBindingImpl;
import com.nd.slp.student.exam.databinding.SlpWeeklyReportItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields; every method reads the static tables below, so any instance of this
 * class answers exactly like any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run densely from 1 to 30 in alphabetical order of layout name. 0 is left unused
   * because SparseIntArray.get returns 0 for a missing key, and getDataBinder treats 0 as a layout
   * outside this module. Adding a layout needs a new constant here, an entry in
   * INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_SLPACTIVITYBINDINGEMPTY = 1;
  private static final int LAYOUT_SLPACTIVITYEXAMCENTER = 2;
  private static final int LAYOUT_SLPACTIVITYEXAMPREPARE = 3;
  private static final int LAYOUT_SLPACTIVITYEXAMQUIZ = 4;
  private static final int LAYOUT_SLPACTIVITYEXAMRECOMMENDUNITTEST = 5;
  private static final int LAYOUT_SLPACTIVITYEXAMREVIEW = 6;
  private static final int LAYOUT_SLPEXAMACTIVITYPAPERBLANK = 7;
  private static final int LAYOUT_SLPEXAMFRAGMENTTERMEVALUATION = 8;
  private static final int LAYOUT_SLPEXAMFRAGMENTWRONGCENTER = 9;
  private static final int LAYOUT_SLPEXAMPAPERBANKITEM = 10;
  private static final int LAYOUT_SLPEXAMPREPAREITEM = 11;
  private static final int LAYOUT_SLPEXAMTERMEVALUATIONITEM = 12;
  private static final int LAYOUT_SLPEXAMWRONGCENTERFILTERITEM = 13;
  private static final int LAYOUT_SLPEXAMWRONGITEM = 14;
  private static final int LAYOUT_SLPFRAGMENTGENERALREPORTLIST = 15;
  private static final int LAYOUT_SLPFRAGMENTQUIZ = 16;
  private static final int LAYOUT_SLPFRAGMENTTERMEXAMLIST = 17;
  private static final int LAYOUT_SLPFRAGMENTTERMWAPPER = 18;
  private static final int LAYOUT_SLPFRAGMENTWEEKLYREPORTLIST = 19;
  private static final int LAYOUT_SLPFRAGMENTWRONGCENTERDETAIL = 20;
  private static final int LAYOUT_SLPGENERALREPORTITEM = 21;
  private static final int LAYOUT_SLPLAYOUTANALYSEQUIZBAR = 22;
  private static final int LAYOUT_SLPLAYOUTRESPONSEQUIZBAR = 23;
  private static final int LAYOUT_SLPLAYOUTREVIEWRESPONSEQUIZBAR = 24;
  private static final int LAYOUT_SLPLAYOUTSUBQUIZ = 25;
  private static final int LAYOUT_SLPPOPUWINWRONGCENTERFILTER = 26;
  private static final int LAYOUT_SLPPREVIEWPAPERPARTITEM = 27;
  private static final int LAYOUT_SLPTERMEXAMITEM = 28;
  private static final int LAYOUT_SLPUNITEXAMITEM = 29;
  private static final int LAYOUT_SLPWEEKLYREPORTITEM = 30;
  /**
   * Keyed by R.layout resource ids, which are large integers assigned by the Android build, and
   * valued by the compact local ids above, so the switch in getDataBinder branches on small
   * constants. Sized for the 30 layouts, with one key per layout even when the layout has a
   * screen-size variant, because all variants share one resource id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);
  static {
    // Runs once when the class is loaded. The order of puts doesn't matter, since SparseIntArray
    // keeps its keys sorted. Each resource id must appear only once, because a second put for the
    // same key would overwrite the first local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_activity_binding_empty, LAYOUT_SLPACTIVITYBINDINGEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_activity_exam_center, LAYOUT_SLPACTIVITYEXAMCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_activity_exam_prepare, LAYOUT_SLPACTIVITYEXAMPREPARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_activity_exam_quiz, LAYOUT_SLPACTIVITYEXAMQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_activity_exam_recommend_unit_test, LAYOUT_SLPACTIVITYEXAMRECOMMENDUNITTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_activity_exam_review, LAYOUT_SLPACTIVITYEXAMREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_exam_activity_paper_blank, LAYOUT_SLPEXAMACTIVITYPAPERBLANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_exam_fragment_term_evaluation, LAYOUT_SLPEXAMFRAGMENTTERMEVALUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_exam_fragment_wrong_center, LAYOUT_SLPEXAMFRAGMENTWRONGCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_exam_paper_bank_item, LAYOUT_SLPEXAMPAPERBANKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_exam_prepare_item, LAYOUT_SLPEXAMPREPAREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_exam_term_evaluation_item, LAYOUT_SLPEXAMTERMEVALUATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_exam_wrong_center_filter_item, LAYOUT_SLPEXAMWRONGCENTERFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_exam_wrong_item, LAYOUT_SLPEXAMWRONGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_fragment_general_report_list, LAYOUT_SLPFRAGMENTGENERALREPORTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_fragment_quiz, LAYOUT_SLPFRAGMENTQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_fragment_term_exam_list, LAYOUT_SLPFRAGMENTTERMEXAMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_fragment_term_wapper, LAYOUT_SLPFRAGMENTTERMWAPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_fragment_weekly_report_list, LAYOUT_SLPFRAGMENTWEEKLYREPORTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_fragment_wrong_center_detail, LAYOUT_SLPFRAGMENTWRONGCENTERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_general_report_item, LAYOUT_SLPGENERALREPORTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_layout_analyse_quiz_bar, LAYOUT_SLPLAYOUTANALYSEQUIZBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_layout_response_quiz_bar, LAYOUT_SLPLAYOUTRESPONSEQUIZBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_layout_review_response_quiz_bar, LAYOUT_SLPLAYOUTREVIEWRESPONSEQUIZBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_layout_sub_quiz, LAYOUT_SLPLAYOUTSUBQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_popuwin_wrong_center_filter, LAYOUT_SLPPOPUWINWRONGCENTERFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_preview_paper_part_item, LAYOUT_SLPPREVIEWPAPERPARTITEM);
    // slp_term_exam_item has both a default and an sw600dp variant, yet both share this single
    // resource id and local id. Only the tag read in getDataBinder tells them apart.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_term_exam_item, LAYOUT_SLPTERMEXAMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_unit_exam_item, LAYOUT_SLPUNITEXAMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_weekly_report_item, LAYOUT_SLPWEEKLYREPORTITEM);
  }

  /**
   * Creates the binding for a single-root view in three steps: resource id to local id, local id
   * to switch case, then tag to concrete class. A known layout with a missing or mismatched tag
   * throws instead of returning null, so only layouts this mapper doesn't list reach the final
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id comes back as 0 from the SparseIntArray, skips the whole block and
    // ends at the null return below. Example: R.layout.slp_fragment_quiz maps to 16, which selects
    // the LAYOUT_SLPFRAGMENTQUIZ case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root view names the layout folder and file, such as
      // "layout/slp_fragment_quiz_0". Without it the variant can't be chosen, so a known layout
      // with an untagged root fails with a RuntimeException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Every case follows the same pattern: the tag must equal the exact string for that
        // layout, otherwise an IllegalArgumentException reports the tag received. Calling equals
        // on the string literal means a tag that isn't a String simply fails the match and reaches
        // the throw, instead of causing a ClassCastException.
        case  LAYOUT_SLPACTIVITYBINDINGEMPTY: {
          if ("layout/slp_activity_binding_empty_0".equals(tag)) {
            return new SlpActivityBindingEmptyBindingImpl(component, view);
          }
          // Example: a view tagged "layout/slp_exam_prepare_item_0" passed with
          // R.layout.slp_activity_binding_empty ends here, because the resource id and the tag
          // name different layouts.
          throw new IllegalArgumentException("The tag for slp_activity_binding_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPACTIVITYEXAMCENTER: {
          if ("layout/slp_activity_exam_center_0".equals(tag)) {
            return new SlpActivityExamCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_activity_exam_center is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPACTIVITYEXAMPREPARE: {
          if ("layout/slp_activity_exam_prepare_0".equals(tag)) {
            return new SlpActivityExamPrepareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_activity_exam_prepare is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPACTIVITYEXAMQUIZ: {
          if ("layout/slp_activity_exam_quiz_0".equals(tag)) {
            return new SlpActivityExamQuizBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_activity_exam_quiz is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPACTIVITYEXAMRECOMMENDUNITTEST: {
          if ("layout/slp_activity_exam_recommend_unit_test_0".equals(tag)) {
            return new SlpActivityExamRecommendUnitTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_activity_exam_recommend_unit_test is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPACTIVITYEXAMREVIEW: {
          if ("layout/slp_activity_exam_review_0".equals(tag)) {
            return new SlpActivityExamReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_activity_exam_review is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPEXAMACTIVITYPAPERBLANK: {
          if ("layout/slp_exam_activity_paper_blank_0".equals(tag)) {
            return new SlpExamActivityPaperBlankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_exam_activity_paper_blank is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPEXAMFRAGMENTTERMEVALUATION: {
          if ("layout/slp_exam_fragment_term_evaluation_0".equals(tag)) {
            return new SlpExamFragmentTermEvaluationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_exam_fragment_term_evaluation is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPEXAMFRAGMENTWRONGCENTER: {
          if ("layout/slp_exam_fragment_wrong_center_0".equals(tag)) {
            return new SlpExamFragmentWrongCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_exam_fragment_wrong_center is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPEXAMPAPERBANKITEM: {
          if ("layout/slp_exam_paper_bank_item_0".equals(tag)) {
            return new SlpExamPaperBankItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_exam_paper_bank_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPEXAMPREPAREITEM: {
          if ("layout/slp_exam_prepare_item_0".equals(tag)) {
            return new SlpExamPrepareItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_exam_prepare_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPEXAMTERMEVALUATIONITEM: {
          if ("layout/slp_exam_term_evaluation_item_0".equals(tag)) {
            return new SlpExamTermEvaluationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_exam_term_evaluation_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPEXAMWRONGCENTERFILTERITEM: {
          if ("layout/slp_exam_wrong_center_filter_item_0".equals(tag)) {
            return new SlpExamWrongCenterFilterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_exam_wrong_center_filter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPEXAMWRONGITEM: {
          if ("layout/slp_exam_wrong_item_0".equals(tag)) {
            return new SlpExamWrongItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_exam_wrong_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFRAGMENTGENERALREPORTLIST: {
          if ("layout/slp_fragment_general_report_list_0".equals(tag)) {
            return new SlpFragmentGeneralReportListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_fragment_general_report_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFRAGMENTQUIZ: {
          if ("layout/slp_fragment_quiz_0".equals(tag)) {
            return new SlpFragmentQuizBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_fragment_quiz is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFRAGMENTTERMEXAMLIST: {
          if ("layout/slp_fragment_term_exam_list_0".equals(tag)) {
            return new SlpFragmentTermExamListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_fragment_term_exam_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFRAGMENTTERMWAPPER: {
          if ("layout/slp_fragment_term_wapper_0".equals(tag)) {
            return new SlpFragmentTermWapperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_fragment_term_wapper is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFRAGMENTWEEKLYREPORTLIST: {
          if ("layout/slp_fragment_weekly_report_list_0".equals(tag)) {
            return new SlpFragmentWeeklyReportListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_fragment_weekly_report_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFRAGMENTWRONGCENTERDETAIL: {
          if ("layout/slp_fragment_wrong_center_detail_0".equals(tag)) {
            return new SlpFragmentWrongCenterDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_fragment_wrong_center_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPGENERALREPORTITEM: {
          if ("layout/slp_general_report_item_0".equals(tag)) {
            return new SlpGeneralReportItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_general_report_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPLAYOUTANALYSEQUIZBAR: {
          if ("layout/slp_layout_analyse_quiz_bar_0".equals(tag)) {
            return new SlpLayoutAnalyseQuizBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_layout_analyse_quiz_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPLAYOUTRESPONSEQUIZBAR: {
          if ("layout/slp_layout_response_quiz_bar_0".equals(tag)) {
            return new SlpLayoutResponseQuizBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_layout_response_quiz_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPLAYOUTREVIEWRESPONSEQUIZBAR: {
          if ("layout/slp_layout_review_response_quiz_bar_0".equals(tag)) {
            return new SlpLayoutReviewResponseQuizBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_layout_review_response_quiz_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPLAYOUTSUBQUIZ: {
          if ("layout/slp_layout_sub_quiz_0".equals(tag)) {
            return new SlpLayoutSubQuizBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_layout_sub_quiz is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPPOPUWINWRONGCENTERFILTER: {
          if ("layout/slp_popuwin_wrong_center_filter_0".equals(tag)) {
            return new SlpPopuwinWrongCenterFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_popuwin_wrong_center_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPPREVIEWPAPERPARTITEM: {
          if ("layout/slp_preview_paper_part_item_0".equals(tag)) {
            return new SlpPreviewPaperPartItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_preview_paper_part_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPTERMEXAMITEM: {
          // A view from the sw600dp folder gets SlpTermExamItemBindingSw600dpImpl, and a view from
          // the default folder gets SlpTermExamItemBindingImpl. Both arrive with the same
          // layoutId, so this case is the only place where the variant changes the class returned.
          // The two tags are distinct strings, so the order of these checks does not change the
          // outcome.
          if ("layout-sw600dp/slp_term_exam_item_0".equals(tag)) {
            return new SlpTermExamItemBindingSw600dpImpl(component, view);
          }
          if ("layout/slp_term_exam_item_0".equals(tag)) {
            return new SlpTermExamItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_term_exam_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPUNITEXAMITEM: {
          if ("layout/slp_unit_exam_item_0".equals(tag)) {
            return new SlpUnitExamItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_unit_exam_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPWEEKLYREPORTITEM: {
          if ("layout/slp_weekly_report_item_0".equals(tag)) {
            return new SlpWeeklyReportItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_weekly_report_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not one of the 30 layouts listed here, because each matched
    // case either returns a binding or throws. A null result therefore tells the caller that this
    // mapper doesn't own the layout.
    return null;
  }

  /**
   * Variant for a layout inflated into several root views. It has the same outward contract as the
   * single-view method: null for empty input or an unknown layout, and a RuntimeException when the
   * first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before the lookup so that views[0] below can't go out of bounds. A null or empty
    // array yields null even for a layout this mapper knows.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for any of the 30 layouts with a tagged first view, control falls
      // out of the switch to the null return below. In this mapper, bindings are produced only
      // through the single-view method.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a tag string back into an R.layout id. It
   * returns 0 for a null or unknown tag, which matches the 0 used elsewhere in this class to mean
   * "not found".
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A missing key gives null from the HashMap. The conditional returns the literal 0 in that
    // case, so the null Integer is never unboxed. Example: "layout-sw600dp/slp_term_exam_item_0"
    // and "layout/slp_term_exam_item_0" both give R.layout.slp_term_exam_item.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its property name through InnerBrLookup. Ids 0 to 131 are known;
   * any other id yields null, since SparseArray.get returns null for a missing key. Example: 60
   * gives "model" and 129 gives "viewModel". The first call also triggers the building of that
   * holder's table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call, holding 12 mappers for the libraries this module depends on.
   * Their layouts and variable ids are resolved by their own tables rather than being repeated
   * here. The list isn't kept by this class, so a caller may hold or change it without affecting
   * later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    // The first entry is the base adapters mapper from the AndroidX data binding library. The rest
    // come from other application modules, and every call creates new instances of all of them.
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
    result.add(new com.nd.slp.teacher.exam.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class. Its table is built only when sKeys is first accessed, which happens in
   * convertBrIdToString, so loading the outer class doesn't build the 132 string entries.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 132 matches the contiguous ids 0 through 131 put below, so the table never
     * grows past its initial size.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(132);

    static {
      // In AndroidX data binding, id 0 (BR._all) stands for a change to every property of an
      // observable. Here it is stored like any other entry, so convertBrIdToString(0) returns
      // "_all" rather than null.
      sKeys.put(0, "_all");
      sKeys.put(1, "abilityLevelIcon");
      sKeys.put(2, "activity");
      sKeys.put(3, "adapter");
      sKeys.put(4, "allCourses");
      sKeys.put(5, "allGrades");
      sKeys.put(6, "allGradesByUserStage");
      sKeys.put(7, "allSubscribeStatus");
      sKeys.put(8, "allTermExamStatus");
      sKeys.put(9, "allUnitExamStatus");
      sKeys.put(10, "assetType");
      sKeys.put(11, "availableCourses");
      sKeys.put(12, "beginTime");
      sKeys.put(13, "beginTimeRemaining");
      sKeys.put(14, "className");
      sKeys.put(15, "clearBtnVisibility");
      sKeys.put(16, "commonCodeModel");
      sKeys.put(17, "complex");
      sKeys.put(18, "countDountMode");
      sKeys.put(19, "course");
      sKeys.put(20, "courseLogo");
      sKeys.put(21, "courseName");
      sKeys.put(22, "cover");
      sKeys.put(23, "createBy");
      sKeys.put(24, "createDate");
      sKeys.put(25, "creatorId");
      sKeys.put(26, "creatorName");
      sKeys.put(27, "curPostion");
      sKeys.put(28, "dailyExam");
      sKeys.put(29, "display");
      sKeys.put(30, "drawableCourseLogo");
      sKeys.put(31, "eduPeriod");
      sKeys.put(32, "emptyMessge");
      sKeys.put(33, "emptyVisibility");
      sKeys.put(34, "endDate");
      sKeys.put(35, "endTime");
      sKeys.put(36, "errorVisibility");
      sKeys.put(37, "examEndTime");
      sKeys.put(38, "examName");
      sKeys.put(39, "examScore");
      sKeys.put(40, "examStartTime");
      sKeys.put(41, "examStatus");
      sKeys.put(42, "excellent");
      sKeys.put(43, "fileName");
      sKeys.put(44, "fragment");
      sKeys.put(45, "grades4Period");
      sKeys.put(46, "handler");
      sKeys.put(47, "hasSelect");
      sKeys.put(48, "hideTitleBarIndex");
      sKeys.put(49, "hintString");
      sKeys.put(50, "itemListener");
      sKeys.put(51, "knowledge");
      sKeys.put(52, "knowledgeName");
      sKeys.put(53, "leftImage");
      sKeys.put(54, "leftVisibility");
      sKeys.put(55, "loadingState");
      sKeys.put(56, "loadingVisibility");
      sKeys.put(57, "mark");
      sKeys.put(58, "markedBean");
      sKeys.put(59, "master");
      sKeys.put(60, "model");
      sKeys.put(61, "noCourseType");
      sKeys.put(62, "noCourseTypeText");
      sKeys.put(63, "noCourseTypeViewTag");
      sKeys.put(64, "paperDescription");
      sKeys.put(65, "partTitle");
      sKeys.put(66, "personalPaperBank");
      sKeys.put(67, "photoUrl");
      sKeys.put(68, "playDate");
      sKeys.put(69, "playProgress");
      sKeys.put(70, "prepareButtonEnabled");
      sKeys.put(71, "prepareButtonRoundBackground");
      sKeys.put(72, "prepareButtonText");
      sKeys.put(73, "questionCount");
      sKeys.put(74, "questionId");
      sKeys.put(75, "questionMode");
      sKeys.put(76, "quizType");
      sKeys.put(77, "quotaBizCode");
      sKeys.put(78, "recommend");
      sKeys.put(79, "repName");
      sKeys.put(80, "resOrigin");
      sKeys.put(81, "reviewButtonEnabled");
      sKeys.put(82, "reviewButtonRoundBackground");
      sKeys.put(83, "reviewButtonText");
      sKeys.put(84, "rightImage");
      sKeys.put(85, "rightImage2");
      sKeys.put(86, "rightText");
      sKeys.put(87, "rightText2");
      sKeys.put(88, "rightVisibility");
      sKeys.put(89, "rightVisibility2");
      sKeys.put(90, "search");
      sKeys.put(91, "searchText");
      sKeys.put(92, "selectAll");
      sKeys.put(93, "selectClass");
      sKeys.put(94, "selected");
      sKeys.put(95, "selectedCount");
      sKeys.put(96, "selectedCountText");
      sKeys.put(97, "selectedCourseName");
      sKeys.put(98, "showCoursesLayout");
      sKeys.put(99, "showDelete");
      sKeys.put(100, "showDeleteKnowledgeIcon");
      sKeys.put(101, "showDeleteLayout");
      sKeys.put(102, "showDeleteQuotaIcon");
      sKeys.put(103, "showKnowledgeLayout");
      sKeys.put(104, "showKnowledgeQuota");
      sKeys.put(105, "showPaperDescription");
      sKeys.put(106, "showReadReportButton");
      sKeys.put(107, "showScoreIcon");
      sKeys.put(108, "showTips");
      sKeys.put(109, "slpExamStatus");
      sKeys.put(110, "status");
      sKeys.put(111, "statusColor");
      sKeys.put(112, "studentName");
      sKeys.put(113, "students");
      sKeys.put(114, "subQuestion");
      sKeys.put(115, "supportInstantSearch");
      sKeys.put(116, "surplusTime");
      sKeys.put(117, "termExam");
      sKeys.put(118, "tipsMessage");
      sKeys.put(119, "title");
      sKeys.put(120, "titleBar");
      sKeys.put(121, "titleDrawableRight");
      sKeys.put(122, "titleTextIndicator");
      sKeys.put(123, "total");
      sKeys.put(124, "totalText");
      sKeys.put(125, "url");
      sKeys.put(126, "userAvatar");
      sKeys.put(127, "utsBackground");
      sKeys.put(128, "valid");
      sKeys.put(129, "viewModel");
      sKeys.put(130, "virtualQuizPosition");
      sKeys.put(131, "weightedPoint");
    }
  }

  /**
   * Holder class for getLayoutId's table, built the first time getLayoutId reaches sKeys. It holds
   * 31 keys for 30 layouts because slp_term_exam_item appears under two tags. A HashMap created
   * with capacity 31 rounds up to 32 buckets, and with the default load factor of 0.75 it resizes
   * once more than 24 entries are present.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      // Each key is the exact tag string that getDataBinder compares against, and each value is
      // the layout's R.layout id. A tag added in one place needs the same entry in the other, or
      // getLayoutId and getDataBinder will disagree about which layouts exist.
      sKeys.put("layout/slp_activity_binding_empty_0", R.layout.slp_activity_binding_empty);
      sKeys.put("layout/slp_activity_exam_center_0", R.layout.slp_activity_exam_center);
      sKeys.put("layout/slp_activity_exam_prepare_0", R.layout.slp_activity_exam_prepare);
      sKeys.put("layout/slp_activity_exam_quiz_0", R.layout.slp_activity_exam_quiz);
      sKeys.put("layout/slp_activity_exam_recommend_unit_test_0", R.layout.slp_activity_exam_recommend_unit_test);
      sKeys.put("layout/slp_activity_exam_review_0", R.layout.slp_activity_exam_review);
      sKeys.put("layout/slp_exam_activity_paper_blank_0", R.layout.slp_exam_activity_paper_blank);
      sKeys.put("layout/slp_exam_fragment_term_evaluation_0", R.layout.slp_exam_fragment_term_evaluation);
      sKeys.put("layout/slp_exam_fragment_wrong_center_0", R.layout.slp_exam_fragment_wrong_center);
      sKeys.put("layout/slp_exam_paper_bank_item_0", R.layout.slp_exam_paper_bank_item);
      sKeys.put("layout/slp_exam_prepare_item_0", R.layout.slp_exam_prepare_item);
      sKeys.put("layout/slp_exam_term_evaluation_item_0", R.layout.slp_exam_term_evaluation_item);
      sKeys.put("layout/slp_exam_wrong_center_filter_item_0", R.layout.slp_exam_wrong_center_filter_item);
      sKeys.put("layout/slp_exam_wrong_item_0", R.layout.slp_exam_wrong_item);
      sKeys.put("layout/slp_fragment_general_report_list_0", R.layout.slp_fragment_general_report_list);
      sKeys.put("layout/slp_fragment_quiz_0", R.layout.slp_fragment_quiz);
      sKeys.put("layout/slp_fragment_term_exam_list_0", R.layout.slp_fragment_term_exam_list);
      sKeys.put("layout/slp_fragment_term_wapper_0", R.layout.slp_fragment_term_wapper);
      sKeys.put("layout/slp_fragment_weekly_report_list_0", R.layout.slp_fragment_weekly_report_list);
      sKeys.put("layout/slp_fragment_wrong_center_detail_0", R.layout.slp_fragment_wrong_center_detail);
      sKeys.put("layout/slp_general_report_item_0", R.layout.slp_general_report_item);
      sKeys.put("layout/slp_layout_analyse_quiz_bar_0", R.layout.slp_layout_analyse_quiz_bar);
      sKeys.put("layout/slp_layout_response_quiz_bar_0", R.layout.slp_layout_response_quiz_bar);
      sKeys.put("layout/slp_layout_review_response_quiz_bar_0", R.layout.slp_layout_review_response_quiz_bar);
      sKeys.put("layout/slp_layout_sub_quiz_0", R.layout.slp_layout_sub_quiz);
      sKeys.put("layout/slp_popuwin_wrong_center_filter_0", R.layout.slp_popuwin_wrong_center_filter);
      sKeys.put("layout/slp_preview_paper_part_item_0", R.layout.slp_preview_paper_part_item);
      // Two tags, one value: the reverse lookup from either variant lands on the same layout id.
      // Only the tag check in getDataBinder distinguishes the two variants.
      sKeys.put("layout-sw600dp/slp_term_exam_item_0", R.layout.slp_term_exam_item);
      sKeys.put("layout/slp_term_exam_item_0", R.layout.slp_term_exam_item);
      sKeys.put("layout/slp_unit_exam_item_0", R.layout.slp_unit_exam_item);
      sKeys.put("layout/slp_weekly_report_item_0", R.layout.slp_weekly_report_item);
    }
  }
}
