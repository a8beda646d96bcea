/*
 * Declares public final fields for five views of the slp_stu_activity_common_courses_tab layout,
 * plus two static ways to get them: inflate builds the layout through the data binding library,
 * and bind wraps a view that was already inflated from it. A concrete subclass fills the fields
 * through the protected constructor.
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
 * Typed view holder for the slp_stu_activity_common_courses_tab layout: the course tabs, their pager, the arrows beside the tabs and the title stub.
 */
public abstract class SlpStuActivityCommonCoursesTabBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivLeftArrow;
  @NonNull
  public final android.widget.ImageView ivRightArrow;
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabs;
  @NonNull
  public final androidx.viewpager.widget.ViewPager viewpager;
  @NonNull
  public final ViewStubProxy titleViewStub;

  /**
   * The subclass passes in views it has already located. _localFieldCount sizes the set of
   * observable fields the library watches for this binding.
   */
  protected SlpStuActivityCommonCoursesTabBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivLeftArrow, android.widget.ImageView ivRightArrow, com.google.android.material.tabs.TabLayout tabs, androidx.viewpager.widget.ViewPager viewpager, ViewStubProxy titleViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeftArrow = ivLeftArrow;
    this.ivRightArrow = ivRightArrow;
    this.tabs = tabs;
    this.viewpager = viewpager;
    this.titleViewStub = titleViewStub;
  }

  @NonNull
  public static SlpStuActivityCommonCoursesTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil. attachToRoot decides, as with
    // LayoutInflater, whether the inflated tree is added to root or only uses root for its layout
    // params.
    return ViewDataBinding.<SlpStuActivityCommonCoursesTabBinding>inflateInternal(inflater, R.layout.slp_stu_activity_common_courses_tab, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SlpStuActivityCommonCoursesTabBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from this layout, because the library chooses the
    // binding class by the layout id passed here.
    return (SlpStuActivityCommonCoursesTabBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.slp_stu_activity_common_courses_tab);
  }
}
