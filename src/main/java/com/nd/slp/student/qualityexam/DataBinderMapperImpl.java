/*
 * Picks the binding class for each of two layouts in this module from the root view's tag, and
 * lists the mappers of the modules it depends on so that lookups it cannot answer can be tried
 * there. A layout resource id is first turned into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, and a result of 0 means the layout belongs elsewhere, so null is
 * returned. The root view's tag must equal the expected "layout/<name>_0" string exactly, or an
 * exception is thrown. getLayoutId maps such a tag back to its resource id, and
 * convertBrIdToString maps binding variable ids to their names.
 */
package com.nd.slp.student.qualityexam;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.student.qualityexam.databinding.SlpActivityQualityPersonalDataBindingImpl;
import com.nd.slp.student.qualityexam.databinding.SlpFlowlayoutItemQualityPersonalDataBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can mean
   * only "not one of this module's layouts".
   */
  private static final int LAYOUT_SLPACTIVITYQUALITYPERSONALDATA = 1;

  private static final int LAYOUT_SLPFLOWLAYOUTITEMQUALITYPERSONALDATA = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nd.slp.student.qualityexam.R.layout.slp_activity_quality_personal_data, LAYOUT_SLPACTIVITYQUALITYPERSONALDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.nd.slp.student.qualityexam.R.layout.slp_flowlayout_item_quality_personal_data, LAYOUT_SLPFLOWLAYOUTITEMQUALITYPERSONALDATA);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0 here, which skips the whole block and falls through to the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with no tag is an error rather than a null result: the binding cannot be
      // matched to a layout variant without it.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SLPACTIVITYQUALITYPERSONALDATA: {
          // Only the "_0" tag is accepted; a view tagged with any other string for this layout
          // ends in IllegalArgumentException below.
          if("layout/slp_activity_quality_personal_data_0".equals(tag)) {
            return new SlpActivityQualityPersonalDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_activity_quality_personal_data is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPFLOWLAYOUTITEMQUALITYPERSONALDATA: {
          if("layout/slp_flowlayout_item_quality_personal_data_0".equals(tag)) {
            return new SlpFlowlayoutItemQualityPersonalDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_flowlayout_item_quality_personal_data is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not own the layout, so a dependency mapper may
    // be tried.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // For multi-root layouts, only the first view's tag is checked. With neither known layout
    // reaching a constructor here, every path that does not throw returns null.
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

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag that is not in the table gives 0, the same as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 38.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 10 matches the ten mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.common.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.datastore.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.binding.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.biz.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.network.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.view.DataBinderMapperImpl());
    result.add(new com.nd.slp.exam.base.DataBinderMapperImpl());
    result.add(new com.nd.slp.sdk.networkx.DataBinderMapperImpl());
    result.add(new com.nd.slp.student.htmltext.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Ids run without gaps from 0 to 38, which is why 39 slots are reserved; id 0 is "_all".
     */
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

  private static class InnerLayoutIdLookup {
    /**
     * Holds the inverse of the tag checks in getDataBinder, keyed by the same "layout/<name>_0"
     * strings.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/slp_activity_quality_personal_data_0", com.nd.slp.student.qualityexam.R.layout.slp_activity_quality_personal_data);
      sKeys.put("layout/slp_flowlayout_item_quality_personal_data_0", com.nd.slp.student.qualityexam.R.layout.slp_flowlayout_item_quality_personal_data);
    }
  }
}
