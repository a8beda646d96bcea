/*
 * Defines the typed binding for the slp_res_center_item_history_play_time layout: it holds the
 * current ResPlayHistoryItemModel and offers static inflate and bind entry points that all resolve
 * to that one layout. Callers get an instance from inflate or bind and then call setModel, and the
 * concrete subclass turns the model into view updates.
 */
package com.nd.slp.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.res.R;
import com.nd.slp.res.vm.ResPlayHistoryItemModel;

public abstract class SlpResCenterItemHistoryPlayTimeBinding extends ViewDataBinding {
  @Bindable
  protected ResPlayHistoryItemModel mModel;

  /**
   * _localFieldCount is the number of observed slots the subclass tracks; the implementation
   * passes 1, its model slot.
   */
  protected SlpResCenterItemHistoryPlayTimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(ResPlayHistoryItemModel model);

  public ResPlayHistoryItemModel getModel() {
    return mModel;
  }

  public static SlpResCenterItemHistoryPlayTimeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpResCenterItemHistoryPlayTimeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<SlpResCenterItemHistoryPlayTimeBinding>inflateInternal(inflater, R.layout.slp_res_center_item_history_play_time, root, attachToRoot, component);
  }

  public static SlpResCenterItemHistoryPlayTimeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpResCenterItemHistoryPlayTimeBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so the root receives no layout params from a
    // parent.
    return ViewDataBinding.<SlpResCenterItemHistoryPlayTimeBinding>inflateInternal(inflater, R.layout.slp_res_center_item_history_play_time, null, false, component);
  }

  public static SlpResCenterItemHistoryPlayTimeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpResCenterItemHistoryPlayTimeBinding bind(View view, Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (SlpResCenterItemHistoryPlayTimeBinding)bind(component, view, R.layout.slp_res_center_item_history_play_time);
  }
}
