/*
 * Abstract binding for the term exam list item. It exposes the share container view and holds the
 * exam item model and the term exam adapter that the layout's expressions read. Each static
 * inflate and bind method ends in the data binding library with the slp_term_exam_item layout, and
 * the library builds the concrete binding. Callers then call setModel and setAdapter, which
 * subclasses implement to schedule the view refresh.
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
import com.nd.slp.student.exam.adapter.TermExamAdapter;
import com.nd.slp.student.exam.vm.ExamItemModel;

public abstract class SlpTermExamItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llShare;
    @Bindable
    protected ExamItemModel mModel;
    @Bindable
    protected TermExamAdapter mAdapter;

    protected SlpTermExamItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llShare
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llShare = llShare;
    }
    public abstract void setModel(@Nullable ExamItemModel model);
    public ExamItemModel getModel() {
        return mModel;
    }
    public abstract void setAdapter(@Nullable TermExamAdapter adapter);
    public TermExamAdapter getAdapter() {
        return mAdapter;
    }
    @NonNull
    public static SlpTermExamItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the library's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpTermExamItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SlpTermExamItemBinding>inflateInternal(inflater, R.layout.slp_term_exam_item, root, attachToRoot, component);
    }
    @NonNull
    public static SlpTermExamItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpTermExamItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated root is not attached to any view group.
        return ViewDataBinding.<SlpTermExamItemBinding>inflateInternal(inflater, R.layout.slp_term_exam_item, null, false, component);
    }
    public static SlpTermExamItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpTermExamItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated; the cast assumes the view came from
        // slp_term_exam_item.
        return (SlpTermExamItemBinding)bind(component, view, R.layout.slp_term_exam_item);
    }
}
