/*
 * Abstract binding for the common_search_preview_stub layout. It exposes the search EditText and
 * holds a SearchPreviewActivity handler and a CommonSearchModel as bindable variables. Its static
 * inflate and bind factories delegate to ViewDataBinding with that layout id, and the concrete
 * subclass implements the setters and rebinding.
 */
package com.nd.sdp.slp.sdk.binding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.slp.sdk.binding.R;
import com.nd.sdp.slp.sdk.binding.view.SearchPreviewActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;

@SuppressWarnings("all")
public abstract class CommonSearchPreviewStubBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;
  /**
   * Changed through setHandler in the subclass, which also marks the binding dirty; getHandler
   * reads it back.
   */
  @Bindable
  protected SearchPreviewActivity mHandler;
  @Bindable
  protected CommonSearchModel mSearch;

  protected CommonSearchPreviewStubBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
  }

  public abstract void setHandler(@Nullable SearchPreviewActivity handler);

  public abstract void setSearch(@Nullable CommonSearchModel search);

  @Nullable
  public CommonSearchModel getSearch() {
    return mSearch;
  }

  @Nullable
  public SearchPreviewActivity getHandler() {
    return mHandler;
  }

  /**
   * Uses DataBindingUtil's default binding component; the four-argument overload does the
   * inflating.
   */
  @NonNull
  public static CommonSearchPreviewStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonSearchPreviewStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (CommonSearchPreviewStubBinding)ViewDataBinding.<CommonSearchPreviewStubBinding>inflateInternal(inflater, R.layout.common_search_preview_stub, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CommonSearchPreviewStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @Deprecated
  @NonNull
  public static CommonSearchPreviewStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (CommonSearchPreviewStubBinding)ViewDataBinding.<CommonSearchPreviewStubBinding>inflateInternal(inflater, R.layout.common_search_preview_stub, null, false, bindingComponent);
  }

  /**
   * Binds an already inflated view; the cast relies on that view having been inflated from
   * common_search_preview_stub.
   */
  @NonNull
  public static CommonSearchPreviewStubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonSearchPreviewStubBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (CommonSearchPreviewStubBinding)bind(bindingComponent, view, R.layout.common_search_preview_stub);
  }
}
