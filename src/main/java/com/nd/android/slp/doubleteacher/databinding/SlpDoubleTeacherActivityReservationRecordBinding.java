/*
 * Declares the typed handle for the reservation record screen's layout. It holds three public view
 * fields, the bindable view model slot, and static factories that either inflate that layout or
 * attach to an already inflated view. Each factory without a component argument forwards to its
 * deprecated twin with DataBindingUtil's default component, and that twin calls ViewDataBinding
 * with the fixed layout resource. The subclass supplies setViewModel and the binding logic, and
 * the view fields are set once in the constructor.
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
import com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm;

public abstract class SlpDoubleTeacherActivityReservationRecordBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerViewExt recycleViewExt;

  @NonNull
  public final ViewStubProxy stubCommonStateLayer;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Written by the subclass setter and read back by getViewModel and by the click handler at click
   * time.
   */
  @Bindable
  protected ReservationRecordVm mViewModel;

  protected SlpDoubleTeacherActivityReservationRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerViewExt recycleViewExt, ViewStubProxy stubCommonStateLayer,
      SwipeRefreshLayout swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleViewExt = recycleViewExt;
    this.stubCommonStateLayer = stubCommonStateLayer;
    this.swipeLayout = swipeLayout;
  }

  /**
   * Implementations must store the value in mViewModel so getViewModel returns it; null is
   * allowed.
   */
  public abstract void setViewModel(@Nullable ReservationRecordVm viewModel);

  @Nullable
  public ReservationRecordVm getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SlpDoubleTeacherActivityReservationRecordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpDoubleTeacherActivityReservationRecordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SlpDoubleTeacherActivityReservationRecordBinding>inflateInternal(inflater, R.layout.slp_double_teacher_activity_reservation_record, root, attachToRoot, component);
  }

  @NonNull
  public static SlpDoubleTeacherActivityReservationRecordBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SlpDoubleTeacherActivityReservationRecordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SlpDoubleTeacherActivityReservationRecordBinding>inflateInternal(inflater, R.layout.slp_double_teacher_activity_reservation_record, null, false, component);
  }

  public static SlpDoubleTeacherActivityReservationRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SlpDoubleTeacherActivityReservationRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this same layout resource.
    return (SlpDoubleTeacherActivityReservationRecordBinding)bind(component, view, R.layout.slp_double_teacher_activity_reservation_record);
  }
}
