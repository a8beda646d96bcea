/*
 * Declares the abstract binding for the slp_fragment_databinding_base layout. It exposes its
 * RelativeLayout rlContent and declares no bindable variables. The static factories either inflate
 * the layout or wrap an existing view of it. The shorter overloads pass DataBindingUtil's default
 * component to the deprecated ones, which call inflateInternal or bind with this layout's id and
 * cast the result.
 */
package com.nd.sdp.slp.sdk.binding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.slp.sdk.binding.R;

public abstract class SlpFragmentDatabindingBaseBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rlContent;
  /**
   * The subclass locates rlContent in its bindings array and hands it in. _localFieldCount is the
   * number of observable ids it uses.
   */
  protected SlpFragmentDatabindingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    , RelativeLayout rlContent
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlContent = rlContent;
  }
    @NonNull
  public static SlpFragmentDatabindingBaseBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static SlpFragmentDatabindingBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
      // Uses no parent and does not attach, so the returned root still has to be added to a view
      // hierarchy.
      return (SlpFragmentDatabindingBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slp_fragment_databinding_base, null, false, bindingComponent);
  }
    @NonNull
  public static SlpFragmentDatabindingBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
    @NonNull
    @Deprecated
  public static SlpFragmentDatabindingBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
      return (SlpFragmentDatabindingBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.slp_fragment_databinding_base, root, attachToRoot, bindingComponent);
  }
    @NonNull
  public static SlpFragmentDatabindingBaseBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
  }
    @NonNull
    @Deprecated
  public static SlpFragmentDatabindingBaseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds an already inflated view of this layout rather than creating a new one.
    return (SlpFragmentDatabindingBaseBinding) bind(bindingComponent, view, R.layout.slp_fragment_databinding_base);
  }
}
