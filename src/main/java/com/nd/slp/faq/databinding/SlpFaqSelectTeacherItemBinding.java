/*
 * Typed binding for a teacher-selection list item. It exposes the item's photo ImageView and two
 * bindable variables, the teacher item model and the adapter, with getters here and abstract
 * setters left to the concrete class. Static factories inflate or bind the teacher-item layout
 * through the library, using either the default component or a given one.
 */
package com.nd.slp.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.faq.R;
import com.nd.slp.faq.adapter.FaqSelectTeacherAdapter;
import com.nd.slp.faq.vm.SelectTeacherItemModel;

public abstract class SlpFaqSelectTeacherItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView photoHeader;

  /**
   * Stays null until the concrete setter stores a value, so getTeacherItem can return null.
   */
  @Bindable
  protected SelectTeacherItemModel mTeacherItem;

  @Bindable
  protected FaqSelectTeacherAdapter mAdapter;

  /**
   * photoHeader comes from the concrete subclass, which takes it from the library's mapped view
   * array.
   */
  protected SlpFaqSelectTeacherItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView photoHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoHeader = photoHeader;
  }

  /**
   * Whether setting the item registers it for change listening and rebinds is decided by the
   * concrete class.
   */
  public abstract void setTeacherItem(@Nullable SelectTeacherItemModel teacherItem);

  @Nullable
  public SelectTeacherItemModel getTeacherItem() {
    return mTeacherItem;
  }

  public abstract void setAdapter(@Nullable FaqSelectTeacherAdapter adapter);

  @Nullable
  public FaqSelectTeacherAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static SlpFaqSelectTeacherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFaqSelectTeacherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SlpFaqSelectTeacherItemBinding>inflateInternal(inflater, R.layout.slp_faq_select_teacher_item, root, attachToRoot, component);
  }

  @NonNull
  public static SlpFaqSelectTeacherItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, and the inflated view is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFaqSelectTeacherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SlpFaqSelectTeacherItemBinding>inflateInternal(inflater, R.layout.slp_faq_select_teacher_item, null, false, component);
  }

  public static SlpFaqSelectTeacherItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpFaqSelectTeacherItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the library returns a binding of this type for a view inflated from the
    // teacher-item layout.
    return (SlpFaqSelectTeacherItemBinding)bind(component, view, R.layout.slp_faq_select_teacher_item);
  }
}
