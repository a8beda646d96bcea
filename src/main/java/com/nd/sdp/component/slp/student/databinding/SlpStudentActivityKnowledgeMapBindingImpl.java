/*
 * Binds the knowledge map screen layout: a root linear layout holding a status filter view, a
 * frame container, and two view stubs for a title and a state area. Construction maps the layout's
 * views into a five-slot array, hands them to the base class, and requests a first rebind. The
 * binding accepts one loading-state variable, but its own pass writes no views. executeBindings
 * only clears the dirty flags and then runs the bindings of whichever stubs have been inflated.
 */
package com.nd.sdp.component.slp.student.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.component.slp.student.BR;
import com.nd.sdp.component.slp.student.R;

@SuppressWarnings("unchecked")
public class SlpStudentActivityKnowledgeMapBindingImpl extends SlpStudentActivityKnowledgeMapBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slot 0 is the root, so the four views
        // found by id take slots 1 to 4, and the array built by mapBindings needs length 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 1);
        sViewsWithIds.put(R.id.knowledge_map_filter_layout, 2);
        sViewsWithIds.put(R.id.knowledge_tree_container, 3);
        sViewsWithIds.put(R.id.state_view_stub, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SlpStudentActivityKnowledgeMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to super reserves one observable slot, matching case 0 in onFieldChange. The
     * slot order must match the put calls above: slot 2 is the filter view, 3 the container, 4 the
     * state stub and 1 the title stub.
     */
    private SlpStudentActivityKnowledgeMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.nd.sdp.component.slp.student.wigdet.KnowledgeUtsStatusFilterView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , new ViewStubProxy((ViewStub) bindings[4])
            , new ViewStubProxy((ViewStub) bindings[1])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering this binding as the containing one ties each stub's binding, once inflated,
        // to this parent so executeBindings can run it.
        this.stateViewStub.setContainingBinding(this);
        this.titleViewStub.setContainingBinding(this);
        // Tags the root view so it can be mapped back to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the full-refresh bit 0x2 replaces any pending bits. It
                // also replaces the all-ones start value of mDirtyFlags, since field initializers
                // have already run when the constructor body calls this.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks only this binding's own flags, not those of the stub bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than loadingState returns false, so the caller can tell this layout has no
        // such variable.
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
        // Only a whole-object change (BR._all) sets bit 0x1 and asks for a rebind; changes to
        // single properties return false and are ignored.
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
            // Flags are cleared under the lock before the stubs run, so a change arriving during
            // this pass sets fresh bits for the next one.
            mDirtyFlags = 0;
        }
        // A stub has a binding only after it has been inflated; before that there is nothing to
        // forward.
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
        flag 0 (0x1L): LoadingState
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
