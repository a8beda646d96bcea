/*
 * Abstract binding for slp_qom_fragment_quality_home. The screen holds a swipe-to-refresh list,
 * three spinner filters with their labels, three flow layouts, a user info row, and two lazily
 * inflated stubs for search and state. Each view is exposed as a final field, and the binding
 * carries two bindable variables: the loading state and the owning QualityHomeFragment. The
 * constructor receives the resolved views in a fixed order from a subclass. The static inflate and
 * bind factories all resolve through ViewDataBinding with this layout id, and fall back to
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.nd.slp.student.qom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.module_collections.ui.widget.flow.FlowLayout;
import com.nd.slp.student.qom.QualityHomeFragment;
import com.nd.slp.student.qom.R;

public abstract class SlpQomFragmentQualityHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llScale;

  @NonNull
  public final FlowLayout qualityCategoryExamStatus;

  @NonNull
  public final FlowLayout qualityCategoryModule;

  @NonNull
  public final FlowLayout qualityCategoryModuleScale;

  @NonNull
  public final RecyclerViewExt recyclerView;

  /**
   * Until the stub is inflated, reach it through getViewStub(). After inflation, getRoot() gives
   * the inflated view and getBinding() gives its binding, if any.
   */
  @NonNull
  public final ViewStubProxy searchViewStub;

  @NonNull
  public final TextView slpQomOriginTv;

  @NonNull
  public final TextView slpQomStatusTv;

  @NonNull
  public final TextView slpQomTimeTv;

  @NonNull
  public final Spinner spinnerCategoryOrigin;

  @NonNull
  public final Spinner spinnerCategoryStatus;

  @NonNull
  public final Spinner spinnerCategoryTime;

  /**
   * Follows the same proxy rules as searchViewStub.
   */
  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView userBaseInfo;

  @NonNull
  public final LinearLayout userBaseInfoLayout;

  /**
   * How the loading state reaches the views is decided by the concrete subclass's bindings.
   */
  @Bindable
  protected CommonLoadingState mLoadingState;

  @Bindable
  protected QualityHomeFragment mFragment;

  /**
   * Arguments must follow exactly this order. Several share a type (three FlowLayouts, three
   * Spinners, two ViewStubProxies, four TextViews, two LinearLayouts), so swapping two would still
   * compile but attach the wrong views to the fields.
   */
  protected SlpQomFragmentQualityHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llScale, FlowLayout qualityCategoryExamStatus,
      FlowLayout qualityCategoryModule, FlowLayout qualityCategoryModuleScale,
      RecyclerViewExt recyclerView, ViewStubProxy searchViewStub, TextView slpQomOriginTv,
      TextView slpQomStatusTv, TextView slpQomTimeTv, Spinner spinnerCategoryOrigin,
      Spinner spinnerCategoryStatus, Spinner spinnerCategoryTime, ViewStubProxy stateViewStub,
      SwipeRefreshLayout swipeRefreshLayout, TextView userBaseInfo,
      LinearLayout userBaseInfoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llScale = llScale;
    this.qualityCategoryExamStatus = qualityCategoryExamStatus;
    this.qualityCategoryModule = qualityCategoryModule;
    this.qualityCategoryModuleScale = qualityCategoryModuleScale;
    this.recyclerView = recyclerView;
    this.searchViewStub = searchViewStub;
    this.slpQomOriginTv = slpQomOriginTv;
    this.slpQomStatusTv = slpQomStatusTv;
    this.slpQomTimeTv = slpQomTimeTv;
    this.spinnerCategoryOrigin = spinnerCategoryOrigin;
    this.spinnerCategoryStatus = spinnerCategoryStatus;
    this.spinnerCategoryTime = spinnerCategoryTime;
    this.stateViewStub = stateViewStub;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.userBaseInfo = userBaseInfo;
    this.userBaseInfoLayout = userBaseInfoLayout;
  }

  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  public abstract void setFragment(@Nullable QualityHomeFragment fragment);

  @Nullable
  public QualityHomeFragment getFragment() {
    return mFragment;
  }

  /**
   * Passing the fragment's container with attachToRoot false gives the root the container's layout
   * params without adding it to the container.
   */
  @NonNull
  public static SlpQomFragmentQualityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpQomFragmentQualityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SlpQomFragmentQualityHomeBinding>inflateInternal(inflater, R.layout.slp_qom_fragment_quality_home, root, attachToRoot, component);
  }

  @NonNull
  public static SlpQomFragmentQualityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpQomFragmentQualityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's XML layout params are not resolved against any container.
    return ViewDataBinding.<SlpQomFragmentQualityHomeBinding>inflateInternal(inflater, R.layout.slp_qom_fragment_quality_home, null, false, component);
  }

  /**
   * The view must come from slp_qom_fragment_quality_home, or the cast in the overload below
   * fails.
   */
  public static SlpQomFragmentQualityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpQomFragmentQualityHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SlpQomFragmentQualityHomeBinding)bind(component, view, R.layout.slp_qom_fragment_quality_home);
  }
}
