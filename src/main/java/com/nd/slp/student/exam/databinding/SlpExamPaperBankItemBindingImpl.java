/*
 * Fills one paper bank row from an ExamPaperBankItemModel and sends taps to a PaperBankAdapter.
 * setModel observes the model in local slot 0 and marks the binding dirty. Any change the model
 * reports comes through onFieldChange, which marks it dirty again. executeBindings then writes
 * title, course, knowledge point and creation date into four text views and installs the row click
 * listener. A single dirty flag covers all the views, so any change rewrites all four texts.
 */
package com.nd.slp.student.exam.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.nd.slp.student.exam.BR;
import com.nd.slp.student.exam.adapter.PaperBankAdapter;
import com.nd.slp.student.exam.vm.ExamPaperBankItemModel;

/**
 * Binds R.layout.slp_exam_paper_bank_item: a paper's title, course, knowledge point and creation date; a tap goes
 * to the adapter's onClickItem.
 */
public class SlpExamPaperBankItemBindingImpl extends SlpExamPaperBankItemBinding {

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public SlpExamPaperBankItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout must supply five tagged views: the root LinearLayout at index 0 and four
        // TextViews at indexes 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private SlpExamPaperBankItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used by the observed model under id 0.
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Schedules the first binding, so views are written even if no model is ever set; with a
        // null model every text becomes null.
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
        // An unknown variable id returns false, so a generic caller can tell that the variable was
        // not taken.
        if (BR.model == variableId) {
            setModel((ExamPaperBankItemModel) variable);
        } else if (BR.adapter == variableId) {
            setAdapter((PaperBankAdapter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setModel(@Nullable ExamPaperBankItemModel model) {
        // Registering under id 0 replaces the listener on any earlier model, so only the current
        // model's changes reach onFieldChange.
        updateRegistration(0, model);
        this.mModel = model;
        invalidateAll();
    }

    @Override
    public void setAdapter(@Nullable PaperBankAdapter adapter) {
        // Stored without a rebind request, because the click listener reads mAdapter when the tap
        // happens; a new adapter takes effect on the next tap.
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
        // The flag is read and cleared together under the lock, so a change that arrives while
        // views are being written marks the binding dirty again and is not lost.
        boolean dirty;
        synchronized (this) {
            dirty = mDirty;
            mDirty = false;
        }
        ExamPaperBankItemModel model = mModel;
        if (dirty) {
            // A null model writes null texts, so a reused row does not keep the previous paper's
            // content.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, model == null ? null : model.getTitle());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, model == null ? null : model.getCourse());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, model == null ? null : model.getKnowledge());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, model == null ? null : model.getCreateDate());
        }
        // The click looks up the adapter and model when it happens; without an adapter it is dropped.
        this.mboundView0.setOnClickListener(v -> {
            if (mAdapter != null) {
                mAdapter.onClickItem(v, mModel);
            }
        });
    }

    /**
     * Starts true and is set again by invalidateAll in the constructor; every read and write is
     * guarded by this binding's monitor.
     */
    private boolean mDirty = true;
}
