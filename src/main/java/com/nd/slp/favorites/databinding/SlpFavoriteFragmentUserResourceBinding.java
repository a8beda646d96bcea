/*
 * Declares the shared binding type for the user-resource favorites layout: a recycler view, a
 * state view stub and a SwipeRefreshLayout, plus one bindable CommonLoadingState. A concrete
 * subclass implements setLoadingState. The static inflate and bind overloads create or attach the
 * binding for this layout, and the overloads without a component pass DataBindingUtil's default
 * component.
 */
package com.nd.slp.favorites.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.favorites.R;

public abstract class SlpFavoriteFragmentUserResourceBinding extends ViewDataBinding {

    /**
     * Holds the last value passed to setLoadingState; the subclass sets it and getLoadingState
     * returns it.
     */
    @Bindable
    protected CommonLoadingState mLoadingState;
    public final RecyclerViewExt myRecyclerViewExt;
    public final ViewStubProxy stateViewStub;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Implemented by the concrete binding, which stores the value and schedules the views that
     * depend on it to update.
     */
    public abstract void setLoadingState(CommonLoadingState LoadingState);

    /**
     * The view references come from the subclass after it maps the inflated layout, and the local
     * field count sizes the observer slots.
     */
    protected SlpFavoriteFragmentUserResourceBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerViewExt myRecyclerViewExt, ViewStubProxy stateViewStub, SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myRecyclerViewExt = myRecyclerViewExt;
        this.stateViewStub = stateViewStub;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public CommonLoadingState getLoadingState() {
        return this.mLoadingState;
    }

    /**
     * Leaves attachment to the parent to the caller's attachToRoot flag; the parent still provides
     * layout parameters.
     */
    public static SlpFavoriteFragmentUserResourceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the result of inflateInternal, which relies on the layout having been built as this
     * binding type.
     */
    @Deprecated
    public static SlpFavoriteFragmentUserResourceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (SlpFavoriteFragmentUserResourceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slp_favorite_fragment_user_resource, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view itself.
     */
    public static SlpFavoriteFragmentUserResourceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SlpFavoriteFragmentUserResourceBinding inflate(LayoutInflater inflater, Object component) {
        return (SlpFavoriteFragmentUserResourceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slp_favorite_fragment_user_resource, null, false, component);
    }

    /**
     * Binds an existing view that must be the root of slp_favorite_fragment_user_resource.
     */
    public static SlpFavoriteFragmentUserResourceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SlpFavoriteFragmentUserResourceBinding bind(View view, Object component) {
        // The cast relies on the view having been inflated from this layout.
        return (SlpFavoriteFragmentUserResourceBinding) bind(component, view, R.layout.slp_favorite_fragment_user_resource);
    }
}
