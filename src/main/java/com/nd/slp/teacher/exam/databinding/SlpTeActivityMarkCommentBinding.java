/*
 * Declares the typed binding for the slp_te_activity_mark_comment layout, with one bindable
 * MarkCommentVm and the static methods that create the binding. Each inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or bind with this layout id. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). The concrete subclass supplies
 * setViewModel and the view wiring.
 */
package com.nd.slp.teacher.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.exam.teacher.module.mark.vm.MarkCommentVm;
import com.nd.slp.teacher.exam.R;

public abstract class SlpTeActivityMarkCommentBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel and returned as is by getViewModel, so it is null until
   * a view model is set.
   */
  @Bindable
  protected MarkCommentVm mViewModel;

  protected SlpTeActivityMarkCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Left abstract so the implementation can register for change events and schedule a rebind, not
   * only store the value.
   */
  public abstract void setViewModel(@Nullable MarkCommentVm viewModel);

  @Nullable
  public MarkCommentVm getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SlpTeActivityMarkCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpTeActivityMarkCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, following LayoutInflater.
    return ViewDataBinding.<SlpTeActivityMarkCommentBinding>inflateInternal(inflater, R.layout.slp_te_activity_mark_comment, root, attachToRoot, component);
  }

  @NonNull
  public static SlpTeActivityMarkCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpTeActivityMarkCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree comes back detached and without parent
    // layout parameters.
    return ViewDataBinding.<SlpTeActivityMarkCommentBinding>inflateInternal(inflater, R.layout.slp_te_activity_mark_comment, null, false, component);
  }

  public static SlpTeActivityMarkCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpTeActivityMarkCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast holds only if the view came from
    // slp_te_activity_mark_comment.
    return (SlpTeActivityMarkCommentBinding)bind(component, view, R.layout.slp_te_activity_mark_comment);
  }
}
