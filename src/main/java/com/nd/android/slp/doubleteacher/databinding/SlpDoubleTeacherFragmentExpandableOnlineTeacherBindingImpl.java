/*
 * Concrete binding for the online-teacher fragment. It maps four views from the inflated tree,
 * watches the loading state in observer slot 0 and keeps a two-bit dirty mask. Setting or changing
 * the loading state sets bit 0x1 and schedules a rebind. executeBindings then pushes the state's
 * current value into the SwipeRefreshLayout through a shared adapter and, once the stub has an
 * inflated binding, runs that nested binding too. Bit 0x2 is the forced first pass set by
 * invalidateAll.
 */
package com.nd.android.slp.doubleteacher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.android.slp.doubleteacher.BR;
import com.nd.android.slp.doubleteacher.R;

public class SlpDoubleTeacherFragmentExpandableOnlineTeacherBindingImpl extends SlpDoubleTeacherFragmentExpandableOnlineTeacherBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices 2 and 3 are views found by id rather than by tag. Indices 0 and 1 are the tagged
        // root FrameLayout and SwipeRefreshLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.myRecyclerViewExt, 2);
        sViewsWithIds.put(R.id.state_view_stub, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout boundView0;

    public SlpDoubleTeacherFragmentExpandableOnlineTeacherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four binding slots: root, refresh layout, recycler and stub.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SlpDoubleTeacherFragmentExpandableOnlineTeacherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field, the loading state in slot 0.
        super(bindingComponent, root, 1
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[2]
            , (androidx.databinding.ViewStubProxy) new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        this.boundView0 = (android.widget.FrameLayout) bindings[0];
        this.boundView0.setTag(null);
        // Lets the proxy tie the stub's later binding to this one; executeBindings then reaches it
        // through getBinding.
        this.stateViewStub.setContainingBinding(this);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The forced bit alone passes the 0x3 check, so the refresh layout state is pushed
                // on the first pass even with no loading state set.
                mDirtyFlags = 0x2L;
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
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else {
            // Any id other than loadingState is reported as not belonging to this layout.
            variableSet = false;
        }
            return variableSet;
    }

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
    private boolean onChangeLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState, int fieldId) {
        // Only whole-object notifications mark the state dirty; a change under a single property
        // id is ignored.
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
            dirtyFlags = mDirtyFlags;
            // Clearing the mask under the lock lets changes made during this pass schedule another
            // one.
            mDirtyFlags = 0;
        }
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState = mLoadingState;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State loadingStateState = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // read loadingState.state
                loadingStateState = ((loadingState != null) ? (loadingState.getState()) : null);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateState);
        }
        // Runs on every pass, not only on dirty ones, so the stub's binding is flushed whenever
        // this binding executes.
        if (this.stateViewStub.getBinding() != null) {
            executeBindingsOn(this.stateViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingState
        flag 1 (0x2L): null
    flag mapping end*/
}
