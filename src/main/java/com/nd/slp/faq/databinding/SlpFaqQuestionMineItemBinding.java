/*
 * Declares the typed binding for the slp_faq_question_mine_item layout. It exposes the container,
 * the delete-reason row, its two texts and the delete icon as public final fields, and holds a
 * question item and a handler. A concrete subclass must supply the abstract setters. The static
 * inflate and bind overloads either inflate the layout or wrap an existing view, using
 * DataBindingUtil's default component when none is given.
 */
package com.nd.slp.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public abstract class SlpFaqQuestionMineItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout rlDeleteReason;

  @NonNull
  public final TextView slpFaqDeleteHint;

  @NonNull
  public final TextView slpFaqDeleteReason;

  @NonNull
  public final ImageView slpIvDeleteIcon;

  /**
   * Read by the getters below; null until assigned.
   */
  @Bindable
  protected QuestionItemModel mQuestionItem;

  @Bindable
  protected QuestionItemHandler mHandler;

  /**
   * The views are stored exactly as passed; the two TextViews must not be swapped, since that
   * still compiles.
   */
  protected SlpFaqQuestionMineItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, RelativeLayout rlDeleteReason,
      TextView slpFaqDeleteHint, TextView slpFaqDeleteReason, ImageView slpIvDeleteIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.rlDeleteReason = rlDeleteReason;
    this.slpFaqDeleteHint = slpFaqDeleteHint;
    this.slpFaqDeleteReason = slpFaqDeleteReason;
    this.slpIvDeleteIcon = slpIvDeleteIcon;
  }

  /**
   * Abstract; storing and observing the item is up to the concrete binding.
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
  public static SlpFaqQuestionMineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpFaqQuestionMineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot controls whether the inflated view joins root.
    return ViewDataBinding.<SlpFaqQuestionMineItemBinding>inflateInternal(inflater, R.layout.slp_faq_question_mine_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SlpFaqQuestionMineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpFaqQuestionMineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent or attaching.
    return ViewDataBinding.<SlpFaqQuestionMineItemBinding>inflateInternal(inflater, R.layout.slp_faq_question_mine_item, null, false, bindingComponent);
  }

  public static SlpFaqQuestionMineItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpFaqQuestionMineItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view already inflated from this layout, casting the base result to this type.
    return (SlpFaqQuestionMineItemBinding)bind(bindingComponent, view, R.layout.slp_faq_question_mine_item);
  }
}
