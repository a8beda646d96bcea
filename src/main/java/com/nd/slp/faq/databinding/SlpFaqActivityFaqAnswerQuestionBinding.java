/*
 * Abstract data-binding class for the answer-question layout. It exposes the layout's views as
 * final fields, filled once by the constructor, and one nullable bindable variable, the
 * FaqAnswerQuestionActivity. Callers obtain an instance through inflate or bind, which resolve to
 * the concrete binding for that layout through ViewDataBinding. They then call setActivity so the
 * layout's click handling can reach the activity.
 */
package com.nd.slp.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.slp.sdk.view.FlowLayout;
import com.nd.slp.faq.FaqAnswerQuestionActivity;
import com.nd.slp.faq.R;
import com.nd.slp.faq.baselibrary.widget.view.PhotoPickerView;

public abstract class SlpFaqActivityFaqAnswerQuestionBinding extends ViewDataBinding {
  @NonNull
  public final FlowLayout answerKnowledgeItemsLayout;

  @NonNull
  public final LinearLayout answerKnowledgeRootLayout;

  @NonNull
  public final EditText edtAnswer;

  @NonNull
  public final EditText edtThinking;

  @NonNull
  public final PhotoPickerView ppvAnswer;

  /**
   * The two stubs are wrapped in ViewStubProxy because their content may not be inflated yet; the
   * proxy's binding is null until the stub is inflated.
   */
  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final ViewStubProxy titleViewStub;

  /**
   * Stays null until setActivity runs, so getActivity may return null, and code reading it must
   * handle that.
   */
  @Bindable
  protected FaqAnswerQuestionActivity mActivity;

  protected SlpFaqActivityFaqAnswerQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FlowLayout answerKnowledgeItemsLayout,
      LinearLayout answerKnowledgeRootLayout, EditText edtAnswer, EditText edtThinking,
      PhotoPickerView ppvAnswer, ViewStubProxy stateViewStub, ViewStubProxy titleViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerKnowledgeItemsLayout = answerKnowledgeItemsLayout;
    this.answerKnowledgeRootLayout = answerKnowledgeRootLayout;
    this.edtAnswer = edtAnswer;
    this.edtThinking = edtThinking;
    this.ppvAnswer = ppvAnswer;
    this.stateViewStub = stateViewStub;
    this.titleViewStub = titleViewStub;
  }

  @Nullable
  public FaqAnswerQuestionActivity getActivity() {
    return mActivity;
  }

  public abstract void setActivity(@Nullable FaqAnswerQuestionActivity activity);

  @NonNull
  public static SlpFaqActivityFaqAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component argument use the default DataBindingComponent; the deprecated
    // ones let a caller pass a specific component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpFaqActivityFaqAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SlpFaqActivityFaqAnswerQuestionBinding>inflateInternal(inflater, R.layout.slp_faq_activity_faq_answer_question, root, attachToRoot, component);
  }

  @NonNull
  public static SlpFaqActivityFaqAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpFaqActivityFaqAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload inflates with no parent and does not attach, so the caller must add the
    // returned root view to a hierarchy itself.
    return ViewDataBinding.<SlpFaqActivityFaqAnswerQuestionBinding>inflateInternal(inflater, R.layout.slp_faq_activity_faq_answer_question, null, false, component);
  }

  public static SlpFaqActivityFaqAnswerQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpFaqActivityFaqAnswerQuestionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind wraps a view that was already inflated; the cast assumes the view came from the
    // slp_faq_activity_faq_answer_question layout.
    return (SlpFaqActivityFaqAnswerQuestionBinding)bind(component, view, R.layout.slp_faq_activity_faq_answer_question);
  }
}
