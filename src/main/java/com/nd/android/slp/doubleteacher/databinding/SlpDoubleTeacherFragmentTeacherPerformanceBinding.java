/*
 * Declares the binding for the slp_double_teacher_fragment_teacher_performance layout. It exposes
 * three views as fields and holds three variables for the layout's expressions: a
 * CommonLoadingState, a TeacherPerformanceFragment and a TeacherPerformanceModel. Each variable
 * has a getter here and an abstract setter, so writes go through the concrete binding that inflate
 * or bind returns. The factories without a component forward to the overloads that take one,
 * passing DataBindingUtil's default component.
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

import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.fragment.TeacherPerformanceFragment;
import com.nd.android.slp.doubleteacher.model.TeacherPerformanceModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

public abstract class SlpDoubleTeacherFragmentTeacherPerformanceBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout mySwipeRefreshLayout;

  /**
   * Typed as a plain View, so callers get only View methods on it.
   */
  @NonNull
  public final View nosupportView;

  /**
   * ViewStubProxy wraps the stub so that it stays reachable both before and after it inflates.
   * Access the stub and its inflated view through this proxy rather than through a stored stub
   * reference, since an inflated stub leaves the hierarchy.
   */
  @NonNull
  public final ViewStubProxy stateViewStub;

  /**
   * The three variables are null until their setters run, and each getter returns the value stored
   * last.
   */
  @Bindable
  protected CommonLoadingState mLoadingState;

  @Bindable
  protected TeacherPerformanceFragment mFragment;

  @Bindable
  protected TeacherPerformanceModel mModel;

  /**
   * Stores the views the subclass picked out of the layout. The fields are final, so they stay
   * fixed for the binding's lifetime.
   */
  protected SlpDoubleTeacherFragmentTeacherPerformanceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwipeRefreshLayout mySwipeRefreshLayout, View nosupportView,
      ViewStubProxy stateViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mySwipeRefreshLayout = mySwipeRefreshLayout;
    this.nosupportView = nosupportView;
    this.stateViewStub = stateViewStub;
  }

  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  public abstract void setFragment(@Nullable TeacherPerformanceFragment fragment);

  @Nullable
  public TeacherPerformanceFragment getFragment() {
    return mFragment;
  }

  public abstract void setModel(@Nullable TeacherPerformanceModel model);

  @Nullable
  public TeacherPerformanceModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot false, root only supplies layout params, and the caller adds the returned
   * root view to a parent itself.
   */
  @NonNull
  public static SlpDoubleTeacherFragmentTeacherPerformanceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpDoubleTeacherFragmentTeacherPerformanceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SlpDoubleTeacherFragmentTeacherPerformanceBinding>inflateInternal(inflater, R.layout.slp_double_teacher_fragment_teacher_performance, root, attachToRoot, component);
  }

  @NonNull
  public static SlpDoubleTeacherFragmentTeacherPerformanceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the root is inflated without parent layout params.
   */
  @NonNull
  @Deprecated
  public static SlpDoubleTeacherFragmentTeacherPerformanceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SlpDoubleTeacherFragmentTeacherPerformanceBinding>inflateInternal(inflater, R.layout.slp_double_teacher_fragment_teacher_performance, null, false, component);
  }

  /**
   * view is expected to be the root of this layout, and the binding found for it is cast to this
   * type.
   */
  public static SlpDoubleTeacherFragmentTeacherPerformanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpDoubleTeacherFragmentTeacherPerformanceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SlpDoubleTeacherFragmentTeacherPerformanceBinding)bind(component, view, R.layout.slp_double_teacher_fragment_teacher_performance);
  }
}
