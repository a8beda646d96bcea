/*
 * Holds the data-binding variables of one subscription history row, keeps its attachment GridView,
 * and opens or binds the slp_subscribe_histroy_item layout. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones, which hand the layout id to
 * ViewDataBinding. A subclass implements the two abstract setters and writes the protected fields
 * that the getters return.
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

import android.widget.GridView;

import com.nd.slp.student.study.R;
import com.nd.slp.student.study.adapter.SubscribeHistoryAdapter;
import com.nd.slp.student.study.vm.SubscribeHistoryItemModel;

/**
 * Binding for slp_subscribe_histroy_item. It has no view fields, only the row model and adapter
 * variables.
 */
public abstract class SlpSubscribeHistroyItemBinding extends ViewDataBinding {

    @Bindable
    protected SubscribeHistoryItemModel mHistoryItemModel;
    @Bindable
    protected SubscribeHistoryAdapter mAdapter;

    /**
     * This is the row's grid of attachments. It is final, so it is the same view for the life of
     * the binding.
     */
    @NonNull
    public final GridView gvAttachment;

    /**
     * The subclass finds gvAttachment in the inflated root and passes it here. _localFieldCount
     * sizes ViewDataBinding's listener slots.
     */
    protected SlpSubscribeHistroyItemBinding(Object _bindingComponent, View _root, int _localFieldCount, GridView gvAttachment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gvAttachment = gvAttachment;
    }

    /**
     * SubscribeHistoryAdapter sets this value by BR id through setVariable, not through this typed
     * setter.
     */
    public abstract void setHistoryItemModel(@Nullable SubscribeHistoryItemModel historyItemModel);

    @Nullable
    public SubscribeHistoryItemModel getHistoryItemModel() {
        // Returns what setHistoryItemModel last stored, or null before the first call.
        return mHistoryItemModel;
    }

    /**
     * SubscribeHistoryAdapter sets this value through setVariable with BR.adapter, once per row when
     * the row is created.
     */
    public abstract void setAdapter(@Nullable SubscribeHistoryAdapter adapter);

    @Nullable
    public SubscribeHistoryAdapter getAdapter() {
        // Returns null until the adapter has set itself on this row.
        return mAdapter;
    }

    @NonNull
    public static SlpSubscribeHistroyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is given and attachToRoot is false, root only supplies layout params; the row
        // is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SlpSubscribeHistroyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and builds its binding, gvAttachment included,
        // through bindingComponent, which may be null.
        return (SlpSubscribeHistroyItemBinding) ViewDataBinding.<SlpSubscribeHistroyItemBinding>inflateInternal(inflater, R.layout.slp_subscribe_histroy_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SlpSubscribeHistroyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SlpSubscribeHistroyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The root is null and attachToRoot is false, so the row comes back with no parent until
        // someone adds it.
        return (SlpSubscribeHistroyItemBinding) ViewDataBinding.<SlpSubscribeHistroyItemBinding>inflateInternal(inflater, R.layout.slp_subscribe_histroy_item, null, false, bindingComponent);
    }

    /**
     * The view must be the root of slp_subscribe_histroy_item.
     */
    public static SlpSubscribeHistroyItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SlpSubscribeHistroyItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Reads this layout's binding from the view through ViewDataBinding's bind, using the
        // given component.
        return (SlpSubscribeHistroyItemBinding) bind(bindingComponent, view, R.layout.slp_subscribe_histroy_item);
    }
}
