/*
 * Declares the binding for one paper-bank list item. It holds a model and an adapter as its two
 * variables and has no public view handles. The getters return the stored fields, the abstract
 * setters are left to the concrete subclass, and the static methods inflate
 * slp_exam_paper_bank_item or bind an existing view to it.
 */
package com.nd.slp.student.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.adapter.PaperBankAdapter;
import com.nd.slp.student.exam.vm.ExamPaperBankItemModel;

public abstract class SlpExamPaperBankItemBinding extends ViewDataBinding {
  @Bindable
  protected ExamPaperBankItemModel mModel;

  /**
   * Adapter given to the item binding; it is stored and returned the same way as the model.
   */
  @Bindable
  protected PaperBankAdapter mAdapter;

  /**
   * No view fields are passed in, so the layout's views can be reached only through the subclass.
   */
  protected SlpExamPaperBankItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable ExamPaperBankItemModel model);

  @Nullable
  public ExamPaperBankItemModel getModel() {
    return mModel;
  }

  public abstract void setAdapter(@Nullable PaperBankAdapter adapter);

  @Nullable
  public PaperBankAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Uses the default binding component and passes root and attachToRoot on unchanged.
   */
  @NonNull
  public static SlpExamPaperBankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpExamPaperBankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SlpExamPaperBankItemBinding>inflateInternal(inflater, R.layout.slp_exam_paper_bank_item, root, attachToRoot, component);
  }

  @NonNull
  public static SlpExamPaperBankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpExamPaperBankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SlpExamPaperBankItemBinding>inflateInternal(inflater, R.layout.slp_exam_paper_bank_item, null, false, component);
  }

  /**
   * Binds a view already inflated from slp_exam_paper_bank_item, using the default component.
   */
  @NonNull
  public static SlpExamPaperBankItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpExamPaperBankItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SlpExamPaperBankItemBinding)bind(component, view, R.layout.slp_exam_paper_bank_item);
  }
}
