/*
 * Declares the typed view fields and bindable variables for the quota fragment layout, plus static
 * entry points that inflate that layout or attach to an existing view. Each inflate and bind
 * overload ends in a library call with R.layout.slp_fragment_res_center_quota and casts the result
 * to this type. A concrete subclass fills the final view fields through the protected constructor
 * and implements the two abstract setters, whose stored values the getters return.
 */
package com.nd.slp.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.res.R;
import com.nd.slp.res.fragment.ResCenterQuotaFragment;

public abstract class SlpFragmentResCenterQuotaBinding extends ViewDataBinding {

    public final FrameLayout knowledgeTreeContainer;
    public final RecyclerView myRecyclerViewExt;
    public final ViewStubProxy stateViewStub;
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Read by the subclass during binding; assigned through setLoadingState.
     */
    @Bindable
    protected CommonLoadingState mLoadingState;
    @Bindable
    protected ResCenterQuotaFragment mFragment;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass tracks; the
     * views are stored as passed.
     */
    protected SlpFragmentResCenterQuotaBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout knowledgeTreeContainer, RecyclerView myRecyclerViewExt, ViewStubProxy stateViewStub, SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.knowledgeTreeContainer = knowledgeTreeContainer;
        this.myRecyclerViewExt = myRecyclerViewExt;
        this.stateViewStub = stateViewStub;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
    public abstract void setLoadingState(@Nullable CommonLoadingState LoadingState);
    public CommonLoadingState getLoadingState() {
        return mLoadingState;
    }
    public abstract void setFragment(@Nullable com.nd.slp.res.fragment.ResCenterQuotaFragment Fragment);
    public ResCenterQuotaFragment getFragment() {
        return mFragment;
    }
    /**
     * Uses the default binding component; root and attachToRoot go to the inflater unchanged.
     */
    @NonNull
    public static SlpFragmentResCenterQuotaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFragmentResCenterQuotaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SlpFragmentResCenterQuotaBinding>inflateInternal(inflater, R.layout.slp_fragment_res_center_quota, root, attachToRoot, component);
    }
    @NonNull
    public static SlpFragmentResCenterQuotaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFragmentResCenterQuotaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the inflated root is returned unattached.
        return ViewDataBinding.<SlpFragmentResCenterQuotaBinding>inflateInternal(inflater, R.layout.slp_fragment_res_center_quota, null, false, component);
    }
    /**
     * The view must be the root of an inflated slp_fragment_res_center_quota layout.
     */
    public static SlpFragmentResCenterQuotaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpFragmentResCenterQuotaBinding bind(@NonNull View view, @Nullable Object component) {
        return (SlpFragmentResCenterQuotaBinding)bind(component, view, R.layout.slp_fragment_res_center_quota);
    }
}
