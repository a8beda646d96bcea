/*
 * Binds the favorites list-item layout slp_favorite_physical_healths_list_item to a
 * FavPhysicalHealthsItemViewModel and a FavPhysicalHealthsListAdapter. The static inflate and bind
 * factories build or wrap the view tree through ViewDataBinding and return it as this type.
 * Callers then hand over the model and adapter through the abstract setters, which a subclass
 * implements to store them and schedule a view update. The getters here just return the stored
 * fields, and the three public TextViews give callers direct access to the grade, title and
 * type-name views.
 */
package com.nd.slp.favorites.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.favorites.R;
import com.nd.slp.favorites.adapter.FavPhysicalHealthsListAdapter;
import com.nd.slp.favorites.vm.FavPhysicalHealthsItemViewModel;

public abstract class SlpFavoritePhysicalHealthsListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeName;

  /**
   * Stored here so getModel can return it, but written only through the subclass's setModel, which
   * also listens for the model's property changes.
   */
  @Bindable
  protected FavPhysicalHealthsItemViewModel mModel;

  /**
   * The item's click callbacks read this when a tap happens, so replacing it takes effect on the
   * next tap without redrawing anything.
   */
  @Bindable
  protected FavPhysicalHealthsListAdapter mAdapter;

  /**
   * _localFieldCount tells ViewDataBinding how many observable objects this binding may track; the
   * three TextViews arrive already resolved from the inflated layout.
   */
  protected SlpFavoritePhysicalHealthsListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvGrade, TextView tvTitle, TextView tvTypeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvGrade = tvGrade;
    this.tvTitle = tvTitle;
    this.tvTypeName = tvTypeName;
  }

  public abstract void setModel(@Nullable FavPhysicalHealthsItemViewModel model);

  @Nullable
  public FavPhysicalHealthsItemViewModel getModel() {
    return mModel;
  }

  public abstract void setAdapter(@Nullable FavPhysicalHealthsListAdapter adapter);

  @Nullable
  public FavPhysicalHealthsListAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static SlpFavoritePhysicalHealthsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFavoritePhysicalHealthsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned view tree
    // is not added to it.
    return ViewDataBinding.<SlpFavoritePhysicalHealthsListItemBinding>inflateInternal(inflater, R.layout.slp_favorite_physical_healths_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static SlpFavoritePhysicalHealthsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFavoritePhysicalHealthsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no container layout parameters and the caller
    // must add it somewhere.
    return ViewDataBinding.<SlpFavoritePhysicalHealthsListItemBinding>inflateInternal(inflater, R.layout.slp_favorite_physical_healths_list_item, null, false, component);
  }

  public static SlpFavoritePhysicalHealthsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpFavoritePhysicalHealthsListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one; the layout id
    // selects which binding to build.
    return (SlpFavoritePhysicalHealthsListItemBinding)bind(component, view, R.layout.slp_favorite_physical_healths_list_item);
  }
}
