/*
 * Binds the personal knowledge-map screen's views to its loading-state variable. The constructor
 * maps the layout into five slots, gives the status filter view, the tree container and two stub
 * proxies to the parent class, and then requests a full rebind. A rebind reads no variable: it
 * clears the dirty bits and forwards the pass to whichever of the state and title stubs have
 * inflated. The dirty bits are shared under an instance lock between invalidateAll, the
 * loading-state change callback and executeBindings.
 */
package com.nd.sdp.component.slp.health.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.component.slp.health.BR;
import com.nd.sdp.component.slp.health.R;

public class SlpSpActivityKnowledgeMapPersonalBindingImpl extends SlpSpActivityKnowledgeMapPersonalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, so the four ids take slots 1 to 4 and mapBindings needs
        // five slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 1);
        sViewsWithIds.put(R.id.knowledge_map_filter_layout, 2);
        sViewsWithIds.put(R.id.knowledge_tree_container, 3);
        sViewsWithIds.put(R.id.state_view_stub, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // pending rebind bits
    private long mDirtyFlags = -1L;

    public SlpSpActivityKnowledgeMapPersonalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SlpSpActivityKnowledgeMapPersonalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the loading state with id 0. The cast at slot 2 fails if the
        // layout's view is not a SpKnowledgeUtsStatusFilterView.
        super(bindingComponent, root, 1
            , (com.nd.sdp.component.slp.health.widget.SpKnowledgeUtsStatusFilterView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , new ViewStubProxy((ViewStub) bindings[4])
            , new ViewStubProxy((ViewStub) bindings[1])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once it has been mapped. setRootTag then stores this binding on
        // the root view.
        this.mboundView0.setTag(null);
        this.stateViewStub.setContainingBinding(this);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // Runs last, after every view field is assigned, because the pass it requests reads the
        // stub proxies.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a rebind of everything and bit 0x1 means the loading state
                // changed. Any nonzero value counts as pending.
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
        // Only loadingState is accepted. Any other id returns false and leaves the binding
        // unchanged.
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
        // Only the field is written. Nothing is observed and no flag is set, so the screen does
        // not rebind from this call.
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
    private boolean onChangeLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState, int fieldId) {
        // Bit 0x1 is set only for BR._all. Returning true makes the base class request a rebind,
        // while other field ids return false.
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
            mDirtyFlags = 0;
        }
        // A stub proxy has a binding only after inflation, so an uninflated state or title stub is
        // passed over.
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }
}
