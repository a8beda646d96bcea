/*
 * Typed view binding for the slp_favorite_fragment_slp_favorites_base layout that exposes its
 * RelativeLayout with id rl_content as rlContent. The static inflate overloads create the view
 * tree and the binding together, while the bind overloads attach a binding to a view already
 * inflated from that layout. Each overload without a component argument forwards to its deprecated
 * twin, passing DataBindingUtil's default component.
 */
package com.nd.slp.favorites.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.favorites.R;

public abstract class SlpFavoriteFragmentSlpFavoritesBaseBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the concrete subclass found for the rl_content id.
   */
  @NonNull
  public final RelativeLayout rlContent;

  protected SlpFavoriteFragmentSlpFavoritesBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rlContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlContent = rlContent;
  }

  @NonNull
  public static SlpFavoriteFragmentSlpFavoritesBaseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpFavoriteFragmentSlpFavoritesBaseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the root element's layout params are not
    // resolved against any parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.slp_favorite_fragment_slp_favorites_base, null, false, bindingComponent);
  }

  @NonNull
  public static SlpFavoriteFragmentSlpFavoritesBaseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpFavoriteFragmentSlpFavoritesBaseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<SlpFavoriteFragmentSlpFavoritesBaseBinding>inflateInternal(inflater, R.layout.slp_favorite_fragment_slp_favorites_base, root, attachToRoot, bindingComponent);
  }

  public static SlpFavoriteFragmentSlpFavoritesBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpFavoriteFragmentSlpFavoritesBaseBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast is needed because ViewDataBinding.bind returns the base type; it assumes the view
    // was inflated from this layout.
    return (SlpFavoriteFragmentSlpFavoritesBaseBinding)bind(bindingComponent, view, R.layout.slp_favorite_fragment_slp_favorites_base);
  }
}
