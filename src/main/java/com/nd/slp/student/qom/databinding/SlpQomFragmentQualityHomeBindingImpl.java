/*
 * Ties the quality home fragment layout to a CommonLoadingState, which decides whether the scroll
 * view and the list are shown and is also passed to the SwipeRefreshLayout. The constructor maps
 * 17 views from the inflated tree and marks everything dirty. Setting or changing the loading
 * state sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under the object lock, applies only the updates they call for, then runs the bindings
 * of any inflated stub.
 */
package com.nd.slp.student.qom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.student.qom.BR;
import com.nd.slp.student.qom.R;

public class SlpQomFragmentQualityHomeBindingImpl extends SlpQomFragmentQualityHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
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

    public SlpQomFragmentQualityHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array length, slots 0 to 16, which is one more than the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SlpQomFragmentQualityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; slot 0 holds loadingState through
        // updateRegistration and onFieldChange.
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
        // Linking each stub proxy to this binding ties a layout inflated from the stub back here,
        // so executeBindings can run its bindings.
        this.searchViewStub.setContainingBinding(this);
        this.stateViewStub.setContainingBinding(this);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so the first pass applies every expression even before a loading state is
        // set.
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
     * Returns false for any id other than fragment and loadingState; a value of the wrong type
     * fails at the cast.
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
     * Stores the reference only; no dirty bit is set and no rebind is requested.
     */
    @Override
    public void setFragment(@Nullable com.nd.slp.student.qom.QualityHomeFragment Fragment) {
        this.mFragment = Fragment;
    }
    /**
     * Registers the new object in observed slot 0 in place of any earlier one, then sets bit 0x1
     * and schedules a rebind. Null is accepted and binds as neither FINISHED nor PENDING.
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
     * Only a change reported as BR._all marks the state dirty; a notice for a single property id
     * returns false and causes no rebind.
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
        // Bits are copied and zeroed under the lock, so a change arriving while views update sets
        // fresh bits for another pass.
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

        // 0x5 covers bit 0x1, a set or changed loading state, and bit 0x4 from invalidateAll.
        if ((dirtyFlags & 0x5L) != 0) {


                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateState = loadingState.getState();
                }


                // read loadingState.state == LoadingState.State.FINISHED
                loadingStateStateEqualsFinishedLoadingStatePendingState = (loadingStateState) == (com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State.FINISHED);
            if((dirtyFlags & 0x5L) != 0) {
                // Bit 0x8 is added to the local copy only when the state is not FINISHED, so the
                // PENDING check below runs just then; otherwise loadingStatePendingState stays
                // false.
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

        // The nested ternary means FINISHED or PENDING, and either one hides the scroll view.
        // Example: PENDING makes the first check false, sets 0x8 and makes the PENDING check true,
        // so both the scroll view and the list are INVISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {

                // read loadingState.state is FINISHED or PENDING ? View.INVISIBLE : View.VISIBLE
                loadingStateViewVisibilityVisibleViewVisible = ((loadingStateStateEqualsFinishedLoadingStatePendingState ? loadingStateStateEqualsFinishedLoadingStatePendingState : loadingStatePendingState) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        // With a null loading state both checks are false: the scroll view is VISIBLE, the list
        // INVISIBLE, and the refresh layout gets a null state.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView2.setVisibility(loadingStateViewVisibilityVisibleViewVisible);
            this.recyclerView.setVisibility(loadingStateViewVisibilityGoneView4);
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateState);
        }
        // A stub has a binding only once it is inflated; until then it is skipped.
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
