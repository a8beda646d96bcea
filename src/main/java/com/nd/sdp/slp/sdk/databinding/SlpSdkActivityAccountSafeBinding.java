/*
 * Declares the view binding for the account-safe screen layout. It exposes that layout's two view
 * stubs and holds the AccountSafeActivity that callbacks and visibility read. Static factories
 * either inflate the layout or attach to a view that is already inflated. Subclasses store the
 * activity through setActivity and decide when bound values are refreshed.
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
import com.nd.sdp.slp.sdk.activity.AccountSafeActivity;

public abstract class SlpSdkActivityAccountSafeBinding extends ViewDataBinding {
  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final ViewStubProxy titleViewStub;

  @Bindable
  protected AccountSafeActivity mActivity;

  /**
   * Takes the stub proxies in the order state, then title; a subclass that passed them swapped
   * would wire the wrong stubs.
   */
  protected SlpSdkActivityAccountSafeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewStubProxy stateViewStub, ViewStubProxy titleViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stateViewStub = stateViewStub;
    this.titleViewStub = titleViewStub;
  }

  /**
   * The subclass stores the value in mActivity and schedules a rebind.
   */
  public abstract void setActivity(@Nullable AccountSafeActivity activity);

  @Nullable
  public AccountSafeActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static SlpSdkActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the overload below inflates the account-safe layout with
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpSdkActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SlpSdkActivityAccountSafeBinding>inflateInternal(inflater, R.layout.slp_sdk_activity_account_safe, root, attachToRoot, component);
  }

  @NonNull
  public static SlpSdkActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpSdkActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root view
    // where it is needed.
    return ViewDataBinding.<SlpSdkActivityAccountSafeBinding>inflateInternal(inflater, R.layout.slp_sdk_activity_account_safe, null, false, component);
  }

  public static SlpSdkActivityAccountSafeBinding bind(@NonNull View view) {
    // Binds an existing view hierarchy instead of inflating a new one; it expects a view inflated
    // from the account-safe layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpSdkActivityAccountSafeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SlpSdkActivityAccountSafeBinding)bind(component, view, R.layout.slp_sdk_activity_account_safe);
  }
}
