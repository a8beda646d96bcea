/*
 * Concrete binding for the physical-list layout: the constructor collects the root and nine other
 * views in one tree walk, passes them to the base class and requests a first pass. Changing the
 * loading state, through the setter or a whole-object notification, sets bit 0x1 and leads to a
 * rebind. executeBindings then reads the state's State, hands it to the refresh layout through
 * BindingAdapterUtil, and last rebinds any inflated stubs. The fragment variable is only stored,
 * and no bit in the executeBindings mask depends on it.
 */
package com.nd.sdp.component.slp.health.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.component.slp.health.BR;
import com.nd.sdp.component.slp.health.R;

public class SlpHealthExamFragmentQomPhysicalListBindingImpl extends SlpHealthExamFragmentQomPhysicalListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are slots in the mapBindings array; slot 0 is the root and slot 1 the swipe
        // refresh layout, which is found by a tag on the view rather than by an id entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_view_stub, 2);
        sViewsWithIds.put(R.id.v_divider1, 3);
        sViewsWithIds.put(R.id.ll_category, 4);
        sViewsWithIds.put(R.id.quality_category_module, 5);
        sViewsWithIds.put(R.id.quality_category_exam_status, 6);
        sViewsWithIds.put(R.id.v_divider2, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.state_view_stub, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SlpHealthExamFragmentQomPhysicalListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 covers slots 0 to 9: the root, the refresh layout and the eight ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SlpHealthExamFragmentQomPhysicalListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for observing the loading state, the slot used
        // by updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (com.nd.sdp.slp.sdk.view.FlowLayout) bindings[6]
            , (com.nd.sdp.slp.sdk.view.FlowLayout) bindings[5]
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[8]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[9])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchViewStub.setContainingBinding(this);
        this.stateViewStub.setContainingBinding(this);
        // The refresh layout is tag-bound like the root, so its lookup tag is cleared after
        // mapping; it is the one view this binding writes to.
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // Starts with only the 0x4 catch-all bit, and since 0x4 is inside the 0x5 mask, the first
        // pass still pushes a state into the refresh layout, null if none was set yet.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unrecognised ids return false, telling the caller this layout has no such variable.
        if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.nd.sdp.component.slp.health.view.fragment.QomPhysicalListFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        // Moves observation on slot 0 from any earlier state object to the new one, so notices
        // from the old object no longer reach this binding; null only unregisters.
        updateRegistration(0, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that loadingState changed, then schedules the pass that
        // reads it.
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.nd.sdp.component.slp.health.view.fragment.QomPhysicalListFragment Fragment) {
        // Stored only: no dirty bit is set and no rebind is requested, so this assignment by
        // itself updates no view.
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState, int fieldId) {
        // Only whole-object notices (BR._all) count; a notice for a single property returns false
        // and schedules nothing.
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
        synchronized(this) {
            // Copied and cleared under the lock, so changes that arrive during the pass set new
            // bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState = mLoadingState;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State loadingStateGetState = null;

        // 0x5 is the loadingState bit 0x1 plus the catch-all 0x4; for example after
        // setLoadingState alone the flags are 0x1, 0x1 & 0x5 is non-zero, so the state is read.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null state leaves loadingStateGetState null, and null is then what the refresh
                // layout receives.
                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateGetState = loadingState.getState();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // What the refresh layout shows for each State value is decided inside
            // BindingAdapterUtil.
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateGetState);
        }
        // Stub bindings run after this binding's own views, and only for stubs already inflated
        // with a binding layout.
        if (searchViewStub.getBinding() != null) {
            executeBindingsOn(searchViewStub.getBinding());
        }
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
