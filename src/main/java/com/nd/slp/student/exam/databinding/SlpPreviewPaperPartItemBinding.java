/*
 * Declares the binding type for the slp_preview_paper_part_item layout. It exposes the TableLayout
 * table4 and holds two bindable variables, an ExamItemModel and a TermExamAdapter, whose setters a
 * concrete subclass supplies. The static inflate and bind methods create or attach an instance for
 * that layout. The overloads that take no component use DataBindingUtil's default component.
 */
package com.nd.slp.student.exam.databinding;

import android.view.View;
import android.widget.TableLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.adapter.TermExamAdapter;
import com.nd.slp.student.exam.vm.ExamItemModel;

public abstract class SlpPreviewPaperPartItemBinding extends ViewDataBinding {
    /**
     * Supplied by the subclass from the mapped views; final, so it is set once at construction.
     */
    public final TableLayout table4;
    @Bindable
    protected ExamItemModel mModel;
    @Bindable
    protected TermExamAdapter mAdapter;
    /**
     * _localFieldCount is the number of observable slots the subclass tracks.
     */
    protected SlpPreviewPaperPartItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TableLayout table4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.table4 = table4;
    }
    public abstract void setModel(ExamItemModel Model);
    public ExamItemModel getModel() {
        return mModel;
    }
    public abstract void setAdapter(TermExamAdapter Adapter);
    public TermExamAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * attachToRoot follows the LayoutInflater rule: when true, the inflated view is added to root.
     */
    public static SlpPreviewPaperPartItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpPreviewPaperPartItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (SlpPreviewPaperPartItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.slp_preview_paper_part_item, root, attachToRoot, bindingComponent);
    }
    public static SlpPreviewPaperPartItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpPreviewPaperPartItemBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching.
        return (SlpPreviewPaperPartItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.slp_preview_paper_part_item, null, false, bindingComponent);
    }
    /**
     * Binds to an already inflated view of this layout rather than inflating a new one.
     */
    public static SlpPreviewPaperPartItemBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpPreviewPaperPartItemBinding bind(View view, Object bindingComponent) {
        return (SlpPreviewPaperPartItemBinding)bind(bindingComponent, view, R.layout.slp_preview_paper_part_item);
    }
}
