/*
 * Binds the search-dynamics activity layout to a CommonLoadingState. One walk of the inflated tree
 * locates the root, the swipe-refresh layout, the search row views, the RecyclerViewExt and two
 * view stubs. Setting or observing the state raises bits in mDirtyFlags and requests a rebind.
 * executeBindings then clears the bits under the lock and pushes the state into the swipe-refresh
 * layout before running the bindings of any inflated stubs.
 */
package com.nd.sdp.android.cmp.slp.student.partner.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.sdp.android.cmp.slp.student.partner.BR;
import com.nd.sdp.android.cmp.slp.student.partner.R;

public class ActivityPartnerSeachDynamicsBindingImpl extends ActivityPartnerSeachDynamicsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids fill slots 2 to 8, while slot 0 (root) and slot 1 (swipe-refresh) are found without
        // an entry. That is why mapBindings is given 9 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 2);
        sViewsWithIds.put(R.id.slp_student_seach_tag, 3);
        sViewsWithIds.put(R.id.slp_student_iv_seach, 4);
        sViewsWithIds.put(R.id.slp_student_iv_seach_delete, 5);
        sViewsWithIds.put(R.id.slp_student_edit_course_seach, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.state_view_stub, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPartnerSeachDynamicsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPartnerSeachDynamicsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not in index order. For example,
        // bindings[7] is the recycler view and comes first, while bindings[2] is the title stub
        // and comes last.
        super(bindingComponent, root, 1
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , new ViewStubProxy((ViewStub) bindings[8])
            , (SwipeRefreshLayout) bindings[1]
            , new ViewStubProxy((ViewStub) bindings[2])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.stateViewStub.setContainingBinding(this);
        // The swipe-refresh layout carries an expression, so its locating tag is cleared here just
        // as the root's is.
        this.swipeRefreshLayout.setTag(null);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // Starts with every bit set, so the first pass applies the state even while it is still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; bit 0x2 alone already satisfies the 0x3 test in
                // executeBindings.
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
        // Only BR.loadingState is accepted; other ids return false so a caller can try another
        // binding.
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
        // Re-registers local field 0 on the new state, so later notifications from the old state
        // no longer reach this binding.
        updateRegistration(0, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            // Bit 0x1 plus requestRebind schedules one pass rather than updating views
            // immediately.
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
    /**
     * Only a notification with BR._all marks the state dirty. For example, a change reported under
     * a single property's id returns false and leaves the views as they are.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits together means a change that arrives mid-pass is kept
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState = mLoadingState;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State LoadingStateLoadingState = null;

        // Either bit triggers the read: 0x1 after setLoadingState, 0x2 after invalidateAll, or
        // both after construction.
        if ((dirtyFlags & 0x3L) != 0) {



                if (loadingState != null) {
                    // read loadingState.state
                    LoadingStateLoadingState = loadingState.getState();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, LoadingStateLoadingState);
        }
        // Stub bindings run after this binding's own views, and only for stubs that are already
        // inflated.
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingState
        flag 1 (0x2L): null
    flag mapping end*/
}
