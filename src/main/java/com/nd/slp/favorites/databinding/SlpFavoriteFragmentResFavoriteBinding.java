/*
 * Declares the typed view references and bindable variables for the resource favorites layout,
 * along with static helpers that inflate or bind that layout. The constructor only stores views
 * that a concrete subclass has already located. The three setters are abstract, so the subclass
 * decides how a new value is recorded and rebound; the getters return the protected fields. The
 * inflate and bind overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads that take one.
 */
package com.nd.slp.favorites.databinding;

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
import com.nd.slp.favorites.R;
import com.nd.slp.favorites.fragment.ResourceFavoriteFragment;
import com.nd.slp.favorites.vm.ResourceFavoriteModel;

/**
 * The views are public final fields, set once at construction, so callers reach the radio groups,
 * buttons, recycler view and stubs directly without a lookup.
 */
public abstract class SlpFavoriteFragmentResFavoriteBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup favoriteFilterCategoryRadioGroup;

  @NonNull
  public final RadioGroup favoriteFilterCategoryRadioGroup2;

  @NonNull
  public final TableLayout favoriteFilterCourseLayout;

  @NonNull
  public final LinearLayout favoriteFilterCourseRootLayout;

  @NonNull
  public final RadioButton filterCenterOriginRadioAll;

  @NonNull
  public final RadioButton filterCenterOriginRadioPhysical;

  @NonNull
  public final RadioButton filterCenterOriginRadioPsychology;

  @NonNull
  public final RadioButton filterCenterOriginRadioRecommend;

  @NonNull
  public final RadioButton filterCenterOriginRadioTeacher;

  @NonNull
  public final RadioButton filterCenterOriginSpecial;

  @NonNull
  public final RecyclerViewExt myRecyclerViewExt;

  @NonNull
  public final ViewStubProxy searchViewStub;

  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Bindable fields are written by the subclass setters and stay null until a setter runs, so each
   * getter can return null.
   */
  @Bindable
  protected CommonLoadingState mLoadingState;

  @Bindable
  protected ResourceFavoriteFragment mFragment;

  @Bindable
  protected ResourceFavoriteModel mModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which uses it to size the observable
   * registrations a subclass may make.
   */
  protected SlpFavoriteFragmentResFavoriteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioGroup favoriteFilterCategoryRadioGroup,
      RadioGroup favoriteFilterCategoryRadioGroup2, TableLayout favoriteFilterCourseLayout,
      LinearLayout favoriteFilterCourseRootLayout, RadioButton filterCenterOriginRadioAll,
      RadioButton filterCenterOriginRadioPhysical, RadioButton filterCenterOriginRadioPsychology,
      RadioButton filterCenterOriginRadioRecommend, RadioButton filterCenterOriginRadioTeacher,
      RadioButton filterCenterOriginSpecial, RecyclerViewExt myRecyclerViewExt,
      ViewStubProxy searchViewStub, ViewStubProxy stateViewStub,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteFilterCategoryRadioGroup = favoriteFilterCategoryRadioGroup;
    this.favoriteFilterCategoryRadioGroup2 = favoriteFilterCategoryRadioGroup2;
    this.favoriteFilterCourseLayout = favoriteFilterCourseLayout;
    this.favoriteFilterCourseRootLayout = favoriteFilterCourseRootLayout;
    this.filterCenterOriginRadioAll = filterCenterOriginRadioAll;
    this.filterCenterOriginRadioPhysical = filterCenterOriginRadioPhysical;
    this.filterCenterOriginRadioPsychology = filterCenterOriginRadioPsychology;
    this.filterCenterOriginRadioRecommend = filterCenterOriginRadioRecommend;
    this.filterCenterOriginRadioTeacher = filterCenterOriginRadioTeacher;
    this.filterCenterOriginSpecial = filterCenterOriginSpecial;
    this.myRecyclerViewExt = myRecyclerViewExt;
    this.searchViewStub = searchViewStub;
    this.stateViewStub = stateViewStub;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Abstract, so the concrete binding decides how a new loading state is observed and rebound; the
   * same holds for the other two setters.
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

  public abstract void setModel(@Nullable ResourceFavoriteModel model);

  @Nullable
  public ResourceFavoriteModel getModel() {
    return mModel;
  }

  /**
   * Inflates with no parent and without attaching, so the returned binding's root is not yet part
   * of any hierarchy.
   */
  @NonNull
  public static SlpFavoriteFragmentResFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFavoriteFragmentResFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching; the explicit type argument types the binding
    // returned for this layout.
    return ViewDataBinding.<SlpFavoriteFragmentResFavoriteBinding>inflateInternal(inflater, R.layout.slp_favorite_fragment_res_favorite, null, false, component);
  }

  @NonNull
  public static SlpFavoriteFragmentResFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFavoriteFragmentResFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SlpFavoriteFragmentResFavoriteBinding>inflateInternal(inflater, R.layout.slp_favorite_fragment_res_favorite, root, attachToRoot, component);
  }

  /**
   * Binds a view already inflated from this layout rather than inflating a new one.
   */
  @NonNull
  public static SlpFavoriteFragmentResFavoriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFavoriteFragmentResFavoriteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id given here producing a binding of this type.
    return (SlpFavoriteFragmentResFavoriteBinding)bind(component, view, R.layout.slp_favorite_fragment_res_favorite);
  }
}
