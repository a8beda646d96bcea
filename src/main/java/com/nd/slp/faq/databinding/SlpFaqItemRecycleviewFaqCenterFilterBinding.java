/*
 * Typed base for the binding of one filter row in the FAQ center list. It holds the row's two
 * bindable variables, the FaqCenterViewModel and the FaqCenterFilter shown in the row. Every
 * static inflate and bind entry point resolves to the slp_faq_item_recycleview_faq_center_filter
 * layout. The setters are abstract, so the subclass decides how a new value becomes view updates;
 * the getters only return the stored fields.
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
import com.nd.slp.faq.teacher.vm.FaqCenterFilter;
import com.nd.slp.faq.teacher.vm.FaqCenterViewModel;

public abstract class SlpFaqItemRecycleviewFaqCenterFilterBinding extends ViewDataBinding {
  /**
   * Shared view model that decides whether this row's filter is selected and receives the row's
   * clicks; null until setViewModel is called.
   */
  @Bindable
  protected FaqCenterViewModel mViewModel;

  /**
   * The single filter entry this row displays; may be null.
   */
  @Bindable
  protected FaqCenterFilter mModel;

  protected SlpFaqItemRecycleviewFaqCenterFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable FaqCenterViewModel viewModel);

  @Nullable
  public FaqCenterViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setModel(@Nullable FaqCenterFilter model);

  @Nullable
  public FaqCenterFilter getModel() {
    return mModel;
  }

  @NonNull
  public static SlpFaqItemRecycleviewFaqCenterFilterBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Same as calling the four-argument overload with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFaqItemRecycleviewFaqCenterFilterBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (SlpFaqItemRecycleviewFaqCenterFilterBinding)ViewDataBinding.<SlpFaqItemRecycleviewFaqCenterFilterBinding>inflateInternal(inflater, R.layout.slp_faq_item_recycleview_faq_center_filter, root, attachToRoot, component);
  }

  @NonNull
  public static SlpFaqItemRecycleviewFaqCenterFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFaqItemRecycleviewFaqCenterFilterBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so the row's root layout params are not
    // resolved against any container until the caller adds the view.
    return (SlpFaqItemRecycleviewFaqCenterFilterBinding)ViewDataBinding.<SlpFaqItemRecycleviewFaqCenterFilterBinding>inflateInternal(inflater, R.layout.slp_faq_item_recycleview_faq_center_filter, null, false, component);
  }

  public static SlpFaqItemRecycleviewFaqCenterFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpFaqItemRecycleviewFaqCenterFilterBinding bind(@NonNull View view, Object component) {
    // view must be the root of a view inflated from this same layout, because the lookup is keyed
    // by that layout id.
    return (SlpFaqItemRecycleviewFaqCenterFilterBinding)bind(component, view, R.layout.slp_faq_item_recycleview_faq_center_filter);
  }
}
