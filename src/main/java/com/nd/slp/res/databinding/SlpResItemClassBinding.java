/*
 * Declares the binding for the slp_res_item_class layout: it exposes the three views that have ids
 * as public fields and holds the model and adapter variables, whose setters a subclass implements.
 * The static inflate and bind helpers pass that layout resource to the ViewDataBinding base, and
 * the overloads without a component argument use DataBindingUtil's default component.
 */
package com.nd.slp.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.slp.res.R;
import com.nd.slp.res.adapter.ResClassAdapter;
import com.nd.slp.res.vm.ResClassItemModel;

public abstract class SlpResItemClassBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final TextView examName;
    @NonNull
    public final RecyclerView myRecyclerViewExt;
    /**
     * Assigned only by the subclass setters; until one is called, the getter returns null.
     */
    @Bindable
    protected ResClassItemModel mModel;
    @Bindable
    protected ResClassAdapter mAdapter;

    /**
     * _localFieldCount sizes the base class's table of observed fields; the subclass passes 1 for
     * the model.
     */
    protected SlpResItemClassBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     LinearLayout contentContainer, TextView examName, RecyclerView myRecyclerViewExt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentContainer = contentContainer;
        this.examName = examName;
        this.myRecyclerViewExt = myRecyclerViewExt;
    }
    public abstract void setModel(@Nullable ResClassItemModel model);
    @Nullable
    public ResClassItemModel getModel() {
        return mModel;
    }

    public abstract void setAdapter(@Nullable ResClassAdapter adapter);
    @Nullable
    public ResClassAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Follows LayoutInflater rules: with attachToRoot false, the root is used only to build layout
     * params for the new view.
     */
    @NonNull
    public static SlpResItemClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpResItemClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SlpResItemClassBinding)inflateInternal(inflater, R.layout.slp_res_item_class, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SlpResItemClassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpResItemClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied and the caller must
        // attach the view.
        return (SlpResItemClassBinding)inflateInternal(inflater, R.layout.slp_res_item_class, null, false, bindingComponent);
    }
    public static SlpResItemClassBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpResItemClassBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from slp_res_item_class.
        return (SlpResItemClassBinding)bind(bindingComponent, view, R.layout.slp_res_item_class); 
    }
}
