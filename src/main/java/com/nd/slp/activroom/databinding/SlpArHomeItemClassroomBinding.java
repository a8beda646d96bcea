/*
 * Declares the binding type for a classroom list-item layout, exposing its course image, recommend
 * badge and item container along with two bindable variables, an item model and an adapter.
 * Subclasses implement the setters, and the static methods inflate the layout or attach to an
 * existing view to obtain an instance.
 */
package com.nd.slp.activroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.activroom.R;
import com.nd.slp.activroom.adapter.LiveClassroomAdapter;
import com.nd.slp.activroom.model.LiveClassroomItemModel;

public abstract class SlpArHomeItemClassroomBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivCourse;

    @NonNull
    public final ImageView ivSlpActivroomRecommend;

    @NonNull
    public final LinearLayout llItem;

    /**
     * Protected so subclass setters can store values here; the getters return whatever was last
     * set, or null.
     */
    @Bindable
    protected LiveClassroomItemModel mLiveClassroomItemModel;

    @Bindable
    protected LiveClassroomAdapter mAdapter;

    /**
     * _localFieldCount is the number of observation slots the subclass may register.
     */
    protected SlpArHomeItemClassroomBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCourse, ImageView ivSlpActivroomRecommend, LinearLayout llItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCourse = ivCourse;
        this.ivSlpActivroomRecommend = ivSlpActivroomRecommend;
        this.llItem = llItem;
    }

    public abstract void setLiveClassroomItemModel( LiveClassroomItemModel liveClassroomItemModel);

    public LiveClassroomItemModel getLiveClassroomItemModel() {
        return mLiveClassroomItemModel;
    }

    public abstract void setAdapter( LiveClassroomAdapter adapter);

    public LiveClassroomAdapter getAdapter() {
        return mAdapter;
    }

    @NonNull
    public static SlpArHomeItemClassroomBinding inflate( LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    
    public static SlpArHomeItemClassroomBinding inflate( LayoutInflater inflater, ViewGroup root, boolean attachToRoot,  Object component) {
        // Inflates the item layout under root; with attachToRoot false the view is only measured
        // against root, not added to it.
        return ViewDataBinding.<SlpArHomeItemClassroomBinding>inflateInternal(inflater, R.layout.slp_ar_home_item_classroom, root, attachToRoot, component);
    }

    @NonNull
    public static SlpArHomeItemClassroomBinding inflate( LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    
    public static SlpArHomeItemClassroomBinding inflate( LayoutInflater inflater,  Object component) {
        // No parent, so the returned view is detached and uses default layout params.
        return ViewDataBinding.<SlpArHomeItemClassroomBinding>inflateInternal(inflater, R.layout.slp_ar_home_item_classroom, null, false, component);
    }

    public static SlpArHomeItemClassroomBinding bind( View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SlpArHomeItemClassroomBinding bind( View view,  Object component) {
        // The view must be the root of this item layout, or the cast of the result fails.
        return (SlpArHomeItemClassroomBinding)bind(component, view, R.layout.slp_ar_home_item_classroom);
    }
}
