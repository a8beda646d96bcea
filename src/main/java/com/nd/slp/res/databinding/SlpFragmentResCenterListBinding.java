/*
 * Declares the data-binding base type for the slp_fragment_res_center_list layout. It exposes a
 * RecyclerViewExt, a FrameLayout, a SwipeRefreshLayout and a ViewStubProxy, along with bindable
 * CommonLoadingState and ResCenterResourceListFragment variables. Inflate and bind overloads
 * create or attach the binding through ViewDataBinding with that one layout id, and the variable
 * setters are abstract, left to a concrete subclass.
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
import com.nd.slp.res.fragment.ResCenterResourceListFragment;

public abstract class SlpFragmentResCenterListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerViewExt myRecyclerViewExt;

  @NonNull
  public final FrameLayout resourceListRoot;

  /**
   * This is a proxy for a stub: what the stub inflates, and any nested binding, exist only after
   * inflation, and before that getBinding returns null.
   */
  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Null until a concrete setLoadingState stores a value; getLoadingState returns this field
   * unchanged.
   */
  @Bindable
  protected CommonLoadingState mLoadingState;

  /**
   * Holds the fragment variable; nothing in this class assigns it except through a subclass's
   * setter.
   */
  @Bindable
  protected ResCenterResourceListFragment mFragment;

  /**
   * The views are stored in parameter order, so any change to the layout's views means changing
   * the parameters and the assignments together.
   */
  protected SlpFragmentResCenterListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerViewExt myRecyclerViewExt, FrameLayout resourceListRoot,
      ViewStubProxy stateViewStub, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myRecyclerViewExt = myRecyclerViewExt;
    this.resourceListRoot = resourceListRoot;
    this.stateViewStub = stateViewStub;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Abstract; a concrete subclass decides how a new state reaches the views.
   */
  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  public abstract void setFragment(@Nullable ResCenterResourceListFragment fragment);

  @Nullable
  public ResCenterResourceListFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static SlpFragmentResCenterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFragmentResCenterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the list layout and builds its binding in one call; the parent-taking overload
    // above routes here with the default component.
    return ViewDataBinding.<SlpFragmentResCenterListBinding>inflateInternal(inflater, R.layout.slp_fragment_res_center_list, root, attachToRoot, component);
  }

  @NonNull
  public static SlpFragmentResCenterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFragmentResCenterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached view tree for the parentless overload.
    return ViewDataBinding.<SlpFragmentResCenterListBinding>inflateInternal(inflater, R.layout.slp_fragment_res_center_list, null, false, component);
  }

  public static SlpFragmentResCenterListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpFragmentResCenterListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from slp_fragment_res_center_list for the result to be this
    // type.
    return (SlpFragmentResCenterListBinding)bind(component, view, R.layout.slp_fragment_res_center_list);
  }
}
