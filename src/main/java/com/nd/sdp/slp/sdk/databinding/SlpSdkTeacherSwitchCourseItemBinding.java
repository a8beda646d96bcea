/*
 * Declares the typed binding for one course row in the course-switch list: an image, a name
 * TextView, the bindable TeacherSwitchCourseAdapter and the row's TeacherSwitchCourseItemModel.
 * The Impl subclass loads the image and text from the model and sends row clicks to the adapter.
 * inflate and bind use the slp_sdk_teacher_switch_course_item layout with the default component.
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

import com.nd.sdp.slp.sdk.adapter.TeacherSwitchCourseAdapter;
import com.nd.sdp.slp.sdk.vm.TeacherSwitchCourseItemModel;

import com.nd.sdp.slp.sdk.R;

public abstract class SlpSdkTeacherSwitchCourseItemBinding extends ViewDataBinding {
  /**
   * Shows the course image, loaded through BindingAdapterUtil.
   */
  @NonNull
  public final ImageView ivCourseImage;

  /**
   * Shows the course name in a color taken from the model.
   */
  @NonNull
  public final TextView tvCourseName;

  /**
   * Handles row clicks; no click listener exists while it is null.
   */
  @Bindable
  protected TeacherSwitchCourseAdapter mAdapter;

  /**
   * Supplies image, name and color; while null, the views keep their previous content.
   */
  @Bindable
  protected TeacherSwitchCourseItemModel mModel;

  /**
   * Stores the views resolved by the subclass from slots 1 and 2.
   */
  protected SlpSdkTeacherSwitchCourseItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCourseImage, TextView tvCourseName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCourseImage = ivCourseImage;
    this.tvCourseName = tvCourseName;
  }

  /**
   * Implementations store the adapter and request a rebind so the click listener is rebuilt.
   */
  public abstract void setAdapter(@Nullable TeacherSwitchCourseAdapter adapter);

  @Nullable
  public TeacherSwitchCourseAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Implementations store the model and request a rebind so the image, text and listener are
   * refreshed.
   */
  public abstract void setModel(@Nullable TeacherSwitchCourseItemModel model);

  @Nullable
  public TeacherSwitchCourseItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static SlpSdkTeacherSwitchCourseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates one course row layout.
    return ViewDataBinding.<SlpSdkTeacherSwitchCourseItemBinding>inflateInternal(inflater, R.layout.slp_sdk_teacher_switch_course_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SlpSdkTeacherSwitchCourseItemBinding bind(@NonNull View view) {
    // Binds an existing row view, checked against the course row layout id.
    return (SlpSdkTeacherSwitchCourseItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.slp_sdk_teacher_switch_course_item);
  }
}
