/*
 * Declares the binding for the slp_ar_item_classroom layout. It holds the recommend badge and the
 * item row as views, plus a classroom model and an adapter as bindable variables whose setters are
 * left to a subclass. Static inflate and bind methods create instances through ViewDataBinding,
 * using the default component unless one is given, and cast the result to this type.
 */
package com.nd.slp.activroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.activroom.R;

public abstract class SlpArItemClassroomBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivSlpActivroomRecommend;
    @NonNull
    public final android.widget.LinearLayout llItem;
    /**
     * Written by the subclass setters; both getters return these fields directly, giving null
     * until a setter runs.
     */
    @Bindable
    protected com.nd.slp.activroom.model.LiveClassroomItemModel mLiveClassroomItemModel;
    @Bindable
    protected com.nd.slp.activroom.adapter.LiveClassroomAdapter mAdapter;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields a subclass will register.
     */
    protected SlpArItemClassroomBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivSlpActivroomRecommend, android.widget.LinearLayout llItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSlpActivroomRecommend = ivSlpActivroomRecommend;
        this.llItem = llItem;
    }
    public abstract void setLiveClassroomItemModel(@Nullable com.nd.slp.activroom.model.LiveClassroomItemModel LiveClassroomItemModel);
    @Nullable
    public com.nd.slp.activroom.model.LiveClassroomItemModel getLiveClassroomItemModel() {
        return mLiveClassroomItemModel;
    }
    public abstract void setAdapter(@Nullable com.nd.slp.activroom.adapter.LiveClassroomAdapter Adapter);
    @Nullable
    public com.nd.slp.activroom.adapter.LiveClassroomAdapter getAdapter() {
        return mAdapter;
    }
    @NonNull
    public static SlpArItemClassroomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SlpArItemClassroomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SlpArItemClassroomBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.slp_ar_item_classroom, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SlpArItemClassroomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SlpArItemClassroomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent this passes null and false, so the view is inflated detached and its
        // layout params come from no parent.
        return (SlpArItemClassroomBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.slp_ar_item_classroom, null, false, bindingComponent);
    }
    @NonNull
    public static SlpArItemClassroomBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SlpArItemClassroomBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an already inflated view; the cast assumes the view came from
        // slp_ar_item_classroom.
        return (SlpArItemClassroomBinding)bind(bindingComponent, view, R.layout.slp_ar_item_classroom);
    }
}
