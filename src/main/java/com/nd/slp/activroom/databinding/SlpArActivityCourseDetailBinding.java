/*
 * Holds typed references to the views of the course detail layout, together with three bindable
 * variables: a detail model, the hosting activity and a loading state. Callers get an instance
 * from the static inflate or bind factories, all of which resolve to the layout resource
 * slp_ar_activity_course_detail. Data goes in through the abstract setters. The getters read the
 * protected fields, which stay null until a setter implementation assigns them.
 */
package com.nd.slp.activroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.activroom.LiveCourseDetailsActivity;
import com.nd.slp.activroom.R;
import com.nd.slp.activroom.model.LiveCourseDetailModel;

public abstract class SlpArActivityCourseDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnEnrollNumberFull;

  @NonNull
  public final Button btnEnrollState;

  @NonNull
  public final Button btnGoToStudy;

  @NonNull
  public final Button btnNotYetStarted;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llCourse;

  @NonNull
  public final LinearLayout llEnrollState;

  @NonNull
  public final LinearLayout llGrade;

  @NonNull
  public final LinearLayout slpActivroomCourseDetailPreviewFileLl;

  @NonNull
  public final RecyclerView slpActivroomCourseDetailPreviewFileRecycler;

  /**
   * Wraps a ViewStub, so the state area is not inflated with the rest of the layout. Its view or
   * binding can be reached through this proxy only after the stub has been inflated.
   */
  @NonNull
  public final ViewStubProxy stateViewStub;

  /**
   * The title area is deferred behind a stub proxy in the same way as stateViewStub.
   */
  @NonNull
  public final ViewStubProxy titleViewStub;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseType;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvPeopleNumber;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvSlpActivroomTeacherArea;

  @NonNull
  public final TextView tvSlpActivroomTeacherSchool;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvTime;

  /**
   * Each of the three bindable fields below starts null and is written only by the implementing
   * setter, never by this class.
   */
  @Bindable
  protected LiveCourseDetailModel mDetailModel;

  @Bindable
  protected LiveCourseDetailsActivity mActivity;

  @Bindable
  protected CommonLoadingState mLoadingState;

  /**
   * Receives every view already found in the inflated root. _localFieldCount goes to the base
   * class, which uses it to size its table of observed local fields.
   */
  protected SlpArActivityCourseDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnEnrollNumberFull, Button btnEnrollState, Button btnGoToStudy,
      Button btnNotYetStarted, ImageView ivCover, LinearLayout llCourse, LinearLayout llEnrollState,
      LinearLayout llGrade, LinearLayout slpActivroomCourseDetailPreviewFileLl,
      RecyclerView slpActivroomCourseDetailPreviewFileRecycler, ViewStubProxy stateViewStub,
      ViewStubProxy titleViewStub, TextView tvCourseName, TextView tvCourseType, TextView tvDuration,
      TextView tvIntroduce, TextView tvPeopleNumber, TextView tvRecommend,
      TextView tvSlpActivroomTeacherArea, TextView tvSlpActivroomTeacherSchool, TextView tvTeacher,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEnrollNumberFull = btnEnrollNumberFull;
    this.btnEnrollState = btnEnrollState;
    this.btnGoToStudy = btnGoToStudy;
    this.btnNotYetStarted = btnNotYetStarted;
    this.ivCover = ivCover;
    this.llCourse = llCourse;
    this.llEnrollState = llEnrollState;
    this.llGrade = llGrade;
    this.slpActivroomCourseDetailPreviewFileLl = slpActivroomCourseDetailPreviewFileLl;
    this.slpActivroomCourseDetailPreviewFileRecycler = slpActivroomCourseDetailPreviewFileRecycler;
    this.stateViewStub = stateViewStub;
    this.titleViewStub = titleViewStub;
    this.tvCourseName = tvCourseName;
    this.tvCourseType = tvCourseType;
    this.tvDuration = tvDuration;
    this.tvIntroduce = tvIntroduce;
    this.tvPeopleNumber = tvPeopleNumber;
    this.tvRecommend = tvRecommend;
    this.tvSlpActivroomTeacherArea = tvSlpActivroomTeacherArea;
    this.tvSlpActivroomTeacherSchool = tvSlpActivroomTeacherSchool;
    this.tvTeacher = tvTeacher;
    this.tvTime = tvTime;
  }

  /**
   * Null is allowed here, and the implementing binding decides how the views react to a missing
   * model.
   */
  public abstract void setDetailModel(@Nullable LiveCourseDetailModel detailModel);

  @Nullable
  public LiveCourseDetailModel getDetailModel() {
    return mDetailModel;
  }

  public abstract void setActivity(@Nullable LiveCourseDetailsActivity activity);

  @Nullable
  public LiveCourseDetailsActivity getActivity() {
    return mActivity;
  }

  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  /**
   * Falls back to the default binding component, then to the overload below with no parent. The
   * returned root is therefore detached, and the XML root's layout params are not resolved against
   * a parent.
   */
  @NonNull
  public static SlpArActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpArActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.slp_ar_activity_course_detail, null, false, component);
  }

  /**
   * Pass a parent so the root's layout params are created from it. attachToRoot true also adds the
   * root view to that parent.
   */
  @NonNull
  public static SlpArActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpArActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SlpArActivityCourseDetailBinding>inflateInternal(inflater, R.layout.slp_ar_activity_course_detail, root, attachToRoot, component);
  }

  /**
   * The view should be the root of a hierarchy inflated from slp_ar_activity_course_detail. The
   * default component is used.
   */
  public static SlpArActivityCourseDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpArActivityCourseDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding, so this cast narrows it to this layout's type.
    return (SlpArActivityCourseDetailBinding)bind(component, view, R.layout.slp_ar_activity_course_detail);
  }
}
