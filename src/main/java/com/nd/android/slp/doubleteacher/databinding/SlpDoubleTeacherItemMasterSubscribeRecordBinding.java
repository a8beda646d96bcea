/*
 * Declares the views and variables for one day of the booking records: the item container, that
 * day's history model and the records view model. Concrete subclasses store each variable and
 * schedule a rebind in setModel and setViewModel. getModel and getViewModel return whatever was
 * last set, or null before that. inflate and bind create a binding for this layout or attach one
 * to an inflated view.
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
 * Base binding of slp_double_teacher_item_master_subscribe_record: one day of the booking records, with its bookings.
 */
public abstract class SlpDoubleTeacherItemMasterSubscribeRecordBinding extends ViewDataBinding {

    /**
     * The item's LinearLayout, public so callers can reach it directly.
     */
    @NonNull
    public final android.widget.LinearLayout llItem;

    /**
     * History entry for the day; null until set.
     */
    @Bindable
    protected com.nd.android.slp.doubleteacher.model.MasterSubscribeHistory mModel;

    /**
     * The records view model, the same type the status filter popup binds.
     */
    @Bindable
    protected com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks.
     */
    protected SlpDoubleTeacherItemMasterSubscribeRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llItem = llItem;
    }

    public abstract void setModel(@Nullable com.nd.android.slp.doubleteacher.model.MasterSubscribeHistory model);

    @Nullable
    public com.nd.android.slp.doubleteacher.model.MasterSubscribeHistory getModel() {
        return mModel;
    }

    public abstract void setViewModel(@Nullable com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm viewModel);

    @Nullable
    public com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SlpDoubleTeacherItemMasterSubscribeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default binding component; attachToRoot behaves as in LayoutInflater.
        return ViewDataBinding.<SlpDoubleTeacherItemMasterSubscribeRecordBinding>inflateInternal(inflater, R.layout.slp_double_teacher_item_master_subscribe_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SlpDoubleTeacherItemMasterSubscribeRecordBinding bind(@NonNull View view) {
        return (SlpDoubleTeacherItemMasterSubscribeRecordBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.slp_double_teacher_item_master_subscribe_record);
    }
}
