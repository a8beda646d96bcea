/*
 * Holds the views and bindable variables for the FAQ center screen layout, and builds them from
 * that layout. Sixteen final fields hold its views. Four of them are ViewStubProxy wrappers whose
 * content exists only once each stub has been inflated. Six bindable slots hold an activity, two
 * loading states, a code model, a question-status model and a search model. Each slot has an
 * abstract setter left to the subclass and a getter that returns the stored value. The factory
 * methods follow the same default-component delegation, to inflateInternal or bind, for
 * slp_faq_activity_faq_center.
 */
package com.nd.slp.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.slp.faq.FaqCenterActivity;
import com.nd.slp.faq.vm.QuestionStatusModel;

public abstract class SlpFaqActivityFaqCenterBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View includeNoadoptLayout;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final RecyclerViewExt myRecyclerView;

  @NonNull
  public final RadioButton questionQuality;

  @NonNull
  public final Spinner questionStatusSpinner;

  @NonNull
  public final RecyclerView rvInstantSearch;

  @NonNull
  public final LinearLayout searchEmptyView;

  /**
   * Until its ViewStub is inflated, the proxy's getRoot returns null; check isInflated before
   * using what it wraps.
   */
  @NonNull
  public final ViewStubProxy searchStateView;

  @NonNull
  public final ViewStubProxy searchViewStub;

  @NonNull
  public final RadioButton slpFaqRbMyAnswers;

  @NonNull
  public final RadioButton slpFaqRbQuestionNew;

  @NonNull
  public final RadioButton slpFaqRbTask;

  @NonNull
  public final RadioGroup slpFaqTopQuestionTaskRg;

  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final SwipeRefreshLayout swipyrefreshlayout;

  @NonNull
  public final ViewStubProxy titleViewStub;

  /**
   * The bindable slots are protected so subclass setters can write them. Each getter returns the
   * last value set, or null before any setter call.
   */
  @Bindable
  protected FaqCenterActivity mActivity;

  /**
   * Kept apart from mSearchLoadingState; setting one CommonLoadingState slot leaves the other
   * unchanged.
   */
  @Bindable
  protected CommonLoadingState mLoadingState;

  @Bindable
  protected CommonCodeModel mCommonCodeModel;

  @Bindable
  protected QuestionStatusModel mQuestionStatusModel;

  @Bindable
  protected CommonSearchModel mCommonSearchModel;

  /**
   * A second CommonLoadingState slot, read through getSearchLoadingState.
   */
  @Bindable
  protected CommonLoadingState mSearchLoadingState;

  /**
   * The subclass must pass views in exactly this order. Several types repeat here: four
   * RadioButtons and four ViewStubProxies. Swapping two of the same type still compiles but wires
   * the wrong view to a field.
   */
  protected SlpFaqActivityFaqCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View includeNoadoptLayout, FrameLayout listContainer,
      RecyclerViewExt myRecyclerView, RadioButton questionQuality, Spinner questionStatusSpinner,
      RecyclerView rvInstantSearch, LinearLayout searchEmptyView, ViewStubProxy searchStateView,
      ViewStubProxy searchViewStub, RadioButton slpFaqRbMyAnswers, RadioButton slpFaqRbQuestionNew,
      RadioButton slpFaqRbTask, RadioGroup slpFaqTopQuestionTaskRg, ViewStubProxy stateViewStub,
      SwipeRefreshLayout swipyrefreshlayout, ViewStubProxy titleViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeNoadoptLayout = includeNoadoptLayout;
    this.listContainer = listContainer;
    this.myRecyclerView = myRecyclerView;
    this.questionQuality = questionQuality;
    this.questionStatusSpinner = questionStatusSpinner;
    this.rvInstantSearch = rvInstantSearch;
    this.searchEmptyView = searchEmptyView;
    this.searchStateView = searchStateView;
    this.searchViewStub = searchViewStub;
    this.slpFaqRbMyAnswers = slpFaqRbMyAnswers;
    this.slpFaqRbQuestionNew = slpFaqRbQuestionNew;
    this.slpFaqRbTask = slpFaqRbTask;
    this.slpFaqTopQuestionTaskRg = slpFaqTopQuestionTaskRg;
    this.stateViewStub = stateViewStub;
    this.swipyrefreshlayout = swipyrefreshlayout;
    this.titleViewStub = titleViewStub;
  }

  /**
   * The subclass implements each abstract setter and decides whether storing a value marks
   * bindings dirty.
   */
  public abstract void setActivity(@Nullable FaqCenterActivity activity);

  @Nullable
  public FaqCenterActivity getActivity() {
    return mActivity;
  }

  /**
   * Stores the state that getLoadingState returns.
   */
  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  public abstract void setCommonCodeModel(@Nullable CommonCodeModel commonCodeModel);

  @Nullable
  public CommonCodeModel getCommonCodeModel() {
    return mCommonCodeModel;
  }

  /**
   * Stores the model that getQuestionStatusModel returns.
   */
  public abstract void setQuestionStatusModel(@Nullable QuestionStatusModel questionStatusModel);

  @Nullable
  public QuestionStatusModel getQuestionStatusModel() {
    return mQuestionStatusModel;
  }

  /**
   * Stores the model that getCommonSearchModel returns.
   */
  public abstract void setCommonSearchModel(@Nullable CommonSearchModel commonSearchModel);

  @Nullable
  public CommonSearchModel getCommonSearchModel() {
    return mCommonSearchModel;
  }

  /**
   * Stores the state that getSearchLoadingState returns.
   */
  public abstract void setSearchLoadingState(@Nullable CommonLoadingState searchLoadingState);

  @Nullable
  public CommonLoadingState getSearchLoadingState() {
    return mSearchLoadingState;
  }

  @NonNull
  public static SlpFaqActivityFaqCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot true adds the inflated tree to root; otherwise root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFaqActivityFaqCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides both which XML is inflated and which binding class inflateInternal
    // returns.
    return ViewDataBinding.<SlpFaqActivityFaqCenterBinding>inflateInternal(inflater, com.nd.slp.faq.R.layout.slp_faq_activity_faq_center, root, attachToRoot, component);
  }

  @NonNull
  public static SlpFaqActivityFaqCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFaqActivityFaqCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false produce a detached tree with default layout parameters.
    return ViewDataBinding.<SlpFaqActivityFaqCenterBinding>inflateInternal(inflater, com.nd.slp.faq.R.layout.slp_faq_activity_faq_center, null, false, component);
  }

  public static SlpFaqActivityFaqCenterBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpFaqActivityFaqCenterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from slp_faq_activity_faq_center; ViewDataBinding.bind
    // resolves the binding by that layout id.
    return (SlpFaqActivityFaqCenterBinding)bind(component, view, com.nd.slp.faq.R.layout.slp_faq_activity_faq_center);
  }
}
