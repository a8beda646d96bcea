/*
 * Declares the typed handle for the paper bank screen layout. It exposes the filter bar views, the
 * swipe-to-refresh list and three view stubs as final fields, together with the loading state and
 * activity variables. The constructor only stores views that are already resolved. How the
 * variables reach the views is left to the implementation of the abstract setters. Instances come
 * from the inflate and bind factories, which resolve the slp_exam_activity_paper_blank layout
 * through the library's inflateInternal or bind.
 */
package com.nd.slp.student.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.student.exam.PaperBlankActivity;
import com.nd.slp.student.exam.R;

public abstract class SlpExamActivityPaperBlankBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final TextView filterCenterKnowledgeName;

  @NonNull
  public final LinearLayout filterCourseLayout;

  @NonNull
  public final ImageView ivKnowledge1;

  @NonNull
  public final LinearLayout llCoreConcept;

  @NonNull
  public final LinearLayout llGrade;

  @NonNull
  public final LinearLayout llTemp;

  @NonNull
  public final LinearLayout paperBankFilterLayout;

  @NonNull
  public final RecyclerViewExt recyclerView;

  /**
   * The search, state and title regions are stubs, so their inner views and bindings exist only
   * after inflation.
   */
  @NonNull
  public final ViewStubProxy searchViewStub;

  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ViewStubProxy titleViewStub;

  /**
   * Backing fields for the two bindable variables. The getters return them exactly as last set,
   * which may be null.
   */
  @Bindable
  protected CommonLoadingState mLoadingState;

  @Bindable
  protected PaperBlankActivity mActivity;

  /**
   * Stores each view handed in from the layout. _localFieldCount tells the base class how many
   * observable variables the subclass tracks.
   */
  protected SlpExamActivityPaperBlankBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCancel, TextView btnReset, TextView filterCenterKnowledgeName,
      LinearLayout filterCourseLayout, ImageView ivKnowledge1, LinearLayout llCoreConcept,
      LinearLayout llGrade, LinearLayout llTemp, LinearLayout paperBankFilterLayout,
      RecyclerViewExt recyclerView, ViewStubProxy searchViewStub, ViewStubProxy stateViewStub,
      SwipeRefreshLayout swipeRefreshLayout, ViewStubProxy titleViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnReset = btnReset;
    this.filterCenterKnowledgeName = filterCenterKnowledgeName;
    this.filterCourseLayout = filterCourseLayout;
    this.ivKnowledge1 = ivKnowledge1;
    this.llCoreConcept = llCoreConcept;
    this.llGrade = llGrade;
    this.llTemp = llTemp;
    this.paperBankFilterLayout = paperBankFilterLayout;
    this.recyclerView = recyclerView;
    this.searchViewStub = searchViewStub;
    this.stateViewStub = stateViewStub;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleViewStub = titleViewStub;
  }

  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  public abstract void setActivity(@Nullable PaperBlankActivity activity);

  @Nullable
  public PaperBlankActivity getActivity() {
    return mActivity;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, the inflated root is added to
   * root.
   */
  @NonNull
  public static SlpExamActivityPaperBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpExamActivityPaperBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SlpExamActivityPaperBlankBinding>inflateInternal(inflater, R.layout.slp_exam_activity_paper_blank, root, attachToRoot, component);
  }

  @NonNull
  public static SlpExamActivityPaperBlankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params from the layout's root element are not applied
    // until the caller attaches the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpExamActivityPaperBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SlpExamActivityPaperBlankBinding>inflateInternal(inflater, R.layout.slp_exam_activity_paper_blank, null, false, component);
  }

  /**
   * Binds a view that was already inflated from slp_exam_activity_paper_blank instead of creating
   * a new one.
   */
  @NonNull
  public static SlpExamActivityPaperBlankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpExamActivityPaperBlankBinding bind(@NonNull View view, @Nullable Object component) {
    return (SlpExamActivityPaperBlankBinding)bind(component, view, R.layout.slp_exam_activity_paper_blank);
  }
}
