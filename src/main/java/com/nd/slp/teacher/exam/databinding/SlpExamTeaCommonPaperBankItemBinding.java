/*
 * Declares the binding type for a paper bank row whose layout exposes no view fields, only the
 * model and adapter variables with plain getters and abstract setters. Every static inflate and
 * bind overload resolves to R.layout.slp_exam_tea_common_paper_bank_item, and the overloads
 * without a component argument pass DataBindingUtil's default component.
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

import com.nd.slp.exam.teacher.adapter.CommonPaperBankAdapter;
import com.nd.slp.exam.teacher.vm.CommonPaperBankItemModel;
import com.nd.slp.teacher.exam.R;

public abstract class SlpExamTeaCommonPaperBankItemBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected CommonPaperBankItemModel mModel;
    @Bindable
    protected CommonPaperBankAdapter mAdapter;

    /**
     * Only the root and the count of observable fields reach the base class, since no child views
     * are held here.
     */
    protected SlpExamTeaCommonPaperBankItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    //getters and abstract setters
    public CommonPaperBankItemModel getModel() {
        return mModel;
    }
    /**
     * The implementation decides how a new model is tracked and which views it refreshes.
     */
    public abstract void setModel(@Nullable CommonPaperBankItemModel CommonPaperBankItemModel);
    public CommonPaperBankAdapter getAdapter() {
        return mAdapter;
    }
    public abstract void setAdapter(@Nullable CommonPaperBankAdapter CommonPaperBankAdapter);
    @NonNull
    public static SlpExamTeaCommonPaperBankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpExamTeaCommonPaperBankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates into root and attaches only when attachToRoot is true; the layout id fixes the
        // binding type behind the cast.
        return (SlpExamTeaCommonPaperBankItemBinding) ViewDataBinding.<SlpExamTeaCommonPaperBankItemBinding>inflateInternal(inflater, R.layout.slp_exam_tea_common_paper_bank_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SlpExamTeaCommonPaperBankItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpExamTeaCommonPaperBankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching.
        return (SlpExamTeaCommonPaperBankItemBinding) ViewDataBinding.<SlpExamTeaCommonPaperBankItemBinding>inflateInternal(inflater, R.layout.slp_exam_tea_common_paper_bank_item, null, false, bindingComponent);
    }
    @NonNull
    public static SlpExamTeaCommonPaperBankItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpExamTeaCommonPaperBankItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the binding for a view that was already inflated from this layout.
        return (SlpExamTeaCommonPaperBankItemBinding)bind(bindingComponent, view, R.layout.slp_exam_tea_common_paper_bank_item);
    }
}
