/*
 * Defines the typed binding for the slp_res_center_item_history_res_info layout: it exposes five
 * of the layout's views as public fields and holds three bindable variables, an item model, a
 * click listener and an adapter. Instances come from the static inflate and bind methods, which
 * all resolve to the same layout. Callers then set the variables, and the concrete subclass turns
 * them into view updates and click dispatch.
 */
package com.nd.slp.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.res.R;
import com.nd.slp.res.adapter.ResourceHistoryAdapter;
import com.nd.slp.res.listener.ResPlayHistoryItemListener;
import com.nd.slp.res.vm.ResPlayHistoryItemModel;

public abstract class SlpResCenterItemHistoryResInfoBinding extends ViewDataBinding {
  /**
   * The five public views are passed in by the subclass from its mapped view array, so callers can
   * reach them directly; each is final and set once in the constructor.
   */
  public final ImageView btnSelect;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RelativeLayout resContentLeftLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvProgress;

  /**
   * Item shown by this row; it may be null, in which case the subclass falls back to default view
   * states.
   */
  @Bindable
  protected ResPlayHistoryItemModel mModel;

  /**
   * Receives row clicks together with the current model; the subclass reads it only when a click
   * happens, not while binding views.
   */
  @Bindable
  protected ResPlayHistoryItemListener mItemListener;

  @Bindable
  protected ResourceHistoryAdapter mAdapter;

  /**
   * Takes the five exposed views in the order the subclass pulls them from its array;
   * _localFieldCount is the number of observed slots, and the implementation passes 1.
   */
  protected SlpResCenterItemHistoryResInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnSelect, RatingBar ratingBar, RelativeLayout resContentLeftLayout,
      TextView textView2, TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelect = btnSelect;
    this.ratingBar = ratingBar;
    this.resContentLeftLayout = resContentLeftLayout;
    this.textView2 = textView2;
    this.tvProgress = tvProgress;
  }

  public abstract void setModel(ResPlayHistoryItemModel model);

  public ResPlayHistoryItemModel getModel() {
    return mModel;
  }

  public abstract void setItemListener(ResPlayHistoryItemListener itemListener);

  public ResPlayHistoryItemListener getItemListener() {
    return mItemListener;
  }

  public abstract void setAdapter(ResourceHistoryAdapter adapter);

  public ResourceHistoryAdapter getAdapter() {
    return mAdapter;
  }

  public static SlpResCenterItemHistoryResInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpResCenterItemHistoryResInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<SlpResCenterItemHistoryResInfoBinding>inflateInternal(inflater, R.layout.slp_res_center_item_history_res_info, root, attachToRoot, component);
  }

  public static SlpResCenterItemHistoryResInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpResCenterItemHistoryResInfoBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates without a parent, so the root receives no parent layout params and is not attached.
    return ViewDataBinding.<SlpResCenterItemHistoryResInfoBinding>inflateInternal(inflater, R.layout.slp_res_center_item_history_res_info, null, false, component);
  }

  public static SlpResCenterItemHistoryResInfoBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpResCenterItemHistoryResInfoBinding bind(View view, Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (SlpResCenterItemHistoryResInfoBinding)bind(component, view, R.layout.slp_res_center_item_history_res_info);
  }
}
