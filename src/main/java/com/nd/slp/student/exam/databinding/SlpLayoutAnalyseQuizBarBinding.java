/*
 * Declares the view and the bindable question-mode field for bindings of the
 * slp_layout_analyse_quiz_bar layout, and offers static ways to get one. The inflate overloads
 * build a new view tree from that layout, while bind wraps a view that already holds it. Both
 * paths go through ViewDataBinding, which returns the subclass that implements setQuestionMode.
 * Overloads without a component argument pass DataBindingUtil's default component.
 */
package com.nd.slp.student.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.vm.ExamQuestionBarMode;

public abstract class SlpLayoutAnalyseQuizBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCorrect;

  @Bindable
  protected ExamQuestionBarMode mQuestionMode;

  protected SlpLayoutAnalyseQuizBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCorrect) {
    // _localFieldCount tells the base class how many observable objects the subclass will
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCorrect = ivCorrect;
  }

  public abstract void setQuestionMode(@Nullable ExamQuestionBarMode questionMode);

  @Nullable
  public ExamQuestionBarMode getQuestionMode() {
    return mQuestionMode;
  }

  @NonNull
  public static SlpLayoutAnalyseQuizBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpLayoutAnalyseQuizBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SlpLayoutAnalyseQuizBarBinding>inflateInternal(inflater, R.layout.slp_layout_analyse_quiz_bar, root, attachToRoot, component);
  }

  @NonNull
  public static SlpLayoutAnalyseQuizBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpLayoutAnalyseQuizBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the new view is not attached anywhere; the caller must add getRoot() to a
    // container.
    return ViewDataBinding.<SlpLayoutAnalyseQuizBarBinding>inflateInternal(inflater, R.layout.slp_layout_analyse_quiz_bar, null, false, component);
  }

  public static SlpLayoutAnalyseQuizBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpLayoutAnalyseQuizBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to create for view.
    return (SlpLayoutAnalyseQuizBarBinding)bind(component, view, R.layout.slp_layout_analyse_quiz_bar);
  }
}
