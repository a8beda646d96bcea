/*
 * Binds the base activity layout. The constructor finds the title bar, the FrameLayout root and
 * the state stub by id, and links the stub proxy to this binding. setLoadingState only stores the
 * state, so rebinding here amounts to clearing the dirty bits and running the binding of an
 * inflated state stub. This layout's own views get no values from the state.
 */
package com.nd.sdp.android.cmp.slp.student.partner.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.android.cmp.slp.student.partner.BR;
import com.nd.sdp.android.cmp.slp.student.partner.R;

public class SlpStuPartnerActivityBaseBindingImpl extends SlpStuPartnerActivityBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // All three non-root views have ids, so slots 1 to 3 come from this map and slot 0 is the
        // root, for 4 slots in total.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_titlebar, 1);
        sViewsWithIds.put(R.id.llyt_root, 2);
        sViewsWithIds.put(R.id.state_view_stub, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SlpStuPartnerActivityBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SlpStuPartnerActivityBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, although setLoadingState here never registers an observer
        // in it.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , new ViewStubProxy((ViewStub) bindings[3])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets a layout later inflated from the state stub be bound through this binding.
        this.stateViewStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, which makes hasPendingBindings true until the next executeBindings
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
        // Returns true for BR.loadingState and false for any other id.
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
        // Only keeps the reference. No observer is registered, no dirty bit is set and no rebind
        // is requested.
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
     * Runs only when an observer is registered at local field 0, and it reacts only to BR._all.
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
        synchronized(this) {
            // Clears the bits without reading them, because no view in this layout depends on the
            // state.
            mDirtyFlags = 0;
        }
        // A stub that is not yet inflated has no binding and is skipped.
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingState
        flag 1 (0x2L): null
    flag mapping end*/
}
