/*
 * Declares the typed handle for the exam review screen's layout. It exposes the question card
 * container and two view stubs as final fields, and it holds the model, loading state and activity
 * variables that a concrete subclass pushes into the views. Callers get an instance through
 * inflate or bind and then set the variables. The setters are abstract, so the subclass decides
 * which views each change refreshes. Every factory overload ends in the library's inflateInternal
 * or bind, always with the slp_activity_exam_review layout resource.
 */
package com.nd.slp.student.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.student.exam.ExamReviewActivity;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.vm.ExamReviewModel;

public abstract class SlpActivityExamReviewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout questionCardContainer;

  /**
   * Wrapped in a ViewStubProxy because the stub inflates only on demand, and its inner binding
   * stays null until then.
   */
  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final ViewStubProxy titleViewStub;

  /**
   * Backing fields for the three bindable variables. The getters return them exactly as last set,
   * which may be null.
   */
  @Bindable
  protected ExamReviewModel mModel;

  @Bindable
  protected CommonLoadingState mLoadingState;

  @Bindable
  protected ExamReviewActivity mActivity;

  protected SlpActivityExamReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout questionCardContainer, ViewStubProxy stateViewStub, ViewStubProxy titleViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionCardContainer = questionCardContainer;
    this.stateViewStub = stateViewStub;
    this.titleViewStub = titleViewStub;
  }

  public abstract void setModel(@Nullable ExamReviewModel model);

  @Nullable
  public ExamReviewModel getModel() {
    return mModel;
  }

  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  public abstract void setActivity(@Nullable ExamReviewActivity activity);

  @Nullable
  public ExamReviewActivity getActivity() {
    return mActivity;
  }

  /**
   * The non-deprecated overloads pass the default binding component on to the deprecated ones that
   * take an explicit component.
   */
  @NonNull
  public static SlpActivityExamReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpActivityExamReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SlpActivityExamReviewBinding>inflateInternal(inflater, R.layout.slp_activity_exam_review, root, attachToRoot, component);
  }

  @NonNull
  public static SlpActivityExamReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpActivityExamReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SlpActivityExamReviewBinding>inflateInternal(inflater, R.layout.slp_activity_exam_review, null, false, component);
  }

  /**
   * Binds a view that was already inflated from slp_activity_exam_review instead of inflating a
   * new one.
   */
  @NonNull
  public static SlpActivityExamReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpActivityExamReviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (SlpActivityExamReviewBinding)bind(component, view, R.layout.slp_activity_exam_review);
  }
}
