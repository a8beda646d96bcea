/*
 * Maps layout ids to data binding classes for this module's ten layouts, and maps in both
 * directions between view tags, layout ids and variable names. A view is bound in two steps: the
 * incoming layoutId is first turned into a small internal key through INTERNAL_LAYOUT_ID_LOOKUP,
 * then a switch on that key checks the root view's tag string and builds the matching binding
 * implementation. getLayoutId runs the tag-to-layout direction through InnerLayoutIdLookup, and
 * convertBrIdToString turns a variable id into its name through InnerBrLookup. The three lookup
 * tables must list the same layouts and tag strings as the switch, or lookups fall through to null
 * or 0.
 */
package com.nd.sdp.slp.sdk.binding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.slp.sdk.binding.databinding.CommonSearchPreviewStubBindingImpl;
import com.nd.sdp.slp.sdk.binding.databinding.CommonSearchStubBindingImpl;
import com.nd.sdp.slp.sdk.binding.databinding.CommonStateStubBindingImpl;
import com.nd.sdp.slp.sdk.binding.databinding.CommonTitleBarStubBindingImpl;
import com.nd.sdp.slp.sdk.binding.databinding.SlpActivitySearchPreviewBindingImpl;
import com.nd.sdp.slp.sdk.binding.databinding.SlpActivityWrongCenterMultiDatePickerBindingImpl;
import com.nd.sdp.slp.sdk.binding.databinding.SlpFragmentDatabindingBaseBindingImpl;
import com.nd.sdp.slp.sdk.binding.databinding.SlpItemRecycleViewPreSearchRecordBindingImpl;
import com.nd.sdp.slp.sdk.binding.databinding.SlpItemRecycleViewSearchRecordBindingImpl;
import com.nd.sdp.slp.sdk.binding.databinding.SlpPopwinSearchHistoryBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal keys run from 1 to 10 and never use 0, because SparseIntArray.get returns 0 for a
   * missing key and 0 therefore means "not a layout of this module".
   */
  private static final int LAYOUT_COMMONSEARCHPREVIEWSTUB = 1;

  private static final int LAYOUT_COMMONSEARCHSTUB = 2;

  private static final int LAYOUT_COMMONSTATESTUB = 3;

  private static final int LAYOUT_COMMONTITLEBARSTUB = 4;

  private static final int LAYOUT_SLPACTIVITYSEARCHPREVIEW = 5;

  private static final int LAYOUT_SLPACTIVITYWRONGCENTERMULTIDATEPICKER = 6;

  private static final int LAYOUT_SLPFRAGMENTDATABINDINGBASE = 7;

  private static final int LAYOUT_SLPITEMRECYCLEVIEWPRESEARCHRECORD = 8;

  private static final int LAYOUT_SLPITEMRECYCLEVIEWSEARCHRECORD = 9;

  private static final int LAYOUT_SLPPOPWINSEARCHHISTORY = 10;

  /**
   * Capacity 10 matches the ten put calls below; after static initialization the table is only
   * read.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_search_preview_stub, LAYOUT_COMMONSEARCHPREVIEWSTUB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_search_stub, LAYOUT_COMMONSEARCHSTUB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_state_stub, LAYOUT_COMMONSTATESTUB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_title_bar_stub, LAYOUT_COMMONTITLEBARSTUB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_activity_search_preview, LAYOUT_SLPACTIVITYSEARCHPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_activity_wrong_center_multi_date_picker, LAYOUT_SLPACTIVITYWRONGCENTERMULTIDATEPICKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_fragment_databinding_base, LAYOUT_SLPFRAGMENTDATABINDINGBASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_item_recycle_view_pre_search_record, LAYOUT_SLPITEMRECYCLEVIEWPRESEARCHRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_item_recycle_view_search_record, LAYOUT_SLPITEMRECYCLEVIEWSEARCHRECORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_popwin_search_history, LAYOUT_SLPPOPWINSEARCHHISTORY);
  }

  /**
   * Binds one root view. It returns null for layouts this mapper does not know, and throws when a
   * known layout's view has no tag or the wrong tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, the common_state_stub layout id gives key 3, and an id from another module
    // gives 0 and falls through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the only check that the inflated view matches the layout whose binding is about
      // to be built, so a missing tag is an error here rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COMMONSEARCHPREVIEWSTUB: {
          // The tag must equal the exact expected string; any other value, even one for a
          // different known layout, ends in the IllegalArgumentException below rather than a null
          // return.
          if("layout/common_search_preview_stub_0".equals(tag)) {
            return new CommonSearchPreviewStubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_search_preview_stub is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONSEARCHSTUB: {
          if("layout/common_search_stub_0".equals(tag)) {
            return new CommonSearchStubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_search_stub is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONSTATESTUB: {
          if("layout/common_state_stub_0".equals(tag)) {
            return new CommonStateStubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_state_stub is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONTITLEBARSTUB: {
          if("layout/common_title_bar_stub_0".equals(tag)) {
            return new CommonTitleBarStubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_title_bar_stub is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPACTIVITYSEARCHPREVIEW: {
          if("layout/slp_activity_search_preview_0".equals(tag)) {
            return new SlpActivitySearchPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_activity_search_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPACTIVITYWRONGCENTERMULTIDATEPICKER: {
          if("layout/slp_activity_wrong_center_multi_date_picker_0".equals(tag)) {
            return new SlpActivityWrongCenterMultiDatePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_activity_wrong_center_multi_date_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFRAGMENTDATABINDINGBASE: {
          if("layout/slp_fragment_databinding_base_0".equals(tag)) {
            return new SlpFragmentDatabindingBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_fragment_databinding_base is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPITEMRECYCLEVIEWPRESEARCHRECORD: {
          if("layout/slp_item_recycle_view_pre_search_record_0".equals(tag)) {
            return new SlpItemRecycleViewPreSearchRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_item_recycle_view_pre_search_record is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPITEMRECYCLEVIEWSEARCHRECORD: {
          if("layout/slp_item_recycle_view_search_record_0".equals(tag)) {
            return new SlpItemRecycleViewSearchRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_item_recycle_view_search_record is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPPOPWINSEARCHHISTORY: {
          if("layout/slp_popwin_search_history_0".equals(tag)) {
            return new SlpPopwinSearchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_popwin_search_history is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the key is 0, which means the layout id is not in
    // INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Overload for a layout split across several root views. A null or empty array returns null, and
   * a known layout whose first view has no tag throws. Every other path also returns null, so this
   * mapper builds no binding from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Only one view is directly supported for includes in views. type [android.view.View[]], name [views]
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

  /**
   * Reverse of the tag check in getDataBinder: it turns a view tag back into a layout id, with 0
   * standing for a null or unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/common_search_stub_0" gives the common_search_stub layout id. An
    // unknown tag gives null from the map, and the conditional turns that into 0 instead of
    // unboxing null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for an id outside 0..38, so callers get null rather than an
    // exception.
    return InnerBrLookup.sKeys.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 8 matches the eight mappers added below. Each call builds new mapper
    // instances and a new list.
    ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(8);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.nd.sdp.slp.common.DataBinderMapperImpl());
    mappers.add(new com.nd.sdp.slp.datastore.DataBinderMapperImpl());
    mappers.add(new com.nd.sdp.slp.sdk.atlas.DataBinderMapperImpl());
    mappers.add(new com.nd.sdp.slp.sdk.biz.DataBinderMapperImpl());
    mappers.add(new com.nd.sdp.slp.sdk.network.DataBinderMapperImpl());
    mappers.add(new com.nd.sdp.slp.sdk.view.DataBinderMapperImpl());
    mappers.add(new com.nd.slp.sdk.networkx.DataBinderMapperImpl());
    return mappers;
  }

  /**
   * Variable-id-to-name table with 39 entries, ids 0 through 38, where id 0 maps to "_all". As a
   * nested holder class, its static block runs on first access to sKeys, not when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(39);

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
      sKeys.put(17, "leftImage");
      sKeys.put(18, "leftVisibility");
      sKeys.put(19, "loadingState");
      sKeys.put(20, "loadingVisibility");
      sKeys.put(21, "model");
      sKeys.put(22, "rightImage");
      sKeys.put(23, "rightImage2");
      sKeys.put(24, "rightText");
      sKeys.put(25, "rightText2");
      sKeys.put(26, "rightVisibility");
      sKeys.put(27, "rightVisibility2");
      sKeys.put(28, "search");
      sKeys.put(29, "searchText");
      sKeys.put(30, "showTips");
      sKeys.put(31, "supportInstantSearch");
      sKeys.put(32, "tipsMessage");
      sKeys.put(33, "title");
      sKeys.put(34, "titleBar");
      sKeys.put(35, "titleDrawableRight");
      sKeys.put(36, "titleTextIndicator");
      sKeys.put(37, "url");
      sKeys.put(38, "viewModel");
    }
  }

  /**
   * Tag-to-layout-id table, the inverse direction of INTERNAL_LAYOUT_ID_LOOKUP. Its ten keys are
   * the same tag strings the getDataBinder switch compares against, so adding a layout means
   * updating the constants, both tables and the switch together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/common_search_preview_stub_0", R.layout.common_search_preview_stub);
      sKeys.put("layout/common_search_stub_0", R.layout.common_search_stub);
      sKeys.put("layout/common_state_stub_0", R.layout.common_state_stub);
      sKeys.put("layout/common_title_bar_stub_0", R.layout.common_title_bar_stub);
      sKeys.put("layout/slp_activity_search_preview_0", R.layout.slp_activity_search_preview);
      sKeys.put("layout/slp_activity_wrong_center_multi_date_picker_0", R.layout.slp_activity_wrong_center_multi_date_picker);
      sKeys.put("layout/slp_fragment_databinding_base_0", R.layout.slp_fragment_databinding_base);
      sKeys.put("layout/slp_item_recycle_view_pre_search_record_0", R.layout.slp_item_recycle_view_pre_search_record);
      sKeys.put("layout/slp_item_recycle_view_search_record_0", R.layout.slp_item_recycle_view_search_record);
      sKeys.put("layout/slp_popwin_search_history_0", R.layout.slp_popwin_search_history);
    }
  }
}
