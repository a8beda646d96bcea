/*
 * Declares the binding contract for one class entry in the publish-paper class list. It exposes a
 * content container, a name label and a nested RecyclerView, and holds an item model and an
 * adapter as bindable variables. A subclass implements the setters for those variables. The static
 * inflate and bind methods attach these to the fixed class-item layout through ViewDataBinding.
 */
package com.nd.slp.teacher.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.slp.exam.teacher.adapter.PublishPaperClassAdapter;
import com.nd.slp.exam.teacher.vm.PublishPaperClassItemModel;
import com.nd.slp.teacher.exam.R;

public abstract class SlpExamPublishPaperSelectClassItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentContainer;
  @NonNull
  public final TextView examName;
  @NonNull
  public final RecyclerView myRecyclerViewExt;
  /**
   * Set only through the abstract setters, and read back unchanged by the getters. Either can be
   * null until it has been set.
   */
  @Bindable
  protected PublishPaperClassItemModel mModel;
  @Bindable
  protected PublishPaperClassAdapter mAdapter;

  /**
   * Receives the container, label and list after they have been found in the inflated view.
   * _localFieldCount tells the base class how many observable slots to reserve.
   */
  protected SlpExamPublishPaperSelectClassItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentContainer, TextView examName,
      RecyclerView myRecyclerViewExt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.examName = examName;
    this.myRecyclerViewExt = myRecyclerViewExt;
  }

  public PublishPaperClassItemModel getModel() {
    return mModel;
  }

  public PublishPaperClassAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setModel(@Nullable PublishPaperClassItemModel model);

  public abstract void setAdapter(@Nullable PublishPaperClassAdapter adapter);

  @NonNull
  public static SlpExamPublishPaperSelectClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpExamPublishPaperSelectClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the class-item layout, attaching it to root only when attachToRoot is true, as a
    // list item holder usually passes false.
    return ViewDataBinding.<SlpExamPublishPaperSelectClassItemBinding>inflateInternal(inflater, R.layout.slp_exam_publish_paper_select_class_item, root, attachToRoot, component);
  }

  @NonNull
  public static SlpExamPublishPaperSelectClassItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpExamPublishPaperSelectClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned view is detached and no parent layout params are
    // applied.
    return ViewDataBinding.<SlpExamPublishPaperSelectClassItemBinding>inflateInternal(inflater, R.layout.slp_exam_publish_paper_select_class_item, null, false, component);
  }

  public static SlpExamPublishPaperSelectClassItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpExamPublishPaperSelectClassItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view already inflated from the class-item layout; the cast depends on that layout
    // id matching.
    return (SlpExamPublishPaperSelectClassItemBinding)bind(component, view, R.layout.slp_exam_publish_paper_select_class_item);
  }
}
