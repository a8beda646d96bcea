/*
 * Binds one weekly report row, showing the report name from a WeeklylRepItemModel and passing taps
 * to a WeeklyRepAdapter. This binding extends ViewDataBinding directly and keeps the model and the
 * adapter in its own private fields. setModel observes the model in slot 0 and marks the binding
 * dirty, and model changes reach onFieldChange. executeBindings then writes the name and installs
 * the click listener.
 */
package com.nd.slp.student.exam.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.nd.slp.student.exam.BR;
import com.nd.slp.student.exam.adapter.WeeklyRepAdapter;
import com.nd.slp.student.exam.vm.WeeklylRepItemModel;

/**
 * Binds R.layout.slp_weekly_report_item: a weekly report's name; a tap goes to the adapter's onClickItem.
 */
public class SlpWeeklyReportItemBindingImpl extends ViewDataBinding {

    /**
     * The observed row model; it is null until setModel is called, and the text is then bound as
     * null.
     */
    private WeeklylRepItemModel mModel;
    /**
     * Read by the click listener when a tap happens; it is never observed.
     */
    private WeeklyRepAdapter mAdapter;

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public SlpWeeklyReportItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two tagged views: the root LinearLayout at index 0 and the name TextView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private SlpWeeklyReportItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used by the observed model under id 0.
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Model and adapter can also be set by BR id; other ids return false.
        if (BR.model == variableId) {
            setModel((WeeklylRepItemModel) variable);
        } else if (BR.adapter == variableId) {
            setAdapter((WeeklyRepAdapter) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setModel(@Nullable WeeklylRepItemModel model) {
        // Replaces the observer on any earlier model, so only the current model's changes mark the
        // row dirty.
        updateRegistration(0, model);
        this.mModel = model;
        invalidateAll();
    }

    public void setAdapter(@Nullable WeeklyRepAdapter adapter) {
        // Stored without a rebind, because the click listener reads the field when tapped.
        this.mAdapter = adapter;
    }

    /**
     * Any change of the model rebinds every view.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirty = true;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean dirty;
        // Read and clear under the lock so a change during the pass is not lost.
        synchronized (this) {
            dirty = mDirty;
            mDirty = false;
        }
        WeeklylRepItemModel model = mModel;
        if (dirty) {
            // A null model clears the name instead of leaving a recycled row's old text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, model == null ? null : model.getRepName());
        }
        // The click looks up the adapter and model when it happens; without an adapter it is dropped.
        this.mboundView0.setOnClickListener(v -> {
            // The tap passes the model current at click time, not the one present when the
            // listener was set.
            if (mAdapter != null) {
                mAdapter.onClickItem(v, mModel);
            }
        });
    }

    /**
     * Starts true and is set again in the constructor; guarded by this binding's monitor.
     */
    private boolean mDirty = true;
}
