/*
 * Declares the views and variables shared by the bindings of a day row in the booking home list:
 * the date text, the flow layout of time ranges, the range model and the home view model.
 * Subclasses implement the setters to store the value and schedule a rebind, and the getters
 * return the stored field. inflate and bind are the entry points that create a binding for this
 * layout or attach one to a view.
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
 * Binding of slp_double_teacher_item_master_subscribe_home: one day and the time ranges booked on it.
 */
public abstract class SlpDoubleTeacherItemMasterSubscribeHomeBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvDate;

    @NonNull
    public final com.wefika.flowlayout.FlowLayout flRanges;

    /**
     * The day whose date and booked ranges are shown; null until setModel is called.
     */
    @Bindable
    protected com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1 mModel;

    /**
     * Supplies the BR ids for the flow children and the view that receives the row tap; null until
     * set.
     */
    @Bindable
    protected com.nd.android.slp.doubleteacher.model.vm.MasterSubscribeHomeVm mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks.
     */
    protected SlpDoubleTeacherItemMasterSubscribeHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvDate
        , com.wefika.flowlayout.FlowLayout flRanges
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDate = tvDate;
        this.flRanges = flRanges;
    }

    public abstract void setModel(@Nullable com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1 model);

    @Nullable
    public com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1 getModel() {
        return mModel;
    }

    public abstract void setViewModel(@Nullable com.nd.android.slp.doubleteacher.model.vm.MasterSubscribeHomeVm viewModel);

    @Nullable
    public com.nd.android.slp.doubleteacher.model.vm.MasterSubscribeHomeVm getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SlpDoubleTeacherItemMasterSubscribeHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the layout with the default binding component; as with LayoutInflater,
        // attachToRoot decides whether the row is added to root.
        return ViewDataBinding.<SlpDoubleTeacherItemMasterSubscribeHomeBinding>inflateInternal(inflater, R.layout.slp_double_teacher_item_master_subscribe_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SlpDoubleTeacherItemMasterSubscribeHomeBinding bind(@NonNull View view) {
        // Attaches a binding, using the default component, to a view already inflated from this
        // layout.
        return (SlpDoubleTeacherItemMasterSubscribeHomeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.slp_double_teacher_item_master_subscribe_home);
    }
}
