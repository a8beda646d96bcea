/*
 * Exposes the layout for TiZhiJianKangActivity: a SwipeRefreshLayout around a RecyclerViewExt, and
 * two view stubs, one for a title and one for a state view. It carries two bindable variables, a
 * CommonLoadingState and the activity itself. Each has an abstract setter implemented by the
 * concrete subclass and a getter that returns the stored field, which is null until set. Instances
 * come from the static inflate and bind methods for R.layout.slp_activity_ti_zhi_jian_kang.
 */
package com.nd.sdp.component.slp.student.databinding;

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
import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.TiZhiJianKangActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

public abstract class SlpActivityTiZhiJianKangBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerViewExt myRecyclerView;

  /**
   * Like the title stub below, this proxy holds a binding only after its stub has been inflated.
   */
  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ViewStubProxy titleViewStub;

  /**
   * Set through setLoadingState, which also registers the object for change tracking and requests
   * a rebind.
   */
  @Bindable
  protected CommonLoadingState mLoadingState;

  /**
   * Kept for the layout's use; the subclass setter stores it without marking anything dirty.
   */
  @Bindable
  protected TiZhiJianKangActivity mActivity;

  protected SlpActivityTiZhiJianKangBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerViewExt myRecyclerView, ViewStubProxy stateViewStub,
      SwipeRefreshLayout swipeRefreshLayout, ViewStubProxy titleViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myRecyclerView = myRecyclerView;
    this.stateViewStub = stateViewStub;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleViewStub = titleViewStub;
  }

  /**
   * Setting a state makes the next binding pass push its State into the refresh indicator.
   */
  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  /**
   * Implemented in the subclass as a plain assignment, so it schedules no binding pass.
   */
  public abstract void setActivity(@Nullable TiZhiJianKangActivity activity);

  @Nullable
  public TiZhiJianKangActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static SlpActivityTiZhiJianKangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the other overloads also end in inflateInternal with the same
    // layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpActivityTiZhiJianKangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SlpActivityTiZhiJianKangBinding>inflateInternal(inflater, R.layout.slp_activity_ti_zhi_jian_kang, root, attachToRoot, component);
  }

  @NonNull
  public static SlpActivityTiZhiJianKangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpActivityTiZhiJianKangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach leave the returned root detached, for the caller to place.
    return ViewDataBinding.<SlpActivityTiZhiJianKangBinding>inflateInternal(inflater, R.layout.slp_activity_ti_zhi_jian_kang, null, false, component);
  }

  public static SlpActivityTiZhiJianKangBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpActivityTiZhiJianKangBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should be the root of slp_activity_ti_zhi_jian_kang, because the lookup is keyed on
    // that layout id.
    return (SlpActivityTiZhiJianKangBinding)bind(component, view, R.layout.slp_activity_ti_zhi_jian_kang);
  }
}
