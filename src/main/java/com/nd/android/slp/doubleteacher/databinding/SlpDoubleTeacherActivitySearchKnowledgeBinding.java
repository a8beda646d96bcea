/*
 * Declares the typed handle for the knowledge search screen's layout: a table for results, three
 * view stubs for title, search and state, and bindable loading-state and activity slots. Static
 * factories inflate the layout or attach to an existing view; those without a component use
 * DataBindingUtil's default component and delegate to the deprecated ones. The subclass implements
 * both setters.
 */
package com.nd.android.slp.doubleteacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.SearchKnowledgeActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

public abstract class SlpDoubleTeacherActivitySearchKnowledgeBinding extends ViewDataBinding {
  /**
   * Each field is assigned once in the constructor; a stub proxy is usable before its layout is
   * inflated.
   */
  @NonNull
  public final TableLayout knowledgeList;

  @NonNull
  public final ViewStubProxy searchViewStub;

  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final ViewStubProxy titleViewStub;

  @Bindable
  protected CommonLoadingState mLoadingState;

  @Bindable
  protected SearchKnowledgeActivity mActivity;

  protected SlpDoubleTeacherActivitySearchKnowledgeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TableLayout knowledgeList, ViewStubProxy searchViewStub,
      ViewStubProxy stateViewStub, ViewStubProxy titleViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.knowledgeList = knowledgeList;
    this.searchViewStub = searchViewStub;
    this.stateViewStub = stateViewStub;
    this.titleViewStub = titleViewStub;
  }

  /**
   * Implementations store the value in mLoadingState so getLoadingState returns it; null is
   * allowed.
   */
  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  /**
   * Same contract for mActivity and getActivity.
   */
  public abstract void setActivity(@Nullable SearchKnowledgeActivity activity);

  @Nullable
  public SearchKnowledgeActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static SlpDoubleTeacherActivitySearchKnowledgeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpDoubleTeacherActivitySearchKnowledgeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SlpDoubleTeacherActivitySearchKnowledgeBinding>inflateInternal(inflater, R.layout.slp_double_teacher_activity_search_knowledge, root, attachToRoot, component);
  }

  @NonNull
  public static SlpDoubleTeacherActivitySearchKnowledgeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false, so the caller adds the returned root to a view hierarchy
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpDoubleTeacherActivitySearchKnowledgeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SlpDoubleTeacherActivitySearchKnowledgeBinding>inflateInternal(inflater, R.layout.slp_double_teacher_activity_search_knowledge, null, false, component);
  }

  public static SlpDoubleTeacherActivitySearchKnowledgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpDoubleTeacherActivitySearchKnowledgeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on a view inflated from this same layout.
    return (SlpDoubleTeacherActivitySearchKnowledgeBinding)bind(component, view, R.layout.slp_double_teacher_activity_search_knowledge);
  }
}
