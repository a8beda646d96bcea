/*
 * Declares the binding type for a teacher FAQ favorites list row, holding a
 * FaqTeacherFavoriteListAdapter, a FaqFavoriteItemModel and an AnswerItemHandler as bindable
 * fields that subclasses set through the abstract setters. Its static inflate and bind methods
 * create or attach a binding for that single layout, using the default component unless the caller
 * passes one.
 */
package com.nd.slp.favorites.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.favorites.R;
import com.nd.slp.favorites.adapter.FaqTeacherFavoriteListAdapter;
import com.nd.slp.favorites.util.AnswerItemHandler;
import com.nd.slp.favorites.vm.FaqFavoriteItemModel;

public abstract class SlpTeacherFaqFavoriteListItemBinding extends ViewDataBinding {
  @Bindable
  protected FaqTeacherFavoriteListAdapter mAdapter;

  @Bindable
  protected FaqFavoriteItemModel mModel;

  @Bindable
  protected AnswerItemHandler mHandler;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding as the number of local observable
   * slots a subclass may register.
   */
  protected SlpTeacherFaqFavoriteListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAdapter(@Nullable FaqTeacherFavoriteListAdapter adapter);

  /**
   * Each getter returns its field as it stands, null until a value has been set.
   */
  @Nullable
  public FaqFavoriteItemModel getModel() {
    return mModel;
  }

  @Nullable
  public FaqTeacherFavoriteListAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setModel(@Nullable FaqFavoriteItemModel model);

  public abstract void setHandler(@Nullable AnswerItemHandler handler);

  @Nullable
  public AnswerItemHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static SlpTeacherFaqFavoriteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpTeacherFaqFavoriteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SlpTeacherFaqFavoriteListItemBinding>inflateInternal(inflater, R.layout.slp_teacher_faq_favorite_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static SlpTeacherFaqFavoriteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpTeacherFaqFavoriteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SlpTeacherFaqFavoriteListItemBinding>inflateInternal(inflater, R.layout.slp_teacher_faq_favorite_list_item, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout; the cast throws if the binding found belongs
   * to another type.
   */
  public static SlpTeacherFaqFavoriteListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpTeacherFaqFavoriteListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SlpTeacherFaqFavoriteListItemBinding)bind(component, view, R.layout.slp_teacher_faq_favorite_list_item);
  }
}
