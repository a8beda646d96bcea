/*
 * Abstract binding for the personal-data activity layout. It exposes the title view stub and holds
 * the bindable view model and activity, while a subclass supplies the setters and the actual view
 * updates. Every static inflate and bind overload targets the same layout resource, and the
 * shorter overloads fall back to the default binding component from DataBindingUtil.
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
import androidx.databinding.ViewStubProxy;

import com.nd.slp.student.qualityexam.QualityPersonalDataActivity;
import com.nd.slp.student.qualityexam.R;
import com.nd.slp.student.qualityexam.vm.QualityPersonalDataVM;

public abstract class SlpActivityQualityPersonalDataBinding extends ViewDataBinding {

  @NonNull
  public final ViewStubProxy titleViewStub;

  /**
   * Read through getViewModel and written by the subclass setter, so it stays null until
   * setViewModel or setVariable runs.
   */
  @Bindable
  protected QualityPersonalDataVM mViewModel;

  @Bindable
  protected QualityPersonalDataActivity mActivity;

  protected SlpActivityQualityPersonalDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewStubProxy titleViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleViewStub = titleViewStub;
  }

  public abstract void setViewModel(QualityPersonalDataVM viewModel);

  public abstract void setActivity(QualityPersonalDataActivity activity);

  @Nullable
  public QualityPersonalDataActivity getActivity() {
    return mActivity;
  }

  @Nullable
  public QualityPersonalDataVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SlpActivityQualityPersonalDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpActivityQualityPersonalDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SlpActivityQualityPersonalDataBinding>inflateInternal(inflater, R.layout.slp_activity_quality_personal_data, root, attachToRoot, component);
  }

  @NonNull
  public static SlpActivityQualityPersonalDataBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is not attached and no parent layout parameters are
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpActivityQualityPersonalDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SlpActivityQualityPersonalDataBinding>inflateInternal(inflater, R.layout.slp_activity_quality_personal_data, null, false, component);
  }

  public static SlpActivityQualityPersonalDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpActivityQualityPersonalDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view already inflated from this layout rather than inflating a new one.
    return (SlpActivityQualityPersonalDataBinding)bind(component, view, R.layout.slp_activity_quality_personal_data);
  }
}
