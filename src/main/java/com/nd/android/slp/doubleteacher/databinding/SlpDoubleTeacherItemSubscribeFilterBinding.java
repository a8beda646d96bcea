/*
 * Declares the typed binding for the subscribe-filter item layout, which holds a SubscribeDateBean
 * and a SeachTeacherSubscribeViewModel as bindable variables. The concrete subclass implements the
 * two setters, and the getters only return what those setters stored. All static inflate and bind
 * overloads resolve to the same layout resource, and the overloads without a component pass
 * DataBindingUtil's default one.
 */
package com.nd.android.slp.doubleteacher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.model.SeachTeacherSubscribeViewModel;
import com.nd.android.slp.doubleteacher.model.SubscribeDateBean;

public abstract class SlpDoubleTeacherItemSubscribeFilterBinding extends ViewDataBinding {
  @Bindable
  protected SubscribeDateBean mModel;

  @Bindable
  protected SeachTeacherSubscribeViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass may register with
   * updateRegistration; the implementation passes 2.
   */
  protected SlpDoubleTeacherItemSubscribeFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable SubscribeDateBean model);

  @Nullable
  public SubscribeDateBean getModel() {
    return mModel;
  }

  public abstract void setViewModel(@Nullable SeachTeacherSubscribeViewModel viewModel);

  @Nullable
  public SeachTeacherSubscribeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SlpDoubleTeacherItemSubscribeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that fills in the default binding component before inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpDoubleTeacherItemSubscribeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding; with attachToRoot true the
    // inflated view is also added to root.
    return ViewDataBinding.<SlpDoubleTeacherItemSubscribeFilterBinding>inflateInternal(inflater, R.layout.slp_double_teacher_item_subscribe_filter, root, attachToRoot, component);
  }

  @NonNull
  public static SlpDoubleTeacherItemSubscribeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpDoubleTeacherItemSubscribeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and the caller must
    // add it to a container.
    return ViewDataBinding.<SlpDoubleTeacherItemSubscribeFilterBinding>inflateInternal(inflater, R.layout.slp_double_teacher_item_subscribe_filter, null, false, component);
  }

  public static SlpDoubleTeacherItemSubscribeFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpDoubleTeacherItemSubscribeFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding of an already inflated view by this layout id; the cast relies on the
    // view having been inflated from this layout.
    return (SlpDoubleTeacherItemSubscribeFilterBinding)bind(component, view, R.layout.slp_double_teacher_item_subscribe_filter);
  }
}
