/*
 * Declares the binding type for the teacher answers layout, exposing its id'd views (an answer
 * list, a filter spinner, a stub for a state layer and a SwipyRefreshLayout) and a fragment
 * variable. The static inflate and bind methods all resolve to the same layout resource; the
 * concrete subclass supplies setFragment and the binding logic.
 */
package com.nd.slp.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.slp.faq.R;
import com.nd.slp.faq.teacher.fragment.FaqMyAskAnswerFragment;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public abstract class SlpFaqFragmentTeacherAnswersBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final RecyclerViewExt lvTeacherAnswers;
  @NonNull
  public final Spinner spinnerAnswerSelect;
  @NonNull
  public final ViewStubProxy stubCommonStateLayer;
  @NonNull
  public final SwipyRefreshLayout swipyLayout;
  /**
   * Backing field for the fragment variable, written by the subclass setter and returned by
   * getFragment.
   */
  @Bindable
  protected FaqMyAskAnswerFragment mFragment;

  protected SlpFaqFragmentTeacherAnswersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerViewExt lvTeacherAnswers, Spinner spinnerAnswerSelect,
      ViewStubProxy stubCommonStateLayer, SwipyRefreshLayout swipyLayout) {
    // The local field count is the number of observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.lvTeacherAnswers = lvTeacherAnswers;
    this.spinnerAnswerSelect = spinnerAnswerSelect;
    this.stubCommonStateLayer = stubCommonStateLayer;
    this.swipyLayout = swipyLayout;
  }

  public abstract void setFragment(@Nullable FaqMyAskAnswerFragment Fragment);

  @Nullable
  public FaqMyAskAnswerFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static SlpFaqFragmentTeacherAnswersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFaqFragmentTeacherAnswersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; with attachToRoot false the
    // root only supplies layout parameters.
    return ViewDataBinding.<SlpFaqFragmentTeacherAnswersBinding>inflateInternal(inflater, R.layout.slp_faq_fragment_teacher_answers, root, attachToRoot, component);
  }

  @NonNull
  public static SlpFaqFragmentTeacherAnswersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFaqFragmentTeacherAnswersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root view's layout parameters from the layout file are not applied until
    // it is added to a container.
    return ViewDataBinding.<SlpFaqFragmentTeacherAnswersBinding>inflateInternal(inflater, R.layout.slp_faq_fragment_teacher_answers, null, false, component);
  }

  public static SlpFaqFragmentTeacherAnswersBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpFaqFragmentTeacherAnswersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout, so the lookup yields this binding
    // type.
    return (SlpFaqFragmentTeacherAnswersBinding)bind(component, view, R.layout.slp_faq_fragment_teacher_answers);
  }
}
