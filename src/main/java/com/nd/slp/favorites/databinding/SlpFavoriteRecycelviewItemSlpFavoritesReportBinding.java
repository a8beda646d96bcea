/*
 * Declares the binding type for the report favorites row layout, holding a
 * ReportFavoritesViewModel and a ReportFavorites model as bindable fields that subclasses set
 * through the abstract setters. Its static inflate and bind methods create or attach a binding for
 * that one layout, using the default component unless the caller supplies one.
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
import com.nd.slp.favorites.network.bean.ReportFavorites;
import com.nd.slp.favorites.vm.ReportFavoritesViewModel;

public abstract class SlpFavoriteRecycelviewItemSlpFavoritesReportBinding extends ViewDataBinding {
  @Bindable
  protected ReportFavoritesViewModel mViewModel;

  @Bindable
  protected ReportFavorites mModel;

  /**
   * _localFieldCount is handed unchanged to ViewDataBinding as the number of local observable
   * slots a subclass may register.
   */
  protected SlpFavoriteRecycelviewItemSlpFavoritesReportBinding(Object _bindingComponent,
      View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ReportFavoritesViewModel viewModel);

  @Nullable
  public ReportFavoritesViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setModel(@Nullable ReportFavorites model);

  @Nullable
  public ReportFavorites getModel() {
    return mModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static SlpFavoriteRecycelviewItemSlpFavoritesReportBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFavoriteRecycelviewItemSlpFavoritesReportBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SlpFavoriteRecycelviewItemSlpFavoritesReportBinding>inflateInternal(inflater, R.layout.slp_favorite_recycelview_item_slp_favorites_report, root, attachToRoot, component);
  }

  @NonNull
  public static SlpFavoriteRecycelviewItemSlpFavoritesReportBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with a null root and attach set to false, so no parent layout parameters apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFavoriteRecycelviewItemSlpFavoritesReportBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SlpFavoriteRecycelviewItemSlpFavoritesReportBinding>inflateInternal(inflater, R.layout.slp_favorite_recycelview_item_slp_favorites_report, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout; the cast throws if the binding found is of
   * another type.
   */
  public static SlpFavoriteRecycelviewItemSlpFavoritesReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpFavoriteRecycelviewItemSlpFavoritesReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SlpFavoriteRecycelviewItemSlpFavoritesReportBinding)bind(component, view, R.layout.slp_favorite_recycelview_item_slp_favorites_report);
  }
}
