/*
 * Declares the typed binding for a layout that shows a RecyclerViewExt, a save text view and a
 * stub for state views, with a fragment and a loading-state object as its bindable variables. Each
 * static inflate and bind method ends in one of two library calls, inflateInternal or bind, given
 * this layout's resource id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Concrete subclasses locate the views for the constructor
 * and implement both setters, deciding how a variable change becomes a rebind.
 */
package com.nd.sdp.component.slp.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.view.fragment.AddRangeConstitutionSpFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

public abstract class SlpHealthFragmentAddRangeConstitutionSpBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerViewExt myRecyclerView;

  @NonNull
  public final ViewStubProxy stateViewStub;

  @NonNull
  public final TextView tvSave;

  @Bindable
  protected AddRangeConstitutionSpFragment mFragment;

  @Bindable
  protected CommonLoadingState mLoadingState;

  /**
   * Stores views that the subclass has already located, so callers can use them without
   * findViewById. _localFieldCount sizes the base class's table of observable objects that this
   * binding may listen to.
   */
  protected SlpHealthFragmentAddRangeConstitutionSpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerViewExt myRecyclerView, ViewStubProxy stateViewStub,
      TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myRecyclerView = myRecyclerView;
    this.stateViewStub = stateViewStub;
    this.tvSave = tvSave;
  }

  /**
   * Abstract so the concrete binding decides whether a new fragment marks a dirty bit and
   * schedules a rebind. getFragment only returns the last value stored.
   */
  public abstract void setFragment(@Nullable AddRangeConstitutionSpFragment fragment);

  @Nullable
  public AddRangeConstitutionSpFragment getFragment() {
    return mFragment;
  }

  /**
   * The concrete class decides whether the loading state is registered as an observable.
   */
  public abstract void setLoadingState(@Nullable CommonLoadingState loadingState);

  @Nullable
  public CommonLoadingState getLoadingState() {
    return mLoadingState;
  }

  @NonNull
  public static SlpHealthFragmentAddRangeConstitutionSpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpHealthFragmentAddRangeConstitutionSpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding created for the inflated view.
    return ViewDataBinding.<SlpHealthFragmentAddRangeConstitutionSpBinding>inflateInternal(inflater, R.layout.slp_health_fragment_add_range_constitution_sp, root, attachToRoot, component);
  }

  @NonNull
  public static SlpHealthFragmentAddRangeConstitutionSpBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpHealthFragmentAddRangeConstitutionSpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with false inflates the view with no parent layout params and leaves it
    // unattached.
    return ViewDataBinding.<SlpHealthFragmentAddRangeConstitutionSpBinding>inflateInternal(inflater, R.layout.slp_health_fragment_add_range_constitution_sp, null, false, component);
  }

  public static SlpHealthFragmentAddRangeConstitutionSpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpHealthFragmentAddRangeConstitutionSpBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from this same layout, because bind looks the
    // binding up by that layout id.
    return (SlpHealthFragmentAddRangeConstitutionSpBinding)bind(component, view, R.layout.slp_health_fragment_add_range_constitution_sp);
  }
}
