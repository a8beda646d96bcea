/*
 * Declares the two bindable variables of the filter popup item layout: a view model and a String
 * model. Each has a getter, and its setter is abstract and filled in by the implementation class.
 * Every inflate and bind factory ends in ViewDataBinding.inflateInternal or bind with the
 * slp_double_teacher_item_popuwin_filter_subscribe layout, and casts the result to this type.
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

public abstract class SlpDoubleTeacherItemPopuwinFilterSubscribeBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm mViewModel;
    @Bindable
    protected java.lang.String mModel;

    /**
     * _localFieldCount is how many observable objects the subclass watches.
     */
    protected SlpDoubleTeacherItemPopuwinFilterSubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm ViewModel);
    @Nullable
    public com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm getViewModel() {
        return mViewModel;
    }


    public abstract void setModel(@Nullable java.lang.String Model);
    @Nullable
    public java.lang.String getModel() {
        return mModel;
    }


    @NonNull
    public static SlpDoubleTeacherItemPopuwinFilterSubscribeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component registered with DataBindingUtil, which is null when
        // none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpDoubleTeacherItemPopuwinFilterSubscribeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; either way root supplies its
        // layout parameters.
        return (SlpDoubleTeacherItemPopuwinFilterSubscribeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.slp_double_teacher_item_popuwin_filter_subscribe, root, attachToRoot, component);
    }
    @NonNull
    public static SlpDoubleTeacherItemPopuwinFilterSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpDoubleTeacherItemPopuwinFilterSubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the root view comes back detached.
        return (SlpDoubleTeacherItemPopuwinFilterSubscribeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.slp_double_teacher_item_popuwin_filter_subscribe, null, false, component);
    }
    public static SlpDoubleTeacherItemPopuwinFilterSubscribeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpDoubleTeacherItemPopuwinFilterSubscribeBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of this layout; the layout id tells the binder which binding class
        // to build.
        return (SlpDoubleTeacherItemPopuwinFilterSubscribeBinding)bind(component, view, R.layout.slp_double_teacher_item_popuwin_filter_subscribe);
    }
}
