/*
 * Declares the data-binding view holder for the date and time picker screen. It exposes the date
 * picker, the time picker, the title stub and the bound DateTimePickerActivity, plus static
 * factories. The inflate methods create views from slp_exam_base_activity_date_time_picker, while
 * bind attaches to views already inflated from that layout. setActivity is abstract, so storing
 * the activity and scheduling a rebind happen in a subclass.
 */
package com.nd.slp.exam.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.slp.exam.base.DateTimePickerActivity;
import com.nd.slp.exam.base.R;

public abstract class SlpExamBaseActivityDateTimePickerBinding extends ViewDataBinding {
  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final ViewStubProxy titleViewStub;

  /**
   * Stays null until setActivity is called, and getActivity returns it as it is.
   */
  @Bindable
  protected DateTimePickerActivity mActivity;

  protected SlpExamBaseActivityDateTimePickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DatePicker datePicker, TimePicker timePicker,
      ViewStubProxy titleViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datePicker = datePicker;
    this.timePicker = timePicker;
    this.titleViewStub = titleViewStub;
  }

  public abstract void setActivity(@Nullable DateTimePickerActivity activity);

  @Nullable
  public DateTimePickerActivity getActivity() {
    return mActivity;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil; passing attachToRoot as true adds
   * the inflated views to root.
   */
  @NonNull
  public static SlpExamBaseActivityDateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpExamBaseActivityDateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SlpExamBaseActivityDateTimePickerBinding>inflateInternal(inflater, R.layout.slp_exam_base_activity_date_time_picker, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is not attached to any container.
   */
  @NonNull
  public static SlpExamBaseActivityDateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpExamBaseActivityDateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SlpExamBaseActivityDateTimePickerBinding>inflateInternal(inflater, R.layout.slp_exam_base_activity_date_time_picker, null, false, component);
  }

  /**
   * Expects a view inflated from this layout; the result is cast from ViewDataBinding.bind for
   * that layout id.
   */
  @NonNull
  public static SlpExamBaseActivityDateTimePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpExamBaseActivityDateTimePickerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SlpExamBaseActivityDateTimePickerBinding)bind(component, view, R.layout.slp_exam_base_activity_date_time_picker);
  }
}
