/*
 * Defines the typed binding for the expandable online-teacher fragment layout. It exposes the
 * RecyclerViewExt, a proxy for the state view stub and the SwipeRefreshLayout as final fields set
 * once in the constructor. Its one bindable input is a CommonLoadingState, and the generated
 * subclass implements setLoadingState to observe it and drive the refresh layout. Instances come
 * from the inflate and bind factories, which pass the given or default binding component to
 * ViewDataBinding for this layout resource.
 */
package com.nd.android.slp.doubleteacher.databinding;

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
import com.nd.android.slp.doubleteacher.R;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

public abstract class SlpDoubleTeacherFragmentExpandableOnlineTeacherBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerViewExt myRecyclerViewExt;

  /**
   * Wraps the ViewStub so that the layout it inflates later, and that layout's binding, can still
   * be reached after the stub leaves the hierarchy.
   */
  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Null until setLoadingState runs; getLoadingState returns whatever was last stored.
   */
  @Bindable
  protected CommonLoadingState mLoadingState;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. The subclass
   * resolves the three views from the mapped bindings array and passes them in here.
   */
  protected SlpDoubleTeacherFragmentExpandableOnlineTeacherBinding(Object _bindingComponent,
      View _root, int _localFieldCount, RecyclerViewExt myRecyclerViewExt,
      ViewStubProxy stateViewStub, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myRecyclerViewExt = myRecyclerViewExt;
    this.stateViewStub = stateViewStub;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  @NonNull
  public static SlpDoubleTeacherFragmentExpandableOnlineTeacherBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload, using the application-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpDoubleTeacherFragmentExpandableOnlineTeacherBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the fixed layout and returns its binding. When attachToRoot is
    // false, root only supplies layout parameters.
    return ViewDataBinding.<SlpDoubleTeacherFragmentExpandableOnlineTeacherBinding>inflateInternal(inflater, R.layout.slp_double_teacher_fragment_expandable_online_teacher, root, attachToRoot, component);
  }

  @NonNull
  public static SlpDoubleTeacherFragmentExpandableOnlineTeacherBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpDoubleTeacherFragmentExpandableOnlineTeacherBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view is detached.
    return ViewDataBinding.<SlpDoubleTeacherFragmentExpandableOnlineTeacherBinding>inflateInternal(inflater, R.layout.slp_double_teacher_fragment_expandable_online_teacher, null, false, component);
  }

  public static SlpDoubleTeacherFragmentExpandableOnlineTeacherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpDoubleTeacherFragmentExpandableOnlineTeacherBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, or the mapper's result will not match the cast.
    return (SlpDoubleTeacherFragmentExpandableOnlineTeacherBinding)bind(component, view, R.layout.slp_double_teacher_fragment_expandable_online_teacher);
  }
}
