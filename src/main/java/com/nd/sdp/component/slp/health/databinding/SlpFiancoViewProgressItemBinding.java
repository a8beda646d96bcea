package com.nd.sdp.component.slp.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.view.adapter.ViewFiancoProgressAdapter;
import com.nd.sdp.component.slp.health.view.vm.ViewFiancoProgressItemModel;

/**
 * Binding for the layout slp_fianco_view_progress_item.
 */
public abstract class SlpFiancoViewProgressItemBinding extends ViewDataBinding {
    /**
     * Both variables can also be set by BR id through setVariable in the subclass.
     */
    @Bindable
    protected ViewFiancoProgressAdapter mAdapter;

    @Bindable
    protected ViewFiancoProgressItemModel mModel;

    /**
     * _localFieldCount is the number of observable slots. The subclass passes 1, for the model.
     */
    protected SlpFiancoViewProgressItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Uses the default DataBindingComponent. With attachToRoot true, the inflated view is added to
     * root.
     */
    public static SlpFiancoViewProgressItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance typed as Object.
     *
     * @deprecated Use DataBindingUtil
     * {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
     * with the bindingComponent parameter typed as DataBindingComponent.
     */
    @Deprecated
    public static SlpFiancoViewProgressItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only because slp_fianco_view_progress_item inflates to this binding type.
        return (SlpFiancoViewProgressItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slp_fianco_view_progress_item, root, attachToRoot, bindingComponent);
    }

    public static SlpFiancoViewProgressItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance typed as Object.
     *
     * @deprecated Use DataBindingUtil
     * {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
     * with the bindingComponent parameter typed as DataBindingComponent.
     */
    @Deprecated
    public static SlpFiancoViewProgressItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With no parent, the root's layout_ attributes are not applied until the caller adds the
        // view to a parent.
        return (SlpFiancoViewProgressItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slp_fianco_view_progress_item, null, false, bindingComponent);
    }

    /**
     * The view must be the root of slp_fianco_view_progress_item, which was already inflated.
     */
    public static SlpFiancoViewProgressItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance typed as Object.
     *
     * @deprecated Use DataBindingUtil
     * {@link DataBindingUtil#bind(View, DataBindingComponent)}
     * with the bindingComponent parameter typed as DataBindingComponent.
     */
    @Deprecated
    public static SlpFiancoViewProgressItemBinding bind(View view, Object bindingComponent) {
        // The layout id picks which binding class wraps the view.
        return (SlpFiancoViewProgressItemBinding)bind(bindingComponent, view, R.layout.slp_fianco_view_progress_item);
    }

    /**
     * Null until setModel is called.
     */
    public ViewFiancoProgressItemModel getModel() {
        return mModel;
    }

    public ViewFiancoProgressAdapter getAdapter() {
        return mAdapter;
    }

    public abstract void setModel(ViewFiancoProgressItemModel model);

    public abstract void setAdapter(ViewFiancoProgressAdapter adapter);
}
