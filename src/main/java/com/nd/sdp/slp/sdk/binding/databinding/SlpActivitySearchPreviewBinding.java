/*
 * Declares the binding type for the slp_activity_search_preview layout: it exposes the search view
 * and two view stubs and holds a SearchPreviewViewModel and a CommonLoadingState. Subclasses
 * provide the setters, which store the values and schedule binding. The static inflate and bind
 * methods create or attach an instance for that layout.
 */
package com.nd.sdp.slp.sdk.binding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.slp.sdk.binding.view.SlpSearchView;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.SearchPreviewViewModel;

/**
 * Callers get an instance only through inflate or bind, since the constructor is protected.
 */
public abstract class SlpActivitySearchPreviewBinding extends ViewDataBinding {
    @NonNull
    public final SlpSearchView searchView;
    /**
     * The stubs are proxies because the views they stand for do not exist until each stub is
     * inflated.
     */
    @NonNull
    public final ViewStubProxy searchViewStub;
    @NonNull
    public final ViewStubProxy stateViewStub;
    /**
     * Read by the getters below and assigned only by the subclass setters.
     */
    @Bindable
    protected SearchPreviewViewModel mViewModel;
    @Bindable
    protected CommonLoadingState mLoadingState;

    /**
     * _localFieldCount sets how many observable slots the subclass may register.
     */
    protected SlpActivitySearchPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SlpSearchView searchView
        , ViewStubProxy searchViewStub
        , ViewStubProxy stateViewStub
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchView = searchView;
        this.searchViewStub = searchViewStub;
        this.stateViewStub = stateViewStub;
    }
    /**
     * Implementations are expected to store the model and request a rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable SearchPreviewViewModel viewModel);
    @Nullable
    public SearchPreviewViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);
    @Nullable
    public CommonLoadingState getLoadingState() {
        return mLoadingState;
    }
    @NonNull
    public static SlpActivitySearchPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so callers without custom adapters need not pass
        // one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SlpActivitySearchPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the layout is added to root; root is still used for layout
        // parameters when it is false.
        return (SlpActivitySearchPreviewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.nd.sdp.slp.sdk.binding.R.layout.slp_activity_search_preview, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SlpActivitySearchPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SlpActivitySearchPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // itself.
        return (SlpActivitySearchPreviewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.nd.sdp.slp.sdk.binding.R.layout.slp_activity_search_preview, null, false, bindingComponent);
    }
    public static SlpActivitySearchPreviewBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpActivitySearchPreviewBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Binds a view that was already inflated from this same layout; the cast fails if the view
        // is from any other layout.
        return (SlpActivitySearchPreviewBinding)bind(bindingComponent, view, com.nd.sdp.slp.sdk.binding.R.layout.slp_activity_search_preview);
    }
}
