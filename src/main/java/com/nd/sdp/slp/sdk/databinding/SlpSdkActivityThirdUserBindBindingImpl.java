/*
 * Concrete binding for the third-party account screen. It resolves the content row, the title stub
 * and the state text into the base fields. setActivity stores the activity and requests a rebind.
 * Every executeBindings pass then rebuilds the content row's click listener from the current
 * activity, or clears it when none is set.
 */
package com.nd.sdp.slp.sdk.databinding;

import android.view.View;
import android.widget.*;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.slp.sdk.activity.ThirdUserBindActivity;

import com.nd.sdp.slp.sdk.BR;
import com.nd.sdp.slp.sdk.R;

public class SlpSdkActivityThirdUserBindBindingImpl extends SlpSdkActivityThirdUserBindBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Content row at slot 1, title stub at slot 2, state text at slot 3, matching the
        // constructor's casts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_weixin_content, 1);
        sViewsWithIds.put(R.id.title_view_stub, 2);
        sViewsWithIds.put(R.id.tv_bind_state, 3);
    }
    /**
     * All bits are set at first, so a pass is pending until the first one runs.
     */
    private long mDirtyFlags = -1;

    public SlpSdkActivityThirdUserBindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots run up to 3, so 4 are requested.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SlpSdkActivityThirdUserBindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , new ViewStubProxy((android.view.ViewStub) bindings[2])
            , (TextView) bindings[3]
            );
        // Associates later stub contents with this binding.
        this.titleViewStub.setContainingBinding(this);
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
        // Only BR.activity is handled; other ids return false.
        if (false) {
        } else if (BR.activity == variableId) {
            setActivity((ThirdUserBindActivity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setActivity(@Nullable ThirdUserBindActivity activity) {
        // Replacing the activity marks the binding dirty, so the next pass swaps the click target.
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
        // Unlike the spinner binding, this pass does not test the dirty bit and always re-wires
        // the listener below.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Captured into a final local, so the lambda keeps the activity seen at this pass until
        // the next setActivity causes another one.
        final ThirdUserBindActivity activity = mActivity;
        llWeixinContent.setOnClickListener(activity == null ? null : v -> activity.onWeixinContentClick());
    }
}
