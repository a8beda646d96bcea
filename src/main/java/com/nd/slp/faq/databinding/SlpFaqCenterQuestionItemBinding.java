/*
 * Holds the views of the slp_faq_center_question_item layout: a title text, a similar-question
 * text, a similarity image, and two text views for quality and top. It also holds two bindable
 * variables, a question item model and its handler, for a concrete subclass to use. Every static
 * inflate and bind overload ends in ViewDataBinding with R.layout.slp_faq_center_question_item.
 * The caller gets whichever subclass the data-binding runtime maps to that layout. The getters
 * only read back the protected fields, and those fields stay null until a subclass setter assigns
 * them.
 */
package com.nd.slp.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.faq.R;
import com.nd.slp.faq.handler.QuestionItemHandler;
import com.nd.slp.faq.vm.QuestionItemModel;

public abstract class SlpFaqCenterQuestionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final TextView slpFaqCenterQuestionSimilar;

  @NonNull
  public final ImageView slpFaqSimilarityIv;

  @NonNull
  public final TextView tvQuality;

  @NonNull
  public final TextView tvTop;

  /**
   * Read back by getQuestionItem. Only a subclass setter writes it, so it is null until
   * setQuestionItem has been called.
   */
  @Bindable
  protected QuestionItemModel mQuestionItem;

  @Bindable
  protected QuestionItemHandler mHandler;

  /**
   * Receives the views already located in the inflated layout and keeps them as final public
   * fields. _localFieldCount goes to ViewDataBinding as the number of observable fields this
   * binding may track.
   */
  protected SlpFaqCenterQuestionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView questionTitle, TextView slpFaqCenterQuestionSimilar,
      ImageView slpFaqSimilarityIv, TextView tvQuality, TextView tvTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionTitle = questionTitle;
    this.slpFaqCenterQuestionSimilar = slpFaqCenterQuestionSimilar;
    this.slpFaqSimilarityIv = slpFaqSimilarityIv;
    this.tvQuality = tvQuality;
    this.tvTop = tvTop;
  }

  /**
   * The concrete subclass decides how the value reaches the views. This class only exposes it
   * again through getQuestionItem.
   */
  public abstract void setQuestionItem(@Nullable QuestionItemModel questionItem);

  @Nullable
  public QuestionItemModel getQuestionItem() {
    return mQuestionItem;
  }

  public abstract void setHandler(@Nullable QuestionItemHandler handler);

  @Nullable
  public QuestionItemHandler getHandler() {
    return mHandler;
  }

  /**
   * Uses DataBindingUtil's default DataBindingComponent, so any binding adapters registered there
   * apply to this layout.
   */
  @NonNull
  public static SlpFaqCenterQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpFaqCenterQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root. When it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<SlpFaqCenterQuestionItemBinding>inflateInternal(inflater, R.layout.slp_faq_center_question_item, root, attachToRoot, component);
  }

  @NonNull
  public static SlpFaqCenterQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpFaqCenterQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<SlpFaqCenterQuestionItemBinding>inflateInternal(inflater, R.layout.slp_faq_center_question_item, null, false, component);
  }

  @NonNull
  public static SlpFaqCenterQuestionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpFaqCenterQuestionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view tree that was inflated from slp_faq_center_question_item. The cast relies on
    // the runtime mapping that layout to this class.
    return (SlpFaqCenterQuestionItemBinding)bind(component, view, R.layout.slp_faq_center_question_item);
  }
}
