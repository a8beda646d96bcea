/*
 * Defines the typed binding for the online-teacher info fragment layout. It exposes the state view
 * stub proxy, the SwipeRefreshLayout and the ExpandableListView as final fields assigned once by
 * the constructor. Its single bindable input is a CommonLoadingState, set through the abstract
 * setLoadingState that the generated subclass implements, with getLoadingState returning the
 * stored value. Instances come from the inflate and bind factories, which pass the given or
 * default binding component to ViewDataBinding for this layout resource.
 */
package com.nd.android.slp.doubleteacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.slp.doubleteacher.R;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

public abstract class SlpDoubleTeacherFragmentExpandableOnlineTeacherInfoBinding extends ViewDataBinding {
  /**
   * Wraps the ViewStub so that its later-inflated layout and binding stay reachable after the stub
   * leaves the hierarchy.
   */
  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Assigned once here; callers attach an adapter to it directly, since the loading state does not
   * feed it.
   */
  @NonNull
  public final ExpandableListView teacherInfoList;

  /**
   * Null until setLoadingState runs.
   */
  @Bindable
  protected CommonLoadingState mLoadingState;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. The three views are
   * passed in already resolved from the bindings array.
   */
  protected SlpDoubleTeacherFragmentExpandableOnlineTeacherInfoBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ViewStubProxy stateViewStub,
      SwipeRefreshLayout swipeRefreshLayout, ExpandableListView teacherInfoList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stateViewStub = stateViewStub;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.teacherInfoList = teacherInfoList;
  }

  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  @NonNull
  public static SlpDoubleTeacherFragmentExpandableOnlineTeacherInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload, using the application-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpDoubleTeacherFragmentExpandableOnlineTeacherInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the fixed layout resource. When attachToRoot is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<SlpDoubleTeacherFragmentExpandableOnlineTeacherInfoBinding>inflateInternal(inflater, R.layout.slp_double_teacher_fragment_expandable_online_teacher_info, root, attachToRoot, component);
  }

  @NonNull
  public static SlpDoubleTeacherFragmentExpandableOnlineTeacherInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpDoubleTeacherFragmentExpandableOnlineTeacherInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view comes back detached.
    return ViewDataBinding.<SlpDoubleTeacherFragmentExpandableOnlineTeacherInfoBinding>inflateInternal(inflater, R.layout.slp_double_teacher_fragment_expandable_online_teacher_info, null, false, component);
  }

  public static SlpDoubleTeacherFragmentExpandableOnlineTeacherInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpDoubleTeacherFragmentExpandableOnlineTeacherInfoBinding bind(
      @NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout for the mapper to return this binding class.
    return (SlpDoubleTeacherFragmentExpandableOnlineTeacherInfoBinding)bind(component, view, R.layout.slp_double_teacher_fragment_expandable_online_teacher_info);
  }
}
