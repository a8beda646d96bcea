/*
 * Typed handle for the slp_activity_exam_prepare layout: a start-exam Button, a RecyclerView,
 * state and title ViewStubs, and three bindable variables (a CommonLoadingState, an
 * ExamPrepareModel and the ExamPrepareActivity). Each variable has a getter here and an abstract
 * setter supplied by the concrete subclass. The inflate overloads build the layout, and the bind
 * overloads wrap a view already inflated from it. Forms without a component use DataBindingUtil's
 * default and delegate to the deprecated forms that take one.
 */
package com.nd.slp.student.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.student.exam.ExamPrepareActivity;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.vm.ExamPrepareModel;

public abstract class SlpActivityExamPrepareBinding extends ViewDataBinding {
  @NonNull
  public final Button btnStartExam;

  @NonNull
  public final RecyclerView myRecyclerView;

  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final ViewStubProxy titleViewStub;

  /**
   * Null until the subclass's setLoadingState stores a value, and getLoadingState returns it as
   * stored.
   */
  @Bindable
  protected CommonLoadingState mLoadingState;

  /**
   * Null until the subclass's setModel stores a value.
   */
  @Bindable
  protected ExamPrepareModel mModel;

  /**
   * Null until the subclass's setActivity stores a value.
   */
  @Bindable
  protected ExamPrepareActivity mActivity;

  /**
   * Each view is assigned to a final field, so it cannot be replaced after construction.
   */
  protected SlpActivityExamPrepareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnStartExam, RecyclerView myRecyclerView, ViewStubProxy stateViewStub,
      ViewStubProxy titleViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStartExam = btnStartExam;
    this.myRecyclerView = myRecyclerView;
    this.stateViewStub = stateViewStub;
    this.titleViewStub = titleViewStub;
  }

  /**
   * The concrete subclass implements this and is the only writer of mLoadingState.
   */
  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  /**
   * The concrete subclass implements this and is the only writer of mModel.
   */
  public abstract void setModel(@Nullable ExamPrepareModel Model);

  @Nullable
  public ExamPrepareModel getModel() {
    return mModel;
  }

  /**
   * The concrete subclass implements this and is the only writer of mActivity.
   */
  public abstract void setActivity(@Nullable ExamPrepareActivity activity);

  @Nullable
  public ExamPrepareActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static SlpActivityExamPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpActivityExamPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; otherwise root only guides its layout
    // parameters.
    return ViewDataBinding.<SlpActivityExamPrepareBinding>inflateInternal(inflater, R.layout.slp_activity_exam_prepare, root, attachToRoot, component);
  }

  @NonNull
  public static SlpActivityExamPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpActivityExamPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is returned detached for the caller to place.
    return ViewDataBinding.<SlpActivityExamPrepareBinding>inflateInternal(inflater, R.layout.slp_activity_exam_prepare, null, false, component);
  }

  public static SlpActivityExamPrepareBinding bind(@NonNull View view) {
    // Defers to the two-argument bind with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpActivityExamPrepareBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class the base bind builds, and the result is cast to
    // this type.
    return (SlpActivityExamPrepareBinding)bind(component, view, R.layout.slp_activity_exam_prepare);
  }
}
