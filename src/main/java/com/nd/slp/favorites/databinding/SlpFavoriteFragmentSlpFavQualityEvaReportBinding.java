/*
 * Declares the typed binding for the favorites quality-evaluation-report fragment layout. It holds
 * the filter table, filter root, recycler list, two view-stub proxies and the swipe-refresh
 * layout, plus three bindable variables: fragment, loading state and view model. A subclass
 * supplies the setters. The static inflate and bind methods pass the layout resource id to
 * ViewDataBinding, so callers get an instance without naming the concrete subclass, then set the
 * variables so their values reach the views.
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
import com.nd.slp.favorites.fragment.SlpFavQualityEvaReportFragment;
import com.nd.slp.favorites.vm.FavQualityEvaReportViewModel;

public abstract class SlpFavoriteFragmentSlpFavQualityEvaReportBinding extends ViewDataBinding {
  @NonNull
  public final TableLayout favoriteFilterLayout;

  @NonNull
  public final LinearLayout favoriteFilterRootLayout;

  @NonNull
  public final RecyclerViewExt myRecyclerViewExt;

  @NonNull
  public final ViewStubProxy searchViewStub;

  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Assigned by the subclass setter and returned by getFragment; the setters also flag the binding
   * dirty.
   */
  @Bindable
  protected SlpFavQualityEvaReportFragment mFragment;

  @Bindable
  protected CommonLoadingState mLoadingState;

  @Bindable
  protected FavQualityEvaReportViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable variables the base class tracks through
   * registration slots; the subclass passes 2, for the loading state and the view model.
   */
  protected SlpFavoriteFragmentSlpFavQualityEvaReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TableLayout favoriteFilterLayout, LinearLayout favoriteFilterRootLayout,
      RecyclerViewExt myRecyclerViewExt, ViewStubProxy searchViewStub, ViewStubProxy stateViewStub,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteFilterLayout = favoriteFilterLayout;
    this.favoriteFilterRootLayout = favoriteFilterRootLayout;
    this.myRecyclerViewExt = myRecyclerViewExt;
    this.searchViewStub = searchViewStub;
    this.stateViewStub = stateViewStub;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Implementations store the fragment, mark it dirty, notify listeners of the property and
   * request a rebind.
   */
  public abstract void setFragment(@Nullable SlpFavQualityEvaReportFragment fragment);

  @Nullable
  public SlpFavQualityEvaReportFragment getFragment() {
    return mFragment;
  }

  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  public abstract void setViewModel(@Nullable FavQualityEvaReportViewModel viewModel);

  @Nullable
  public FavQualityEvaReportViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SlpFavoriteFragmentSlpFavQualityEvaReportBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFavoriteFragmentSlpFavQualityEvaReportBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate; with attachToRoot false the root
    // only supplies layout parameters.
    return ViewDataBinding.<SlpFavoriteFragmentSlpFavQualityEvaReportBinding>inflateInternal(inflater, R.layout.slp_favorite_fragment_slp_fav_quality_eva_report, root, attachToRoot, component);
  }

  @NonNull
  public static SlpFavoriteFragmentSlpFavQualityEvaReportBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFavoriteFragmentSlpFavQualityEvaReportBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout parameters are applied to
    // the root view.
    return ViewDataBinding.<SlpFavoriteFragmentSlpFavQualityEvaReportBinding>inflateInternal(inflater, R.layout.slp_favorite_fragment_slp_fav_quality_eva_report, null, false, component);
  }

  public static SlpFavoriteFragmentSlpFavQualityEvaReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpFavoriteFragmentSlpFavQualityEvaReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects view to be the root of this layout; the cast assumes the base bind returns this
    // binding type.
    return (SlpFavoriteFragmentSlpFavQualityEvaReportBinding)bind(component, view, R.layout.slp_favorite_fragment_slp_fav_quality_eva_report);
  }
}
