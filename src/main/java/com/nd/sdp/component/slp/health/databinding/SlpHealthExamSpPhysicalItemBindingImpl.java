/*
 * Shows one exam row from an SpQomPhysicalItemModel and hands its two taps to an
 * SpQomPhysicalAdapter. setVariable sets the model and registers it for observation. A new model,
 * or a change the model reports, sets the single dirty bit and schedules executeBindings, which
 * copies six texts and the report view's enabled state. Setting the adapter only feeds the click
 * listeners and does not schedule a rebind.
 */
package com.nd.sdp.component.slp.health.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.component.slp.health.BR;
import com.nd.sdp.component.slp.health.view.adapter.SpQomPhysicalAdapter;
import com.nd.sdp.component.slp.health.view.vm.SpQomPhysicalItemModel;

/**
 * Binds a teacher's exam row: title, school year, class and the three counts; its schedule and
 * report entries go to the adapter, the report entry enabled only where the model has a report.
 */
public class SlpHealthExamSpPhysicalItemBindingImpl extends ViewDataBinding {

    /**
     * Filled from mapped slots 1 to 6 and written in that order by executeBindings: title, school
     * year, class, then the not-started, processing and submitted counts.
     */
    @NonNull
    private final TextView[] mTexts = new TextView[6];
    @NonNull
    private final TextView mScheduleView;
    @NonNull
    private final TextView mReportView;
    private SpQomPhysicalAdapter mAdapter;
    private SpQomPhysicalItemModel mModel;

    public SlpHealthExamSpPhysicalItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root LinearLayout, 1–6 are the texts, 7 is the schedule view and 8
        // is the report view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }

    private SlpHealthExamSpPhysicalItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        ((LinearLayout) bindings[0]).setTag(null);
        for (int i = 0; i < mTexts.length; i++) {
            mTexts[i] = (TextView) bindings[i + 1];
            mTexts[i].setTag(null);
        }
        mScheduleView = (TextView) bindings[7];
        mScheduleView.setTag(null);
        mReportView = (TextView) bindings[8];
        mReportView.setTag(null);
        // Both listeners read mAdapter and mModel at tap time. A tap before the adapter is set
        // does nothing, and a newly set model is passed from the next tap on.
        mScheduleView.setOnClickListener(view -> {
            if (mAdapter != null) {
                mAdapter.onScheduleClickItem(view, mModel);
            }
        });
        mReportView.setOnClickListener(view -> {
            if (mAdapter != null) {
                mAdapter.onReportClickItem(view, mModel);
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (BR.model == variableId) {
            // Registering local field 0 with the new model replaces any earlier registration, so
            // only the current model's changes reach onFieldChange.
            updateRegistration(0, (SpQomPhysicalItemModel) variable);
            mModel = (SpQomPhysicalItemModel) variable;
            invalidateAll();
        } else if (BR.adapter == variableId) {
            mAdapter = (SpQomPhysicalAdapter) variable;
        } else {
            return false;
        }
        notifyPropertyChanged(variableId);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Any reported field, whatever its id, marks everything dirty, and returning true asks
            // for a rebind.
            mDirtyFlags = 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the model is read, so a change that arrives mid-pass sets
            // the bit again and gets its own pass.
            mDirtyFlags = 0;
        }
        SpQomPhysicalItemModel model = mModel;
        // Without a model the views keep whatever they showed before.
        if (model == null) {
            return;
        }
        mTexts[0].setText(model.getTitle());
        mTexts[1].setText(model.getYearEduPeriod());
        mTexts[2].setText(model.getClassName());
        mTexts[3].setText(model.getNotStartedCount());
        mTexts[4].setText(model.getProcessingCount());
        mTexts[5].setText(model.getSubmitCount());
        mReportView.setEnabled(model.getViewReport());
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
