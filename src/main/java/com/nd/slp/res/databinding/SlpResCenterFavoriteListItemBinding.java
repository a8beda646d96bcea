/*
 * Declares the public face of a favorite-list row binding. It holds the rating bar and title text
 * view, the bindable model and adapter fields, and static factories. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.slp_res_center_favorite_list_item, and each bind
 * overload ends in ViewDataBinding.bind with the same layout. The model and adapter setters are
 * abstract, so a subclass decides how a new value triggers a rebind; the getters return whatever
 * was last stored, null until set.
 */
package com.nd.slp.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.res.R;
import com.nd.slp.res.adapter.FavoriteAdapter;
import com.nd.slp.res.vm.ResourceFavoriteItemModel;

public abstract class SlpResCenterFavoriteListItemBinding extends ViewDataBinding {

  // variables
  @Bindable
  protected ResourceFavoriteItemModel mModel;
  /**
   * mModel and mAdapter are written by the subclass setters; the getters here only read them.
   */
  @Bindable
  protected FavoriteAdapter mAdapter;

  // views
  @NonNull
  public final RatingBar ratingBar;
  @NonNull
  public final TextView textView2;

  // viewDataBinding methods
  protected SlpResCenterFavoriteListItemBinding(@Nullable final Object bindingComponent, @NonNull  final View root, final int localFieldCount,
      @NonNull  final RatingBar ratingBar, @NonNull  final TextView textView2) {
    // localFieldCount is the number of observable slots the subclass will use, passed through
    // unchanged.
    super(bindingComponent, root, localFieldCount);
    this.ratingBar = ratingBar;
    this.textView2 = textView2;
  }

  @NonNull
  public static SlpResCenterFavoriteListItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static SlpResCenterFavoriteListItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot, @Nullable final Object bindingComponent) {
    // The cast relies on inflateInternal returning the binding registered for this layout id.
    return (SlpResCenterFavoriteListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.slp_res_center_favorite_list_item, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static SlpResCenterFavoriteListItemBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root's layout params are not
    // resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static SlpResCenterFavoriteListItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object bindingComponent) {
    return (SlpResCenterFavoriteListItemBinding)ViewDataBinding.inflateInternal(inflater,R.layout.slp_res_center_favorite_list_item, null, false, bindingComponent);
  }
  public static SlpResCenterFavoriteListItemBinding bind(@NonNull final View view) {
    // The view must be the root of slp_res_center_favorite_list_item for the returned binding to
    // match.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static SlpResCenterFavoriteListItemBinding bind(@NonNull final View view, @Nullable final Object bindingComponent) {
    return (SlpResCenterFavoriteListItemBinding)bind(bindingComponent, view, R.layout.slp_res_center_favorite_list_item);
  }
  // getters and setters
  @Nullable
  public ResourceFavoriteItemModel getModel() {
    return mModel;
  }
  /**
   * Left abstract so the implementation can register the model for change events and mark dirty
   * bits.
   */
  public abstract void setModel(@Nullable ResourceFavoriteItemModel Model);
  @Nullable
  public FavoriteAdapter getAdapter() {
    return mAdapter;
  }
  public abstract void setAdapter(@Nullable FavoriteAdapter Adapter);
}
