/*
 * Typed base for the binding of one item in the my-answers list, built from the
 * slp_faq_my_answers_item layout. It holds two bindable variables, the MyAnswerItemModel for the
 * row and a FaqMyAnswersAdapter, and exposes four views of the layout as public final fields. The
 * setters are abstract and the getters only return the stored fields. Static inflate and bind
 * methods create or attach an instance for that layout.
 */
package com.nd.slp.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.faq.R;
import com.nd.slp.faq.adapter.FaqMyAnswersAdapter;
import com.nd.slp.faq.vm.MyAnswerItemModel;

public abstract class SlpFaqMyAnswersItemBinding extends ViewDataBinding {
  /**
   * Row data; null until a value is set.
   */
  @Bindable
  protected MyAnswerItemModel mMyAnswerItem;

  /**
   * Bindable adapter reference; null until set.
   */
  @Bindable
  protected FaqMyAnswersAdapter mAdapter;

  @NonNull
  public final RelativeLayout rlDeleteReason;

  @NonNull
  public final TextView slpFaqDeleteHint;

  @NonNull
  public final TextView slpFaqDeleteReason;

  @NonNull
  public final ImageView slpIvDeleteIcon;

  /**
   * Stores the four views the subclass located, so they are final fields before any value is
   * bound.
   */
  protected SlpFaqMyAnswersItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlDeleteReason, TextView slpFaqDeleteHint, TextView slpFaqDeleteReason,
      ImageView slpIvDeleteIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlDeleteReason = rlDeleteReason;
    this.slpFaqDeleteHint = slpFaqDeleteHint;
    this.slpFaqDeleteReason = slpFaqDeleteReason;
    this.slpIvDeleteIcon = slpIvDeleteIcon;
  }

  public abstract void setMyAnswerItem(@Nullable MyAnswerItemModel myAnswerItem);

  @Nullable
  public MyAnswerItemModel getMyAnswerItem() {
    return mMyAnswerItem;
  }

  public abstract void setAdapter(@Nullable FaqMyAnswersAdapter adapter);

  @Nullable
  public FaqMyAnswersAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static SlpFaqMyAnswersItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFaqMyAnswersItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (SlpFaqMyAnswersItemBinding)ViewDataBinding.<SlpFaqMyAnswersItemBinding>inflateInternal(inflater, R.layout.slp_faq_my_answers_item, root, attachToRoot, component);
  }

  @NonNull
  public static SlpFaqMyAnswersItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpFaqMyAnswersItemBinding inflate(LayoutInflater inflater, Object component) {
    // Inflated without a parent and not attached; the caller places the view later.
    return (SlpFaqMyAnswersItemBinding)ViewDataBinding.<SlpFaqMyAnswersItemBinding>inflateInternal(inflater, R.layout.slp_faq_my_answers_item, null, false, component);
  }

  public static SlpFaqMyAnswersItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpFaqMyAnswersItemBinding bind(@NonNull View view, Object component) {
    // view must be the root of a view inflated from slp_faq_my_answers_item.
    return (SlpFaqMyAnswersItemBinding)bind(component, view, R.layout.slp_faq_my_answers_item);
  }
}
