/*
 * Gives typed access to the common report layout's views: a FrameLayout container and a title
 * ViewStubProxy, with no bindable variables. The inflate and bind methods pass this layout
 * resource and a binding component to ViewDataBinding, and the concrete subclass fills both fields
 * from the inflated views.
 */
package com.nd.sdp.slp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.slp.sdk.R;

public abstract class SlpSdkActivityCommonReportBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout reportContainer;

  /**
   * Wraps a ViewStub. Its inflated root and binding stay null until the stub inflates.
   */
  @NonNull
  public final ViewStubProxy titleViewStub;

  protected SlpSdkActivityCommonReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout reportContainer, ViewStubProxy titleViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reportContainer = reportContainer;
    this.titleViewStub = titleViewStub;
  }

  @NonNull
  public static SlpSdkActivityCommonReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered through DataBindingUtil, which is null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpSdkActivityCommonReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<SlpSdkActivityCommonReportBinding>inflateInternal(inflater, R.layout.slp_sdk_activity_common_report, root, attachToRoot, component);
  }

  @NonNull
  public static SlpSdkActivityCommonReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpSdkActivityCommonReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<SlpSdkActivityCommonReportBinding>inflateInternal(inflater, R.layout.slp_sdk_activity_common_report, null, false, component);
  }

  public static SlpSdkActivityCommonReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpSdkActivityCommonReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from slp_sdk_activity_common_report, because the binding is
    // looked up by that layout id.
    return (SlpSdkActivityCommonReportBinding)bind(component, view, R.layout.slp_sdk_activity_common_report);
  }
}
