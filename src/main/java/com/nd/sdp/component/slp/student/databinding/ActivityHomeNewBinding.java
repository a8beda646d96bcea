/*
 * Abstract base that exposes the layout's state stub. The static inflate and bind go through the
 * default DataBindingComponent and return the implementation created for the layout.
 */
package com.nd.sdp.component.slp.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.component.slp.student.R;

/**
 * Typed view holder for the activity_home_new layout: its state stub.
 */
public abstract class ActivityHomeNewBinding extends ViewDataBinding {
  /**
   * This is a proxy rather than the stub itself, because the ViewStub leaves the hierarchy once
   * inflated. The proxy keeps giving access to the inflated view and its binding.
   */
  @NonNull
  public final ViewStubProxy stateViewStub;

  protected ActivityHomeNewBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewStubProxy stateViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stateViewStub = stateViewStub;
  }

  @NonNull
  public static ActivityHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout by its id and returns the binding created for it.
    return ViewDataBinding.<ActivityHomeNewBinding>inflateInternal(inflater, R.layout.activity_home_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityHomeNewBinding bind(@NonNull View view) {
    // The cast holds when the view is the root of an activity_home_new layout.
    return (ActivityHomeNewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_home_new);
  }
}
