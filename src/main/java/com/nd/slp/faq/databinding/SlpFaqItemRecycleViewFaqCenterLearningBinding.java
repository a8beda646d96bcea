/*
 * Declares the binding for a learning-resource list item. It holds the item's
 * AnswerExpandResouceResp model and a FaqCenterDetailViewModel, and exposes getters for both.
 * Static inflate and bind methods tie it to the slp_faq_item_recycle_view_faq_center_learning
 * layout. The setters are abstract, so a concrete binding decides how to store values and schedule
 * view updates.
 */
package com.nd.slp.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SlpFaqItemRecycleViewFaqCenterLearningBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected com.nd.slp.faq.teacher.entity.AnswerExpandResouceResp mModel;
    /**
     * Protected so the concrete binding can assign it directly. Both variables stay null until a
     * setter runs.
     */
    @Bindable
    protected com.nd.slp.faq.teacher.vm.FaqCenterDetailViewModel mViewModel;
    /**
     * localFieldCount tells the base class how many observable slots to reserve for this binding.
     */
    protected SlpFaqItemRecycleViewFaqCenterLearningBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    // getters
    @Nullable
    public com.nd.slp.faq.teacher.entity.AnswerExpandResouceResp getModel() {
        // Returns the model last stored by the concrete setter, or null if none was set.
        return mModel;
    }
    @Nullable
    public com.nd.slp.faq.teacher.vm.FaqCenterDetailViewModel getViewModel() {
        // Returns the stored view model, which may be null.
        return mViewModel;
    }
    // setters
    public abstract void setModel(@Nullable com.nd.slp.faq.teacher.entity.AnswerExpandResouceResp Model);
    public abstract void setViewModel(@Nullable com.nd.slp.faq.teacher.vm.FaqCenterDetailViewModel ViewModel);
    // inflate
    @NonNull
    public static com.nd.slp.faq.databinding.SlpFaqItemRecycleViewFaqCenterLearningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component. With attachToRoot false, root only supplies layout
        // parameters, and the caller adds the view itself.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.nd.slp.faq.databinding.SlpFaqItemRecycleViewFaqCenterLearningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates this specific layout resource and returns its binding typed as this class.
        return ViewDataBinding.<SlpFaqItemRecycleViewFaqCenterLearningBinding>inflateInternal(inflater, com.nd.slp.faq.R.layout.slp_faq_item_recycle_view_faq_center_learning, root, attachToRoot, component);
    }
    @NonNull
    public static com.nd.slp.faq.databinding.SlpFaqItemRecycleViewFaqCenterLearningBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root view gets no layout parameters from a container and is
        // not attached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.nd.slp.faq.databinding.SlpFaqItemRecycleViewFaqCenterLearningBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SlpFaqItemRecycleViewFaqCenterLearningBinding>inflateInternal(inflater, com.nd.slp.faq.R.layout.slp_faq_item_recycle_view_faq_center_learning, null, false, component);
    }
    public static com.nd.slp.faq.databinding.SlpFaqItemRecycleViewFaqCenterLearningBinding bind(@NonNull View view) {
        // The view must be the root of an inflated instance of this layout, because the binding
        // found for it is cast to this type.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.nd.slp.faq.databinding.SlpFaqItemRecycleViewFaqCenterLearningBinding bind(@NonNull View view, @Nullable Object component) {
        return (SlpFaqItemRecycleViewFaqCenterLearningBinding)bind(component, view, com.nd.slp.faq.R.layout.slp_faq_item_recycle_view_faq_center_learning);
    }
}
