/*
 * Wires the common report layout, made of a root LinearLayout, a title ViewStub and a report
 * container, with no variables or observed objects. Its only binding work is to run the pending
 * bindings of the layout inflated from the title stub, once that stub has been inflated.
 */
package com.nd.sdp.component.slp.health.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nd.sdp.component.slp.health.R;

public class SlpscH5HealthActivityCommonReportBindingImpl extends SlpscH5HealthActivityCommonReportBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
private static final android.util.SparseIntArray sViewsWithIds;
static {
    // title_view_stub goes to index 1 and report_container to index 2; index 0 is the root, so
    // mapBindings needs 3 slots.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.title_view_stub, 1);
    sViewsWithIds.put(R.id.report_container, 2);
}
// views
private final android.widget.LinearLayout mboundView0;

    public SlpscH5HealthActivityCommonReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SlpscH5HealthActivityCommonReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable objects; the raw ViewStub at index 1 is wrapped in a ViewStubProxy
        // before it reaches the base class.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the proxy to this binding, so a binding created when the stub inflates is tied to
        // this one.
        titleViewStub.setContainingBinding(this);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true for any id, although no variable is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub is inflated into a layout that has a binding; only
        // then are its pending bindings run as part of this pass.
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
