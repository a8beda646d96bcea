/*
 * Declares the binding for the classroom history item layout, which holds the tvDuration view plus
 * a model variable and a LiveClassroomHisAdapter variable. Subclasses implement the setters. Every
 * static inflate and bind method resolves to R.layout.slp_ar_item_classroom_his, and the overloads
 * without a component use DataBindingUtil's default component.
 */
package com.nd.slp.activroom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.activroom.R;

public abstract class SlpArItemClassroomHisBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView tvDuration;
    // variables
    @Bindable
    protected com.nd.slp.activroom.model.LiveClassroomItemModel mLiveClassroomItemModel;
    /**
     * These fields are protected so that subclass setters can write them. The getters return the
     * last value set, or null before any value is set.
     */
    @Bindable
    protected com.nd.slp.activroom.adapter.LiveClassroomHisAdapter mAdapter;

    protected SlpArItemClassroomHisBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull android.widget.TextView tvDuration
        ) {
        // localFieldCount tells the base class how many observable fields a subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.tvDuration = tvDuration;
    }

    public abstract void setLiveClassroomItemModel(@Nullable com.nd.slp.activroom.model.LiveClassroomItemModel liveClassroomItemModel);
    @Nullable
    public com.nd.slp.activroom.model.LiveClassroomItemModel getLiveClassroomItemModel() {
        return mLiveClassroomItemModel;
    }

    public abstract void setAdapter(@Nullable com.nd.slp.activroom.adapter.LiveClassroomHisAdapter adapter);
    @Nullable
    public com.nd.slp.activroom.adapter.LiveClassroomHisAdapter getAdapter() {
        return mAdapter;
    }

    @NonNull
    public static SlpArItemClassroomHisBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpArItemClassroomHisBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding. attachToRoot decides
        // whether the new view is added to root.
        return androidx.databinding.ViewDataBinding.<SlpArItemClassroomHisBinding>inflateInternal(inflater, R.layout.slp_ar_item_classroom_his, root, attachToRoot, component);
    }
    @NonNull
    public static SlpArItemClassroomHisBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpArItemClassroomHisBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated view is left detached and gets no layout
        // params from a parent.
        return androidx.databinding.ViewDataBinding.<SlpArItemClassroomHisBinding>inflateInternal(inflater, R.layout.slp_ar_item_classroom_his, null, false, component);
    }
    @NonNull
    public static SlpArItemClassroomHisBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpArItemClassroomHisBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // view must be the root of a slp_ar_item_classroom_his layout. The result is cast to this
        // binding type.
        return (SlpArItemClassroomHisBinding)bind(component, view, R.layout.slp_ar_item_classroom_his);
    }
}
