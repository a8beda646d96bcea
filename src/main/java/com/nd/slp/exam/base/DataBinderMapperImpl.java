/*
 * Resolves data binding objects for the one layout in its table,
 * slp_exam_base_activity_date_time_picker, and answers the runtime's id and name lookups.
 * getDataBinder turns a layout resource id into a small local index, checks the root view's tag,
 * and builds the binding class only when the tag is the expected one. getLayoutId and
 * convertBrIdToString read two static tables that are built once, at class load.
 * collectDependencies lists the mappers of six other modules so the data binding runtime can
 * consult them as well.
 */
package com.nd.slp.exam.base;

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
  private static final int LAYOUT_SLPEXAMBASEACTIVITYDATETIMEPICKER = 1;

  /**
   * SparseIntArray.get returns 0 for an absent key, so local indexes start at 1, and 0 marks a
   * layout this mapper does not own.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_exam_base_activity_date_time_picker, LAYOUT_SLPEXAMBASEACTIVITYDATETIMEPICKER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id that is not in the table yields 0 and falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SLPEXAMBASEACTIVITYDATETIMEPICKER: {
          // The tag must equal this exact string, including the _0 suffix. Any other non-null tag
          // on this layout throws instead of returning null.
          if ("layout/slp_exam_base_activity_date_time_picker_0".equals(tag)) {
            return new com.nd.slp.exam.base.databinding.SlpExamBaseActivityDateTimePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_exam_base_activity_date_time_picker is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check comes first so that views[0] is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag missing from the table both give 0, the same not-found value the layout
    // lookup above uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an id with no entry, and that null is returned as is.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the six mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.common.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.datastore.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.binding.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.biz.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.view.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Holds 39 names for ids 0 to 38 in alphabetical order, and the capacity equals that entry
     * count.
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
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/slp_exam_base_activity_date_time_picker_0", R.layout.slp_exam_base_activity_date_time_picker);
    }
  }
}
