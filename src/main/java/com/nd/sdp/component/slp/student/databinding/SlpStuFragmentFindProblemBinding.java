/*
 * Declares typed fields for four views of the slp_stu_fragment_find_problem layout: left and right
 * arrow images, the TabLayout and the ViewPager it drives. The static inflate creates the layout
 * and its binding with the default component, and bind attaches to a view already inflated from
 * that layout. The protected constructor lets a subclass set the final fields once.
 */
package com.nd.sdp.component.slp.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.component.slp.student.R;

/**
 * Typed view holder for the slp_stu_fragment_find_problem layout: the course tabs, their pager and the arrows beside the tabs.
 */
public abstract class SlpStuFragmentFindProblemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivLeftArrow;
  @NonNull
  public final android.widget.ImageView ivRightArrow;
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabs;
  @NonNull
  public final androidx.viewpager.widget.ViewPager viewpager;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The four views are
   * passed in already found.
   */
  protected SlpStuFragmentFindProblemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivLeftArrow, android.widget.ImageView ivRightArrow, com.google.android.material.tabs.TabLayout tabs, androidx.viewpager.widget.ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeftArrow = ivLeftArrow;
    this.ivRightArrow = ivRightArrow;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @NonNull
  public static SlpStuFragmentFindProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params and the caller adds the view
    // itself.
    return ViewDataBinding.<SlpStuFragmentFindProblemBinding>inflateInternal(inflater, R.layout.slp_stu_fragment_find_problem, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SlpStuFragmentFindProblemBinding bind(@NonNull View view) {
    // Only a view inflated from slp_stu_fragment_find_problem yields this type, because the lookup
    // uses that layout id.
    return (SlpStuFragmentFindProblemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.slp_stu_fragment_find_problem);
  }
}
