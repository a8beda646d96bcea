/*
 * Abstract data-binding class for one booking record item: its time, status, reason text and a
 * list of pictures. It holds the booking as the model and a record view model. The subclass fills
 * the texts and the status colour, and it shows the reason and pictures only for an expanded
 * booking that has detail. It also routes taps on the item and on the status to the view model.
 * inflate and bind return the concrete binding through the default component.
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
 * Binding of slp_double_teacher_flowview_item_master_subscribe_history: one booking, its time and status; a tap shows or hides its reason and pictures, a tap on the status asks to cancel it.
 */
public abstract class SlpDoubleTeacherFlowviewItemMasterSubscribeHistoryBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvTime;

    /**
     * Both its text and its colour come from the view model, based on the booking's status.
     */
    @NonNull
    public final android.widget.TextView tvStatus;

    /**
     * Visible only together with the pictures, when the booking is expanded and not empty.
     */
    @NonNull
    public final android.widget.TextView tvReason;

    /**
     * Gets its layout manager from the view model once, and its items from the booking's
     * attachments.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPics;

    /**
     * Bound as BR.model. Its expand flag decides whether the detail views show.
     */
    @Bindable
    protected com.nd.android.slp.doubleteacher.model.MasterSubscribeBody1 mModel;

    /**
     * Bound as BR.viewModel. It formats the text, chooses the colours and handles the clicks.
     */
    @Bindable
    protected com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm mViewModel;

    protected SlpDoubleTeacherFlowviewItemMasterSubscribeHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvTime
        , android.widget.TextView tvStatus
        , android.widget.TextView tvReason
        , androidx.recyclerview.widget.RecyclerView rvPics
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTime = tvTime;
        this.tvStatus = tvStatus;
        this.tvReason = tvReason;
        this.rvPics = rvPics;
    }

    /**
     * Implementations store the booking and set dirty bit 0x1.
     */
    public abstract void setModel(@Nullable com.nd.android.slp.doubleteacher.model.MasterSubscribeBody1 model);

    @Nullable
    public com.nd.android.slp.doubleteacher.model.MasterSubscribeBody1 getModel() {
        return mModel;
    }

    /**
     * Implementations store the view model and set dirty bit 0x2.
     */
    public abstract void setViewModel(@Nullable com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm viewModel);

    @Nullable
    public com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SlpDoubleTeacherFlowviewItemMasterSubscribeHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot follow the LayoutInflater rules.
        return ViewDataBinding.<SlpDoubleTeacherFlowviewItemMasterSubscribeHistoryBinding>inflateInternal(inflater, R.layout.slp_double_teacher_flowview_item_master_subscribe_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SlpDoubleTeacherFlowviewItemMasterSubscribeHistoryBinding bind(@NonNull View view) {
        // The view must be the root of this layout.
        return (SlpDoubleTeacherFlowviewItemMasterSubscribeHistoryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.slp_double_teacher_flowview_item_master_subscribe_history);
    }
}
