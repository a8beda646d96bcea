/*
 * Holds the single image view of the slp_faq_center_res_item layout and a bindable resource item
 * model. SlpFaqCenterResItemBindingImpl supplies the setter and pushes the model's title and image
 * URL into the views. Every static inflate and bind overload routes through ViewDataBinding with
 * that layout id. They use DataBindingUtil's default component unless the caller passes one.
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
import com.nd.slp.faq.vm.ResItemModel;

public abstract class SlpFaqCenterResItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView slpFaqResImg;

  /**
   * Assigned by SlpFaqCenterResItemBindingImpl.setResItem before it marks the binding dirty. It is
   * null until then.
   */
  @Bindable
  protected ResItemModel mResItem;

  /**
   * The implementation passes 1 for _localFieldCount, which reserves one observed-field slot for
   * the res item model.
   */
  protected SlpFaqCenterResItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView slpFaqResImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.slpFaqResImg = slpFaqResImg;
  }

  public abstract void setResItem(@Nullable ResItemModel resItem);

  @Nullable
  public ResItemModel getResItem() {
    return mResItem;
  }

  @NonNull
  public static SlpFaqCenterResItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpFaqCenterResItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<SlpFaqCenterResItemBinding>inflateInternal(inflater, R.layout.slp_faq_center_res_item, root, attachToRoot, component);
  }

  @NonNull
  public static SlpFaqCenterResItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpFaqCenterResItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view comes back detached.
    return ViewDataBinding.<SlpFaqCenterResItemBinding>inflateInternal(inflater, R.layout.slp_faq_center_res_item, null, false, component);
  }

  @NonNull
  public static SlpFaqCenterResItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SlpFaqCenterResItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from slp_faq_center_res_item for the cast to this class to hold.
    return (SlpFaqCenterResItemBinding)bind(component, view, R.layout.slp_faq_center_res_item);
  }
}
