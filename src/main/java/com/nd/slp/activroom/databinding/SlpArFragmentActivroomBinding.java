/*
 * Gives typed access to the views of the activity-room list layout: a swipe-refresh container
 * around an extended RecyclerView, plus deferred search and state areas. It also holds four
 * bindable variables: the fragment, a loading state, a common code model and an apply-status
 * model. Instances come from the static inflate or bind factories, which all target
 * slp_ar_fragment_activroom and use the default component unless one is passed. Data goes in
 * through the abstract setters, and the getters return null until a setter implementation assigns
 * the matching field.
 */
package com.nd.slp.activroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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
import com.nd.slp.activroom.fragment.ActivroomFragment;
import com.nd.slp.activroom.model.LiveApplyStatusModel;

public abstract class SlpArFragmentActivroomBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerViewExt recyclerView;

  /**
   * The search area sits behind a stub proxy, so its views exist only after the stub is inflated.
   */
  @NonNull
  public final ViewStubProxy searchViewStub;

  @NonNull
  public final FrameLayout slpActivroomListRoot;

  @NonNull
  public final LinearLayout slpActivroomLlSeach;

  /**
   * The loading or error state area is deferred in the same way as searchViewStub.
   */
  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final SwipeRefreshLayout swipyrefreshlayout;

  /**
   * These four bindable fields start null, and only the implementing setters write them.
   */
  @Bindable
  protected ActivroomFragment mFragment;

  @Bindable
  protected CommonLoadingState mLoadingState;

  @Bindable
  protected CommonCodeModel mCommonCodeModel;

  @Bindable
  protected LiveApplyStatusModel mLiveApplyStatusModel;

  /**
   * Stores the views already found in the inflated root. _localFieldCount tells the base class how
   * many observable local fields to track.
   */
  protected SlpArFragmentActivroomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerViewExt recyclerView, ViewStubProxy searchViewStub,
      FrameLayout slpActivroomListRoot, LinearLayout slpActivroomLlSeach, ViewStubProxy stateViewStub,
      SwipeRefreshLayout swipyrefreshlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.searchViewStub = searchViewStub;
    this.slpActivroomListRoot = slpActivroomListRoot;
    this.slpActivroomLlSeach = slpActivroomLlSeach;
    this.stateViewStub = stateViewStub;
    this.swipyrefreshlayout = swipyrefreshlayout;
  }

  /**
   * Null is accepted. What the views show when the fragment is missing depends on the implementing
   * binding.
   */
  public abstract void setFragment(@Nullable ActivroomFragment fragment);

  @Nullable
  public ActivroomFragment getFragment() {
    return mFragment;
  }

  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  public abstract void setCommonCodeModel(@Nullable CommonCodeModel commonCodeModel);

  @Nullable
  public CommonCodeModel getCommonCodeModel() {
    return mCommonCodeModel;
  }

  public abstract void setLiveApplyStatusModel(@Nullable LiveApplyStatusModel liveApplyStatusModel);

  @Nullable
  public LiveApplyStatusModel getLiveApplyStatusModel() {
    return mLiveApplyStatusModel;
  }

  /**
   * Uses the default component and no parent, so the returned root is not attached and receives no
   * parent-derived layout params.
   */
  @NonNull
  public static SlpArFragmentActivroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpArFragmentActivroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.slp_ar_fragment_activroom, null, false, component);
  }

  /**
   * Supplying a parent lets the root's layout params be built from it. With attachToRoot true, the
   * root is also added to that parent.
   */
  @NonNull
  public static SlpArFragmentActivroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpArFragmentActivroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SlpArFragmentActivroomBinding>inflateInternal(inflater, R.layout.slp_ar_fragment_activroom, root, attachToRoot, component);
  }

  /**
   * The view is expected to be the root of a hierarchy inflated from slp_ar_fragment_activroom.
   */
  public static SlpArFragmentActivroomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpArFragmentActivroomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding returned by the base bind to this layout's type.
    return (SlpArFragmentActivroomBinding)bind(component, view, R.layout.slp_ar_fragment_activroom);
  }
}
