/*
 * Declares typed fields for four views of the slp_stu_fragment_cha_you_jian_duan layout: two arrow
 * images, a TabLayout and a ViewPager. inflate builds the layout and its binding through the
 * default component, and bind wraps a view that was already inflated from that layout. A subclass
 * fills the final fields through the protected constructor.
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
 * Typed view holder for the slp_stu_fragment_cha_you_jian_duan layout: the course tabs, their pager and the arrows beside the tabs.
 */
public abstract class SlpStuFragmentChaYouJianDuanBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivLeftArrow;
  @NonNull
  public final android.widget.ImageView ivRightArrow;
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabs;
  @NonNull
  public final androidx.viewpager.widget.ViewPager viewpager;

  /**
   * The views arrive already located by the subclass. _localFieldCount is the number of observable
   * fields the library will watch.
   */
  protected SlpStuFragmentChaYouJianDuanBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivLeftArrow, android.widget.ImageView ivRightArrow, com.google.android.material.tabs.TabLayout tabs, androidx.viewpager.widget.ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeftArrow = ivLeftArrow;
    this.ivRightArrow = ivRightArrow;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @NonNull
  public static SlpStuFragmentChaYouJianDuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows the LayoutInflater rule: the new tree is added to root only when it is
    // true.
    return ViewDataBinding.<SlpStuFragmentChaYouJianDuanBinding>inflateInternal(inflater, R.layout.slp_stu_fragment_cha_you_jian_duan, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SlpStuFragmentChaYouJianDuanBinding bind(@NonNull View view) {
    // The cast relies on the view having been inflated from this layout, because the binding is
    // chosen by the layout id.
    return (SlpStuFragmentChaYouJianDuanBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.slp_stu_fragment_cha_you_jian_duan);
  }
}
