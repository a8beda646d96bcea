/*
 * Declares the binding type for the slp_faq_tea_item_recycle_view_faq_center_pic layout, holding
 * an AttachInfo model and a FaqQuestionFilterModel view model as bindable fields. Static factories
 * inflate or wrap that layout. The setters are abstract, so the concrete subclass decides how each
 * variable is observed and rebound, and the getters return the current field value.
 */
package com.nd.slp.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.faq.R;
import com.nd.slp.faq.teacher.entity.AttachInfo;
import com.nd.slp.faq.teacher.vm.FaqQuestionFilterModel;

public abstract class SlpFaqTeaItemRecycleViewFaqCenterPicBinding extends ViewDataBinding {
    // fields
    @Bindable
    protected AttachInfo mModel;
    @Bindable
    protected FaqQuestionFilterModel mViewModel;
    // methods
    public abstract void setModel(@Nullable AttachInfo Model);
    @Nullable
    public AttachInfo getModel() {
        return mModel;
    }
    public abstract void setViewModel(@Nullable FaqQuestionFilterModel ViewModel);
    @Nullable
    public FaqQuestionFilterModel getViewModel() {
        return mViewModel;
    }
    /**
     * localFieldCount tells the base class how many observable slots the subclass will register.
     */
    protected SlpFaqTeaItemRecycleViewFaqCenterPicBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    /**
     * The short overloads fill in DataBindingUtil's default component and delegate to the
     * deprecated versions that take it explicitly.
     */
    @NonNull
    public static SlpFaqTeaItemRecycleViewFaqCenterPicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SlpFaqTeaItemRecycleViewFaqCenterPicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFaqTeaItemRecycleViewFaqCenterPicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds because inflateInternal builds the binding class registered for this
        // layout id.
        return (SlpFaqTeaItemRecycleViewFaqCenterPicBinding)ViewDataBinding.inflateInternal(inflater, R.layout.slp_faq_tea_item_recycle_view_faq_center_pic, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static SlpFaqTeaItemRecycleViewFaqCenterPicBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // container.
        return (SlpFaqTeaItemRecycleViewFaqCenterPicBinding)ViewDataBinding.inflateInternal(inflater, R.layout.slp_faq_tea_item_recycle_view_faq_center_pic, null, false, bindingComponent);
    }
    public static SlpFaqTeaItemRecycleViewFaqCenterPicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpFaqTeaItemRecycleViewFaqCenterPicBinding bind(@NonNull View view, Object bindingComponent) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (SlpFaqTeaItemRecycleViewFaqCenterPicBinding)bind(bindingComponent, view, R.layout.slp_faq_tea_item_recycle_view_faq_center_pic);
    }
}
