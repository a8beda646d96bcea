/*
 * Concrete binding for the empty layout. It finds the root LinearLayout and the two ViewStubs and
 * wraps the stubs in proxies. The layout declares no variables, so a rebind only runs the pending
 * bindings of any layouts the stubs have inflated. One dirty flag records that a full rebind is
 * wanted: invalidateAll sets it, executeBindings clears it and hasPendingBindings reports it.
 */
package com.nd.slp.student.exam.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.slp.student.exam.R;

public class SlpActivityBindingEmptyBindingImpl extends SlpActivityBindingEmptyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root, so
        // title_view_stub goes to slot 1 and state_view_stub to slot 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 1);
        sViewsWithIds.put(R.id.state_view_stub, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SlpActivityBindingEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: the root plus the two stubs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SlpActivityBindingEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the state stub before the title stub, so slot 2 is passed first.
        // Swapping them would make each field wrap the other stub.
        super(bindingComponent, root, 0
            , new ViewStubProxy((ViewStub) bindings[2])
            , new ViewStubProxy((ViewStub) bindings[1])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared here because setRootTag then stores this binding as the root's
        // tag.
        this.mboundView0.setTag(null);
        // Lets each proxy attach its stub's layout to this binding as a child binding once the
        // stub inflates.
        this.stateViewStub.setContainingBinding(this);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // Marks the whole layout dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is flag 0, the only flag; it stands for the whole layout rather than for any
                // variable.
                mDirtyFlags = 0x1L;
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
        // No variables are declared, so every variableId is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock before the work starts, so an invalidation that arrives
        // during the rebind is kept for the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // A stub that has not inflated has no binding and is skipped. Once inflated, its child
        // binding is run together with this one.
        if (this.stateViewStub.getBinding() != null) {
            executeBindingsOn(this.stateViewStub.getBinding());
        }
        if (this.titleViewStub.getBinding() != null) {
            executeBindingsOn(this.titleViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
