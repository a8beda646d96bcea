/*
 * Declares the typed binding for the slp_sdk_activity_slp_init layout: its state view stub and the
 * bindable SlpInitActivity. Instances come from inflate or bind, which both use the default
 * binding component. The concrete setActivity is supplied by the Impl subclass.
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

import com.nd.sdp.slp.sdk.activity.SlpInitActivity;

import com.nd.sdp.slp.sdk.R;

public abstract class SlpSdkActivitySlpInitBinding extends ViewDataBinding {
  /**
   * Proxy for the state stub; the stub's view exists only once the stub is inflated.
   */
  @NonNull
  public final ViewStubProxy stateViewStub;

  /**
   * Written by the subclass's setActivity and returned as-is by getActivity; it may be null.
   */
  @Bindable
  protected SlpInitActivity mActivity;

  protected SlpSdkActivitySlpInitBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewStubProxy stateViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stateViewStub = stateViewStub;
  }

  /**
   * Implementations store the activity, mark the binding dirty and request a rebind.
   */
  public abstract void setActivity(@Nullable SlpInitActivity activity);

  @Nullable
  public SlpInitActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static SlpSdkActivitySlpInitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout and returns its binding; attachToRoot follows the usual LayoutInflater
    // rule for the root parent.
    return ViewDataBinding.<SlpSdkActivitySlpInitBinding>inflateInternal(inflater, R.layout.slp_sdk_activity_slp_init, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SlpSdkActivitySlpInitBinding bind(@NonNull View view) {
    // Binds an already inflated view, checked against the slp_sdk_activity_slp_init layout id.
    return (SlpSdkActivitySlpInitBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.slp_sdk_activity_slp_init);
  }
}
