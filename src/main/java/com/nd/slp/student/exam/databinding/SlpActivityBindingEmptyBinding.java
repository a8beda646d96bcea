/*
 * Typed handle for the slp_activity_binding_empty layout, exposing its two ViewStubs,
 * title_view_stub and state_view_stub, as ViewStubProxy fields. The inflate overloads create the
 * layout, and the bind overloads attach to a view already inflated from it. The forms without a
 * component pass DataBindingUtil's default component and delegate to the deprecated forms that
 * take one explicitly.
 */
package com.nd.slp.student.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.slp.student.exam.R;

public abstract class SlpActivityBindingEmptyBinding extends ViewDataBinding {
  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final ViewStubProxy titleViewStub;

  /**
   * The subclass passes the stubs already wrapped. The fields are final, so they stay fixed for
   * the life of the binding.
   */
  protected SlpActivityBindingEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy stateViewStub, ViewStubProxy titleViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stateViewStub = stateViewStub;
    this.titleViewStub = titleViewStub;
  }

  @NonNull
  public static SlpActivityBindingEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpActivityBindingEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to the inflater, so with attachToRoot false the view is
    // created but not added to root.
    return ViewDataBinding.<SlpActivityBindingEmptyBinding>inflateInternal(inflater, R.layout.slp_activity_binding_empty, root, attachToRoot, component);
  }

  @NonNull
  public static SlpActivityBindingEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpActivityBindingEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to place the returned root
    // view.
    return ViewDataBinding.<SlpActivityBindingEmptyBinding>inflateInternal(inflater, R.layout.slp_activity_binding_empty, null, false, component);
  }

  public static SlpActivityBindingEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpActivityBindingEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding class to build for view, and the result is
    // cast to this type.
    return (SlpActivityBindingEmptyBinding)bind(component, view, R.layout.slp_activity_binding_empty);
  }
}
