/*
 * Binds one student row. The model is observed through local field 0, so a reported change marks
 * everything dirty; the adapter is a plain field that is set through invalidateAll.
 * executeBindings copies the name and the selected state from the model, then sets or clears the
 * root click listener. Selection therefore shows up through the model's own notification, not
 * through a call back into this binding.
 */
package com.nd.slp.res.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.res.BR;
import com.nd.slp.res.R;

/**
 * Binds the slp_res_student_detail layout: model.getStudent_name() into its text views, shown selected while
 * model.isSelected(); a tap on the row ticks or unticks the student (adapter.onItemClick).
 */
public class SlpResStudentDetailBindingImpl extends ViewDataBinding {

    /**
     * Empty because the only bound view is found through its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
    }

    private final android.widget.TextView mboundView1;
    private com.nd.slp.res.vm.ResStudentItemModel mModel;
    private com.nd.slp.res.adapter.ResStudentDetailAdapter mAdapter;
    private long mDirtyFlags = -1;

    public SlpResStudentDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root and the name view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private SlpResStudentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, which is slot 0 in setModel.
        super(bindingComponent, root, 1);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts BR.model and BR.adapter and returns false for every other id.
        if (BR.model == variableId) {
            setModel((com.nd.slp.res.vm.ResStudentItemModel) variable);
        } else if (BR.adapter == variableId) {
            setAdapter((com.nd.slp.res.adapter.ResStudentDetailAdapter) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setModel(com.nd.slp.res.vm.ResStudentItemModel model) {
        // The adapter's tap changes model.isSelected() and notifies; the registration rebinds.
        updateRegistration(0, model);
        this.mModel = model;
        invalidateAll();
    }

    public void setAdapter(com.nd.slp.res.adapter.ResStudentDetailAdapter adapter) {
        this.mAdapter = adapter;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every change the model reports marks all bindings dirty; returning true makes the
        // framework schedule a rebind.
        synchronized (this) {
            mDirtyFlags = -1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the fields are read, so a selection change that arrives mid-pass triggers
        // another pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        final com.nd.slp.res.vm.ResStudentItemModel model = mModel;
        final com.nd.slp.res.adapter.ResStudentDetailAdapter adapter = mAdapter;
        // With a null model, the name and selected state keep their previous values.
        if (model != null) {
            mboundView1.setText(model.getStudent_name());
            mboundView1.setSelected(model.isSelected());
        }
        // Clearing the listener when either value is missing stops a rebound row from calling the
        // adapter with a stale model.
        getRoot().setOnClickListener(model == null || adapter == null ? null : view -> adapter.onItemClick(view, model));
    }
}
