/*
 * Inflates or attaches the slp_ar_activity_classroom layout and holds its FrameLayout container, a
 * ViewStubProxy for the title stub, and a SlpLiveClassroomActivity variable. Every static inflate
 * and bind overload passes the same layout id, and fills in DataBindingUtil's default component
 * when none is given, so ViewDataBinding picks the concrete subclass that looks up the views and
 * implements setActivity. The getter only reads the protected mActivity field, which that subclass
 * writes.
 */
package com.nd.slp.activroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.slp.activroom.R;
import com.nd.slp.activroom.SlpLiveClassroomActivity;

public abstract class SlpArActivityClassroomBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout activroomContainer;

  /**
   * Wrapped in a proxy so the stub can be inflated later; the inflated view and its own binding
   * are reached through this object rather than through a direct view field.
   */
  @NonNull
  public final ViewStubProxy titleViewStub;

  @Bindable
  protected SlpLiveClassroomActivity mActivity;

  protected SlpArActivityClassroomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout activroomContainer, ViewStubProxy titleViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activroomContainer = activroomContainer;
    this.titleViewStub = titleViewStub;
  }

  /**
   * Implemented by the concrete subclass, which decides whether setting the activity also
   * schedules a rebind.
   */
  public abstract void setActivity(@Nullable SlpLiveClassroomActivity activity);

  @Nullable
  public SlpLiveClassroomActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static SlpArActivityClassroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SlpArActivityClassroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SlpArActivityClassroomBinding>inflateInternal(inflater, R.layout.slp_ar_activity_classroom, root, attachToRoot, component);
  }

  @NonNull
  public static SlpArActivityClassroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SlpArActivityClassroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned binding's root has no parent
    // until the caller adds it.
    return ViewDataBinding.<SlpArActivityClassroomBinding>inflateInternal(inflater, R.layout.slp_ar_activity_classroom, null, false, component);
  }

  public static SlpArActivityClassroomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static SlpArActivityClassroomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id mapping to a subclass of this type.
    return (SlpArActivityClassroomBinding)bind(component, view, R.layout.slp_ar_activity_classroom);
  }
}
