/*
 * Declares typed fields for the knowledge-map layout: the status filter view, the frame that holds
 * the knowledge tree, and ViewStubProxy handles for the state and title stubs, which stay empty
 * until their stubs are inflated. mLoadingState is the one bindable variable. Subclasses store it
 * through setLoadingState, and getLoadingState returns the last value stored. inflate and bind
 * reach the layout through the default component.
 */
package com.nd.sdp.component.slp.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.wigdet.KnowledgeUtsStatusFilterView;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

/**
 * Typed view holder for the slp_student_activity_knowledge_map layout: the status filter, the
 * container of the knowledge tree, the title and state stubs, and the bindable loading state.
 */
public abstract class SlpStudentActivityKnowledgeMapBinding extends ViewDataBinding {
  @NonNull
  public final KnowledgeUtsStatusFilterView knowledgeMapFilterLayout;
  @NonNull
  public final FrameLayout knowledgeTreeContainer;
  @NonNull
  public final ViewStubProxy stateViewStub;
  @NonNull
  public final ViewStubProxy titleViewStub;
  @Bindable
  protected CommonLoadingState mLoadingState;

  protected SlpStudentActivityKnowledgeMapBinding(Object _bindingComponent, View _root,
      int _localFieldCount, KnowledgeUtsStatusFilterView knowledgeMapFilterLayout,
      FrameLayout knowledgeTreeContainer, ViewStubProxy stateViewStub, ViewStubProxy titleViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.knowledgeMapFilterLayout = knowledgeMapFilterLayout;
    this.knowledgeTreeContainer = knowledgeTreeContainer;
    this.stateViewStub = stateViewStub;
    this.titleViewStub = titleViewStub;
  }

  /**
   * Subclasses store the value here and decide how the layout reacts to it.
   */
  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  @NonNull
  public static SlpStudentActivityKnowledgeMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component from DataBindingUtil is used. attachToRoot follows the LayoutInflater
    // rule.
    return ViewDataBinding.<SlpStudentActivityKnowledgeMapBinding>inflateInternal(inflater, R.layout.slp_student_activity_knowledge_map, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SlpStudentActivityKnowledgeMapBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from slp_student_activity_knowledge_map.
    return (SlpStudentActivityKnowledgeMapBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.slp_student_activity_knowledge_map);
  }
}
