/*
 * Declares the data-binding base type for the slp_fragment_res_center_knowledge layout. It exposes
 * two FrameLayout containers, a SwipeRefreshLayout and a ViewStubProxy for a stub inflated later,
 * together with bindable CommonLoadingState and ResCenterKnowledgeFragment variables. Inflate and
 * bind overloads create or attach the binding through ViewDataBinding using that one layout id,
 * and the variable setters are left abstract for a concrete subclass.
 */
package com.nd.slp.res.databinding;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.res.R;
import com.nd.slp.res.fragment.ResCenterKnowledgeFragment;

public abstract class SlpFragmentResCenterKnowledgeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout knowledgeTreeContainer;

  /**
   * This is a proxy rather than a view: the stub's content and its own binding exist only after
   * the stub inflates, and before that the proxy's getBinding returns null.
   */
  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final FrameLayout treeviewContainer;

  /**
   * The loading state is null until a concrete setLoadingState stores a value; getLoadingState
   * returns this field unchanged.
   */
  @Bindable
  protected CommonLoadingState mLoadingState;

  @Bindable
  protected ResCenterKnowledgeFragment mFragment;

  /**
   * The first three arguments pass unchanged to ViewDataBinding, and the four views are stored in
   * parameter order.
   */
  protected SlpFragmentResCenterKnowledgeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout knowledgeTreeContainer, ViewStubProxy stateViewStub,
      SwipeRefreshLayout swipeRefreshLayout, FrameLayout treeviewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.knowledgeTreeContainer = knowledgeTreeContainer;
    this.stateViewStub = stateViewStub;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.treeviewContainer = treeviewContainer;
  }

  /**
   * Abstract; the subclass implementation decides how a new state reaches the views.
   */
  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  public abstract void setFragment(@Nullable ResCenterKnowledgeFragment fragment);

  @Nullable
  public ResCenterKnowledgeFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static SlpFragmentResCenterKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFragmentResCenterKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the knowledge layout and builds its binding; the parent-taking overload above
    // routes here with the default component.
    return ViewDataBinding.<SlpFragmentResCenterKnowledgeBinding>inflateInternal(inflater, R.layout.slp_fragment_res_center_knowledge, root, attachToRoot, component);
  }

  @NonNull
  public static SlpFragmentResCenterKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFragmentResCenterKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attach give a detached view tree, which the parentless overload
    // relies on.
    return ViewDataBinding.<SlpFragmentResCenterKnowledgeBinding>inflateInternal(inflater, R.layout.slp_fragment_res_center_knowledge, null, false, component);
  }

  public static SlpFragmentResCenterKnowledgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpFragmentResCenterKnowledgeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from slp_fragment_res_center_knowledge for the cast to this type to hold.
    return (SlpFragmentResCenterKnowledgeBinding)bind(component, view, R.layout.slp_fragment_res_center_knowledge);
  }
}
