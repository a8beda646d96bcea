/*
 * Declares the typed binding for slp_te_activity_paper_wrapper, with ten views held as final
 * fields and one bindable PaperWrapperActivity. The subclass constructor passes in the views it
 * found in the inflated tree. The static inflate and bind overloads create that subclass through
 * ViewDataBinding with this layout id, and use DataBindingUtil.getDefaultComponent() when no
 * component is given.
 */
package com.nd.slp.teacher.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.nd.sdp.slp.sdk.binding.view.SlpSearchView;
import com.nd.slp.exam.teacher.activity.PaperWrapperActivity;
import com.nd.slp.exam.teacher.widget.slidingtabs.SlidingTabLayout;
import com.nd.slp.teacher.exam.R;

public abstract class SlpTeActivityPaperWrapperBinding extends ViewDataBinding {
  /**
   * Each view field is annotated non-null and assigned once in the constructor from the mapped
   * view array.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivLeftArrow;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final LinearLayout llFilterFlag;

  @NonNull
  public final LinearLayout searchFilterLayout;

  @NonNull
  public final SlpSearchView searchView;

  @NonNull
  public final SlidingTabLayout stlTab;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvGoTest;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Holds whatever setActivity stored; getActivity returns it, and it starts as null.
   */
  @Bindable
  protected PaperWrapperActivity mActivity;

  /**
   * _localFieldCount is the number of observable slots the subclass will track; the ten views are
   * taken in declaration order.
   */
  protected SlpTeActivityPaperWrapperBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContent, ImageView ivLeftArrow, ImageView ivRightArrow,
      LinearLayout llFilterFlag, LinearLayout searchFilterLayout, SlpSearchView searchView,
      SlidingTabLayout stlTab, TextView tvFilter, TextView tvGoTest, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.ivLeftArrow = ivLeftArrow;
    this.ivRightArrow = ivRightArrow;
    this.llFilterFlag = llFilterFlag;
    this.searchFilterLayout = searchFilterLayout;
    this.searchView = searchView;
    this.stlTab = stlTab;
    this.tvFilter = tvFilter;
    this.tvGoTest = tvGoTest;
    this.viewpager = viewpager;
  }

  /**
   * The implementation decides whether setting the activity also triggers a rebind.
   */
  public abstract void setActivity(@Nullable PaperWrapperActivity Activity);

  @Nullable
  public PaperWrapperActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static SlpTeActivityPaperWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpTeActivityPaperWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<SlpTeActivityPaperWrapperBinding>inflateInternal(inflater, R.layout.slp_te_activity_paper_wrapper, root, attachToRoot, component);
  }

  @NonNull
  public static SlpTeActivityPaperWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpTeActivityPaperWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the tree detached, with no parent and no parent layout parameters.
    return ViewDataBinding.<SlpTeActivityPaperWrapperBinding>inflateInternal(inflater, R.layout.slp_te_activity_paper_wrapper, null, false, component);
  }

  public static SlpTeActivityPaperWrapperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpTeActivityPaperWrapperBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from slp_te_activity_paper_wrapper.
    return (SlpTeActivityPaperWrapperBinding)bind(component, view, R.layout.slp_te_activity_paper_wrapper);
  }
}
