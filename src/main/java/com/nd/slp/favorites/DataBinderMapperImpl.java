/*
 * Maps the favorites module's 25 layout resources to their binding classes and maps
 * binding-variable ids to their names. To create a binding, getDataBinder turns the layout
 * resource id into a local id from 1 to 25 through INTERNAL_LAYOUT_ID_LOOKUP, checks that the root
 * view's tag is the string expected for that layout, and builds the matching BindingImpl.
 * getLayoutId goes the other way, from a tag string back to a layout resource id, through
 * InnerLayoutIdLookup. convertBrIdToString reads InnerBrLookup. collectDependencies returns eight
 * other mappers that a caller can consult for layouts and ids that this mapper does not cover.
 */
package com.nd.slp.favorites;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.favorites.databinding.SlpFavoriteActivitySlpFavoritesAddStudyBindingImpl;
import com.nd.slp.favorites.databinding.SlpFavoriteActivitySlpFavoritesHomeBindingImpl;
import com.nd.slp.favorites.databinding.SlpFavoriteFavFavoriteListItemBindingImpl;
import com.nd.slp.favorites.databinding.SlpFavoriteFlowviewSlpItemFavoritesFilterDoubleTeaCourseBindingImpl;
import com.nd.slp.favorites.databinding.SlpFavoriteFlowviewSlpItemFavoritesFilterReportCourseBindingImpl;
import com.nd.slp.favorites.databinding.SlpFavoriteFlowviewSlpItemFavoritesFilterReportTypeBindingImpl;
import com.nd.slp.favorites.databinding.SlpFavoriteFlowviewSlpItemFavoritesTypeBindingImpl;
import com.nd.slp.favorites.databinding.SlpFavoriteFragmentFaqFavoriteBindingImpl;
import com.nd.slp.favorites.databinding.SlpFavoriteFragmentResFavoriteBindingImpl;
import com.nd.slp.favorites.databinding.SlpFavoriteFragmentSlpFavPhysicalHealthsBindingImpl;
import com.nd.slp.favorites.databinding.SlpFavoriteFragmentSlpFavQualityEvaReportBindingImpl;
import com.nd.slp.favorites.databinding.SlpFavoriteFragmentSlpFavoritesBaseBindingImpl;
import com.nd.slp.favorites.databinding.SlpFavoriteFragmentSlpFavoritesCommonBindingImpl;
import com.nd.slp.favorites.databinding.SlpFavoriteFragmentTeacherFaqFavoriteBindingImpl;
import com.nd.slp.favorites.databinding.SlpFavoriteFragmentUserResourceBindingImpl;
import com.nd.slp.favorites.databinding.SlpFavoriteItemFavoritesDoubleTeacherBindingImpl;
import com.nd.slp.favorites.databinding.SlpFavoriteListItemBindingImpl;
import com.nd.slp.favorites.databinding.SlpFavoritePhysicalHealthsListItemBindingImpl;
import com.nd.slp.favorites.databinding.SlpFavoritePopuwinSlpFavoritesFilterDoubleTeaBindingImpl;
import com.nd.slp.favorites.databinding.SlpFavoritePopuwinSlpFavoritesFilterReportBindingImpl;
import com.nd.slp.favorites.databinding.SlpFavoritePopuwinSlpFavoritesTypeBindingImpl;
import com.nd.slp.favorites.databinding.SlpFavoriteQualityEvaReportListItemBindingImpl;
import com.nd.slp.favorites.databinding.SlpFavoriteRecycelviewItemSlpFavoritesCommonBindingImpl;
import com.nd.slp.favorites.databinding.SlpFavoriteRecycelviewItemSlpFavoritesReportBindingImpl;
import com.nd.slp.favorites.databinding.SlpTeacherFaqFavoriteListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A stateless mapper whose tables are static and filled once per class load. The three tables must
 * agree with each other: each layout here needs an entry in INTERNAL_LAYOUT_ID_LOOKUP, a case in
 * the single-view getDataBinder, and a tag key in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a key it does not hold, and
   * getDataBinder treats any result that is not above 0 as an unknown layout. A local id of 0
   * could never be told apart from a missing layout.
   */
  private static final int LAYOUT_SLPFAVORITEACTIVITYSLPFAVORITESADDSTUDY = 1;

  private static final int LAYOUT_SLPFAVORITEACTIVITYSLPFAVORITESHOME = 2;

  private static final int LAYOUT_SLPFAVORITEFAVFAVORITELISTITEM = 3;

  private static final int LAYOUT_SLPFAVORITEFLOWVIEWSLPITEMFAVORITESFILTERDOUBLETEACOURSE = 4;

  private static final int LAYOUT_SLPFAVORITEFLOWVIEWSLPITEMFAVORITESFILTERREPORTCOURSE = 5;

  private static final int LAYOUT_SLPFAVORITEFLOWVIEWSLPITEMFAVORITESFILTERREPORTTYPE = 6;

  private static final int LAYOUT_SLPFAVORITEFLOWVIEWSLPITEMFAVORITESTYPE = 7;

  /**
   * Local ids only need to be distinct and above 0. Their values matter only as keys between
   * INTERNAL_LAYOUT_ID_LOOKUP and the switch in getDataBinder, so renumbering one means changing
   * both places.
   */
  private static final int LAYOUT_SLPFAVORITEFRAGMENTFAQFAVORITE = 8;

  private static final int LAYOUT_SLPFAVORITEFRAGMENTRESFAVORITE = 9;

  private static final int LAYOUT_SLPFAVORITEFRAGMENTSLPFAVPHYSICALHEALTHS = 10;

  private static final int LAYOUT_SLPFAVORITEFRAGMENTSLPFAVQUALITYEVAREPORT = 11;

  private static final int LAYOUT_SLPFAVORITEFRAGMENTSLPFAVORITESBASE = 12;

  private static final int LAYOUT_SLPFAVORITEFRAGMENTSLPFAVORITESCOMMON = 13;

  private static final int LAYOUT_SLPFAVORITEFRAGMENTTEACHERFAQFAVORITE = 14;

  private static final int LAYOUT_SLPFAVORITEFRAGMENTUSERRESOURCE = 15;

  private static final int LAYOUT_SLPFAVORITEITEMFAVORITESDOUBLETEACHER = 16;

  /**
   * This layout, slp_favorite_list_item, is distinct from slp_favorite_fav_favorite_list_item
   * (local id 3). Each has its own tag string and its own binding class.
   */
  private static final int LAYOUT_SLPFAVORITELISTITEM = 17;

  private static final int LAYOUT_SLPFAVORITEPHYSICALHEALTHSLISTITEM = 18;

  private static final int LAYOUT_SLPFAVORITEPOPUWINSLPFAVORITESFILTERDOUBLETEA = 19;

  private static final int LAYOUT_SLPFAVORITEPOPUWINSLPFAVORITESFILTERREPORT = 20;

  private static final int LAYOUT_SLPFAVORITEPOPUWINSLPFAVORITESTYPE = 21;

  private static final int LAYOUT_SLPFAVORITEQUALITYEVAREPORTLISTITEM = 22;

  private static final int LAYOUT_SLPFAVORITERECYCELVIEWITEMSLPFAVORITESCOMMON = 23;

  private static final int LAYOUT_SLPFAVORITERECYCELVIEWITEMSLPFAVORITESREPORT = 24;

  /**
   * The highest local id, 25, equals the number of layouts and the initial capacity used for both
   * layout tables.
   */
  private static final int LAYOUT_SLPTEACHERFAQFAVORITELISTITEM = 25;

  /**
   * Key is an R.layout resource id and value is the local id defined above. A capacity of 25 fits
   * every entry without growing, though SparseIntArray would grow if more were added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Order of these puts does not matter, because SparseIntArray keeps its keys sorted. Putting
    // the same resource id twice would silently keep only the last local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_favorite_activity_slp_favorites_add_study, LAYOUT_SLPFAVORITEACTIVITYSLPFAVORITESADDSTUDY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_favorite_activity_slp_favorites_home, LAYOUT_SLPFAVORITEACTIVITYSLPFAVORITESHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_favorite_fav_favorite_list_item, LAYOUT_SLPFAVORITEFAVFAVORITELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_favorite_flowview_slp_item_favorites_filter_double_tea_course, LAYOUT_SLPFAVORITEFLOWVIEWSLPITEMFAVORITESFILTERDOUBLETEACOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_favorite_flowview_slp_item_favorites_filter_report_course, LAYOUT_SLPFAVORITEFLOWVIEWSLPITEMFAVORITESFILTERREPORTCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_favorite_flowview_slp_item_favorites_filter_report_type, LAYOUT_SLPFAVORITEFLOWVIEWSLPITEMFAVORITESFILTERREPORTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_favorite_flowview_slp_item_favorites_type, LAYOUT_SLPFAVORITEFLOWVIEWSLPITEMFAVORITESTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_favorite_fragment_faq_favorite, LAYOUT_SLPFAVORITEFRAGMENTFAQFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_favorite_fragment_res_favorite, LAYOUT_SLPFAVORITEFRAGMENTRESFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_favorite_fragment_slp_fav_physical_healths, LAYOUT_SLPFAVORITEFRAGMENTSLPFAVPHYSICALHEALTHS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_favorite_fragment_slp_fav_quality_eva_report, LAYOUT_SLPFAVORITEFRAGMENTSLPFAVQUALITYEVAREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_favorite_fragment_slp_favorites_base, LAYOUT_SLPFAVORITEFRAGMENTSLPFAVORITESBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_favorite_fragment_slp_favorites_common, LAYOUT_SLPFAVORITEFRAGMENTSLPFAVORITESCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_favorite_fragment_teacher_faq_favorite, LAYOUT_SLPFAVORITEFRAGMENTTEACHERFAQFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_favorite_fragment_user_resource, LAYOUT_SLPFAVORITEFRAGMENTUSERRESOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_favorite_item_favorites_double_teacher, LAYOUT_SLPFAVORITEITEMFAVORITESDOUBLETEACHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_favorite_list_item, LAYOUT_SLPFAVORITELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_favorite_physical_healths_list_item, LAYOUT_SLPFAVORITEPHYSICALHEALTHSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_favorite_popuwin_slp_favorites_filter_double_tea, LAYOUT_SLPFAVORITEPOPUWINSLPFAVORITESFILTERDOUBLETEA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_favorite_popuwin_slp_favorites_filter_report, LAYOUT_SLPFAVORITEPOPUWINSLPFAVORITESFILTERREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_favorite_popuwin_slp_favorites_type, LAYOUT_SLPFAVORITEPOPUWINSLPFAVORITESTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_favorite_quality_eva_report_list_item, LAYOUT_SLPFAVORITEQUALITYEVAREPORTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_favorite_recycelview_item_slp_favorites_common, LAYOUT_SLPFAVORITERECYCELVIEWITEMSLPFAVORITESCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_favorite_recycelview_item_slp_favorites_report, LAYOUT_SLPFAVORITERECYCELVIEWITEMSLPFAVORITESREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_teacher_faq_favorite_list_item, LAYOUT_SLPTEACHERFAQFAVORITELISTITEM);
  }

  /**
   * Creates the binding for a layout inflated as a single root view. It returns null when the
   * layout is not one of this module's 25 and throws when the layout is known but the view's tag
   * is missing or wrong.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: for R.layout.slp_favorite_list_item the lookup gives 17. For a resource id from
    // another module it gives 0, so the whole block is skipped and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views from other modules
      // are never checked. A known layout with no tag fails with RuntimeException rather than
      // returning null, which keeps a wrongly tagged view from being treated as unsupported.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so no case falls through to the next.
      // Each expected tag is "layout/", then the layout name, then "_0", and it must match the key
      // in InnerLayoutIdLookup exactly.
      switch(localizedLayoutId) {
        case  LAYOUT_SLPFAVORITEACTIVITYSLPFAVORITESADDSTUDY: {
          // Example of a mismatch: local id 1 with the tag "layout/slp_favorite_list_item_0" fails
          // equals and reaches the throw below. equals is called on the literal, so a tag that is
          // not a String simply fails the check instead of causing a cast error.
          if ("layout/slp_favorite_activity_slp_favorites_add_study_0".equals(tag)) {
            return new SlpFavoriteActivitySlpFavoritesAddStudyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_favorite_activity_slp_favorites_add_study is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAVORITEACTIVITYSLPFAVORITESHOME: {
          if ("layout/slp_favorite_activity_slp_favorites_home_0".equals(tag)) {
            return new SlpFavoriteActivitySlpFavoritesHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_favorite_activity_slp_favorites_home is invalid. Received: " + tag);
        }
        // Each call builds a fresh binding object around the given view. Nothing is cached, so two
        // calls with the same view produce two separate bindings.
        case  LAYOUT_SLPFAVORITEFAVFAVORITELISTITEM: {
          if ("layout/slp_favorite_fav_favorite_list_item_0".equals(tag)) {
            return new SlpFavoriteFavFavoriteListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_favorite_fav_favorite_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAVORITEFLOWVIEWSLPITEMFAVORITESFILTERDOUBLETEACOURSE: {
          if ("layout/slp_favorite_flowview_slp_item_favorites_filter_double_tea_course_0".equals(tag)) {
            return new SlpFavoriteFlowviewSlpItemFavoritesFilterDoubleTeaCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_favorite_flowview_slp_item_favorites_filter_double_tea_course is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAVORITEFLOWVIEWSLPITEMFAVORITESFILTERREPORTCOURSE: {
          if ("layout/slp_favorite_flowview_slp_item_favorites_filter_report_course_0".equals(tag)) {
            return new SlpFavoriteFlowviewSlpItemFavoritesFilterReportCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_favorite_flowview_slp_item_favorites_filter_report_course is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAVORITEFLOWVIEWSLPITEMFAVORITESFILTERREPORTTYPE: {
          if ("layout/slp_favorite_flowview_slp_item_favorites_filter_report_type_0".equals(tag)) {
            return new SlpFavoriteFlowviewSlpItemFavoritesFilterReportTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_favorite_flowview_slp_item_favorites_filter_report_type is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAVORITEFLOWVIEWSLPITEMFAVORITESTYPE: {
          if ("layout/slp_favorite_flowview_slp_item_favorites_type_0".equals(tag)) {
            return new SlpFavoriteFlowviewSlpItemFavoritesTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_favorite_flowview_slp_item_favorites_type is invalid. Received: " + tag);
        }
        // The FAQ fragment layout here (local id 8) and the teacher FAQ fragment layout (local id
        // 14) are separate cases with separate tags, even though their names differ only by
        // "teacher".
        case  LAYOUT_SLPFAVORITEFRAGMENTFAQFAVORITE: {
          if ("layout/slp_favorite_fragment_faq_favorite_0".equals(tag)) {
            return new SlpFavoriteFragmentFaqFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_favorite_fragment_faq_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAVORITEFRAGMENTRESFAVORITE: {
          if ("layout/slp_favorite_fragment_res_favorite_0".equals(tag)) {
            return new SlpFavoriteFragmentResFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_favorite_fragment_res_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAVORITEFRAGMENTSLPFAVPHYSICALHEALTHS: {
          if ("layout/slp_favorite_fragment_slp_fav_physical_healths_0".equals(tag)) {
            return new SlpFavoriteFragmentSlpFavPhysicalHealthsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_favorite_fragment_slp_fav_physical_healths is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAVORITEFRAGMENTSLPFAVQUALITYEVAREPORT: {
          if ("layout/slp_favorite_fragment_slp_fav_quality_eva_report_0".equals(tag)) {
            return new SlpFavoriteFragmentSlpFavQualityEvaReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_favorite_fragment_slp_fav_quality_eva_report is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAVORITEFRAGMENTSLPFAVORITESBASE: {
          if ("layout/slp_favorite_fragment_slp_favorites_base_0".equals(tag)) {
            return new SlpFavoriteFragmentSlpFavoritesBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_favorite_fragment_slp_favorites_base is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAVORITEFRAGMENTSLPFAVORITESCOMMON: {
          if ("layout/slp_favorite_fragment_slp_favorites_common_0".equals(tag)) {
            return new SlpFavoriteFragmentSlpFavoritesCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_favorite_fragment_slp_favorites_common is invalid. Received: " + tag);
        }
        // The tag check is exact string equality with no trimming or case folding, so any
        // difference in the tag string from the layout name ends in the IllegalArgumentException
        // below.
        case  LAYOUT_SLPFAVORITEFRAGMENTTEACHERFAQFAVORITE: {
          if ("layout/slp_favorite_fragment_teacher_faq_favorite_0".equals(tag)) {
            return new SlpFavoriteFragmentTeacherFaqFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_favorite_fragment_teacher_faq_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAVORITEFRAGMENTUSERRESOURCE: {
          if ("layout/slp_favorite_fragment_user_resource_0".equals(tag)) {
            return new SlpFavoriteFragmentUserResourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_favorite_fragment_user_resource is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAVORITEITEMFAVORITESDOUBLETEACHER: {
          if ("layout/slp_favorite_item_favorites_double_teacher_0".equals(tag)) {
            return new SlpFavoriteItemFavoritesDoubleTeacherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_favorite_item_favorites_double_teacher is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAVORITELISTITEM: {
          if ("layout/slp_favorite_list_item_0".equals(tag)) {
            return new SlpFavoriteListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_favorite_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAVORITEPHYSICALHEALTHSLISTITEM: {
          if ("layout/slp_favorite_physical_healths_list_item_0".equals(tag)) {
            return new SlpFavoritePhysicalHealthsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_favorite_physical_healths_list_item is invalid. Received: " + tag);
        }
        // The popup window layouts (local ids 19 to 21) go through the same tag check as the
        // activity and fragment layouts. There is no special path for them.
        case  LAYOUT_SLPFAVORITEPOPUWINSLPFAVORITESFILTERDOUBLETEA: {
          if ("layout/slp_favorite_popuwin_slp_favorites_filter_double_tea_0".equals(tag)) {
            return new SlpFavoritePopuwinSlpFavoritesFilterDoubleTeaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_favorite_popuwin_slp_favorites_filter_double_tea is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAVORITEPOPUWINSLPFAVORITESFILTERREPORT: {
          if ("layout/slp_favorite_popuwin_slp_favorites_filter_report_0".equals(tag)) {
            return new SlpFavoritePopuwinSlpFavoritesFilterReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_favorite_popuwin_slp_favorites_filter_report is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAVORITEPOPUWINSLPFAVORITESTYPE: {
          if ("layout/slp_favorite_popuwin_slp_favorites_type_0".equals(tag)) {
            return new SlpFavoritePopuwinSlpFavoritesTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_favorite_popuwin_slp_favorites_type is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAVORITEQUALITYEVAREPORTLISTITEM: {
          if ("layout/slp_favorite_quality_eva_report_list_item_0".equals(tag)) {
            return new SlpFavoriteQualityEvaReportListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_favorite_quality_eva_report_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAVORITERECYCELVIEWITEMSLPFAVORITESCOMMON: {
          if ("layout/slp_favorite_recycelview_item_slp_favorites_common_0".equals(tag)) {
            return new SlpFavoriteRecycelviewItemSlpFavoritesCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_favorite_recycelview_item_slp_favorites_common is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFAVORITERECYCELVIEWITEMSLPFAVORITESREPORT: {
          if ("layout/slp_favorite_recycelview_item_slp_favorites_report_0".equals(tag)) {
            return new SlpFavoriteRecycelviewItemSlpFavoritesReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_favorite_recycelview_item_slp_favorites_report is invalid. Received: " + tag);
        }
        // This is the only layout whose name begins "slp_teacher" instead of "slp_favorite". Its
        // tag still follows the same "layout/…_0" pattern.
        case  LAYOUT_SLPTEACHERFAQFAVORITELISTITEM: {
          if ("layout/slp_teacher_faq_favorite_list_item_0".equals(tag)) {
            return new SlpTeacherFaqFavoriteListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_teacher_faq_favorite_list_item is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the lookup gave 0, that is, when the layout is not one of this
    // module's. A local id above 0 with no case in the switch would also end here.
    return null;
  }

  /**
   * Variant for a layout whose content is given as several root views. Only the tag of the first
   * view is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below cannot throw for an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null element at index 0 would throw NullPointerException here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases. For a known layout with a non-null tag, control always drops to
      // the final return null, and a null tag still throws above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Turns a layout tag such as "layout/slp_favorite_list_item_0" into its R.layout id. It returns
   * 0 when the tag is null or not in the table, and 0 is the same value used above to mean "not
   * found".
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes before the map lookup so that a missing tag gives 0 instead of
    // depending on how HashMap handles a null key.
    if (tag == null) {
      return 0;
    }
    // The first call that reaches this line triggers InnerLayoutIdLookup's static initializer, so
    // the map is built only once it is first needed. A null tag returns earlier and does not load
    // it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary guards the unboxing. Returning tmpVal directly would throw NullPointerException
    // for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name. For example, 37 gives "model" and 70 gives
   * "viewModel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold, so any id outside 0 to 71 gives
    // null instead of an exception. Callers must handle a null name.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers for layouts and variables that belong to other modules.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list of new mapper instances, so callers may change the list without
    // affecting later calls. A capacity of 8 matches the eight adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // The first entry is the base-adapters mapper from the androidx data binding library. The rest
    // are the mappers of other modules this one depends on.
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
   * A nested holder that keeps the tag-to-layout map separate from the outer class. Java
   * initializes it on first use, so the map is not built until getLayoutId needs it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Key is the exact tag string checked in getDataBinder, and value is the R.layout id. It is
     * the reverse of that check, so the two must be changed together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      // Every key is "layout/" plus the layout name plus "_0", matching the literals in
      // getDataBinder one for one. A key here with no matching case there would let getLayoutId
      // return an id that getDataBinder cannot bind.
      sKeys.put("layout/slp_favorite_activity_slp_favorites_add_study_0", R.layout.slp_favorite_activity_slp_favorites_add_study);
      sKeys.put("layout/slp_favorite_activity_slp_favorites_home_0", R.layout.slp_favorite_activity_slp_favorites_home);
      sKeys.put("layout/slp_favorite_fav_favorite_list_item_0", R.layout.slp_favorite_fav_favorite_list_item);
      sKeys.put("layout/slp_favorite_flowview_slp_item_favorites_filter_double_tea_course_0", R.layout.slp_favorite_flowview_slp_item_favorites_filter_double_tea_course);
      sKeys.put("layout/slp_favorite_flowview_slp_item_favorites_filter_report_course_0", R.layout.slp_favorite_flowview_slp_item_favorites_filter_report_course);
      sKeys.put("layout/slp_favorite_flowview_slp_item_favorites_filter_report_type_0", R.layout.slp_favorite_flowview_slp_item_favorites_filter_report_type);
      sKeys.put("layout/slp_favorite_flowview_slp_item_favorites_type_0", R.layout.slp_favorite_flowview_slp_item_favorites_type);
      sKeys.put("layout/slp_favorite_fragment_faq_favorite_0", R.layout.slp_favorite_fragment_faq_favorite);
      sKeys.put("layout/slp_favorite_fragment_res_favorite_0", R.layout.slp_favorite_fragment_res_favorite);
      sKeys.put("layout/slp_favorite_fragment_slp_fav_physical_healths_0", R.layout.slp_favorite_fragment_slp_fav_physical_healths);
      sKeys.put("layout/slp_favorite_fragment_slp_fav_quality_eva_report_0", R.layout.slp_favorite_fragment_slp_fav_quality_eva_report);
      sKeys.put("layout/slp_favorite_fragment_slp_favorites_base_0", R.layout.slp_favorite_fragment_slp_favorites_base);
      sKeys.put("layout/slp_favorite_fragment_slp_favorites_common_0", R.layout.slp_favorite_fragment_slp_favorites_common);
      sKeys.put("layout/slp_favorite_fragment_teacher_faq_favorite_0", R.layout.slp_favorite_fragment_teacher_faq_favorite);
      sKeys.put("layout/slp_favorite_fragment_user_resource_0", R.layout.slp_favorite_fragment_user_resource);
      sKeys.put("layout/slp_favorite_item_favorites_double_teacher_0", R.layout.slp_favorite_item_favorites_double_teacher);
      // Like its case in getDataBinder, this entry is separate from the
      // slp_favorite_fav_favorite_list_item entry above. The two tags differ only in the "fav_"
      // part.
      sKeys.put("layout/slp_favorite_list_item_0", R.layout.slp_favorite_list_item);
      sKeys.put("layout/slp_favorite_physical_healths_list_item_0", R.layout.slp_favorite_physical_healths_list_item);
      sKeys.put("layout/slp_favorite_popuwin_slp_favorites_filter_double_tea_0", R.layout.slp_favorite_popuwin_slp_favorites_filter_double_tea);
      sKeys.put("layout/slp_favorite_popuwin_slp_favorites_filter_report_0", R.layout.slp_favorite_popuwin_slp_favorites_filter_report);
      sKeys.put("layout/slp_favorite_popuwin_slp_favorites_type_0", R.layout.slp_favorite_popuwin_slp_favorites_type);
      sKeys.put("layout/slp_favorite_quality_eva_report_list_item_0", R.layout.slp_favorite_quality_eva_report_list_item);
      sKeys.put("layout/slp_favorite_recycelview_item_slp_favorites_common_0", R.layout.slp_favorite_recycelview_item_slp_favorites_common);
      sKeys.put("layout/slp_favorite_recycelview_item_slp_favorites_report_0", R.layout.slp_favorite_recycelview_item_slp_favorites_report);
      // This is the last of the 25 entries, equal to the initial capacity of 25, so the map is
      // sized for all of them from the start.
      sKeys.put("layout/slp_teacher_faq_favorite_list_item_0", R.layout.slp_teacher_faq_favorite_list_item);
    }
  }

  /**
   * A nested holder for the table from binding-variable id to name, read only by
   * convertBrIdToString and built when that method is first called.
   */
  private static class InnerBrLookup {
    /**
     * The ids run from 0 to 71 with no gaps, which is 72 entries and matches the initial capacity.
     * The capacity is only a starting size, and SparseArray grows if more are added.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(72);

    static {
      // Id 0 maps to "_all" and takes the first slot. Every later id is one more than the one
      // before it.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "adapter");
      sKeys.put(3, "allCourses");
      sKeys.put(4, "allGrades");
      sKeys.put(5, "allGradesByUserStage");
      sKeys.put(6, "allSubscribeStatus");
      sKeys.put(7, "allTermExamStatus");
      sKeys.put(8, "allUnitExamStatus");
      sKeys.put(9, "answer");
      sKeys.put(10, "attachments");
      sKeys.put(11, "availableCourses");
      sKeys.put(12, "clearBtnVisibility");
      sKeys.put(13, "content");
      sKeys.put(14, "courseLabel");
      sKeys.put(15, "cover");
      sKeys.put(16, "creatorRealName");
      sKeys.put(17, "editMode");
      sKeys.put(18, "emptyMessge");
      // The names are stored exactly as spelled, so a caller matching a variable name must use
      // these exact strings.
      sKeys.put(19, "emptyResult");
      sKeys.put(20, "emptyVisibility");
      sKeys.put(21, "errorVisibility");
      sKeys.put(22, "excellentRes");
      sKeys.put(23, "favTypeName");
      sKeys.put(24, "fileName");
      sKeys.put(25, "filterCategory");
      sKeys.put(26, "fragment");
      sKeys.put(27, "grade");
      sKeys.put(28, "grades4Period");
      sKeys.put(29, "handler");
      sKeys.put(30, "hintString");
      sKeys.put(31, "imageDrawbleId");
      sKeys.put(32, "leftImage");
      sKeys.put(33, "leftVisibility");
      sKeys.put(34, "loadingState");
      sKeys.put(35, "loadingVisibility");
      sKeys.put(36, "masterRes");
      sKeys.put(37, "model");
      sKeys.put(38, "playCount");
      sKeys.put(39, "recommendRes");
      sKeys.put(40, "rightImage");
      // Some names differ only by a trailing "2", as in "rightImage" and "rightImage2". They are
      // separate variables with separate ids.
      sKeys.put(41, "rightImage2");
      sKeys.put(42, "rightText");
      sKeys.put(43, "rightText2");
      sKeys.put(44, "rightVisibility");
      sKeys.put(45, "rightVisibility2");
      sKeys.put(46, "scoreInfo");
      sKeys.put(47, "scoreLevelInfo");
      sKeys.put(48, "scoreLevelLableBg");
      sKeys.put(49, "search");
      sKeys.put(50, "searchText");
      sKeys.put(51, "selected");
      sKeys.put(52, "selectedAll");
      sKeys.put(53, "selectedCount");
      sKeys.put(54, "selectedCountLabel");
      sKeys.put(55, "showFilter");
      sKeys.put(56, "showTips");
      sKeys.put(57, "supportInstantSearch");
      sKeys.put(58, "tchsOrStus");
      sKeys.put(59, "teacher");
      sKeys.put(60, "tipsMessage");
      sKeys.put(61, "title");
      sKeys.put(62, "titleBar");
      sKeys.put(63, "titleDrawableRight");
      sKeys.put(64, "titleTextIndicator");
      sKeys.put(65, "top");
      sKeys.put(66, "totalLabel");
      sKeys.put(67, "url");
      sKeys.put(68, "userAvatar");
      sKeys.put(69, "valid");
      sKeys.put(70, "viewModel");
      // This is the highest id in the table. Any id above it, or any negative id, is not present,
      // and convertBrIdToString returns null for it.
      sKeys.put(71, "weightedPoint");
    }
  }
}
