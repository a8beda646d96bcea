/*
 * Declares the binding for the activity_partner_micro_course layout, shaped like the dynamics
 * binding but with its list exposed as myRecyclerViewExt. The inflate and bind factories reach a
 * concrete subclass through this layout's resource ID. The loading state is read here but written
 * only by the subclass's setLoadingState.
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

public abstract class ActivityPartnerMicroCourseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerViewExt myRecyclerViewExt;

  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ViewStubProxy titleViewStub;

  /**
   * Read by getLoadingState; only a subclass's setLoadingState writes it, so it stays null until a
   * state is set.
   */
  @Bindable
  protected CommonLoadingState mLoadingState;

  /**
   * The subclass passes the number of observables it watches and the views it found in the
   * inflated layout.
   */
  protected ActivityPartnerMicroCourseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerViewExt myRecyclerViewExt, ViewStubProxy stateViewStub,
      SwipeRefreshLayout swipeRefreshLayout, ViewStubProxy titleViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myRecyclerViewExt = myRecyclerViewExt;
    this.stateViewStub = stateViewStub;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleViewStub = titleViewStub;
  }

  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  @NonNull
  public static ActivityPartnerMicroCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent; with attachToRoot true the inflated view is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPartnerMicroCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPartnerMicroCourseBinding>inflateInternal(inflater, R.layout.activity_partner_micro_course, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPartnerMicroCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPartnerMicroCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is detached and its root layout parameters are not
    // resolved against a container.
    return ViewDataBinding.<ActivityPartnerMicroCourseBinding>inflateInternal(inflater, R.layout.activity_partner_micro_course, null, false, component);
  }

  public static ActivityPartnerMicroCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPartnerMicroCourseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view's tag must be "layout/activity_partner_micro_course_0", because the mapper throws
    // for a missing or different tag.
    return (ActivityPartnerMicroCourseBinding)bind(component, view, R.layout.activity_partner_micro_course);
  }
}
