/*
 * Abstract data-binding class for the ask-or-modify question layout. It exposes that layout's
 * spinner, containers, text fields, chapter views, three radio buttons, photo picker and two stub
 * proxies as final fields set once in the constructor. It also declares three nullable bindable
 * variables: the FaqAskModifyQuestionActivity, an AskSubjectModel and a CommonVisibleInviteBean.
 * The getters read the protected fields, and the setters are abstract so the concrete binding
 * decides how a new value triggers a rebind. Instances come from the static inflate and bind
 * factories, never from direct construction.
 */
package com.nd.slp.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.slp.faq.FaqAskModifyQuestionActivity;
import com.nd.slp.faq.R;
import com.nd.slp.faq.baselibrary.widget.view.PhotoPickerView;
import com.nd.slp.faq.vm.AskSubjectModel;
import com.nd.slp.faq.vm.CommonVisibleInviteBean;

public abstract class SlpFaqActivityFaqAskModifyQuestionBinding extends ViewDataBinding {
  @NonNull
  public final Spinner courseSpinner;

  @NonNull
  public final FrameLayout filterContainer;

  @NonNull
  public final LinearLayout llQustion;

  @NonNull
  public final PhotoPickerView ppvAnswer;

  @NonNull
  public final EditText questionDescribe;

  @NonNull
  public final EditText questionTitle;

  @NonNull
  public final TextView slpFaqAddChapter;

  @NonNull
  public final LinearLayout slpFaqAddChapterLl;

  @NonNull
  public final TextView slpFaqAddChapterTips;

  @NonNull
  public final RadioButton slpFaqStudentQuestionAll;

  @NonNull
  public final RadioButton slpFaqStudentQuestionStudent;

  @NonNull
  public final RadioButton slpFaqStudentQuestionTeacher;

  /**
   * As in the answer layout's binding, these proxies report no binding until their stubs are
   * inflated, so their content cannot be read before that.
   */
  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final ViewStubProxy titleViewStub;

  @NonNull
  public final TextView tvQuestionDescribe;

  @NonNull
  public final TextView tvQuestionTitle;

  @NonNull
  public final TextView tvSubjectTip;

  /**
   * All three bindable fields start null, so getActivity, getCommonCodeModel and
   * getVisibleInviteBean can each return null until the matching setter runs.
   */
  @Bindable
  protected FaqAskModifyQuestionActivity mActivity;

  @Bindable
  protected AskSubjectModel mCommonCodeModel;

  @Bindable
  protected CommonVisibleInviteBean mVisibleInviteBean;

  /**
   * Several parameters share a type, such as the EditTexts, TextViews, LinearLayouts and
   * RadioButtons. A caller that swaps two of them still compiles but wires the wrong view to a
   * field, so the argument order must follow this list exactly.
   */
  protected SlpFaqActivityFaqAskModifyQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Spinner courseSpinner, FrameLayout filterContainer,
      LinearLayout llQustion, PhotoPickerView ppvAnswer, EditText questionDescribe,
      EditText questionTitle, TextView slpFaqAddChapter, LinearLayout slpFaqAddChapterLl,
      TextView slpFaqAddChapterTips, RadioButton slpFaqStudentQuestionAll,
      RadioButton slpFaqStudentQuestionStudent, RadioButton slpFaqStudentQuestionTeacher,
      ViewStubProxy stateViewStub, ViewStubProxy titleViewStub, TextView tvQuestionDescribe,
      TextView tvQuestionTitle, TextView tvSubjectTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseSpinner = courseSpinner;
    this.filterContainer = filterContainer;
    this.llQustion = llQustion;
    this.ppvAnswer = ppvAnswer;
    this.questionDescribe = questionDescribe;
    this.questionTitle = questionTitle;
    this.slpFaqAddChapter = slpFaqAddChapter;
    this.slpFaqAddChapterLl = slpFaqAddChapterLl;
    this.slpFaqAddChapterTips = slpFaqAddChapterTips;
    this.slpFaqStudentQuestionAll = slpFaqStudentQuestionAll;
    this.slpFaqStudentQuestionStudent = slpFaqStudentQuestionStudent;
    this.slpFaqStudentQuestionTeacher = slpFaqStudentQuestionTeacher;
    this.stateViewStub = stateViewStub;
    this.titleViewStub = titleViewStub;
    this.tvQuestionDescribe = tvQuestionDescribe;
    this.tvQuestionTitle = tvQuestionTitle;
    this.tvSubjectTip = tvSubjectTip;
  }

  @Nullable
  public FaqAskModifyQuestionActivity getActivity() {
    return mActivity;
  }

  /**
   * The setters are abstract, so storing the value, marking it dirty and scheduling a rebind are
   * left to the concrete binding class.
   */
  public abstract void setActivity(@Nullable FaqAskModifyQuestionActivity activity);

  @Nullable
  public AskSubjectModel getCommonCodeModel() {
    return mCommonCodeModel;
  }

  public abstract void setCommonCodeModel(@Nullable AskSubjectModel commonCodeModel);

  @Nullable
  public CommonVisibleInviteBean getVisibleInviteBean() {
    return mVisibleInviteBean;
  }

  public abstract void setVisibleInviteBean(@Nullable CommonVisibleInviteBean visibleInviteBean);

  @NonNull
  public static SlpFaqActivityFaqAskModifyQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; the deprecated overload below accepts an explicit
    // component instead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpFaqActivityFaqAskModifyQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every factory here names slp_faq_activity_faq_ask_modify_question, so changing the layout
    // file's name means updating each of these calls together.
    return ViewDataBinding.<SlpFaqActivityFaqAskModifyQuestionBinding>inflateInternal(inflater, R.layout.slp_faq_activity_faq_ask_modify_question, root, attachToRoot, component);
  }

  @NonNull
  public static SlpFaqActivityFaqAskModifyQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpFaqActivityFaqAskModifyQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<SlpFaqActivityFaqAskModifyQuestionBinding>inflateInternal(inflater, R.layout.slp_faq_activity_faq_ask_modify_question, null, false, component);
  }

  public static SlpFaqActivityFaqAskModifyQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpFaqActivityFaqAskModifyQuestionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout; a view from another layout does not
    // yield this binding type.
    return (SlpFaqActivityFaqAskModifyQuestionBinding)bind(component, view, R.layout.slp_faq_activity_faq_ask_modify_question);
  }
}
