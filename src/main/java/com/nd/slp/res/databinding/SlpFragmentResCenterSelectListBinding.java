/*
 * Declares the view fields and bindable variables for the resource selection list layout, plus
 * static factories that inflate slp_fragment_res_center_select_list or attach to an existing root
 * view. The overloads without a component pass the default binding component to the deprecated
 * overloads, which do the inflate or bind and cast the result to this type. The concrete subclass
 * supplies the views through the protected constructor and implements the two setters; the getters
 * return the stored values.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.res.R;
import com.nd.slp.res.fragment.ResCenterResourceSelectListFragment;

public abstract class SlpFragmentResCenterSelectListBinding extends ViewDataBinding {

    public final RecyclerViewExt myRecyclerViewExt;
    public final FrameLayout resourceListRoot;
    /**
     * The subclass reads the stub's nested binding through this proxy once the stub has been
     * inflated.
     */
    public final ViewStubProxy stateViewStub;
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Read by the subclass during binding to drive the SwipeRefreshLayout; assigned through
     * setLoadingState.
     */
    @Bindable
    protected CommonLoadingState mLoadingState;
    @Bindable
    protected ResCenterResourceSelectListFragment mFragment;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the four views are
     * stored in the final fields as passed.
     */
    protected SlpFragmentResCenterSelectListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerViewExt myRecyclerViewExt, FrameLayout resourceListRoot, ViewStubProxy stateViewStub, SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myRecyclerViewExt = myRecyclerViewExt;
        this.resourceListRoot = resourceListRoot;
        this.stateViewStub = stateViewStub;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
    public abstract void setLoadingState(@Nullable CommonLoadingState LoadingState);
    public CommonLoadingState getLoadingState() {
        return mLoadingState;
    }
    public abstract void setFragment(@Nullable com.nd.slp.res.fragment.ResCenterResourceSelectListFragment Fragment);
    public ResCenterResourceSelectListFragment getFragment() {
        return mFragment;
    }
    /**
     * attachToRoot true adds the inflated root to root; false uses root only for layout
     * parameters.
     */
    @NonNull
    public static SlpFragmentResCenterSelectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFragmentResCenterSelectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SlpFragmentResCenterSelectListBinding>inflateInternal(inflater, R.layout.slp_fragment_res_center_select_list, root, attachToRoot, component);
    }
    @NonNull
    public static SlpFragmentResCenterSelectListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SlpFragmentResCenterSelectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the inflated root is returned unattached.
        return ViewDataBinding.<SlpFragmentResCenterSelectListBinding>inflateInternal(inflater, R.layout.slp_fragment_res_center_select_list, null, false, component);
    }
    /**
     * The view must be the root of an inflated slp_fragment_res_center_select_list layout.
     */
    public static SlpFragmentResCenterSelectListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SlpFragmentResCenterSelectListBinding bind(@NonNull View view, @Nullable Object component) {
        return (SlpFragmentResCenterSelectListBinding)bind(component, view, R.layout.slp_fragment_res_center_select_list);
    }
}
