/*
 * Declares the data-binding contract for the publish-paper student-selection layout. It holds the
 * layout's start and end time labels, paper title, list and two view stubs, plus two bindable
 * variables: the screen object and its model. Subclasses implement the abstract setters so that
 * setting either variable can trigger a refresh. The static inflate and bind methods tie the fixed
 * layout resource to a concrete binding through ViewDataBinding.
 */
package com.nd.slp.teacher.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.slp.exam.teacher.activity.PublishPaperSelectStuActivity;
import com.nd.slp.teacher.exam.R;

public abstract class SlpExamActivityPublishPaperSelectStuBinding extends ViewDataBinding {
  @NonNull
  public final TextView endTime;
  @NonNull
  public final TextView paperTitle;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView startTime;
  @NonNull
  public final ViewStubProxy stateViewStub;
  @NonNull
  public final ViewStubProxy titleViewStub;
  /**
   * Written only through the subclass's setActivity and setModel. Assigning these fields directly
   * would skip the refresh those setters request.
   */
  @Bindable
  protected PublishPaperSelectStuActivity mActivity;
  @Bindable
  protected PublishPaperSelectStuActivity.Model mModel;

  /**
   * Receives views that have already been located in the inflated hierarchy. _localFieldCount is
   * passed up so the base class reserves that many observable slots; the subclass passes 1, for
   * the model.
   */
  protected SlpExamActivityPublishPaperSelectStuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView endTime, TextView paperTitle, RecyclerView recyclerView,
      TextView startTime, ViewStubProxy stateViewStub, ViewStubProxy titleViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endTime = endTime;
    this.paperTitle = paperTitle;
    this.recyclerView = recyclerView;
    this.startTime = startTime;
    this.stateViewStub = stateViewStub;
    this.titleViewStub = titleViewStub;
  }

  public PublishPaperSelectStuActivity getActivity() {
    return mActivity;
  }

  public PublishPaperSelectStuActivity.Model getModel() {
    return mModel;
  }

  public abstract void setActivity(@Nullable PublishPaperSelectStuActivity activity);

  public abstract void setModel(@Nullable PublishPaperSelectStuActivity.Model model);

  @NonNull
  public static SlpExamActivityPublishPaperSelectStuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpExamActivityPublishPaperSelectStuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the fixed select-student layout. The result is attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.<SlpExamActivityPublishPaperSelectStuBinding>inflateInternal(inflater, R.layout.slp_exam_activity_publish_paper_select_stu, root, attachToRoot, component);
  }

  @NonNull
  public static SlpExamActivityPublishPaperSelectStuBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpExamActivityPublishPaperSelectStuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and has no parent
    // layout params.
    return ViewDataBinding.<SlpExamActivityPublishPaperSelectStuBinding>inflateInternal(inflater, R.layout.slp_exam_activity_publish_paper_select_stu, null, false, component);
  }

  public static SlpExamActivityPublishPaperSelectStuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpExamActivityPublishPaperSelectStuBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that already holds this layout; the cast relies on the view having been
    // inflated from the same layout id.
    return (SlpExamActivityPublishPaperSelectStuBinding)bind(component, view, R.layout.slp_exam_activity_publish_paper_select_stu);
  }
}
