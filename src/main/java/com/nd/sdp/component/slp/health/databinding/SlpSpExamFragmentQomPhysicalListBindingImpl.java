/*
 * Binds the physical list fragment's layout. Its one live binding runs from the loading state to
 * the swipe-refresh indicator. Setting or replacing the loading state observes it in local field
 * 0, sets dirty bit 0x1 and requests a rebind. executeBindings takes a snapshot of the bits and
 * clears them, then pushes the current state into the refresh layout when bit 0x1 or the
 * invalidate-all bit 0x4 is set. It finally runs the binding passes of any inflated search or
 * state stub. The fragment variable is only stored and never read in a pass.
 */
package com.nd.sdp.component.slp.health.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.component.slp.health.BR;
import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

public class SlpSpExamFragmentQomPhysicalListBindingImpl extends SlpSpExamFragmentQomPhysicalListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps ids to slots 2 to 8. Slot 1, the swipe-refresh layout, has no id entry here and is
        // located by mapBindings without one, so the array needs 9 slots.
        sViewsWithIds.put(R.id.search_view_stub, 2);
        sViewsWithIds.put(R.id.v_divider1, 3);
        sViewsWithIds.put(R.id.ll_category, 4);
        sViewsWithIds.put(R.id.quality_category_module, 5);
        sViewsWithIds.put(R.id.v_divider2, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.state_view_stub, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // pending rebind bits
    private long mDirtyFlags = -1L;

    public SlpSpExamFragmentQomPhysicalListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SlpSpExamFragmentQomPhysicalListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the loading state with id 0. Slot 1 goes to
        // swipeRefreshLayout, the only view this binding writes to.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (com.nd.sdp.slp.sdk.view.FlowLayout) bindings[5]
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[7]
            , new ViewStubProxy((ViewStub) bindings[2])
            , new ViewStubProxy((ViewStub) bindings[8])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchViewStub.setContainingBinding(this);
        this.stateViewStub.setContainingBinding(this);
        // The refresh layout is cleared of its tag as well as the root, after mapBindings has
        // found it.
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit, above 0x1 for the loading state. Bit 0x2 is not
                // set anywhere in this binding.
                mDirtyFlags = 0x4L;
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
        // Handles two ids. A value of the wrong type for either throws ClassCastException at the
        // cast.
        if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.nd.sdp.component.slp.health.view.fragment.SpTeacherQomPhysicalListFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadingState(@Nullable CommonLoadingState LoadingState) {
        // Observes the new state as local field 0 and stops observing any earlier one, so later
        // whole-object changes reach onFieldChange. A null argument just removes the observer.
        updateRegistration(0, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            // OR-ed in, so a pending invalidate-all bit survives until the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that its loadingState property changed, then schedules
        // the pass that applies it.
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.nd.sdp.component.slp.health.view.fragment.SpTeacherQomPhysicalListFragment Fragment) {
        // Stored only, with no dirty bit and no rebind, since no pass reads the fragment.
        this.mFragment = Fragment;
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
        // Only BR._all marks bit 0x1 and returns true, which makes the base class schedule a
        // rebind. A single-property change is ignored here.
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
            // Taken and cleared under the lock, so a change that lands mid-pass sets fresh bits
            // and triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState = mLoadingState;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State loadingStateState1 = null;

        // 0x5 is loading-state bit 0x1 plus invalidate-all bit 0x4. After construction the flags
        // are 0x4 and 0x4 & 0x5 = 0x4, so the state is applied. After setLoadingState alone they
        // are 0x1 and 0x1 & 0x5 = 0x1, so it is applied again.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null loading state leaves the value null, so a null state is what reaches the
            // refresh layout.
            if (loadingState != null) {
                // read loadingState.state
                loadingStateState1 = loadingState.getState();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Runs whenever the bits match, even with a null state, so the refresh indicator is
            // reset along with the variable.
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateState1);
        }
        // Stub bindings exist only after inflation, and each is refreshed on every pass whatever
        // the dirty bits are.
        if (searchViewStub.getBinding() != null) {
            executeBindingsOn(searchViewStub.getBinding());
        }
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
    }
}
