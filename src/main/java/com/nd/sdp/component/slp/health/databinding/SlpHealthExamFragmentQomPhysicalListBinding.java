/*
 * Exposes the views of the physical-list fragment layout, a category row with two flow layouts, a
 * swipe refresh container, a list, two dividers and two stubs. It also holds two bindable
 * variables: a loading state and a QomPhysicalListFragment. Static factories create it by
 * inflating that layout or by attaching to a view already built from it, each ending in the
 * library's inflateInternal or bind with the layout id. Setters for both variables are left to
 * subclasses; this class keeps the view references and backing fields.
 */
package com.nd.sdp.component.slp.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.view.fragment.QomPhysicalListFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.view.FlowLayout;

/**
 * Callers hold this type, while what assignment triggers, such as observer registration and dirty
 * flags, lives in a subclass like the Impl in this package.
 */
public abstract class SlpHealthExamFragmentQomPhysicalListBinding extends ViewDataBinding {
  
  @NonNull
  public final LinearLayout llCategory;
  
  @NonNull
  public final FlowLayout qualityCategoryExamStatus;
  
  @NonNull
  public final FlowLayout qualityCategoryModule;
  
  @NonNull
  public final RecyclerViewExt recyclerView;
  
  /**
   * Both stubs are wrapped in proxies because their layouts are inflated on demand; until then the
   * proxy has no view or binding.
   */
  @NonNull
  public final ViewStubProxy searchViewStub;
  
  @NonNull
  public final ViewStubProxy stateViewStub;
  
  /**
   * The subclass pushes the loading state's State into this view on each binding pass that finds
   * the state changed.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;
  
  @NonNull
  public final View vDivider1;
  
  @NonNull
  public final View vDivider2;
  
  @Bindable
  protected CommonLoadingState mLoadingState;
  
  /**
   * Backing field for getFragment; null until setFragment stores a value.
   */
  @Bindable
  protected QomPhysicalListFragment mFragment;
  
  /**
   * _localFieldCount sizes the library's table of observed objects; the subclass passes 1, used
   * for the loading state.
   */
  protected SlpHealthExamFragmentQomPhysicalListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llCategory, FlowLayout qualityCategoryExamStatus,
      FlowLayout qualityCategoryModule, RecyclerViewExt recyclerView,
      ViewStubProxy searchViewStub, ViewStubProxy stateViewStub,
      SwipeRefreshLayout swipeRefreshLayout, View vDivider1, View vDivider2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCategory = llCategory;
    this.qualityCategoryExamStatus = qualityCategoryExamStatus;
    this.qualityCategoryModule = qualityCategoryModule;
    this.recyclerView = recyclerView;
    this.searchViewStub = searchViewStub;
    this.stateViewStub = stateViewStub;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
  }
  
  /**
   * Implemented by subclasses, which decide whether assigning a state schedules a rebind.
   */
  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  public abstract void setFragment(@Nullable QomPhysicalListFragment fragment);

  @Nullable
  public QomPhysicalListFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static SlpHealthExamFragmentQomPhysicalListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes the default component, which is null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpHealthExamFragmentQomPhysicalListBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull Object bindingComponent) {
    // Parent null and attachToRoot false: the view comes back unattached and without parent layout
    // params.
    return ViewDataBinding.<SlpHealthExamFragmentQomPhysicalListBinding>inflateInternal(inflater, R.layout.slp_health_exam_fragment_qom_physical_list, null, false, bindingComponent);
  }

  @NonNull
  public static SlpHealthExamFragmentQomPhysicalListBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    // Supplying root lets its layout params apply; attachToRoot true also adds the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpHealthExamFragmentQomPhysicalListBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot,
      @NonNull Object bindingComponent) {
    return ViewDataBinding.<SlpHealthExamFragmentQomPhysicalListBinding>inflateInternal(inflater, R.layout.slp_health_exam_fragment_qom_physical_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SlpHealthExamFragmentQomPhysicalListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpHealthExamFragmentQomPhysicalListBinding bind(@NonNull View view,
      @NonNull Object bindingComponent) {
    // Finds or creates the binding for a view inflated from this layout; the cast is valid only
    // for that layout.
    return (SlpHealthExamFragmentQomPhysicalListBinding)bind(bindingComponent, view, R.layout.slp_health_exam_fragment_qom_physical_list);
  }
}
