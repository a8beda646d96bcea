/*
 * Declares the typed binding for a layout with exam-type and grade FlowLayout filters, three grade
 * title text views, an input-result text view, a filter container, three dividers, a swipe-refresh
 * layout, a RecyclerViewExt and a state-view stub. Its bindable variables are a fragment and a
 * loading-state object. Each static inflate and bind overload ends in inflateInternal or bind with
 * this layout's resource id, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). A concrete subclass must locate the views for the
 * constructor and implement both setters.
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
import com.nd.sdp.component.slp.health.view.fragment.ConstitutionSpFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.view.FlowLayout;

public abstract class SlpHealthFragmentConstitutionSpBinding extends ViewDataBinding {
  /**
   * Each view field is final and non-null, assigned once in the constructor, so callers use these
   * references instead of findViewById.
   */
  @NonNull
  public final FlowLayout filterExamTypeFlowLayout;

  @NonNull
  public final FlowLayout filterGradeFlowLayout;

  @NonNull
  public final TextView filterGradeTitle;

  @NonNull
  public final TextView filterGradeTitlePackUnfold;

  @NonNull
  public final TextView filterGradeTitleUnfold;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final RecyclerViewExt myRecyclerView;

  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvInputResult;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  @NonNull
  public final View vDivider3;

  /**
   * Protected so a subclass setter can store the value; the getters below return whatever was
   * stored last, or null if nothing was.
   */
  @Bindable
  protected ConstitutionSpFragment mFragment;

  @Bindable
  protected CommonLoadingState mLoadingState;

  /**
   * Takes thirteen located views and assigns each once. _localFieldCount sizes the base class's
   * table of observable objects this binding may listen to.
   */
  protected SlpHealthFragmentConstitutionSpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FlowLayout filterExamTypeFlowLayout, FlowLayout filterGradeFlowLayout,
      TextView filterGradeTitle, TextView filterGradeTitlePackUnfold,
      TextView filterGradeTitleUnfold, LinearLayout llFilter, RecyclerViewExt myRecyclerView,
      ViewStubProxy stateViewStub, SwipeRefreshLayout swipeRefreshLayout, TextView tvInputResult,
      View vDivider1, View vDivider2, View vDivider3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterExamTypeFlowLayout = filterExamTypeFlowLayout;
    this.filterGradeFlowLayout = filterGradeFlowLayout;
    this.filterGradeTitle = filterGradeTitle;
    this.filterGradeTitlePackUnfold = filterGradeTitlePackUnfold;
    this.filterGradeTitleUnfold = filterGradeTitleUnfold;
    this.llFilter = llFilter;
    this.myRecyclerView = myRecyclerView;
    this.stateViewStub = stateViewStub;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvInputResult = tvInputResult;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
    this.vDivider3 = vDivider3;
  }

  /**
   * Abstract so the concrete binding decides whether a new fragment marks a dirty bit and
   * schedules a rebind.
   */
  public abstract void setFragment(@Nullable ConstitutionSpFragment fragment);

  @Nullable
  public ConstitutionSpFragment getFragment() {
    return mFragment;
  }

  /**
   * Abstract so the concrete binding decides whether the loading state is observed for changes.
   */
  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  @NonNull
  public static SlpHealthFragmentConstitutionSpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() so callers need not supply a binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpHealthFragmentConstitutionSpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding for the inflated view.
    return ViewDataBinding.<SlpHealthFragmentConstitutionSpBinding>inflateInternal(inflater, R.layout.slp_health_fragment_constitution_sp, root, attachToRoot, component);
  }

  @NonNull
  public static SlpHealthFragmentConstitutionSpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpHealthFragmentConstitutionSpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false inflates the view with no parent layout params and leaves it
    // unattached.
    return ViewDataBinding.<SlpHealthFragmentConstitutionSpBinding>inflateInternal(inflater, R.layout.slp_health_fragment_constitution_sp, null, false, component);
  }

  public static SlpHealthFragmentConstitutionSpBinding bind(@NonNull View view) {
    // Binds an already-inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpHealthFragmentConstitutionSpBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout, since bind looks the
    // binding up by that layout id.
    return (SlpHealthFragmentConstitutionSpBinding)bind(component, view, R.layout.slp_health_fragment_constitution_sp);
  }
}
