/*
 * Declares the typed binding for the slp_faq_question_detail_question_item layout. It exposes
 * eight views as public final fields and holds a question item and a handler, whose abstract
 * setters a concrete subclass must supply. Static inflate overloads create the binding from the
 * layout, and bind overloads attach it to a view that already exists. The overloads without a
 * component use DataBindingUtil's default component.
 */
package com.nd.slp.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.faq.R;
import com.nd.slp.faq.handler.QuestionItemHandler;
import com.nd.slp.faq.vm.QuestionItemModel;

public abstract class SlpFaqQuestionDetailQuestionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView faqQuestionRange;

  @NonNull
  public final TextView faqQuestionSchool;

  @NonNull
  public final RelativeLayout rlDeleteReason;

  @NonNull
  public final TextView slpFaqDeleteHint;

  @NonNull
  public final TextView slpFaqDeleteReason;

  @NonNull
  public final ImageView slpIvDeleteIcon;

  @NonNull
  public final TextView tvQuality;

  @NonNull
  public final TextView tvTop;

  /**
   * Returned by the getters below; null until assigned.
   */
  @Bindable
  protected QuestionItemModel mQuestionItem;

  @Bindable
  protected QuestionItemHandler mHandler;

  /**
   * The views are stored in argument order. Five of them are TextViews, so callers must keep the
   * order or the fields point at the wrong views.
   */
  protected SlpFaqQuestionDetailQuestionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView faqQuestionRange, TextView faqQuestionSchool,
      RelativeLayout rlDeleteReason, TextView slpFaqDeleteHint, TextView slpFaqDeleteReason,
      ImageView slpIvDeleteIcon, TextView tvQuality, TextView tvTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faqQuestionRange = faqQuestionRange;
    this.faqQuestionSchool = faqQuestionSchool;
    this.rlDeleteReason = rlDeleteReason;
    this.slpFaqDeleteHint = slpFaqDeleteHint;
    this.slpFaqDeleteReason = slpFaqDeleteReason;
    this.slpIvDeleteIcon = slpIvDeleteIcon;
    this.tvQuality = tvQuality;
    this.tvTop = tvTop;
  }

  /**
   * Abstract; the concrete binding decides how a new item is stored and when views refresh.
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

  @NonNull
  public static SlpFaqQuestionDetailQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpFaqQuestionDetailQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<SlpFaqQuestionDetailQuestionItemBinding>inflateInternal(inflater, R.layout.slp_faq_question_detail_question_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SlpFaqQuestionDetailQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpFaqQuestionDetailQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent: the view is inflated detached.
    return ViewDataBinding.<SlpFaqQuestionDetailQuestionItemBinding>inflateInternal(inflater, R.layout.slp_faq_question_detail_question_item, null, false, bindingComponent);
  }

  public static SlpFaqQuestionDetailQuestionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpFaqQuestionDetailQuestionItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an existing view of this layout rather than inflating one, casting the base result to
    // this type.
    return (SlpFaqQuestionDetailQuestionItemBinding)bind(bindingComponent, view, R.layout.slp_faq_question_detail_question_item);
  }
}
