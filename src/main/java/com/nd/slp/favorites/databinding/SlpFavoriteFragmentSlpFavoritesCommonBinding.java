/*
 * Abstract binding for the slp_favorite_fragment_slp_favorites_common layout, holding an anchor
 * view, a RecyclerViewExt, a SwipeRefreshLayout and two ViewStubProxy handles for stubs inflated
 * on demand. It carries two bindable variables, a CommonLoadingState and a FavoritesViewModel;
 * subclasses implement the setters, while the getters here return whatever the protected fields
 * hold. The inflate and bind factories follow the same pattern as the base layout's binding:
 * overloads without a component use DataBindingUtil's default one.
 */
package com.nd.slp.favorites.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.nd.slp.favorites.vm.FavoritesViewModel;

public abstract class SlpFavoriteFragmentSlpFavoritesCommonBinding extends ViewDataBinding {
  @NonNull
  public final View anchor;

  @NonNull
  public final RecyclerViewExt recycleViewExt;

  /**
   * Held as proxies rather than views because a ViewStub is replaced in the hierarchy when
   * inflated; the proxy still gives access to the inflated view afterwards.
   */
  @NonNull
  public final ViewStubProxy searchViewStub;

  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @Bindable
  protected CommonLoadingState mLoadingState;

  @Bindable
  protected FavoritesViewModel mViewModel;

  protected SlpFavoriteFragmentSlpFavoritesCommonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View anchor, RecyclerViewExt recycleViewExt,
      ViewStubProxy searchViewStub, ViewStubProxy stateViewStub,
      SwipeRefreshLayout swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchor = anchor;
    this.recycleViewExt = recycleViewExt;
    this.searchViewStub = searchViewStub;
    this.stateViewStub = stateViewStub;
    this.swipeLayout = swipeLayout;
  }

  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  public abstract void setViewModel(@Nullable FavoritesViewModel viewModel);

  @Nullable
  public FavoritesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SlpFavoriteFragmentSlpFavoritesCommonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpFavoriteFragmentSlpFavoritesCommonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Passes a null parent and false for attaching, so the new root view is returned detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.slp_favorite_fragment_slp_favorites_common, null, false, bindingComponent);
  }

  @NonNull
  public static SlpFavoriteFragmentSlpFavoritesCommonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpFavoriteFragmentSlpFavoritesCommonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<SlpFavoriteFragmentSlpFavoritesCommonBinding>inflateInternal(inflater, R.layout.slp_favorite_fragment_slp_favorites_common, root, attachToRoot, bindingComponent);
  }

  public static SlpFavoriteFragmentSlpFavoritesCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpFavoriteFragmentSlpFavoritesCommonBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (SlpFavoriteFragmentSlpFavoritesCommonBinding)bind(bindingComponent, view, R.layout.slp_favorite_fragment_slp_favorites_common);
  }
}
