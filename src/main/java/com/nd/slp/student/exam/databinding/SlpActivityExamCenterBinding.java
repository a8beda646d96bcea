/*
 * Typed handle for the slp_activity_exam_center layout: a title ViewStub, left and right arrow
 * images, a TabLayout, a ViewPager, and a bindable ExamCenterActivity variable. The inflate and
 * bind overloads mirror those of the other bindings here. The forms without a component supply
 * DataBindingUtil's default and delegate to the deprecated forms.
 */
package com.nd.slp.student.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.slp.student.exam.ExamCenterActivity;
import com.nd.slp.student.exam.R;

public abstract class SlpActivityExamCenterBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout examCenterTab;

  @NonNull
  public final ViewPager examCenterViewpager;

  @NonNull
  public final ImageView ivLeftArrow;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ViewStubProxy titleViewStub;

  /**
   * Kept here so getActivity can read it, but only the subclass's setActivity writes it.
   */
  @Bindable
  protected ExamCenterActivity mActivity;

  /**
   * The views arrive already looked up by the subclass. _localFieldCount is the number of
   * observable fields the subclass tracks.
   */
  protected SlpActivityExamCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout examCenterTab, ViewPager examCenterViewpager, ImageView ivLeftArrow,
      ImageView ivRightArrow, ViewStubProxy titleViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.examCenterTab = examCenterTab;
    this.examCenterViewpager = examCenterViewpager;
    this.ivLeftArrow = ivLeftArrow;
    this.ivRightArrow = ivRightArrow;
    this.titleViewStub = titleViewStub;
  }

  /**
   * Reached either directly or through setVariable with BR.activity.
   */
  public abstract void setActivity(@Nullable ExamCenterActivity activity);

  @Nullable
  public ExamCenterActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static SlpActivityExamCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpActivityExamCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the view tree from the layout id and returns its binding cast to this type.
    return ViewDataBinding.<SlpActivityExamCenterBinding>inflateInternal(inflater, R.layout.slp_activity_exam_center, root, attachToRoot, component);
  }

  @NonNull
  public static SlpActivityExamCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpActivityExamCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the layout with no parent and without attaching it, so the caller must add the root
    // view.
    return ViewDataBinding.<SlpActivityExamCenterBinding>inflateInternal(inflater, R.layout.slp_activity_exam_center, null, false, component);
  }

  public static SlpActivityExamCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpActivityExamCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view inflated elsewhere, using the layout id to choose the binding class.
    return (SlpActivityExamCenterBinding)bind(component, view, R.layout.slp_activity_exam_center);
  }
}
