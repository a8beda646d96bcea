/*
 * Abstract binding for the unit exam list item. It carries the exam item model and the unit exam
 * adapter that the slp_unit_exam_item layout reads, and unlike the term item it exposes no views.
 * Its static inflate and bind methods hand the layout resource to the data binding library, which
 * builds the concrete binding. Callers then set the two variables through the subclass setters.
 */
package com.nd.slp.student.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.adapter.UnitExamAdapter;
import com.nd.slp.student.exam.vm.ExamItemModel;

public abstract class SlpUnitExamItemBinding extends ViewDataBinding {
    @Bindable
    protected ExamItemModel mModel;
    @Bindable
    protected UnitExamAdapter mAdapter;

    protected SlpUnitExamItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        // localFieldCount is the number of observable slots the subclass tracks; no views are
        // passed because none are public.
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setModel(@Nullable ExamItemModel model);
    public ExamItemModel getModel() {
        return mModel;
    }
    public abstract void setAdapter(@Nullable UnitExamAdapter adapter);
    public UnitExamAdapter getAdapter() {
        return mAdapter;
    }
    @NonNull
    public static SlpUnitExamItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default component; root supplies layout params, and the view is
        // attached to it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpUnitExamItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SlpUnitExamItemBinding>inflateInternal(inflater, R.layout.slp_unit_exam_item, root, attachToRoot, component);
    }
    @NonNull
    public static SlpUnitExamItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpUnitExamItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated root is left unattached.
        return ViewDataBinding.<SlpUnitExamItemBinding>inflateInternal(inflater, R.layout.slp_unit_exam_item, null, false, component);
    }
    public static SlpUnitExamItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpUnitExamItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated; the cast assumes it came from slp_unit_exam_item.
        return (SlpUnitExamItemBinding)bind(component, view, R.layout.slp_unit_exam_item);
    }
}
