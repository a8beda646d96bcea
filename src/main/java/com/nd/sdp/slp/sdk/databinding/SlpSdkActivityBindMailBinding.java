/*
 * Declares the view binding for the mail-binding screen layout. It exposes the mail input field,
 * four buttons, a content container, two tip text views and two view stubs, and it holds the
 * BindMailActivity that the layout's bindings read. Static factories inflate that layout or attach
 * to a view that is already inflated, and a subclass supplies setActivity.
 */
package com.nd.sdp.slp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.slp.sdk.R;
import com.nd.sdp.slp.sdk.activity.BindMailActivity;

public abstract class SlpSdkActivityBindMailBinding extends ViewDataBinding {
  @NonNull
  public final EditText bindMail;

  @NonNull
  public final Button btBindMail;

  @NonNull
  public final Button btReSendMail;

  @NonNull
  public final Button btRefresh;

  @NonNull
  public final Button btUnbindMail;

  @NonNull
  public final LinearLayout llAfterMailBindContent;

  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final ViewStubProxy titleViewStub;

  @NonNull
  public final TextView tvMailTips;

  @NonNull
  public final TextView tvTopTips;

  @Bindable
  protected BindMailActivity mActivity;

  /**
   * The views arrive by position, and several share a type, such as the four Buttons, so swapping
   * two arguments still compiles but wires the wrong views.
   */
  protected SlpSdkActivityBindMailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText bindMail, Button btBindMail, Button btReSendMail,
      Button btRefresh, Button btUnbindMail, LinearLayout llAfterMailBindContent,
      ViewStubProxy stateViewStub, ViewStubProxy titleViewStub, TextView tvMailTips,
      TextView tvTopTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindMail = bindMail;
    this.btBindMail = btBindMail;
    this.btReSendMail = btReSendMail;
    this.btRefresh = btRefresh;
    this.btUnbindMail = btUnbindMail;
    this.llAfterMailBindContent = llAfterMailBindContent;
    this.stateViewStub = stateViewStub;
    this.titleViewStub = titleViewStub;
    this.tvMailTips = tvMailTips;
    this.tvTopTips = tvTopTips;
  }

  /**
   * Implemented by the subclass, which decides how the new activity is stored and refreshed.
   */
  public abstract void setActivity(@Nullable BindMailActivity activity);

  @Nullable
  public BindMailActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static SlpSdkActivityBindMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and the mail-binding layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpSdkActivityBindMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is attached to root only when attachToRoot is true; root may be null, in which
    // case nothing is attached.
    return ViewDataBinding.<SlpSdkActivityBindMailBinding>inflateInternal(inflater, R.layout.slp_sdk_activity_bind_mail, root, attachToRoot, component);
  }

  @NonNull
  public static SlpSdkActivityBindMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpSdkActivityBindMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attaching, so the returned root view is not yet in any
    // hierarchy.
    return ViewDataBinding.<SlpSdkActivityBindMailBinding>inflateInternal(inflater, R.layout.slp_sdk_activity_bind_mail, null, false, component);
  }

  public static SlpSdkActivityBindMailBinding bind(@NonNull View view) {
    // Wraps a view inflated from the mail-binding layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpSdkActivityBindMailBinding bind(@NonNull View view, @Nullable Object component) {
    return (SlpSdkActivityBindMailBinding)bind(component, view, R.layout.slp_sdk_activity_bind_mail);
  }
}
