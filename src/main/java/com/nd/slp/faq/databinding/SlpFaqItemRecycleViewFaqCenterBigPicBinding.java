/*
 * Declares the binding type for a large picture item layout that exposes no id'd views, only two
 * bindable variables: an attachment model and a detail view model. The concrete subclass
 * implements both setters; the static factories inflate or bind this single layout, optionally
 * with an explicit binding component.
 */
package com.nd.slp.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.faq.R;
import com.nd.slp.faq.teacher.entity.AttachInfo;
import com.nd.slp.faq.teacher.vm.FaqCenterDetailViewModel;

public abstract class SlpFaqItemRecycleViewFaqCenterBigPicBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Attachment data for this item, written only by the subclass setter.
   */
  @Bindable
  protected AttachInfo mModel;
  /**
   * Detail view model shared with the item; how changes reach the view depends on the subclass.
   */
  @Bindable
  protected FaqCenterDetailViewModel mViewModel;

  protected SlpFaqItemRecycleViewFaqCenterBigPicBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // No view fields follow because the layout gives this type no views with ids.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the subclass can mark its dirty flag and rebind when the attachment changes.
   */
  public abstract void setModel(@Nullable AttachInfo Model);

  @Nullable
  public AttachInfo getModel() {
    return mModel;
  }

  public abstract void setViewModel(@Nullable FaqCenterDetailViewModel ViewModel);

  @Nullable
  public FaqCenterDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SlpFaqItemRecycleViewFaqCenterBigPicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFaqItemRecycleViewFaqCenterBigPicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot false lets the caller, such as a recycler adapter, attach the view later.
    return ViewDataBinding.<SlpFaqItemRecycleViewFaqCenterBigPicBinding>inflateInternal(inflater, R.layout.slp_faq_item_recycle_view_faq_center_big_pic, root, attachToRoot, component);
  }

  @NonNull
  public static SlpFaqItemRecycleViewFaqCenterBigPicBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFaqItemRecycleViewFaqCenterBigPicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the item root's layout parameters are not applied at inflation time.
    return ViewDataBinding.<SlpFaqItemRecycleViewFaqCenterBigPicBinding>inflateInternal(inflater, R.layout.slp_faq_item_recycle_view_faq_center_big_pic, null, false, component);
  }

  public static SlpFaqItemRecycleViewFaqCenterBigPicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpFaqItemRecycleViewFaqCenterBigPicBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Assumes the view was inflated from this layout, otherwise the cast does not hold.
    return (SlpFaqItemRecycleViewFaqCenterBigPicBinding)bind(component, view, R.layout.slp_faq_item_recycle_view_faq_center_big_pic);
  }
}
