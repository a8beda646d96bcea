/*
 * Declares the typed binding for the knowledge-selection screen layout: public final references to
 * its search box, list, two view stubs and tree container, plus a bindable activity variable. The
 * concrete subclass supplies setActivity. Every static inflate and bind overload ends in the
 * library's inflateInternal or bind for the same layout resource, and returns the result cast to
 * this type. Overloads without a component argument pass DataBindingUtil's default component.
 */
package com.nd.slp.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.slp.faq.FaqSelectKnowledgeActivity;
import com.nd.slp.faq.R;

public abstract class SlpFaqSelectKnowledgeActivityBinding extends ViewDataBinding {
  @NonNull
  public final EditText editSeach;

  @NonNull
  public final RecyclerView slpFaqKnowledgeRecycler;

  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final ViewStubProxy titleViewStub;

  @NonNull
  public final FrameLayout treeContainer;

  @Bindable
  protected FaqSelectKnowledgeActivity mActivity;

  /**
   * The views are assigned once here. _localFieldCount goes to the base class, which uses it to
   * size its tracking of observed fields.
   */
  protected SlpFaqSelectKnowledgeActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editSeach, RecyclerView slpFaqKnowledgeRecycler,
      ViewStubProxy stateViewStub, ViewStubProxy titleViewStub, FrameLayout treeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editSeach = editSeach;
    this.slpFaqKnowledgeRecycler = slpFaqKnowledgeRecycler;
    this.stateViewStub = stateViewStub;
    this.titleViewStub = titleViewStub;
    this.treeContainer = treeContainer;
  }

  /**
   * Whether storing the activity triggers a rebind is up to the implementing subclass.
   */
  public abstract void setActivity(@Nullable FaqSelectKnowledgeActivity activity);

  @Nullable
  public FaqSelectKnowledgeActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static SlpFaqSelectKnowledgeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFaqSelectKnowledgeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SlpFaqSelectKnowledgeActivityBinding>inflateInternal(inflater, R.layout.slp_faq_select_knowledge_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SlpFaqSelectKnowledgeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFaqSelectKnowledgeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, no parent-based layout parameters are applied to the
    // inflated root.
    return ViewDataBinding.<SlpFaqSelectKnowledgeActivityBinding>inflateInternal(inflater, R.layout.slp_faq_select_knowledge_activity, null, false, component);
  }

  public static SlpFaqSelectKnowledgeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpFaqSelectKnowledgeActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, and the cast assumes the library returns a binding
    // of this type for it.
    return (SlpFaqSelectKnowledgeActivityBinding)bind(component, view, R.layout.slp_faq_select_knowledge_activity);
  }
}
