/*
 * Holds the views and variables of the slp_ar_activity_classroom_his layout: a RecyclerViewExt, a
 * SwipeRefreshLayout and ViewStubProxy wrappers for the title, search and state stubs, plus four
 * bindable variables for loading state, apply status, course codes and the history activity. The
 * concrete subclass supplies the setters and writes the protected fields, which the getters return
 * unchanged. Each static inflate and bind overload uses the same layout id, with DataBindingUtil's
 * default component when none is passed, so ViewDataBinding chooses that subclass.
 */
package com.nd.slp.activroom.databinding;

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
import com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.activroom.R;
import com.nd.slp.activroom.SlpLiveClassroomHisActivity;
import com.nd.slp.activroom.model.LiveApplyStatusModel;

public abstract class SlpArActivityClassroomHisBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerViewExt recyclerView;

  /**
   * Like the state and title proxies, wraps a stub that can be inflated later; its inner binding,
   * if any, is reached through this proxy.
   */
  @NonNull
  public final ViewStubProxy searchViewStub;

  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final SwipeRefreshLayout swipyrefreshlayout;

  @NonNull
  public final ViewStubProxy titleViewStub;

  /**
   * Written by the subclass setters; reading them through the getters below does not trigger a
   * rebind.
   */
  @Bindable
  protected CommonLoadingState mLoadingState;

  @Bindable
  protected LiveApplyStatusModel mModel;

  @Bindable
  protected CommonCodeModel mCommonCodeModel;

  @Bindable
  protected SlpLiveClassroomHisActivity mActivity;

  /**
   * Receives views that are already resolved; the subclass passes how many observable variables it
   * tracks as _localFieldCount.
   */
  protected SlpArActivityClassroomHisBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerViewExt recyclerView, ViewStubProxy searchViewStub,
      ViewStubProxy stateViewStub, SwipeRefreshLayout swipyrefreshlayout,
      ViewStubProxy titleViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.searchViewStub = searchViewStub;
    this.stateViewStub = stateViewStub;
    this.swipyrefreshlayout = swipyrefreshlayout;
    this.titleViewStub = titleViewStub;
  }

  /**
   * The subclass setters register observers and mark dirty bits; the getters below return whatever
   * was last set, including null.
   */
  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  public abstract void setModel(@Nullable LiveApplyStatusModel model);

  @Nullable
  public LiveApplyStatusModel getModel() {
    return mModel;
  }

  public abstract void setCommonCodeModel(@Nullable CommonCodeModel commonCodeModel);

  @Nullable
  public CommonCodeModel getCommonCodeModel() {
    return mCommonCodeModel;
  }

  public abstract void setActivity(@Nullable SlpLiveClassroomHisActivity activity);

  @Nullable
  public SlpLiveClassroomHisActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static SlpArActivityClassroomHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SlpArActivityClassroomHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All the factory paths end in inflateInternal or bind with slp_ar_activity_classroom_his, so
    // the returned type depends only on that layout id.
    return ViewDataBinding.<SlpArActivityClassroomHisBinding>inflateInternal(inflater, R.layout.slp_ar_activity_classroom_his, root, attachToRoot, component);
  }

  @NonNull
  public static SlpArActivityClassroomHisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SlpArActivityClassroomHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent with attachToRoot false: the root comes back detached.
    return ViewDataBinding.<SlpArActivityClassroomHisBinding>inflateInternal(inflater, R.layout.slp_ar_activity_classroom_his, null, false, component);
  }

  public static SlpArActivityClassroomHisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static SlpArActivityClassroomHisBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view's layout to map to this binding type.
    return (SlpArActivityClassroomHisBinding)bind(component, view, R.layout.slp_ar_activity_classroom_his);
  }
}
