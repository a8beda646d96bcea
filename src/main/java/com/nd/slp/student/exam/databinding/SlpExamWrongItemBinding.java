/*
 * Declares the binding for the slp_exam_wrong_item layout: public references to the split line
 * view and the item root LinearLayout, the WrongItemVM model and WrongCenterItemAdapter variables,
 * and static inflate and bind factories. The subclass supplies the setters. The factories reach
 * that subclass through the layout resource id, using DataBindingUtil's default component when
 * none is given.
 */
package com.nd.slp.student.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.student.exam.R;

public abstract class SlpExamWrongItemBinding extends ViewDataBinding {
    @NonNull
    public final View itemSplitLine;
    @NonNull
    public final LinearLayout wrongAnswerItemRoot;
    /**
     * Protected so the subclass setters can write them; the getters return null until a value is
     * set.
     */
    @Bindable
    protected com.nd.slp.student.exam.vm.WrongItemVM mModel;
    @Bindable
    protected com.nd.slp.student.exam.adapter.WrongCenterItemAdapter mAdapter;

    /**
     * The views arrive already found by mapping the inflated layout; _localFieldCount is how many
     * observable slots the subclass uses.
     */
    protected SlpExamWrongItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View itemSplitLine
        , LinearLayout wrongAnswerItemRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemSplitLine = itemSplitLine;
        this.wrongAnswerItemRoot = wrongAnswerItemRoot;
    }
    /**
     * The subclass stores the value, marks it dirty and requests a rebind.
     */
    public abstract void setModel(@Nullable com.nd.slp.student.exam.vm.WrongItemVM Model);
    @Nullable
    public com.nd.slp.student.exam.vm.WrongItemVM getModel() {
        return mModel;
    }
    public abstract void setAdapter(@Nullable com.nd.slp.student.exam.adapter.WrongCenterItemAdapter Adapter);
    @Nullable
    public com.nd.slp.student.exam.adapter.WrongCenterItemAdapter getAdapter() {
        return mAdapter;
    }
    @NonNull
    public static SlpExamWrongItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component pass DataBindingUtil's default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpExamWrongItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the view is not added
        // to it.
        return (SlpExamWrongItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slp_exam_wrong_item, root, attachToRoot, component);
    }
    @NonNull
    public static SlpExamWrongItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpExamWrongItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned root view carries no parent layout parameters.
        return (SlpExamWrongItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.slp_exam_wrong_item, null, false, component);
    }
    @NonNull
    public static SlpExamWrongItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpExamWrongItemBinding bind(@NonNull View view, @Nullable Object component) {

        // Wraps a view that was already inflated from slp_exam_wrong_item instead of inflating a
        // new one.
        return (SlpExamWrongItemBinding)bind(component, view, R.layout.slp_exam_wrong_item);
    }

}
