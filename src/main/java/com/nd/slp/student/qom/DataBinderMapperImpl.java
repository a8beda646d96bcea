/*
 * Maps this module's data-binding layouts to their binding classes. A layout resource id goes
 * through INTERNAL_LAYOUT_ID_LOOKUP to a small local key, and the view's tag then picks the
 * concrete binding. For the quality home fragment, the tag also tells the default layout apart
 * from the sw600dp one. getLayoutId works the other way, from tag to layout id, and
 * convertBrIdToString turns binding variable ids into their names. collectDependencies returns the
 * mappers of the libraries this module binds against.
 */
package com.nd.slp.student.qom;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.student.qom.databinding.SlpQomActivityQualityPersonalDataBindingImpl;
import com.nd.slp.student.qom.databinding.SlpQomFlowlayoutItemQualityPersonalDataBindingImpl;
import com.nd.slp.student.qom.databinding.SlpQomFragmentQualityHomeBindingImpl;
import com.nd.slp.student.qom.databinding.SlpQomFragmentQualityHomeBindingSw600dpImpl;
import com.nd.slp.student.qom.databinding.SlpQomItemQualityHomeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinder mapper class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local keys 1 to 4 are the values stored in INTERNAL_LAYOUT_ID_LOOKUP. They must stay above
     * zero, because zero is what a lookup returns for a layout this module does not own.
     */
    private static final int LAYOUT_SLPQOMACTIVITYQUALITYPERSONALDATA = 1;

    private static final int LAYOUT_SLPQOMFLOWLAYOUTITEMQUALITYPERSONALDATA = 2;

    private static final int LAYOUT_SLPQOMFRAGMENTQUALITYHOME = 3;

    private static final int LAYOUT_SLPQOMITEMQUALITYHOME = 4;

    /**
     * Keyed by R.layout id and sized for four layouts. The sw600dp variant shares the layout id of
     * slp_qom_fragment_quality_home, so it needs no entry of its own here.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);
    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_qom_activity_quality_personal_data,
                LAYOUT_SLPQOMACTIVITYQUALITYPERSONALDATA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_qom_flowlayout_item_quality_personal_data,
                LAYOUT_SLPQOMFLOWLAYOUTITEMQUALITYPERSONALDATA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_qom_fragment_quality_home,
                LAYOUT_SLPQOMFRAGMENTQUALITYHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.slp_qom_item_quality_home,
                LAYOUT_SLPQOMITEMQUALITYHOME);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get yields 0 for a missing key, so a layout from another module skips the
        // switch and ends at return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The root view's tag names the layout folder and file. It is the only thing that
            // tells apart two variants sharing one layout id, so a missing tag is an error rather
            // than a fall-through.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_SLPQOMACTIVITYQUALITYPERSONALDATA: {
                    if ("layout/slp_qom_activity_quality_personal_data_0".equals(tag)) {
                        return new SlpQomActivityQualityPersonalDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for slp_qom_activity_quality_personal_data is invalid. Received: " + tag);
                }
                case  LAYOUT_SLPQOMFLOWLAYOUTITEMQUALITYPERSONALDATA: {
                    if ("layout/slp_qom_flowlayout_item_quality_personal_data_0".equals(tag)) {
                        return new SlpQomFlowlayoutItemQualityPersonalDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for slp_qom_flowlayout_item_quality_personal_data is invalid. Received: " + tag);
                }
                // This case accepts two tags. For example, layoutId slp_qom_fragment_quality_home
                // with tag "layout-sw600dp/slp_qom_fragment_quality_home_0" maps to key 3 and
                // builds SlpQomFragmentQualityHomeBindingSw600dpImpl, while the "layout/" tag
                // builds the default binding, and any other tag throws.
                case  LAYOUT_SLPQOMFRAGMENTQUALITYHOME: {
                    if ("layout/slp_qom_fragment_quality_home_0".equals(tag)) {
                        return new SlpQomFragmentQualityHomeBindingImpl(component, view);
                    }
                    if ("layout-sw600dp/slp_qom_fragment_quality_home_0".equals(tag)) {
                        return new SlpQomFragmentQualityHomeBindingSw600dpImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for slp_qom_fragment_quality_home is invalid. Received: " + tag);
                }
                case  LAYOUT_SLPQOMITEMQUALITYHOME: {
                    if ("layout/slp_qom_item_quality_home_0".equals(tag)) {
                        return new SlpQomItemQualityHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for slp_qom_item_quality_home is invalid. Received: " + tag);
                }
            }
        }
        // Null means this mapper does not handle the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This overload builds no binding for any layout. For a layout of this module it only
        // checks that the first view has a tag, throwing if not, and then returns null.
        if(views == null || views.length == 0) {
            return null;
        }
        //Check for tag
        if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0)
            if(views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }

        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Returns 0 for a null or unknown tag. Both tags of the quality home fragment map to the
        // same layout id, so the variant cannot be recovered from the result.
        if(tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Yields null for any id outside 0 to 36.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity matches the nine mappers added below, and a new list is built on each call.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.nd.sdp.slp.common.DataBinderMapperImpl());
        result.add(new com.nd.sdp.slp.datastore.DataBinderMapperImpl());
        result.add(new com.nd.sdp.slp.sdk.atlas.DataBinderMapperImpl());
        result.add(new com.nd.sdp.slp.sdk.binding.DataBinderMapperImpl());
        result.add(new com.nd.sdp.slp.sdk.biz.DataBinderMapperImpl());
        result.add(new com.nd.sdp.slp.sdk.network.DataBinderMapperImpl());
        result.add(new com.nd.sdp.slp.sdk.view.DataBinderMapperImpl());
        result.add(new com.nd.slp.sdk.networkx.DataBinderMapperImpl());
        return result;
    }

    /**
     * The map lives in a nested class, so it is built only when getLayoutId first reads it, under
     * Java's rule of initializing a class on first use.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

        static {
            sKeys.put("layout/slp_qom_activity_quality_personal_data_0", com.nd.slp.student.qom.R.layout.slp_qom_activity_quality_personal_data);
            sKeys.put("layout/slp_qom_flowlayout_item_quality_personal_data_0", com.nd.slp.student.qom.R.layout.slp_qom_flowlayout_item_quality_personal_data);
            sKeys.put("layout/slp_qom_fragment_quality_home_0", com.nd.slp.student.qom.R.layout.slp_qom_fragment_quality_home);
            sKeys.put("layout-sw600dp/slp_qom_fragment_quality_home_0", com.nd.slp.student.qom.R.layout.slp_qom_fragment_quality_home);
            sKeys.put("layout/slp_qom_item_quality_home_0", com.nd.slp.student.qom.R.layout.slp_qom_item_quality_home);
        }
    }

    private static class InnerBrLookup {
        /**
         * Slot i holds the name of binding variable id i, from 0 ("_all") to 36, which gives 37
         * entries.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(37);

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
            sKeys.put(14, "fragment");
            sKeys.put(15, "grades4Period");
            sKeys.put(16, "handler");
            sKeys.put(17, "hintString");
            sKeys.put(18, "leftImage");
            sKeys.put(19, "leftVisibility");
            sKeys.put(20, "loadingState");
            sKeys.put(21, "loadingVisibility");
            sKeys.put(22, "model");
            sKeys.put(23, "rightImage");
            sKeys.put(24, "rightText");
            sKeys.put(25, "rightVisibility");
            sKeys.put(26, "search");
            sKeys.put(27, "searchText");
            sKeys.put(28, "showTips");
            sKeys.put(29, "supportInstantSearch");
            sKeys.put(30, "tipsMessage");
            sKeys.put(31, "title");
            sKeys.put(32, "titleBar");
            sKeys.put(33, "titleDrawableRight");
            sKeys.put(34, "titleTextIndicator");
            sKeys.put(35, "url");
            sKeys.put(36, "viewModel");
        }
    }
}
