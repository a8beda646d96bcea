/*
 * Declares the binding for the status filter popup: a RecyclerView of booking statuses and the
 * records view model that supplies them. The concrete subclass implements setViewModel to store
 * the value and schedule a rebind, and getViewModel returns it. inflate and bind create a binding
 * for this layout or attach one to a view.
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

/**
 * Binding of slp_double_teacher_popuwin_filter_subscribe_status: the booking statuses to filter the records by.
 */
public abstract class SlpDoubleTeacherPopuwinFilterSubscribeStatusBinding extends ViewDataBinding {

    /**
     * The list of statuses; its layout manager and rows are set up during rebind.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvStatus;

    /**
     * Source of the status codes and the BR ids used for the rows; null until set.
     */
    @Bindable
    protected com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm mViewModel;

    protected SlpDoubleTeacherPopuwinFilterSubscribeStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvStatus
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvStatus = rvStatus;
    }

    public abstract void setViewModel(@Nullable com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm viewModel);

    @Nullable
    public com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SlpDoubleTeacherPopuwinFilterSubscribeStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default binding component; attachToRoot behaves as in LayoutInflater.
        return ViewDataBinding.<SlpDoubleTeacherPopuwinFilterSubscribeStatusBinding>inflateInternal(inflater, R.layout.slp_double_teacher_popuwin_filter_subscribe_status, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SlpDoubleTeacherPopuwinFilterSubscribeStatusBinding bind(@NonNull View view) {
        return (SlpDoubleTeacherPopuwinFilterSubscribeStatusBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.slp_double_teacher_popuwin_filter_subscribe_status);
    }
}
