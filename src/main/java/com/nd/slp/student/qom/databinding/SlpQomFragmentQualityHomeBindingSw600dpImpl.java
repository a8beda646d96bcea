/*
 * Binds the quality home fragment layout the same way as SlpQomFragmentQualityHomeBindingImpl: a
 * CommonLoadingState sets the visibility of the scroll view and the list and is handed to the
 * SwipeRefreshLayout. Construction maps 17 views, wires the two view stubs to this binding and
 * invalidates everything. The setter and the change listener record bits in mDirtyFlags and
 * request a rebind. executeBindings consumes those bits under the object lock, updates only the
 * affected views, then binds any stub layout that has been inflated.
 */
package com.nd.slp.student.qom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.student.qom.BR;
import com.nd.slp.student.qom.R;

public class SlpQomFragmentQualityHomeBindingSw600dpImpl extends SlpQomFragmentQualityHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers for views looked up by id; the root at 0, the list at 1 and the scroll view
        // at 2 are located by their binding tags.
        sViewsWithIds.put(R.id.search_view_stub, 3);
        sViewsWithIds.put(R.id.quality_category_module, 4);
        sViewsWithIds.put(R.id.ll_scale, 5);
        sViewsWithIds.put(R.id.quality_category_module_scale, 6);
        sViewsWithIds.put(R.id.slp_qom_time_tv, 7);
        sViewsWithIds.put(R.id.spinner_category_time, 8);
        sViewsWithIds.put(R.id.slp_qom_status_tv, 9);
        sViewsWithIds.put(R.id.spinner_category_status, 10);
        sViewsWithIds.put(R.id.slp_qom_origin_tv, 11);
        sViewsWithIds.put(R.id.spinner_category_origin, 12);
        sViewsWithIds.put(R.id.quality_category_exam_status, 13);
        sViewsWithIds.put(R.id.user_base_info_layout, 14);
        sViewsWithIds.put(R.id.user_base_info, 15);
        sViewsWithIds.put(R.id.state_view_stub, 16);
    }
    @NonNull
    private final android.widget.ScrollView mboundView2;

    public SlpQomFragmentQualityHomeBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 17 slots, indexes 0 to 16, matching the highest index above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SlpQomFragmentQualityHomeBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 tells the base class to track one observed object, the loading state in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (com.nd.module_collections.ui.widget.flow.FlowLayout) bindings[13]
            , (com.nd.module_collections.ui.widget.flow.FlowLayout) bindings[4]
            , (com.nd.module_collections.ui.widget.flow.FlowLayout) bindings[6]
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[1]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Spinner) bindings[12]
            , (android.widget.Spinner) bindings[10]
            , (android.widget.Spinner) bindings[8]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[16])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            );
        this.mboundView2 = (android.widget.ScrollView) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        // Each ViewStubProxy needs its containing binding so that a layout inflated later can be
        // bound from executeBindings.
        this.searchViewStub.setContainingBinding(this);
        this.stateViewStub.setContainingBinding(this);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // Starting with bit 0x4 forces the first pass to set every view, with or without a loading
        // state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    /**
     * Only fragment and loadingState are accepted; other ids return false, and an object of the
     * wrong class throws at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.nd.slp.student.qom.QualityHomeFragment) variable);
        }
        else if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Keeps the reference only, without setting a dirty bit or scheduling a rebind.
     */
    @Override
    public void setFragment(@Nullable com.nd.slp.student.qom.QualityHomeFragment Fragment) {
        this.mFragment = Fragment;
    }
    /**
     * Moves observed slot 0 to the new object, marks bit 0x1 and requests a rebind; a null state
     * is allowed and binds as neither FINISHED nor PENDING.
     */
    @Override
    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        updateRegistration(0, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true and marks 0x1 only for BR._all; a notice naming a single property is ignored.
     */
    private boolean onChangeLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the shared flags together under the lock keeps any change made
        // during this pass for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState = mLoadingState;
        int loadingStateViewVisibilityVisibleViewVisible = 0;
        boolean loadingStatePendingState = false;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State loadingStateState = null;
        boolean loadingStateStateEqualsFinishedLoadingStatePendingState = false;
        int loadingStateViewVisibilityGoneView4 = 0;

        // 0x5 is bit 0x1 for the loading state plus bit 0x4 for invalidateAll; either one
        // recomputes every visibility.
        if ((dirtyFlags & 0x5L) != 0) {


                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateState = loadingState.getState();
                }


                // read loadingState.state == LoadingState.State.FINISHED
                loadingStateStateEqualsFinishedLoadingStatePendingState = (loadingStateState) == (com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State.FINISHED);
            if((dirtyFlags & 0x5L) != 0) {
                // When the state is not FINISHED, the local copy gets 0x8, the only bit that gates
                // the PENDING check below; a FINISHED state leaves loadingStatePendingState false.
                if(loadingStateStateEqualsFinishedLoadingStatePendingState) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read loadingState.state == LoadingState.State.FINISHED ? View.VISIBLE : View.INVISIBLE
                loadingStateViewVisibilityGoneView4 = ((loadingStateStateEqualsFinishedLoadingStatePendingState) ? (View.VISIBLE) : (View.INVISIBLE));
        }

        if ((dirtyFlags & 0x8L) != 0) {


                // read loadingState.state == LoadingState.State.PENDING
                loadingStatePendingState = (loadingStateState) == (com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State.PENDING);
        }

        // Reads as FINISHED or PENDING, which makes the scroll view INVISIBLE. Example: FINISHED
        // makes the first check true, skips the PENDING check, hides the scroll view and shows the
        // list.
        if ((dirtyFlags & 0x5L) != 0) {

                // read loadingState.state is FINISHED or PENDING ? View.INVISIBLE : View.VISIBLE
                loadingStateViewVisibilityVisibleViewVisible = ((loadingStateStateEqualsFinishedLoadingStatePendingState ? loadingStateStateEqualsFinishedLoadingStatePendingState : loadingStatePendingState) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        // Example with a state that is neither FINISHED nor PENDING, or no state at all: the
        // scroll view is VISIBLE and the list INVISIBLE; the refresh layout receives the raw state
        // here, null included.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView2.setVisibility(loadingStateViewVisibilityVisibleViewVisible);
            this.recyclerView.setVisibility(loadingStateViewVisibilityGoneView4);
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateState);
        }
        // An uninflated stub has no binding and is skipped.
        if (searchViewStub.getBinding() != null) {
            executeBindingsOn(searchViewStub.getBinding());
        }
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
