/*
 * Concrete binding that maps the constitution-health layout's views and drives the swipe-refresh
 * indicator from the loading state. setLoadingState registers the object as observable field 0,
 * sets dirty bit 0x1 and schedules a rebind. A whole-object change notification reaches
 * onChangeLoadingState, which sets the same bit. executeBindings takes and clears the bits under
 * the lock, reads the state when bit 0x1 or the full-invalidation bit 0x4 is set, passes it to
 * BindingAdapterUtil.setRefreshLayoutState, and then rebinds any inflated state view.
 */
package com.nd.sdp.component.slp.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.component.slp.health.BR;
import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;

public class SlpHealthFragmentConstitutionHealthBindingImpl extends SlpHealthFragmentConstitutionHealthBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 9 are found by view id. Slot 0 (root) and slot 1 (swipe-refresh layout) are
        // found by tags, which the constructor clears.
        sViewsWithIds.put(R.id.v_divider1, 2);
        sViewsWithIds.put(R.id.ll_filter, 3);
        sViewsWithIds.put(R.id.filter_exam_type_flow_layout, 4);
        sViewsWithIds.put(R.id.filter_grade_title, 5);
        sViewsWithIds.put(R.id.filter_grade_flow_layout, 6);
        sViewsWithIds.put(R.id.v_divider2, 7);
        sViewsWithIds.put(R.id.myRecyclerView, 8);
        sViewsWithIds.put(R.id.state_view_stub, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SlpHealthFragmentConstitutionHealthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: root, the swipe-refresh layout and the eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SlpHealthFragmentConstitutionHealthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observable field count; slot 0 holds the loading state.
        super(bindingComponent, root, 1
            , (com.nd.sdp.slp.sdk.view.FlowLayout) bindings[4]
            , (com.nd.sdp.slp.sdk.view.FlowLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[8]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[9])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties the stub's binding, once it is inflated, to this binding so that it rebinds along
        // with it.
        this.stateViewStub.setContainingBinding(this);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x4, so the first pass applies the refresh state even before any loading state
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so 0x4 is the only pending bit after a full
                // invalidation.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for unknown variable ids, so a caller can tell this layout does not accept
        // them.
        if (BR.fragment == variableId) {
            setFragment((com.nd.sdp.component.slp.health.view.fragment.ConstitutionHealthFragment) variable);
        }
        else if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.nd.sdp.component.slp.health.view.fragment.ConstitutionHealthFragment Fragment) {
        this.mFragment = Fragment;
    }

    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        // Unregisters the previously observed loading state from slot 0 and observes the new one;
        // with null, nothing is observed.
        updateRegistration(0, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the loadingState property changed.
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field id 0 is the loading state; any other id returns false and triggers
                // no rebind.
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState, int fieldId) {
        // Only BR._all marks bit 0x1. A change to a single property returns false and leaves the
        // swipe-refresh state alone.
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
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change made during this pass sets a fresh bit
        // and is applied in the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState = mLoadingState;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State loadingStateState = null;

        // 0x5 is 0x1 | 0x4. The state is read after a loading-state change or after invalidateAll;
        // a fragment-only bit 0x2 skips it.
        if ((dirtyFlags & 0x5L) != 0) {



                // When no loading state is set, loadingStateState stays null and null is handed to
                // the adapter.
                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateState = loadingState.getState();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateState);
        }
        // The stub's binding exists only after the stub has been inflated; until then there is
        // nothing to forward.
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingState
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
