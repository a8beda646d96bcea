/*
 * Holds typed, final references to the home layout's fragmentContainer and title stub proxy, plus
 * a bindable FavoritesHomeViewModel slot filled by the subclass. Every static inflate and bind
 * overload ends in the same layout resource. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.nd.slp.favorites.databinding;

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

import com.nd.slp.favorites.R;
import com.nd.slp.favorites.vm.FavoritesHomeViewModel;

public abstract class SlpFavoriteActivitySlpFavoritesHomeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ViewStubProxy titleViewStub;

  @Bindable
  protected FavoritesHomeViewModel mViewModel;

  protected SlpFavoriteActivitySlpFavoritesHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragmentContainer, ViewStubProxy titleViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.titleViewStub = titleViewStub;
  }

  /**
   * Abstract, so the concrete binding decides how the ViewModel is stored.
   */
  public abstract void setViewModel(@Nullable FavoritesHomeViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, or null before any call.
   */
  @Nullable
  public FavoritesHomeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout params, and the root view is returned
   * unattached.
   */
  @NonNull
  public static SlpFavoriteActivitySlpFavoritesHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFavoriteActivitySlpFavoritesHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<SlpFavoriteActivitySlpFavoritesHomeBinding>inflateInternal(inflater, R.layout.slp_favorite_activity_slp_favorites_home, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent, so layout params declared on the root view are not applied.
   */
  @NonNull
  public static SlpFavoriteActivitySlpFavoritesHomeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFavoriteActivitySlpFavoritesHomeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return ViewDataBinding.<SlpFavoriteActivitySlpFavoritesHomeBinding>inflateInternal(inflater, R.layout.slp_favorite_activity_slp_favorites_home, null, false, bindingComponent);
  }

  /**
   * Expects the root view of the home layout and casts the resulting binding to this type.
   */
  @NonNull
  public static SlpFavoriteActivitySlpFavoritesHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFavoriteActivitySlpFavoritesHomeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (SlpFavoriteActivitySlpFavoritesHomeBinding)bind(bindingComponent, view, R.layout.slp_favorite_activity_slp_favorites_home);
  }
}
