/*
 * Declares the binding type for the slp_view_progress_item layout: it holds the bindable model and
 * adapter and provides static inflate and bind entry points, while a subclass supplies the setters
 * and the view updates.
 */
package com.nd.sdp.component.slp.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.view.adapter.ViewProgressAdapter;
import com.nd.sdp.component.slp.health.view.vm.ViewProgressItemModel;

public abstract class SlpViewProgressItemBinding extends ViewDataBinding {
    /**
     * Protected so subclass setters can assign them; the getters return whatever was last stored,
     * or null.
     */
    @Bindable
    protected ViewProgressItemModel mModel;
    @Bindable
    protected ViewProgressAdapter mAdapter;

    /**
     * _localFieldCount is the number of observable objects the subclass tracks by local field id.
     */
    protected SlpViewProgressItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(ViewProgressItemModel Model);
    public ViewProgressItemModel getModel() {
        return mModel;
    }

    public abstract void setAdapter(ViewProgressAdapter Adapter);
    public ViewProgressAdapter getAdapter() {
        return mAdapter;
    }

    
    /**
     * Uses the default DataBindingComponent; root may be null, and attachToRoot has the usual
     * LayoutInflater meaning.
     */
    public static SlpViewProgressItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpViewProgressItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (SlpViewProgressItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.slp_view_progress_item, root, attachToRoot, bindingComponent);
    }
    public static SlpViewProgressItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpViewProgressItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent, so the returned root is not attached to any view.
        return (SlpViewProgressItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.slp_view_progress_item, null, false, bindingComponent);
    }
    public static SlpViewProgressItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpViewProgressItemBinding bind(View view, Object bindingComponent) {
        // Wraps a view already inflated from slp_view_progress_item instead of inflating a new
        // one.
        return (SlpViewProgressItemBinding)bind(bindingComponent, view, R.layout.slp_view_progress_item);
    }
}
