/*
 * Binds the recommend-record detail layout to a CommonLoadingState and a
 * ResRecommendRecordDetailActivity. Only the loading state is observed, in local field slot 0: its
 * setter and its whole-object notifications set bit 0x1, while invalidateAll sets 0x4.
 * executeBindings takes and clears the bits under the lock and, when either bit is set, passes the
 * state's State to the swipe refresh layout. Inflated title and state stubs are rebound on every
 * pass.
 */
package com.nd.slp.res.databinding;

import android.view.View;

import com.nd.slp.res.BR;
import com.nd.slp.res.R;

public class SlpActivityResCenterResRecommendRecordDetailBindingImpl extends SlpActivityResCenterResRecommendRecordDetailBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These IDs fill slots 2 to 6; slots 0 and 1 are the tagged root and the swipe refresh
        // layout, giving the 7 slots passed to mapBindings.
        sViewsWithIds.put(R.id.title_view_stub, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.slp_res_tv_finsh_rate, 4);
        sViewsWithIds.put(R.id.myRecyclerViewExt, 5);
        sViewsWithIds.put(R.id.state_view_stub, 6);
    }

    public SlpActivityResCenterResRecommendRecordDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SlpActivityResCenterResRecommendRecordDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the loading state in slot 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            );
        // Clears the lookup tags of the two tagged views once they are in the array.
        this.resourceListRoot.setTag(null);
        this.stateViewStub.setContainingBinding(this);
        this.swipeRefreshLayout.setTag(null);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full rebind and is part of the 0x5 mask tested in
                // executeBindings.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.nd.slp.res.ResRecommendRecordDetailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        // Moves the listener in slot 0 to the new state, so its notifications reach
        // onChangeLoadingState.
        updateRegistration(0, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }
    @Override
    public void setActivity(com.nd.slp.res.ResRecommendRecordDetailActivity Activity) {
        // The activity is only stored here: no dirty bit is set, no rebind is requested, and
        // executeBindings does not read it.
        this.mActivity = Activity;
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
        // Only whole-object notifications set 0x1; a change reported for a single named property
        // returns false and asks for no rebind.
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
            // Takes and clears the bits under the lock, so a change made during this pass sets new
            // bits for a later one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState = mLoadingState;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State loadingStateGetState = null;

        // 0x5 covers the loading state (0x1) and a full rebind (0x4). For example, after
        // setLoadingState(null) dirtyFlags is 0x1, getState is skipped and null goes to the
        // adapter.
        if ((dirtyFlags & 0x5L) != 0) {



                if (loadingState != null) {
                    // read loadingState.getState()
                    loadingStateGetState = loadingState.getState();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateGetState);
        }
        // Stub layouts are bound only once inflated; before that getBinding returns null.
        if (stateViewStub.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(stateViewStub.getBinding());
        }
        if (titleViewStub.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(titleViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
