/*
 * Abstract binding for the slp_qom_flowlayout_item_quality_personal_data item layout. It carries a
 * PersonalDataItem model and the shared QualityPersonalDataVM. It exposes no view fields, so the
 * item's views are reached only inside the concrete subclass. The inflate and bind factories
 * resolve through ViewDataBinding with the item layout id, and use the default component when none
 * is given.
 */
package com.nd.slp.student.qom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.student.qom.R;
import com.nd.slp.student.qom.model.PersonalDataItem;
import com.nd.slp.student.qom.vm.QualityPersonalDataVM;

public abstract class SlpQomFlowlayoutItemQualityPersonalDataBinding extends ViewDataBinding {
  /**
   * The item shown in this row. Its type picks the icon and label, and it supplies the title and
   * description text.
   */
  @Bindable
  protected PersonalDataItem mModel;

  /**
   * Shared view model. A click reaches the activity through its getView().
   */
  @Bindable
  protected QualityPersonalDataVM mViewModel;

  protected SlpQomFlowlayoutItemQualityPersonalDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable PersonalDataItem model);

  @Nullable
  public PersonalDataItem getModel() {
    return mModel;
  }

  public abstract void setViewModel(@Nullable QualityPersonalDataVM viewModel);

  @Nullable
  public QualityPersonalDataVM getViewModel() {
    return mViewModel;
  }

  /**
   * Passing the parent as root with attachToRoot false resolves the item's layout params against
   * that parent without adding the view to it.
   */
  @NonNull
  public static SlpQomFlowlayoutItemQualityPersonalDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpQomFlowlayoutItemQualityPersonalDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SlpQomFlowlayoutItemQualityPersonalDataBinding>inflateInternal(inflater, R.layout.slp_qom_flowlayout_item_quality_personal_data, root, attachToRoot, component);
  }

  @NonNull
  public static SlpQomFlowlayoutItemQualityPersonalDataBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpQomFlowlayoutItemQualityPersonalDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SlpQomFlowlayoutItemQualityPersonalDataBinding>inflateInternal(inflater, R.layout.slp_qom_flowlayout_item_quality_personal_data, null, false, component);
  }

  /**
   * The view must come from the item layout, or the cast in the overload below fails.
   */
  public static SlpQomFlowlayoutItemQualityPersonalDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpQomFlowlayoutItemQualityPersonalDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SlpQomFlowlayoutItemQualityPersonalDataBinding)bind(component, view, R.layout.slp_qom_flowlayout_item_quality_personal_data);
  }
}
