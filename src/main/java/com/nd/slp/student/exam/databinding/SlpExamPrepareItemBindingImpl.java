/*
 * Shows one row of the exam prepare screen from an ExamPrepareItemModel: an optional paper
 * description, a part title and a question count. setModel observes the model in slot 0 and marks
 * the binding dirty, and onFieldChange marks it dirty again on any model change. executeBindings
 * then writes the description's visibility and all three texts together. No adapter or click
 * handling is bound here.
 */
package com.nd.slp.student.exam.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.nd.slp.student.exam.BR;
import com.nd.slp.student.exam.vm.ExamPrepareItemModel;

/**
 * Binds R.layout.slp_exam_prepare_item: the paper description (shown only when there is one), a part's title and its
 * question count.
 */
public class SlpExamPrepareItemBindingImpl extends SlpExamPrepareItemBinding {

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public SlpExamPrepareItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged views: the root at index 0, the description at 1, the part title at 2 and
        // the question count at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private SlpExamPrepareItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Only the model variable is accepted; any other id returns false.
        if (BR.model == variableId) {
            setModel((ExamPrepareItemModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setModel(@Nullable ExamPrepareItemModel model) {
        // Id 0 must match the id onFieldChange checks, or model changes would not mark the binding
        // dirty.
        updateRegistration(0, model);
        this.mModel = model;
        invalidateAll();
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
        // Read and clear under the lock, so a change during the pass triggers another one.
        synchronized (this) {
            dirty = mDirty;
            mDirty = false;
        }
        ExamPrepareItemModel model = mModel;
        if (dirty) {
            // Visible only when a model is set and isShowPaperDescription is true; for example, a
            // null model gives GONE and the next line then sets a null text.
            this.mboundView1.setVisibility(model != null && model.isShowPaperDescription() ? View.VISIBLE : View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, model == null ? null : model.getPaperDescription());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, model == null ? null : model.getPartTitle());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, model == null ? null : model.getQuestionCount());
        }
    }

    /**
     * Starts true so the first pass writes every view; guarded by this binding's monitor.
     */
    private boolean mDirty = true;
}
