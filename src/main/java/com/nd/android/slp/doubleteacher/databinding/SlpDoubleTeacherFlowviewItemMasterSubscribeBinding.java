/*
 * Abstract data-binding class for one booked time range item. It exposes a time text and a student
 * text and holds two variables: the range as the model and a home view model. The subclass fills
 * both texts, but only when neither variable is null. inflate and bind produce the concrete
 * binding through the default component.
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
 * Binding of slp_double_teacher_flowview_item_master_subscribe: a booked time range and the student who booked it.
 */
public abstract class SlpDoubleTeacherFlowviewItemMasterSubscribeBinding extends ViewDataBinding {

    /**
     * Filled with the time period that the view model formats from the range.
     */
    @NonNull
    public final android.widget.TextView tvTime;

    /**
     * Shows the student's real name taken from the range.
     */
    @NonNull
    public final android.widget.TextView tvStudent;

    /**
     * Bound as BR.model. Nothing is shown until the view model is also set.
     */
    @Bindable
    protected com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1.Range mModel;

    /**
     * Bound as BR.viewModel. It supplies the time formatting.
     */
    @Bindable
    protected com.nd.android.slp.doubleteacher.model.vm.MasterSubscribeHomeVm mViewModel;

    protected SlpDoubleTeacherFlowviewItemMasterSubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvTime
        , android.widget.TextView tvStudent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTime = tvTime;
        this.tvStudent = tvStudent;
    }

    /**
     * Implementations store the range and set dirty bit 0x1.
     */
    public abstract void setModel(@Nullable com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1.Range model);

    @Nullable
    public com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1.Range getModel() {
        return mModel;
    }

    /**
     * Implementations store the view model and set dirty bit 0x2.
     */
    public abstract void setViewModel(@Nullable com.nd.android.slp.doubleteacher.model.vm.MasterSubscribeHomeVm viewModel);

    @Nullable
    public com.nd.android.slp.doubleteacher.model.vm.MasterSubscribeHomeVm getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SlpDoubleTeacherFlowviewItemMasterSubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot follow the LayoutInflater rules.
        return ViewDataBinding.<SlpDoubleTeacherFlowviewItemMasterSubscribeBinding>inflateInternal(inflater, R.layout.slp_double_teacher_flowview_item_master_subscribe, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SlpDoubleTeacherFlowviewItemMasterSubscribeBinding bind(@NonNull View view) {
        // The view must be the root of this layout.
        return (SlpDoubleTeacherFlowviewItemMasterSubscribeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.slp_double_teacher_flowview_item_master_subscribe);
    }
}
