/*
 * Typed binding for a collapsible knowledge-point group row. It exposes the title TextView, expand
 * ImageView, divider, container LinearLayout and nested RecyclerView as public final fields. It
 * holds an OnlineTeacherKnowPointAdapter.Model and the adapter itself as bindable variables. The
 * subclass implements both setters, and all static inflate and bind overloads target one layout
 * resource, using DataBindingUtil's default component when none is passed.
 */
package com.nd.android.slp.doubleteacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.adapter.OnlineTeacherKnowPointAdapter;

/**
 * The view fields are final and fixed at construction from the mapped view array, so callers can
 * use them directly without lookups.
 */
public abstract class SlpDoubleTeacherKnowPointItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView myRecyclerViewExt;

  @NonNull
  public final View otGroupDivider;

  @NonNull
  public final ImageView otIvExpandable;

  @NonNull
  public final LinearLayout otLlContainer;

  @NonNull
  public final TextView otTvGroupTitle;

  @Bindable
  protected OnlineTeacherKnowPointAdapter.Model mModel;

  @Bindable
  protected OnlineTeacherKnowPointAdapter mAdapter;

  /**
   * The subclass passes each view cast from its own index of the mapped array, in exactly this
   * parameter order.
   */
  protected SlpDoubleTeacherKnowPointItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView myRecyclerViewExt, View otGroupDivider,
      ImageView otIvExpandable, LinearLayout otLlContainer, TextView otTvGroupTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myRecyclerViewExt = myRecyclerViewExt;
    this.otGroupDivider = otGroupDivider;
    this.otIvExpandable = otIvExpandable;
    this.otLlContainer = otLlContainer;
    this.otTvGroupTitle = otTvGroupTitle;
  }

  public abstract void setModel(@Nullable OnlineTeacherKnowPointAdapter.Model model);

  @Nullable
  public OnlineTeacherKnowPointAdapter.Model getModel() {
    return mModel;
  }

  public abstract void setAdapter(@Nullable OnlineTeacherKnowPointAdapter adapter);

  @Nullable
  public OnlineTeacherKnowPointAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static SlpDoubleTeacherKnowPointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that fills in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpDoubleTeacherKnowPointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding; with attachToRoot true the
    // view is also added to root.
    return ViewDataBinding.<SlpDoubleTeacherKnowPointItemBinding>inflateInternal(inflater, R.layout.slp_double_teacher_know_point_item, root, attachToRoot, component);
  }

  @NonNull
  public static SlpDoubleTeacherKnowPointItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpDoubleTeacherKnowPointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<SlpDoubleTeacherKnowPointItemBinding>inflateInternal(inflater, R.layout.slp_double_teacher_know_point_item, null, false, component);
  }

  public static SlpDoubleTeacherKnowPointItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpDoubleTeacherKnowPointItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout's id.
    return (SlpDoubleTeacherKnowPointItemBinding)bind(component, view, R.layout.slp_double_teacher_know_point_item);
  }
}
