/*
 * Maps this module's data-bound layouts to their binding classes and back. getDataBinder turns an
 * R.layout id into a small private index through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's
 * tag, and constructs the matching binding. getLayoutId goes the other way, from a tag string to
 * an R.layout id, through InnerLayoutIdLookup, and convertBrIdToString names a bindable-property
 * id through InnerBrLookup. collectDependencies hands out the mappers of other packages. Every
 * table is static, filled once in a static initializer and never written afterwards, so the public
 * methods can be called in any order.
 */
package com.nd.slp.res;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.res.databinding.SlpActivityResCenterBindingImpl;
import com.nd.slp.res.databinding.SlpActivityResCenterH5ResourceBindingImpl;
import com.nd.slp.res.databinding.SlpActivityResCenterHistoryBindingImpl;
import com.nd.slp.res.databinding.SlpActivityResCenterResRecommendRecordBindingImpl;
import com.nd.slp.res.databinding.SlpActivityResCenterResRecommendRecordDetailBindingImpl;
import com.nd.slp.res.databinding.SlpActivityResCenterResourceDetailBindingImpl;
import com.nd.slp.res.databinding.SlpActivityResReportBindingImpl;
import com.nd.slp.res.databinding.SlpActivityResSelectBindingImpl;
import com.nd.slp.res.databinding.SlpFragmentResBookClassChapterFilterBindingImpl;
import com.nd.slp.res.databinding.SlpFragmentResCenterChapterBindingImpl;
import com.nd.slp.res.databinding.SlpFragmentResCenterCompetenceBindingImpl;
import com.nd.slp.res.databinding.SlpFragmentResCenterFilterBindingImpl;
import com.nd.slp.res.databinding.SlpFragmentResCenterKnowledgeBindingImpl;
import com.nd.slp.res.databinding.SlpFragmentResCenterListBindingImpl;
import com.nd.slp.res.databinding.SlpFragmentResCenterQuotaBindingImpl;
import com.nd.slp.res.databinding.SlpFragmentResCenterSelectListBindingImpl;
import com.nd.slp.res.databinding.SlpFragmentResCenterSelectStudentBindingImpl;
import com.nd.slp.res.databinding.SlpFragmentResFavoriteListBindingImpl;
import com.nd.slp.res.databinding.SlpResActivityTeacherRecommendBindingImpl;
import com.nd.slp.res.databinding.SlpResCenterFavoriteListItemBindingImpl;
import com.nd.slp.res.databinding.SlpResCenterItemHistoryPlayTimeBindingImpl;
import com.nd.slp.res.databinding.SlpResCenterItemHistoryResInfoBindingImpl;
import com.nd.slp.res.databinding.SlpResCenterItemKnowledge2BindingImpl;
import com.nd.slp.res.databinding.SlpResCenterItemKnowledge3BindingImpl;
import com.nd.slp.res.databinding.SlpResCenterItemQuotasBindingImpl;
import com.nd.slp.res.databinding.SlpResCenterListItemBindingImpl;
import com.nd.slp.res.databinding.SlpResCenterListItemBindingSw600dpImpl;
import com.nd.slp.res.databinding.SlpResCenterSelectListItemBindingImpl;
import com.nd.slp.res.databinding.SlpResFragmentTeacherRecommendBindingImpl;
import com.nd.slp.res.databinding.SlpResItemClassBindingImpl;
import com.nd.slp.res.databinding.SlpResItemRecommendRecordBindingImpl;
import com.nd.slp.res.databinding.SlpResItemRecommendRecordBindingSw600dpImpl;
import com.nd.slp.res.databinding.SlpResItemRecommendRecordDetailBindingImpl;
import com.nd.slp.res.databinding.SlpResRecordDetailBindingImpl;
import com.nd.slp.res.databinding.SlpResRelatedRecommendItemBindingImpl;
import com.nd.slp.res.databinding.SlpResRelatedRecommendItemBindingSw600dpImpl;
import com.nd.slp.res.databinding.SlpResSelectStudentsBindingImpl;
import com.nd.slp.res.databinding.SlpResStudentDetailBindingImpl;
import com.nd.slp.res.databinding.SlpViewReportCommentBindingImpl;
import com.nd.slp.res.databinding.SlpViewReportItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Three tables must stay consistent. Every layout in INTERNAL_LAYOUT_ID_LOOKUP needs a case in the
 * single-view getDataBinder switch. Every tag string tested in that switch needs an entry in
 * InnerLayoutIdLookup that maps back to the same R.layout id. If they drift apart, getLayoutId can
 * report a layout whose binding getDataBinder then refuses.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private indexes run from 1 to 37 with no gaps, and none may be 0. SparseIntArray.get
   * returns 0 for an absent key, and getDataBinder treats any result that is not above 0 as a
   * layout this module does not own.
   */
  private static final int LAYOUT_SLPACTIVITYRESCENTER = 1;

  private static final int LAYOUT_SLPACTIVITYRESCENTERH5RESOURCE = 2;

  private static final int LAYOUT_SLPACTIVITYRESCENTERHISTORY = 3;

  private static final int LAYOUT_SLPACTIVITYRESCENTERRESRECOMMENDRECORD = 4;

  private static final int LAYOUT_SLPACTIVITYRESCENTERRESRECOMMENDRECORDDETAIL = 5;

  private static final int LAYOUT_SLPACTIVITYRESCENTERRESOURCEDETAIL = 6;

  private static final int LAYOUT_SLPACTIVITYRESREPORT = 7;

  private static final int LAYOUT_SLPACTIVITYRESSELECT = 8;

  private static final int LAYOUT_SLPFRAGMENTRESBOOKCLASSCHAPTERFILTER = 9;

  private static final int LAYOUT_SLPFRAGMENTRESCENTERCHAPTER = 10;

  private static final int LAYOUT_SLPFRAGMENTRESCENTERCOMPETENCE = 11;

  private static final int LAYOUT_SLPFRAGMENTRESCENTERFILTER = 12;

  private static final int LAYOUT_SLPFRAGMENTRESCENTERKNOWLEDGE = 13;

  private static final int LAYOUT_SLPFRAGMENTRESCENTERLIST = 14;

  private static final int LAYOUT_SLPFRAGMENTRESCENTERQUOTA = 15;

  private static final int LAYOUT_SLPFRAGMENTRESCENTERSELECTLIST = 16;

  private static final int LAYOUT_SLPFRAGMENTRESCENTERSELECTSTUDENT = 17;

  private static final int LAYOUT_SLPFRAGMENTRESFAVORITELIST = 18;

  private static final int LAYOUT_SLPRESACTIVITYTEACHERRECOMMEND = 19;

  private static final int LAYOUT_SLPRESCENTERFAVORITELISTITEM = 20;

  private static final int LAYOUT_SLPRESCENTERITEMHISTORYPLAYTIME = 21;

  private static final int LAYOUT_SLPRESCENTERITEMHISTORYRESINFO = 22;

  private static final int LAYOUT_SLPRESCENTERITEMKNOWLEDGE2 = 23;

  private static final int LAYOUT_SLPRESCENTERITEMKNOWLEDGE3 = 24;

  private static final int LAYOUT_SLPRESCENTERITEMQUOTAS = 25;

  /**
   * Index 26 stands for both the default and the sw600dp form of this layout. The two forms are
   * told apart later by the view tag, not by separate indexes.
   */
  private static final int LAYOUT_SLPRESCENTERLISTITEM = 26;

  private static final int LAYOUT_SLPRESCENTERSELECTLISTITEM = 27;

  private static final int LAYOUT_SLPRESFRAGMENTTEACHERRECOMMEND = 28;

  private static final int LAYOUT_SLPRESITEMCLASS = 29;

  /**
   * Like index 26, this single index covers a default and a sw600dp form, which are split by tag
   * in getDataBinder.
   */
  private static final int LAYOUT_SLPRESITEMRECOMMENDRECORD = 30;

  private static final int LAYOUT_SLPRESITEMRECOMMENDRECORDDETAIL = 31;

  private static final int LAYOUT_SLPRESRECORDDETAIL = 32;

  /**
   * The third and last index shared by a default and a sw600dp form of one layout.
   */
  private static final int LAYOUT_SLPRESRELATEDRECOMMENDITEM = 33;

  private static final int LAYOUT_SLPRESSELECTSTUDENTS = 34;

  private static final int LAYOUT_SLPRESSTUDENTDETAIL = 35;

  private static final int LAYOUT_SLPVIEWREPORTCOMMENT = 36;

  private static final int LAYOUT_SLPVIEWREPORTITEM = 37;

  /**
   * The capacity of 37 equals the number of entries put below, so the array does not have to grow
   * while the static block runs. The keys are R.layout ids, which are large and scattered, so a
   * sparse array is used rather than a plain indexed one.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);

  static {
    // Each put pairs an R.layout id with its private index. Adding a layout takes four steps: a
    // new constant, a put here, a case in getDataBinder, and at least one tag entry in
    // InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_activity_res_center, LAYOUT_SLPACTIVITYRESCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_activity_res_center_h5_resource, LAYOUT_SLPACTIVITYRESCENTERH5RESOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_activity_res_center_history, LAYOUT_SLPACTIVITYRESCENTERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_activity_res_center_res_recommend_record, LAYOUT_SLPACTIVITYRESCENTERRESRECOMMENDRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_activity_res_center_res_recommend_record_detail, LAYOUT_SLPACTIVITYRESCENTERRESRECOMMENDRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_activity_res_center_resource_detail, LAYOUT_SLPACTIVITYRESCENTERRESOURCEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_activity_res_report, LAYOUT_SLPACTIVITYRESREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_activity_res_select, LAYOUT_SLPACTIVITYRESSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_fragment_res_book_class_chapter_filter, LAYOUT_SLPFRAGMENTRESBOOKCLASSCHAPTERFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_fragment_res_center_chapter, LAYOUT_SLPFRAGMENTRESCENTERCHAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_fragment_res_center_competence, LAYOUT_SLPFRAGMENTRESCENTERCOMPETENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_fragment_res_center_filter, LAYOUT_SLPFRAGMENTRESCENTERFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_fragment_res_center_knowledge, LAYOUT_SLPFRAGMENTRESCENTERKNOWLEDGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_fragment_res_center_list, LAYOUT_SLPFRAGMENTRESCENTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_fragment_res_center_quota, LAYOUT_SLPFRAGMENTRESCENTERQUOTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_fragment_res_center_select_list, LAYOUT_SLPFRAGMENTRESCENTERSELECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_fragment_res_center_select_student, LAYOUT_SLPFRAGMENTRESCENTERSELECTSTUDENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_fragment_res_favorite_list, LAYOUT_SLPFRAGMENTRESFAVORITELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_res_activity_teacher_recommend, LAYOUT_SLPRESACTIVITYTEACHERRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_res_center_favorite_list_item, LAYOUT_SLPRESCENTERFAVORITELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_res_center_item_history_play_time, LAYOUT_SLPRESCENTERITEMHISTORYPLAYTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_res_center_item_history_res_info, LAYOUT_SLPRESCENTERITEMHISTORYRESINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_res_center_item_knowledge_2, LAYOUT_SLPRESCENTERITEMKNOWLEDGE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_res_center_item_knowledge_3, LAYOUT_SLPRESCENTERITEMKNOWLEDGE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_res_center_item_quotas, LAYOUT_SLPRESCENTERITEMQUOTAS);
    // There is only one put for this layout even though InnerLayoutIdLookup maps two tags to it.
    // Both screen-size forms share the same R.layout id, so one key is enough here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_res_center_list_item, LAYOUT_SLPRESCENTERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_res_center_select_list_item, LAYOUT_SLPRESCENTERSELECTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_res_fragment_teacher_recommend, LAYOUT_SLPRESFRAGMENTTEACHERRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_res_item_class, LAYOUT_SLPRESITEMCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_res_item_recommend_record, LAYOUT_SLPRESITEMRECOMMENDRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_res_item_recommend_record_detail, LAYOUT_SLPRESITEMRECOMMENDRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_res_record_detail, LAYOUT_SLPRESRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_res_related_recommend_item, LAYOUT_SLPRESRELATEDRECOMMENDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_res_select_students, LAYOUT_SLPRESSELECTSTUDENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_res_student_detail, LAYOUT_SLPRESSTUDENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_view_report_comment, LAYOUT_SLPVIEWREPORTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_view_report_item, LAYOUT_SLPVIEWREPORTITEM);
  }

  /**
   * Returns null for any layout id that is not in this module's table, leaving that id to some
   * other mapper. For a layout that is in the table, it either returns a new binding or throws; it
   * never returns null, because each of the 37 indexes has its own case and every case returns or
   * throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.slp_res_item_class yields 29, while an id this module does not own is
    // absent and yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag check sits inside this branch, so a view without a tag is rejected only when its
    // layout belongs to this module. Foreign layouts fall straight through to null.
    if(localizedLayoutId > 0) {
      // view must not be null: getTag is called on it directly, and a null view would throw
      // NullPointerException before any lookup result is used.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag on a layout this module owns is reported with an exception rather than a
        // null result. The view cannot be matched to any binding class without its tag.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares a string literal to the tag with equals. A tag of any non-String type,
      // or a String naming another layout, therefore fails to match and reaches that case's
      // IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_SLPACTIVITYRESCENTER: {
          // The binding class is chosen by the tag as well as by the layout id. A view passed with
          // this id but carrying another layout's tag is refused here instead of being bound to
          // the wrong class.
          if ("layout/slp_activity_res_center_0".equals(tag)) {
            return new SlpActivityResCenterBindingImpl(component, view);
          }
          // The message names the expected layout and echoes the tag actually received, which
          // points to the view whose tag does not fit.
          throw new IllegalArgumentException("The tag for slp_activity_res_center is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPACTIVITYRESCENTERH5RESOURCE: {
          if ("layout/slp_activity_res_center_h5_resource_0".equals(tag)) {
            return new SlpActivityResCenterH5ResourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_activity_res_center_h5_resource is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPACTIVITYRESCENTERHISTORY: {
          if ("layout/slp_activity_res_center_history_0".equals(tag)) {
            return new SlpActivityResCenterHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_activity_res_center_history is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPACTIVITYRESCENTERRESRECOMMENDRECORD: {
          if ("layout/slp_activity_res_center_res_recommend_record_0".equals(tag)) {
            return new SlpActivityResCenterResRecommendRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_activity_res_center_res_recommend_record is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPACTIVITYRESCENTERRESRECOMMENDRECORDDETAIL: {
          if ("layout/slp_activity_res_center_res_recommend_record_detail_0".equals(tag)) {
            return new SlpActivityResCenterResRecommendRecordDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_activity_res_center_res_recommend_record_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPACTIVITYRESCENTERRESOURCEDETAIL: {
          if ("layout/slp_activity_res_center_resource_detail_0".equals(tag)) {
            return new SlpActivityResCenterResourceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_activity_res_center_resource_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPACTIVITYRESREPORT: {
          if ("layout/slp_activity_res_report_0".equals(tag)) {
            return new SlpActivityResReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_activity_res_report is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPACTIVITYRESSELECT: {
          if ("layout/slp_activity_res_select_0".equals(tag)) {
            return new SlpActivityResSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_activity_res_select is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFRAGMENTRESBOOKCLASSCHAPTERFILTER: {
          if ("layout/slp_fragment_res_book_class_chapter_filter_0".equals(tag)) {
            return new SlpFragmentResBookClassChapterFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_fragment_res_book_class_chapter_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFRAGMENTRESCENTERCHAPTER: {
          if ("layout/slp_fragment_res_center_chapter_0".equals(tag)) {
            return new SlpFragmentResCenterChapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_fragment_res_center_chapter is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFRAGMENTRESCENTERCOMPETENCE: {
          if ("layout/slp_fragment_res_center_competence_0".equals(tag)) {
            return new SlpFragmentResCenterCompetenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_fragment_res_center_competence is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFRAGMENTRESCENTERFILTER: {
          if ("layout/slp_fragment_res_center_filter_0".equals(tag)) {
            return new SlpFragmentResCenterFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_fragment_res_center_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFRAGMENTRESCENTERKNOWLEDGE: {
          if ("layout/slp_fragment_res_center_knowledge_0".equals(tag)) {
            return new SlpFragmentResCenterKnowledgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_fragment_res_center_knowledge is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFRAGMENTRESCENTERLIST: {
          if ("layout/slp_fragment_res_center_list_0".equals(tag)) {
            return new SlpFragmentResCenterListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_fragment_res_center_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFRAGMENTRESCENTERQUOTA: {
          if ("layout/slp_fragment_res_center_quota_0".equals(tag)) {
            return new SlpFragmentResCenterQuotaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_fragment_res_center_quota is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFRAGMENTRESCENTERSELECTLIST: {
          if ("layout/slp_fragment_res_center_select_list_0".equals(tag)) {
            return new SlpFragmentResCenterSelectListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_fragment_res_center_select_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFRAGMENTRESCENTERSELECTSTUDENT: {
          if ("layout/slp_fragment_res_center_select_student_0".equals(tag)) {
            return new SlpFragmentResCenterSelectStudentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_fragment_res_center_select_student is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFRAGMENTRESFAVORITELIST: {
          if ("layout/slp_fragment_res_favorite_list_0".equals(tag)) {
            return new SlpFragmentResFavoriteListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_fragment_res_favorite_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPRESACTIVITYTEACHERRECOMMEND: {
          if ("layout/slp_res_activity_teacher_recommend_0".equals(tag)) {
            return new SlpResActivityTeacherRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_res_activity_teacher_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPRESCENTERFAVORITELISTITEM: {
          if ("layout/slp_res_center_favorite_list_item_0".equals(tag)) {
            return new SlpResCenterFavoriteListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_res_center_favorite_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPRESCENTERITEMHISTORYPLAYTIME: {
          if ("layout/slp_res_center_item_history_play_time_0".equals(tag)) {
            return new SlpResCenterItemHistoryPlayTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_res_center_item_history_play_time is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPRESCENTERITEMHISTORYRESINFO: {
          if ("layout/slp_res_center_item_history_res_info_0".equals(tag)) {
            return new SlpResCenterItemHistoryResInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_res_center_item_history_res_info is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPRESCENTERITEMKNOWLEDGE2: {
          if ("layout/slp_res_center_item_knowledge_2_0".equals(tag)) {
            return new SlpResCenterItemKnowledge2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_res_center_item_knowledge_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPRESCENTERITEMKNOWLEDGE3: {
          if ("layout/slp_res_center_item_knowledge_3_0".equals(tag)) {
            return new SlpResCenterItemKnowledge3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_res_center_item_knowledge_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPRESCENTERITEMQUOTAS: {
          if ("layout/slp_res_center_item_quotas_0".equals(tag)) {
            return new SlpResCenterItemQuotasBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_res_center_item_quotas is invalid. Received: " + tag);
        }
        // This case accepts two tags. With tag "layout-sw600dp/slp_res_center_list_item_0" it
        // returns SlpResCenterListItemBindingSw600dpImpl. With tag
        // "layout/slp_res_center_list_item_0" it returns SlpResCenterListItemBindingImpl. Any
        // other tag throws. The order of the two checks does not change the result, because the
        // strings differ.
        case  LAYOUT_SLPRESCENTERLISTITEM: {
          if ("layout-sw600dp/slp_res_center_list_item_0".equals(tag)) {
            return new SlpResCenterListItemBindingSw600dpImpl(component, view);
          }
          if ("layout/slp_res_center_list_item_0".equals(tag)) {
            return new SlpResCenterListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_res_center_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPRESCENTERSELECTLISTITEM: {
          if ("layout/slp_res_center_select_list_item_0".equals(tag)) {
            return new SlpResCenterSelectListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_res_center_select_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPRESFRAGMENTTEACHERRECOMMEND: {
          if ("layout/slp_res_fragment_teacher_recommend_0".equals(tag)) {
            return new SlpResFragmentTeacherRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_res_fragment_teacher_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPRESITEMCLASS: {
          if ("layout/slp_res_item_class_0".equals(tag)) {
            return new SlpResItemClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_res_item_class is invalid. Received: " + tag);
        }
        // This case follows the same two-tag pattern as the list-item case: the sw600dp tag
        // selects the Sw600dp binding class, and the plain layout tag selects the default one.
        case  LAYOUT_SLPRESITEMRECOMMENDRECORD: {
          if ("layout-sw600dp/slp_res_item_recommend_record_0".equals(tag)) {
            return new SlpResItemRecommendRecordBindingSw600dpImpl(component, view);
          }
          if ("layout/slp_res_item_recommend_record_0".equals(tag)) {
            return new SlpResItemRecommendRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_res_item_recommend_record is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPRESITEMRECOMMENDRECORDDETAIL: {
          if ("layout/slp_res_item_recommend_record_detail_0".equals(tag)) {
            return new SlpResItemRecommendRecordDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_res_item_recommend_record_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPRESRECORDDETAIL: {
          if ("layout/slp_res_record_detail_0".equals(tag)) {
            return new SlpResRecordDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_res_record_detail is invalid. Received: " + tag);
        }
        // This is the third layout with a sw600dp form. The tag alone decides between the Sw600dp
        // binding class and the default binding class.
        case  LAYOUT_SLPRESRELATEDRECOMMENDITEM: {
          if ("layout-sw600dp/slp_res_related_recommend_item_0".equals(tag)) {
            return new SlpResRelatedRecommendItemBindingSw600dpImpl(component, view);
          }
          if ("layout/slp_res_related_recommend_item_0".equals(tag)) {
            return new SlpResRelatedRecommendItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_res_related_recommend_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPRESSELECTSTUDENTS: {
          if ("layout/slp_res_select_students_0".equals(tag)) {
            return new SlpResSelectStudentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_res_select_students is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPRESSTUDENTDETAIL: {
          if ("layout/slp_res_student_detail_0".equals(tag)) {
            return new SlpResStudentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_res_student_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPVIEWREPORTCOMMENT: {
          if ("layout/slp_view_report_comment_0".equals(tag)) {
            return new SlpViewReportCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_view_report_comment is invalid. Received: " + tag);
        }
        // This is the last index, 37. With it the switch holds one case for each index from 1
        // through 37, so a layout found in the lookup never leaves the switch without returning or
        // throwing.
        case  LAYOUT_SLPVIEWREPORTITEM: {
          if ("layout/slp_view_report_item_0".equals(tag)) {
            return new SlpViewReportItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_view_report_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, meaning the layout id is not one of this module's 37
    // layouts.
    return null;
  }

  /**
   * Multi-view overload. For a null or empty array it returns null before any lookup. For a layout
   * of this module it requires a tag on the first view and throws without one, but it builds no
   * binding. Every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check keeps views[0] below from throwing on a null array or from going out of bounds on
    // an empty one.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // As in the single-view overload, a layout id outside this module's table skips the tag check
    // altogether.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the rest of the array is not examined. views[0] itself
      // must not be null, or getTag throws NullPointerException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for both known and unknown layouts once the tag check passes. This overload has no
    // case table, so no binding is ever built from a view array.
    return null;
  }

  /**
   * The inverse of the tag check in getDataBinder: it maps a tag string to its R.layout id. For
   * example, "layout/slp_view_report_item_0" gives R.layout.slp_view_report_item. Both
   * "layout-sw600dp/slp_res_item_recommend_record_0" and "layout/slp_res_item_recommend_record_0"
   * give R.layout.slp_res_item_recommend_record.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 before the map is touched. That keeps InnerLayoutIdLookup from
    // being initialized by a call that could never match, since no null key is ever stored.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that class's static initializer, so the map
    // is built on the first non-null call. An unknown tag gets null from the map and 0 from this
    // method, a value Android never assigns as a resource id.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // tmpVal is tested for null before it is returned as an int. Unboxing a null Integer would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a bindable-property id in InnerBrLookup. Ids 0 through 177 return their name: 73
   * gives "model" and 0 gives "_all". Any other id, including a negative one, returns null, which
   * is what SparseArray.get gives for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with getLayoutId, the first call here loads InnerBrLookup and fills all 178 entries
    // before the lookup runs.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new list holding new instances of the ten other mappers, and the capacity
   * of 10 matches the number of adds. Nothing is cached, so repeated calls allocate a fresh list
   * and ten fresh mappers every time.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    // The first entry is the data binding library's own base-adapters mapper. The other nine are
    // the mappers of other packages of the program, and the order of the adds is the order of the
    // returned list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.common.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.datastore.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.atlas.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.binding.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.biz.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.network.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.view.DataBinderMapperImpl());
    result.add(new com.nd.slp.sdk.networkx.DataBinderMapperImpl());
    result.add(new com.nd.slp.student.mediaplay.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class. Its static block runs only when sKeys is first read, and within this class that
   * happens only in convertBrIdToString, so the table costs nothing until a property name is asked
   * for.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 178 equals the keys 0 through 177 put below. Those keys arrive in ascending
     * order, so each put lands at the end of the array's backing storage without shifting earlier
     * entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(178);

    static {
      // Keys are consecutive from 0, and the names follow in sorted order, so a name's key is its
      // position in this list. Any id outside 0 through 177 is absent.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "adapter");
      sKeys.put(3, "allCourses");
      sKeys.put(4, "allGrades");
      sKeys.put(5, "allGradesByUserStage");
      sKeys.put(6, "allSubscribeStatus");
      sKeys.put(7, "allTermExamStatus");
      sKeys.put(8, "allUnitExamStatus");
      sKeys.put(9, "assetType");
      sKeys.put(10, "availableCourses");
      sKeys.put(11, "bookChapter");
      sKeys.put(12, "bookVersion");
      sKeys.put(13, "clearBtnVisibility");
      sKeys.put(14, "competenceName");
      sKeys.put(15, "courseLabel");
      sKeys.put(16, "courseShowActivity");
      sKeys.put(17, "cover");
      sKeys.put(18, "creatorId");
      sKeys.put(19, "creatorName");
      sKeys.put(20, "creatorRealName");
      sKeys.put(21, "dateRange");
      sKeys.put(22, "dateRangeValue");
      sKeys.put(23, "discussionTitle");
      sKeys.put(24, "display");
      sKeys.put(25, "editMode");
      sKeys.put(26, "eduPeriod");
      sKeys.put(27, "emptyMessge");
      sKeys.put(28, "emptyResult");
      sKeys.put(29, "emptyVisibility");
      sKeys.put(30, "errorVisibility");
      sKeys.put(31, "evaluateColor");
      sKeys.put(32, "evaluateSort");
      sKeys.put(33, "examClickable");
      sKeys.put(34, "examinationCheck");
      sKeys.put(35, "examinationText");
      sKeys.put(36, "examinationViewTag");
      sKeys.put(37, "excellent");
      sKeys.put(38, "excellentRes");
      sKeys.put(39, "favorite");
      sKeys.put(40, "favoriteCountLabel");
      sKeys.put(41, "fileName");
      sKeys.put(42, "filterCategory");
      sKeys.put(43, "filterModel");
      sKeys.put(44, "finshRate");
      sKeys.put(45, "fragment");
      sKeys.put(46, "grades4Period");
      sKeys.put(47, "h5orThirdRes");
      sKeys.put(48, "handler");
      sKeys.put(49, "hasDiscussion");
      sKeys.put(50, "hasQuestion");
      sKeys.put(51, "hasSelect");
      sKeys.put(52, "hasUnitExam");
      sKeys.put(53, "hasVoting");
      sKeys.put(54, "higePreiod");
      sKeys.put(55, "hintString");
      sKeys.put(56, "intProgress");
      sKeys.put(57, "introduction");
      sKeys.put(58, "isJurisdiction");
      sKeys.put(59, "itemListener");
      sKeys.put(60, "knowledge");
      sKeys.put(61, "knowledgeMap");
      sKeys.put(62, "knowledgeName");
      sKeys.put(63, "leftImage");
      sKeys.put(64, "leftVisibility");
      sKeys.put(65, "loadingState");
      sKeys.put(66, "loadingVisibility");
      sKeys.put(67, "master");
      sKeys.put(68, "masterRes");
      sKeys.put(69, "maxProgress");
      sKeys.put(70, "microCourse");
      sKeys.put(71, "microCourseAndCityCourse");
      sKeys.put(72, "midePreiod");
      sKeys.put(73, "model");
      sKeys.put(74, "mostPlayColor");
      sKeys.put(75, "mostPlaySort");
      sKeys.put(76, "newestColor");
      sKeys.put(77, "newestSort");
      sKeys.put(78, "noCourseType");
      sKeys.put(79, "noCourseTypeText");
      sKeys.put(80, "noCourseTypeViewTag");
      sKeys.put(81, "noMicroCourseBuildingImage");
      sKeys.put(82, "oneTheme");
      sKeys.put(83, "origin");
      sKeys.put(84, "originCityCourse");
      sKeys.put(85, "originFromTeacher");
      sKeys.put(86, "physicalResource");
      sKeys.put(87, "playCount");
      sKeys.put(88, "playDate");
      sKeys.put(89, "playProgress");
      sKeys.put(90, "position");
      sKeys.put(91, "progress");
      sKeys.put(92, "qoutaName");
      sKeys.put(93, "questionTitle");
      sKeys.put(94, "quotaBizCode");
      sKeys.put(95, "quotaCompetenceBizCode");
      sKeys.put(96, "ratingBarDisplay");
      sKeys.put(97, "recommend");
      sKeys.put(98, "recommendDateModel");
      sKeys.put(99, "recommendRecommend");
      sKeys.put(100, "recommendRes");
      sKeys.put(101, "resOrigin");
      sKeys.put(102, "resource1");
      sKeys.put(103, "resource2");
      sKeys.put(104, "resource3");
      sKeys.put(105, "resource4");
      sKeys.put(106, "resourceVisibility");
      sKeys.put(107, "rightImage");
      sKeys.put(108, "rightImage2");
      sKeys.put(109, "rightText");
      sKeys.put(110, "rightText2");
      sKeys.put(111, "rightVisibility");
      sKeys.put(112, "rightVisibility2");
      sKeys.put(113, "search");
      sKeys.put(114, "searchText");
      sKeys.put(115, "selectAll");
      sKeys.put(116, "selected");
      sKeys.put(117, "selectedAll");
      sKeys.put(118, "selectedCount");
      sKeys.put(119, "selectedCountLabel");
      sKeys.put(120, "selectedCourseName");
      sKeys.put(121, "showBookChapterLayout");
      sKeys.put(122, "showClassLayout");
      sKeys.put(123, "showCompetenceQuota");
      sKeys.put(124, "showCoreIdeaLayout");
      sKeys.put(125, "showCoursesLayout");
      sKeys.put(126, "showDelete");
      sKeys.put(127, "showDeleteCompetenceIcon");
      sKeys.put(128, "showDeleteKnowledgeIcon");
      sKeys.put(129, "showDeleteLayout");
      sKeys.put(130, "showDeleteQuotaCompetenceIcon");
      sKeys.put(131, "showDeleteQuotaIcon");
      sKeys.put(132, "showDlnaIcon");
      sKeys.put(133, "showDoubleTeacher");
      sKeys.put(134, "showExamination");
      sKeys.put(135, "showExcellentButton");
      sKeys.put(136, "showFilter");
      sKeys.put(137, "showH5ResFormat");
      sKeys.put(138, "showKnowledgeCompetenceLayout");
      sKeys.put(139, "showKnowledgeQuota");
      sKeys.put(140, "showQuotaLayout");
      sKeys.put(141, "showRecommendTeacher");
      sKeys.put(142, "showRecourseLayout");
      sKeys.put(143, "showSpinnerCategoryButton");
      sKeys.put(144, "showTeacherSpecial");
      sKeys.put(145, "showTips");
      sKeys.put(146, "showUrged");
      sKeys.put(147, "sortTypeModel");
      sKeys.put(148, "student");
      sKeys.put(149, "studentClass");
      sKeys.put(150, "studentGroup");
      sKeys.put(151, "studentRole");
      sKeys.put(152, "supportInstantSearch");
      sKeys.put(153, "teacherRecommend");
      sKeys.put(154, "teacherRecommendRadioButtonText");
      sKeys.put(155, "teacherRecommendTitle");
      sKeys.put(156, "teacherResoursePhysicalPsychology");
      sKeys.put(157, "tipsMessage");
      sKeys.put(158, "title");
      sKeys.put(159, "titleBar");
      sKeys.put(160, "titleDrawableRight");
      sKeys.put(161, "titleTextIndicator");
      sKeys.put(162, "top");
      sKeys.put(163, "totalLabel");
      sKeys.put(164, "twoTheme");
      sKeys.put(165, "unitExamTitle");
      sKeys.put(166, "unknownFavoriteStatus");
      sKeys.put(167, "urged");
      sKeys.put(168, "urgedListener");
      sKeys.put(169, "urgedStr");
      sKeys.put(170, "urgedTextColor");
      sKeys.put(171, "url");
      sKeys.put(172, "userAvatar");
      sKeys.put(173, "valid");
      sKeys.put(174, "validated");
      sKeys.put(175, "viewModel");
      sKeys.put(176, "votingTitle");
      // This is the last key, 177. An id of 178 or higher has no entry and makes
      // convertBrIdToString return null.
      sKeys.put(177, "weightedPoint");
    }
  }

  /**
   * Holder class for the tag-to-layout map. Its static block runs on the first read of sKeys,
   * which in this class happens only in getLayoutId after the null check.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The map holds 40 keys: one tag for each of the 37 layouts, plus a second, sw600dp tag for
     * each of the three layouts that have that form. Several keys can therefore share one value.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(40);

    static {
      // Keys must match, character for character, the tag strings tested in getDataBinder. The
      // value is the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to the same private index.
      sKeys.put("layout/slp_activity_res_center_0", R.layout.slp_activity_res_center);
      sKeys.put("layout/slp_activity_res_center_h5_resource_0", R.layout.slp_activity_res_center_h5_resource);
      sKeys.put("layout/slp_activity_res_center_history_0", R.layout.slp_activity_res_center_history);
      sKeys.put("layout/slp_activity_res_center_res_recommend_record_0", R.layout.slp_activity_res_center_res_recommend_record);
      sKeys.put("layout/slp_activity_res_center_res_recommend_record_detail_0", R.layout.slp_activity_res_center_res_recommend_record_detail);
      sKeys.put("layout/slp_activity_res_center_resource_detail_0", R.layout.slp_activity_res_center_resource_detail);
      sKeys.put("layout/slp_activity_res_report_0", R.layout.slp_activity_res_report);
      sKeys.put("layout/slp_activity_res_select_0", R.layout.slp_activity_res_select);
      sKeys.put("layout/slp_fragment_res_book_class_chapter_filter_0", R.layout.slp_fragment_res_book_class_chapter_filter);
      sKeys.put("layout/slp_fragment_res_center_chapter_0", R.layout.slp_fragment_res_center_chapter);
      sKeys.put("layout/slp_fragment_res_center_competence_0", R.layout.slp_fragment_res_center_competence);
      sKeys.put("layout/slp_fragment_res_center_filter_0", R.layout.slp_fragment_res_center_filter);
      sKeys.put("layout/slp_fragment_res_center_knowledge_0", R.layout.slp_fragment_res_center_knowledge);
      sKeys.put("layout/slp_fragment_res_center_list_0", R.layout.slp_fragment_res_center_list);
      sKeys.put("layout/slp_fragment_res_center_quota_0", R.layout.slp_fragment_res_center_quota);
      sKeys.put("layout/slp_fragment_res_center_select_list_0", R.layout.slp_fragment_res_center_select_list);
      sKeys.put("layout/slp_fragment_res_center_select_student_0", R.layout.slp_fragment_res_center_select_student);
      sKeys.put("layout/slp_fragment_res_favorite_list_0", R.layout.slp_fragment_res_favorite_list);
      sKeys.put("layout/slp_res_activity_teacher_recommend_0", R.layout.slp_res_activity_teacher_recommend);
      sKeys.put("layout/slp_res_center_favorite_list_item_0", R.layout.slp_res_center_favorite_list_item);
      sKeys.put("layout/slp_res_center_item_history_play_time_0", R.layout.slp_res_center_item_history_play_time);
      sKeys.put("layout/slp_res_center_item_history_res_info_0", R.layout.slp_res_center_item_history_res_info);
      sKeys.put("layout/slp_res_center_item_knowledge_2_0", R.layout.slp_res_center_item_knowledge_2);
      sKeys.put("layout/slp_res_center_item_knowledge_3_0", R.layout.slp_res_center_item_knowledge_3);
      sKeys.put("layout/slp_res_center_item_quotas_0", R.layout.slp_res_center_item_quotas);
      // Both tags for the list item resolve to the same R.layout id. The screen-size qualifier
      // exists only in the tag, which getDataBinder uses to choose the binding class.
      sKeys.put("layout-sw600dp/slp_res_center_list_item_0", R.layout.slp_res_center_list_item);
      sKeys.put("layout/slp_res_center_list_item_0", R.layout.slp_res_center_list_item);
      sKeys.put("layout/slp_res_center_select_list_item_0", R.layout.slp_res_center_select_list_item);
      sKeys.put("layout/slp_res_fragment_teacher_recommend_0", R.layout.slp_res_fragment_teacher_recommend);
      sKeys.put("layout/slp_res_item_class_0", R.layout.slp_res_item_class);
      sKeys.put("layout-sw600dp/slp_res_item_recommend_record_0", R.layout.slp_res_item_recommend_record);
      sKeys.put("layout/slp_res_item_recommend_record_0", R.layout.slp_res_item_recommend_record);
      sKeys.put("layout/slp_res_item_recommend_record_detail_0", R.layout.slp_res_item_recommend_record_detail);
      sKeys.put("layout/slp_res_record_detail_0", R.layout.slp_res_record_detail);
      sKeys.put("layout-sw600dp/slp_res_related_recommend_item_0", R.layout.slp_res_related_recommend_item);
      sKeys.put("layout/slp_res_related_recommend_item_0", R.layout.slp_res_related_recommend_item);
      sKeys.put("layout/slp_res_select_students_0", R.layout.slp_res_select_students);
      sKeys.put("layout/slp_res_student_detail_0", R.layout.slp_res_student_detail);
      sKeys.put("layout/slp_view_report_comment_0", R.layout.slp_view_report_comment);
      // This is the last entry. The map is not modified after this block, and class initialization
      // completes before any other thread can read sKeys, so every reader sees the complete table.
      sKeys.put("layout/slp_view_report_item_0", R.layout.slp_view_report_item);
    }
  }
}
