/*
 * Binds the unit exam list layout to its data: three spinners are filled from a common-code model,
 * a swipe-refresh layout follows a loading state, and a recycler view and a lazily inflated state
 * stub are exposed to callers. Setters and observed property changes set bits in a shared
 * dirty-flag word under the object lock and request a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose bits are set. Spinner selections come back
 * through _internalCallbackOnItemSelected, which routes by source id to the fragment's course,
 * grade or status handler.
 */
package com.nd.slp.student.exam.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.AdapterViewBindingAdapter;
import android.databinding.generated.callback.OnItemSelected;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.fragment.UnitExamListFrag;

public class SlpFragmentUnitExamListBinding extends ViewDataBinding implements OnItemSelected.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, so the recycler view lands in slot 5 and the
     * view stub in slot 6.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.myRecyclerView, 5);
        sViewsWithIds.put(R.id.state_view_stub, 6);
    }
    // views
    public final com.app2m.widget.recyclerview.RecyclerViewExt myRecyclerView;
    public final android.databinding.ViewStubProxy stateViewStub;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    private final android.widget.LinearLayout mboundView0;
    /**
     * Course spinner, filled from availableCourses; spinners 2 and 3 hold grades4Period and
     * allUnitExamStatus in the same way.
     */
    private final android.widget.Spinner mboundView1;
    private final android.widget.Spinner mboundView2;
    private final android.widget.Spinner mboundView3;
    // variables
    private CommonCodeModel mCommonCodeModel;
    private CommonLoadingState mLoadingState;
    private UnitExamListFrag mFragment;
    /**
     * Created once in the constructor and attached to the spinners only on a full invalidation, so
     * the same listener objects serve for the binding's whole life.
     */
    private final AdapterViewBindingAdapter.OnItemSelected mboundView1androidWidgetAdapterAdapterViewOnItemSelected;
    private final AdapterViewBindingAdapter.OnItemSelected mboundView2androidWidgetAdapterAdapterViewOnItemSelected;
    private final AdapterViewBindingAdapter.OnItemSelected mboundView3androidWidgetAdapterAdapterViewOnItemSelected;
    // dirty flag
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): commonCodeModel
        flag 1 (0x2L): loadingState
        flag 2 (0x4L): fragment
        flag 3 (0x8L): commonCodeModel.availableCourses
        flag 4 (0x10L): commonCodeModel.grades4Period
        flag 5 (0x20L): commonCodeModel.allUnitExamStatus
        flag 6 (0x40L): invalidate all
    flag mapping end*/

    public SlpFragmentUnitExamListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 2 matches the two observable slots used by updateRegistration: slot 0 for
        // the common-code model and slot 1 for the loading state.
        super(bindingComponent, root, 2);
        // Seven slots cover bound views 0 to 3, the refresh layout in slot 4 and the two id-mapped
        // views in slots 5 and 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = ((android.widget.LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView1 = ((android.widget.Spinner) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView2 = ((android.widget.Spinner) bindings[2]);
        this.mboundView2.setTag(null);
        this.mboundView3 = ((android.widget.Spinner) bindings[3]);
        this.mboundView3.setTag(null);
        this.myRecyclerView = ((com.app2m.widget.recyclerview.RecyclerViewExt) bindings[5]);
        this.stateViewStub = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[6]);
        // Links the stub to this binding, so a binding inflated from the stub later is run from
        // executeBindings.
        this.stateViewStub.setContainingBinding(this);
        this.swipeRefreshLayout = ((android.support.v4.widget.SwipeRefreshLayout) bindings[4]);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mboundView2androidWidgetAdapterAdapterViewOnItemSelected = new OnItemSelected(this, 2);
        mboundView3androidWidgetAdapterAdapterViewOnItemSelected = new OnItemSelected(this, 3);
        mboundView1androidWidgetAdapterAdapterViewOnItemSelected = new OnItemSelected(this, 1);
        // Sets the invalidate-all bit so that the first binding pass fills every view and attaches
        // the spinner listeners.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough here: 0x40 is part of every mask tested in
                // executeBindings, so each view is refreshed anyway.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The numeric ids must match the ones passed to notifyPropertyChanged in each setter; an
        // unknown id leaves state unchanged and returns false.
        boolean variableSet = true;
        switch(variableId) {
            case 35 :
                setCommonCodeModel((CommonCodeModel) variable);
                break;
            case 108 :
                setLoadingState((CommonLoadingState) variable);
                break;
            case 76 :
                setFragment((UnitExamListFrag) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setCommonCodeModel(CommonCodeModel CommonCodeModel) {
        // Moves the observer in slot 0 from the old model to the new one, so property changes
        // reach onChangeCommonCodeModel only for the model now held.
        updateRegistration(0, CommonCodeModel);
        this.mCommonCodeModel = CommonCodeModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public CommonCodeModel getCommonCodeModel() {
        return mCommonCodeModel;
    }

    public void setLoadingState(CommonLoadingState LoadingState) {
        updateRegistration(1, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    public CommonLoadingState getLoadingState() {
        return mLoadingState;
    }

    public void setFragment(UnitExamListFrag Fragment) {
        // The fragment is not observed; the selection callback reads mFragment each time an item
        // is chosen, so a new fragment takes effect on the next selection.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    public UnitExamListFrag getFragment() {
        return mFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the slot given to updateRegistration, and any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeCommonCodeModel((CommonCodeModel) object, fieldId);
            case 1 :
                return onChangeLoadingState((CommonLoadingState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommonCodeModel(CommonCodeModel CommonCodeModel, int fieldId) {
        // Field 0 means the whole model changed and marks flag 0x1, which every spinner mask
        // includes; fields 11, 27 and 80 mark only the single list flag shown in the flag mapping.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 11: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 27: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 80: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLoadingState(CommonLoadingState LoadingState, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change is handled here; any other field id returns false and
            // does not mark the loading flag.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together under the lock means a change that arrives
            // during this pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<CommonCodeItemBean> commonCodeModelAllUnitExamStatus = null;
        java.util.List<CommonCodeItemBean> commonCodeModelGrades4Period = null;
        CommonCodeModel commonCodeModel = mCommonCodeModel;
        CommonLoadingState.State loadingStateState = null;
        CommonLoadingState loadingState = mLoadingState;
        java.util.List<CommonCodeItemBean> commonCodeModelAvailableCourses = null;

        // 0x79 is the union of the three spinner masks below, so the model is read only when a
        // spinner needs updating.
        if ((dirtyFlags & 0x79L) != 0) {


            // 0x51 is 0x40 | 0x10 | 0x01: invalidate all, grades4Period or a new model; with a
            // null model the list stays null and the spinner receives null.
            if ((dirtyFlags & 0x51L) != 0) {
                    if (commonCodeModel != null) {
                        // read commonCodeModel.grades4Period
                        commonCodeModelGrades4Period = commonCodeModel.getGrades4Period();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                    if (commonCodeModel != null) {
                        // read commonCodeModel.allUnitExamStatus
                        commonCodeModelAllUnitExamStatus = commonCodeModel.getAllUnitExamStatus();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                    if (commonCodeModel != null) {
                        // read commonCodeModel.availableCourses
                        commonCodeModelAvailableCourses = commonCodeModel.getAvailableCourses();
                    }
            }
        }
        // 0x42 is 0x40 | 0x02, so the refresh state is read on a full invalidation or when the
        // loading state changes; a null loading state passes a null state on.
        if ((dirtyFlags & 0x42) != 0) {
                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateState = loadingState.getState();
                }
        }
        // 0x49 is 0x40 | 0x08 | 0x01: invalidate all, availableCourses or a new model.
        if ((dirtyFlags & 0x49L) != 0) {

            BindingAdapterUtil.setCommonCodeSpinner(this.mboundView1, commonCodeModelAvailableCourses);
        }
        // Listeners are attached only under the invalidate-all bit, so later passes that change
        // only a list leave them in place.
        if ((dirtyFlags & 0x40) != 0) {

            AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView1, mboundView1androidWidgetAdapterAdapterViewOnItemSelected, (AdapterViewBindingAdapter.OnNothingSelected)null, (android.databinding.InverseBindingListener)null);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView2, mboundView2androidWidgetAdapterAdapterViewOnItemSelected, (AdapterViewBindingAdapter.OnNothingSelected)null, (android.databinding.InverseBindingListener)null);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView3, mboundView3androidWidgetAdapterAdapterViewOnItemSelected, (AdapterViewBindingAdapter.OnNothingSelected)null, (android.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            BindingAdapterUtil.setCommonCodeSpinner(this.mboundView2, commonCodeModelGrades4Period);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            BindingAdapterUtil.setCommonCodeSpinner(this.mboundView3, commonCodeModelAllUnitExamStatus);
        }
        if ((dirtyFlags & 0x42) != 0) {

            BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateState);
        }
        // Before the stub is inflated it has no binding and nothing runs; afterwards its nested
        // binding is updated in the same pass.
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
    }
    @Override
    public final void _internalCallbackOnItemSelected(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {

        // For example, choosing an item in the grade spinner arrives with source id 2 and calls
        // onGradeSelected with the adapter view, the item view and the position; the row id is not
        // passed on.
        switch(sourceId) {
            case 1: {
                UnitExamListFrag fragment = mFragment;
                // If no fragment has been set, the selection is ignored.
                final boolean fragmentNotNull = fragment != null;
                if (fragmentNotNull) {

                    fragment.onCourseSelected(callbackArg_0, callbackArg_1, callbackArg_2);
                }
                break;
            }
            case 2: {
                UnitExamListFrag fragment = mFragment;
                final boolean fragmentNotNull = fragment != null;
                if (fragmentNotNull) {

                    fragment.onGradeSelected(callbackArg_0, callbackArg_1, callbackArg_2);
                }
                break;
            }
            case 3: {
                UnitExamListFrag fragment = mFragment;
                final boolean fragmentNotNull = fragment != null;
                if (fragmentNotNull) {

                    fragment.onStatusSelected(callbackArg_0, callbackArg_1, callbackArg_2);
                }
                break;
            }

        }
    }

    /**
     * Inflates through DataBindingUtil with the default binding component, attaching to root when
     * attachToRoot is true.
     */
    public static SlpFragmentUnitExamListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SlpFragmentUnitExamListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SlpFragmentUnitExamListBinding) DataBindingUtil.inflate(inflater, com.nd.app.factory.slp.student.R.layout.slp_fragment_unit_exam_list, root, attachToRoot, bindingComponent);
    }

    public static SlpFragmentUnitExamListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and binds the result, so the returned root is not attached to any
     * view group.
     */
    public static SlpFragmentUnitExamListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.nd.app.factory.slp.student.R.layout.slp_fragment_unit_exam_list, null, false), bindingComponent);
    }

    public static SlpFragmentUnitExamListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SlpFragmentUnitExamListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of this layout carries the expected tag; any other view, including one
        // without a tag, causes an exception whose message shows the tag that was found.
        if (!"layout/slp_fragment_unit_exam_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SlpFragmentUnitExamListBinding(bindingComponent, view);
    }
}
