/*
 * Implements the search-knowledge binding around a FrameLayout root, with the TableLayout and the
 * state view stub mapped by id. Both variable setters only store the value: they register no
 * observer, set no dirty bit and request no rebind, so setting loadingState or fragment changes
 * nothing on screen by itself. executeBindings clears the flags and runs the binding inflated from
 * the stub, if there is one.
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

public class SlpDoubleTeacherFragmentSearchKnowledgeBindingImpl extends SlpDoubleTeacherFragmentSearchKnowledgeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0, the root, is filled by mapBindings from its tag; slots 1 and 2 come from these
        // ids.
        sViewsWithIds.put(R.id.knowledge_list, 1);
        sViewsWithIds.put(R.id.state_view_stub, 2);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    // dirty flag
    private long mDirtyFlags = -1L;

    public SlpDoubleTeacherFragmentSearchKnowledgeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SlpDoubleTeacherFragmentSearchKnowledgeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        , (android.widget.TableLayout) bindings[1]
        , new ViewStubProxy((ViewStub) bindings[2])
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets a layout inflated from the stub later be reached through getBinding in
        // executeBindings.
        this.stateViewStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial -1 with a single bit, so hasPendingBindings stays true
                // until executeBindings clears it.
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
        // Returns false for any id other than loadingState or fragment, which tells the caller the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.nd.android.slp.doubleteacher.fragment.SearchKnowledgeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        // Only stores the reference; no rebind is requested, and the value is not observed.
        this.mLoadingState = LoadingState;
    }
    @Override
    public void setFragment(@Nullable com.nd.android.slp.doubleteacher.fragment.SearchKnowledgeFragment Fragment) {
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
            // No bits are read because there is no expression to update; only the stub's child
            // binding is executed.
            mDirtyFlags = 0;
        }
        if (this.stateViewStub.getBinding() != null) {
            executeBindingsOn(this.stateViewStub.getBinding());
        }
    }
}
