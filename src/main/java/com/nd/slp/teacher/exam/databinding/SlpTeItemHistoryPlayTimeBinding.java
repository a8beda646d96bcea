/*
 * Gives typed access to the play-history time item layout, which exposes no view fields and one
 * bindable variable, a ResPlayHistoryItemModel. Factory overloads without a component fill in
 * DataBindingUtil's default component and forward to the overloads taking one. Those call
 * inflateInternal or bind with R.layout.slp_te_item_history_play_time. The abstract setter leaves
 * storing the model and scheduling a rebind to the subclass.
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

import com.nd.slp.exam.teacher.restmp.vm.ResPlayHistoryItemModel;
import com.nd.slp.teacher.exam.R;

public abstract class SlpTeItemHistoryPlayTimeBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter and returned by getModel; null until a model is set.
   */
  @Bindable
  protected ResPlayHistoryItemModel mModel;

  /**
   * The subclass passes 1 as _localFieldCount, the slot it uses to observe the model.
   */
  protected SlpTeItemHistoryPlayTimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable ResPlayHistoryItemModel model);

  @Nullable
  public ResPlayHistoryItemModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * view itself.
   */
  @NonNull
  public static SlpTeItemHistoryPlayTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpTeItemHistoryPlayTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<SlpTeItemHistoryPlayTimeBinding>inflateInternal(inflater, R.layout.slp_te_item_history_play_time, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SlpTeItemHistoryPlayTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpTeItemHistoryPlayTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<SlpTeItemHistoryPlayTimeBinding>inflateInternal(inflater, R.layout.slp_te_item_history_play_time, null, false, bindingComponent);
  }

  /**
   * The view must come from this layout for the cast in the overload below to hold.
   */
  @NonNull
  public static SlpTeItemHistoryPlayTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpTeItemHistoryPlayTimeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (SlpTeItemHistoryPlayTimeBinding)bind(bindingComponent, view, R.layout.slp_te_item_history_play_time);
  }
}
