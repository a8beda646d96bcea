/*
 * Declares the model field and setter for the prepare-item row; the implementation class stores
 * the model, observes it and rebinds.
 */
package com.nd.slp.student.exam.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.student.exam.vm.ExamPrepareItemModel;

/**
 * Binding base for R.layout.slp_exam_prepare_item: a part of the paper, bound from its model.
 */
public abstract class SlpExamPrepareItemBinding extends ViewDataBinding {
    /**
     * Read by the implementation's executeBindings and assigned only through setModel.
     */
    @Bindable
    protected ExamPrepareItemModel mModel;

    protected SlpExamPrepareItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setModel(@Nullable ExamPrepareItemModel model);
}
