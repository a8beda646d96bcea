/*
 * Holds the data-binding variables of one attachment row and opens or binds the
 * slp_subscribe_attachment_item layout for it. The overloads without a component pass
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

import com.nd.slp.student.study.R;
import com.nd.sdp.slp.sdk.network.bean.AttachmentBean;
import com.nd.slp.student.study.adapter.SubcribeAttachmentAdapter;

/**
 * Binding for slp_subscribe_attachment_item. It has no view fields, only the row model and adapter
 * variables.
 */
public abstract class SlpSubscribeAttachmentItemBinding extends ViewDataBinding {

    @Bindable
    protected AttachmentBean mItem;
    @Bindable
    protected SubcribeAttachmentAdapter mAdapter;

    /**
     * _localFieldCount is the number of observable values the layout tracks; ViewDataBinding sizes
     * its listener slots by it.
     */
    protected SlpSubscribeAttachmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * SubcribeAttachmentAdapter sets this value by BR id through setVariable, not through this typed
     * setter.
     */
    public abstract void setItem(@Nullable AttachmentBean item);

    @Nullable
    public AttachmentBean getItem() {
        // Returns what setItem last stored, or null before the first call.
        return mItem;
    }

    /**
     * SubcribeAttachmentAdapter sets this value through setVariable with BR.adapter, once per row when
     * the row is created.
     */
    public abstract void setAdapter(@Nullable SubcribeAttachmentAdapter adapter);

    @Nullable
    public SubcribeAttachmentAdapter getAdapter() {
        // Returns null until the adapter has set itself on this row.
        return mAdapter;
    }

    @NonNull
    public static SlpSubscribeAttachmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is given and attachToRoot is false, root only supplies layout params; the row
        // is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SlpSubscribeAttachmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and builds its binding through bindingComponent,
        // which may be null.
        return (SlpSubscribeAttachmentItemBinding) ViewDataBinding.<SlpSubscribeAttachmentItemBinding>inflateInternal(inflater, R.layout.slp_subscribe_attachment_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SlpSubscribeAttachmentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SlpSubscribeAttachmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The root is null and attachToRoot is false, so the row comes back with no parent and no
        // parent layout params until someone adds it.
        return (SlpSubscribeAttachmentItemBinding) ViewDataBinding.<SlpSubscribeAttachmentItemBinding>inflateInternal(inflater, R.layout.slp_subscribe_attachment_item, null, false, bindingComponent);
    }

    /**
     * The view must be the root of slp_subscribe_attachment_item.
     */
    public static SlpSubscribeAttachmentItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SlpSubscribeAttachmentItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Reads this layout's binding from the view through ViewDataBinding's bind, using the
        // given component.
        return (SlpSubscribeAttachmentItemBinding) bind(bindingComponent, view, R.layout.slp_subscribe_attachment_item);
    }
}
