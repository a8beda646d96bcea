/*
 * Declares the views and the bindable question-mode field for bindings of the
 * slp_layout_response_quiz_bar layout, and creates them. The inflate overloads build a fresh view
 * tree from the layout, with or without a parent, and bind attaches to a view that already holds
 * it. Each path goes through ViewDataBinding, which returns a subclass that implements
 * setQuestionMode. The overloads that take no component use DataBindingUtil's default one.
 */
package com.nd.slp.student.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.vm.ExamQuestionBarMode;

public abstract class SlpLayoutResponseQuizBarBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbMark;

  @NonNull
  public final TextView tvSurplusTime;

  @Bindable
  protected ExamQuestionBarMode mQuestionMode;

  protected SlpLayoutResponseQuizBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbMark, TextView tvSurplusTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbMark = cbMark;
    this.tvSurplusTime = tvSurplusTime;
  }

  public abstract void setQuestionMode(@Nullable ExamQuestionBarMode questionMode);

  @Nullable
  public ExamQuestionBarMode getQuestionMode() {
    return mQuestionMode;
  }

  @NonNull
  public static SlpLayoutResponseQuizBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters, and the caller must add
    // the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpLayoutResponseQuizBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SlpLayoutResponseQuizBarBinding>inflateInternal(inflater, R.layout.slp_layout_response_quiz_bar, root, attachToRoot, component);
  }

  @NonNull
  public static SlpLayoutResponseQuizBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpLayoutResponseQuizBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SlpLayoutResponseQuizBarBinding>inflateInternal(inflater, R.layout.slp_layout_response_quiz_bar, null, false, component);
  }

  public static SlpLayoutResponseQuizBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpLayoutResponseQuizBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class build the binding type for this view.
    return (SlpLayoutResponseQuizBarBinding)bind(component, view, R.layout.slp_layout_response_quiz_bar);
  }
}
