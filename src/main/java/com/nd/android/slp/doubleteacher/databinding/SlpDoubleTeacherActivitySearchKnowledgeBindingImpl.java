/*
 * Sets up the knowledge search layout's binding, which writes no values to its own views. Its
 * setters only store the loading state and activity. executeBindings clears the dirty bits and
 * runs the bindings of whichever of the three stubs have been inflated. The constructor locates
 * the views, links each stub proxy back to this binding, and calls invalidateAll so a first pass
 * is scheduled.
 */
package com.nd.android.slp.doubleteacher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.android.slp.doubleteacher.BR;
import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.SearchKnowledgeActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

public class SlpDoubleTeacherActivitySearchKnowledgeBindingImpl extends SlpDoubleTeacherActivitySearchKnowledgeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All four child views are found by id; slot 0, the root LinearLayout, needs no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 1);
        sViewsWithIds.put(R.id.search_view_stub, 2);
        sViewsWithIds.put(R.id.knowledge_list, 3);
        sViewsWithIds.put(R.id.state_view_stub, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SlpDoubleTeacherActivitySearchKnowledgeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root, 1 title stub, 2 search stub, 3 table, 4 state stub.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SlpDoubleTeacherActivitySearchKnowledgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, which onFieldChange reads as the loading state.
        super(bindingComponent, root, 1
            , (android.widget.TableLayout) bindings[3]
            , new ViewStubProxy((ViewStub) bindings[2])
            , new ViewStubProxy((ViewStub) bindings[4])
            , new ViewStubProxy((ViewStub) bindings[1])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each proxy needs its containing binding so a stub, once inflated, can join this
        // binding's rebinds.
        this.searchViewStub.setContainingBinding(this);
        this.stateViewStub.setContainingBinding(this);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh flag; any non-zero value keeps hasPendingBindings true
                // until the next pass.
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
        // Unknown ids return false; a value of the wrong type throws ClassCastException at the
        // cast.
        if (BR.loadingState == variableId) {
            setLoadingState((CommonLoadingState) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((SearchKnowledgeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadingState(@Nullable CommonLoadingState LoadingState) {
        // Stores the value for getLoadingState; no rebind is requested here.
        this.mLoadingState = LoadingState;
    }
    @Override
    public void setActivity(@Nullable SearchKnowledgeActivity Activity) {
        this.mActivity = Activity;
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
        // Only a BR._all change sets flag 0x1; returning true lets the base class schedule a
        // rebind.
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
        // Flags are cleared without being read, since every pass does the same work.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // A stub not yet inflated has a null binding and is skipped, e.g. with only the title stub
        // inflated, only its binding runs.
        if (searchViewStub.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(searchViewStub.getBinding());
        }
        if (stateViewStub.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(stateViewStub.getBinding());
        }
        if (titleViewStub.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(titleViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingState
        flag 2 (0x4L): null
    flag mapping end*/
}
