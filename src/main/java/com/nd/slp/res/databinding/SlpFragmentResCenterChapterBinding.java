/*
 * Declares the view fields, two bindable variables (fragment and loading state) and the static
 * factories for the layout slp_fragment_res_center_chapter. Every factory resolves to
 * ViewDataBinding.inflateInternal or bind with that layout id and casts the result to this type.
 * The two setters are left to a concrete subclass, while the getters return the stored fields
 * unchanged.
 */
package com.nd.slp.res.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SlpFragmentResCenterChapterBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected com.nd.slp.res.fragment.ResCenterBookChapterFragment mFragment;
    @Bindable
    protected com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState mLoadingState;

    // binding results
    @NonNull
    public final android.widget.FrameLayout filterContainer;
    @NonNull
    public final android.widget.FrameLayout knowledgeTreeContainer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView slpResChapterRecycler;
    @NonNull
    public final android.widget.TextView slpResChapterSetting;
    @NonNull
    public final android.widget.TextView slpResTvChapter;
    /**
     * Wraps a ViewStub, so the view inside it, and any binding, exist only after the stub is
     * inflated.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy stateViewStub;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final android.widget.TextView textView;

    /**
     * Receives views in their declared order. _localFieldCount is the number of observable fields
     * the subclass tracks.
     */
    protected SlpFragmentResCenterChapterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout filterContainer
        , android.widget.FrameLayout knowledgeTreeContainer
        , androidx.recyclerview.widget.RecyclerView slpResChapterRecycler
        , android.widget.TextView slpResChapterSetting
        , android.widget.TextView slpResTvChapter
        , androidx.databinding.ViewStubProxy stateViewStub
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
        , android.widget.TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterContainer = filterContainer;
        this.knowledgeTreeContainer = knowledgeTreeContainer;
        this.slpResChapterRecycler = slpResChapterRecycler;
        this.slpResChapterSetting = slpResChapterSetting;
        this.slpResTvChapter = slpResTvChapter;
        this.stateViewStub = stateViewStub;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textView = textView;
    }

    /**
     * Abstract, so storing the value and requesting a rebind are left to the subclass.
     */
    public abstract void setFragment(@Nullable com.nd.slp.res.fragment.ResCenterBookChapterFragment Fragment);
    @Nullable
    public com.nd.slp.res.fragment.ResCenterBookChapterFragment getFragment() {
        return mFragment;
    }
    public abstract void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState);
    @Nullable
    public com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState getLoadingState() {
        return mLoadingState;
    }

    @NonNull
    public static SlpFragmentResCenterChapterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFragmentResCenterChapterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SlpFragmentResCenterChapterBinding)ViewDataBinding.inflateInternal(inflater, com.nd.slp.res.R.layout.slp_fragment_res_center_chapter, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SlpFragmentResCenterChapterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFragmentResCenterChapterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the root element's layout attributes get no container to apply to, and
        // the caller must attach the view.
        return (SlpFragmentResCenterChapterBinding)ViewDataBinding.inflateInternal(inflater, com.nd.slp.res.R.layout.slp_fragment_res_center_chapter, null, false, bindingComponent);
    }
    @NonNull
    public static SlpFragmentResCenterChapterBinding bind(@NonNull android.view.View view) {
        // Wraps an existing view of this layout instead of inflating one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFragmentResCenterChapterBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast holds only when the view was inflated from slp_fragment_res_center_chapter.
        return (SlpFragmentResCenterChapterBinding)bind(bindingComponent, view, com.nd.slp.res.R.layout.slp_fragment_res_center_chapter);
    }

}
