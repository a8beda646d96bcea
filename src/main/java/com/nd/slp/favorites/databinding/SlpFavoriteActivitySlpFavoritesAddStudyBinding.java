/*
 * Declares typed, final references to the add-study layout's views: slpFavAddLl, slpFavEdit,
 * slpFavPost, and proxies for the title and loading-state stubs. It also holds a bindable
 * FavoritesAddViewModel slot. Every static inflate and bind factory resolves to the same layout
 * resource. The overloads without a component pass DataBindingUtil.getDefaultComponent().
 * Subclasses supply setViewModel.
 */
package com.nd.slp.favorites.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.slp.favorites.R;
import com.nd.slp.favorites.vm.FavoritesAddViewModel;

public abstract class SlpFavoriteActivitySlpFavoritesAddStudyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout slpFavAddLl;

  @NonNull
  public final EditText slpFavEdit;

  @NonNull
  public final TextView slpFavPost;

  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final ViewStubProxy titleViewStub;

  @Bindable
  protected FavoritesAddViewModel mViewModel;

  /**
   * Each view is assigned once here from the subclass, and the final fields are never reassigned
   * afterwards.
   */
  protected SlpFavoriteActivitySlpFavoritesAddStudyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout slpFavAddLl, EditText slpFavEdit, TextView slpFavPost,
      ViewStubProxy stateViewStub, ViewStubProxy titleViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.slpFavAddLl = slpFavAddLl;
    this.slpFavEdit = slpFavEdit;
    this.slpFavPost = slpFavPost;
    this.stateViewStub = stateViewStub;
    this.titleViewStub = titleViewStub;
  }

  /**
   * Abstract, so the concrete binding decides how a new ViewModel is stored and whether a rebind
   * follows.
   */
  public abstract void setViewModel(@Nullable FavoritesAddViewModel viewModel);

  @Nullable
  public FavoritesAddViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout params, and the returned root view is not
   * added to it.
   */
  @NonNull
  public static SlpFavoriteActivitySlpFavoritesAddStudyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFavoriteActivitySlpFavoritesAddStudyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<SlpFavoriteActivitySlpFavoritesAddStudyBinding>inflateInternal(inflater, R.layout.slp_favorite_activity_slp_favorites_add_study, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so layout params declared on the root view are not applied.
   */
  @NonNull
  public static SlpFavoriteActivitySlpFavoritesAddStudyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFavoriteActivitySlpFavoritesAddStudyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return ViewDataBinding.<SlpFavoriteActivitySlpFavoritesAddStudyBinding>inflateInternal(inflater, R.layout.slp_favorite_activity_slp_favorites_add_study, null, false, bindingComponent);
  }

  /**
   * Expects the root view of the add-study layout and casts the resulting binding to this type.
   */
  @NonNull
  public static SlpFavoriteActivitySlpFavoritesAddStudyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFavoriteActivitySlpFavoritesAddStudyBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (SlpFavoriteActivitySlpFavoritesAddStudyBinding)bind(bindingComponent, view, R.layout.slp_favorite_activity_slp_favorites_add_study);
  }
}
