/*
 * Declares the view references and variables of the slp_student_activity_mine layout as an
 * abstract base that a concrete subclass fills in. Each public final field holds one view handed
 * to the constructor, so callers reach views directly instead of looking them up; the title area
 * is reached through a stub proxy. Two bindable variables, the activity and the model, are stored
 * here, and the subclass reads them when binding text and dispatching clicks; their setters are
 * left abstract. The static inflate and bind methods create or attach a binding for that one
 * layout resource, using the default binding component unless one is given.
 */
package com.nd.sdp.component.slp.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.component.slp.student.MineActivity;
import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.model.bean.MineModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SlpStudentActivityMineBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHeadTab;

  @NonNull
  public final ImageView imgEnd;

  @NonNull
  public final CircleImageView imgTeaHead;

  /**
   * Typed as a plain View; the implementation casts it to LinearLayout when attaching its click
   * listener, as it does for the other three ll fields below.
   */
  @NonNull
  public final View llNumberOfQueries;

  @NonNull
  public final View llTeacherAdopt;

  @NonNull
  public final View llTeacherAdopts;

  @NonNull
  public final View llTeacherAnswers;

  @NonNull
  public final LinearLayout llTi;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout tabs;

  /**
   * Proxy for a stub: the title views exist only after the stub is inflated, and the stub's own
   * binding is reached through this proxy.
   */
  @NonNull
  public final ViewStubProxy titleViewStub;

  @NonNull
  public final TextView tvNumberOfQueries;

  @NonNull
  public final TextView tvNumberOfQueriesTitle;

  @NonNull
  public final TextView tvTeaDistrict;

  @NonNull
  public final TextView tvTeaName;

  @NonNull
  public final TextView tvTeaSchool;

  @NonNull
  public final TextView tvTeacherAdopt;

  @NonNull
  public final TextView tvTeacherAdoptTitle;

  @NonNull
  public final TextView tvTeacherAdopts;

  @NonNull
  public final TextView tvTeacherAdoptsTitle;

  @NonNull
  public final TextView tvTeacherAnswers;

  @NonNull
  public final TextView tvTeacherAnswersTitle;

  /**
   * Read at tap time by the implementation to route clicks; it is not observed, so replacing it
   * changes no views.
   */
  @Bindable
  protected MineActivity mActivity;

  /**
   * Registered for observation by the implementation, so property changes on it refresh the bound
   * text views.
   */
  @Bindable
  protected MineModel mModel;

  /**
   * _localFieldCount sets how many observable slots the base class reserves for registrations. The
   * view arguments must come in exactly this order to match the subclass's super call.
   */
  protected SlpStudentActivityMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHeadTab, ImageView imgEnd, CircleImageView imgTeaHead, View llNumberOfQueries,
      View llTeacherAdopt, View llTeacherAdopts, View llTeacherAnswers, LinearLayout llTi,
      RecyclerView recyclerView, LinearLayout tabs, ViewStubProxy titleViewStub,
      TextView tvNumberOfQueries, TextView tvNumberOfQueriesTitle, TextView tvTeaDistrict,
      TextView tvTeaName, TextView tvTeaSchool, TextView tvTeacherAdopt, TextView tvTeacherAdoptTitle,
      TextView tvTeacherAdopts, TextView tvTeacherAdoptsTitle, TextView tvTeacherAnswers,
      TextView tvTeacherAnswersTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHeadTab = clHeadTab;
    this.imgEnd = imgEnd;
    this.imgTeaHead = imgTeaHead;
    this.llNumberOfQueries = llNumberOfQueries;
    this.llTeacherAdopt = llTeacherAdopt;
    this.llTeacherAdopts = llTeacherAdopts;
    this.llTeacherAnswers = llTeacherAnswers;
    this.llTi = llTi;
    this.recyclerView = recyclerView;
    this.tabs = tabs;
    this.titleViewStub = titleViewStub;
    this.tvNumberOfQueries = tvNumberOfQueries;
    this.tvNumberOfQueriesTitle = tvNumberOfQueriesTitle;
    this.tvTeaDistrict = tvTeaDistrict;
    this.tvTeaName = tvTeaName;
    this.tvTeaSchool = tvTeaSchool;
    this.tvTeacherAdopt = tvTeacherAdopt;
    this.tvTeacherAdoptTitle = tvTeacherAdoptTitle;
    this.tvTeacherAdopts = tvTeacherAdopts;
    this.tvTeacherAdoptsTitle = tvTeacherAdoptsTitle;
    this.tvTeacherAnswers = tvTeacherAnswers;
    this.tvTeacherAnswersTitle = tvTeacherAnswersTitle;
  }

  /**
   * Implemented to store the value, set its dirty bit and request a rebind.
   */
  public abstract void setActivity(@Nullable MineActivity Activity);

  @Nullable
  public MineActivity getActivity() {
    return mActivity;
  }

  public abstract void setModel(@Nullable MineModel Model);

  @Nullable
  public MineModel getModel() {
    return mModel;
  }

  @NonNull
  public static SlpStudentActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot, as with LayoutInflater, decides whether the
    // inflated tree is added to root or root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpStudentActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the given layout resource and returns the binding built for it,
    // typed to this class.
    return ViewDataBinding.<SlpStudentActivityMineBinding>inflateInternal(inflater, R.layout.slp_student_activity_mine, root, attachToRoot, component);
  }

  @NonNull
  public static SlpStudentActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpStudentActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root view comes back unattached and without
    // parent layout params.
    return ViewDataBinding.<SlpStudentActivityMineBinding>inflateInternal(inflater, R.layout.slp_student_activity_mine, null, false, component);
  }

  @NonNull
  public static SlpStudentActivityMineBinding bind(@NonNull View view) {
    // Attaches to a view tree already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpStudentActivityMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from slp_student_activity_mine; the layout
    // id selects which binding class the base creates.
    return (SlpStudentActivityMineBinding)bind(component, view, R.layout.slp_student_activity_mine);
  }
}
