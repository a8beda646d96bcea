/*
 * Holds the views of the ability report layout: a ViewStub title slot and a FrameLayout container
 * under a LinearLayout root. The constructor maps the layout's views into an array, wraps the stub
 * so that a binding for whatever it inflates can be reached, and marks everything dirty. The
 * layout declares no variables or observed fields, so executeBindings only clears the dirty flag
 * and forwards pending work to the stub's inflated binding, if there is one. Static inflate and
 * bind methods create instances, using the default binding component unless one is passed.
 */
package com.nd.sdp.component.slp.student.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.imapp.fix.Hack;

public class SlpStudentActivityAbilityReportBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array: the stub goes to slot 1 and the container to
     * slot 2, while slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_view_stub, 1);
        sViewsWithIds.put(R.id.container, 2);
    }

    /**
     * Nonzero means a rebind is pending; it starts with all bits set, invalidateAll sets it to 1
     * and executeBindings resets it to 0 under the object lock.
     */
    private long mDirtyFlags = -1;

    public final FrameLayout container;
    public final ViewStubProxy titleViewStub;
    private final LinearLayout mboundView0;
    public SlpStudentActivityAbilityReportBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus the two ids registered in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The proxy lets the title's own binding be reached once the stub is inflated;
        // setContainingBinding ties that binding to this one.
        this.titleViewStub = new ViewStubProxy((ViewStub) bindings[1]);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
        if (Boolean.FALSE)
            System.out.println(Hack.class);
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared on this layout, so every id is rejected with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock, so a later invalidateAll sets them
        // again and its requestRebind asks for another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // since we can't modify viewStubs
        // let's do the executePendingBindings for bound childViewDataBinding
        if (titleViewStub.getBinding() != null){
            // Runs only after the stub has been inflated and has a binding; before that there is
            // nothing to forward.
            executeBindingsOn(titleViewStub.getBinding());
        }
    }

    public static SlpStudentActivityAbilityReportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static SlpStudentActivityAbilityReportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SlpStudentActivityAbilityReportBinding)DataBindingUtil.<SlpStudentActivityAbilityReportBinding>inflate(inflater, R.layout.slp_student_activity_ability_report, root, attachToRoot, bindingComponent);
    }
    public static SlpStudentActivityAbilityReportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static SlpStudentActivityAbilityReportBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then passes the new root through bind's
        // tag check.
        return bind(inflater.inflate(R.layout.slp_student_activity_ability_report, null, false), bindingComponent);
    }
    public static SlpStudentActivityAbilityReportBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SlpStudentActivityAbilityReportBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, including one whose tag is null,
        // throws a RuntimeException instead of being bound.
        if (!"layout/slp_student_activity_ability_report_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SlpStudentActivityAbilityReportBinding(bindingComponent, view);
    }

}
