/*
 * Declares the abstract binding for the slp_activity_wrong_center_multi_date_picker layout. It
 * exposes the two FrameLayout containers, the text view and the title stub, holds the bindable
 * MultiDatePickerActivity, and offers static inflate and bind factories. The shorter factories
 * pass DataBindingUtil's default component to the deprecated overloads. Those overloads call
 * inflateInternal or bind with this layout's id and cast the result to this type.
 */
package com.nd.sdp.slp.sdk.binding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.slp.sdk.binding.R;
import com.nd.sdp.slp.sdk.binding.view.MultiDatePickerActivity;

public abstract class SlpActivityWrongCenterMultiDatePickerBinding extends ViewDataBinding {
  @Bindable
  protected MultiDatePickerActivity mActivity;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final FrameLayout fragmentContainer2;
    @NonNull
    public final TextView textView;
    @NonNull
    public final ViewStubProxy titleViewStub;
  /**
   * _localFieldCount tells the base class how many observable ids the subclass registers. The
   * views arrive already located from the subclass's bindings array.
   */
  protected SlpActivityWrongCenterMultiDatePickerBinding(Object _bindingComponent, View _root, int _localFieldCount
    , FrameLayout fragmentContainer
    , FrameLayout fragmentContainer2
    , TextView textView
    , ViewStubProxy titleViewStub
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.fragmentContainer2 = fragmentContainer2;
    this.textView = textView;
    this.titleViewStub = titleViewStub;
  }
  public abstract void setActivity(@Nullable MultiDatePickerActivity Activity);
  @Nullable
  public MultiDatePickerActivity getActivity() {
    return mActivity;
  }

    @NonNull
  public static SlpActivityWrongCenterMultiDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static SlpActivityWrongCenterMultiDatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
      // Inflates with no parent and attachToRoot false, so the caller must attach the returned
      // root itself.
      return (SlpActivityWrongCenterMultiDatePickerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slp_activity_wrong_center_multi_date_picker, null, false, bindingComponent);
  }
    @NonNull
  public static SlpActivityWrongCenterMultiDatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
    @NonNull
    @Deprecated
  public static SlpActivityWrongCenterMultiDatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
      return (SlpActivityWrongCenterMultiDatePickerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slp_activity_wrong_center_multi_date_picker, root, attachToRoot, bindingComponent);
  }
    @NonNull
  public static SlpActivityWrongCenterMultiDatePickerBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }
    @NonNull
    @Deprecated
  public static SlpActivityWrongCenterMultiDatePickerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps a view that was already inflated from this layout instead of inflating a new one.
    return (SlpActivityWrongCenterMultiDatePickerBinding) bind(bindingComponent, view, R.layout.slp_activity_wrong_center_multi_date_picker);
  }
}
