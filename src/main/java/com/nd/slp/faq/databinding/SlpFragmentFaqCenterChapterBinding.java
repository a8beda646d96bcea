/*
 * Declares the typed view fields and the two bindable variables, a FaqCenterBookChapterFragment
 * and a CommonLoadingState, for the slp_fragment_faq_center_chapter layout. A subclass supplies
 * the setters, while the getters here only return the stored fields. The static inflate and bind
 * methods give callers an instance of this type, either by inflating the layout or by wrapping a
 * view that is already inflated.
 */
package com.nd.slp.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.faq.R;
import com.nd.slp.faq.fragment.FaqCenterBookChapterFragment;

public abstract class SlpFragmentFaqCenterChapterBinding extends ViewDataBinding {
    // views
    public final FrameLayout filterContainer;
    public final FrameLayout knowledgeTreeContainer;
    public final RecyclerView slpResChapterRecycler;
    public final TextView slpResChapterSetting;
    public final TextView slpResTvChapter;
    /**
     * Wraps a ViewStub, so the layout it inflates is only reachable through this proxy after
     * inflation.
     */
    public final ViewStubProxy stateViewStub;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView textView;
    // variables
    @Bindable
    protected FaqCenterBookChapterFragment mFragment;
    @Bindable
    protected CommonLoadingState mLoadingState;

    /**
     * The subclass passes each view in this parameter order; _localFieldCount is how many
     * observable objects it may register.
     */
    protected SlpFragmentFaqCenterChapterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout filterContainer, FrameLayout knowledgeTreeContainer, RecyclerView slpResChapterRecycler
        , TextView slpResChapterSetting, TextView slpResTvChapter, ViewStubProxy stateViewStub
        , SwipeRefreshLayout swipeRefreshLayout, TextView textView) {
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
     * Implementations store the value in mFragment and request a rebind, so getFragment reflects
     * the last value set here.
     */
    public abstract void setFragment(@Nullable FaqCenterBookChapterFragment Fragment);

    @Nullable
    public FaqCenterBookChapterFragment getFragment() {
        return mFragment;
    }

    /**
     * Implementations store the value in mLoadingState and request a rebind.
     */
    public abstract void setLoadingState(@Nullable CommonLoadingState LoadingState);

    @Nullable
    public CommonLoadingState getLoadingState() {
        return mLoadingState;
    }

    @NonNull
    public static SlpFragmentFaqCenterChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFragmentFaqCenterChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout by resource id; the cast relies on that layout resolving to this
        // binding type.
        return (SlpFragmentFaqCenterChapterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slp_fragment_faq_center_chapter, root, attachToRoot, component);
    }
    @NonNull
    public static SlpFragmentFaqCenterChapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFragmentFaqCenterChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the inflated root is returned detached and the
        // caller must add it to a container.
        return (SlpFragmentFaqCenterChapterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slp_fragment_faq_center_chapter, null, false, component);
    }
    @NonNull
    public static SlpFragmentFaqCenterChapterBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated, which must be the root of this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFragmentFaqCenterChapterBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast again assumes the view was inflated from slp_fragment_faq_center_chapter.
        return (SlpFragmentFaqCenterChapterBinding)bind(component, view, R.layout.slp_fragment_faq_center_chapter);
    }
}
