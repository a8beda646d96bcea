/*
 * Declares the binding type for a student row layout, holding its content container and avatar
 * image view plus the model and adapter variables. The getters return the stored fields while the
 * setters are abstract, so the concrete binding decides how each assignment updates views. Every
 * static inflate and bind overload resolves to R.layout.slp_exam_publish_paper_select_stu_item,
 * and the overloads without a component argument pass DataBindingUtil's default component.
 */
package com.nd.slp.teacher.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.exam.teacher.adapter.PublishPaperStudentAdapter;
import com.nd.slp.exam.teacher.vm.PublishPaperStudentItemModel;
import com.nd.slp.teacher.exam.R;

public abstract class SlpExamPublishPaperSelectStuItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout contentContainer;
    // variables
    @Bindable
    protected PublishPaperStudentItemModel mModel;
    @Bindable
    protected PublishPaperStudentAdapter mAdapter;
    @NonNull
    public final android.widget.ImageView ivStudentHeader;

    /**
     * Views arrive already found and cast; the local field count tells the base class how many
     * observable objects the concrete binding may register.
     */
    protected SlpExamPublishPaperSelectStuItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout contentContainer
        , android.widget.ImageView ivStudentHeader
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentContainer = contentContainer;
        this.ivStudentHeader = ivStudentHeader;
    }
    //getters and abstract setters
    public PublishPaperStudentItemModel getModel() {
        return mModel;
    }
    /**
     * The implementation registers the model for change tracking and marks the views that depend
     * on it for rebinding.
     */
    public abstract void setModel(@Nullable PublishPaperStudentItemModel PublishPaperStudentItemModel);
    public PublishPaperStudentAdapter getAdapter() {
        return mAdapter;
    }
    public abstract void setAdapter(@Nullable PublishPaperStudentAdapter adapter);
    @NonNull
    public static SlpExamPublishPaperSelectStuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpExamPublishPaperSelectStuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the layout into root and attaches only when attachToRoot is true; the cast
        // holds because the layout id fixes the binding type.
        return (SlpExamPublishPaperSelectStuItemBinding) ViewDataBinding.<SlpExamPublishPaperSelectStuItemBinding>inflateInternal(inflater, R.layout.slp_exam_publish_paper_select_stu_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SlpExamPublishPaperSelectStuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpExamPublishPaperSelectStuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the returned root is not added to any
        // view group.
        return (SlpExamPublishPaperSelectStuItemBinding) ViewDataBinding.<SlpExamPublishPaperSelectStuItemBinding>inflateInternal(inflater, R.layout.slp_exam_publish_paper_select_stu_item, null, false, bindingComponent);
    }
    @NonNull
    public static SlpExamPublishPaperSelectStuItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpExamPublishPaperSelectStuItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Returns the binding for a view that was already inflated from this layout.
        return (SlpExamPublishPaperSelectStuItemBinding)bind(bindingComponent, view, R.layout.slp_exam_publish_paper_select_stu_item);
    }
}
