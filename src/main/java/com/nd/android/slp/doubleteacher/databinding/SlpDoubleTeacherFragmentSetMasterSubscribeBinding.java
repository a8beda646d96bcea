/*
 * Declares the binding for the slp_double_teacher_fragment_set_master_subscribe layout. It exposes
 * the swipe layout view, holds the SetMasterSubscribeTimeVm variable, and offers inflate and bind
 * factories that return this type. The overloads without a component forward to the ones that take
 * one, passing DataBindingUtil's default component. Those overloads either inflate the layout and
 * return its binding, or wrap a root view that is already inflated.
 */
package com.nd.android.slp.doubleteacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.model.vm.SetMasterSubscribeTimeVm;

public abstract class SlpDoubleTeacherFragmentSetMasterSubscribeBinding extends ViewDataBinding {
  /**
   * Set once by the subclass constructor from the mapped views and final after that, so callers
   * can hold on to it for the binding's lifetime.
   */
  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Null until setViewModel runs, and getViewModel returns whatever was stored last. Writes go
   * through the abstract setter so that the concrete binding can also mark its views for refresh.
   */
  @Bindable
  protected SetMasterSubscribeTimeVm mViewModel;

  protected SlpDoubleTeacherFragmentSetMasterSubscribeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwipeRefreshLayout swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeLayout = swipeLayout;
  }

  public abstract void setViewModel(@Nullable SetMasterSubscribeTimeVm viewModel);

  @Nullable
  public SetMasterSubscribeTimeVm getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout params, and the caller adds the returned
   * root view to a parent itself.
   */
  @NonNull
  public static SlpDoubleTeacherFragmentSetMasterSubscribeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpDoubleTeacherFragmentSetMasterSubscribeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SlpDoubleTeacherFragmentSetMasterSubscribeBinding>inflateInternal(inflater, R.layout.slp_double_teacher_fragment_set_master_subscribe, root, attachToRoot, component);
  }

  @NonNull
  public static SlpDoubleTeacherFragmentSetMasterSubscribeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the root is inflated without parent layout params.
   */
  @NonNull
  @Deprecated
  public static SlpDoubleTeacherFragmentSetMasterSubscribeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SlpDoubleTeacherFragmentSetMasterSubscribeBinding>inflateInternal(inflater, R.layout.slp_double_teacher_fragment_set_master_subscribe, null, false, component);
  }

  /**
   * view is expected to be the root of this layout, and the binding found for it is cast to this
   * type.
   */
  public static SlpDoubleTeacherFragmentSetMasterSubscribeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpDoubleTeacherFragmentSetMasterSubscribeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SlpDoubleTeacherFragmentSetMasterSubscribeBinding)bind(component, view, R.layout.slp_double_teacher_fragment_set_master_subscribe);
  }
}
