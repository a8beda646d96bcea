/*
 * Binds the questionnaire layout to a SlpSdkQuestionnaireActivity. The constructor resolves the
 * id-tagged views and stubs into the base-class fields. setActivity stores the activity, sets
 * dirty bit 0x1 and asks for a rebind. The next executeBindings pass clears the flags and, if that
 * bit was set, attaches the item-selected callback to the status spinner. The callback reads
 * mActivity each time it fires, so selections reach whichever activity is current and are dropped
 * while none is set.
 */
package com.nd.sdp.slp.sdk.databinding;

import android.view.View;
import android.widget.*;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.AdapterViewBindingAdapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.sdk.activity.SlpSdkQuestionnaireActivity;

import com.nd.sdp.slp.sdk.BR;
import com.nd.sdp.slp.sdk.R;

public class SlpSdkActivityQuestionnaireBindingImpl extends SlpSdkActivityQuestionnaireBinding {

    /**
     * Maps each view id to its slot in the bindings array: recycler 1, spinner 2, state stub 3,
     * refresh layout 4, title stub 5. The constructor's casts depend on these exact indices.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_recycler_view, 1);
        sViewsWithIds.put(R.id.slp_sdk_question_spinner, 2);
        sViewsWithIds.put(R.id.state_view_stub, 3);
        sViewsWithIds.put(R.id.swipyrefreshlayout, 4);
        sViewsWithIds.put(R.id.title_view_stub, 5);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass; after
     * that only bit 0x1 is used.
     */
    private long mDirtyFlags = -1;
    // The spinner's selection calls the activity's onStatusSelected, which loads that status's list.
    private final AdapterViewBindingAdapter.OnItemSelected mCallback1 = (parent, view, position, id) -> {
        SlpSdkQuestionnaireActivity activity = mActivity;
        if (activity != null) {
            activity.onStatusSelected(parent, view, position);
        }
    };

    public SlpSdkActivityQuestionnaireBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The indices run up to 5, so the array needs 6 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private SlpSdkActivityQuestionnaireBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerViewExt) bindings[1]
            , (Spinner) bindings[2]
            , new ViewStubProxy((android.view.ViewStub) bindings[3])
            , (SwipeRefreshLayout) bindings[4]
            , new ViewStubProxy((android.view.ViewStub) bindings[5])
            );
        // Lets the views the stubs inflate later be tied to this binding.
        this.stateViewStub.setContainingBinding(this);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // Sets the flags to 0x1 and schedules the first pass, so the spinner listener is attached
        // even if setActivity is never called.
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
        // Returns true only for BR.activity; any other id reports the variable as unknown.
        if (false) {
        } else if (BR.activity == variableId) {
            setActivity((SlpSdkQuestionnaireActivity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setActivity(@Nullable SlpSdkQuestionnaireActivity activity) {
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
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing under one lock means a setter that runs afterwards sets a fresh
            // bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The two nulls leave no nothing-selected handler and no change listener on the spinner.
        if ((dirtyFlags & 0x1L) != 0) {
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.slpSdkQuestionSpinner, mCallback1, null, null);
        }
    }
}
