/*
 * Gives typed access to the history resource info item layout through five view references and
 * three bindable variables. The three variables are the item model, a ResourceHistoryAdapter and a
 * ResPlayHistoryItemListener. Factories without a component fill in DataBindingUtil's default
 * component and forward to the overloads taking one. Those call inflateInternal or bind with
 * R.layout.slp_te_item_history_res_info. The setters are abstract, so a subclass stores each
 * variable and schedules the rebind, and the getters return what it stored.
 */
package com.nd.slp.teacher.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.exam.teacher.restmp.ResPlayHistoryItemListener;
import com.nd.slp.exam.teacher.restmp.adapter.ResourceHistoryAdapter;
import com.nd.slp.exam.teacher.restmp.vm.ResPlayHistoryItemModel;
import com.nd.slp.teacher.exam.R;

public abstract class SlpTeItemHistoryResInfoBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the subclass's mapped views and final from then on.
   */
  @NonNull
  public final ImageView btnSelect;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RelativeLayout resContentLeftLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvProgress;

  @Bindable
  protected ResPlayHistoryItemModel mModel;

  @Bindable
  protected ResourceHistoryAdapter mAdapter;

  @Bindable
  protected ResPlayHistoryItemListener mItemListener;

  /**
   * View arguments are positional; swapping two views of the same type, such as textView2 and
   * tvProgress, would compile but bind the wrong widget.
   */
  protected SlpTeItemHistoryResInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnSelect, RatingBar ratingBar,
      RelativeLayout resContentLeftLayout, TextView textView2, TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelect = btnSelect;
    this.ratingBar = ratingBar;
    this.resContentLeftLayout = resContentLeftLayout;
    this.textView2 = textView2;
    this.tvProgress = tvProgress;
  }

  /**
   * Abstract: the subclass decides how a new model is observed and when views refresh.
   */
  public abstract void setModel(@Nullable ResPlayHistoryItemModel model);

  @Nullable
  public ResPlayHistoryItemModel getModel() {
    return mModel;
  }

  public abstract void setAdapter(@Nullable ResourceHistoryAdapter adapter);

  @Nullable
  public ResourceHistoryAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setItemListener(@Nullable ResPlayHistoryItemListener itemListener);

  @Nullable
  public ResPlayHistoryItemListener getItemListener() {
    return mItemListener;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * root view itself.
   */
  @NonNull
  public static SlpTeItemHistoryResInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpTeItemHistoryResInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<SlpTeItemHistoryResInfoBinding>inflateInternal(inflater, R.layout.slp_te_item_history_res_info, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SlpTeItemHistoryResInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpTeItemHistoryResInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<SlpTeItemHistoryResInfoBinding>inflateInternal(inflater, R.layout.slp_te_item_history_res_info, null, false, bindingComponent);
  }

  @NonNull
  public static SlpTeItemHistoryResInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding for a view inflated from this layout; the cast assumes that layout.
   */
  @Deprecated
  @NonNull
  public static SlpTeItemHistoryResInfoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (SlpTeItemHistoryResInfoBinding)bind(bindingComponent, view, R.layout.slp_te_item_history_res_info);
  }
}
