/*
 * Declares the binding for one physical item row, holding no view references and only two bindable
 * variables: a QomPhysicalAdapter and a QomPhysicalItemModel. Factories inflate the item layout or
 * bind to a view already built from it, each ending in the library's inflateInternal or bind with
 * that layout id. The setters are abstract, so what assigning either variable does to the row is
 * decided by the implementing subclass.
 */
package com.nd.sdp.component.slp.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.view.adapter.QomPhysicalAdapter;
import com.nd.sdp.component.slp.health.view.vm.QomPhysicalItemModel;

public abstract class SlpHealthExamQomPhysicalItemBinding extends ViewDataBinding {
  
  @Bindable
  protected QomPhysicalAdapter mAdapter;
  
  @Bindable
  protected QomPhysicalItemModel mModel;
  
  protected SlpHealthExamQomPhysicalItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // With no id-tagged views to keep, only the root and the observed-field count are passed on.
    super(_bindingComponent, _root, _localFieldCount);
  }
  
  /**
   * Subclasses decide whether setting the adapter or the model schedules a rebind.
   */
  public abstract void setAdapter(@Nullable QomPhysicalAdapter adapter);

  @Nullable
  public QomPhysicalAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setModel(@Nullable QomPhysicalItemModel model);

  @Nullable
  public QomPhysicalItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static SlpHealthExamQomPhysicalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpHealthExamQomPhysicalItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull Object bindingComponent) {
    // Inflated detached, so the caller has to add the row to a parent itself.
    return ViewDataBinding.<SlpHealthExamQomPhysicalItemBinding>inflateInternal(inflater, R.layout.slp_health_exam_qom_physical_item, null, false, bindingComponent);
  }

  @NonNull
  public static SlpHealthExamQomPhysicalItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the row takes root's layout params without being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpHealthExamQomPhysicalItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @NonNull Object bindingComponent) {
    return ViewDataBinding.<SlpHealthExamQomPhysicalItemBinding>inflateInternal(inflater, R.layout.slp_health_exam_qom_physical_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SlpHealthExamQomPhysicalItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpHealthExamQomPhysicalItemBinding bind(@NonNull View view,
      @NonNull Object bindingComponent) {
    // The cast holds only for views inflated from the item layout.
    return (SlpHealthExamQomPhysicalItemBinding)bind(bindingComponent, view, R.layout.slp_health_exam_qom_physical_item);
  }
}
