/*
 * Declares the binding type for the slp_health_select_class_item layout, exposing its examName
 * text view and two bindable variables: a SpTeacherClassesNameIdInfo entry and the SpClassAdapter
 * that owns the row. Static inflate methods build the view tree from
 * R.layout.slp_health_select_class_item and bind attaches to a tree already inflated; the abstract
 * setters are implemented by SlpHealthSelectClassItemBindingImpl, which stores the value and
 * schedules a rebind.
 */
package com.nd.sdp.component.slp.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.adapter.SpClassAdapter;
import com.nd.sdp.component.slp.health.network.entity.SpTeacherClassesNameIdInfo;

public abstract class SlpHealthSelectClassItemBinding extends ViewDataBinding {
  /**
   * SlpHealthSelectClassItemBindingImpl fills this view with the entry's class name.
   */
  @NonNull
  public final TextView examName;

  @Bindable
  protected SpTeacherClassesNameIdInfo mModel;

  @Bindable
  protected SpClassAdapter mAdapter;

  /**
   * SlpHealthSelectClassItemBindingImpl passes 0 for _localFieldCount, so no entry property is
   * observed and only another setModel call refreshes the row.
   */
  protected SlpHealthSelectClassItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView examName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.examName = examName;
  }

  public abstract void setModel(@Nullable SpTeacherClassesNameIdInfo model);

  @Nullable
  public SpClassAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setAdapter(@Nullable SpClassAdapter adapter);

  @Nullable
  public SpTeacherClassesNameIdInfo getModel() {
    return mModel;
  }

  @NonNull
  public static SlpHealthSelectClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static SlpHealthSelectClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SlpHealthSelectClassItemBinding>inflateInternal(inflater, R.layout.slp_health_select_class_item, root, attachToRoot, component);
  }

  @NonNull
  public static SlpHealthSelectClassItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static SlpHealthSelectClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root view.
    return ViewDataBinding.<SlpHealthSelectClassItemBinding>inflateInternal(inflater, R.layout.slp_health_select_class_item, null, false, component);
  }

  public static SlpHealthSelectClassItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static SlpHealthSelectClassItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of an inflated slp_health_select_class_item layout.
    return (SlpHealthSelectClassItemBinding)bind(component, view, R.layout.slp_health_select_class_item);
  }
}
