/*
 * Answers androidx data binding's mapper queries for this module: it resolves layout tags and
 * property ids through static tables and lists eight further mappers. The layout tables hold no
 * entries. So both getDataBinder overloads return null for every layout id, and getLayoutId
 * returns 0 for every tag. Property ids are resolved through a 39-entry table numbered 0 to 38,
 * which starts with _all.
 */
package com.nd.slp.student.baselibrary;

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
   * SparseIntArray.get yields 0 for any key absent from this table, and no entries are put into it
   * here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);


  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // With no entry, localizedLayoutId is 0, the tag check is skipped and null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // Guards the view[0] access below: a null or empty array returns null before any lookup.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value an unknown tag gets, so callers cannot tell the two
    // cases apart.
    if (tag == null) {
      return 0;
    }
    // The null check avoids unboxing a missing key; with the map empty, every non-null tag ends up
    // as 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 38. For example, BR.title (387) gives
    // null here, while 33 gives title.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 8 matches the eight mappers added below. Each call builds new instances.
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

  private static class InnerBrLookup {
    /**
     * Ids 0 to 38 map to 39 names in the same ASCII order as BR, but they are numbered only among
     * these names.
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
     * Holds no entries, which is why getLayoutId returns 0 for every tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

  }
}
