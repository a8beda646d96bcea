/*
 * Declares the typed binding for the slp_sdk_common_report_fragment layout, exposing a state view
 * stub and a FrameLayout container. It has no bindable variables. inflate and bind both use the
 * default component.
 */
package com.nd.sdp.slp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;


import com.nd.sdp.slp.sdk.R;

public abstract class SlpSdkCommonReportFragmentBinding extends ViewDataBinding {
  /**
   * Proxy for the state stub, usable once the stub is inflated.
   */
  @NonNull
  public final ViewStubProxy stateViewStub;

  /**
   * Container frame that callers fill, going by its name, with the web view; no binding writes to
   * it.
   */
  @NonNull
  public final FrameLayout webviewContainer;

  /**
   * Stores the views resolved by the subclass from slots 1 and 2.
   */
  protected SlpSdkCommonReportFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewStubProxy stateViewStub, FrameLayout webviewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stateViewStub = stateViewStub;
    this.webviewContainer = webviewContainer;
  }

  @NonNull
  public static SlpSdkCommonReportFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the report fragment layout and returns its binding.
    return ViewDataBinding.<SlpSdkCommonReportFragmentBinding>inflateInternal(inflater, R.layout.slp_sdk_common_report_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SlpSdkCommonReportFragmentBinding bind(@NonNull View view) {
    // Binds an existing view, checked against the report fragment layout id.
    return (SlpSdkCommonReportFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.slp_sdk_common_report_fragment);
  }
}
