/*
 * Picks the data-binding class for a view inflated from one of this module's twenty layouts, and
 * answers the reverse lookups that the androidx data binding library asks of a mapper.
 * getDataBinder turns a layout resource id into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the one string expected
 * for that layout, and either builds the matching binding or throws. getLayoutId goes the other
 * way, from a tag string back to the resource id, and convertBrIdToString turns a bindable
 * property id into its name. collectDependencies hands back the mappers of other libraries, so a
 * caller has more mappers to try for layouts not listed here.
 */
package com.nd.sdp.component.slp.health;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.component.slp.health.databinding.SlpFiancoViewProgressItemBindingImpl;
import com.nd.sdp.component.slp.health.databinding.SlpHealthActivityCommonReportBindingImpl;
import com.nd.sdp.component.slp.health.databinding.SlpHealthActivitySportModelingBindingImpl;
import com.nd.sdp.component.slp.health.databinding.SlpHealthActivitySportViewProgressBindingImpl;
import com.nd.sdp.component.slp.health.databinding.SlpHealthExamFragmentQomPhysicalListBindingImpl;
import com.nd.sdp.component.slp.health.databinding.SlpHealthExamQomPhysicalItemBindingImpl;
import com.nd.sdp.component.slp.health.databinding.SlpHealthExamSpPhysicalItemBindingImpl;
import com.nd.sdp.component.slp.health.databinding.SlpHealthFragmentAddRangeConstitutionSpBindingImpl;
import com.nd.sdp.component.slp.health.databinding.SlpHealthFragmentConstitutionHealthBindingImpl;
import com.nd.sdp.component.slp.health.databinding.SlpHealthFragmentConstitutionSpBindingImpl;
import com.nd.sdp.component.slp.health.databinding.SlpHealthFragmentCreateConstitutionSpBindingImpl;
import com.nd.sdp.component.slp.health.databinding.SlpHealthFragmentFiancoProgressSpBindingImpl;
import com.nd.sdp.component.slp.health.databinding.SlpHealthItemBindingImpl;
import com.nd.sdp.component.slp.health.databinding.SlpHealthSelectClassItemBindingImpl;
import com.nd.sdp.component.slp.health.databinding.SlpSpActivityKnowledgeMapGroupBindingImpl;
import com.nd.sdp.component.slp.health.databinding.SlpSpActivityKnowledgeMapPersonalBindingImpl;
import com.nd.sdp.component.slp.health.databinding.SlpSpExamFragmentQomPhysicalListBindingImpl;
import com.nd.sdp.component.slp.health.databinding.SlpSpSideSeportItemBindingImpl;
import com.nd.sdp.component.slp.health.databinding.SlpViewProgressItemBindingImpl;
import com.nd.sdp.component.slp.health.databinding.SlpscH5HealthActivityCommonReportBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every table is static, so all instances share the same lookups and need
 * no setup before the first call.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids for the layouts, numbered 1 to 20. They must stay positive and distinct, because
   * getDataBinder treats 0, the value SparseIntArray.get returns for a missing key, as meaning the
   * layout does not belong to this module.
   */
  private static final int LAYOUT_SLPFIANCOVIEWPROGRESSITEM = 1;

  private static final int LAYOUT_SLPHEALTHACTIVITYCOMMONREPORT = 2;

  private static final int LAYOUT_SLPHEALTHACTIVITYSPORTMODELING = 3;

  private static final int LAYOUT_SLPHEALTHACTIVITYSPORTVIEWPROGRESS = 4;

  private static final int LAYOUT_SLPHEALTHEXAMFRAGMENTQOMPHYSICALLIST = 5;

  private static final int LAYOUT_SLPHEALTHEXAMQOMPHYSICALITEM = 6;

  private static final int LAYOUT_SLPHEALTHEXAMSPPHYSICALITEM = 7;

  private static final int LAYOUT_SLPHEALTHFRAGMENTADDRANGECONSTITUTIONSP = 8;

  private static final int LAYOUT_SLPHEALTHFRAGMENTCONSTITUTIONHEALTH = 9;

  private static final int LAYOUT_SLPHEALTHFRAGMENTCONSTITUTIONSP = 10;

  private static final int LAYOUT_SLPHEALTHFRAGMENTCREATECONSTITUTIONSP = 11;

  private static final int LAYOUT_SLPHEALTHFRAGMENTFIANCOPROGRESSSP = 12;

  private static final int LAYOUT_SLPHEALTHITEM = 13;

  private static final int LAYOUT_SLPHEALTHSELECTCLASSITEM = 14;

  private static final int LAYOUT_SLPSPACTIVITYKNOWLEDGEMAPGROUP = 15;

  private static final int LAYOUT_SLPSPACTIVITYKNOWLEDGEMAPPERSONAL = 16;

  private static final int LAYOUT_SLPSPEXAMFRAGMENTQOMPHYSICALLIST = 17;

  private static final int LAYOUT_SLPSPSIDESEPORTITEM = 18;

  private static final int LAYOUT_SLPVIEWPROGRESSITEM = 19;

  /**
   * Highest local id. Adding a layout would need the next number, an entry in
   * INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder and an entry in InnerLayoutIdLookup, or the
   * lookups fall out of step.
   */
  private static final int LAYOUT_SLPSCH5HEALTHACTIVITYCOMMONREPORT = 20;

  /**
   * Maps R.layout resource ids to the local ids above; sized for the twenty entries. It is filled
   * once in the static block when the class is initialized and is only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // A layout left out of this block is never bound by getDataBinder even if a case exists for
    // it, since the lookup then yields 0 and the method returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_fianco_view_progress_item, LAYOUT_SLPFIANCOVIEWPROGRESSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_health_activity_common_report, LAYOUT_SLPHEALTHACTIVITYCOMMONREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_health_activity_sport_modeling, LAYOUT_SLPHEALTHACTIVITYSPORTMODELING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_health_activity_sport_view_progress, LAYOUT_SLPHEALTHACTIVITYSPORTVIEWPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_health_exam_fragment_qom_physical_list, LAYOUT_SLPHEALTHEXAMFRAGMENTQOMPHYSICALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_health_exam_qom_physical_item, LAYOUT_SLPHEALTHEXAMQOMPHYSICALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_health_exam_sp_physical_item, LAYOUT_SLPHEALTHEXAMSPPHYSICALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_health_fragment_add_range_constitution_sp, LAYOUT_SLPHEALTHFRAGMENTADDRANGECONSTITUTIONSP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_health_fragment_constitution_health, LAYOUT_SLPHEALTHFRAGMENTCONSTITUTIONHEALTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_health_fragment_constitution_sp, LAYOUT_SLPHEALTHFRAGMENTCONSTITUTIONSP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_health_fragment_create_constitution_sp, LAYOUT_SLPHEALTHFRAGMENTCREATECONSTITUTIONSP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_health_fragment_fianco_progress_sp, LAYOUT_SLPHEALTHFRAGMENTFIANCOPROGRESSSP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_health_item, LAYOUT_SLPHEALTHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_health_select_class_item, LAYOUT_SLPHEALTHSELECTCLASSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_sp_activity_knowledge_map_group, LAYOUT_SLPSPACTIVITYKNOWLEDGEMAPGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_sp_activity_knowledge_map_personal, LAYOUT_SLPSPACTIVITYKNOWLEDGEMAPPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_sp_exam_fragment_qom_physical_list, LAYOUT_SLPSPEXAMFRAGMENTQOMPHYSICALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_sp_side_seport_item, LAYOUT_SLPSPSIDESEPORTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_view_progress_item, LAYOUT_SLPVIEWPROGRESSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slpsc_h5_health_activity_common_report, LAYOUT_SLPSCH5HEALTHACTIVITYCOMMONREPORT);
  }

  /**
   * Binds a single-root layout, with three possible outcomes. It returns null when layoutId is not
   * one of this module's layouts, returns a new binding when the view carries the expected tag,
   * and throws otherwise. A fresh binding object is constructed on every successful call.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key gives 0. For example, a layout id that belongs to another library gives 0
    // here, skips the whole block and ends at return null, so the caller can try a different
    // mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive ids are ours; 0 is never used as a local id, so this single test separates
    // registered layouts from everything else.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be registered, so views from unrelated
      // layouts are never required to carry a tag.
      final Object tag = view.getTag();
      // A registered layout whose root view has no tag fails here with a RuntimeException before
      // any case is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local id from 1 to 20 has a case, and each case either returns or throws. Control
      // therefore never leaves this switch normally, and the final return null is reached only
      // when the lookup gave 0.
      switch(localizedLayoutId) {
        case  LAYOUT_SLPFIANCOVIEWPROGRESSITEM: {
          // The tag must equal this exact string, which is also the key InnerLayoutIdLookup maps
          // back to this layout; changing it in one place but not the other breaks the round trip.
          // With the literal on the left, a tag that is not a String simply compares false and
          // reaches the exception below.
          if ("layout/slp_fianco_view_progress_item_0".equals(tag)) {
            return new SlpFiancoViewProgressItemBindingImpl(component, view);
          }
          // The message carries the received tag, so a view inflated from a different layout, or
          // with an altered tag, can be told apart from the exception alone.
          throw new IllegalArgumentException("The tag for slp_fianco_view_progress_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPHEALTHACTIVITYCOMMONREPORT: {
          if ("layout/slp_health_activity_common_report_0".equals(tag)) {
            return new SlpHealthActivityCommonReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_health_activity_common_report is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPHEALTHACTIVITYSPORTMODELING: {
          if ("layout/slp_health_activity_sport_modeling_0".equals(tag)) {
            return new SlpHealthActivitySportModelingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_health_activity_sport_modeling is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPHEALTHACTIVITYSPORTVIEWPROGRESS: {
          if ("layout/slp_health_activity_sport_view_progress_0".equals(tag)) {
            return new SlpHealthActivitySportViewProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_health_activity_sport_view_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPHEALTHEXAMFRAGMENTQOMPHYSICALLIST: {
          if ("layout/slp_health_exam_fragment_qom_physical_list_0".equals(tag)) {
            return new SlpHealthExamFragmentQomPhysicalListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_health_exam_fragment_qom_physical_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPHEALTHEXAMQOMPHYSICALITEM: {
          if ("layout/slp_health_exam_qom_physical_item_0".equals(tag)) {
            return new SlpHealthExamQomPhysicalItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_health_exam_qom_physical_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPHEALTHEXAMSPPHYSICALITEM: {
          if ("layout/slp_health_exam_sp_physical_item_0".equals(tag)) {
            return new SlpHealthExamSpPhysicalItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_health_exam_sp_physical_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPHEALTHFRAGMENTADDRANGECONSTITUTIONSP: {
          if ("layout/slp_health_fragment_add_range_constitution_sp_0".equals(tag)) {
            return new SlpHealthFragmentAddRangeConstitutionSpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_health_fragment_add_range_constitution_sp is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPHEALTHFRAGMENTCONSTITUTIONHEALTH: {
          if ("layout/slp_health_fragment_constitution_health_0".equals(tag)) {
            return new SlpHealthFragmentConstitutionHealthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_health_fragment_constitution_health is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPHEALTHFRAGMENTCONSTITUTIONSP: {
          if ("layout/slp_health_fragment_constitution_sp_0".equals(tag)) {
            return new SlpHealthFragmentConstitutionSpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_health_fragment_constitution_sp is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPHEALTHFRAGMENTCREATECONSTITUTIONSP: {
          if ("layout/slp_health_fragment_create_constitution_sp_0".equals(tag)) {
            return new SlpHealthFragmentCreateConstitutionSpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_health_fragment_create_constitution_sp is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPHEALTHFRAGMENTFIANCOPROGRESSSP: {
          if ("layout/slp_health_fragment_fianco_progress_sp_0".equals(tag)) {
            return new SlpHealthFragmentFiancoProgressSpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_health_fragment_fianco_progress_sp is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPHEALTHITEM: {
          if ("layout/slp_health_item_0".equals(tag)) {
            return new SlpHealthItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_health_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPHEALTHSELECTCLASSITEM: {
          if ("layout/slp_health_select_class_item_0".equals(tag)) {
            return new SlpHealthSelectClassItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_health_select_class_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPSPACTIVITYKNOWLEDGEMAPGROUP: {
          if ("layout/slp_sp_activity_knowledge_map_group_0".equals(tag)) {
            return new SlpSpActivityKnowledgeMapGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_sp_activity_knowledge_map_group is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPSPACTIVITYKNOWLEDGEMAPPERSONAL: {
          if ("layout/slp_sp_activity_knowledge_map_personal_0".equals(tag)) {
            return new SlpSpActivityKnowledgeMapPersonalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_sp_activity_knowledge_map_personal is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPSPEXAMFRAGMENTQOMPHYSICALLIST: {
          if ("layout/slp_sp_exam_fragment_qom_physical_list_0".equals(tag)) {
            return new SlpSpExamFragmentQomPhysicalListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_sp_exam_fragment_qom_physical_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPSPSIDESEPORTITEM: {
          if ("layout/slp_sp_side_seport_item_0".equals(tag)) {
            return new SlpSpSideSeportItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_sp_side_seport_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPVIEWPROGRESSITEM: {
          if ("layout/slp_view_progress_item_0".equals(tag)) {
            return new SlpViewProgressItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_view_progress_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPSCH5HEALTHACTIVITYCOMMONREPORT: {
          if ("layout/slpsc_h5_health_activity_common_report_0".equals(tag)) {
            return new SlpscH5HealthActivityCommonReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slpsc_h5_health_activity_common_report is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, including a layoutId of
    // 0.
    return null;
  }

  /**
   * Overload for a layout whose binding spans several root views. It returns null when the array
   * is null or empty. When a registered layout's first view has no tag, it throws. In every other
   * case it returns null, so no layout in this module is bound through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The empty check comes first so that views[0] below is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Same rule as the single-view overload: unregistered layouts skip the tag check and get null.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a root view tag such as "layout/slp_health_item_0" back into the R.layout id of
   * slp_health_item. Both a null tag and an unknown tag give 0, the same value that means "not
   * found" in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys initializes that nested class, so its map is
    // built on demand rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed before unboxing, because returning tmpVal directly for an unknown
    // tag would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the property name for a bindable id; for example, 14 gives "className" and 73 gives
   * "viewModel". Ids outside 0 to 76 give null, since SparseArray.get returns null for a missing
   * key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with getLayoutId, this first read is what builds the InnerBrLookup table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of the libraries this module depends on, built as new instances on every
   * call. The starting capacity of 11 matches the number of entries added below, so adding a
   * dependency only grows the list past its initial size.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.common.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.datastore.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.atlas.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.binding.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.biz.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.network.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.teachher.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.view.DataBinderMapperImpl());
    result.add(new com.nd.slp.sdk.networkx.DataBinderMapperImpl());
    // Entries are returned in the order they were added, with the base adapters mapper first.
    return result;
  }

  /**
   * Bindable property ids and their names, kept in a nested class so the table is filled only when
   * convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * Sized to 77 for the keys 0 through 76, which run without gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(77);

    static {
      // Id 0 is "_all", the id the data binding library uses when a change notification covers
      // every property rather than a single one.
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
      sKeys.put(10, "bindPhoneNum");
      sKeys.put(11, "bindSmsCode");
      sKeys.put(12, "bindingButtonEnabled");
      sKeys.put(13, "buttonString");
      sKeys.put(14, "className");
      sKeys.put(15, "clearBtnVisibility");
      sKeys.put(16, "courseImage");
      sKeys.put(17, "courseName");
      sKeys.put(18, "courseNameColor");
      sKeys.put(19, "detail");
      sKeys.put(20, "detailImg");
      sKeys.put(21, "emptyMessge");
      sKeys.put(22, "emptyVisibility");
      sKeys.put(23, "errorVisibility");
      sKeys.put(24, "expiredStatus");
      sKeys.put(25, "fileName");
      sKeys.put(26, "fragment");
      sKeys.put(27, "grade");
      sKeys.put(28, "gradeName");
      sKeys.put(29, "grades4Period");
      sKeys.put(30, "handler");
      sKeys.put(31, "healthyExamTypeName");
      sKeys.put(32, "hintString");
      sKeys.put(33, "leftImage");
      sKeys.put(34, "leftVisibility");
      sKeys.put(35, "levelTagBackground");
      sKeys.put(36, "loadingState");
      sKeys.put(37, "loadingVisibility");
      sKeys.put(38, "maskPhoneNum");
      sKeys.put(39, "model");
      sKeys.put(40, "name");
      sKeys.put(41, "notStartedCount");
      sKeys.put(42, "processingCount");
      sKeys.put(43, "realName");
      sKeys.put(44, "reportType");
      sKeys.put(45, "rightImage");
      sKeys.put(46, "rightImage2");
      sKeys.put(47, "rightText");
      sKeys.put(48, "rightText2");
      sKeys.put(49, "rightVisibility");
      sKeys.put(50, "rightVisibility2");
      sKeys.put(51, "score");
      sKeys.put(52, "search");
      sKeys.put(53, "searchText");
      sKeys.put(54, "sendSmsEnabled");
      sKeys.put(55, "showCheckBox");
      sKeys.put(56, "showInvalidTip");
      sKeys.put(57, "showTips");
      sKeys.put(58, "showTopReminder");
      sKeys.put(59, "src");
      sKeys.put(60, "status");
      sKeys.put(61, "statusColor");
      sKeys.put(62, "submitCount");
      sKeys.put(63, "supportInstantSearch");
      sKeys.put(64, "tipsMessage");
      sKeys.put(65, "title");
      sKeys.put(66, "titleBar");
      sKeys.put(67, "titleDrawableRight");
      sKeys.put(68, "titleTextIndicator");
      sKeys.put(69, "topReminder");
      sKeys.put(70, "totalLevelName");
      sKeys.put(71, "typeIcon");
      sKeys.put(72, "url");
      sKeys.put(73, "viewModel");
      sKeys.put(74, "viewReport");
      sKeys.put(75, "yearEduPeriod");
      sKeys.put(76, "yearPeriodCode");
    }
  }

  /**
   * Tag string to layout resource id, the inverse of the tag checks in getDataBinder. Like
   * InnerBrLookup, it is filled only on first use, here by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds the same twenty layouts registered in INTERNAL_LAYOUT_ID_LOOKUP, keyed by the same
     * strings the switch cases compare against; the initial capacity matches that count.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // The fully qualified R here is the same class as the unqualified R in the outer static
      // block, since both resolve to this package, so the values agree with the keys of
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/slp_fianco_view_progress_item_0", com.nd.sdp.component.slp.health.R.layout.slp_fianco_view_progress_item);
      sKeys.put("layout/slp_health_activity_common_report_0", com.nd.sdp.component.slp.health.R.layout.slp_health_activity_common_report);
      sKeys.put("layout/slp_health_activity_sport_modeling_0", com.nd.sdp.component.slp.health.R.layout.slp_health_activity_sport_modeling);
      sKeys.put("layout/slp_health_activity_sport_view_progress_0", com.nd.sdp.component.slp.health.R.layout.slp_health_activity_sport_view_progress);
      sKeys.put("layout/slp_health_exam_fragment_qom_physical_list_0", com.nd.sdp.component.slp.health.R.layout.slp_health_exam_fragment_qom_physical_list);
      sKeys.put("layout/slp_health_exam_qom_physical_item_0", com.nd.sdp.component.slp.health.R.layout.slp_health_exam_qom_physical_item);
      sKeys.put("layout/slp_health_exam_sp_physical_item_0", com.nd.sdp.component.slp.health.R.layout.slp_health_exam_sp_physical_item);
      sKeys.put("layout/slp_health_fragment_add_range_constitution_sp_0", com.nd.sdp.component.slp.health.R.layout.slp_health_fragment_add_range_constitution_sp);
      sKeys.put("layout/slp_health_fragment_constitution_health_0", com.nd.sdp.component.slp.health.R.layout.slp_health_fragment_constitution_health);
      sKeys.put("layout/slp_health_fragment_constitution_sp_0", com.nd.sdp.component.slp.health.R.layout.slp_health_fragment_constitution_sp);
      sKeys.put("layout/slp_health_fragment_create_constitution_sp_0", com.nd.sdp.component.slp.health.R.layout.slp_health_fragment_create_constitution_sp);
      sKeys.put("layout/slp_health_fragment_fianco_progress_sp_0", com.nd.sdp.component.slp.health.R.layout.slp_health_fragment_fianco_progress_sp);
      sKeys.put("layout/slp_health_item_0", com.nd.sdp.component.slp.health.R.layout.slp_health_item);
      sKeys.put("layout/slp_health_select_class_item_0", com.nd.sdp.component.slp.health.R.layout.slp_health_select_class_item);
      sKeys.put("layout/slp_sp_activity_knowledge_map_group_0", com.nd.sdp.component.slp.health.R.layout.slp_sp_activity_knowledge_map_group);
      sKeys.put("layout/slp_sp_activity_knowledge_map_personal_0", com.nd.sdp.component.slp.health.R.layout.slp_sp_activity_knowledge_map_personal);
      sKeys.put("layout/slp_sp_exam_fragment_qom_physical_list_0", com.nd.sdp.component.slp.health.R.layout.slp_sp_exam_fragment_qom_physical_list);
      sKeys.put("layout/slp_sp_side_seport_item_0", com.nd.sdp.component.slp.health.R.layout.slp_sp_side_seport_item);
      sKeys.put("layout/slp_view_progress_item_0", com.nd.sdp.component.slp.health.R.layout.slp_view_progress_item);
      sKeys.put("layout/slpsc_h5_health_activity_common_report_0", com.nd.sdp.component.slp.health.R.layout.slpsc_h5_health_activity_common_report);
    }
  }
}
