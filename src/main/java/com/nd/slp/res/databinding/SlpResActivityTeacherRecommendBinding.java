/*
 * Declares the binding for the teacher recommend activity layout. It exposes the layout's radio
 * groups, radio buttons, container layouts, view pager and title view stub as public final fields,
 * plus a bindable activity variable whose setter a subclass supplies. The static inflate and bind
 * methods create or attach a binding for layout slp_res_activity_teacher_recommend and cast it to
 * this type. The overloads that take no component use DataBindingUtil's default component.
 */
package com.nd.slp.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager.widget.ViewPager;

import com.nd.slp.res.R;
import com.nd.slp.res.TeacherRecommendActivity;

public abstract class SlpResActivityTeacherRecommendBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llSpecial;

  @NonNull
  public final LinearLayout llSubject;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbHealth;

  @NonNull
  public final RadioButton rbHige;

  @NonNull
  public final RadioButton rbMental;

  @NonNull
  public final RadioButton rbMide;

  @NonNull
  public final RadioButton rbMindHige;

  @NonNull
  public final RadioButton rbOther;

  @NonNull
  public final RadioButton rbSubject;

  @NonNull
  public final ViewPager resTeacherRecommendViewpager;

  @NonNull
  public final RadioGroup rgSpecialType;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final RadioButton slpResRecommendRbNinety;

  @NonNull
  public final RadioButton slpResRecommendRbSeven;

  @NonNull
  public final RadioButton slpResRecommendRbThirty;

  @NonNull
  public final RadioGroup slpResRecommendRgTime;

  @NonNull
  public final TableLayout teacherRecommendCourseLayout;

  /**
   * The title stub is wrapped in a proxy because its view does not exist until the stub is
   * inflated.
   */
  @NonNull
  public final ViewStubProxy titleViewStub;

  @Bindable
  protected TeacherRecommendActivity mActivity;

  /**
   * Only stores the views passed in. _localFieldCount is the number of observable slots the
   * subclass tracks, and it goes to the superclass unchanged.
   */
  protected SlpResActivityTeacherRecommendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llSpecial, LinearLayout llSubject, RadioButton rbAll,
      RadioButton rbHealth, RadioButton rbHige, RadioButton rbMental, RadioButton rbMide,
      RadioButton rbMindHige, RadioButton rbOther, RadioButton rbSubject,
      ViewPager resTeacherRecommendViewpager, RadioGroup rgSpecialType, RadioGroup rgType,
      RadioButton slpResRecommendRbNinety, RadioButton slpResRecommendRbSeven,
      RadioButton slpResRecommendRbThirty, RadioGroup slpResRecommendRgTime,
      TableLayout teacherRecommendCourseLayout, ViewStubProxy titleViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSpecial = llSpecial;
    this.llSubject = llSubject;
    this.rbAll = rbAll;
    this.rbHealth = rbHealth;
    this.rbHige = rbHige;
    this.rbMental = rbMental;
    this.rbMide = rbMide;
    this.rbMindHige = rbMindHige;
    this.rbOther = rbOther;
    this.rbSubject = rbSubject;
    this.resTeacherRecommendViewpager = resTeacherRecommendViewpager;
    this.rgSpecialType = rgSpecialType;
    this.rgType = rgType;
    this.slpResRecommendRbNinety = slpResRecommendRbNinety;
    this.slpResRecommendRbSeven = slpResRecommendRbSeven;
    this.slpResRecommendRbThirty = slpResRecommendRbThirty;
    this.slpResRecommendRgTime = slpResRecommendRgTime;
    this.teacherRecommendCourseLayout = teacherRecommendCourseLayout;
    this.titleViewStub = titleViewStub;
  }

  public abstract void setActivity(@Nullable TeacherRecommendActivity activity);

  @Nullable
  public TeacherRecommendActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static SlpResActivityTeacherRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true, the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpResActivityTeacherRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by its resource id, optionally into the given parent, and casts the
    // result to this abstract type.
    return (SlpResActivityTeacherRecommendBinding)ViewDataBinding.inflateInternal(inflater, R.layout.slp_res_activity_teacher_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static SlpResActivityTeacherRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpResActivityTeacherRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so layout parameters that depend on a parent
    // are not applied.
    return (SlpResActivityTeacherRecommendBinding)ViewDataBinding.inflateInternal(inflater, R.layout.slp_res_activity_teacher_recommend, null, false, component);
  }

  @NonNull
  public static SlpResActivityTeacherRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpResActivityTeacherRecommendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches a binding to a view already inflated from this layout instead of inflating a new
    // one.
    return (SlpResActivityTeacherRecommendBinding)bind(component, view, R.layout.slp_res_activity_teacher_recommend);
  }
}
