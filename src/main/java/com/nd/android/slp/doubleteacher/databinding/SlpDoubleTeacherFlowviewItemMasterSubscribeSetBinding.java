/*
 * Defines the typed data-binding handle for the master-subscribe-set item layout. It holds two
 * inputs: the range being shown and the view model. The generated subclass reads both whenever it
 * refreshes the item's views. Callers get an instance from an inflate or bind factory, and each
 * factory hands either the supplied binding component or DataBindingUtil's default one to
 * ViewDataBinding for this layout resource. The setters are abstract so the subclass can register
 * observers and mark dirty state, while the getters return the last stored values.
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

import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1;
import com.nd.android.slp.doubleteacher.model.vm.SetMasterSubscribeTimeVm;

public abstract class SlpDoubleTeacherFlowviewItemMasterSubscribeSetBinding extends ViewDataBinding {
  /**
   * The range shown by this item. It stays null until setModel stores one, and getModel returns it
   * as is.
   */
  @Bindable
  protected MasterSubscribeRangeBean1.Range mModel;

  @Bindable
  protected SetMasterSubscribeTimeVm mViewModel;

  protected SlpDoubleTeacherFlowviewItemMasterSubscribeSetBinding(Object _bindingComponent,
      View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the value in mViewModel and schedules a rebind; getViewModel reads
   * that field directly, so both steps must stay together.
   */
  public abstract void setViewModel(@Nullable SetMasterSubscribeTimeVm viewModel);

  @Nullable
  public SetMasterSubscribeTimeVm getViewModel() {
    return mViewModel;
  }

  public abstract void setModel(@Nullable MasterSubscribeRangeBean1.Range model);

  @Nullable
  public MasterSubscribeRangeBean1.Range getModel() {
    return mModel;
  }

  @NonNull
  public static SlpDoubleTeacherFlowviewItemMasterSubscribeSetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload, using the application-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpDoubleTeacherFlowviewItemMasterSubscribeSetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the fixed layout resource and returns its binding. When
    // attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<SlpDoubleTeacherFlowviewItemMasterSubscribeSetBinding>inflateInternal(inflater, R.layout.slp_double_teacher_flowview_item_master_subscribe_set, root, attachToRoot, component);
  }

  @NonNull
  public static SlpDoubleTeacherFlowviewItemMasterSubscribeSetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpDoubleTeacherFlowviewItemMasterSubscribeSetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root view is detached and gets no layout parameters
    // from a container.
    return ViewDataBinding.<SlpDoubleTeacherFlowviewItemMasterSubscribeSetBinding>inflateInternal(inflater, R.layout.slp_double_teacher_flowview_item_master_subscribe_set, null, false, component);
  }

  public static SlpDoubleTeacherFlowviewItemMasterSubscribeSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpDoubleTeacherFlowviewItemMasterSubscribeSetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout. The cast relies on the binding mapper returning
    // this class for that layout id.
    return (SlpDoubleTeacherFlowviewItemMasterSubscribeSetBinding)bind(component, view, R.layout.slp_double_teacher_flowview_item_master_subscribe_set);
  }
}
