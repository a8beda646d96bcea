/*
 * Declares the typed handle for the physical-health favorites fragment layout: the views it
 * exposes by id, three bindable variables (fragment, loading state and view model), and static
 * factories. Every inflate overload ends in ViewDataBinding.inflateInternal with the same layout
 * id, and bind wraps a view that is already inflated. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The setters are abstract, so a concrete subclass decides
 * how a new value reaches the views, while the getters here return the last value stored.
 */
package com.nd.slp.favorites.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.favorites.R;
import com.nd.slp.favorites.fragment.SlpFavPhysicalHealthsFragment;
import com.nd.slp.favorites.vm.FavPhysicalHealthsViewModel;

public abstract class SlpFavoriteFragmentSlpFavPhysicalHealthsBinding extends ViewDataBinding {
  @NonNull
  public final TableLayout favoriteFilterLayout;

  @NonNull
  public final RecyclerViewExt myRecyclerViewExt;

  /**
   * Both stubs are wrapped in ViewStubProxy, so the layouts behind them stay uninflated until the
   * stub is inflated, and their bindings are null before that.
   */
  @NonNull
  public final ViewStubProxy searchViewStub;

  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * These fields are written by the subclass setters and only read back by the getters below, so
   * each getter returns null until its setter has been called.
   */
  @Bindable
  protected SlpFavPhysicalHealthsFragment mFragment;

  @Bindable
  protected CommonLoadingState mLoadingState;

  @Bindable
  protected FavPhysicalHealthsViewModel mViewModel;

  /**
   * The subclass supplies the views it located in the root; _localFieldCount tells the base class
   * how many observable slots to reserve for updateRegistration.
   */
  protected SlpFavoriteFragmentSlpFavPhysicalHealthsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TableLayout favoriteFilterLayout, RecyclerViewExt myRecyclerViewExt,
      ViewStubProxy searchViewStub, ViewStubProxy stateViewStub,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteFilterLayout = favoriteFilterLayout;
    this.myRecyclerViewExt = myRecyclerViewExt;
    this.searchViewStub = searchViewStub;
    this.stateViewStub = stateViewStub;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setViewModel(@Nullable FavPhysicalHealthsViewModel viewModel);

  @Nullable
  public FavPhysicalHealthsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setFragment(@Nullable SlpFavPhysicalHealthsFragment fragment);

  @Nullable
  public SlpFavPhysicalHealthsFragment getFragment() {
    return mFragment;
  }

  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  @NonNull
  public static SlpFavoriteFragmentSlpFavPhysicalHealthsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFavoriteFragmentSlpFavPhysicalHealthsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Passing root and attachToRoot through means the caller controls whether the inflated view is
    // added to the parent right away.
    return ViewDataBinding.<SlpFavoriteFragmentSlpFavPhysicalHealthsBinding>inflateInternal(inflater, R.layout.slp_favorite_fragment_slp_fav_physical_healths, root, attachToRoot, component);
  }

  @NonNull
  public static SlpFavoriteFragmentSlpFavPhysicalHealthsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFavoriteFragmentSlpFavPhysicalHealthsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return ViewDataBinding.<SlpFavoriteFragmentSlpFavPhysicalHealthsBinding>inflateInternal(inflater, R.layout.slp_favorite_fragment_slp_fav_physical_healths, null, false, component);
  }

  public static SlpFavoriteFragmentSlpFavPhysicalHealthsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpFavoriteFragmentSlpFavPhysicalHealthsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from this same layout; the result is cast to this binding
    // type.
    return (SlpFavoriteFragmentSlpFavPhysicalHealthsBinding)bind(component, view, R.layout.slp_favorite_fragment_slp_fav_physical_healths);
  }
}
