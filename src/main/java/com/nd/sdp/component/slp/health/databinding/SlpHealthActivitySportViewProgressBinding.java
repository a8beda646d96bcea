/*
 * Gives typed access to the views of the sport-progress layout and to one bindable loading-state
 * variable. It also creates instances, either by inflating that layout or by binding a view
 * already built from it. Each static factory ends in the library's inflateInternal or bind with
 * the layout id, passing the default component when the caller gives none. Subclasses supply
 * setLoadingState and the rebinding logic; this class only keeps the references its constructor
 * receives.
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

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

/**
 * Abstract: setting the loading state and running bindings come from a subclass, such as the Impl
 * in this package, while callers work only through these fields and accessors.
 */
public abstract class SlpHealthActivitySportViewProgressBinding extends ViewDataBinding {
  
  @NonNull
  public final LinearLayout llHadTested;
  
  @NonNull
  public final LinearLayout llNotTest;
  
  @NonNull
  public final LinearLayout llUnderway;
  
  @NonNull
  public final RecyclerViewExt recyclerViewHadTested;
  
  @NonNull
  public final RecyclerViewExt recyclerViewNotTest;
  
  @NonNull
  public final RecyclerViewExt recyclerViewUnderway;
  
  /**
   * Held as a ViewStubProxy rather than a view because the stub's layout is inflated on demand;
   * until then the proxy has no inflated view or binding.
   */
  @NonNull
  public final ViewStubProxy stateViewStub;
  
  @NonNull
  public final ViewStubProxy titleViewStub;
  
  @NonNull
  public final TextView tvTitleClass;
  
  @Bindable
  protected CommonLoadingState mLoadingState;
  
  /**
   * _localFieldCount sizes the library's table of observed objects; the subclass passes 1, one
   * slot for the loading state.
   */
  protected SlpHealthActivitySportViewProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llHadTested, LinearLayout llNotTest,
      LinearLayout llUnderway, RecyclerViewExt recyclerViewHadTested,
      RecyclerViewExt recyclerViewNotTest, RecyclerViewExt recyclerViewUnderway,
      ViewStubProxy stateViewStub, ViewStubProxy titleViewStub, TextView tvTitleClass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHadTested = llHadTested;
    this.llNotTest = llNotTest;
    this.llUnderway = llUnderway;
    this.recyclerViewHadTested = recyclerViewHadTested;
    this.recyclerViewNotTest = recyclerViewNotTest;
    this.recyclerViewUnderway = recyclerViewUnderway;
    this.stateViewStub = stateViewStub;
    this.titleViewStub = titleViewStub;
    this.tvTitleClass = tvTitleClass;
  }
  
  /**
   * Only the contract: whether assigning a state sets dirty flags or asks for a rebind is decided
   * by the subclass.
   */
  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    // Returns the last stored state, or null before any assignment.
    return mLoadingState;
  }

  @NonNull
  public static SlpHealthActivitySportViewProgressBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with the process-wide default component, which stays null unless one was set
    // through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpHealthActivitySportViewProgressBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull Object bindingComponent) {
    // Inflates detached (parent null, attachToRoot false), so the returned root has no parent
    // layout params until the caller adds it somewhere.
    return ViewDataBinding.<SlpHealthActivitySportViewProgressBinding>inflateInternal(inflater, R.layout.slp_health_activity_sport_view_progress, null, false, bindingComponent);
  }

  @NonNull
  public static SlpHealthActivitySportViewProgressBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    // With a root, the layout params come from that parent; attachToRoot true also adds the view
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpHealthActivitySportViewProgressBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot,
      @NonNull Object bindingComponent) {
    return ViewDataBinding.<SlpHealthActivitySportViewProgressBinding>inflateInternal(inflater, R.layout.slp_health_activity_sport_view_progress, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SlpHealthActivitySportViewProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpHealthActivitySportViewProgressBinding bind(@NonNull View view,
      @NonNull Object bindingComponent) {
    // Wraps a view already inflated from this layout; the cast holds only when the view really
    // came from that layout.
    return (SlpHealthActivitySportViewProgressBinding)bind(bindingComponent, view, R.layout.slp_health_activity_sport_view_progress);
  }
}
