/*
 * Declares the typed binding for the slp_popwin_search_history layout, whose
 * SearchHistoryRecordContainerView is exposed as the final field windowSearchHistoryRecord. A
 * single CommonSearchModel is held in a protected @Bindable field, read by getViewModel and
 * written by a subclass's setViewModel. Each static inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or bind with this layout id, using DataBindingUtil's default
 * component when none is given.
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

import com.nd.sdp.slp.sdk.binding.view.SearchHistoryRecordContainerView;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;

public abstract class SlpPopwinSearchHistoryBinding extends ViewDataBinding {
    @Bindable
    protected CommonSearchModel mViewModel;
    /**
     * Assigned once in the constructor; the subclass switches its visibility from the view model's
     * isDisplayHistoryRecord.
     */
    public final SearchHistoryRecordContainerView windowSearchHistoryRecord;
    /**
     * The subclass passes in the container view it took from the mapped bindings, along with its
     * own slot count.
     */
    protected SlpPopwinSearchHistoryBinding(Object bindingComponent, View root, int localFieldCount, SearchHistoryRecordContainerView windowSearchHistoryRecord) {
        super(bindingComponent, root, localFieldCount);
        this.windowSearchHistoryRecord = windowSearchHistoryRecord;
    }

    public CommonSearchModel getViewModel(){
        return mViewModel;
    }

    public abstract  void setViewModel(CommonSearchModel uiData);

    /**
     * 通过DataBinding 生成
     * 类名转换规则为  xml 文件名去下划线驼峰命名之后的名字+ Binding,并以此作为生成的类名
     * 通过DataBindingUtil来解析xml实例化对应的Binding类
     */
    @NonNull
    public static  SlpPopwinSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // attachToParent false uses the container only for layout parameters.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static  SlpPopwinSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root has no layout parameters until it is placed in a view group.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 通过DataBinding 生成
     * 类名转换规则为  xml 文件名去下划线驼峰命名之后的名字+ Binding,并以此作为生成的类名
     * 通过DataBindingUtil来解析xml实例化对应的Binding类
     */
    @NonNull
    @Deprecated
    public static  SlpPopwinSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<SlpPopwinSearchHistoryBinding>inflateInternal(inflater, com.nd.sdp.slp.sdk.binding.R.layout.slp_popwin_search_history, container, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static  SlpPopwinSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument inflate with a null container and attachToParent false.
        return ViewDataBinding.<SlpPopwinSearchHistoryBinding>inflateInternal(inflater, com.nd.sdp.slp.sdk.binding.R.layout.slp_popwin_search_history, null, false, component);
    }

    public static  SlpPopwinSearchHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static  SlpPopwinSearchHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only when view is the root of this layout, because the lookup is keyed
        // by the layout id passed here.
        return (SlpPopwinSearchHistoryBinding)bind(component, view, com.nd.sdp.slp.sdk.binding.R.layout.slp_popwin_search_history);
    }
}
