/*
 * Typed binding for the slp_activity_subscribe_history layout. It exposes the layout's recycler
 * view, refresh layout and two view stubs as final fields. It also holds three bindable variables,
 * a loading state, a common code model and the activity, whose setters a subclass implements. The
 * static inflate and bind methods create a binding for this layout or attach one to an existing
 * view. Overloads without a component argument pass DataBindingUtil's default component, while the
 * deprecated ones take an explicit component object.
 */
package com.nd.slp.student.study.databinding;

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
import com.nd.slp.student.study.R;
import com.nd.slp.student.study.SubscribeHistoryActivity;

public abstract class SlpActivitySubscribeHistoryBinding extends ViewDataBinding {
  /**
   * View fields are assigned once in the constructor and never change afterwards.
   */
  @NonNull
  public final RecyclerViewExt myRecyclerView;

  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final SwipeRefreshLayout swipyrefreshlayout;

  @NonNull
  public final ViewStubProxy titleViewStub;

  /**
   * Bindable variables stay null until their setter runs; the getters below just return the last
   * value stored.
   */
  @Bindable
  protected CommonLoadingState mLoadingState;

  @Bindable
  protected CommonCodeModel mCommonCodeModel;

  @Bindable
  protected SubscribeHistoryActivity mActivity;

  /**
   * _localFieldCount is the number of observable slots the base class tracks;
   * SlpActivitySubscribeHistoryBindingImpl passes 2, one for the loading state and one for the
   * common code model.
   */
  protected SlpActivitySubscribeHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerViewExt myRecyclerView, ViewStubProxy stateViewStub,
      SwipeRefreshLayout swipyrefreshlayout, ViewStubProxy titleViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myRecyclerView = myRecyclerView;
    this.stateViewStub = stateViewStub;
    this.swipyrefreshlayout = swipyrefreshlayout;
    this.titleViewStub = titleViewStub;
  }

  /**
   * Abstract so the subclass can register the new value for change events and schedule a rebind
   * when it is set.
   */
  public abstract void setLoadingState(@Nullable CommonLoadingState LoadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  public abstract void setCommonCodeModel(@Nullable CommonCodeModel CommonCodeModel);

  @Nullable
  public CommonCodeModel getCommonCodeModel() {
    return mCommonCodeModel;
  }

  public abstract void setActivity(@Nullable SubscribeHistoryActivity Activity);

  @Nullable
  public SubscribeHistoryActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static SlpActivitySubscribeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument inflate, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpActivitySubscribeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout under root, attaching it only if attachToRoot is true,
    // and returns the binding for it.
    return (SlpActivitySubscribeHistoryBinding)ViewDataBinding.<SlpActivitySubscribeHistoryBinding>inflateInternal(inflater, R.layout.slp_activity_subscribe_history, root, attachToRoot, component);
  }

  @NonNull
  public static SlpActivitySubscribeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpActivitySubscribeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root view is not attached, and its layout_ attributes are not turned
    // into layout params.
    return (SlpActivitySubscribeHistoryBinding)ViewDataBinding.<SlpActivitySubscribeHistoryBinding>inflateInternal(inflater, R.layout.slp_activity_subscribe_history, null, false, component);
  }

  public static SlpActivitySubscribeHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpActivitySubscribeHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches a binding to a view already inflated from this layout instead of inflating a new
    // one.
    return (SlpActivitySubscribeHistoryBinding)bind(component, view, R.layout.slp_activity_subscribe_history);
  }
}
