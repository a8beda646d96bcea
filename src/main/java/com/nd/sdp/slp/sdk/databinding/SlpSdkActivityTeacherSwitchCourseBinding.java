/*
 * Declares the typed binding for the course-switch screen: a RecyclerView, a title view stub and
 * the bindable TeacherSwitchCourseActivity. inflate and bind both attach to the
 * slp_sdk_activity_teacher_switch_course layout with the default component. The Impl subclass
 * supplies setActivity.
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

import androidx.recyclerview.widget.RecyclerView;
import com.nd.sdp.slp.sdk.activity.TeacherSwitchCourseActivity;

import com.nd.sdp.slp.sdk.R;

public abstract class SlpSdkActivityTeacherSwitchCourseBinding extends ViewDataBinding {
  /**
   * The course list view, resolved once in the constructor and never reassigned.
   */
  @NonNull
  public final RecyclerView myRecyclerView;

  /**
   * Proxy for the title stub, whose contents appear only after inflation.
   */
  @NonNull
  public final ViewStubProxy titleViewStub;

  /**
   * Set through setActivity and read back by getActivity; it may be null.
   */
  @Bindable
  protected TeacherSwitchCourseActivity mActivity;

  /**
   * Receives the views already resolved by the subclass, in the order of the layout's id slots.
   */
  protected SlpSdkActivityTeacherSwitchCourseBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView myRecyclerView, ViewStubProxy titleViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myRecyclerView = myRecyclerView;
    this.titleViewStub = titleViewStub;
  }

  /**
   * Implementations mark the binding dirty and request a rebind after storing the activity.
   */
  public abstract void setActivity(@Nullable TeacherSwitchCourseActivity activity);

  @Nullable
  public TeacherSwitchCourseActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static SlpSdkActivityTeacherSwitchCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the course-switch layout and returns its binding.
    return ViewDataBinding.<SlpSdkActivityTeacherSwitchCourseBinding>inflateInternal(inflater, R.layout.slp_sdk_activity_teacher_switch_course, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SlpSdkActivityTeacherSwitchCourseBinding bind(@NonNull View view) {
    // Binds an existing view, checked against the course-switch layout id.
    return (SlpSdkActivityTeacherSwitchCourseBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.slp_sdk_activity_teacher_switch_course);
  }
}
