/*
 * Declares the binding for the master-subscribe home layout: public handles for a no-support view,
 * a RecyclerViewExt list, a view-stub proxy for a common state layer and a SwipeRefreshLayout,
 * plus the MasterSubscribeHomeVm variable. The static inflate and bind methods resolve
 * R.layout.slp_double_teacher_fragment_master_subscribe_home through ViewDataBinding and cast the
 * result. The overloads without a component pass DataBindingUtil.getDefaultComponent(). The
 * subclass supplies setViewModel, which stores and observes the view model.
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
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.model.vm.MasterSubscribeHomeVm;

public abstract class SlpDoubleTeacherFragmentMasterSubscribeHomeBinding extends androidx.databinding.ViewDataBinding {
 @NonNull
  public final android.view.View nosupportView;
  // 列表
 @NonNull
  public final com.app2m.widget.recyclerview.RecyclerViewExt recycleViewExt;
 @NonNull
  public final androidx.databinding.ViewStubProxy stubCommonStateLayer;
  // 下拉刷新控件
 @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeLayout;
  // variables
    @Bindable
    protected MasterSubscribeHomeVm mViewModel;
  /**
   * _localFieldCount sizes the base class's observable slots; the subclass passes in the view
   * handles it took from the mapped layout.
   */
  protected SlpDoubleTeacherFragmentMasterSubscribeHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, View nosupportView, RecyclerViewExt recycleViewExt, ViewStubProxy stubCommonStateLayer, SwipeRefreshLayout swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nosupportView = nosupportView;
    this.recycleViewExt = recycleViewExt;
    this.stubCommonStateLayer = stubCommonStateLayer;
    this.swipeLayout = swipeLayout;
  }
  /**
   * Implemented by the subclass; getViewModel only reads back what that setter stored in
   * mViewModel.
   */
  public abstract void setViewModel(@Nullable MasterSubscribeHomeVm ViewModel);
    @Nullable
    public MasterSubscribeHomeVm getViewModel() {
      return mViewModel;
    }
  @NonNull
  public static SlpDoubleTeacherFragmentMasterSubscribeHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static SlpDoubleTeacherFragmentMasterSubscribeHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<SlpDoubleTeacherFragmentMasterSubscribeHomeBinding>inflateInternal(inflater, R.layout.slp_double_teacher_fragment_master_subscribe_home, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static SlpDoubleTeacherFragmentMasterSubscribeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static SlpDoubleTeacherFragmentMasterSubscribeHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the view comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<SlpDoubleTeacherFragmentMasterSubscribeHomeBinding>inflateInternal(inflater, R.layout.slp_double_teacher_fragment_master_subscribe_home, null, false, bindingComponent);
  }
  public static SlpDoubleTeacherFragmentMasterSubscribeHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static SlpDoubleTeacherFragmentMasterSubscribeHomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (SlpDoubleTeacherFragmentMasterSubscribeHomeBinding)bind(bindingComponent, view, R.layout.slp_double_teacher_fragment_master_subscribe_home);
  }
}
