/*
 * Concrete binding for the init screen's layout, holding only the state view stub. setActivity
 * stores the activity and triggers a rebind like the other bindings, but no view reads the
 * activity. As a result, executeBindings only clears the dirty flags.
 */
package com.nd.sdp.slp.sdk.databinding;

import android.view.View;
import android.widget.*;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.slp.sdk.activity.SlpInitActivity;

import com.nd.sdp.slp.sdk.BR;
import com.nd.sdp.slp.sdk.R;

public class SlpSdkActivitySlpInitBindingImpl extends SlpSdkActivitySlpInitBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The state stub is the only mapped view, at slot 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.state_view_stub, 1);
    }
    /**
     * All bits are set at first, so a pass counts as pending until one runs.
     */
    private long mDirtyFlags = -1;

    public SlpSdkActivitySlpInitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 1 is the highest index, so 2 slots are requested.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private SlpSdkActivitySlpInitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , new ViewStubProxy((android.view.ViewStub) bindings[1])
            );
        // Ties views later inflated by the state stub to this binding.
        this.stateViewStub.setContainingBinding(this);
        setRootTag(root);
        // Schedules a first pass; with no view expressions it only resets the flags.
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
        // Only BR.activity is accepted; other ids return false.
        if (false) {
        } else if (BR.activity == variableId) {
            setActivity((SlpInitActivity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setActivity(@Nullable SlpInitActivity activity) {
        // Stored for getActivity; marking it dirty still costs a rebind even though nothing is
        // drawn from it.
        this.mActivity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on the activity, so a pass consists of clearing the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
