/*
 * Abstract binding for the teacher recommend fragment layout. It exposes the layout's list,
 * swipe-refresh container, two radio groups with five buttons, a linear layout and a stub proxy as
 * final fields. Three bindable variables (loading state, fragment and recommend date model) have
 * getters here and abstract setters for a subclass to implement. The static factories inflate or
 * bind the slp_res_fragment_teacher_recommend layout. The overloads without a component delegate
 * to deprecated overloads, passing DataBindingUtil's default component.
 */
package com.nd.slp.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.nd.slp.res.fragment.TeacherRecommendFragment;
import com.nd.slp.res.model.RecommendDateModel;

public abstract class SlpResFragmentTeacherRecommendBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerViewExt myRecyclerViewExt;

  @NonNull
  public final SwipeRefreshLayout mySwipeRefreshLayout;

  @NonNull
  public final LinearLayout slpResLlStudentRecommend;

  @NonNull
  public final RadioButton slpResRecommendRbMindHige;

  @NonNull
  public final RadioButton slpResRecommendRbNinety;

  @NonNull
  public final RadioButton slpResRecommendRbSeven;

  @NonNull
  public final RadioButton slpResRecommendRbSubject;

  @NonNull
  public final RadioButton slpResRecommendRbThirty;

  @NonNull
  public final RadioGroup slpResRecommendRgTime;

  @NonNull
  public final RadioGroup slpResRecommendRgType;

  /**
   * This is a ViewStubProxy rather than a View because the stub's content exists only once the
   * stub is inflated; until then only the proxy is usable.
   */
  @NonNull
  public final ViewStubProxy stateViewStub;

  /**
   * The three bindable fields stay null until their setters run. Getters return them unchanged, so
   * callers must handle null.
   */
  @Bindable
  protected CommonLoadingState mLoadingState;

  @Bindable
  protected TeacherRecommendFragment mFragment;

  @Bindable
  protected RecommendDateModel mRecommendDateModel;

  /**
   * Views arrive in the order the subclass lists them, and each is assigned to the field of the
   * same name. The base constructor gets the root and the count of observable fields it may track.
   */
  protected SlpResFragmentTeacherRecommendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerViewExt myRecyclerViewExt, SwipeRefreshLayout mySwipeRefreshLayout,
      LinearLayout slpResLlStudentRecommend, RadioButton slpResRecommendRbMindHige,
      RadioButton slpResRecommendRbNinety, RadioButton slpResRecommendRbSeven,
      RadioButton slpResRecommendRbSubject, RadioButton slpResRecommendRbThirty,
      RadioGroup slpResRecommendRgTime, RadioGroup slpResRecommendRgType,
      ViewStubProxy stateViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myRecyclerViewExt = myRecyclerViewExt;
    this.mySwipeRefreshLayout = mySwipeRefreshLayout;
    this.slpResLlStudentRecommend = slpResLlStudentRecommend;
    this.slpResRecommendRbMindHige = slpResRecommendRbMindHige;
    this.slpResRecommendRbNinety = slpResRecommendRbNinety;
    this.slpResRecommendRbSeven = slpResRecommendRbSeven;
    this.slpResRecommendRbSubject = slpResRecommendRbSubject;
    this.slpResRecommendRbThirty = slpResRecommendRbThirty;
    this.slpResRecommendRgTime = slpResRecommendRgTime;
    this.slpResRecommendRgType = slpResRecommendRgType;
    this.stateViewStub = stateViewStub;
  }

  /**
   * This setter is abstract, so the getter reports only what the implementation stored.
   */
  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  public abstract void setFragment(@Nullable TeacherRecommendFragment fragment);

  @Nullable
  public TeacherRecommendFragment getFragment() {
    return mFragment;
  }

  public abstract void setRecommendDateModel(@Nullable RecommendDateModel recommendDateModel);

  @Nullable
  public RecommendDateModel getRecommendDateModel() {
    return mRecommendDateModel;
  }

  @NonNull
  public static SlpResFragmentTeacherRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root immediately; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpResFragmentTeacherRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This is the deprecated form that the overload above delegates to; inflateInternal inflates
    // the layout and returns its binding cast to this type.
    return ViewDataBinding.<SlpResFragmentTeacherRecommendBinding>inflateInternal(inflater, R.layout.slp_res_fragment_teacher_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static SlpResFragmentTeacherRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpResFragmentTeacherRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back unattached and without parent layout parameters.
    return ViewDataBinding.<SlpResFragmentTeacherRecommendBinding>inflateInternal(inflater, R.layout.slp_res_fragment_teacher_recommend, null, false, component);
  }

  public static SlpResFragmentTeacherRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpResFragmentTeacherRecommendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of this fragment layout.
    return (SlpResFragmentTeacherRecommendBinding)bind(component, view, R.layout.slp_res_fragment_teacher_recommend);
  }
}
