/*
 * Turns a layout resource id and the tag on an inflated root view into the matching
 * ViewDataBinding object for this module's layouts. It also maps tags back to layout ids and
 * numeric binding ids to property names, and lists the other mappers whose layouts live outside
 * this module. A layout id first goes through INTERNAL_LAYOUT_ID_LOOKUP to become a small local
 * index, a switch on that index picks the layout, and the tag string then picks the concrete
 * binding class. All lookup tables are static, filled once when their class is initialised and
 * only read afterwards.
 */
package com.nd.android.slp.doubleteacher;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherActivityMasterSubscribeBindingImpl;
import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherActivityOnlineTeacherHomeBindingImpl;
import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherActivityOnlineTeacherHomeBindingSw600dpImpl;
import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherActivityOnlineTeacherTabsBindingImpl;
import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherActivityReservationRecordBindingImpl;
import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherActivitySearchKnowledgeBindingImpl;
import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherActivitySearchTeacherBindingImpl;
import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherFlowviewItemMasterSubscribeBindingImpl;
import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherFlowviewItemMasterSubscribeHistoryBindingImpl;
import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherFlowviewItemMasterSubscribeSetBindingImpl;
import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherFragmentExpandableOnlineTeacherBindingImpl;
import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherFragmentExpandableOnlineTeacherInfoBindingImpl;
import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherFragmentMasterSubscribeHomeBindingImpl;
import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherFragmentSearchKnowledgeBindingImpl;
import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherFragmentSetMasterSubscribeBindingImpl;
import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherFragmentTeacherPerformanceBindingImpl;
import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherInfoItemBindBindingImpl;
import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherItemMasterSubscribeHomeBindingImpl;
import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherItemMasterSubscribeRecordBindingImpl;
import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherItemPopuwinFilterSubscribeBindingImpl;
import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherItemRecycleViewSubscribeHisPicBindingImpl;
import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherItemSubscribeFilterBindingImpl;
import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherKnowPointItemBindingImpl;
import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherMasterHasSubscribeItemBindingImpl;
import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherPopuwinFilterSubscribeBindingImpl;
import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherPopuwinFilterSubscribeStatusBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A DataBinderMapper for this module's layouts. Every lookup answers null or 0 for a layout id,
 * tag or binding id it does not hold, rather than throwing. Exceptions are thrown only for a
 * layout this class knows whose root view has a missing or unexpected tag. Adding a layout means
 * adding a local index constant, a put in the static block, a switch case in getDataBinder and an
 * entry in InnerLayoutIdLookup, all kept in step.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices run from 1 to 25 with no gaps. They must stay above zero, because
   * SparseIntArray.get returns 0 for a missing key and getDataBinder reads 0 as "not a layout of
   * this module".
   */
  private static final int LAYOUT_SLPDOUBLETEACHERACTIVITYMASTERSUBSCRIBE = 1;

  private static final int LAYOUT_SLPDOUBLETEACHERACTIVITYONLINETEACHERHOME = 2;

  private static final int LAYOUT_SLPDOUBLETEACHERACTIVITYONLINETEACHERTABS = 3;

  private static final int LAYOUT_SLPDOUBLETEACHERACTIVITYRESERVATIONRECORD = 4;

  private static final int LAYOUT_SLPDOUBLETEACHERACTIVITYSEARCHKNOWLEDGE = 5;

  private static final int LAYOUT_SLPDOUBLETEACHERACTIVITYSEARCHTEACHER = 6;

  /**
   * Indices 7 to 9 cover the flow-view item layouts. Each one is matched to exactly one put below
   * and one switch case in getDataBinder.
   */
  private static final int LAYOUT_SLPDOUBLETEACHERFLOWVIEWITEMMASTERSUBSCRIBE = 7;

  private static final int LAYOUT_SLPDOUBLETEACHERFLOWVIEWITEMMASTERSUBSCRIBEHISTORY = 8;

  private static final int LAYOUT_SLPDOUBLETEACHERFLOWVIEWITEMMASTERSUBSCRIBESET = 9;

  private static final int LAYOUT_SLPDOUBLETEACHERFRAGMENTEXPANDABLEONLINETEACHER = 10;

  private static final int LAYOUT_SLPDOUBLETEACHERFRAGMENTEXPANDABLEONLINETEACHERINFO = 11;

  private static final int LAYOUT_SLPDOUBLETEACHERFRAGMENTMASTERSUBSCRIBEHOME = 12;

  private static final int LAYOUT_SLPDOUBLETEACHERFRAGMENTSEARCHKNOWLEDGE = 13;

  private static final int LAYOUT_SLPDOUBLETEACHERFRAGMENTSETMASTERSUBSCRIBE = 14;

  private static final int LAYOUT_SLPDOUBLETEACHERFRAGMENTTEACHERPERFORMANCE = 15;

  /**
   * Index 16 is one of the item layouts. Like every index here, it is used only as a switch label
   * and a value in the resource-id table, never as a resource id itself.
   */
  private static final int LAYOUT_SLPDOUBLETEACHERINFOITEMBIND = 16;

  private static final int LAYOUT_SLPDOUBLETEACHERITEMMASTERSUBSCRIBEHOME = 17;

  private static final int LAYOUT_SLPDOUBLETEACHERITEMMASTERSUBSCRIBERECORD = 18;

  private static final int LAYOUT_SLPDOUBLETEACHERITEMPOPUWINFILTERSUBSCRIBE = 19;

  private static final int LAYOUT_SLPDOUBLETEACHERITEMRECYCLEVIEWSUBSCRIBEHISPIC = 20;

  private static final int LAYOUT_SLPDOUBLETEACHERITEMSUBSCRIBEFILTER = 21;

  private static final int LAYOUT_SLPDOUBLETEACHERKNOWPOINTITEM = 22;

  private static final int LAYOUT_SLPDOUBLETEACHERMASTERHASSUBSCRIBEITEM = 23;

  private static final int LAYOUT_SLPDOUBLETEACHERPOPUWINFILTERSUBSCRIBE = 24;

  /**
   * Index 25 is the highest value. INTERNAL_LAYOUT_ID_LOOKUP is sized for exactly this many
   * entries.
   */
  private static final int LAYOUT_SLPDOUBLETEACHERPOPUWINFILTERSUBSCRIBESTATUS = 25;

  /**
   * Keys are R.layout resource ids and values are the local indices above. The initial capacity of
   * 25 matches the 25 puts in the static block, so the array need not grow while it is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Runs once, when the class is first initialised, before any getDataBinder call can read the
    // table. Each layout resource id appears exactly once, so no later put replaces an earlier
    // one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_double_teacher_activity_master_subscribe, LAYOUT_SLPDOUBLETEACHERACTIVITYMASTERSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_double_teacher_activity_online_teacher_home, LAYOUT_SLPDOUBLETEACHERACTIVITYONLINETEACHERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_double_teacher_activity_online_teacher_tabs, LAYOUT_SLPDOUBLETEACHERACTIVITYONLINETEACHERTABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_double_teacher_activity_reservation_record, LAYOUT_SLPDOUBLETEACHERACTIVITYRESERVATIONRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_double_teacher_activity_search_knowledge, LAYOUT_SLPDOUBLETEACHERACTIVITYSEARCHKNOWLEDGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_double_teacher_activity_search_teacher, LAYOUT_SLPDOUBLETEACHERACTIVITYSEARCHTEACHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_double_teacher_flowview_item_master_subscribe, LAYOUT_SLPDOUBLETEACHERFLOWVIEWITEMMASTERSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_double_teacher_flowview_item_master_subscribe_history, LAYOUT_SLPDOUBLETEACHERFLOWVIEWITEMMASTERSUBSCRIBEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_double_teacher_flowview_item_master_subscribe_set, LAYOUT_SLPDOUBLETEACHERFLOWVIEWITEMMASTERSUBSCRIBESET);
    // The two expandable online teacher fragment layouts get separate indices 10 and 11. The
    // "_info" layout therefore builds its own binding class, not the one for the shorter name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_double_teacher_fragment_expandable_online_teacher, LAYOUT_SLPDOUBLETEACHERFRAGMENTEXPANDABLEONLINETEACHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_double_teacher_fragment_expandable_online_teacher_info, LAYOUT_SLPDOUBLETEACHERFRAGMENTEXPANDABLEONLINETEACHERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_double_teacher_fragment_master_subscribe_home, LAYOUT_SLPDOUBLETEACHERFRAGMENTMASTERSUBSCRIBEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_double_teacher_fragment_search_knowledge, LAYOUT_SLPDOUBLETEACHERFRAGMENTSEARCHKNOWLEDGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_double_teacher_fragment_set_master_subscribe, LAYOUT_SLPDOUBLETEACHERFRAGMENTSETMASTERSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_double_teacher_fragment_teacher_performance, LAYOUT_SLPDOUBLETEACHERFRAGMENTTEACHERPERFORMANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_double_teacher_info_item_bind, LAYOUT_SLPDOUBLETEACHERINFOITEMBIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_double_teacher_item_master_subscribe_home, LAYOUT_SLPDOUBLETEACHERITEMMASTERSUBSCRIBEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_double_teacher_item_master_subscribe_record, LAYOUT_SLPDOUBLETEACHERITEMMASTERSUBSCRIBERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_double_teacher_item_popuwin_filter_subscribe, LAYOUT_SLPDOUBLETEACHERITEMPOPUWINFILTERSUBSCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_double_teacher_item_recycle_view_subscribe_his_pic, LAYOUT_SLPDOUBLETEACHERITEMRECYCLEVIEWSUBSCRIBEHISPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_double_teacher_item_subscribe_filter, LAYOUT_SLPDOUBLETEACHERITEMSUBSCRIBEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_double_teacher_know_point_item, LAYOUT_SLPDOUBLETEACHERKNOWPOINTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_double_teacher_master_has_subscribe_item, LAYOUT_SLPDOUBLETEACHERMASTERHASSUBSCRIBEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_double_teacher_popuwin_filter_subscribe, LAYOUT_SLPDOUBLETEACHERPOPUWINFILTERSUBSCRIBE);
    // This last put fills the final slot, matching the initial capacity of 25.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_double_teacher_popuwin_filter_subscribe_status, LAYOUT_SLPDOUBLETEACHERPOPUWINFILTERSUBSCRIBESTATUS);
  }

  /**
   * Builds the binding for one root view. The steps are: translate layoutId to a local index,
   * require a tag on the view, then compare that tag with each tag string accepted for the layout.
   * For example, the online teacher home layout with tag
   * "layout-sw600dp/slp_double_teacher_activity_online_teacher_home_0" builds the Sw600dp binding
   * class, while the same layout id with the "layout/" tag builds the default one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module is not in the table, so get returns 0. The if below is
    // skipped and the method returns null without touching the view.
    final int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here. A view from another module
      // is never required to carry a tag by this method.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag is treated as an error and throws. This
        // differs from an unknown layout, which returns null.
        throw new RuntimeException("view must have a tag");
      }
      // Every local index from 1 to 25 has a case. Each case either returns a new binding or
      // throws, so no case falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_SLPDOUBLETEACHERACTIVITYMASTERSUBSCRIBE: {
          // The literal's equals is called with the tag as its argument. A tag that is not a
          // String, or a String with different text, compares false and reaches the
          // IllegalArgumentException below instead of a ClassCastException.
          if ("layout/slp_double_teacher_activity_master_subscribe_0".equals(tag)) {
            return new SlpDoubleTeacherActivityMasterSubscribeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_double_teacher_activity_master_subscribe is invalid. Received: " + tag);
        }
        // This is the only layout that accepts two tags. The resource folder prefix in the tag,
        // "layout" or "layout-sw600dp", decides which of two binding classes wraps the same layout
        // id.
        case  LAYOUT_SLPDOUBLETEACHERACTIVITYONLINETEACHERHOME: {
          if ("layout/slp_double_teacher_activity_online_teacher_home_0".equals(tag)) {
            return new SlpDoubleTeacherActivityOnlineTeacherHomeBindingImpl(component, view);
          }
          // Checked only after the default-folder tag fails to match. A tag matching neither
          // string falls to the throw, and the message reports the received value.
          if ("layout-sw600dp/slp_double_teacher_activity_online_teacher_home_0".equals(tag)) {
            return new SlpDoubleTeacherActivityOnlineTeacherHomeBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_double_teacher_activity_online_teacher_home is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPDOUBLETEACHERACTIVITYONLINETEACHERTABS: {
          if ("layout/slp_double_teacher_activity_online_teacher_tabs_0".equals(tag)) {
            return new SlpDoubleTeacherActivityOnlineTeacherTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_double_teacher_activity_online_teacher_tabs is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPDOUBLETEACHERACTIVITYRESERVATIONRECORD: {
          if ("layout/slp_double_teacher_activity_reservation_record_0".equals(tag)) {
            return new SlpDoubleTeacherActivityReservationRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_double_teacher_activity_reservation_record is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPDOUBLETEACHERACTIVITYSEARCHKNOWLEDGE: {
          if ("layout/slp_double_teacher_activity_search_knowledge_0".equals(tag)) {
            return new SlpDoubleTeacherActivitySearchKnowledgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_double_teacher_activity_search_knowledge is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPDOUBLETEACHERACTIVITYSEARCHTEACHER: {
          if ("layout/slp_double_teacher_activity_search_teacher_0".equals(tag)) {
            return new SlpDoubleTeacherActivitySearchTeacherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_double_teacher_activity_search_teacher is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPDOUBLETEACHERFLOWVIEWITEMMASTERSUBSCRIBE: {
          if ("layout/slp_double_teacher_flowview_item_master_subscribe_0".equals(tag)) {
            return new SlpDoubleTeacherFlowviewItemMasterSubscribeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_double_teacher_flowview_item_master_subscribe is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPDOUBLETEACHERFLOWVIEWITEMMASTERSUBSCRIBEHISTORY: {
          if ("layout/slp_double_teacher_flowview_item_master_subscribe_history_0".equals(tag)) {
            return new SlpDoubleTeacherFlowviewItemMasterSubscribeHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_double_teacher_flowview_item_master_subscribe_history is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPDOUBLETEACHERFLOWVIEWITEMMASTERSUBSCRIBESET: {
          if ("layout/slp_double_teacher_flowview_item_master_subscribe_set_0".equals(tag)) {
            return new SlpDoubleTeacherFlowviewItemMasterSubscribeSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_double_teacher_flowview_item_master_subscribe_set is invalid. Received: " + tag);
        }
        // The tag string must match the layout name in full. A tag for the "_info" variant of this
        // layout fails here, even though it shares the same prefix, and only matches in its own
        // case.
        case  LAYOUT_SLPDOUBLETEACHERFRAGMENTEXPANDABLEONLINETEACHER: {
          if ("layout/slp_double_teacher_fragment_expandable_online_teacher_0".equals(tag)) {
            return new SlpDoubleTeacherFragmentExpandableOnlineTeacherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_double_teacher_fragment_expandable_online_teacher is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPDOUBLETEACHERFRAGMENTEXPANDABLEONLINETEACHERINFO: {
          if ("layout/slp_double_teacher_fragment_expandable_online_teacher_info_0".equals(tag)) {
            return new SlpDoubleTeacherFragmentExpandableOnlineTeacherInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_double_teacher_fragment_expandable_online_teacher_info is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPDOUBLETEACHERFRAGMENTMASTERSUBSCRIBEHOME: {
          if ("layout/slp_double_teacher_fragment_master_subscribe_home_0".equals(tag)) {
            return new SlpDoubleTeacherFragmentMasterSubscribeHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_double_teacher_fragment_master_subscribe_home is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPDOUBLETEACHERFRAGMENTSEARCHKNOWLEDGE: {
          if ("layout/slp_double_teacher_fragment_search_knowledge_0".equals(tag)) {
            return new SlpDoubleTeacherFragmentSearchKnowledgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_double_teacher_fragment_search_knowledge is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPDOUBLETEACHERFRAGMENTSETMASTERSUBSCRIBE: {
          if ("layout/slp_double_teacher_fragment_set_master_subscribe_0".equals(tag)) {
            return new SlpDoubleTeacherFragmentSetMasterSubscribeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_double_teacher_fragment_set_master_subscribe is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPDOUBLETEACHERFRAGMENTTEACHERPERFORMANCE: {
          if ("layout/slp_double_teacher_fragment_teacher_performance_0".equals(tag)) {
            return new SlpDoubleTeacherFragmentTeacherPerformanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_double_teacher_fragment_teacher_performance is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPDOUBLETEACHERINFOITEMBIND: {
          if ("layout/slp_double_teacher_info_item_bind_0".equals(tag)) {
            return new SlpDoubleTeacherInfoItemBindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_double_teacher_info_item_bind is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPDOUBLETEACHERITEMMASTERSUBSCRIBEHOME: {
          if ("layout/slp_double_teacher_item_master_subscribe_home_0".equals(tag)) {
            return new SlpDoubleTeacherItemMasterSubscribeHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_double_teacher_item_master_subscribe_home is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPDOUBLETEACHERITEMMASTERSUBSCRIBERECORD: {
          if ("layout/slp_double_teacher_item_master_subscribe_record_0".equals(tag)) {
            return new SlpDoubleTeacherItemMasterSubscribeRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_double_teacher_item_master_subscribe_record is invalid. Received: " + tag);
        }
        // Item popup-window filter layout. It is matched only by its exact "layout/" tag; no other
        // folder variant is accepted for it.
        case  LAYOUT_SLPDOUBLETEACHERITEMPOPUWINFILTERSUBSCRIBE: {
          if ("layout/slp_double_teacher_item_popuwin_filter_subscribe_0".equals(tag)) {
            return new SlpDoubleTeacherItemPopuwinFilterSubscribeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_double_teacher_item_popuwin_filter_subscribe is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPDOUBLETEACHERITEMRECYCLEVIEWSUBSCRIBEHISPIC: {
          if ("layout/slp_double_teacher_item_recycle_view_subscribe_his_pic_0".equals(tag)) {
            return new SlpDoubleTeacherItemRecycleViewSubscribeHisPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_double_teacher_item_recycle_view_subscribe_his_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPDOUBLETEACHERITEMSUBSCRIBEFILTER: {
          if ("layout/slp_double_teacher_item_subscribe_filter_0".equals(tag)) {
            return new SlpDoubleTeacherItemSubscribeFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_double_teacher_item_subscribe_filter is invalid. Received: " + tag);
        }
        // Knowledge point item layout. It follows the same single-tag pattern as most cases: one
        // accepted tag, otherwise an IllegalArgumentException naming the layout and the tag
        // received.
        case  LAYOUT_SLPDOUBLETEACHERKNOWPOINTITEM: {
          if ("layout/slp_double_teacher_know_point_item_0".equals(tag)) {
            return new SlpDoubleTeacherKnowPointItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_double_teacher_know_point_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPDOUBLETEACHERMASTERHASSUBSCRIBEITEM: {
          if ("layout/slp_double_teacher_master_has_subscribe_item_0".equals(tag)) {
            return new SlpDoubleTeacherMasterHasSubscribeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_double_teacher_master_has_subscribe_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SLPDOUBLETEACHERPOPUWINFILTERSUBSCRIBE: {
          if ("layout/slp_double_teacher_popuwin_filter_subscribe_0".equals(tag)) {
            return new SlpDoubleTeacherPopuwinFilterSubscribeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_double_teacher_popuwin_filter_subscribe is invalid. Received: " + tag);
        }
        // Last case, for local index 25. A layout added past this point needs its own case, or
        // getDataBinder silently returns null for it even though its id is in the table.
        case  LAYOUT_SLPDOUBLETEACHERPOPUWINFILTERSUBSCRIBESTATUS: {
          if ("layout/slp_double_teacher_popuwin_filter_subscribe_status_0".equals(tag)) {
            return new SlpDoubleTeacherPopuwinFilterSubscribeStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for slp_double_teacher_popuwin_filter_subscribe_status is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId was not in INTERNAL_LAYOUT_ID_LOOKUP. Every known layout either
    // returned or threw inside the switch.
    return null;
  }

  /**
   * Overload for a binding built from several root views. A null or empty array returns null at
   * once. For a known layout id the first view must still carry a tag, or a RuntimeException is
   * thrown. The switch holds no cases, so with a tag present this overload returns null for every
   * layout id, known or not.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as in the single-view overload. An unknown id gives 0 and skips the tag
    // check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The remaining views in the array are never inspected by
      // this method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    // Reached for unknown layout ids and, because the switch is empty, also for known ones whose
    // first view has a tag.
    return null;
  }

  /**
   * Reverse lookup from a root view tag string to the R.layout id it came from. Both a null tag
   * and a tag absent from the table give 0, so callers receive 0 rather than null for anything
   * this module does not define.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys here is the first access to that nested class, which
    // triggers its static block. The table is filled before the get runs.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing. Without it, an unknown tag would throw a
    // NullPointerException when the Integer is converted to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric binding property id to its name through InnerBrLookup. For example, 42 gives
   * "name" and 0 gives "_all". Any id outside 0 to 79 is absent from the SparseArray, so the
   * method returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns ten other mappers, one per dependency, with capacity 10 matching the ten adds. A new
   * list with new mapper instances is built on every call, so each caller owns its copy. The order
   * of the adds is kept in the returned list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    // The first entry is the androidx data binding base adapters mapper. The rest are mappers from
    // the project's own library modules.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.common.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.datastore.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.atlas.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.binding.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.biz.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.network.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.teachher.DataBinderMapperImpl());
    result.add(new com.nd.sdp.slp.sdk.view.DataBinderMapperImpl());
    result.add(new com.nd.slp.sdk.networkx.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the binding-id-to-name table. As a nested static class, its static block runs only
   * when sKeys is first read, which happens in convertBrIdToString. The array is never filled if
   * that method is not called.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 80 matches the 80 entries, keys 0 through 79. The keys are contiguous, and the
     * names are listed in alphabetical order from index 1.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(80);

    static {
      // Id 0 is reserved for "_all". Every property name gets a positive id starting at 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "acceptCount");
      sKeys.put(2, "activity");
      sKeys.put(3, "adapter");
      sKeys.put(4, "allCourses");
      sKeys.put(5, "allGrades");
      sKeys.put(6, "allGradesByUserStage");
      sKeys.put(7, "allSubscribeStatus");
      sKeys.put(8, "allTermExamStatus");
      sKeys.put(9, "allUnitExamStatus");
      sKeys.put(10, "answerCount");
      sKeys.put(11, "availableCourses");
      sKeys.put(12, "availableSubscribeTimeModel");
      sKeys.put(13, "backgroundResId");
      sKeys.put(14, "clearBtnVisibility");
      sKeys.put(15, "count");
      sKeys.put(16, "days");
      sKeys.put(17, "display");
      sKeys.put(18, "displaySubscribed");
      sKeys.put(19, "emptyMessge");
      sKeys.put(20, "emptyVisibility");
      sKeys.put(21, "errorVisibility");
      sKeys.put(22, "excellentMicroCourseCount");
      sKeys.put(23, "experience");
      sKeys.put(24, "fileName");
      sKeys.put(25, "fragment");
      sKeys.put(26, "grades4Period");
      sKeys.put(27, "guideDuration");
      sKeys.put(28, "guideStudentCount");
      // Ids 27 to 30 are the four properties whose names begin with "guide", placed in sequence by
      // the alphabetical ordering.
      sKeys.put(29, "guideStudentEvaluate");
      sKeys.put(30, "guideTimes");
      sKeys.put(31, "handler");
      sKeys.put(32, "hasSubscribeItemModel");
      sKeys.put(33, "hintString");
      sKeys.put(34, "knowPoint");
      sKeys.put(35, "leftImage");
      sKeys.put(36, "leftVisibility");
      sKeys.put(37, "loadingState");
      sKeys.put(38, "loadingVisibility");
      sKeys.put(39, "microCourseCount");
      // Id 40 names the "model" property. Several other entries, such as "viewModel" at 73, are
      // separate ids with their own names.
      sKeys.put(40, "model");
      sKeys.put(41, "monthDay");
      sKeys.put(42, "name");
      sKeys.put(43, "onlineDuration");
      sKeys.put(44, "rangeText");
      sKeys.put(45, "rangeTexts");
      sKeys.put(46, "reasonLength");
      sKeys.put(47, "rightImage");
      // Several properties come in pairs such as "rightImage" and "rightImage2". Each name of a
      // pair has its own id, so 47 and 48 resolve to different strings.
      sKeys.put(48, "rightImage2");
      sKeys.put(49, "rightText");
      sKeys.put(50, "rightText2");
      sKeys.put(51, "rightVisibility");
      sKeys.put(52, "rightVisibility2");
      sKeys.put(53, "score");
      sKeys.put(54, "search");
      sKeys.put(55, "searchText");
      sKeys.put(56, "showDeleteIcon");
      sKeys.put(57, "showTips");
      sKeys.put(58, "status");
      sKeys.put(59, "subscribe7DaysModel");
      sKeys.put(60, "subscribeReason");
      sKeys.put(61, "subscribeViewModel");
      sKeys.put(62, "supportInstantSearch");
      sKeys.put(63, "time");
      sKeys.put(64, "tip");
      sKeys.put(65, "tipsMessage");
      sKeys.put(66, "title");
      sKeys.put(67, "titleBar");
      sKeys.put(68, "titleDrawableRight");
      sKeys.put(69, "titleTextIndicator");
      sKeys.put(70, "totalPoint");
      sKeys.put(71, "unit");
      sKeys.put(72, "url");
      sKeys.put(73, "viewModel");
      // Ids 74 to 79 are the names beginning with "week", ending the table at 79.
      // convertBrIdToString returns null for 80 and above.
      sKeys.put(74, "weekDay");
      sKeys.put(75, "weekFaqPoint");
      sKeys.put(76, "weekGuideDuration");
      sKeys.put(77, "weekLiveLessonDuration");
      sKeys.put(78, "weekOnlineDuration");
      sKeys.put(79, "weekTotalDuration");
    }
  }

  /**
   * Holder for the tag-to-layout-id table used by getLayoutId. Its static block runs on the first
   * read of sKeys. Keys are the full tag strings that getDataBinder compares against, and values
   * are R.layout ids.
   */
  private static class InnerLayoutIdLookup {
    /**
     * It holds 26 entries, one more than the 25 layouts, because the online teacher home layout is
     * listed under two tags.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // Each tag here must be written exactly as in the matching getDataBinder case. Otherwise
      // getLayoutId and getDataBinder would disagree about which tags belong to a layout.
      sKeys.put("layout/slp_double_teacher_activity_master_subscribe_0", com.nd.android.slp.doubleteacher.R.layout.slp_double_teacher_activity_master_subscribe);
      sKeys.put("layout/slp_double_teacher_activity_online_teacher_home_0", com.nd.android.slp.doubleteacher.R.layout.slp_double_teacher_activity_online_teacher_home);
      // The sw600dp tag maps to the same R.layout id as the default tag on the line above.
      // getLayoutId therefore returns one id for both variants, and only getDataBinder tells them
      // apart by tag.
      sKeys.put("layout-sw600dp/slp_double_teacher_activity_online_teacher_home_0", com.nd.android.slp.doubleteacher.R.layout.slp_double_teacher_activity_online_teacher_home);
      sKeys.put("layout/slp_double_teacher_activity_online_teacher_tabs_0", com.nd.android.slp.doubleteacher.R.layout.slp_double_teacher_activity_online_teacher_tabs);
      sKeys.put("layout/slp_double_teacher_activity_reservation_record_0", com.nd.android.slp.doubleteacher.R.layout.slp_double_teacher_activity_reservation_record);
      sKeys.put("layout/slp_double_teacher_activity_search_knowledge_0", com.nd.android.slp.doubleteacher.R.layout.slp_double_teacher_activity_search_knowledge);
      sKeys.put("layout/slp_double_teacher_activity_search_teacher_0", com.nd.android.slp.doubleteacher.R.layout.slp_double_teacher_activity_search_teacher);
      sKeys.put("layout/slp_double_teacher_flowview_item_master_subscribe_0", com.nd.android.slp.doubleteacher.R.layout.slp_double_teacher_flowview_item_master_subscribe);
      sKeys.put("layout/slp_double_teacher_flowview_item_master_subscribe_history_0", com.nd.android.slp.doubleteacher.R.layout.slp_double_teacher_flowview_item_master_subscribe_history);
      sKeys.put("layout/slp_double_teacher_flowview_item_master_subscribe_set_0", com.nd.android.slp.doubleteacher.R.layout.slp_double_teacher_flowview_item_master_subscribe_set);
      sKeys.put("layout/slp_double_teacher_fragment_expandable_online_teacher_0", com.nd.android.slp.doubleteacher.R.layout.slp_double_teacher_fragment_expandable_online_teacher);
      sKeys.put("layout/slp_double_teacher_fragment_expandable_online_teacher_info_0", com.nd.android.slp.doubleteacher.R.layout.slp_double_teacher_fragment_expandable_online_teacher_info);
      sKeys.put("layout/slp_double_teacher_fragment_master_subscribe_home_0", com.nd.android.slp.doubleteacher.R.layout.slp_double_teacher_fragment_master_subscribe_home);
      sKeys.put("layout/slp_double_teacher_fragment_search_knowledge_0", com.nd.android.slp.doubleteacher.R.layout.slp_double_teacher_fragment_search_knowledge);
      sKeys.put("layout/slp_double_teacher_fragment_set_master_subscribe_0", com.nd.android.slp.doubleteacher.R.layout.slp_double_teacher_fragment_set_master_subscribe);
      sKeys.put("layout/slp_double_teacher_fragment_teacher_performance_0", com.nd.android.slp.doubleteacher.R.layout.slp_double_teacher_fragment_teacher_performance);
      sKeys.put("layout/slp_double_teacher_info_item_bind_0", com.nd.android.slp.doubleteacher.R.layout.slp_double_teacher_info_item_bind);
      sKeys.put("layout/slp_double_teacher_item_master_subscribe_home_0", com.nd.android.slp.doubleteacher.R.layout.slp_double_teacher_item_master_subscribe_home);
      sKeys.put("layout/slp_double_teacher_item_master_subscribe_record_0", com.nd.android.slp.doubleteacher.R.layout.slp_double_teacher_item_master_subscribe_record);
      sKeys.put("layout/slp_double_teacher_item_popuwin_filter_subscribe_0", com.nd.android.slp.doubleteacher.R.layout.slp_double_teacher_item_popuwin_filter_subscribe);
      sKeys.put("layout/slp_double_teacher_item_recycle_view_subscribe_his_pic_0", com.nd.android.slp.doubleteacher.R.layout.slp_double_teacher_item_recycle_view_subscribe_his_pic);
      sKeys.put("layout/slp_double_teacher_item_subscribe_filter_0", com.nd.android.slp.doubleteacher.R.layout.slp_double_teacher_item_subscribe_filter);
      sKeys.put("layout/slp_double_teacher_know_point_item_0", com.nd.android.slp.doubleteacher.R.layout.slp_double_teacher_know_point_item);
      sKeys.put("layout/slp_double_teacher_master_has_subscribe_item_0", com.nd.android.slp.doubleteacher.R.layout.slp_double_teacher_master_has_subscribe_item);
      sKeys.put("layout/slp_double_teacher_popuwin_filter_subscribe_0", com.nd.android.slp.doubleteacher.R.layout.slp_double_teacher_popuwin_filter_subscribe);
      // This last entry brings the map to 26 entries. Every layout id in INTERNAL_LAYOUT_ID_LOOKUP
      // appears here at least once as a value.
      sKeys.put("layout/slp_double_teacher_popuwin_filter_subscribe_status_0", com.nd.android.slp.doubleteacher.R.layout.slp_double_teacher_popuwin_filter_subscribe_status);
    }
  }
}
