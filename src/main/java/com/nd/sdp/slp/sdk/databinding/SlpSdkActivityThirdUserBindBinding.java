/*
 * Declares the typed binding for the third-party account binding screen: a content LinearLayout, a
 * title stub, a bind-state TextView and the bindable ThirdUserBindActivity. inflate and bind
 * attach to the slp_sdk_activity_third_user_bind layout with the default component. The Impl
 * subclass supplies setActivity and wires the click handling.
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

import com.nd.sdp.slp.sdk.activity.ThirdUserBindActivity;

import com.nd.sdp.slp.sdk.R;

public abstract class SlpSdkActivityThirdUserBindBinding extends ViewDataBinding {
  /**
   * Clickable row; the Impl routes its clicks to the activity's onWeixinContentClick.
   */
  @NonNull
  public final LinearLayout llWeixinContent;

  /**
   * Proxy for the title stub; its view exists only after inflation.
   */
  @NonNull
  public final ViewStubProxy titleViewStub;

  /**
   * Text view for the bind state; no binding expression writes it, so callers set it directly.
   */
  @NonNull
  public final TextView tvBindState;

  /**
   * May be null; while it is, the content row has no click listener.
   */
  @Bindable
  protected ThirdUserBindActivity mActivity;

  /**
   * Stores the views the subclass resolved from slots 1 to 3.
   */
  protected SlpSdkActivityThirdUserBindBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llWeixinContent, ViewStubProxy titleViewStub, TextView tvBindState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llWeixinContent = llWeixinContent;
    this.titleViewStub = titleViewStub;
    this.tvBindState = tvBindState;
  }

  /**
   * Implementations store the activity, mark the binding dirty and request a rebind.
   */
  public abstract void setActivity(@Nullable ThirdUserBindActivity activity);

  @Nullable
  public ThirdUserBindActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static SlpSdkActivityThirdUserBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout and returns its typed binding.
    return ViewDataBinding.<SlpSdkActivityThirdUserBindBinding>inflateInternal(inflater, R.layout.slp_sdk_activity_third_user_bind, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SlpSdkActivityThirdUserBindBinding bind(@NonNull View view) {
    // Binds an existing view, checked against the third_user_bind layout id.
    return (SlpSdkActivityThirdUserBindBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.slp_sdk_activity_third_user_bind);
  }
}
