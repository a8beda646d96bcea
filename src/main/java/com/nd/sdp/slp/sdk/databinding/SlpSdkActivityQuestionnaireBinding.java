/*
 * Gives typed access to the questionnaire screen's views: a RecyclerViewExt list, a Spinner, a
 * SwipeRefreshLayout, and ViewStubProxy wrappers for state and title content. It also holds the
 * activity as a bindable variable. The inflate and bind methods pass this layout resource and a
 * binding component to ViewDataBinding. The concrete subclass fills each field from the inflated
 * layout and implements setActivity. The two stub-backed fields hold real views only after their
 * stubs inflate.
 */
package com.nd.sdp.slp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.sdk.R;
import com.nd.sdp.slp.sdk.activity.SlpSdkQuestionnaireActivity;

public abstract class SlpSdkActivityQuestionnaireBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerViewExt myRecyclerView;

  @NonNull
  public final Spinner slpSdkQuestionSpinner;

  /**
   * Inflated lazily, so getRoot and getBinding return null until the stub is inflated.
   */
  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final SwipeRefreshLayout swipyrefreshlayout;

  /**
   * Like stateViewStub, this holds no inflated view or binding until its stub inflates.
   */
  @NonNull
  public final ViewStubProxy titleViewStub;

  /**
   * Read back by getActivity. It stays null until the subclass setter runs.
   */
  @Bindable
  protected SlpSdkQuestionnaireActivity mActivity;

  protected SlpSdkActivityQuestionnaireBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerViewExt myRecyclerView, Spinner slpSdkQuestionSpinner,
      ViewStubProxy stateViewStub, SwipeRefreshLayout swipyrefreshlayout,
      ViewStubProxy titleViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myRecyclerView = myRecyclerView;
    this.slpSdkQuestionSpinner = slpSdkQuestionSpinner;
    this.stateViewStub = stateViewStub;
    this.swipyrefreshlayout = swipyrefreshlayout;
    this.titleViewStub = titleViewStub;
  }

  /**
   * Implementations store the activity and mark it dirty for the next binding pass.
   */
  public abstract void setActivity(@Nullable SlpSdkQuestionnaireActivity activity);

  @Nullable
  public SlpSdkQuestionnaireActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static SlpSdkActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered through DataBindingUtil, which is null when none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpSdkActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters and
    // the view is not added to it.
    return ViewDataBinding.<SlpSdkActivityQuestionnaireBinding>inflateInternal(inflater, R.layout.slp_sdk_activity_questionnaire, root, attachToRoot, component);
  }

  @NonNull
  public static SlpSdkActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpSdkActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<SlpSdkActivityQuestionnaireBinding>inflateInternal(inflater, R.layout.slp_sdk_activity_questionnaire, null, false, component);
  }

  public static SlpSdkActivityQuestionnaireBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpSdkActivityQuestionnaireBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from slp_sdk_activity_questionnaire, because the binding is
    // looked up by that layout id.
    return (SlpSdkActivityQuestionnaireBinding)bind(component, view, R.layout.slp_sdk_activity_questionnaire);
  }
}
