/*
 * Abstract binding for one item in the personal-data flow layout. It holds the item's model and
 * the view model as bindable fields read back through getters. The setters are left to a subclass
 * that updates the views. Every static inflate and bind overload targets the item layout, and the
 * shorter ones use the default binding component.
 */
package com.nd.slp.student.qualityexam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.student.qualityexam.R;
import com.nd.slp.student.qualityexam.model.PersonalDataItem;
import com.nd.slp.student.qualityexam.vm.QualityPersonalDataVM;

public abstract class SlpFlowlayoutItemQualityPersonalDataBinding extends ViewDataBinding {

  @Bindable
  protected QualityPersonalDataVM mViewModel;

  /**
   * The entry this item shows; null until a setter stores one.
   */
  @Bindable
  protected PersonalDataItem mModel;

  /**
   * The local field count comes from the subclass and fixes how many observed slots exist.
   */
  protected SlpFlowlayoutItemQualityPersonalDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable QualityPersonalDataVM viewModel);

  public abstract void setModel(@Nullable PersonalDataItem model);

  @Nullable
  public PersonalDataItem getModel() {
    return mModel;
  }

  @Nullable
  public QualityPersonalDataVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SlpFlowlayoutItemQualityPersonalDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFlowlayoutItemQualityPersonalDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SlpFlowlayoutItemQualityPersonalDataBinding>inflateInternal(inflater, R.layout.slp_flowlayout_item_quality_personal_data, root, attachToRoot, component);
  }

  @NonNull
  public static SlpFlowlayoutItemQualityPersonalDataBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFlowlayoutItemQualityPersonalDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach the result.
    return ViewDataBinding.<SlpFlowlayoutItemQualityPersonalDataBinding>inflateInternal(inflater, R.layout.slp_flowlayout_item_quality_personal_data, null, false, component);
  }

  public static SlpFlowlayoutItemQualityPersonalDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpFlowlayoutItemQualityPersonalDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view of the item layout instead of inflating a new one, and casts the
    // result to this type.
    return (SlpFlowlayoutItemQualityPersonalDataBinding)bind(component, view, R.layout.slp_flowlayout_item_quality_personal_data);
  }
}
