/*
 * Binds the general report list screen. The observed CommonLoadingState drives the
 * SwipeRefreshLayout through BindingAdapterUtil.setRefreshLayoutState, and the fragment is only
 * stored. Bit 0x1 marks the loading state and 0x4 a full invalidate. Each executeBindings pass
 * applies the state when either bit is set, then runs pending bindings of the state stub's
 * inflated binding, if any.
 */
package com.nd.slp.student.exam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.student.exam.BR;
import com.nd.slp.student.exam.R;

public class SlpFragmentGeneralReportListBindingImpl extends SlpFragmentGeneralReportListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerViewExt and the ViewStub are found by id at indexes 2 and 3; the root (0)
        // and the SwipeRefreshLayout (1) are found by tag.
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.state_view_stub, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SlpFragmentGeneralReportListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SlpFragmentGeneralReportListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[2]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The proxy is told which binding contains it, so the stub's binding can be tied to this
        // one once the stub inflates.
        this.stateViewStub.setContainingBinding(this);
        // Clearing the tag after mapping frees it, since the binding keeps its own reference.
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone makes the first pass apply the refresh state, because the
                // executeBindings masks include it.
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
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.nd.slp.student.exam.fragment.SlpGeneralReportFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        // Slot 0 now observes this state, and any earlier state is unregistered, so BR._all
        // changes from the new one set bit 0x1.
        updateRegistration(0, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }
    public void setFragment(@Nullable com.nd.slp.student.exam.fragment.SlpGeneralReportFragment Fragment) {
        // Only stores the fragment: no dirty bit is set, no change is notified and no rebind is
        // requested.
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
        // Only the BR._all notification marks the state dirty; other field ids cause no rebind.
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
        // The flags are read and cleared under the lock so that changes during this pass schedule
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState = mLoadingState;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State loadingStateGetState = null;

        // 0x5 covers the loading state bit and the full-invalidate bit; with a null state, null is
        // passed to the adapter.
        if ((dirtyFlags & 0x5L) != 0) {



                if (loadingState != null) {
                    // read loadingState.getState()
                    loadingStateGetState = loadingState.getState();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateGetState);
        }
        // The stub has a binding only after it is inflated; its pending bindings then run within
        // this same pass.
        if (this.stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
