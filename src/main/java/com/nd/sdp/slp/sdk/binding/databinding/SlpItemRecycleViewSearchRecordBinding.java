/*
 * Declares the typed binding for the slp_item_recycle_view_search_record layout, pairing a
 * SearchRecord row value with a CommonSearchModel that receives the row's taps. Both live in
 * protected @Bindable fields that the getters read and a subclass's setters write. The static
 * factories differ only in whether they inflate or attach. Each one resolves to
 * ViewDataBinding.inflateInternal or bind with this layout id, using DataBindingUtil's default
 * component when the caller gives none.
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
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;

public abstract class SlpItemRecycleViewSearchRecordBinding extends ViewDataBinding {
    @Bindable
    protected SearchRecord mModel;
    @Bindable
    protected CommonSearchModel mViewModel;
    /**
     * localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
     */
    protected SlpItemRecycleViewSearchRecordBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public SearchRecord getModel(){
        return mModel;
    }

    public CommonSearchModel getViewModel(){
        return mViewModel;
    }

    public abstract  void setViewModel(CommonSearchModel uiData);

    public abstract  void setModel(SearchRecord uiData);

    /**
     * 通过DataBinding 生成
     * 类名转换规则为  xml 文件名去下划线驼峰命名之后的名字+ Binding,并以此作为生成的类名
     * 通过DataBindingUtil来解析xml实例化对应的Binding类
     */
    @NonNull
    public static  SlpItemRecycleViewSearchRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // attachToParent false lets a list adapter inflate a row with the parent's layout
        // parameters while leaving it to the list to add the view.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static  SlpItemRecycleViewSearchRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root carries no layout parameters until a caller adds it somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 通过DataBinding 生成
     * 类名转换规则为  xml 文件名去下划线驼峰命名之后的名字+ Binding,并以此作为生成的类名
     * 通过DataBindingUtil来解析xml实例化对应的Binding类
     */
    @NonNull
    @Deprecated
    public static  SlpItemRecycleViewSearchRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<SlpItemRecycleViewSearchRecordBinding>inflateInternal(inflater, com.nd.sdp.slp.sdk.binding.R.layout.slp_item_recycle_view_search_record, container, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static  SlpItemRecycleViewSearchRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument inflate with a null container and attachToParent false.
        return ViewDataBinding.<SlpItemRecycleViewSearchRecordBinding>inflateInternal(inflater, com.nd.sdp.slp.sdk.binding.R.layout.slp_item_recycle_view_search_record, null, false, component);
    }

    public static  SlpItemRecycleViewSearchRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static  SlpItemRecycleViewSearchRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of this exact layout, because the lookup uses the
        // layout id given here.
        return (SlpItemRecycleViewSearchRecordBinding)bind(component, view, com.nd.sdp.slp.sdk.binding.R.layout.slp_item_recycle_view_search_record);
    }
}
