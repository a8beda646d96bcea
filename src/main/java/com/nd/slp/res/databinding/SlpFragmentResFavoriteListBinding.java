/*
 * Data binding for the favourite-list fragment layout: it exposes that layout's id-bearing views,
 * a category radio group with three origin buttons, a course filter table and its root, a
 * RecyclerViewExt list, a swipe-refresh container and two view stubs, plus three bindable
 * variables, loading state, fragment and ResourceFavoriteModel. Static inflate and bind factories
 * pass the layout resource to ViewDataBinding, which builds the binding registered for it. The
 * setters are abstract, and a subclass fills the protected fields read by the getters, so each
 * getter returns null until its setter runs.
 */
package com.nd.slp.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.nd.slp.res.R;
import com.nd.slp.res.fragment.ResourceFavoriteFragment;
import com.nd.slp.res.vm.ResourceFavoriteModel;

/**
 * All view fields are final and assigned once in the constructor, so each keeps referring to the
 * view found when the layout was bound.
 */
public abstract class SlpFragmentResFavoriteListBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup favoriteFilterCategoryRadioGroup;

  @NonNull
  public final TableLayout favoriteFilterCourseLayout;

  @NonNull
  public final LinearLayout favoriteFilterCourseRootLayout;

  @NonNull
  public final RadioButton filterCenterOriginRadioAll;

  @NonNull
  public final RadioButton filterCenterOriginRadioRecommend;

  @NonNull
  public final RadioButton filterCenterOriginRadioTeacher;

  @NonNull
  public final RecyclerViewExt myRecyclerViewExt;

  /**
   * Both stubs are wrapped in ViewStubProxy, so a layout they inflate later can be reached through
   * the proxy and bound.
   */
  @NonNull
  public final ViewStubProxy searchViewStub;

  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @Bindable
  protected CommonLoadingState mLoadingState;

  @Bindable
  protected ResourceFavoriteFragment mFragment;

  @Bindable
  protected ResourceFavoriteModel mModel;

  /**
   * The ten view arguments arrive in the order the subclass lists them and are stored one to one;
   * _localFieldCount goes to the base class as the number of observable slots.
   */
  protected SlpFragmentResFavoriteListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioGroup favoriteFilterCategoryRadioGroup,
      TableLayout favoriteFilterCourseLayout, LinearLayout favoriteFilterCourseRootLayout,
      RadioButton filterCenterOriginRadioAll, RadioButton filterCenterOriginRadioRecommend,
      RadioButton filterCenterOriginRadioTeacher, RecyclerViewExt myRecyclerViewExt,
      ViewStubProxy searchViewStub, ViewStubProxy stateViewStub,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteFilterCategoryRadioGroup = favoriteFilterCategoryRadioGroup;
    this.favoriteFilterCourseLayout = favoriteFilterCourseLayout;
    this.favoriteFilterCourseRootLayout = favoriteFilterCourseRootLayout;
    this.filterCenterOriginRadioAll = filterCenterOriginRadioAll;
    this.filterCenterOriginRadioRecommend = filterCenterOriginRadioRecommend;
    this.filterCenterOriginRadioTeacher = filterCenterOriginRadioTeacher;
    this.myRecyclerViewExt = myRecyclerViewExt;
    this.searchViewStub = searchViewStub;
    this.stateViewStub = stateViewStub;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * The subclass decides whether setting this registers an observer or triggers a rebind.
   */
  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  public abstract void setFragment(@Nullable ResourceFavoriteFragment fragment);

  @Nullable
  public ResourceFavoriteFragment getFragment() {
    return mFragment;
  }

  /**
   * Holds the list's view model; the subclass decides which of its properties drive views.
   */
  public abstract void setModel(@Nullable ResourceFavoriteModel model);

  @Nullable
  public ResourceFavoriteModel getModel() {
    return mModel;
  }

  /**
   * Uses the library's default binding component; the deprecated overload takes an explicit one.
   */
  @NonNull
  public static SlpFragmentResFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFragmentResFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.slp_fragment_res_favorite_list under root; attachToRoot decides whether
    // the view is added to root at once.
    return ViewDataBinding.<SlpFragmentResFavoriteListBinding>inflateInternal(inflater, R.layout.slp_fragment_res_favorite_list, root, attachToRoot, component);
  }

  @NonNull
  public static SlpFragmentResFavoriteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFragmentResFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller must add getRoot() to a hierarchy itself.
    return ViewDataBinding.<SlpFragmentResFavoriteListBinding>inflateInternal(inflater, R.layout.slp_fragment_res_favorite_list, null, false, component);
  }

  /**
   * For a view already inflated from the favourite-list layout, using the default component.
   */
  public static SlpFragmentResFavoriteListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpFragmentResFavoriteListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding; this cast expects the view to come from the
    // favourite-list layout.
    return (SlpFragmentResFavoriteListBinding)bind(component, view, R.layout.slp_fragment_res_favorite_list);
  }
}
