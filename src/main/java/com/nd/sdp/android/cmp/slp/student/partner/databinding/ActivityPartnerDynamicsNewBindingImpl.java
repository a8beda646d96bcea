/*
 * Binds the activity_partner_dynamics_new layout: it finds the views once, watches the
 * CommonLoadingState observable and passes its state to the swipe refresh layout. Changes come in
 * through setLoadingState or through the observable's callbacks. Both set bits in mDirtyFlags
 * under the object's lock and lead to a rebind. executeBindings later reads and clears those bits
 * and applies only what they mark, with 0x1 for a loading-state change and 0x2 for a full
 * invalidation.
 */
package com.nd.sdp.android.cmp.slp.student.partner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.android.cmp.slp.student.partner.BR;
import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

public class ActivityPartnerDynamicsNewBindingImpl extends ActivityPartnerDynamicsNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // View IDs map to slots 2, 3 and 4 of the bindings array; slot 0 is the root LinearLayout
        // and slot 1 the swipe refresh layout, which carries a binding tag and so has no entry
        // here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.state_view_stub, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityPartnerDynamicsNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover the root and the four views listed in the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPartnerDynamicsNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the loading state watched at slot 0; the stubs are wrapped in
        // ViewStubProxy so their later inflation can be followed.
        super(bindingComponent, root, 1
            , (RecyclerViewExt) bindings[3]
            , new ViewStubProxy((ViewStub) bindings[4])
            , (SwipeRefreshLayout) bindings[1]
            , new ViewStubProxy((ViewStub) bindings[2])
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags used only to find views are cleared once mapping is done, and setRootTag then
        // stores this binding on the root view.
        this.mboundView0.setTag(null);
        // Ties each stub proxy to this binding, so a layout later inflated from the stub is linked
        // back to it.
        this.stateViewStub.setContainingBinding(this);
        this.swipeRefreshLayout.setTag(null);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones and replaces it with
        // 0x2, so the first pass applies everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask that executeBindings tests, so a full pass rebinds
                // the loading state even if it never changed.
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
        // Any other variable ID returns false, telling the caller this layout has no such
        // variable.
        if (BR.loadingState == variableId) {
            setLoadingState((CommonLoadingState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadingState(@Nullable CommonLoadingState LoadingState) {
        // Moves the observer in slot 0 from the old state to the new one, so later changes reach
        // onFieldChange; passing null just drops the observer.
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
        // Only BR._all marks the state dirty; a change reported under one property ID returns
        // false, so no rebind follows from it.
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
        // Flags are copied and cleared in one locked step, so a change made while bindings run
        // sets a fresh bit and gets a pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommonLoadingState.State loadingStateStateGetter = null;
        CommonLoadingState loadingState = mLoadingState;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null loading state the getter stays null, and null is what reaches the
                // refresh layout.
                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateStateGetter = loadingState.getState();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateStateGetter);
        }
        // A stub has a binding only after it is inflated; until then it is skipped, and once it
        // exists its pending bindings run in the same pass.
        if (this.stateViewStub.getBinding() != null) {
            executeBindingsOn(this.stateViewStub.getBinding());
        }
        if (this.titleViewStub.getBinding() != null) {
            executeBindingsOn(this.titleViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
