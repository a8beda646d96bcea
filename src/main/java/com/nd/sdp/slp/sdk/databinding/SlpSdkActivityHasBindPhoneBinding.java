/*
 * Gives typed access to the bound-phone screen's layout. It holds a title ViewStubProxy and two
 * bindable values: the screen's activity and a masked phone number string. The inflate and bind
 * methods pass this layout resource to ViewDataBinding. The concrete subclass implements both
 * setters, each of which stores its value and schedules a rebind.
 */
package com.nd.sdp.slp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.slp.sdk.R;
import com.nd.sdp.slp.sdk.activity.HasBindPhoneActivity;

public abstract class SlpSdkActivityHasBindPhoneBinding extends ViewDataBinding {
  @NonNull
  public final ViewStubProxy titleViewStub;

  /**
   * Read back by getActivity. It stays null until setActivity runs.
   */
  @Bindable
  protected HasBindPhoneActivity mActivity;

  /**
   * Stored exactly as given, with no masking applied here, so callers pass the string they want
   * shown.
   */
  @Bindable
  protected String mMaskPhoneNum;

  protected SlpSdkActivityHasBindPhoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewStubProxy titleViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleViewStub = titleViewStub;
  }

  public abstract void setActivity(@Nullable HasBindPhoneActivity activity);

  @Nullable
  public HasBindPhoneActivity getActivity() {
    return mActivity;
  }

  /**
   * Implementations store the string and flag it dirty, so the next binding pass updates the
   * displayed text.
   */
  public abstract void setMaskPhoneNum(@Nullable String maskPhoneNum);

  @Nullable
  public String getMaskPhoneNum() {
    return mMaskPhoneNum;
  }

  @NonNull
  public static SlpSdkActivityHasBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered through DataBindingUtil, which is null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpSdkActivityHasBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters.
    return ViewDataBinding.<SlpSdkActivityHasBindPhoneBinding>inflateInternal(inflater, R.layout.slp_sdk_activity_has_bind_phone, root, attachToRoot, component);
  }

  @NonNull
  public static SlpSdkActivityHasBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpSdkActivityHasBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<SlpSdkActivityHasBindPhoneBinding>inflateInternal(inflater, R.layout.slp_sdk_activity_has_bind_phone, null, false, component);
  }

  public static SlpSdkActivityHasBindPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpSdkActivityHasBindPhoneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from slp_sdk_activity_has_bind_phone, because the binding
    // is looked up by that layout id.
    return (SlpSdkActivityHasBindPhoneBinding)bind(component, view, R.layout.slp_sdk_activity_has_bind_phone);
  }
}
