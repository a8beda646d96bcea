/*
 * Gives typed access to the views of the close-account screen layout and holds the screen's
 * activity as a bindable variable. Callers get an instance through inflate or bind, which pass
 * this layout resource and a binding component to ViewDataBinding. The concrete subclass fills the
 * view fields in its constructor and implements setActivity. Two of the four view fields are
 * ViewStubProxy wrappers, so their real views exist only after the stubs are inflated.
 */
package com.nd.sdp.slp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.slp.sdk.R;
import com.nd.sdp.slp.sdk.activity.CloseAccountActivity;

public abstract class SlpSdkActivityCloseAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeAccountContent1;

  @NonNull
  public final TextView closeAccountContent2;

  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final ViewStubProxy titleViewStub;

  /**
   * Read back by getActivity and written by the subclass setter. It stays null until that setter
   * runs.
   */
  @Bindable
  protected CloseAccountActivity mActivity;

  protected SlpSdkActivityCloseAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView closeAccountContent1, TextView closeAccountContent2,
      ViewStubProxy stateViewStub, ViewStubProxy titleViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeAccountContent1 = closeAccountContent1;
    this.closeAccountContent2 = closeAccountContent2;
    this.stateViewStub = stateViewStub;
    this.titleViewStub = titleViewStub;
  }

  /**
   * Implementations store the activity and mark it dirty, so the next binding pass and any later
   * click see the new value.
   */
  public abstract void setActivity(@Nullable CloseAccountActivity activity);

  @Nullable
  public CloseAccountActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static SlpSdkActivityCloseAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered through DataBindingUtil, which is null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpSdkActivityCloseAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters and
    // the view is not added to it.
    return ViewDataBinding.<SlpSdkActivityCloseAccountBinding>inflateInternal(inflater, R.layout.slp_sdk_activity_close_account, root, attachToRoot, component);
  }

  @NonNull
  public static SlpSdkActivityCloseAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpSdkActivityCloseAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<SlpSdkActivityCloseAccountBinding>inflateInternal(inflater, R.layout.slp_sdk_activity_close_account, null, false, component);
  }

  public static SlpSdkActivityCloseAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpSdkActivityCloseAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from slp_sdk_activity_close_account, because the binding is
    // looked up by that layout id.
    return (SlpSdkActivityCloseAccountBinding)bind(component, view, R.layout.slp_sdk_activity_close_account);
  }
}
