/*
 * Declares the binding type for the slp_health_item layout: it exposes the llContent row view and
 * holds two bindable variables, an item model and the adapter that owns the row. Static inflate
 * methods build the view tree from R.layout.slp_health_item and return its binding, while bind
 * attaches a binding to a view tree that is already inflated. The variable setters are abstract;
 * SlpHealthItemBindingImpl stores the value, marks it dirty and schedules a rebind, and the
 * getters here read the protected fields back.
 */
package com.nd.sdp.component.slp.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.adapter.ConstitutionHealthAdapter;
import com.nd.sdp.component.slp.health.view.vm.ConstitutionHealthItemModel;

public abstract class SlpHealthItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @Bindable
  protected ConstitutionHealthItemModel mModel;

  @Bindable
  protected ConstitutionHealthAdapter mAdapter;

  /**
   * _localFieldCount is the number of observable slots the base class tracks;
   * SlpHealthItemBindingImpl passes 1, for the model.
   */
  protected SlpHealthItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
  }

  public abstract void setModel(@Nullable ConstitutionHealthItemModel model);

  @Nullable
  public ConstitutionHealthItemModel getModel() {
    return mModel;
  }

  public abstract void setAdapter(@Nullable ConstitutionHealthAdapter adapter);

  @Nullable
  public ConstitutionHealthAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static SlpHealthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static SlpHealthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SlpHealthItemBinding>inflateInternal(inflater, R.layout.slp_health_item, root, attachToRoot, component);
  }

  @NonNull
  public static SlpHealthItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static SlpHealthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root view that gets no layout params
    // from a parent.
    return ViewDataBinding.<SlpHealthItemBinding>inflateInternal(inflater, R.layout.slp_health_item, null, false, component);
  }

  public static SlpHealthItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static SlpHealthItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated slp_health_item layout.
    return (SlpHealthItemBinding)bind(component, view, R.layout.slp_health_item);
  }
}
