/*
 * Declares the data-binding base type for the slp_fragment_res_center_filter layout. It holds
 * final references to that layout's radio buttons, radio groups, table layouts and text views,
 * plus two bindable variables: a ResCenterFilterModel and a ResCenterFilterFragment. The static
 * inflate overloads create the view tree and its binding in one step, and the bind overloads
 * attach a binding to a view tree that already exists; every one of them goes through
 * ViewDataBinding with the same layout id. The variable setters are abstract, so callers work
 * through a concrete subclass, and the getters only return what has been stored in the protected
 * fields.
 */
package com.nd.slp.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.res.R;
import com.nd.slp.res.fragment.ResCenterFilterFragment;
import com.nd.slp.res.vm.ResCenterFilterModel;
import com.nd.slp.res.widget.view.FlowRadioGroup;

/**
 * The class is abstract, so every instance is a concrete subclass; the inflate and bind overloads
 * below are the way to obtain one, and each returns it typed as this base.
 */
public abstract class SlpFragmentResCenterFilterBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton filterCategoryRadioCourse;

  @NonNull
  public final RadioButton filterCategoryRadioExamination;

  /**
   * This is the only group field not typed as the platform RadioGroup; it is FlowRadioGroup from
   * this module's widget package, so any API specific to that widget is reached through this
   * declared type.
   */
  @NonNull
  public final FlowRadioGroup filterCategoryRadioGroup;

  @NonNull
  public final RadioButton filterCategoryRadioHige;

  @NonNull
  public final RadioButton filterCategoryRadioMental;

  @NonNull
  public final RadioButton filterCategoryRadioMide;

  @NonNull
  public final RadioButton filterCategoryRadioNoCourse;

  @NonNull
  public final RadioButton filterCategoryRadioOther;

  @NonNull
  public final RadioButton filterCategoryRadioPhysical;

  @NonNull
  public final TextView filterCenterCompetenceName;

  /**
   * This is one of three TableLayout fields, together with filterCenterOneThemeLayout and
   * filterCenterTwoThemeLayout.
   */
  @NonNull
  public final TableLayout filterCenterCourseLayout;

  @NonNull
  public final RadioButton filterCenterFormatRadioAll;

  @NonNull
  public final RadioButton filterCenterFormatRadioDocument;

  @NonNull
  public final RadioGroup filterCenterFormatRadioGroup;

  @NonNull
  public final RadioButton filterCenterFormatRadioH5;

  @NonNull
  public final RadioButton filterCenterFormatRadioOther;

  @NonNull
  public final RadioButton filterCenterFormatRadioPic;

  @NonNull
  public final RadioButton filterCenterFormatRadioPpt;

  @NonNull
  public final RadioButton filterCenterFormatRadioVideo;

  @NonNull
  public final TextView filterCenterKnowledgeName;

  @NonNull
  public final TableLayout filterCenterOneThemeLayout;

  @NonNull
  public final RadioButton filterCenterOriginRadioAll;

  @NonNull
  public final RadioGroup filterCenterOriginRadioGroup;

  @NonNull
  public final RadioButton filterCenterOriginRadioRecommend;

  @NonNull
  public final RadioButton filterCenterOriginRadioTeacher;

  @NonNull
  public final RadioButton filterCenterOriginRadioTeacherPhysicalPsychology;

  /**
   * filterCenterQoutaName and filterCenterQuotaName are two distinct fields filled from two
   * distinct constructor parameters, so edits must keep them apart rather than treat them as one
   * view.
   */
  @NonNull
  public final TextView filterCenterQoutaName;

  @NonNull
  public final TextView filterCenterQuotaCompetenceName;

  @NonNull
  public final TextView filterCenterQuotaName;

  @NonNull
  public final TextView filterCenterSelectBook;

  @NonNull
  public final TableLayout filterCenterTwoThemeLayout;

  @NonNull
  public final RadioButton filterPeriodRadioAll;

  @NonNull
  public final RadioGroup filterPeriodRadioGroup;

  @NonNull
  public final RadioButton filterPeriodRadioP1;

  @NonNull
  public final RadioButton filterPeriodRadioP2;

  @NonNull
  public final RadioButton filterPeriodRadioP3;

  @NonNull
  public final RadioGroup filterPeriodRadioThemeGroup;

  @NonNull
  public final RadioButton filterPeriodRadioThemeOne;

  @NonNull
  public final RadioButton filterPeriodRadioThemeTwo;

  @NonNull
  public final RadioGroup filterRecourseRadioGroup;

  @NonNull
  public final RadioGroup filterRecourseRadioGroupClass;

  @NonNull
  public final RadioButton filterResourceRadioAll;

  @NonNull
  public final RadioButton filterResourceRadioBookVersion;

  @NonNull
  public final RadioButton filterResourceRadioEdition;

  @NonNull
  public final RadioButton filterResourceRadioKnowledgeMap;

  @NonNull
  public final RadioButton filterResourceRadioPublic;

  @NonNull
  public final RadioButton filterResourceRadioRegion;

  @NonNull
  public final RadioButton filterResourceRadioThemeAll;

  @NonNull
  public final RadioGroup filterSpecialRadioGroup;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView4;

  /**
   * Holds the filter model; it is protected so a concrete setFilterModel can write it, and it
   * stays null until such a write happens, since the constructor never assigns it.
   */
  @Bindable
  protected ResCenterFilterModel mFilterModel;

  /**
   * Holds the fragment variable; like mFilterModel, it is written only by a concrete setter and is
   * null until then.
   */
  @Bindable
  protected ResCenterFilterFragment mFragment;

  /**
   * The binding component, the root view and the count of observable local fields go straight to
   * ViewDataBinding, followed by one argument per view field in a fixed order, each stored in the
   * field of the same name; adding or removing a view means changing this parameter list, the
   * assignments below and every caller together.
   */
  protected SlpFragmentResCenterFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton filterCategoryRadioCourse,
      RadioButton filterCategoryRadioExamination, FlowRadioGroup filterCategoryRadioGroup,
      RadioButton filterCategoryRadioHige, RadioButton filterCategoryRadioMental,
      RadioButton filterCategoryRadioMide, RadioButton filterCategoryRadioNoCourse,
      RadioButton filterCategoryRadioOther, RadioButton filterCategoryRadioPhysical,
      TextView filterCenterCompetenceName, TableLayout filterCenterCourseLayout,
      RadioButton filterCenterFormatRadioAll, RadioButton filterCenterFormatRadioDocument,
      RadioGroup filterCenterFormatRadioGroup, RadioButton filterCenterFormatRadioH5,
      RadioButton filterCenterFormatRadioOther, RadioButton filterCenterFormatRadioPic,
      RadioButton filterCenterFormatRadioPpt, RadioButton filterCenterFormatRadioVideo,
      TextView filterCenterKnowledgeName, TableLayout filterCenterOneThemeLayout,
      RadioButton filterCenterOriginRadioAll, RadioGroup filterCenterOriginRadioGroup,
      RadioButton filterCenterOriginRadioRecommend, RadioButton filterCenterOriginRadioTeacher,
      RadioButton filterCenterOriginRadioTeacherPhysicalPsychology, TextView filterCenterQoutaName,
      TextView filterCenterQuotaCompetenceName, TextView filterCenterQuotaName,
      TextView filterCenterSelectBook, TableLayout filterCenterTwoThemeLayout,
      RadioButton filterPeriodRadioAll, RadioGroup filterPeriodRadioGroup,
      RadioButton filterPeriodRadioP1, RadioButton filterPeriodRadioP2,
      RadioButton filterPeriodRadioP3, RadioGroup filterPeriodRadioThemeGroup,
      RadioButton filterPeriodRadioThemeOne, RadioButton filterPeriodRadioThemeTwo,
      RadioGroup filterRecourseRadioGroup, RadioGroup filterRecourseRadioGroupClass,
      RadioButton filterResourceRadioAll, RadioButton filterResourceRadioBookVersion,
      RadioButton filterResourceRadioEdition, RadioButton filterResourceRadioKnowledgeMap,
      RadioButton filterResourceRadioPublic, RadioButton filterResourceRadioRegion,
      RadioButton filterResourceRadioThemeAll, RadioGroup filterSpecialRadioGroup,
      TextView textView, TextView textView4) {
    // Java requires the superclass constructor first, so ViewDataBinding records the component,
    // root and field count before any view reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.filterCategoryRadioCourse = filterCategoryRadioCourse;
    this.filterCategoryRadioExamination = filterCategoryRadioExamination;
    this.filterCategoryRadioGroup = filterCategoryRadioGroup;
    this.filterCategoryRadioHige = filterCategoryRadioHige;
    this.filterCategoryRadioMental = filterCategoryRadioMental;
    this.filterCategoryRadioMide = filterCategoryRadioMide;
    this.filterCategoryRadioNoCourse = filterCategoryRadioNoCourse;
    this.filterCategoryRadioOther = filterCategoryRadioOther;
    this.filterCategoryRadioPhysical = filterCategoryRadioPhysical;
    this.filterCenterCompetenceName = filterCenterCompetenceName;
    this.filterCenterCourseLayout = filterCenterCourseLayout;
    this.filterCenterFormatRadioAll = filterCenterFormatRadioAll;
    this.filterCenterFormatRadioDocument = filterCenterFormatRadioDocument;
    this.filterCenterFormatRadioGroup = filterCenterFormatRadioGroup;
    this.filterCenterFormatRadioH5 = filterCenterFormatRadioH5;
    this.filterCenterFormatRadioOther = filterCenterFormatRadioOther;
    this.filterCenterFormatRadioPic = filterCenterFormatRadioPic;
    this.filterCenterFormatRadioPpt = filterCenterFormatRadioPpt;
    this.filterCenterFormatRadioVideo = filterCenterFormatRadioVideo;
    this.filterCenterKnowledgeName = filterCenterKnowledgeName;
    this.filterCenterOneThemeLayout = filterCenterOneThemeLayout;
    this.filterCenterOriginRadioAll = filterCenterOriginRadioAll;
    this.filterCenterOriginRadioGroup = filterCenterOriginRadioGroup;
    this.filterCenterOriginRadioRecommend = filterCenterOriginRadioRecommend;
    this.filterCenterOriginRadioTeacher = filterCenterOriginRadioTeacher;
    this.filterCenterOriginRadioTeacherPhysicalPsychology = filterCenterOriginRadioTeacherPhysicalPsychology;
    this.filterCenterQoutaName = filterCenterQoutaName;
    this.filterCenterQuotaCompetenceName = filterCenterQuotaCompetenceName;
    this.filterCenterQuotaName = filterCenterQuotaName;
    this.filterCenterSelectBook = filterCenterSelectBook;
    this.filterCenterTwoThemeLayout = filterCenterTwoThemeLayout;
    this.filterPeriodRadioAll = filterPeriodRadioAll;
    this.filterPeriodRadioGroup = filterPeriodRadioGroup;
    this.filterPeriodRadioP1 = filterPeriodRadioP1;
    this.filterPeriodRadioP2 = filterPeriodRadioP2;
    this.filterPeriodRadioP3 = filterPeriodRadioP3;
    this.filterPeriodRadioThemeGroup = filterPeriodRadioThemeGroup;
    this.filterPeriodRadioThemeOne = filterPeriodRadioThemeOne;
    this.filterPeriodRadioThemeTwo = filterPeriodRadioThemeTwo;
    this.filterRecourseRadioGroup = filterRecourseRadioGroup;
    this.filterRecourseRadioGroupClass = filterRecourseRadioGroupClass;
    this.filterResourceRadioAll = filterResourceRadioAll;
    this.filterResourceRadioBookVersion = filterResourceRadioBookVersion;
    this.filterResourceRadioEdition = filterResourceRadioEdition;
    this.filterResourceRadioKnowledgeMap = filterResourceRadioKnowledgeMap;
    this.filterResourceRadioPublic = filterResourceRadioPublic;
    this.filterResourceRadioRegion = filterResourceRadioRegion;
    this.filterResourceRadioThemeAll = filterResourceRadioThemeAll;
    this.filterSpecialRadioGroup = filterSpecialRadioGroup;
    this.textView = textView;
    this.textView4 = textView4;
  }

  /**
   * Abstract, so how a new model is stored and reflected in the views is decided by the concrete
   * subclass; the annotation allows null.
   */
  public abstract void setFilterModel(@Nullable ResCenterFilterModel filterModel);

  /**
   * Reads the field directly, so it reports only what a setter implementation has stored, or null
   * before any store.
   */
  @Nullable
  public ResCenterFilterModel getFilterModel() {
    return mFilterModel;
  }

  /**
   * Same contract as setFilterModel, applied to the fragment variable.
   */
  public abstract void setFragment(@Nullable ResCenterFilterFragment fragment);

  @Nullable
  public ResCenterFilterFragment getFragment() {
    return mFragment;
  }

  /**
   * Uses DataBindingUtil's default component; root and attachToRoot have the same meaning as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static SlpFragmentResCenterFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Although deprecated, this is still the path the non-deprecated overload above takes; it
   * inflates R.layout.slp_fragment_res_center_filter and builds the binding in one call.
   */
  @NonNull
  @Deprecated
  public static SlpFragmentResCenterFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SlpFragmentResCenterFilterBinding>inflateInternal(inflater, R.layout.slp_fragment_res_center_filter, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout params from a parent and is left
   * unattached for the caller to add.
   */
  @NonNull
  public static SlpFragmentResCenterFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFragmentResCenterFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false is what makes the parentless overload above return a detached
    // view tree.
    return ViewDataBinding.<SlpFragmentResCenterFilterBinding>inflateInternal(inflater, R.layout.slp_fragment_res_center_filter, null, false, component);
  }

  /**
   * Binds to a view tree already inflated from this layout, using the default component.
   */
  public static SlpFragmentResCenterFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpFragmentResCenterFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The returned binding is cast to this type, so the view must have been inflated from
    // slp_fragment_res_center_filter.
    return (SlpFragmentResCenterFilterBinding)bind(component, view, R.layout.slp_fragment_res_center_filter);
  }
}
