/*
 * Exposes the row's rating bar, two images and two text views as final fields set once by the
 * constructor. It also holds the model and both listeners as bindable fields that the subclass
 * setters fill. ResCenterExtAdapter sets these fields through setVariable with the BR ids rather
 * than through the typed setters.
 */
package com.nd.slp.res.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.res.listener.ResCenterListItemListener;
import com.nd.slp.res.listener.ResCenterListUrgedListener;
import com.nd.slp.res.vm.ResourceItemModel;

/**
 * Binding for the slp_res_center_list_item layout: one resource row bound to a ResourceItemModel
 * and its item and urge listeners. tvRatingBar is only in the sw600dp layout.
 */
public abstract class SlpResCenterListItemBinding extends ViewDataBinding {
  @NonNull
  public final RatingBar ratingBar;
  @NonNull
  public final ImageView slpResIvMasterRes;
  @NonNull
  public final ImageView slpResIvUseravatar;
  @NonNull
  public final TextView slpResTvProgressBar;
  @NonNull
  public final TextView textView2;
  /**
   * Unlike the five fields above, which are annotated non-null, this one must be null-checked
   * before use.
   */
  @Nullable
  public final TextView tvRatingBar;

  /**
   * These three fields are protected and have no getters here; a subclass writes them in its
   * setters, and the layout reads them when bindings execute.
   */
  @Bindable
  protected ResourceItemModel mModel;
  @Bindable
  protected ResCenterListItemListener mItemListener;
  @Bindable
  protected ResCenterListUrgedListener mUrgedListener;

  /**
   * _localFieldCount is passed straight to ViewDataBinding as the number of observed local fields.
   */
  protected SlpResCenterListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RatingBar ratingBar, ImageView slpResIvMasterRes, ImageView slpResIvUseravatar,
      TextView slpResTvProgressBar, TextView textView2, TextView tvRatingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ratingBar = ratingBar;
    this.slpResIvMasterRes = slpResIvMasterRes;
    this.slpResIvUseravatar = slpResIvUseravatar;
    this.slpResTvProgressBar = slpResTvProgressBar;
    this.textView2 = textView2;
    this.tvRatingBar = tvRatingBar;
  }

  public abstract void setModel(@Nullable ResourceItemModel model);

  public abstract void setItemListener(@Nullable ResCenterListItemListener itemListener);

  public abstract void setUrgedListener(@Nullable ResCenterListUrgedListener urgedListener);
}
