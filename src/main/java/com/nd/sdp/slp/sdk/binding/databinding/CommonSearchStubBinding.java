/*
 * Abstract binding for the common_search_stub layout. It exposes six views (clear button, temp
 * view, search text, bar and container layouts, search label) and two bindable variables, an
 * IHandlerSearchStub handler and a CommonSearchModel. ISlpBaseView extends IHandlerSearchStub, so
 * any base view type fits the handler's type. Static inflate and bind factories forward to
 * ViewDataBinding with the common_search_stub layout id, and deprecated overloads take an explicit
 * binding component.
 */
package com.nd.sdp.slp.sdk.binding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.slp.sdk.binding.R;
import com.nd.sdp.slp.sdk.binding.intf.IHandlerSearchStub;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;

@SuppressWarnings("all")
public abstract class CommonSearchStubBinding extends ViewDataBinding {
  @NonNull
  public final ImageView faqClearSearchBtn;
  @NonNull
  public final View faqSearchTemp;
  @NonNull
  public final EditText faqSearchText;
  @NonNull
  public final LinearLayout llSearchBar;
  @NonNull
  public final LinearLayout llSearchContainer;
  @NonNull
  public final TextView tvSearch;
  @Bindable
  protected IHandlerSearchStub mHandler;
  @Bindable
  protected CommonSearchModel mSearch;

  /**
   * The views arrive already resolved from the subclass; this constructor only stores them, and
   * the final fields keep them fixed for the binding's lifetime.
   */
  protected CommonSearchStubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView faqClearSearchBtn, View faqSearchTemp, EditText faqSearchText,
      LinearLayout llSearchBar, LinearLayout llSearchContainer, TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.faqClearSearchBtn = faqClearSearchBtn;
    this.faqSearchTemp = faqSearchTemp;
    this.faqSearchText = faqSearchText;
    this.llSearchBar = llSearchBar;
    this.llSearchContainer = llSearchContainer;
    this.tvSearch = tvSearch;
  }

  public abstract void setHandler(@Nullable IHandlerSearchStub handler);

  public abstract void setSearch(@Nullable CommonSearchModel search);

  @Nullable
  public CommonSearchModel getSearch() {
    return mSearch;
  }

  @Nullable
  public IHandlerSearchStub getHandler() {
    return mHandler;
  }

  /**
   * Attaches to root only when attachToRoot is true; uses DataBindingUtil's default binding
   * component.
   */
  @NonNull
  public static CommonSearchStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonSearchStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (CommonSearchStubBinding)ViewDataBinding.<CommonSearchStubBinding>inflateInternal(inflater, R.layout.common_search_stub, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static CommonSearchStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the returned root is detached and the caller must add it to
   * a parent.
   */
  @Deprecated
  @NonNull
  public static CommonSearchStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (CommonSearchStubBinding)ViewDataBinding.<CommonSearchStubBinding>inflateInternal(inflater, R.layout.common_search_stub, null, false, bindingComponent);
  }

  @NonNull
  public static CommonSearchStubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind, relying on the view having been inflated from
   * common_search_stub.
   */
  @Deprecated
  @NonNull
  public static CommonSearchStubBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (CommonSearchStubBinding)bind(bindingComponent, view, R.layout.common_search_stub);
  }
}
