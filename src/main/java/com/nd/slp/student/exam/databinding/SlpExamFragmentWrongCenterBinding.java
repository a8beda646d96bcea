/*
 * Declares the public view handles for the wrong-center fragment layout: two arrow images, a tab
 * strip, a view pager and a state view stub. It also has static methods that inflate that layout
 * or bind an existing view to it. The layout has no data variables, so the class holds only views
 * and the concrete subclass does the binding work.
 */
package com.nd.slp.student.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.slp.student.exam.R;

public abstract class SlpExamFragmentWrongCenterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLeftArrow;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final TabLayout wrongCenterTab;

  /**
   * Receives views the subclass has already located. _localFieldCount is the count of observed
   * fields, and the subclass passes 0.
   */
  protected SlpExamFragmentWrongCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLeftArrow, ImageView ivRightArrow, ViewStubProxy stateViewStub,
      ViewPager viewpager, TabLayout wrongCenterTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeftArrow = ivLeftArrow;
    this.ivRightArrow = ivRightArrow;
    this.stateViewStub = stateViewStub;
    this.viewpager = viewpager;
    this.wrongCenterTab = wrongCenterTab;
  }

  /**
   * Inflates with the default component. root may be null, and attachToRoot decides whether the
   * inflated tree is added to it.
   */
  @NonNull
  public static SlpExamFragmentWrongCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpExamFragmentWrongCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SlpExamFragmentWrongCenterBinding>inflateInternal(inflater, R.layout.slp_exam_fragment_wrong_center, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static SlpExamFragmentWrongCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpExamFragmentWrongCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SlpExamFragmentWrongCenterBinding>inflateInternal(inflater, R.layout.slp_exam_fragment_wrong_center, null, false, component);
  }

  /**
   * Binds a view already inflated from slp_exam_fragment_wrong_center, using the default
   * component.
   */
  @NonNull
  public static SlpExamFragmentWrongCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpExamFragmentWrongCenterBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SlpExamFragmentWrongCenterBinding)bind(component, view, R.layout.slp_exam_fragment_wrong_center);
  }
}
