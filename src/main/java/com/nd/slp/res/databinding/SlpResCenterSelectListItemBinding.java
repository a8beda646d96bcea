/*
 * Abstract binding for the select-list item layout. It holds two view references and three
 * bindable variables: model, item listener and adapter. Their setters are left to a subclass,
 * which turns new values into view updates. Every static inflate and bind factory ends at the same
 * layout resource. The overloads without a component pass DataBindingUtil's default component to a
 * deprecated overload, and only those deprecated overloads call inflateInternal or bind.
 */
package com.nd.slp.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.res.R;
import com.nd.slp.res.adapter.ResCenterExtSelectAdapter;
import com.nd.slp.res.listener.ResCenterSelectListItemListener;
import com.nd.slp.res.vm.ResourceSelectItemModel;

public abstract class SlpResCenterSelectListItemBinding extends ViewDataBinding {
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView textView2;

  @Bindable
  protected ResourceSelectItemModel mModel;

  @Bindable
  protected ResCenterSelectListItemListener mItemListener;

  @Bindable
  protected ResCenterExtSelectAdapter mAdapter;

  /**
   * The subclass passes views it found in the inflated layout. _localFieldCount is how many
   * observable objects the base class may track for change events.
   */
  protected SlpResCenterSelectListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RatingBar ratingBar, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ratingBar = ratingBar;
    this.textView2 = textView2;
  }

  /**
   * Implementations store the value in mModel and request a rebind. The getter below returns
   * whatever was last stored, including null.
   */
  public abstract void setModel(@Nullable ResourceSelectItemModel model);

  @Nullable
  public ResourceSelectItemModel getModel() {
    return mModel;
  }

  public abstract void setItemListener(@Nullable ResCenterSelectListItemListener itemListener);

  @Nullable
  public ResCenterSelectListItemListener getItemListener() {
    return mItemListener;
  }

  public abstract void setAdapter(@Nullable ResCenterExtSelectAdapter adapter);

  @Nullable
  public ResCenterExtSelectAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static SlpResCenterSelectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpResCenterSelectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SlpResCenterSelectListItemBinding>inflateInternal(inflater, R.layout.slp_res_center_select_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static SlpResCenterSelectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpResCenterSelectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the returned view detached, so the caller must
    // add it to a parent itself.
    return ViewDataBinding.<SlpResCenterSelectListItemBinding>inflateInternal(inflater, R.layout.slp_res_center_select_list_item, null, false, component);
  }

  public static SlpResCenterSelectListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpResCenterSelectListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding type, so the cast assumes the view is the root of
    // this same layout.
    return (SlpResCenterSelectListItemBinding)bind(component, view, R.layout.slp_res_center_select_list_item);
  }
}
