/*
 * Binds the knowledge-map group screen's views to its loading-state variable. The constructor maps
 * the layout into a five-slot array and hands the filter group view, the tree container and two
 * view-stub proxies to the parent binding. It then marks everything dirty and requests a rebind.
 * executeBindings takes nothing from the loading state: each pass clears the dirty bits and runs
 * binding passes only on stubs that have already inflated. The dirty bits are read and written
 * under a lock on this instance by the setter paths, the change callback and executeBindings.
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

public class SlpSpActivityKnowledgeMapGroupBindingImpl extends SlpSpActivityKnowledgeMapGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so these ids
        // fill slots 1 to 4, which is why mapBindings below is asked for 5 slots.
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

    public SlpSpActivityKnowledgeMapGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SlpSpActivityKnowledgeMapGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, the loading state, which onFieldChange
        // handles as field id 0. Slots 4 and 1 hold ViewStubs and are wrapped in proxies, because
        // a stub is replaced by its layout once inflated.
        super(bindingComponent, root, 1
            , (com.nd.sdp.component.slp.health.widget.SpKnowledgeUtsStatusFilterGroupView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , new ViewStubProxy((ViewStub) bindings[4])
            , new ViewStubProxy((ViewStub) bindings[1])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering this binding as the container lets each stub's inflated layout be bound as
        // part of this binding, so executeBindings can drive it.
        this.stateViewStub.setContainingBinding(this);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit and 0x1 is the loading-state bit. Overwriting
                // rather than OR-ing leaves the flags nonzero, so hasPendingBindings reports true
                // until the next pass.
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
        // Returns false for any other id so generic callers know the value was not taken. A value
        // of the wrong type fails the cast with a ClassCastException.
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
        // Stores the reference without observing it or setting a dirty bit, so this call alone
        // schedules no rebind.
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
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true, which tells the base
        // class to schedule a rebind. A single-property change returns false and is dropped.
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
            // Cleared before the stub passes run, so a change that arrives during the pass sets
            // bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub has inflated, so a stub still hidden is skipped.
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }
}
