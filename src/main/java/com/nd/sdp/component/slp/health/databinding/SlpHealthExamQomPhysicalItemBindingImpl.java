/*
 * All pending work is tracked by one bit in mDirtyFlags, shared by the setters, the field-change
 * hook and executeBindings under the same lock. setModel observes the model in slot 0 and marks
 * the row dirty, and any later change to the model marks it dirty again. The framework then calls
 * executeBindings, which clears the bit and copies every shown value from the model at once. The
 * adapter is only read when the row is tapped, so setting it causes no rebind.
 */
package com.nd.sdp.component.slp.health.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.nd.sdp.component.slp.health.BR;
import com.nd.sdp.component.slp.health.view.adapter.QomPhysicalAdapter;
import com.nd.sdp.component.slp.health.view.vm.QomPhysicalItemModel;

/**
 * Binds one exam row: the model's title, detail, picture, school year, grade and status; a tap on
 * the row goes to the adapter's onClickItem. An expired exam's status is shown disabled.
 */
public class SlpHealthExamQomPhysicalItemBindingImpl extends SlpHealthExamQomPhysicalItemBinding {

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;

    public SlpHealthExamQomPhysicalItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views are found in the layout: the root row at index 0 and the six bound children
        // at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private SlpHealthExamQomPhysicalItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the model, registered in slot 0 by setModel.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView6 = (TextView) bindings[6];
        // The tags that located these views while mapping are cleared once the views are held in
        // fields.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        // The adapter and model are read at tap time, so later calls to setAdapter or setModel
        // take effect; with no adapter, the tap does nothing.
        this.mboundView0.setOnClickListener(view -> {
            if (mAdapter != null) {
                mAdapter.onClickItem(view, mModel);
            }
        });
        setRootTag(root);
        // Marks the row dirty so the first binding pass fills the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit covers every view, so any change rebinds all six.
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false, telling the caller this layout has no such variable.
        if (BR.model == variableId) {
            setModel((QomPhysicalItemModel) variable);
        } else if (BR.adapter == variableId) {
            setAdapter((QomPhysicalAdapter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setModel(@Nullable QomPhysicalItemModel Model) {
        // Slot 0's registration moves from any earlier model to this one before the row is
        // invalidated.
        updateRegistration(0, Model);
        this.mModel = Model;
        invalidateAll();
        notifyPropertyChanged(BR.model);
    }

    @Override
    public void setAdapter(@Nullable QomPhysicalAdapter Adapter) {
        // The adapter doesn't invalidate: no bound view shows anything from it.
        this.mAdapter = Adapter;
        notifyPropertyChanged(BR.adapter);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any property change of the model, whatever fieldId it names, marks the whole row dirty;
        // returning true asks for a rebind.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the model is read, so a change that arrives during the
            // copy marks the row dirty again.
            mDirtyFlags = 0;
        }
        QomPhysicalItemModel model = mModel;
        // With no model, the views keep whatever they showed last.
        if (model == null) {
            return;
        }
        mboundView1.setText(model.getTitle());
        mboundView2.setText(model.getDetail());
        mboundView3.setImageDrawable(model.getDetailImg());
        mboundView4.setText(model.getYearPeriodCode());
        mboundView5.setText(model.getGrade());
        mboundView6.setText(model.getStatus());
        // An expired exam's status text is disabled; any other status is enabled.
        mboundView6.setEnabled(!model.isExpiredStatus());
    }

    /**
     * Starts with every bit set, so the row counts as pending until its first binding pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
