/*
 * Gives typed access to the favorites exam-answer list item layout through four view references,
 * two bindable variables and static factories that inflate or attach to
 * R.layout.slp_te_item_favorites_exam_answer. The two bindable variables are the item model and an
 * item click listener. Factory overloads without a component fill in DataBindingUtil's default
 * component and forward to the overloads that take one. Those call ViewDataBinding.inflateInternal
 * or bind. The setters are abstract, so storing a variable and scheduling a rebind happen in the
 * subclass, while the getters return the protected fields.
 */
package com.nd.slp.teacher.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.exam.teacher.module.favorites.listener.OnItemClickListener;
import com.nd.slp.exam.teacher.module.favorites.vm.FavoritesExamAnswerItemModel;
import com.nd.slp.teacher.exam.R;

public abstract class SlpTeItemFavoritesExamAnswerBinding extends ViewDataBinding {
  /**
   * The subclass constructor hands in views from its mapped binding array, and they stay final,
   * tied to the one inflated root.
   */
  @NonNull
  public final ImageView btnSelect;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView examName;

  @NonNull
  public final RelativeLayout resContentLeftLayout;

  @Bindable
  protected FavoritesExamAnswerItemModel mModel;

  @Bindable
  protected OnItemClickListener mItemListener;

  /**
   * _localFieldCount is the number of observable slots the base class tracks; the subclass passes
   * 1, used for the model.
   */
  protected SlpTeItemFavoritesExamAnswerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnSelect, LinearLayout contentContainer, TextView examName,
      RelativeLayout resContentLeftLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelect = btnSelect;
    this.contentContainer = contentContainer;
    this.examName = examName;
    this.resContentLeftLayout = resContentLeftLayout;
  }

  public abstract void setModel(@Nullable FavoritesExamAnswerItemModel model);

  @Nullable
  public FavoritesExamAnswerItemModel getModel() {
    return mModel;
  }

  public abstract void setItemListener(@Nullable OnItemClickListener itemListener);

  @Nullable
  public OnItemClickListener getItemListener() {
    return mItemListener;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * root view itself, as a list adapter does.
   */
  @NonNull
  public static SlpTeItemFavoritesExamAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpTeItemFavoritesExamAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<SlpTeItemFavoritesExamAnswerBinding>inflateInternal(inflater, R.layout.slp_te_item_favorites_exam_answer, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SlpTeItemFavoritesExamAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpTeItemFavoritesExamAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<SlpTeItemFavoritesExamAnswerBinding>inflateInternal(inflater, R.layout.slp_te_item_favorites_exam_answer, null, false, bindingComponent);
  }

  /**
   * Expects a view inflated from this layout; the overload below casts the result to this type.
   */
  @NonNull
  public static SlpTeItemFavoritesExamAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpTeItemFavoritesExamAnswerBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (SlpTeItemFavoritesExamAnswerBinding)bind(bindingComponent, view, R.layout.slp_te_item_favorites_exam_answer);
  }
}
