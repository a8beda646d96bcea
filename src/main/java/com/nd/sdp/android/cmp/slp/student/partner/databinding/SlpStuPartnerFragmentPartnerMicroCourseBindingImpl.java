/*
 * Data binding for a FrameLayout that holds a swipe refresh layout, a RecyclerViewExt and a state
 * view stub. The constructor maps the views into a four-slot array and passes them to the abstract
 * binding. The only variable is a CommonLoadingState, which is observed as local field 0.
 * setLoadingState and whole-object change notices set a dirty bit and request a rebind.
 * executeBindings turns the state into refresh-layout behaviour, then rebinds whatever layout the
 * stub has inflated.
 */
package com.nd.sdp.android.cmp.slp.student.partner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.android.cmp.slp.student.partner.BR;
import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

public class SlpStuPartnerFragmentPartnerMicroCourseBindingImpl extends SlpStuPartnerFragmentPartnerMicroCourseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // myRecyclerViewExt goes to slot 2 and state_view_stub to slot 3. Slot 0 (the root
        // FrameLayout) and slot 1 (the SwipeRefreshLayout) are filled by mapBindings without an id
        // entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myRecyclerViewExt, 2);
        sViewsWithIds.put(R.id.state_view_stub, 3);
    }
    private final FrameLayout mboundView0;
    /**
     * Starts fully dirty, and the constructor then narrows this to the invalidate-all bit.
     */
    private long mDirtyFlags = -1L;

    public SlpStuPartnerFragmentPartnerMicroCourseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the slot count, one more than the highest index, 3, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SlpStuPartnerFragmentPartnerMicroCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field is declared, and slot 0 of the observer table belongs to the
        // loading state.
        super(bindingComponent, root, 1
            , (RecyclerViewExt) bindings[2]
            , new ViewStubProxy((ViewStub) bindings[3])
            , (SwipeRefreshLayout) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // The mapping tag on the root and on the refresh layout is cleared once the views are
        // found.
        this.mboundView0.setTag(null);
        // Without this link, a binding inflated by the stub would not be attached to this one, and
        // the check at the end of executeBindings would not find it.
        this.stateViewStub.setContainingBinding(this);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 means the loading state changed and 0x2 means invalidate all.
                // Any call here therefore forces the refresh layout to be set again.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.loadingState == variableId) {
            setLoadingState((CommonLoadingState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadingState(CommonLoadingState LoadingState) {
        // Watching the new object means a BR._all notice from it reaches onChangeLoadingState
        // through onFieldChange.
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
                return onChangeLoadingState((CommonLoadingState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(CommonLoadingState LoadingState, int fieldId) {
        // A notice for a single property id falls through to false and leaves the flags as they
        // are. Only BR._all schedules work.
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
            // Snapshot-and-clear under the lock, so a setter racing with this pass leaves its bit
            // set for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        CommonLoadingState.State loadingStateStateCommonLoadingState = null;
        CommonLoadingState loadingState = mLoadingState;

        if (((dirtyFlags & 0x3L) != 0)) {

                // A null state leaves the local null, and setRefreshLayoutState is then called
                // with null.
                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateStateCommonLoadingState = loadingState.getState();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateStateCommonLoadingState);
        }
        // The check skips the nested rebind while the stub has not been inflated.
        if (this.stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
    }
}
