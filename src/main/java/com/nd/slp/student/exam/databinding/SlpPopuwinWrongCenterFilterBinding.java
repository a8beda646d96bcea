/*
 * Declares the binding type for the wrong-centre filter popup layout. It exposes three text views
 * as final fields and holds a WrongCenterDetailVM view model whose setter a subclass provides.
 * Static factories inflate slp_popuwin_wrong_center_filter or bind an existing view. Each factory
 * without a component argument routes through DataBindingUtil's default component.
 */
package com.nd.slp.student.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.student.exam.vm.WrongCenterDetailVM;

public abstract class SlpPopuwinWrongCenterFilterBinding extends ViewDataBinding {

    @NonNull
    public final TextView filterCenterKnowledgeName;

    @NonNull
    public final TextView filterCenterQuotaName;

    @NonNull
    public final TextView textView;

    /**
     * This is the bindable view model. It stays null until setViewModel is called, and
     * getViewModel returns it as stored.
     */
    @Bindable
    protected WrongCenterDetailVM mViewModel;

    /**
     * The three text views come from the subclass in this fixed order. Being final, they stay
     * unchanged for the life of the binding.
     */
    protected SlpPopuwinWrongCenterFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView filterCenterKnowledgeName, TextView filterCenterQuotaName, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterCenterKnowledgeName = filterCenterKnowledgeName;
        this.filterCenterQuotaName = filterCenterQuotaName;
        this.textView = textView;
    }

    public abstract void setViewModel(@Nullable WrongCenterDetailVM ViewModel);

    public WrongCenterDetailVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SlpPopuwinWrongCenterFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SlpPopuwinWrongCenterFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, the parent only supplies layout parameters and the root is
        // returned unattached.
        return (SlpPopuwinWrongCenterFilterBinding)ViewDataBinding.<SlpPopuwinWrongCenterFilterBinding>inflateInternal(inflater, com.nd.slp.student.exam.R.layout.slp_popuwin_wrong_center_filter, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SlpPopuwinWrongCenterFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    @SuppressWarnings("unchecked")
    public static SlpPopuwinWrongCenterFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and false, the root is returned with no parent.
        return (SlpPopuwinWrongCenterFilterBinding)ViewDataBinding.<SlpPopuwinWrongCenterFilterBinding>inflateInternal(inflater, com.nd.slp.student.exam.R.layout.slp_popuwin_wrong_center_filter, null, false, bindingComponent);
    }

    public static SlpPopuwinWrongCenterFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SlpPopuwinWrongCenterFilterBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that was already inflated from slp_popuwin_wrong_center_filter.
        return (SlpPopuwinWrongCenterFilterBinding)bind(bindingComponent, view, com.nd.slp.student.exam.R.layout.slp_popuwin_wrong_center_filter);
    }

}
