/*
 * Declares the bindable state for a favorites category item, a String label plus a
 * FavoritesHomeViewModel, and the static factories that inflate or attach the
 * slp_favorite_flowview_slp_item_favorites_type layout. Subclasses implement the setters; the
 * getters return the stored fields unchanged, which start as null. Each factory without a
 * component argument forwards to its deprecated twin with DataBindingUtil's default component.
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

import com.nd.slp.favorites.R;
import com.nd.slp.favorites.vm.FavoritesHomeViewModel;

/**
 * 收藏夹分类 item
 * 布局、ViewModel绑定
 */
public abstract class SlpFavoriteFlowviewSlpItemFavoritesTypeBinding extends ViewDataBinding {
  @Bindable
  protected String mModel;
  @Bindable
  protected FavoritesHomeViewModel mViewModel;

  /**
   * _localFieldCount is the number of observer slots the concrete binding can register.
   */
  protected SlpFavoriteFlowviewSlpItemFavoritesTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable FavoritesHomeViewModel viewModel);

  @Nullable
  public FavoritesHomeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setModel(@Nullable String model);

  @Nullable
  public String getModel() {
    return mModel;
  }

  @NonNull
  public static SlpFavoriteFlowviewSlpItemFavoritesTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Root may be null; with attachToRoot true the inflated layout is added to root as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFavoriteFlowviewSlpItemFavoritesTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (SlpFavoriteFlowviewSlpItemFavoritesTypeBinding)ViewDataBinding.<SlpFavoriteFlowviewSlpItemFavoritesTypeBinding>inflateInternal(inflater, R.layout.slp_favorite_flowview_slp_item_favorites_type, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SlpFavoriteFlowviewSlpItemFavoritesTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFavoriteFlowviewSlpItemFavoritesTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates with no parent, so the returned root view is detached and the caller must add it to
    // a container.
    return (SlpFavoriteFlowviewSlpItemFavoritesTypeBinding)ViewDataBinding.<SlpFavoriteFlowviewSlpItemFavoritesTypeBinding>inflateInternal(inflater, R.layout.slp_favorite_flowview_slp_item_favorites_type, null, false, bindingComponent);
  }

  public static SlpFavoriteFlowviewSlpItemFavoritesTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpFavoriteFlowviewSlpItemFavoritesTypeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an already inflated view of this layout instead of creating a new one; the cast
    // assumes the view came from that layout.
    return (SlpFavoriteFlowviewSlpItemFavoritesTypeBinding)bind(bindingComponent, view, R.layout.slp_favorite_flowview_slp_item_favorites_type);
  }
}
