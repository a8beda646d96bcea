/*
 * Connects the FAQ module's 41 data-binding layouts to their binding classes, in both directions.
 * getDataBinder turns an R.layout id into a small local index through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks that the root view's tag names the same layout, and builds the matching binding.
 * getLayoutId goes the other way, from a tag string to an R.layout id, using InnerLayoutIdLookup.
 * convertBrIdToString turns a numeric binding-variable id into its name through InnerBrLookup.
 * collectDependencies lists the mappers of other packages, so layouts this class answers with null
 * can be looked up elsewhere.
 */
package com.nd.slp.faq;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.faq.databinding.SlpFaqActivityFaqAnswerQuestionBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqActivityFaqAskModifyQuestionBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqActivityFaqAskModifyQuestionTypeBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqActivityFaqCenterAnswerBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqActivityFaqCenterAnswerStepsBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqActivityFaqCenterBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqActivityFaqCenterDetailBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqActivityFaqCenterTeacherBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqActivityFaqComplaintBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqActivityFaqCorpViewBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqActivityFaqMyAnswersBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqActivityFaqQuestionDetailBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqActivityFaqQuestionListMineBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqActivityFaqSelectTeacherBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqActivityQuestionVisibleRangeBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqActivityRecommendQuestionBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqAskModifyQuestionTypeItemBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqCenterQuestionItemBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqCenterResItemBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqCenterSearchQuestionItemBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqFragmentFaqListTeacherBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqFragmentFaqQuestionListMineBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqFragmentTeacherAnswersBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqItemRecycleViewFaqCenterAnswerBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqItemRecycleViewFaqCenterBigPicBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqItemRecycleViewFaqCenterLearningBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqItemRecycleViewFaqCenterPicBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqItemRecycleViewFaqCenterQuestionBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqItemRecycleViewFaqCenterResourceBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqItemRecycleViewFaqCenterTeacherPicBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqItemRecycleviewFaqCenterFilterBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqLayoutFaqCenterFilterBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqMyAnswersItemBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqQuestionDetailAnswerItemBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqQuestionDetailQuestionItemBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqQuestionMineItemBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqSelectKnowledgeActivityBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqSelectTeacherItemBindingImpl;
import com.nd.slp.faq.databinding.SlpFaqTeaItemRecycleViewFaqCenterPicBindingImpl;
import com.nd.slp.faq.databinding.SlpFragmentFaqBookClassChapterFilterBindingImpl;
import com.nd.slp.faq.databinding.SlpFragmentFaqCenterChapterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no state of their own: every table is static and filled once, so any two
 * instances answer every call the same way.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not one of this module's layouts". Each value must stay unique and
   * positive, and must match one put in the static block and one case label in getDataBinder.
   */
  private static final int LAYOUT_SLPFAQACTIVITYFAQANSWERQUESTION = 1;

  private static final int LAYOUT_SLPFAQACTIVITYFAQASKMODIFYQUESTION = 2;

  private static final int LAYOUT_SLPFAQACTIVITYFAQASKMODIFYQUESTIONTYPE = 3;

  /**
   * Example: R.layout.slp_faq_activity_faq_center is stored under 4, so getDataBinder reaches the
   * case that checks for the tag "layout/slp_faq_activity_faq_center_0".
   */
  private static final int LAYOUT_SLPFAQACTIVITYFAQCENTER = 4;

  private static final int LAYOUT_SLPFAQACTIVITYFAQCENTERANSWER = 5;

  private static final int LAYOUT_SLPFAQACTIVITYFAQCENTERANSWERSTEPS = 6;

  private static final int LAYOUT_SLPFAQACTIVITYFAQCENTERDETAIL = 7;

  private static final int LAYOUT_SLPFAQACTIVITYFAQCENTERTEACHER = 8;

  private static final int LAYOUT_SLPFAQACTIVITYFAQCOMPLAINT = 9;

  private static final int LAYOUT_SLPFAQACTIVITYFAQCORPVIEW = 10;

  private static final int LAYOUT_SLPFAQACTIVITYFAQMYANSWERS = 11;

  private static final int LAYOUT_SLPFAQACTIVITYFAQQUESTIONDETAIL = 12;

  private static final int LAYOUT_SLPFAQACTIVITYFAQQUESTIONLISTMINE = 13;

  private static final int LAYOUT_SLPFAQACTIVITYFAQSELECTTEACHER = 14;

  private static final int LAYOUT_SLPFAQACTIVITYQUESTIONVISIBLERANGE = 15;

  private static final int LAYOUT_SLPFAQACTIVITYRECOMMENDQUESTION = 16;

  private static final int LAYOUT_SLPFAQASKMODIFYQUESTIONTYPEITEM = 17;

  private static final int LAYOUT_SLPFAQCENTERQUESTIONITEM = 18;

  private static final int LAYOUT_SLPFAQCENTERRESITEM = 19;

  private static final int LAYOUT_SLPFAQCENTERSEARCHQUESTIONITEM = 20;

  /**
   * The indexes follow the same order as the put calls and the switch cases. That order is only
   * for reading; lookups go by value, so reordering is harmless as long as the values stay unique.
   */
  private static final int LAYOUT_SLPFAQFRAGMENTFAQLISTTEACHER = 21;

  private static final int LAYOUT_SLPFAQFRAGMENTFAQQUESTIONLISTMINE = 22;

  private static final int LAYOUT_SLPFAQFRAGMENTTEACHERANSWERS = 23;

  private static final int LAYOUT_SLPFAQITEMRECYCLEVIEWFAQCENTERANSWER = 24;

  private static final int LAYOUT_SLPFAQITEMRECYCLEVIEWFAQCENTERBIGPIC = 25;

  private static final int LAYOUT_SLPFAQITEMRECYCLEVIEWFAQCENTERLEARNING = 26;

  private static final int LAYOUT_SLPFAQITEMRECYCLEVIEWFAQCENTERPIC = 27;

  private static final int LAYOUT_SLPFAQITEMRECYCLEVIEWFAQCENTERQUESTION = 28;

  private static final int LAYOUT_SLPFAQITEMRECYCLEVIEWFAQCENTERRESOURCE = 29;

  private static final int LAYOUT_SLPFAQITEMRECYCLEVIEWFAQCENTERTEACHERPIC = 30;

  /**
   * The constant's name has no underscore between RECYCLE and VIEW, while the layout it stands for
   * is spelled slp_faq_item_recycleview_faq_center_filter. The tag and key strings use the
   * layout's spelling, not the constant's.
   */
  private static final int LAYOUT_SLPFAQITEMRECYCLEVIEWFAQCENTERFILTER = 31;

  private static final int LAYOUT_SLPFAQLAYOUTFAQCENTERFILTER = 32;

  private static final int LAYOUT_SLPFAQMYANSWERSITEM = 33;

  private static final int LAYOUT_SLPFAQQUESTIONDETAILANSWERITEM = 34;

  private static final int LAYOUT_SLPFAQQUESTIONDETAILQUESTIONITEM = 35;

  private static final int LAYOUT_SLPFAQQUESTIONMINEITEM = 36;

  private static final int LAYOUT_SLPFAQSELECTKNOWLEDGEACTIVITY = 37;

  private static final int LAYOUT_SLPFAQSELECTTEACHERITEM = 38;

  private static final int LAYOUT_SLPFAQTEAITEMRECYCLEVIEWFAQCENTERPIC = 39;

  private static final int LAYOUT_SLPFRAGMENTFAQBOOKCLASSCHAPTERFILTER = 40;

  /**
   * This is the highest index. It equals the 41 passed as the initial size of
   * INTERNAL_LAYOUT_ID_LOOKUP and of InnerLayoutIdLookup. Adding a layout needs a new index 42, a
   * put here, a case in getDataBinder, and a key in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_SLPFRAGMENTFAQCENTERCHAPTER = 41;

  /**
   * Maps each R.layout id to its local index. This lets getDataBinder switch on the fixed
   * constants above rather than on resource values. An id that was never put here reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(41);

  static {
    // Each put pairs one layout resource with its index. A layout left out here makes
    // getDataBinder return null for it, even if its switch case exists, because the lookup yields
    // 0 and the switch is skipped.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_activity_faq_answer_question, LAYOUT_SLPFAQACTIVITYFAQANSWERQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_activity_faq_ask_modify_question, LAYOUT_SLPFAQACTIVITYFAQASKMODIFYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_activity_faq_ask_modify_question_type, LAYOUT_SLPFAQACTIVITYFAQASKMODIFYQUESTIONTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_activity_faq_center, LAYOUT_SLPFAQACTIVITYFAQCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_activity_faq_center_answer, LAYOUT_SLPFAQACTIVITYFAQCENTERANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_activity_faq_center_answer_steps, LAYOUT_SLPFAQACTIVITYFAQCENTERANSWERSTEPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_activity_faq_center_detail, LAYOUT_SLPFAQACTIVITYFAQCENTERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_activity_faq_center_teacher, LAYOUT_SLPFAQACTIVITYFAQCENTERTEACHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_activity_faq_complaint, LAYOUT_SLPFAQACTIVITYFAQCOMPLAINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_activity_faq_corp_view, LAYOUT_SLPFAQACTIVITYFAQCORPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_activity_faq_my_answers, LAYOUT_SLPFAQACTIVITYFAQMYANSWERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_activity_faq_question_detail, LAYOUT_SLPFAQACTIVITYFAQQUESTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_activity_faq_question_list_mine, LAYOUT_SLPFAQACTIVITYFAQQUESTIONLISTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_activity_faq_select_teacher, LAYOUT_SLPFAQACTIVITYFAQSELECTTEACHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_activity_question_visible_range, LAYOUT_SLPFAQACTIVITYQUESTIONVISIBLERANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_activity_recommend_question, LAYOUT_SLPFAQACTIVITYRECOMMENDQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_ask_modify_question_type_item, LAYOUT_SLPFAQASKMODIFYQUESTIONTYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_center_question_item, LAYOUT_SLPFAQCENTERQUESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_center_res_item, LAYOUT_SLPFAQCENTERRESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_center_search_question_item, LAYOUT_SLPFAQCENTERSEARCHQUESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_fragment_faq_list_teacher, LAYOUT_SLPFAQFRAGMENTFAQLISTTEACHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_fragment_faq_question_list_mine, LAYOUT_SLPFAQFRAGMENTFAQQUESTIONLISTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_fragment_teacher_answers, LAYOUT_SLPFAQFRAGMENTTEACHERANSWERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_item_recycle_view_faq_center_answer, LAYOUT_SLPFAQITEMRECYCLEVIEWFAQCENTERANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_item_recycle_view_faq_center_big_pic, LAYOUT_SLPFAQITEMRECYCLEVIEWFAQCENTERBIGPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_item_recycle_view_faq_center_learning, LAYOUT_SLPFAQITEMRECYCLEVIEWFAQCENTERLEARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_item_recycle_view_faq_center_pic, LAYOUT_SLPFAQITEMRECYCLEVIEWFAQCENTERPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_item_recycle_view_faq_center_question, LAYOUT_SLPFAQITEMRECYCLEVIEWFAQCENTERQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_item_recycle_view_faq_center_resource, LAYOUT_SLPFAQITEMRECYCLEVIEWFAQCENTERRESOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_item_recycle_view_faq_center_teacher_pic, LAYOUT_SLPFAQITEMRECYCLEVIEWFAQCENTERTEACHERPIC);
    // The resource name here is spelled "recycleview" as one word, unlike the "recycle_view"
    // layouts above. The tag string at its case and its key in InnerLayoutIdLookup must carry the
    // same spelling.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_item_recycleview_faq_center_filter, LAYOUT_SLPFAQITEMRECYCLEVIEWFAQCENTERFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_layout_faq_center_filter, LAYOUT_SLPFAQLAYOUTFAQCENTERFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_my_answers_item, LAYOUT_SLPFAQMYANSWERSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_question_detail_answer_item, LAYOUT_SLPFAQQUESTIONDETAILANSWERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_question_detail_question_item, LAYOUT_SLPFAQQUESTIONDETAILQUESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_question_mine_item, LAYOUT_SLPFAQQUESTIONMINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_select_knowledge_activity, LAYOUT_SLPFAQSELECTKNOWLEDGEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_select_teacher_item, LAYOUT_SLPFAQSELECTTEACHERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_faq_tea_item_recycle_view_faq_center_pic, LAYOUT_SLPFAQTEAITEMRECYCLEVIEWFAQCENTERPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_fragment_faq_book_class_chapter_filter, LAYOUT_SLPFRAGMENTFAQBOOKCLASSCHAPTERFILTER);
    // This is the last of the 41 puts. Every index from 1 to 41 appears here exactly once, so the
    // lookup has no gaps.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_fragment_faq_center_chapter, LAYOUT_SLPFRAGMENTFAQCENTERCHAPTER);
  }

  /**
   * Builds the binding for a single-root layout. The flow is: resource id, then local index, then
   * a tag check, then the constructor. It returns null only for ids this module does not own. For
   * its own layouts it either returns a binding or throws, because every index 1 to 41 has a case
   * that does one or the other.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: layoutId = R.layout.slp_faq_my_answers_item gives 33. An id from another module
    // gives 0, and the method falls straight through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Ids that are not this module's skip the tag check entirely. So a view without a tag only
    // raises an error when its layout belongs here.
    if(localizedLayoutId > 0) {
      // The tag is read once and shared by every case. It must already be set on the view passed
      // in; nothing in this class sets it.
      final Object tag = view.getTag();
      if(tag == null) {
        // This fires before the switch, so a missing tag fails the same way for all 41 layouts. No
        // binding is built and nothing is returned.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with an exact literal of the form "layout/<layout name>_0".
      // Because String.equals is called on the literal, a tag that is not a String never matches
      // and ends in that case's IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_SLPFAQACTIVITYFAQANSWERQUESTION: {
          // Example: a view inflated from slp_faq_activity_faq_answer_question whose tag is
          // "layout/slp_faq_activity_faq_answer_question_0" gets a new
          // SlpFaqActivityFaqAnswerQuestionBindingImpl. A tag naming any other layout, even one of
          // this module's, is rejected here.
          if ("layout/slp_faq_activity_faq_answer_question_0".equals(tag)) {
            return new SlpFaqActivityFaqAnswerQuestionBindingImpl(bindingComponent, view);
          }
          // The message includes the received tag. This shows which layout the view really came
          // from when the resource id and the inflated view disagree.
          throw new IllegalArgumentException("The tag for slp_faq_activity_faq_answer_question is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQACTIVITYFAQASKMODIFYQUESTION: {
          if ("layout/slp_faq_activity_faq_ask_modify_question_0".equals(tag)) {
            return new SlpFaqActivityFaqAskModifyQuestionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_activity_faq_ask_modify_question is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQACTIVITYFAQASKMODIFYQUESTIONTYPE: {
          if ("layout/slp_faq_activity_faq_ask_modify_question_type_0".equals(tag)) {
            return new SlpFaqActivityFaqAskModifyQuestionTypeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_activity_faq_ask_modify_question_type is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQACTIVITYFAQCENTER: {
          if ("layout/slp_faq_activity_faq_center_0".equals(tag)) {
            return new SlpFaqActivityFaqCenterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_activity_faq_center is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQACTIVITYFAQCENTERANSWER: {
          if ("layout/slp_faq_activity_faq_center_answer_0".equals(tag)) {
            return new SlpFaqActivityFaqCenterAnswerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_activity_faq_center_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQACTIVITYFAQCENTERANSWERSTEPS: {
          if ("layout/slp_faq_activity_faq_center_answer_steps_0".equals(tag)) {
            return new SlpFaqActivityFaqCenterAnswerStepsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_activity_faq_center_answer_steps is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQACTIVITYFAQCENTERDETAIL: {
          if ("layout/slp_faq_activity_faq_center_detail_0".equals(tag)) {
            return new SlpFaqActivityFaqCenterDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_activity_faq_center_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQACTIVITYFAQCENTERTEACHER: {
          if ("layout/slp_faq_activity_faq_center_teacher_0".equals(tag)) {
            return new SlpFaqActivityFaqCenterTeacherBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_activity_faq_center_teacher is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQACTIVITYFAQCOMPLAINT: {
          if ("layout/slp_faq_activity_faq_complaint_0".equals(tag)) {
            return new SlpFaqActivityFaqComplaintBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_activity_faq_complaint is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQACTIVITYFAQCORPVIEW: {
          if ("layout/slp_faq_activity_faq_corp_view_0".equals(tag)) {
            return new SlpFaqActivityFaqCorpViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_activity_faq_corp_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQACTIVITYFAQMYANSWERS: {
          if ("layout/slp_faq_activity_faq_my_answers_0".equals(tag)) {
            return new SlpFaqActivityFaqMyAnswersBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_activity_faq_my_answers is invalid. Received: " + tag);
        }
        // Each case builds a new binding on every call; nothing is cached here. Two calls with the
        // same view give two separate binding objects.
        case  LAYOUT_SLPFAQACTIVITYFAQQUESTIONDETAIL: {
          if ("layout/slp_faq_activity_faq_question_detail_0".equals(tag)) {
            return new SlpFaqActivityFaqQuestionDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_activity_faq_question_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQACTIVITYFAQQUESTIONLISTMINE: {
          if ("layout/slp_faq_activity_faq_question_list_mine_0".equals(tag)) {
            return new SlpFaqActivityFaqQuestionListMineBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_activity_faq_question_list_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQACTIVITYFAQSELECTTEACHER: {
          if ("layout/slp_faq_activity_faq_select_teacher_0".equals(tag)) {
            return new SlpFaqActivityFaqSelectTeacherBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_activity_faq_select_teacher is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQACTIVITYQUESTIONVISIBLERANGE: {
          if ("layout/slp_faq_activity_question_visible_range_0".equals(tag)) {
            return new SlpFaqActivityQuestionVisibleRangeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_activity_question_visible_range is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQACTIVITYRECOMMENDQUESTION: {
          if ("layout/slp_faq_activity_recommend_question_0".equals(tag)) {
            return new SlpFaqActivityRecommendQuestionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_activity_recommend_question is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQASKMODIFYQUESTIONTYPEITEM: {
          if ("layout/slp_faq_ask_modify_question_type_item_0".equals(tag)) {
            return new SlpFaqAskModifyQuestionTypeItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_ask_modify_question_type_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQCENTERQUESTIONITEM: {
          if ("layout/slp_faq_center_question_item_0".equals(tag)) {
            return new SlpFaqCenterQuestionItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_center_question_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQCENTERRESITEM: {
          if ("layout/slp_faq_center_res_item_0".equals(tag)) {
            return new SlpFaqCenterResItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_center_res_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQCENTERSEARCHQUESTIONITEM: {
          if ("layout/slp_faq_center_search_question_item_0".equals(tag)) {
            return new SlpFaqCenterSearchQuestionItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_center_search_question_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQFRAGMENTFAQLISTTEACHER: {
          if ("layout/slp_faq_fragment_faq_list_teacher_0".equals(tag)) {
            return new SlpFaqFragmentFaqListTeacherBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_fragment_faq_list_teacher is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQFRAGMENTFAQQUESTIONLISTMINE: {
          if ("layout/slp_faq_fragment_faq_question_list_mine_0".equals(tag)) {
            return new SlpFaqFragmentFaqQuestionListMineBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_fragment_faq_question_list_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQFRAGMENTTEACHERANSWERS: {
          if ("layout/slp_faq_fragment_teacher_answers_0".equals(tag)) {
            return new SlpFaqFragmentTeacherAnswersBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_fragment_teacher_answers is invalid. Received: " + tag);
        }
        // From here on, the cases cover the list-item layouts. They follow the same
        // check-then-construct pattern, so one view per item needs its own matching tag.
        case  LAYOUT_SLPFAQITEMRECYCLEVIEWFAQCENTERANSWER: {
          if ("layout/slp_faq_item_recycle_view_faq_center_answer_0".equals(tag)) {
            return new SlpFaqItemRecycleViewFaqCenterAnswerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_item_recycle_view_faq_center_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQITEMRECYCLEVIEWFAQCENTERBIGPIC: {
          if ("layout/slp_faq_item_recycle_view_faq_center_big_pic_0".equals(tag)) {
            return new SlpFaqItemRecycleViewFaqCenterBigPicBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_item_recycle_view_faq_center_big_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQITEMRECYCLEVIEWFAQCENTERLEARNING: {
          if ("layout/slp_faq_item_recycle_view_faq_center_learning_0".equals(tag)) {
            return new SlpFaqItemRecycleViewFaqCenterLearningBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_item_recycle_view_faq_center_learning is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQITEMRECYCLEVIEWFAQCENTERPIC: {
          if ("layout/slp_faq_item_recycle_view_faq_center_pic_0".equals(tag)) {
            return new SlpFaqItemRecycleViewFaqCenterPicBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_item_recycle_view_faq_center_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQITEMRECYCLEVIEWFAQCENTERQUESTION: {
          if ("layout/slp_faq_item_recycle_view_faq_center_question_0".equals(tag)) {
            return new SlpFaqItemRecycleViewFaqCenterQuestionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_item_recycle_view_faq_center_question is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQITEMRECYCLEVIEWFAQCENTERRESOURCE: {
          if ("layout/slp_faq_item_recycle_view_faq_center_resource_0".equals(tag)) {
            return new SlpFaqItemRecycleViewFaqCenterResourceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_item_recycle_view_faq_center_resource is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQITEMRECYCLEVIEWFAQCENTERTEACHERPIC: {
          if ("layout/slp_faq_item_recycle_view_faq_center_teacher_pic_0".equals(tag)) {
            return new SlpFaqItemRecycleViewFaqCenterTeacherPicBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_item_recycle_view_faq_center_teacher_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQITEMRECYCLEVIEWFAQCENTERFILTER: {
          // The literal uses the "recycleview" spelling of the resource. A tag spelled
          // "recycle_view" for this layout would fall through to the IllegalArgumentException
          // below.
          if ("layout/slp_faq_item_recycleview_faq_center_filter_0".equals(tag)) {
            return new SlpFaqItemRecycleviewFaqCenterFilterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_item_recycleview_faq_center_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQLAYOUTFAQCENTERFILTER: {
          if ("layout/slp_faq_layout_faq_center_filter_0".equals(tag)) {
            return new SlpFaqLayoutFaqCenterFilterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_layout_faq_center_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQMYANSWERSITEM: {
          if ("layout/slp_faq_my_answers_item_0".equals(tag)) {
            return new SlpFaqMyAnswersItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_my_answers_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQQUESTIONDETAILANSWERITEM: {
          if ("layout/slp_faq_question_detail_answer_item_0".equals(tag)) {
            return new SlpFaqQuestionDetailAnswerItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_question_detail_answer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQQUESTIONDETAILQUESTIONITEM: {
          if ("layout/slp_faq_question_detail_question_item_0".equals(tag)) {
            return new SlpFaqQuestionDetailQuestionItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_question_detail_question_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQQUESTIONMINEITEM: {
          if ("layout/slp_faq_question_mine_item_0".equals(tag)) {
            return new SlpFaqQuestionMineItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_question_mine_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQSELECTKNOWLEDGEACTIVITY: {
          if ("layout/slp_faq_select_knowledge_activity_0".equals(tag)) {
            return new SlpFaqSelectKnowledgeActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_select_knowledge_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQSELECTTEACHERITEM: {
          if ("layout/slp_faq_select_teacher_item_0".equals(tag)) {
            return new SlpFaqSelectTeacherItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_select_teacher_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAQTEAITEMRECYCLEVIEWFAQCENTERPIC: {
          if ("layout/slp_faq_tea_item_recycle_view_faq_center_pic_0".equals(tag)) {
            return new SlpFaqTeaItemRecycleViewFaqCenterPicBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_faq_tea_item_recycle_view_faq_center_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFRAGMENTFAQBOOKCLASSCHAPTERFILTER: {
          if ("layout/slp_fragment_faq_book_class_chapter_filter_0".equals(tag)) {
            return new SlpFragmentFaqBookClassChapterFilterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_fragment_faq_book_class_chapter_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFRAGMENTFAQCENTERCHAPTER: {
          if ("layout/slp_fragment_faq_center_chapter_0".equals(tag)) {
            // This is the last case, index 41. After it, no known index is left unhandled, so
            // control reaches the final return only when the lookup gave 0.
            return new SlpFragmentFaqCenterChapterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for slp_fragment_faq_center_chapter is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for resource ids missing from INTERNAL_LAYOUT_ID_LOOKUP. A null here tells the
    // caller that this mapper does not own the layout.
    return null;
  }

  /**
   * Handles layouts whose binding spans several root views. Only the first view's tag is examined.
   * No layout of this module has a case in the switch below.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup. This also keeps views[0] below from
    // being read out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation as the single-view overload, so an unknown id gives 0 and returns
    // null without touching any view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked; tags on the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no case labels. So for this module's ids the method either throws on a
      // missing tag or falls through to return null.
      switch(localizedLayoutId) {
      }
    }
    // Every path that gets past the checks above ends here with null.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its R.layout id. Example:
   * "layout/slp_faq_center_res_item_0" gives R.layout.slp_faq_center_res_item. A null tag or an
   * unknown string gives 0, which can never be a valid id here.
   */
  @Override
  public int getLayoutId(String tag) {
    // Handled up front, so a null tag returns 0 rather than being looked up in the HashMap.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when it is non-null. A miss is mapped to 0 instead of raising a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding-variable id. Example: 58 gives "model" and 117 gives
   * "viewModel". Any id outside 0 to 120 gives null, which SparseArray.get returns for a missing
   * key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial size of 9 matches the nine mappers added below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    // Each call builds fresh mapper instances. Those classes come from the data-binding base
    // adapters and from the other packages this module's layouts can draw on.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.common.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.datastore.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.binding.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.biz.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.network.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.teachher.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.view.DataBinderMapperImpl());
    result.add(new com.nd.slp.sdk.networkx.DataBinderMapperImpl());
    // The caller receives a new mutable list each time. Changing it does not affect any later
    // call.
    return result;
  }

  /**
   * Kept in its own nested class, so the JVM fills the 121-entry table only when
   * convertBrIdToString first touches sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Ids run without gaps from 0 to 120, one name each, and the names follow their sorted
     * character order. The initial size of 121 equals that count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(121);

    static {
      // Id 0 is "_all". The underscore sorts before every letter, which is why it comes first in
      // the sorted list.
      sKeys.put(0, "_all");
      sKeys.put(1, "acceptBtnVisibility");
      sKeys.put(2, "accepted");
      sKeys.put(3, "activity");
      sKeys.put(4, "adapter");
      sKeys.put(5, "allCourses");
      sKeys.put(6, "allGrades");
      sKeys.put(7, "allGradesByUserStage");
      sKeys.put(8, "allSubscribeStatus");
      sKeys.put(9, "allTermExamStatus");
      sKeys.put(10, "allUnitExamStatus");
      sKeys.put(11, "answerAbility");
      sKeys.put(12, "answerAccepted");
      sKeys.put(13, "answerContent");
      sKeys.put(14, "answerEditable");
      sKeys.put(15, "answerIdea");
      sKeys.put(16, "answerItem");
      sKeys.put(17, "answerStatusModel");
      sKeys.put(18, "answerUserName");
      // Names are stored exactly as the layouts spell them, underscores included. Because "_"
      // sorts after upper-case letters, this entry comes after "answerUserName".
      sKeys.put(19, "answer_delete_reason");
      sKeys.put(20, "answererCount");
      sKeys.put(21, "askTitle");
      sKeys.put(22, "askUser");
      sKeys.put(23, "askUserId");
      sKeys.put(24, "attachmentIconVisibility");
      sKeys.put(25, "attachments");
      sKeys.put(26, "availableCourses");
      sKeys.put(27, "clearBtnVisibility");
      sKeys.put(28, "collection");
      sKeys.put(29, "commentCount");
      sKeys.put(30, "commonCodeModel");
      sKeys.put(31, "commonSearchModel");
      sKeys.put(32, "content");
      sKeys.put(33, "course");
      sKeys.put(34, "courseName");
      sKeys.put(35, "createDate");
      sKeys.put(36, "deleteHint");
      sKeys.put(37, "deleteReason");
      sKeys.put(38, "descMultiple");
      sKeys.put(39, "emptyMessge");
      sKeys.put(40, "emptyVisibility");
      sKeys.put(41, "errorVisibility");
      sKeys.put(42, "favorite");
      sKeys.put(43, "fileName");
      sKeys.put(44, "fragment");
      sKeys.put(45, "grade");
      sKeys.put(46, "grades4Period");
      sKeys.put(47, "groupTitle");
      sKeys.put(48, "handler");
      sKeys.put(49, "hintString");
      sKeys.put(50, "id");
      sKeys.put(51, "imgUrl");
      sKeys.put(52, "inviteStudentEnabled");
      sKeys.put(53, "inviteTeacherEnabled");
      sKeys.put(54, "leftImage");
      sKeys.put(55, "leftVisibility");
      sKeys.put(56, "loadingState");
      sKeys.put(57, "loadingVisibility");
      sKeys.put(58, "model");
      sKeys.put(59, "myAnswerItem");
      sKeys.put(60, "oppose");
      sKeys.put(61, "opposeCount");
      sKeys.put(62, "opposed");
      sKeys.put(63, "qualityBg");
      sKeys.put(64, "qualityVisibility");
      sKeys.put(65, "questionDetail");
      sKeys.put(66, "questionFilterModel");
      sKeys.put(67, "questionId");
      sKeys.put(68, "questionItem");
      sKeys.put(69, "questionStatusButtonBackground");
      // Like id 19, this name mixes underscores with camel case. It comes after
      // "questionStatusModel" because "S" sorts before "_".
      sKeys.put(70, "questionStatusModel");
      sKeys.put(71, "question_delete_reason");
      sKeys.put(72, "recommendFrom");
      sKeys.put(73, "resItem");
      sKeys.put(74, "resolvedNum");
      sKeys.put(75, "resolvedViewVisibility");
      sKeys.put(76, "rightImage");
      // The "2" suffix makes a separate variable with its own id, 77, distinct from "rightImage"
      // at 76. The same applies to "rightText2" and "rightVisibility2".
      sKeys.put(77, "rightImage2");
      sKeys.put(78, "rightText");
      sKeys.put(79, "rightText2");
      sKeys.put(80, "rightVisibility");
      sKeys.put(81, "rightVisibility2");
      sKeys.put(82, "schoolName");
      sKeys.put(83, "search");
      sKeys.put(84, "searchLoadingState");
      sKeys.put(85, "searchText");
      sKeys.put(86, "showReason");
      sKeys.put(87, "showTips");
      sKeys.put(88, "status");
      sKeys.put(89, "statusName");
      sKeys.put(90, "statusTextColor");
      sKeys.put(91, "statusViewBackgroundDrawable");
      sKeys.put(92, "student");
      sKeys.put(93, "studentName");
      sKeys.put(94, "studentUid");
      sKeys.put(95, "support");
      sKeys.put(96, "supportCount");
      sKeys.put(97, "supportInstantSearch");
      sKeys.put(98, "supported");
      sKeys.put(99, "targetRange");
      sKeys.put(100, "teachYears");
      sKeys.put(101, "teacher");
      sKeys.put(102, "teacherItem");
      sKeys.put(103, "teacherName");
      sKeys.put(104, "teacherTitle");
      sKeys.put(105, "teacherUid");
      sKeys.put(106, "teacherYears");
      sKeys.put(107, "tipsMessage");
      sKeys.put(108, "title");
      sKeys.put(109, "titleBar");
      sKeys.put(110, "titleDrawableRight");
      sKeys.put(111, "titleTextIndicator");
      sKeys.put(112, "topBg");
      sKeys.put(113, "topVisibility");
      sKeys.put(114, "url");
      sKeys.put(115, "userAvatar");
      sKeys.put(116, "userName");
      sKeys.put(117, "viewModel");
      sKeys.put(118, "visibleInviteBean");
      // This is the last entry: "visibleRangeEnabled" sorts after "visibleRange", so it takes the
      // highest id, 120.
      sKeys.put(119, "visibleRange");
      sKeys.put(120, "visibleRangeEnabled");
    }
  }

  /**
   * Maps each tag string to its R.layout id for getLayoutId. It also loads only when first used.
   * Its 41 keys are the same literals tested in getDataBinder's cases, so a renamed layout must
   * change both places together.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 41 here is the HashMap's initial capacity, matching the number of layouts. It is not a
     * limit on how many entries the map can hold.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(41);

    static {
      // Each key is "layout/" plus the resource name plus "_0", which is the form getDataBinder
      // expects on a root view. The value is the resource id that getDataBinder would be called
      // with for that view.
      sKeys.put("layout/slp_faq_activity_faq_answer_question_0", R.layout.slp_faq_activity_faq_answer_question);
      sKeys.put("layout/slp_faq_activity_faq_ask_modify_question_0", R.layout.slp_faq_activity_faq_ask_modify_question);
      sKeys.put("layout/slp_faq_activity_faq_ask_modify_question_type_0", R.layout.slp_faq_activity_faq_ask_modify_question_type);
      sKeys.put("layout/slp_faq_activity_faq_center_0", R.layout.slp_faq_activity_faq_center);
      sKeys.put("layout/slp_faq_activity_faq_center_answer_0", R.layout.slp_faq_activity_faq_center_answer);
      sKeys.put("layout/slp_faq_activity_faq_center_answer_steps_0", R.layout.slp_faq_activity_faq_center_answer_steps);
      sKeys.put("layout/slp_faq_activity_faq_center_detail_0", R.layout.slp_faq_activity_faq_center_detail);
      sKeys.put("layout/slp_faq_activity_faq_center_teacher_0", R.layout.slp_faq_activity_faq_center_teacher);
      sKeys.put("layout/slp_faq_activity_faq_complaint_0", R.layout.slp_faq_activity_faq_complaint);
      sKeys.put("layout/slp_faq_activity_faq_corp_view_0", R.layout.slp_faq_activity_faq_corp_view);
      sKeys.put("layout/slp_faq_activity_faq_my_answers_0", R.layout.slp_faq_activity_faq_my_answers);
      sKeys.put("layout/slp_faq_activity_faq_question_detail_0", R.layout.slp_faq_activity_faq_question_detail);
      sKeys.put("layout/slp_faq_activity_faq_question_list_mine_0", R.layout.slp_faq_activity_faq_question_list_mine);
      sKeys.put("layout/slp_faq_activity_faq_select_teacher_0", R.layout.slp_faq_activity_faq_select_teacher);
      sKeys.put("layout/slp_faq_activity_question_visible_range_0", R.layout.slp_faq_activity_question_visible_range);
      sKeys.put("layout/slp_faq_activity_recommend_question_0", R.layout.slp_faq_activity_recommend_question);
      sKeys.put("layout/slp_faq_ask_modify_question_type_item_0", R.layout.slp_faq_ask_modify_question_type_item);
      sKeys.put("layout/slp_faq_center_question_item_0", R.layout.slp_faq_center_question_item);
      sKeys.put("layout/slp_faq_center_res_item_0", R.layout.slp_faq_center_res_item);
      sKeys.put("layout/slp_faq_center_search_question_item_0", R.layout.slp_faq_center_search_question_item);
      sKeys.put("layout/slp_faq_fragment_faq_list_teacher_0", R.layout.slp_faq_fragment_faq_list_teacher);
      sKeys.put("layout/slp_faq_fragment_faq_question_list_mine_0", R.layout.slp_faq_fragment_faq_question_list_mine);
      sKeys.put("layout/slp_faq_fragment_teacher_answers_0", R.layout.slp_faq_fragment_teacher_answers);
      sKeys.put("layout/slp_faq_item_recycle_view_faq_center_answer_0", R.layout.slp_faq_item_recycle_view_faq_center_answer);
      sKeys.put("layout/slp_faq_item_recycle_view_faq_center_big_pic_0", R.layout.slp_faq_item_recycle_view_faq_center_big_pic);
      sKeys.put("layout/slp_faq_item_recycle_view_faq_center_learning_0", R.layout.slp_faq_item_recycle_view_faq_center_learning);
      sKeys.put("layout/slp_faq_item_recycle_view_faq_center_pic_0", R.layout.slp_faq_item_recycle_view_faq_center_pic);
      sKeys.put("layout/slp_faq_item_recycle_view_faq_center_question_0", R.layout.slp_faq_item_recycle_view_faq_center_question);
      sKeys.put("layout/slp_faq_item_recycle_view_faq_center_resource_0", R.layout.slp_faq_item_recycle_view_faq_center_resource);
      sKeys.put("layout/slp_faq_item_recycle_view_faq_center_teacher_pic_0", R.layout.slp_faq_item_recycle_view_faq_center_teacher_pic);
      // The key keeps the "recycleview" spelling, the same as its case literal. A lookup spelled
      // "recycle_view" would miss and return 0.
      sKeys.put("layout/slp_faq_item_recycleview_faq_center_filter_0", R.layout.slp_faq_item_recycleview_faq_center_filter);
      sKeys.put("layout/slp_faq_layout_faq_center_filter_0", R.layout.slp_faq_layout_faq_center_filter);
      sKeys.put("layout/slp_faq_my_answers_item_0", R.layout.slp_faq_my_answers_item);
      sKeys.put("layout/slp_faq_question_detail_answer_item_0", R.layout.slp_faq_question_detail_answer_item);
      sKeys.put("layout/slp_faq_question_detail_question_item_0", R.layout.slp_faq_question_detail_question_item);
      sKeys.put("layout/slp_faq_question_mine_item_0", R.layout.slp_faq_question_mine_item);
      sKeys.put("layout/slp_faq_select_knowledge_activity_0", R.layout.slp_faq_select_knowledge_activity);
      sKeys.put("layout/slp_faq_select_teacher_item_0", R.layout.slp_faq_select_teacher_item);
      sKeys.put("layout/slp_faq_tea_item_recycle_view_faq_center_pic_0", R.layout.slp_faq_tea_item_recycle_view_faq_center_pic);
      sKeys.put("layout/slp_fragment_faq_book_class_chapter_filter_0", R.layout.slp_fragment_faq_book_class_chapter_filter);
      // This is the last of 41 keys. Each layout in INTERNAL_LAYOUT_ID_LOOKUP has exactly one key
      // here, so the two tables stay inverses of each other.
      sKeys.put("layout/slp_fragment_faq_center_chapter_0", R.layout.slp_fragment_faq_center_chapter);
    }
  }
}
