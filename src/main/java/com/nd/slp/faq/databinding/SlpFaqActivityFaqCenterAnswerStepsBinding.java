/*
 * Holds the views and the view model for the teacher answer-steps layout, and builds them from
 * that layout. Twelve final fields hold the layout's views, and one bindable slot holds the view
 * model. The overloads that take no component call the ones that do, passing
 * DataBindingUtil.getDefaultComponent(). Those then either inflate
 * slp_faq_activity_faq_center_answer_steps through ViewDataBinding.inflateInternal or bind a view
 * inflated from that layout earlier. A subclass supplies setViewModel, and the getter reads back
 * whatever that setter stored.
 */
package com.nd.slp.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.faq.teacher.vm.FaqCenterAnswerViewModel;
import com.nd.slp.faq.teacher.widget.WordWrapView;

public abstract class SlpFaqActivityFaqCenterAnswerStepsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout answerResourceRootLayout;

  @NonNull
  public final LinearLayout faqTeaPlusResourceBtn;

  @NonNull
  public final LinearLayout slpFaqAnswerLlResource;

  @NonNull
  public final RelativeLayout slpFaqAnswerRlTips;

  @NonNull
  public final ImageView slpFaqAnswerTipsDoubt;

  @NonNull
  public final TextView slpFaqAnswerTipsTv;

  @NonNull
  public final CheckBox slpFaqCenterAnswerCkYes;

  @NonNull
  public final EditText slpFaqEdit;

  @NonNull
  public final WordWrapView slpFaqLlQuestionTypeGroup;

  @NonNull
  public final RelativeLayout slpFaqPostTeacherAnswer;

  @NonNull
  public final RelativeLayout slpFaqQuestionTypeRl;

  @NonNull
  public final TextView slpFaqTvQuestionType;

  @Bindable
  protected FaqCenterAnswerViewModel mViewModel;

  /**
   * The subclass finds each view first and passes them in this order. Several parameters share a
   * type, for example three LinearLayouts and three RelativeLayouts, so swapping two of them still
   * compiles but binds the wrong view to a field. _localFieldCount tells ViewDataBinding how many
   * observable fields to track.
   */
  protected SlpFaqActivityFaqCenterAnswerStepsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout answerResourceRootLayout,
      LinearLayout faqTeaPlusResourceBtn, LinearLayout slpFaqAnswerLlResource,
      RelativeLayout slpFaqAnswerRlTips, ImageView slpFaqAnswerTipsDoubt,
      TextView slpFaqAnswerTipsTv, CheckBox slpFaqCenterAnswerCkYes, EditText slpFaqEdit,
      WordWrapView slpFaqLlQuestionTypeGroup, RelativeLayout slpFaqPostTeacherAnswer,
      RelativeLayout slpFaqQuestionTypeRl, TextView slpFaqTvQuestionType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerResourceRootLayout = answerResourceRootLayout;
    this.faqTeaPlusResourceBtn = faqTeaPlusResourceBtn;
    this.slpFaqAnswerLlResource = slpFaqAnswerLlResource;
    this.slpFaqAnswerRlTips = slpFaqAnswerRlTips;
    this.slpFaqAnswerTipsDoubt = slpFaqAnswerTipsDoubt;
    this.slpFaqAnswerTipsTv = slpFaqAnswerTipsTv;
    this.slpFaqCenterAnswerCkYes = slpFaqCenterAnswerCkYes;
    this.slpFaqEdit = slpFaqEdit;
    this.slpFaqLlQuestionTypeGroup = slpFaqLlQuestionTypeGroup;
    this.slpFaqPostTeacherAnswer = slpFaqPostTeacherAnswer;
    this.slpFaqQuestionTypeRl = slpFaqQuestionTypeRl;
    this.slpFaqTvQuestionType = slpFaqTvQuestionType;
  }

  /**
   * Left to the subclass, which decides whether storing a new model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable FaqCenterAnswerViewModel viewModel);

  @Nullable
  public FaqCenterAnswerViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the inflated layout is added to
   * root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static SlpFaqActivityFaqCenterAnswerStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFaqActivityFaqCenterAnswerStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated, and the result is typed as this binding class.
    return ViewDataBinding.<SlpFaqActivityFaqCenterAnswerStepsBinding>inflateInternal(inflater, com.nd.slp.faq.R.layout.slp_faq_activity_faq_center_answer_steps, root, attachToRoot, component);
  }

  @NonNull
  public static SlpFaqActivityFaqCenterAnswerStepsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFaqActivityFaqCenterAnswerStepsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and attachToRoot false give a detached view tree with default layout parameters.
    return ViewDataBinding.<SlpFaqActivityFaqCenterAnswerStepsBinding>inflateInternal(inflater, com.nd.slp.faq.R.layout.slp_faq_activity_faq_center_answer_steps, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static SlpFaqActivityFaqCenterAnswerStepsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpFaqActivityFaqCenterAnswerStepsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from slp_faq_activity_faq_center_answer_steps;
    // ViewDataBinding.bind looks the binding up by that layout id.
    return (SlpFaqActivityFaqCenterAnswerStepsBinding)bind(component, view, com.nd.slp.faq.R.layout.slp_faq_activity_faq_center_answer_steps);
  }
}
