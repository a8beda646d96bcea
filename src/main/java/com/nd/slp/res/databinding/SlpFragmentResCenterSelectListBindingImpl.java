/*
 * Binds the resource selection list layout to a loading-state object and to the selection
 * fragment. The constructor maps four views into an array, stores them through the base class, and
 * calls invalidateAll so the first pass runs. Changes to the loading state, set directly or
 * notified by the observed object, set bit 0x1 in mDirtyFlags under the object lock and request a
 * rebind. executeBindings snapshots and clears the flags, pushes the state into the
 * SwipeRefreshLayout, and then runs the stub's nested binding if it exists.
 */
package com.nd.slp.res.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.res.BR;
import com.nd.slp.res.R;
import com.nd.slp.res.fragment.ResCenterResourceSelectListFragment;

public class SlpFragmentResCenterSelectListBindingImpl extends SlpFragmentResCenterSelectListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 (root FrameLayout and SwipeRefreshLayout) are not listed by ID; their tags
        // are cleared in the constructor after mapping.
        sViewsWithIds.put(R.id.myRecyclerViewExt, 2);
        sViewsWithIds.put(R.id.state_view_stub, 3);
    }

    public SlpFragmentResCenterSelectListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 covers slots 0 to 3, which the private constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SlpFragmentResCenterSelectListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the loading-state object, as field 0.
        super(bindingComponent, root, 1
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , new ViewStubProxy((ViewStub) bindings[3])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        this.resourceListRoot.setTag(null);
        this.stateViewStub.setContainingBinding(this);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 and schedules the first pass.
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
        if (BR.loadingState == variableId) {
            setLoadingState((CommonLoadingState) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((ResCenterResourceSelectListFragment) variable);
        }
        else {
            // Unknown variable IDs are reported with false; a wrongly typed value makes the cast
            // above throw.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadingState(@Nullable CommonLoadingState LoadingState) {
        // Routes later change notifications from this object to onFieldChange as local field 0.
        updateRegistration(0, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.nd.slp.res.fragment.ResCenterResourceSelectListFragment Fragment) {
        // No dirty bit or rebind: executeBindings does not read mFragment.
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((CommonLoadingState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(CommonLoadingState LoadingState, int fieldId) {
        // Only BR._all marks bit 0x1; any other field ID returns false.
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
            // Clearing under the lock keeps bits set during this pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommonLoadingState loadingState = mLoadingState;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State loadingStateState = null;

        // Mask 0x5 holds bits 0x1 and 0x4; for first-pass flags of 0x4 the test gives 0x4, so the
        // state is read. A null loadingState yields null, which setRefreshLayoutState still
        // receives.
        if ((dirtyFlags & 0x5L) != 0) {

                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateState = loadingState.getState();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateState);
        }
        // The nested binding exists only after the stub has been inflated.
        if (this.stateViewStub.getBinding() != null) {
            executeBindingsOn(this.stateViewStub.getBinding());
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingState
        flag 1 (0x2L): fragment
        flag 2 (0x4L): all (set by invalidateAll)
    flag mapping end*/
}
