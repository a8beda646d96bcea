/*
 * Declares the typed binding for the slp_item_recycle_view_pre_search_record layout. It holds a
 * SearchRecord model and a SearchPreviewViewModel in protected bindable fields, exposes getters
 * for both, and leaves the setters to a subclass. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this one layout id. When the caller
 * gives no component, DataBindingUtil's default component is used, so callers get an instance
 * without naming the implementing class.
 */
package com.nd.sdp.slp.sdk.binding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.slp.datastore.realmdata.SearchRecord;
import com.nd.sdp.slp.sdk.binding.vm.SearchPreviewViewModel;

/**
 * The getters only return the protected fields, so a value shows up here only after a subclass
 * setter has written it.
 */
public abstract class SlpItemRecycleViewPreSearchRecordBinding extends ViewDataBinding {
    @Bindable
    protected SearchRecord mModel;
    @Bindable
    protected SearchPreviewViewModel mViewModel;
    /**
     * localFieldCount is the number of observable slots the subclass will fill through
     * updateRegistration, and it is passed to ViewDataBinding unchanged.
     */
    protected SlpItemRecycleViewPreSearchRecordBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public SearchRecord getModel(){
        return mModel;
    }

    public SearchPreviewViewModel getViewModel(){
        return mViewModel;
    }

    public abstract  void setViewModel(SearchPreviewViewModel uiData);

    public abstract  void setModel(SearchRecord uiData);

    /**
     * 通过DataBinding 生成
     * 类名转换规则为  xml 文件名去下划线驼峰命名之后的名字+ Binding,并以此作为生成的类名
     * 通过DataBindingUtil来解析xml实例化对应的Binding类
     */
    @NonNull
    public static  SlpItemRecycleViewPreSearchRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // With attachToParent false, the container only supplies layout parameters and the root is
        // not added to it.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static  SlpItemRecycleViewPreSearchRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no layout parameters until a caller adds it to
        // a view group.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 通过DataBinding 生成
     * 类名转换规则为  xml 文件名去下划线驼峰命名之后的名字+ Binding,并以此作为生成的类名
     * 通过DataBindingUtil来解析xml实例化对应的Binding类
     */
    @NonNull
    @Deprecated
    public static  SlpItemRecycleViewPreSearchRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<SlpItemRecycleViewPreSearchRecordBinding>inflateInternal(inflater, com.nd.sdp.slp.sdk.binding.R.layout.slp_item_recycle_view_pre_search_record, container, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static  SlpItemRecycleViewPreSearchRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SlpItemRecycleViewPreSearchRecordBinding>inflateInternal(inflater, com.nd.sdp.slp.sdk.binding.R.layout.slp_item_recycle_view_pre_search_record, null, false, component);
    }

    public static  SlpItemRecycleViewPreSearchRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static  SlpItemRecycleViewPreSearchRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if view is the root of this same layout, because the lookup is keyed
        // by the layout id passed here.
        return (SlpItemRecycleViewPreSearchRecordBinding)bind(component, view, com.nd.sdp.slp.sdk.binding.R.layout.slp_item_recycle_view_pre_search_record);
    }
}
