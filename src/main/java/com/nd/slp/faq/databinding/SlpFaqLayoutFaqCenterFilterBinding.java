/*
 * Typed base for the binding of the FAQ center filter panel. It exposes the back ImageButton and
 * the title TextView as public fields and holds one bindable FaqCenterViewModel. Callers obtain an
 * instance through the static inflate or bind methods, which all target
 * slp_faq_layout_faq_center_filter, then supply the view model through the abstract setViewModel.
 */
package com.nd.slp.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.faq.R;
import com.nd.slp.faq.teacher.vm.FaqCenterViewModel;

public abstract class SlpFaqLayoutFaqCenterFilterBinding extends ViewDataBinding {
  /**
   * Back button; the subclass routes its click to the activity's closeFilter through the view
   * model.
   */
  @NonNull
  public final ImageButton ibtnBack;

  /**
   * Title text, bound to the filterName of the view model's current finalFiler entry.
   */
  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected FaqCenterViewModel mViewModel;

  /**
   * Receives the two views already located by the subclass, so they are final fields before any
   * binding runs.
   */
  protected SlpFaqLayoutFaqCenterFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton ibtnBack, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibtnBack = ibtnBack;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable FaqCenterViewModel viewModel);

  @Nullable
  public FaqCenterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SlpFaqLayoutFaqCenterFilterBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFaqLayoutFaqCenterFilterBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (SlpFaqLayoutFaqCenterFilterBinding)ViewDataBinding.<SlpFaqLayoutFaqCenterFilterBinding>inflateInternal(inflater, R.layout.slp_faq_layout_faq_center_filter, root, attachToRoot, component);
  }

  @NonNull
  public static SlpFaqLayoutFaqCenterFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFaqLayoutFaqCenterFilterBinding inflate(LayoutInflater inflater, Object component) {
    // No parent is given, so the panel is not attached and its root layout params are not
    // resolved.
    return (SlpFaqLayoutFaqCenterFilterBinding)ViewDataBinding.<SlpFaqLayoutFaqCenterFilterBinding>inflateInternal(inflater, R.layout.slp_faq_layout_faq_center_filter, null, false, component);
  }

  public static SlpFaqLayoutFaqCenterFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpFaqLayoutFaqCenterFilterBinding bind(@NonNull View view, Object component) {
    // Expects the root of a view inflated from this panel layout.
    return (SlpFaqLayoutFaqCenterFilterBinding)bind(component, view, R.layout.slp_faq_layout_faq_center_filter);
  }
}
