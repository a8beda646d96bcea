/*
 * Declares the binding for a picture item in the FAQ center list. It holds an AttachInfo model and
 * a FaqCenterDetailViewModel, with getters for both and abstract setters for a concrete binding to
 * implement. Static inflate and bind methods connect it to the
 * slp_faq_item_recycle_view_faq_center_pic layout.
 */
package com.nd.slp.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SlpFaqItemRecycleViewFaqCenterPicBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected com.nd.slp.faq.teacher.entity.AttachInfo mModel;
    /**
     * Both bindable variables are protected so the concrete class can store them. Each stays null
     * until its setter runs.
     */
    @Bindable
    protected com.nd.slp.faq.teacher.vm.FaqCenterDetailViewModel mViewModel;
    /**
     * localFieldCount is the number of observable slots the concrete binding will use.
     */
    protected SlpFaqItemRecycleViewFaqCenterPicBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    // getters
    @Nullable
    public com.nd.slp.faq.teacher.entity.AttachInfo getModel() {
        // Returns the attachment last given to the setter, or null.
        return mModel;
    }
    @Nullable
    public com.nd.slp.faq.teacher.vm.FaqCenterDetailViewModel getViewModel() {
        // Returns the stored view model, which may be null.
        return mViewModel;
    }
    // setters
    public abstract void setModel(@Nullable com.nd.slp.faq.teacher.entity.AttachInfo Model);
    public abstract void setViewModel(@Nullable com.nd.slp.faq.teacher.vm.FaqCenterDetailViewModel ViewModel);
    // inflate
    @NonNull
    public static com.nd.slp.faq.databinding.SlpFaqItemRecycleViewFaqCenterPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component. When attachToRoot is false, root only
        // provides layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.nd.slp.faq.databinding.SlpFaqItemRecycleViewFaqCenterPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the picture-item layout and returns the binding cast to this class.
        return ViewDataBinding.<SlpFaqItemRecycleViewFaqCenterPicBinding>inflateInternal(inflater, com.nd.slp.faq.R.layout.slp_faq_item_recycle_view_faq_center_pic, root, attachToRoot, component);
    }
    @NonNull
    public static com.nd.slp.faq.databinding.SlpFaqItemRecycleViewFaqCenterPicBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout parameters apply and nothing is
        // attached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static com.nd.slp.faq.databinding.SlpFaqItemRecycleViewFaqCenterPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SlpFaqItemRecycleViewFaqCenterPicBinding>inflateInternal(inflater, com.nd.slp.faq.R.layout.slp_faq_item_recycle_view_faq_center_pic, null, false, component);
    }
    public static com.nd.slp.faq.databinding.SlpFaqItemRecycleViewFaqCenterPicBinding bind(@NonNull View view) {
        // Expects the root view of this layout. The binding found for it is cast to this type.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.nd.slp.faq.databinding.SlpFaqItemRecycleViewFaqCenterPicBinding bind(@NonNull View view, @Nullable Object component) {
        return (SlpFaqItemRecycleViewFaqCenterPicBinding)bind(component, view, com.nd.slp.faq.R.layout.slp_faq_item_recycle_view_faq_center_pic);
    }
}
