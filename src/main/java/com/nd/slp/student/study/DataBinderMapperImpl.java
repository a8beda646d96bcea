/*
 * Maps Android layout resource ids to the data binding classes for this module's four layouts, and
 * translates binding variable ids and layout tags back to names. getDataBinder first converts a
 * layout resource id to a small local id through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that
 * the root view's tag names the matching layout before building the binding. getLayoutId runs the
 * reverse path from a tag string to a resource id, and convertBrIdToString reads a fixed
 * id-to-name table. collectDependencies returns mappers from other modules so layouts not listed
 * here can be resolved elsewhere.
 */
package com.nd.slp.student.study;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.student.study.databinding.SlpActivitySubscribeHistoryBindingImpl;
import com.nd.slp.student.study.databinding.SlpMasterHasSubscribeItemBindingImpl;
import com.nd.slp.student.study.databinding.SlpSubscribeAttachmentItemBindingImpl;
import com.nd.slp.student.study.databinding.SlpSubscribeHistroyItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Local ids start at 1 so that 0, which SparseIntArray returns for a missing key, means the
   * layout does not belong to this mapper.
   */
  private static final int LAYOUT_SLPACTIVITYSUBSCRIBEHISTORY = 1;

  private static final int LAYOUT_SLPMASTERHASSUBSCRIBEITEM = 2;

  private static final int LAYOUT_SLPSUBSCRIBEATTACHMENTITEM = 3;

  private static final int LAYOUT_SLPSUBSCRIBEHISTROYITEM = 4;

  /**
   * Keyed by R.layout resource id and valued by the local ids above; it is filled once in the
   * static block before any lookup can run.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_activity_subscribe_history, LAYOUT_SLPACTIVITYSUBSCRIBEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_master_has_subscribe_item, LAYOUT_SLPMASTERHASSUBSCRIBEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_subscribe_attachment_item, LAYOUT_SLPSUBSCRIBEATTACHMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_subscribe_histroy_item, LAYOUT_SLPSUBSCRIBEHISTROYITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.slp_subscribe_attachment_item yields 3, while any resource id not put
    // in the static block yields 0 and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the layout file the view was inflated from; a view with no tag cannot be
      // checked, so it fails with a RuntimeException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact "_0" tag for its layout; any other tag throws
      // IllegalArgumentException showing the tag it received. For example, local id 3 with tag
      // "layout/slp_subscribe_attachment_item_0" returns a new
      // SlpSubscribeAttachmentItemBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_SLPACTIVITYSUBSCRIBEHISTORY: {
          if ("layout/slp_activity_subscribe_history_0".equals(tag)) {
            return new SlpActivitySubscribeHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_activity_subscribe_history is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPMASTERHASSUBSCRIBEITEM: {
          if ("layout/slp_master_has_subscribe_item_0".equals(tag)) {
            return new SlpMasterHasSubscribeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_master_has_subscribe_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPSUBSCRIBEATTACHMENTITEM: {
          if ("layout/slp_subscribe_attachment_item_0".equals(tag)) {
            return new SlpSubscribeAttachmentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_subscribe_attachment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPSUBSCRIBEHISTROYITEM: {
          if ("layout/slp_subscribe_histroy_item_0".equals(tag)) {
            return new SlpSubscribeHistroyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_subscribe_histroy_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout has a case here, so once the tag check passes, a known layout id still returns
      // null; only an untagged first view throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag not in InnerLayoutIdLookup both map to 0, which callers get in place of
    // a resource id.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 63, so an unknown id yields null rather
    // than an exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 9 matches the nine mappers added below, and each call creates new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.common.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.datastore.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.binding.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.biz.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.network.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.view.DataBinderMapperImpl());
    result.add(new com.nd.slp.sdk.networkx.DataBinderMapperImpl());
    result.add(new com.nd.slp.student.baselibrary.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The index is the binding variable id and the value is its name. Ids run from 0 to 63 without
     * gaps, so the capacity of 64 holds them all; for example, id 26 returns "item".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(64);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "adapter");
      sKeys.put(3, "allCourses");
      sKeys.put(4, "allGrades");
      sKeys.put(5, "allGradesByUserStage");
      sKeys.put(6, "allSubscribeStatus");
      sKeys.put(7, "allTermExamStatus");
      sKeys.put(8, "allUnitExamStatus");
      sKeys.put(9, "attachments");
      sKeys.put(10, "availableCourses");
      sKeys.put(11, "backgroundResId");
      sKeys.put(12, "clearBtnVisibility");
      sKeys.put(13, "commonCodeModel");
      sKeys.put(14, "courseName");
      sKeys.put(15, "days");
      sKeys.put(16, "emptyMessge");
      sKeys.put(17, "emptyVisibility");
      sKeys.put(18, "errorVisibility");
      sKeys.put(19, "fileName");
      sKeys.put(20, "grades4Period");
      sKeys.put(21, "groupHeader");
      sKeys.put(22, "handler");
      sKeys.put(23, "hasSubscribeItemModel");
      sKeys.put(24, "hintString");
      sKeys.put(25, "historyItemModel");
      sKeys.put(26, "item");
      sKeys.put(27, "leftImage");
      sKeys.put(28, "leftVisibility");
      sKeys.put(29, "loadingState");
      sKeys.put(30, "loadingVisibility");
      sKeys.put(31, "model");
      sKeys.put(32, "monthDay");
      sKeys.put(33, "professionalTitle");
      sKeys.put(34, "rangeText");
      sKeys.put(35, "reasonAreaExpand");
      sKeys.put(36, "reasonLength");
      sKeys.put(37, "rightImage");
      sKeys.put(38, "rightImage2");
      sKeys.put(39, "rightText");
      sKeys.put(40, "rightText2");
      sKeys.put(41, "rightVisibility");
      sKeys.put(42, "rightVisibility2");
      sKeys.put(43, "schoolName");
      sKeys.put(44, "search");
      sKeys.put(45, "searchText");
      sKeys.put(46, "showDeleteIcon");
      sKeys.put(47, "showTips");
      sKeys.put(48, "status");
      sKeys.put(49, "statusColor");
      sKeys.put(50, "statusName");
      sKeys.put(51, "subscribeDate");
      sKeys.put(52, "subscribeDateFormatted");
      sKeys.put(53, "subscribeReason");
      sKeys.put(54, "supportInstantSearch");
      sKeys.put(55, "teacherName");
      sKeys.put(56, "tipsMessage");
      sKeys.put(57, "title");
      sKeys.put(58, "titleBar");
      sKeys.put(59, "titleDrawableRight");
      sKeys.put(60, "titleTextIndicator");
      sKeys.put(61, "url");
      sKeys.put(62, "viewModel");
      sKeys.put(63, "weekDay");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys must be exactly the tag strings tested in getDataBinder, so a layout added to one
     * table needs its entry in the other as well.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/slp_activity_subscribe_history_0", R.layout.slp_activity_subscribe_history);
      sKeys.put("layout/slp_master_has_subscribe_item_0", R.layout.slp_master_has_subscribe_item);
      sKeys.put("layout/slp_subscribe_attachment_item_0", R.layout.slp_subscribe_attachment_item);
      sKeys.put("layout/slp_subscribe_histroy_item_0", R.layout.slp_subscribe_histroy_item);
    }
  }
}
