/*
 * Binds the teacher selection layout, which has no expressions acting on its own views. Its only
 * job at bind time is to flush any bindings of the three view stubs that have been inflated. The
 * loadingState variable is accepted and stored, and slot 0 is wired so that a registered state
 * would set bit 0x1. The dirty flags mostly track whether a pass is pending.
 */
package com.nd.slp.faq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;

public class SlpFaqActivityFaqSelectTeacherBindingImpl extends SlpFaqActivityFaqSelectTeacherBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 1);
        sViewsWithIds.put(R.id.search_view_stub, 2);
        sViewsWithIds.put(R.id.myRecyclerView, 3);
        sViewsWithIds.put(R.id.state_view_stub, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with all bits set until the constructor's invalidateAll resets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public SlpFaqActivityFaqSelectTeacherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SlpFaqActivityFaqSelectTeacherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, for the loading state at local field 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchViewStub.setContainingBinding(this);
        this.stateViewStub.setContainingBinding(this);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // Sets the full-invalidation bit 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // clears it.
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
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        // This only stores the value. It registers no observer, sets no dirty bit and schedules no
        // rebind.
        this.mLoadingState = LoadingState;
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
     * Reached only for an object registered in slot 0. A whole-object change sets 0x1 and asks for
     * a rebind.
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
        // The flags are cleared without being read, because no view here depends on them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Each stub is handled only when its binding exists, meaning only after it has been
        // inflated.
        if ((this.searchViewStub.getBinding()) != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(this.searchViewStub.getBinding());
        }
        if ((this.stateViewStub.getBinding()) != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(this.stateViewStub.getBinding());
        }
        if ((this.titleViewStub.getBinding()) != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(this.titleViewStub.getBinding());
        }
    }
}
