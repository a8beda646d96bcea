/*
 * Declares the typed binding for the slp_faq_question_detail_answer_item layout. It holds the
 * layout's views as public final fields, along with the answer item, handler and adapter
 * variables, whose abstract setters a concrete subclass must supply. Static inflate overloads
 * build a binding by inflating the layout, and bind overloads wrap a view that is already
 * inflated. The overloads without a component argument pass DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.nd.slp.faq.R;
import com.nd.slp.faq.adapter.FaqQuestionDetailAdapter;
import com.nd.slp.faq.handler.AnswerItemHandler;
import com.nd.slp.faq.vm.AnswerItemModel;

public abstract class SlpFaqQuestionDetailAnswerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView faqQuestionSchool;

  @NonNull
  public final RelativeLayout rlDeleteReason;

  @NonNull
  public final TextView slpFaqAnswerAudioText;

  @NonNull
  public final TextView slpFaqAnswerAudioTips;

  @NonNull
  public final LinearLayout slpFaqAudioLl;

  @NonNull
  public final LinearLayout slpFaqAudioPlayLl;

  @NonNull
  public final ImageView slpFaqAudioPlaying;

  @NonNull
  public final TextView slpFaqDeleteHint;

  @NonNull
  public final TextView slpFaqDeleteReason;

  @NonNull
  public final RecyclerView slpFaqExpandRecyclerView;

  @NonNull
  public final RecyclerView slpFaqRecomendRecyclerView;

  @NonNull
  public final TextView slpFaqTvTime;

  @NonNull
  public final ImageView slpIvDeleteIcon;

  /**
   * The getters below return these fields, which stay null until something assigns them.
   */
  @Bindable
  protected AnswerItemModel mAnswerItem;

  @Bindable
  protected AnswerItemHandler mHandler;

  @Bindable
  protected FaqQuestionDetailAdapter mAdapter;

  /**
   * The views arrive in the same order as the fields and are stored unchanged. Several have the
   * same type, so swapping two of them still compiles but binds the wrong view. _localFieldCount
   * tells ViewDataBinding how many objects get observed.
   */
  protected SlpFaqQuestionDetailAnswerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView faqQuestionSchool, RelativeLayout rlDeleteReason,
      TextView slpFaqAnswerAudioText, TextView slpFaqAnswerAudioTips, LinearLayout slpFaqAudioLl,
      LinearLayout slpFaqAudioPlayLl, ImageView slpFaqAudioPlaying, TextView slpFaqDeleteHint,
      TextView slpFaqDeleteReason, RecyclerView slpFaqExpandRecyclerView,
      RecyclerView slpFaqRecomendRecyclerView, TextView slpFaqTvTime, ImageView slpIvDeleteIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faqQuestionSchool = faqQuestionSchool;
    this.rlDeleteReason = rlDeleteReason;
    this.slpFaqAnswerAudioText = slpFaqAnswerAudioText;
    this.slpFaqAnswerAudioTips = slpFaqAnswerAudioTips;
    this.slpFaqAudioLl = slpFaqAudioLl;
    this.slpFaqAudioPlayLl = slpFaqAudioPlayLl;
    this.slpFaqAudioPlaying = slpFaqAudioPlaying;
    this.slpFaqDeleteHint = slpFaqDeleteHint;
    this.slpFaqDeleteReason = slpFaqDeleteReason;
    this.slpFaqExpandRecyclerView = slpFaqExpandRecyclerView;
    this.slpFaqRecomendRecyclerView = slpFaqRecomendRecyclerView;
    this.slpFaqTvTime = slpFaqTvTime;
    this.slpIvDeleteIcon = slpIvDeleteIcon;
  }

  /**
   * Abstract, so how the item is stored and observed is left to the concrete binding.
   */
  public abstract void setAnswerItem(@Nullable AnswerItemModel answerItem);

  @Nullable
  public AnswerItemModel getAnswerItem() {
    return mAnswerItem;
  }

  public abstract void setHandler(@Nullable AnswerItemHandler handler);

  @Nullable
  public AnswerItemHandler getHandler() {
    return mHandler;
  }

  public abstract void setAdapter(@Nullable FaqQuestionDetailAdapter adapter);

  @Nullable
  public FaqQuestionDetailAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static SlpFaqQuestionDetailAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpFaqQuestionDetailAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot decides whether the new view is added to root; root may be null.
    return ViewDataBinding.<SlpFaqQuestionDetailAnswerItemBinding>inflateInternal(inflater, R.layout.slp_faq_question_detail_answer_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SlpFaqQuestionDetailAnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpFaqQuestionDetailAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<SlpFaqQuestionDetailAnswerItemBinding>inflateInternal(inflater, R.layout.slp_faq_question_detail_answer_item, null, false, bindingComponent);
  }

  public static SlpFaqQuestionDetailAnswerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpFaqQuestionDetailAnswerItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view already inflated from this layout instead of inflating a new one, casting the
    // result to this type.
    return (SlpFaqQuestionDetailAnswerItemBinding)bind(bindingComponent, view, R.layout.slp_faq_question_detail_answer_item);
  }
}
