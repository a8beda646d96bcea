/*
 * Declares the typed binding for a layout with two FlowLayout filter groups, a grade title, a
 * filter container, two dividers, a swipe-refresh layout, a RecyclerViewExt and a stub for state
 * views. Its bindable variables are a fragment and a loading-state object. Each static inflate and
 * bind overload ends in inflateInternal or bind with this layout's resource id, and the overloads
 * without a component use the default component. The concrete subclass supplies the located views
 * through the constructor and implements both setters.
 */
package com.nd.sdp.component.slp.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.view.fragment.ConstitutionHealthFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.view.FlowLayout;

public abstract class SlpHealthFragmentConstitutionHealthBinding extends ViewDataBinding {
  /**
   * Every view field is final and non-null, assigned once in the constructor, so callers can reach
   * views directly.
   */
  @NonNull
  public final FlowLayout filterExamTypeFlowLayout;

  @NonNull
  public final FlowLayout filterGradeFlowLayout;

  @NonNull
  public final TextView filterGradeTitle;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final RecyclerViewExt myRecyclerView;

  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  @Bindable
  protected ConstitutionHealthFragment mFragment;

  @Bindable
  protected CommonLoadingState mLoadingState;

  /**
   * Assigns each located view once. _localFieldCount sizes the base class's table of observable
   * objects this binding may listen to.
   */
  protected SlpHealthFragmentConstitutionHealthBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FlowLayout filterExamTypeFlowLayout, FlowLayout filterGradeFlowLayout,
      TextView filterGradeTitle, LinearLayout llFilter, RecyclerViewExt myRecyclerView,
      ViewStubProxy stateViewStub, SwipeRefreshLayout swipeRefreshLayout, View vDivider1,
      View vDivider2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterExamTypeFlowLayout = filterExamTypeFlowLayout;
    this.filterGradeFlowLayout = filterGradeFlowLayout;
    this.filterGradeTitle = filterGradeTitle;
    this.llFilter = llFilter;
    this.myRecyclerView = myRecyclerView;
    this.stateViewStub = stateViewStub;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
  }

  public abstract void setFragment(@Nullable ConstitutionHealthFragment fragment);

  @Nullable
  public ConstitutionHealthFragment getFragment() {
    return mFragment;
  }

  /**
   * In the concrete class this registers the object as an observable, so its changes drive the
   * swipe-refresh state.
   */
  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  @NonNull
  public static SlpHealthFragmentConstitutionHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() so callers need not supply a binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpHealthFragmentConstitutionHealthBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding for the inflated view.
    return ViewDataBinding.<SlpHealthFragmentConstitutionHealthBinding>inflateInternal(inflater, R.layout.slp_health_fragment_constitution_health, root, attachToRoot, component);
  }

  @NonNull
  public static SlpHealthFragmentConstitutionHealthBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpHealthFragmentConstitutionHealthBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with false inflates the view with no parent layout params and leaves it
    // unattached.
    return ViewDataBinding.<SlpHealthFragmentConstitutionHealthBinding>inflateInternal(inflater, R.layout.slp_health_fragment_constitution_health, null, false, component);
  }

  public static SlpHealthFragmentConstitutionHealthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpHealthFragmentConstitutionHealthBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout, since bind looks the
    // binding up by that layout id.
    return (SlpHealthFragmentConstitutionHealthBinding)bind(component, view, R.layout.slp_health_fragment_constitution_health);
  }
}
