/*
 * Declares the binding type for an answer item row in a recycler view, exposing thirteen id'd
 * views: a delete reason block, audio play and text areas, a time label, and comment, opposition
 * and support count texts. Two bindable variables, an answer info model and a detail view model,
 * are stored here and set by the concrete subclass. The static factories inflate or bind the one
 * item layout, with or without an explicit binding component.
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
import com.nd.slp.faq.teacher.entity.FaqCenterAnswerInfo;
import com.nd.slp.faq.teacher.vm.FaqCenterDetailViewModel;

public abstract class SlpFaqItemRecycleViewFaqCenterAnswerBinding extends androidx.databinding.ViewDataBinding {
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
  public final TextView slpFaqTvTime;
  @NonNull
  public final ImageView slpIvDeleteIcon;
  @NonNull
  public final TextView tvComment;
  @NonNull
  public final TextView tvOpposition;
  @NonNull
  public final TextView tvSupportCount;
  /**
   * Answer data for this row, written only through the subclass setter.
   */
  @Bindable
  protected FaqCenterAnswerInfo mModel;
  /**
   * Detail view model shared with the row, likely the target of its click or audio expressions;
   * the subclass setter decides how changes are rebound.
   */
  @Bindable
  protected FaqCenterDetailViewModel mViewModel;

  /**
   * The subclass passes view references cast from its bindings array; the parameter order has to
   * match the order those views are assigned below.
   */
  protected SlpFaqItemRecycleViewFaqCenterAnswerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rlDeleteReason, TextView slpFaqAnswerAudioText,
      TextView slpFaqAnswerAudioTips, LinearLayout slpFaqAudioLl, LinearLayout slpFaqAudioPlayLl,
      ImageView slpFaqAudioPlaying, TextView slpFaqDeleteHint, TextView slpFaqDeleteReason,
      TextView slpFaqTvTime, ImageView slpIvDeleteIcon, TextView tvComment, TextView tvOpposition,
      TextView tvSupportCount) {
    // The local field count tells the base class how many observable slots to reserve.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlDeleteReason = rlDeleteReason;
    this.slpFaqAnswerAudioText = slpFaqAnswerAudioText;
    this.slpFaqAnswerAudioTips = slpFaqAnswerAudioTips;
    this.slpFaqAudioLl = slpFaqAudioLl;
    this.slpFaqAudioPlayLl = slpFaqAudioPlayLl;
    this.slpFaqAudioPlaying = slpFaqAudioPlaying;
    this.slpFaqDeleteHint = slpFaqDeleteHint;
    this.slpFaqDeleteReason = slpFaqDeleteReason;
    this.slpFaqTvTime = slpFaqTvTime;
    this.slpIvDeleteIcon = slpIvDeleteIcon;
    this.tvComment = tvComment;
    this.tvOpposition = tvOpposition;
    this.tvSupportCount = tvSupportCount;
  }

  /**
   * Abstract so the subclass can mark the right dirty bit and request a rebind when the model
   * changes.
   */
  public abstract void setModel(@Nullable FaqCenterAnswerInfo Model);

  @Nullable
  public FaqCenterAnswerInfo getModel() {
    return mModel;
  }

  /**
   * Abstract for the same reason as setModel.
   */
  public abstract void setViewModel(@Nullable FaqCenterDetailViewModel ViewModel);

  @Nullable
  public FaqCenterDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SlpFaqItemRecycleViewFaqCenterAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFaqItemRecycleViewFaqCenterAnswerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false the parent only provides layout parameters, the usual choice inside
    // a recycler adapter.
    return ViewDataBinding.<SlpFaqItemRecycleViewFaqCenterAnswerBinding>inflateInternal(inflater, R.layout.slp_faq_item_recycle_view_faq_center_answer, root, attachToRoot, component);
  }

  @NonNull
  public static SlpFaqItemRecycleViewFaqCenterAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFaqItemRecycleViewFaqCenterAnswerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent the layout parameters written on the item root are not applied until it is
    // attached.
    return ViewDataBinding.<SlpFaqItemRecycleViewFaqCenterAnswerBinding>inflateInternal(inflater, R.layout.slp_faq_item_recycle_view_faq_center_answer, null, false, component);
  }

  public static SlpFaqItemRecycleViewFaqCenterAnswerBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated rather than creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpFaqItemRecycleViewFaqCenterAnswerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from this item layout.
    return (SlpFaqItemRecycleViewFaqCenterAnswerBinding)bind(component, view, R.layout.slp_faq_item_recycle_view_faq_center_answer);
  }
}
