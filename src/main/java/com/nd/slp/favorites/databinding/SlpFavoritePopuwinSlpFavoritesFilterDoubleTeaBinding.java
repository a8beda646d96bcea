/*
 * Binds the course filter popup layout slp_favorite_popuwin_slp_favorites_filter_double_tea to a
 * DoubleTeacherFavoritesVM. The static inflate and bind factories build or wrap the view tree
 * through ViewDataBinding and return it as this type. Callers then hand over the view model with
 * setViewModel, which a subclass implements, and read it back with getViewModel. flCourse exposes
 * the layout's FlowLayout so callers can fill it directly.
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
import com.nd.slp.favorites.vm.DoubleTeacherFavoritesVM;
import com.wefika.flowlayout.FlowLayout;

public abstract class SlpFavoritePopuwinSlpFavoritesFilterDoubleTeaBinding extends ViewDataBinding {
  @NonNull
  public final FlowLayout flCourse;

  /**
   * Stored here so getViewModel can return it; written only through the subclass's setViewModel.
   */
  @Bindable
  protected DoubleTeacherFavoritesVM mViewModel;

  /**
   * flCourse arrives already resolved from the inflated layout, so it is set once here and cannot
   * change afterwards.
   */
  protected SlpFavoritePopuwinSlpFavoritesFilterDoubleTeaBinding(Object _bindingComponent,
      View _root, int _localFieldCount, FlowLayout flCourse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCourse = flCourse;
  }

  public abstract void setViewModel(@Nullable DoubleTeacherFavoritesVM viewModel);

  @Nullable
  public DoubleTeacherFavoritesVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SlpFavoritePopuwinSlpFavoritesFilterDoubleTeaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent, which is null unless one was installed
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFavoritePopuwinSlpFavoritesFilterDoubleTeaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SlpFavoritePopuwinSlpFavoritesFilterDoubleTeaBinding>inflateInternal(inflater, R.layout.slp_favorite_popuwin_slp_favorites_filter_double_tea, root, attachToRoot, component);
  }

  @NonNull
  public static SlpFavoritePopuwinSlpFavoritesFilterDoubleTeaBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFavoritePopuwinSlpFavoritesFilterDoubleTeaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view tree is returned unattached and without container layout
    // parameters, and the caller must place it.
    return ViewDataBinding.<SlpFavoritePopuwinSlpFavoritesFilterDoubleTeaBinding>inflateInternal(inflater, R.layout.slp_favorite_popuwin_slp_favorites_filter_double_tea, null, false, component);
  }

  public static SlpFavoritePopuwinSlpFavoritesFilterDoubleTeaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpFavoritePopuwinSlpFavoritesFilterDoubleTeaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return (SlpFavoritePopuwinSlpFavoritesFilterDoubleTeaBinding)bind(component, view, R.layout.slp_favorite_popuwin_slp_favorites_filter_double_tea);
  }
}
