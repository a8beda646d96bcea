/*
 * Declares the binding type for the slp_sp_activity_knowledge_map_group layout. It exposes a
 * SpKnowledgeUtsStatusFilterGroupView, a FrameLayout container and two ViewStubProxy wrappers, and
 * holds a bindable CommonLoadingState variable. Static inflate methods build the view tree from
 * R.layout.slp_sp_activity_knowledge_map_group and bind attaches to a tree already inflated;
 * setLoadingState is abstract and left to a subclass, while getLoadingState reads the stored
 * field.
 */
package com.nd.sdp.component.slp.health.databinding;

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

import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.widget.SpKnowledgeUtsStatusFilterGroupView;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

public abstract class SlpSpActivityKnowledgeMapGroupBinding extends ViewDataBinding {
  @NonNull
  public final SpKnowledgeUtsStatusFilterGroupView knowledgeMapFilterLayout;

  @NonNull
  public final FrameLayout knowledgeTreeContainer;

  /**
   * ViewStubProxy wraps a ViewStub that stays uninflated until code inflates it, so callers check
   * isInflated before using the real view through the proxy.
   */
  @NonNull
  public final ViewStubProxy stateViewStub;

  /**
   * Same deferred wrapping as stateViewStub, for the title area.
   */
  @NonNull
  public final ViewStubProxy titleViewStub;

  /**
   * Written by a subclass in setLoadingState; getLoadingState returns null until a state has been
   * set.
   */
  @Bindable
  protected CommonLoadingState mLoadingState;

  /**
   * The views arrive already mapped from the inflated layout; this constructor only stores them.
   */
  protected SlpSpActivityKnowledgeMapGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SpKnowledgeUtsStatusFilterGroupView knowledgeMapFilterLayout,
      FrameLayout knowledgeTreeContainer, ViewStubProxy stateViewStub,
      ViewStubProxy titleViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.knowledgeMapFilterLayout = knowledgeMapFilterLayout;
    this.knowledgeTreeContainer = knowledgeTreeContainer;
    this.stateViewStub = stateViewStub;
    this.titleViewStub = titleViewStub;
  }

  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  @NonNull
  public static SlpSpActivityKnowledgeMapGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static SlpSpActivityKnowledgeMapGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SlpSpActivityKnowledgeMapGroupBinding>inflateInternal(inflater, R.layout.slp_sp_activity_knowledge_map_group, root, attachToRoot, component);
  }

  @NonNull
  public static SlpSpActivityKnowledgeMapGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static SlpSpActivityKnowledgeMapGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root view.
    return ViewDataBinding.<SlpSpActivityKnowledgeMapGroupBinding>inflateInternal(inflater, R.layout.slp_sp_activity_knowledge_map_group, null, false, component);
  }

  public static SlpSpActivityKnowledgeMapGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static SlpSpActivityKnowledgeMapGroupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of an inflated slp_sp_activity_knowledge_map_group layout.
    return (SlpSpActivityKnowledgeMapGroupBinding)bind(component, view, R.layout.slp_sp_activity_knowledge_map_group);
  }
}
