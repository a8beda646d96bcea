/*
 * Typed binding for the subscribed-item layout that holds a HasSubscribeItemModel and a
 * HasSubscribeAdapter as bindable variables and exposes no views as fields. The setters are
 * abstract and left to the concrete subclass, and the getters return whatever the protected fields
 * hold. All static inflate and bind overloads resolve to one layout resource and use
 * DataBindingUtil's default component when none is given.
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
import com.nd.android.slp.doubleteacher.adapter.HasSubscribeAdapter;
import com.nd.android.slp.doubleteacher.model.HasSubscribeItemModel;

public abstract class SlpDoubleTeacherMasterHasSubscribeItemBinding extends ViewDataBinding {
  @Bindable
  protected HasSubscribeItemModel mHasSubscribeItemModel;

  @Bindable
  protected HasSubscribeAdapter mAdapter;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass may register.
   */
  protected SlpDoubleTeacherMasterHasSubscribeItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHasSubscribeItemModel(@Nullable HasSubscribeItemModel hasSubscribeItemModel);

  @Nullable
  public HasSubscribeItemModel getHasSubscribeItemModel() {
    return mHasSubscribeItemModel;
  }

  public abstract void setAdapter(@Nullable HasSubscribeAdapter adapter);

  @Nullable
  public HasSubscribeAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static SlpDoubleTeacherMasterHasSubscribeItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so any custom binding adapters come from DataBindingUtil's
    // global setting.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpDoubleTeacherMasterHasSubscribeItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding; with attachToRoot true the
    // view is added to root.
    return ViewDataBinding.<SlpDoubleTeacherMasterHasSubscribeItemBinding>inflateInternal(inflater, R.layout.slp_double_teacher_master_has_subscribe_item, root, attachToRoot, component);
  }

  @NonNull
  public static SlpDoubleTeacherMasterHasSubscribeItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpDoubleTeacherMasterHasSubscribeItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, leaving the returned view detached for the caller to
    // add.
    return ViewDataBinding.<SlpDoubleTeacherMasterHasSubscribeItemBinding>inflateInternal(inflater, R.layout.slp_double_teacher_master_has_subscribe_item, null, false, component);
  }

  public static SlpDoubleTeacherMasterHasSubscribeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpDoubleTeacherMasterHasSubscribeItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view; the cast relies on that view carrying this layout's binding.
    return (SlpDoubleTeacherMasterHasSubscribeItemBinding)bind(component, view, R.layout.slp_double_teacher_master_has_subscribe_item);
  }
}
