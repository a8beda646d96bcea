/*
 * Data binding for the student-selection fragment layout: it holds the views that carry ids in
 * that layout and three bindable variables, a fragment, its nested Model and a loading state. The
 * static inflate and bind factories hand the layout resource to ViewDataBinding, which returns the
 * binding mapped to that layout. Setters for the three variables are abstract, so callers go
 * through a subclass that stores into the protected fields; the getters only read those fields
 * back. The subclass stores whatever it is given, so each getter returns null until its setter has
 * run.
 */
package com.nd.slp.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.res.R;
import com.nd.slp.res.fragment.ResCenterSelectStudentFragment;

public abstract class SlpFragmentResCenterSelectStudentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView myRecyclerViewExt;

  @NonNull
  public final RecyclerView myRecyclerViewStudent;

  @NonNull
  public final RadioGroup slpResFilterSelectStudentRadioGroup;

  @NonNull
  public final RadioButton slpResSelectClassStudent;

  @NonNull
  public final RadioButton slpResSelectGroupStudent;

  @NonNull
  public final RadioButton slpResSelectStudent;

  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final TextView textView;

  /**
   * Read at click time by the subclass's click handlers, so a null value makes clicks do nothing
   * rather than fail.
   */
  @Bindable
  protected ResCenterSelectStudentFragment mFragment;

  /**
   * Observed by the subclass, so property changes on the model trigger a partial rebind.
   */
  @Bindable
  protected ResCenterSelectStudentFragment.Model mModel;

  @Bindable
  protected CommonLoadingState mLoadingState;

  /**
   * _localFieldCount is the number of observable slots the subclass can register; the
   * student-selection subclass passes 2 (model and loading state).
   */
  protected SlpFragmentResCenterSelectStudentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView myRecyclerViewExt, RecyclerView myRecyclerViewStudent,
      RadioGroup slpResFilterSelectStudentRadioGroup, RadioButton slpResSelectClassStudent,
      RadioButton slpResSelectGroupStudent, RadioButton slpResSelectStudent,
      ViewStubProxy stateViewStub, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myRecyclerViewExt = myRecyclerViewExt;
    this.myRecyclerViewStudent = myRecyclerViewStudent;
    this.slpResFilterSelectStudentRadioGroup = slpResFilterSelectStudentRadioGroup;
    this.slpResSelectClassStudent = slpResSelectClassStudent;
    this.slpResSelectGroupStudent = slpResSelectGroupStudent;
    this.slpResSelectStudent = slpResSelectStudent;
    this.stateViewStub = stateViewStub;
    this.textView = textView;
  }

  /**
   * Implementations store the fragment used for click dispatch.
   */
  public abstract void setFragment(@Nullable ResCenterSelectStudentFragment fragment);

  @Nullable
  public ResCenterSelectStudentFragment getFragment() {
    return mFragment;
  }

  public abstract void setModel(@Nullable ResCenterSelectStudentFragment.Model model);

  @Nullable
  public ResCenterSelectStudentFragment.Model getModel() {
    return mModel;
  }

  /**
   * The student-selection implementation only stores this value and schedules no rebind.
   */
  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  /**
   * Same as the four-argument form with the library's default binding component.
   */
  @NonNull
  public static SlpFragmentResCenterSelectStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFragmentResCenterSelectStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SlpFragmentResCenterSelectStudentBinding>inflateInternal(inflater, R.layout.slp_fragment_res_center_select_student, root, attachToRoot, component);
  }

  @NonNull
  public static SlpFragmentResCenterSelectStudentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFragmentResCenterSelectStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SlpFragmentResCenterSelectStudentBinding>inflateInternal(inflater, R.layout.slp_fragment_res_center_select_student, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the cast in the two-argument form expects the
   * binding registered for that layout.
   */
  public static SlpFragmentResCenterSelectStudentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpFragmentResCenterSelectStudentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SlpFragmentResCenterSelectStudentBinding)bind(component, view, R.layout.slp_fragment_res_center_select_student);
  }
}
