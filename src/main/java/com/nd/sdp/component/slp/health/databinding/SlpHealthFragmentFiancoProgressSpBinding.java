/*
 * Declares the typed binding for the progress-list layout. Views with ids are exposed as non-null
 * final fields, including two stub proxies, and a loading state and an activity are held as
 * bindable variables. Static factories inflate the layout or attach to a view already inflated
 * from it, handing off to ViewDataBinding to build the concrete class. Setters are abstract, and
 * getters return whatever was last stored, possibly null.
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

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.view.activity.SpFiancoViewProgressActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.view.FlowLayout;

public abstract class SlpHealthFragmentFiancoProgressSpBinding extends ViewDataBinding {
  @NonNull
  public final FlowLayout filterGradeFlowLayout;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final RecyclerViewExt myRecyclerView;

  /**
   * Proxy over a ViewStub; the stub's view and binding are null until it is inflated.
   */
  @NonNull
  public final ViewStubProxy stateViewStub;

  /**
   * Like stateViewStub, usable only after its stub is inflated.
   */
  @NonNull
  public final ViewStubProxy titleViewStub;

  @NonNull
  public final View vDivider2;

  @Bindable
  protected CommonLoadingState mLoadingState;

  /**
   * Bound to an activity type rather than a fragment, unlike the other layouts' bindings here.
   */
  @Bindable
  protected SpFiancoViewProgressActivity mActivity;

  /**
   * _localFieldCount sizes the set of observable objects the subclass can register; the views are
   * stored as given.
   */
  protected SlpHealthFragmentFiancoProgressSpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FlowLayout filterGradeFlowLayout, LinearLayout llAll,
      LinearLayout llFilter, RecyclerViewExt myRecyclerView, ViewStubProxy stateViewStub,
      ViewStubProxy titleViewStub, View vDivider2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterGradeFlowLayout = filterGradeFlowLayout;
    this.llAll = llAll;
    this.llFilter = llFilter;
    this.myRecyclerView = myRecyclerView;
    this.stateViewStub = stateViewStub;
    this.titleViewStub = titleViewStub;
    this.vDivider2 = vDivider2;
  }

  public abstract void setLoadingState(@Nullable CommonLoadingState LoadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  public abstract void setActivity(@Nullable SpFiancoViewProgressActivity Activity);

  @Nullable
  public SpFiancoViewProgressActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static SlpHealthFragmentFiancoProgressSpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload with an explicit component; the non-deprecated forms forward here with the default
   * one.
   */
  @NonNull
  @Deprecated
  public static SlpHealthFragmentFiancoProgressSpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SlpHealthFragmentFiancoProgressSpBinding>inflateInternal(inflater, R.layout.slp_health_fragment_fianco_progress_sp, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no layout parameters come from a container.
   */
  @NonNull
  public static SlpHealthFragmentFiancoProgressSpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpHealthFragmentFiancoProgressSpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SlpHealthFragmentFiancoProgressSpBinding>inflateInternal(inflater, R.layout.slp_health_fragment_fianco_progress_sp, null, false, component);
  }

  /**
   * Expects a view inflated from this layout; the cast relies on the layout id selecting this
   * binding class.
   */
  @NonNull
  public static SlpHealthFragmentFiancoProgressSpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpHealthFragmentFiancoProgressSpBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SlpHealthFragmentFiancoProgressSpBinding)bind(component, view, R.layout.slp_health_fragment_fianco_progress_sp);
  }
}
