/*
 * Declares the binding for the search-knowledge layout. It exposes a TableLayout knowledgeList and
 * a view-stub proxy for a state layer, plus two variables: a CommonLoadingState and the
 * SearchKnowledgeFragment. The static inflate and bind overloads resolve
 * R.layout.slp_double_teacher_fragment_search_knowledge through ViewDataBinding and cast to this
 * type. The versions without a component use DataBindingUtil.getDefaultComponent(). The setters
 * are abstract, and the getters only return the stored fields.
 */
package com.nd.android.slp.doubleteacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.android.slp.doubleteacher.R;

public abstract class SlpDoubleTeacherFragmentSearchKnowledgeBinding extends androidx.databinding.ViewDataBinding {
 @NonNull
  public final android.widget.TableLayout knowledgeList;
 @NonNull
  public final androidx.databinding.ViewStubProxy stateViewStub;
  // variables
    @Bindable
    protected com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState mLoadingState;
    @Bindable
    protected com.nd.android.slp.doubleteacher.fragment.SearchKnowledgeFragment mFragment;
  /**
   * The subclass passes the views it took from the mapped layout; _localFieldCount sizes the base
   * class's observable slots.
   */
  protected SlpDoubleTeacherFragmentSearchKnowledgeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TableLayout knowledgeList, ViewStubProxy stateViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.knowledgeList = knowledgeList;
    this.stateViewStub = stateViewStub;
  }
  public abstract void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState);
    @Nullable
    public com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState getLoadingState() {
      return mLoadingState;
    }
  public abstract void setFragment(@Nullable com.nd.android.slp.doubleteacher.fragment.SearchKnowledgeFragment Fragment);
    @Nullable
    public com.nd.android.slp.doubleteacher.fragment.SearchKnowledgeFragment getFragment() {
      return mFragment;
    }
  @NonNull
  public static SlpDoubleTeacherFragmentSearchKnowledgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static SlpDoubleTeacherFragmentSearchKnowledgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<SlpDoubleTeacherFragmentSearchKnowledgeBinding>inflateInternal(inflater, R.layout.slp_double_teacher_fragment_search_knowledge, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static SlpDoubleTeacherFragmentSearchKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static SlpDoubleTeacherFragmentSearchKnowledgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // A null parent with false returns the view detached.
    return ViewDataBinding.<SlpDoubleTeacherFragmentSearchKnowledgeBinding>inflateInternal(inflater, R.layout.slp_double_teacher_fragment_search_knowledge, null, false, bindingComponent);
  }
  public static SlpDoubleTeacherFragmentSearchKnowledgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static SlpDoubleTeacherFragmentSearchKnowledgeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps an existing view of this layout rather than inflating a new one.
    return (SlpDoubleTeacherFragmentSearchKnowledgeBinding)bind(bindingComponent, view, R.layout.slp_double_teacher_fragment_search_knowledge);
  }
}
