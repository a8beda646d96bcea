/*
 * Declares the typed view handles and the loading-state variable for the term-evaluation fragment
 * layout, along with static methods that inflate that layout or bind an existing view to it. The
 * concrete subclass implements setLoadingState and the rebinding, so callers hold this abstract
 * type and never construct it directly.
 */
package com.nd.slp.student.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.student.exam.R;

public abstract class SlpExamFragmentTermEvaluationBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @Bindable
  protected CommonLoadingState mLoadingState;

  /**
   * The subclass passes in views it has already taken from the mapped view tree. _localFieldCount
   * is the number of observable fields the subclass tracks.
   */
  protected SlpExamFragmentTermEvaluationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, ViewStubProxy stateViewStub,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.stateViewStub = stateViewStub;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  /**
   * Uses the default binding component. root may be null, and attachToRoot decides whether the
   * inflated tree is added to it.
   */
  @NonNull
  public static SlpExamFragmentTermEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpExamFragmentTermEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SlpExamFragmentTermEvaluationBinding>inflateInternal(inflater, R.layout.slp_exam_fragment_term_evaluation, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must supply layout parameters.
   */
  @NonNull
  public static SlpExamFragmentTermEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpExamFragmentTermEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SlpExamFragmentTermEvaluationBinding>inflateInternal(inflater, R.layout.slp_exam_fragment_term_evaluation, null, false, component);
  }

  /**
   * Expects a view inflated from the slp_exam_fragment_term_evaluation layout, and binds it
   * through the default component.
   */
  @NonNull
  public static SlpExamFragmentTermEvaluationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpExamFragmentTermEvaluationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SlpExamFragmentTermEvaluationBinding)bind(component, view, R.layout.slp_exam_fragment_term_evaluation);
  }
}
