/*
 * Exposes the resource-center layout: a SwipeRefreshLayout around an ExpandableListView, a state
 * view stub, and one bindable variable, a CommonLoadingState. Instances come from the static
 * inflate and bind methods for R.layout.fragment_resource_center. The concrete subclass implements
 * setLoadingState so that storing a state also registers it for change tracking and drives the
 * refresh indicator on the next binding pass.
 */
package com.nd.sdp.component.slp.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

public abstract class FragmentResourceCenterBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableListView listview;

  /**
   * Holds a binding only after the stub has been inflated; code that touches the state view should
   * check that first.
   */
  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Written only by the subclass setter and read directly by getLoadingState, which therefore
   * returns null until a state has been set.
   */
  @Bindable
  protected CommonLoadingState mLoadingState;

  protected FragmentResourceCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExpandableListView listview, ViewStubProxy stateViewStub,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listview = listview;
    this.stateViewStub = stateViewStub;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * The implementation registers the object in observer slot 0, marks it dirty and requests a
   * rebind, so the view does not update until that pass runs.
   */
  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  @NonNull
  public static FragmentResourceCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed to the runtime along with the inflation; the overloads without it
   * supply DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  @NonNull
  public static FragmentResourceCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentResourceCenterBinding>inflateInternal(inflater, R.layout.fragment_resource_center, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentResourceCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentResourceCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: with a null root, the caller attaches the returned root view.
    return ViewDataBinding.<FragmentResourceCenterBinding>inflateInternal(inflater, R.layout.fragment_resource_center, null, false, component);
  }

  public static FragmentResourceCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentResourceCenterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of fragment_resource_center, because bind looks the
    // binding up by that layout id.
    return (FragmentResourceCenterBinding)bind(component, view, R.layout.fragment_resource_center);
  }
}
