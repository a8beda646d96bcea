/*
 * Declares the binding for the date filter popup: a RecyclerView of days and the search view model
 * that supplies them. The concrete subclass implements setViewModel to store the value and
 * schedule a rebind, and getViewModel returns it. inflate and bind create a binding for this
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
 * Binding of slp_double_teacher_popuwin_filter_subscribe: the days to filter the teacher search by.
 */
public abstract class SlpDoubleTeacherPopuwinFilterSubscribeBinding extends ViewDataBinding {

    /**
     * The list of days; its layout manager and rows are set up during rebind.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvDates;

    /**
     * Source of the day list and of the BR ids used for the rows; null until set.
     */
    @Bindable
    protected com.nd.android.slp.doubleteacher.model.SeachTeacherSubscribeViewModel mViewModel;

    protected SlpDoubleTeacherPopuwinFilterSubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvDates
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvDates = rvDates;
    }

    public abstract void setViewModel(@Nullable com.nd.android.slp.doubleteacher.model.SeachTeacherSubscribeViewModel viewModel);

    @Nullable
    public com.nd.android.slp.doubleteacher.model.SeachTeacherSubscribeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SlpDoubleTeacherPopuwinFilterSubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default binding component; attachToRoot behaves as in LayoutInflater.
        return ViewDataBinding.<SlpDoubleTeacherPopuwinFilterSubscribeBinding>inflateInternal(inflater, R.layout.slp_double_teacher_popuwin_filter_subscribe, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SlpDoubleTeacherPopuwinFilterSubscribeBinding bind(@NonNull View view) {
        return (SlpDoubleTeacherPopuwinFilterSubscribeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.slp_double_teacher_popuwin_filter_subscribe);
    }
}
