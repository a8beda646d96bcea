/*
 * Declares the typed binding for the create-constitution layout. Each view with an id is exposed
 * as a non-null final field, the fragment and loading state are held as bindable variables, and
 * static factories either inflate the layout or attach to a view already inflated from it. The
 * factories hand off to ViewDataBinding, which builds the concrete binding and passes the views to
 * the protected constructor. Setters are abstract so the concrete class decides how a change is
 * recorded, while getters return the last stored value, possibly null.
 */
package com.nd.sdp.component.slp.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.view.fragment.CreateConstitutionSpFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.view.FlowLayout;

public abstract class SlpHealthFragmentCreateConstitutionSpBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtHealthyExamName;

  @NonNull
  public final FlowLayout filterExamTypeFlowLayout;

  @NonNull
  public final FlowLayout filterGradeFlowLayout;

  @NonNull
  public final TextView filterGradeTitle;

  @NonNull
  public final TextView filterGradeTitlePackUnfold;

  @NonNull
  public final TextView filterGradeTitleUnfold;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final RecyclerViewExt myRecyclerView;

  /**
   * The stub's view and any binding inside it exist only after inflation, so callers must check
   * before use.
   */
  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final TextView tvHealthyExamRange;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  @Bindable
  protected CreateConstitutionSpFragment mFragment;

  @Bindable
  protected CommonLoadingState mLoadingState;

  /**
   * _localFieldCount sizes the set of observable objects a subclass can register; the views arrive
   * already cast and are stored as given.
   */
  protected SlpHealthFragmentCreateConstitutionSpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edtHealthyExamName, FlowLayout filterExamTypeFlowLayout,
      FlowLayout filterGradeFlowLayout, TextView filterGradeTitle,
      TextView filterGradeTitlePackUnfold, TextView filterGradeTitleUnfold, LinearLayout llFilter,
      RecyclerViewExt myRecyclerView, ViewStubProxy stateViewStub, TextView tvHealthyExamRange,
      TextView tvPublish, View vDivider1, View vDivider2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtHealthyExamName = edtHealthyExamName;
    this.filterExamTypeFlowLayout = filterExamTypeFlowLayout;
    this.filterGradeFlowLayout = filterGradeFlowLayout;
    this.filterGradeTitle = filterGradeTitle;
    this.filterGradeTitlePackUnfold = filterGradeTitlePackUnfold;
    this.filterGradeTitleUnfold = filterGradeTitleUnfold;
    this.llFilter = llFilter;
    this.myRecyclerView = myRecyclerView;
    this.stateViewStub = stateViewStub;
    this.tvHealthyExamRange = tvHealthyExamRange;
    this.tvPublish = tvPublish;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
  }

  public abstract void setFragment(@Nullable CreateConstitutionSpFragment Fragment);

  /**
   * Returns null until setFragment has been called with a fragment.
   */
  @Nullable
  public CreateConstitutionSpFragment getFragment() {
    return mFragment;
  }

  public abstract void setLoadingState(@Nullable CommonLoadingState LoadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  /**
   * Uses the default component. root supplies layout parameters, and with attachToRoot true the
   * new views are also added to it.
   */
  @NonNull
  public static SlpHealthFragmentCreateConstitutionSpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload for callers passing their own component; the non-deprecated overloads forward here
   * with the default one.
   */
  @NonNull
  @Deprecated
  public static SlpHealthFragmentCreateConstitutionSpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SlpHealthFragmentCreateConstitutionSpBinding>inflateInternal(inflater, R.layout.slp_health_fragment_create_constitution_sp, root, attachToRoot, component);
  }

  @NonNull
  public static SlpHealthFragmentCreateConstitutionSpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpHealthFragmentCreateConstitutionSpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SlpHealthFragmentCreateConstitutionSpBinding>inflateInternal(inflater, R.layout.slp_health_fragment_create_constitution_sp, null, false, component);
  }

  /**
   * For a view inflated from this layout outside these factories; it must be that layout's root.
   */
  @NonNull
  public static SlpHealthFragmentCreateConstitutionSpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpHealthFragmentCreateConstitutionSpBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because bind returns the base type; the layout id tells the framework
    // which binding to build.
    return (SlpHealthFragmentCreateConstitutionSpBinding)bind(component, view, R.layout.slp_health_fragment_create_constitution_sp);
  }
}
