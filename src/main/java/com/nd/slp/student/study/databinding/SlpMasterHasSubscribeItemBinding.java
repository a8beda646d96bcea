/*
 * Typed binding for slp_master_has_subscribe_item, the row layout that HasSubscribeAdapter
 * inflates. It holds the row's HasSubscribeItemModel and the adapter as bindable variables, with
 * their setters left to a subclass. Its static inflate and bind helpers create a binding for this
 * layout or attach one to an existing view, and the overloads without a component use
 * DataBindingUtil's default component.
 */
package com.nd.slp.student.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.student.study.R;
import com.nd.slp.student.study.adapter.HasSubscribeAdapter;
import com.nd.slp.student.study.vm.HasSubscribeItemModel;

public abstract class SlpMasterHasSubscribeItemBinding extends ViewDataBinding {

    /**
     * Null until set; HasSubscribeAdapter supplies both variables through setVariable with BR ids
     * rather than through these typed setters.
     */
    @Bindable
    protected HasSubscribeItemModel mHasSubscribeItemModel;
    @Bindable
    protected HasSubscribeAdapter mAdapter;

    /**
     * No view fields are declared, so only the component, root view and observed-slot count go to
     * the base class.
     */
    protected SlpMasterHasSubscribeItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Abstract so the subclass can mark the row for rebinding when a new model arrives.
     */
    public abstract void setHasSubscribeItemModel(@Nullable HasSubscribeItemModel hasSubscribeItemModel);

    @Nullable
    public HasSubscribeItemModel getHasSubscribeItemModel() {
        return mHasSubscribeItemModel;
    }

    public abstract void setAdapter(@Nullable HasSubscribeAdapter adapter);

    @Nullable
    public HasSubscribeAdapter getAdapter() {
        return mAdapter;
    }

    @NonNull
    public static SlpMasterHasSubscribeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument inflate, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SlpMasterHasSubscribeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates this row layout under root, attaching it only when attachToRoot
        // is true.
        return (SlpMasterHasSubscribeItemBinding) ViewDataBinding.<SlpMasterHasSubscribeItemBinding>inflateInternal(inflater, R.layout.slp_master_has_subscribe_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SlpMasterHasSubscribeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SlpMasterHasSubscribeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent the row root is not attached, and its layout_ attributes are not
        // turned into layout params.
        return (SlpMasterHasSubscribeItemBinding) ViewDataBinding.<SlpMasterHasSubscribeItemBinding>inflateInternal(inflater, R.layout.slp_master_has_subscribe_item, null, false, bindingComponent);
    }

    public static SlpMasterHasSubscribeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SlpMasterHasSubscribeItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches a binding to a view already inflated from this row layout instead of inflating
        // a new one.
        return (SlpMasterHasSubscribeItemBinding) bind(bindingComponent, view, R.layout.slp_master_has_subscribe_item);
    }
}
