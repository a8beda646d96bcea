/*
 * Holds the views of the teacher FAQ list fragment layout. These are filter rows with quality and
 * validity check boxes, a RecyclerViewExt inside a SwipeRefreshLayout, and a view stub for a
 * common state layer. It also declares three bindable variables: the list view model, the question
 * filter model and the fragment. A concrete subclass supplies the setters, and the getters only
 * read back the protected fields. Every static inflate and bind overload routes through
 * ViewDataBinding with R.layout.slp_faq_fragment_faq_list_teacher. They fall back to
 * DataBindingUtil's default component.
 */
package com.nd.slp.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.slp.faq.R;
import com.nd.slp.faq.teacher.fragment.FaqListFragment;
import com.nd.slp.faq.teacher.vm.FaqListViewModel;
import com.nd.slp.faq.teacher.vm.FaqQuestionFilterModel;

public abstract class SlpFaqFragmentFaqListTeacherBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llQuality;

  @NonNull
  public final LinearLayout llValid;

  @NonNull
  public final CheckBox questionQuality;

  @NonNull
  public final CheckBox questionValid;

  @NonNull
  public final RecyclerViewExt recycleViewExt;

  /**
   * A ViewStubProxy, not a view: the stub's layout is inflated only on request, and until then the
   * proxy has no root or binding.
   */
  @NonNull
  public final ViewStubProxy stubCommonStateLayer;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Null until setViewModel is called; getViewModel returns it unchanged.
   */
  @Bindable
  protected FaqListViewModel mViewModel;

  /**
   * Null until setQuestionFilterModel is called; getQuestionFilterModel returns it unchanged.
   */
  @Bindable
  protected FaqQuestionFilterModel mQuestionFilterModel;

  /**
   * Null until setFragment is called; getFragment returns it unchanged.
   */
  @Bindable
  protected FaqListFragment mFragment;

  /**
   * Receives every view already located in the inflated layout, including the stub proxy.
   * _localFieldCount goes to ViewDataBinding as the number of observable fields it may track.
   */
  protected SlpFaqFragmentFaqListTeacherBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llFilter, LinearLayout llQuality, LinearLayout llValid,
      CheckBox questionQuality, CheckBox questionValid, RecyclerViewExt recycleViewExt,
      ViewStubProxy stubCommonStateLayer, SwipeRefreshLayout swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFilter = llFilter;
    this.llQuality = llQuality;
    this.llValid = llValid;
    this.questionQuality = questionQuality;
    this.questionValid = questionValid;
    this.recycleViewExt = recycleViewExt;
    this.stubCommonStateLayer = stubCommonStateLayer;
    this.swipeLayout = swipeLayout;
  }

  /**
   * The concrete subclass decides how the view model reaches the views.
   */
  public abstract void setViewModel(@Nullable FaqListViewModel viewModel);

  @Nullable
  public FaqListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * As with the view model, the subclass supplies the storing and rebinding.
   */
  public abstract void setQuestionFilterModel(@Nullable FaqQuestionFilterModel questionFilterModel);

  @Nullable
  public FaqQuestionFilterModel getQuestionFilterModel() {
    return mQuestionFilterModel;
  }

  /**
   * The subclass implements this; the base class only keeps mFragment for getFragment.
   */
  public abstract void setFragment(@Nullable FaqListFragment fragment);

  @Nullable
  public FaqListFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static SlpFaqFragmentFaqListTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpFaqFragmentFaqListTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<SlpFaqFragmentFaqListTeacherBinding>inflateInternal(inflater, R.layout.slp_faq_fragment_faq_list_teacher, root, attachToRoot, component);
  }

  @NonNull
  public static SlpFaqFragmentFaqListTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpFaqFragmentFaqListTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached and has no parent layout parameters.
    return ViewDataBinding.<SlpFaqFragmentFaqListTeacherBinding>inflateInternal(inflater, R.layout.slp_faq_fragment_faq_list_teacher, null, false, component);
  }

  @NonNull
  public static SlpFaqFragmentFaqListTeacherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpFaqFragmentFaqListTeacherBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from slp_faq_fragment_faq_list_teacher for the cast to this class to
    // hold.
    return (SlpFaqFragmentFaqListTeacherBinding)bind(component, view, R.layout.slp_faq_fragment_faq_list_teacher);
  }
}
