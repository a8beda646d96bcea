/*
 * Declares the typed base for the state-stub layout binding. It exposes the button view and holds
 * the bindable loading-state model and handler, leaving their setters to a subclass that reacts to
 * them. The static inflate and bind overloads all end in ViewDataBinding.inflateInternal or bind
 * for R.layout.common_state_stub. They differ only in parent, attach flag and binding component,
 * and the non-deprecated ones supply DataBindingUtil.getDefaultComponent().
 */
package com.nd.sdp.slp.sdk.binding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.slp.sdk.binding.R;
import com.nd.sdp.slp.sdk.binding.intf.IHandlerLoadingStateStub;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

public abstract class CommonStateStubBinding extends ViewDataBinding {

    public final TextView button;

    /**
     * Written only by the subclass setters; the getters below return these fields as they are,
     * null until set.
     */
    @Bindable
    protected CommonLoadingState mLoadingState;
    @Bindable
    protected IHandlerLoadingStateStub mHandler;

    protected CommonStateStubBinding(Object bindingComponent, View root, int localFieldCount
            , TextView button) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }

    public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

    public abstract void setHandler(@Nullable IHandlerLoadingStateStub handler);

    @Nullable
    public CommonLoadingState getLoadingState() {
        return mLoadingState;
    }

    @Nullable
    public IHandlerLoadingStateStub getHandler() {
        return mHandler;
    }

    @NonNull
    public static CommonStateStubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommonStateStubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast requires that the layout's binding class extends this type; otherwise it throws
        // ClassCastException here.
        return (CommonStateStubBinding) ViewDataBinding.inflateInternal(inflater, R.layout.common_state_stub, root, attachToRoot, component);
    }

    @NonNull
    public static CommonStateStubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommonStateStubBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return (CommonStateStubBinding) ViewDataBinding.inflateInternal(inflater, R.layout.common_state_stub, null, false, component);
    }

    public static CommonStateStubBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommonStateStubBinding bind(@NonNull View view, @Nullable Object component) {
        return (CommonStateStubBinding) bind(component, view, R.layout.common_state_stub);
    }
}
