/*
 * Exposes the knowledge-map fragment layout: a RecyclerView, a state view stub and one bindable
 * CommonLoadingState. The static inflate and bind methods resolve
 * R.layout.slp_fragment_knowledge_map and return the runtime's concrete subclass. That subclass
 * fills the view fields through the protected constructor and implements setLoadingState;
 * getLoadingState returns what that setter last stored, or null before the first call.
 */
package com.nd.sdp.component.slp.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

public abstract class SlpFragmentKnowledgeMapBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * getBinding on this proxy stays null until the stub has been inflated.
   */
  @NonNull
  public final ViewStubProxy stateViewStub;

  /**
   * Written only by the subclass setter; reading it before that returns null.
   */
  @Bindable
  protected CommonLoadingState mLoadingState;

  /**
   * The subclass passes its local field count and the views it has already looked up; both view
   * fields are final once assigned here.
   */
  protected SlpFragmentKnowledgeMapBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, ViewStubProxy stateViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.stateViewStub = stateViewStub;
  }

  /**
   * Declared abstract so that the concrete binding can register the state for observation
   * alongside storing it.
   */
  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  @NonNull
  public static SlpFragmentKnowledgeMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the instance is created by the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpFragmentKnowledgeMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller's root supplies layout params; attachToRoot decides whether the new tree is added
    // to it.
    return ViewDataBinding.<SlpFragmentKnowledgeMapBinding>inflateInternal(inflater, R.layout.slp_fragment_knowledge_map, root, attachToRoot, component);
  }

  @NonNull
  public static SlpFragmentKnowledgeMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpFragmentKnowledgeMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach produce a detached tree that the caller must add.
    return ViewDataBinding.<SlpFragmentKnowledgeMapBinding>inflateInternal(inflater, R.layout.slp_fragment_knowledge_map, null, false, component);
  }

  public static SlpFragmentKnowledgeMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpFragmentKnowledgeMapBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of slp_fragment_knowledge_map, because bind looks the binding up by
    // that layout id.
    return (SlpFragmentKnowledgeMapBinding)bind(component, view, R.layout.slp_fragment_knowledge_map);
  }
}
