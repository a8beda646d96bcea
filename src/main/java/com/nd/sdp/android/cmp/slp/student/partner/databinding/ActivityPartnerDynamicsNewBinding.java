/*
 * Declares the binding for the activity_partner_dynamics_new layout: the recycler view, the swipe
 * refresh layout and the two view-stub proxies it holds, plus one bindable loading-state variable.
 * Callers get an instance from the inflate or bind factories, which reach the concrete subclass
 * through the layout ID and the view's tag. setLoadingState is left to that subclass, which also
 * schedules the rebind.
 */
package com.nd.sdp.android.cmp.slp.student.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

public abstract class ActivityPartnerDynamicsNewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerViewExt recyclerView;

  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ViewStubProxy titleViewStub;

  /**
   * Read by getLoadingState; only the subclass's setLoadingState writes it, so it stays null until
   * a state is set.
   */
  @Bindable
  protected CommonLoadingState mLoadingState;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; the views arrive
   * already found in the inflated layout.
   */
  protected ActivityPartnerDynamicsNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerViewExt recyclerView, ViewStubProxy stateViewStub,
      SwipeRefreshLayout swipeRefreshLayout, ViewStubProxy titleViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.stateViewStub = stateViewStub;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleViewStub = titleViewStub;
  }

  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  /**
   * Uses the process-wide default DataBindingComponent; with attachToRoot true the inflated view
   * is also added to root.
   */
  @NonNull
  public static ActivityPartnerDynamicsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPartnerDynamicsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPartnerDynamicsNewBinding>inflateInternal(inflater, R.layout.activity_partner_dynamics_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPartnerDynamicsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPartnerDynamicsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached and its root layout parameters are not
    // resolved against a container.
    return ViewDataBinding.<ActivityPartnerDynamicsNewBinding>inflateInternal(inflater, R.layout.activity_partner_dynamics_new, null, false, component);
  }

  public static ActivityPartnerDynamicsNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPartnerDynamicsNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must carry this layout's tag, because the mapper case for
    // R.layout.activity_partner_dynamics_new throws on a missing or different tag.
    return (ActivityPartnerDynamicsNewBinding)bind(component, view, R.layout.activity_partner_dynamics_new);
  }
}
