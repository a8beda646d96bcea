/*
 * Fills three text views from a UserProgressModel. setModel stores the model and calls
 * invalidateAll, and executeBindings copies name, class name and progress across. The model is not
 * observed: no registration is made and onFieldChange returns false, so later changes to the model
 * show only after setModel is called again. A null model leaves the texts as they were.
 */
package com.nd.slp.res.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.res.BR;
import com.nd.slp.res.R;

/**
 * Binds the slp_res_record_detail layout: model.getName(), model.getClassName(), model.getProgress() into its text views.
 */
public class SlpResRecordDetailBindingImpl extends ViewDataBinding {

    /**
     * Left empty because every view bound here is found through its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
    }

    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private com.nd.slp.res.vm.UserProgressModel mModel;
    private long mDirtyFlags = -1;

    public SlpResRecordDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root at index 0 and the three text views at indexes 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SlpResRecordDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields; nothing is ever registered.
        super(bindingComponent, root, 0);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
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
        // Only BR.model is accepted; any other id returns false.
        if (BR.model == variableId) {
            setModel((com.nd.slp.res.vm.UserProgressModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setModel(com.nd.slp.res.vm.UserProgressModel model) {
        this.mModel = model;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // All bindings are redone on every pass, so the flags are only cleared and never
        // inspected.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        com.nd.slp.res.vm.UserProgressModel model = mModel;
        if (model != null) {
            mboundView1.setText(model.getName());
            mboundView2.setText(model.getClassName());
            // The progress value is passed to setText exactly as the model returns it, with no
            // formatting here.
            mboundView3.setText(model.getProgress());
        }
    }
}
