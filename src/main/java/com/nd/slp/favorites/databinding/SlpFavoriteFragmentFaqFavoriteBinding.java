/*
 * Declares the binding for the FAQ favorites list layout: view fields for its filter tables and
 * their containers, the RecyclerViewExt list, the swipe-refresh container and two ViewStubProxy
 * holders, plus three bindable variables for loading state, hosting fragment and list model.
 * Concrete subclasses implement the setters and pass the views in through the constructor. The
 * static inflate and bind methods create or attach an instance for
 * slp_favorite_fragment_faq_favorite, forwarding to the deprecated overloads with
 * DataBindingUtil's default component.
 */
package com.nd.slp.favorites.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.nd.slp.favorites.fragment.FAQFavoriteFragment;
import com.nd.slp.favorites.vm.FaqFavoriteModel;

/**
 * 问题收藏 list
 */
public abstract class SlpFavoriteFragmentFaqFavoriteBinding extends ViewDataBinding {
  public final TableLayout favoriteFilterLayout;
  public final LinearLayout favoriteFilterRootLayout;
  public final LinearLayout favoriteFilterRootTagLayout;
  public final TableLayout favoriteFilterTagLayout;
  public final RecyclerViewExt myRecyclerViewExt;
  /**
   * The search and state views sit behind ViewStubProxy, so they exist only once their stub is
   * inflated; check the proxy before using its root or binding.
   */
  public final ViewStubProxy searchViewStub;
  public final ViewStubProxy stateViewStub;
  public final SwipeRefreshLayout swipeRefreshLayout;
  /**
   * These fields start null; the getters return them unchanged, and assignment is left to the
   * subclass setters.
   */
  @Bindable
  protected CommonLoadingState mLoadingState;
  @Bindable
  protected FAQFavoriteFragment mFragment;
  @Bindable
  protected FaqFavoriteModel mModel;

  /**
   * Receives the views already looked up by the subclass and keeps them in final fields;
   * _localFieldCount sets how many observer slots the base class reserves.
   */
  protected SlpFavoriteFragmentFaqFavoriteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TableLayout favoriteFilterLayout, LinearLayout favoriteFilterRootLayout,
      LinearLayout favoriteFilterRootTagLayout, TableLayout favoriteFilterTagLayout,
      RecyclerViewExt myRecyclerViewExt, ViewStubProxy searchViewStub, ViewStubProxy stateViewStub,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteFilterLayout = favoriteFilterLayout;
    this.favoriteFilterRootLayout = favoriteFilterRootLayout;
    this.favoriteFilterRootTagLayout = favoriteFilterRootTagLayout;
    this.favoriteFilterTagLayout = favoriteFilterTagLayout;
    this.myRecyclerViewExt = myRecyclerViewExt;
    this.searchViewStub = searchViewStub;
    this.stateViewStub = stateViewStub;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  public abstract void setFragment(@Nullable FAQFavoriteFragment fragment);

  @Nullable
  public FAQFavoriteFragment getFragment() {
    return mFragment;
  }

  public abstract void setModel(@Nullable FaqFavoriteModel model);

  @Nullable
  public FaqFavoriteModel getModel() {
    return mModel;
  }

  @NonNull
  public static SlpFavoriteFragmentFaqFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFavoriteFragmentFaqFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Root may be null; with attachToRoot true the inflated layout is added to it as a child.
    return (SlpFavoriteFragmentFaqFavoriteBinding)ViewDataBinding.<SlpFavoriteFragmentFaqFavoriteBinding>inflateInternal(inflater, R.layout.slp_favorite_fragment_faq_favorite, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SlpFavoriteFragmentFaqFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFavoriteFragmentFaqFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // itself.
    return (SlpFavoriteFragmentFaqFavoriteBinding)ViewDataBinding.<SlpFavoriteFragmentFaqFavoriteBinding>inflateInternal(inflater, R.layout.slp_favorite_fragment_faq_favorite, null, false, bindingComponent);
  }

  public static SlpFavoriteFragmentFaqFavoriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpFavoriteFragmentFaqFavoriteBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an existing view inflated from this layout; the cast assumes the view really came from
    // it.
    return (SlpFavoriteFragmentFaqFavoriteBinding)bind(bindingComponent, view, R.layout.slp_favorite_fragment_faq_favorite);
  }
}
