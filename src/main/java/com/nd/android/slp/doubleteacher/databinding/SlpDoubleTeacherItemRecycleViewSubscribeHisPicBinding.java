/*
 * Declares the bindable variables of the subscribe-history picture item layout: an AttachInfo
 * model and a view model. Each has a getter, and its setter is abstract and left to the
 * implementation class. The static inflate and bind factories all resolve to the
 * slp_double_teacher_item_recycle_view_subscribe_his_pic layout and cast the result to this type.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.nd.android.slp.doubleteacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.android.slp.doubleteacher.R;

public abstract class SlpDoubleTeacherItemRecycleViewSubscribeHisPicBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected com.nd.android.slp.doubleteacher.model.AttachInfo mModel;
    @Bindable
    protected com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm mViewModel;

    protected SlpDoubleTeacherItemRecycleViewSubscribeHisPicBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(@Nullable com.nd.android.slp.doubleteacher.model.AttachInfo Model);
    @Nullable
    public com.nd.android.slp.doubleteacher.model.AttachInfo getModel() {
        return mModel;
    }


    public abstract void setViewModel(@Nullable com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm ViewModel);
    @Nullable
    public com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm getViewModel() {
        return mViewModel;
    }


    @NonNull
    public static SlpDoubleTeacherItemRecycleViewSubscribeHisPicBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpDoubleTeacherItemRecycleViewSubscribeHisPicBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SlpDoubleTeacherItemRecycleViewSubscribeHisPicBinding)ViewDataBinding.inflateInternal(inflater, R.layout.slp_double_teacher_item_recycle_view_subscribe_his_pic, root, attachToRoot, component);
    }
    @NonNull
    public static SlpDoubleTeacherItemRecycleViewSubscribeHisPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpDoubleTeacherItemRecycleViewSubscribeHisPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the root view comes back detached with no parent layout parameters
        // applied.
        return (SlpDoubleTeacherItemRecycleViewSubscribeHisPicBinding)ViewDataBinding.inflateInternal(inflater, R.layout.slp_double_teacher_item_recycle_view_subscribe_his_pic, null, false, component);
    }
    public static SlpDoubleTeacherItemRecycleViewSubscribeHisPicBinding bind(@NonNull View view) {
        // view must be the root view of this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpDoubleTeacherItemRecycleViewSubscribeHisPicBinding bind(@NonNull View view, @Nullable Object component) {
        return (SlpDoubleTeacherItemRecycleViewSubscribeHisPicBinding)bind(component, view, R.layout.slp_double_teacher_item_recycle_view_subscribe_his_pic);
    }
}
