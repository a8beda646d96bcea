/*
 * Holds the two text views of the slp_faq_center_search_question_item layout, the question title
 * and the answer count. The layout declares no bindable variables, so callers set these views
 * directly through the public fields. Every static inflate and bind overload reaches
 * ViewDataBinding with that layout id. They use DataBindingUtil's default component unless the
 * caller passes one.
 */
package com.nd.slp.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.faq.R;

public abstract class SlpFaqCenterSearchQuestionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView answerNum;

  @NonNull
  public final TextView questionTitle;

  /**
   * The implementation finds both views by id and passes answerNum first, then questionTitle.
   */
  protected SlpFaqCenterSearchQuestionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView answerNum, TextView questionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerNum = answerNum;
    this.questionTitle = questionTitle;
  }

  @NonNull
  public static SlpFaqCenterSearchQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpFaqCenterSearchQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<SlpFaqCenterSearchQuestionItemBinding>inflateInternal(inflater, R.layout.slp_faq_center_search_question_item, root, attachToRoot, component);
  }

  @NonNull
  public static SlpFaqCenterSearchQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpFaqCenterSearchQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is returned detached.
    return ViewDataBinding.<SlpFaqCenterSearchQuestionItemBinding>inflateInternal(inflater, R.layout.slp_faq_center_search_question_item, null, false, component);
  }

  @NonNull
  public static SlpFaqCenterSearchQuestionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpFaqCenterSearchQuestionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from slp_faq_center_search_question_item for the cast to
    // succeed.
    return (SlpFaqCenterSearchQuestionItemBinding)bind(component, view, R.layout.slp_faq_center_search_question_item);
  }
}
