/*
 * Binds a CommonLoadingState to a fragment layout made of a FrameLayout root, a
 * SwipeRefreshLayout, an ExpandableListView and a view stub for a state layer. setLoadingState
 * observes the state in slot 0, sets dirty bit 0x1 and requests a rebind; change notifications
 * come back through onFieldChange and set the same bit. executeBindings takes and clears the bits
 * under the lock, pushes the state's State into the refresh layout when bit 0x1 or the invalidate
 * bit 0x2 is set, and then runs any binding already inflated from the stub.
 */
package com.nd.android.slp.doubleteacher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewStubProxy;

import com.nd.android.slp.doubleteacher.BR;
import com.nd.android.slp.doubleteacher.R;

public class SlpDoubleTeacherFragmentExpandableOnlineTeacherInfoBindingImpl extends SlpDoubleTeacherFragmentExpandableOnlineTeacherInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to their slots in the array built by mapBindings; slots 0 and 1 are not
        // listed, so mapBindings fills them from the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.teacher_info_list, 2);
        sViewsWithIds.put(R.id.state_view_stub, 3);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    // dirty flag
    private long mDirtyFlags = -1L;

    public SlpDoubleTeacherFragmentExpandableOnlineTeacherInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root FrameLayout, 1 the SwipeRefreshLayout, 2 the
        // ExpandableListView and 3 the ViewStub.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SlpDoubleTeacherFragmentExpandableOnlineTeacherInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        , new ViewStubProxy((ViewStub) bindings[3])
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        , (android.widget.ExpandableListView) bindings[2]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets a layout later inflated from the stub join this binding, which is how
        // executeBindings reaches it through getBinding.
        this.stateViewStub.setContainingBinding(this);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x2 alone passes the 0x3 test in executeBindings,
                // so the first pass calls setRefreshLayoutState even before any state is set, then
                // with a null State.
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
        // Moves observable slot 0 to the new object, so changes on a previous state no longer mark
        // this binding dirty.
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
        // Only a whole-object notification sets bit 0x1; a notification for a single property id
        // returns false and leaves the flags as they are.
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
            // Copied and cleared under the lock, so bits set by a change that arrives during this
            // pass remain for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState = null;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State loadingStateState = null;

        loadingState = mLoadingState;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null state, loadingStateState stays null and is still handed to
                // setRefreshLayoutState.
                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateState = loadingState.getState();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateState);
        }
        // The stub has a child binding only after it has been inflated; until then there is
        // nothing to run.
        if (this.stateViewStub.getBinding() != null) {
            executeBindingsOn(this.stateViewStub.getBinding());
        }
    }
    /* flag mapping
        flag 0 (0x1L): loadingState
        flag 1 (0x2L): null
    flag mapping end*/
}
