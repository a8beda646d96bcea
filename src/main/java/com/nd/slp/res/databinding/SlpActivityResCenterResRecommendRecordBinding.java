/*
 * Declares the abstract binding for the recommendation-record layout: final references to its
 * views, three bindable variables and static factories. A concrete subclass supplies the setters
 * and the binding logic. The factories return that subclass as this type, either by inflating
 * slp_activity_res_center_res_recommend_record or by binding a view already inflated from it. The
 * getters return only the values last stored through the setters.
 */
package com.nd.slp.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.res.R;
import com.nd.slp.res.ResRecommendRecordActivity;
import com.nd.slp.res.model.RecommendDateModel;

public abstract class SlpActivityResCenterResRecommendRecordBinding extends ViewDataBinding {

  /**
   * The bindable fields are written only through the abstract setters, so each one is null until
   * its setter runs.
   */
  @Bindable
  protected ResRecommendRecordActivity mActivity;

  @Bindable
  protected CommonLoadingState mLoadingState;

  @Bindable
  protected RecommendDateModel mRecommendDateModel;

  /**
   * The view fields are assigned once in the constructor and never reassigned.
   */
  public final RecyclerViewExt myRecyclerViewExt;


  public final LinearLayout resourceListRoot;

  public final LinearLayout slpResLlStudentRecommend;

  public final RadioButton slpResRbStudent;

  public final RadioButton slpResRbTeacher;

  public final RadioButton slpResRecommendRbMindHige;

  public final RadioButton slpResRecommendRbNinety;

  public final RadioButton slpResRecommendRbSeven;

  public final RadioButton slpResRecommendRbSubject;

  public final RadioButton slpResRecommendRbTeacher;

  public final RadioButton slpResRecommendRbThirty;

  public final FrameLayout slpResRecommendRecyclerLayout;

  public final RadioGroup slpResRecommendRgSelector;

  public final RadioGroup slpResRecommendRgTime;

  public final RadioGroup slpResRecommendRgType;

  public final FrameLayout slpResTeacherRecommendFragment;

  /**
   * Both ViewStubProxy fields wrap stubs that may not be inflated yet; their view and binding
   * exist only after inflation.
   */
  public final ViewStubProxy stateViewStub;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final ViewStubProxy titleViewStub;

  /**
   * _localFieldCount is the number of observable variables the subclass registers;
   * _bindingComponent is passed on untyped to the base class.
   */
  protected SlpActivityResCenterResRecommendRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerViewExt myRecyclerViewExt, LinearLayout resourceListRoot,
      LinearLayout slpResLlStudentRecommend, RadioButton slpResRbStudent, RadioButton slpResRbTeacher,
      RadioButton slpResRecommendRbMindHige, RadioButton slpResRecommendRbNinety,
      RadioButton slpResRecommendRbSeven, RadioButton slpResRecommendRbSubject,
      RadioButton slpResRecommendRbTeacher, RadioButton slpResRecommendRbThirty,
      FrameLayout slpResRecommendRecyclerLayout, RadioGroup slpResRecommendRgSelector,
      RadioGroup slpResRecommendRgTime, RadioGroup slpResRecommendRgType,
      FrameLayout slpResTeacherRecommendFragment, ViewStubProxy stateViewStub,
      SwipeRefreshLayout swipeRefreshLayout, ViewStubProxy titleViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myRecyclerViewExt = myRecyclerViewExt;
    this.resourceListRoot = resourceListRoot;
    this.slpResLlStudentRecommend = slpResLlStudentRecommend;
    this.slpResRbStudent = slpResRbStudent;
    this.slpResRbTeacher = slpResRbTeacher;
    this.slpResRecommendRbMindHige = slpResRecommendRbMindHige;
    this.slpResRecommendRbNinety = slpResRecommendRbNinety;
    this.slpResRecommendRbSeven = slpResRecommendRbSeven;
    this.slpResRecommendRbSubject = slpResRecommendRbSubject;
    this.slpResRecommendRbTeacher = slpResRecommendRbTeacher;
    this.slpResRecommendRbThirty = slpResRecommendRbThirty;
    this.slpResRecommendRecyclerLayout = slpResRecommendRecyclerLayout;
    this.slpResRecommendRgSelector = slpResRecommendRgSelector;
    this.slpResRecommendRgTime = slpResRecommendRgTime;
    this.slpResRecommendRgType = slpResRecommendRgType;
    this.slpResTeacherRecommendFragment = slpResTeacherRecommendFragment;
    this.stateViewStub = stateViewStub;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleViewStub = titleViewStub;
  }

  public abstract void setLoadingState(CommonLoadingState loadingState);


  /**
   * Returns the stored field as is, with no copy and no rebind, so it is null before the first
   * setLoadingState call.
   */
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  public abstract void setActivity(ResRecommendRecordActivity activity);


  public ResRecommendRecordActivity getActivity() {
    return mActivity;
  }

  public abstract void setRecommendDateModel(RecommendDateModel recommendDateModel);


  public RecommendDateModel getRecommendDateModel() {
    return mRecommendDateModel;
  }


  /**
   * Uses the default component from DataBindingUtil. With attachToRoot set, the inflated root is
   * added to root; a non-null root supplies layout parameters either way.
   */
  @NonNull
  public static SlpActivityResCenterResRecommendRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }


  /**
   * Deprecated variant that takes the component as a plain Object; every inflate overload ends in
   * inflateInternal with this layout id.
   */
  @NonNull
  @Deprecated
  public static SlpActivityResCenterResRecommendRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SlpActivityResCenterResRecommendRecordBinding>inflateInternal(
          inflater, R.layout.slp_activity_res_center_res_recommend_record, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the layout root's own layout attributes are not turned into layout
   * parameters when it is inflated.
   */
  @NonNull
  public static SlpActivityResCenterResRecommendRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }


  @NonNull
  @Deprecated
  public static SlpActivityResCenterResRecommendRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SlpActivityResCenterResRecommendRecordBinding>inflateInternal(
          inflater, R.layout.slp_activity_res_center_res_recommend_record, null, false, component);
  }

  /**
   * Binds to an existing view inflated from this layout instead of inflating a new one, using the
   * default component.
   */
  @NonNull
  public static SlpActivityResCenterResRecommendRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }


  @NonNull
  @Deprecated
  public static SlpActivityResCenterResRecommendRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of the base class bind, which looks up the binding by this layout id.
    return (SlpActivityResCenterResRecommendRecordBinding)bind(component, view, R.layout.slp_activity_res_center_res_recommend_record);
  }
}
