/*
 * Concrete binding for the common report fragment. It resolves the state stub and the webview
 * container and declares no variables. setVariable therefore rejects every id, and executeBindings
 * only resets the dirty flags.
 */
package com.nd.sdp.slp.sdk.databinding;

import android.view.View;
import android.widget.*;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewStubProxy;


import com.nd.sdp.slp.sdk.BR;
import com.nd.sdp.slp.sdk.R;

public class SlpSdkCommonReportFragmentBindingImpl extends SlpSdkCommonReportFragmentBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // State stub at slot 1 and container at slot 2, as the constructor reads them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.state_view_stub, 1);
        sViewsWithIds.put(R.id.webview_container, 2);
    }
    private long mDirtyFlags = -1;

    public SlpSdkCommonReportFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The highest slot is 2, so 3 are requested.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SlpSdkCommonReportFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , new ViewStubProxy((android.view.ViewStub) bindings[1])
            , (FrameLayout) bindings[2]
            );
        // Only the stub needs linking back to this binding.
        this.stateViewStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no declared variables, every id falls to the false branch.
        if (false) {
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to views, so a pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
