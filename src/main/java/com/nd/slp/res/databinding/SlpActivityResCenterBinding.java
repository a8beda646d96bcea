/*
 * Declares the typed binding for the slp_activity_res_center layout, holding its container frames,
 * two checkable buttons, two spinners and two view-stub proxies, plus three bindable variables:
 * the activity, its Model and a sort-type model. Every static bind or inflate overload ends in the
 * data binding library's bind or inflateInternal with this layout id, and the overloads without a
 * component argument pass DataBindingUtil's default component. The setters are abstract;
 * SlpActivityResCenterBindingImpl implements them and schedules the rebinds that push variable
 * values into the views.
 */
package com.nd.slp.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.slp.res.R;
import com.nd.slp.res.SlpResourceCenterActivity;
import com.nd.slp.res.vm.ResCenterSortTypeModel;

public abstract class SlpActivityResCenterBinding
  extends ViewDataBinding
{
  public final FrameLayout filterContainer;
  @Bindable
  protected SlpResourceCenterActivity mActivity;
  @Bindable
  protected SlpResourceCenterActivity.Model mModel;
  @Bindable
  protected ResCenterSortTypeModel mSortTypeModel;
  public final FrameLayout listContainer;
  public final CheckedTextView recommendResBtn;
  public final ViewStubProxy searchViewStub;
  public final CheckedTextView slpResCenterDoubleTeacherBtn;
  public final Spinner spinnerCategory;
  public final Spinner spinnerCategoryTwo;
  public final ViewStubProxy titleViewStub;
  
  /**
   * Subclasses pass the views in this fixed order: filter frame, list frame, recommend button,
   * search stub, double-teacher button, first spinner, second spinner, title stub. A swapped
   * argument of the same type would compile and bind the wrong view.
   */
  protected SlpActivityResCenterBinding(Object paramObject, View paramView, int paramInt, FrameLayout paramFrameLayout1, FrameLayout paramFrameLayout2, CheckedTextView paramCheckedTextView1, ViewStubProxy paramViewStubProxy1, CheckedTextView paramCheckedTextView2, Spinner paramSpinner1, Spinner paramSpinner2, ViewStubProxy paramViewStubProxy2)
  {
    // The third argument is the number of observable local fields the subclass tracks;
    // SlpActivityResCenterBindingImpl passes 2, for the model and the sort-type model.
    super(paramObject, paramView, paramInt);
    this.filterContainer = paramFrameLayout1;
    this.listContainer = paramFrameLayout2;
    this.recommendResBtn = paramCheckedTextView1;
    this.searchViewStub = paramViewStubProxy1;
    this.slpResCenterDoubleTeacherBtn = paramCheckedTextView2;
    this.spinnerCategory = paramSpinner1;
    this.spinnerCategoryTwo = paramSpinner2;
    this.titleViewStub = paramViewStubProxy2;
  }
  
  /**
   * Binds an existing view tree using the default component, so the view must already have been
   * inflated from slp_activity_res_center.
   */
  public static SlpActivityResCenterBinding bind(View paramView)
  {
    return bind(paramView, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static SlpActivityResCenterBinding bind(View paramView, Object paramObject)
  {
    // The library resolves the binding for this layout id, and the cast assumes the view really
    // came from slp_activity_res_center.
    return (SlpActivityResCenterBinding)bind(paramObject, paramView, R.layout.slp_activity_res_center);
  }
  
  public static SlpActivityResCenterBinding inflate(LayoutInflater paramLayoutInflater)
  {
    return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * The parent and attach flag behave as in LayoutInflater.inflate: the parent supplies layout
   * params, and the root is added to it only when the flag is true.
   */
  public static SlpActivityResCenterBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean)
  {
    return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static SlpActivityResCenterBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject)
  {
    return (SlpActivityResCenterBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, R.layout.slp_activity_res_center, paramViewGroup, paramBoolean, paramObject);
  }
  
  @Deprecated
  public static SlpActivityResCenterBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject)
  {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return (SlpActivityResCenterBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, R.layout.slp_activity_res_center, null, false, paramObject);
  }
  
  /**
   * Returns whatever was last passed to setActivity, or null if it was never set.
   */
  public SlpResourceCenterActivity getActivity()
  {
    return this.mActivity;
  }
  
  public SlpResourceCenterActivity.Model getModel()
  {
    return this.mModel;
  }
  
  public ResCenterSortTypeModel getSortTypeModel()
  {
    return this.mSortTypeModel;
  }
  
  /**
   * Callers set the activity before the user can click or pick a spinner item, because each
   * callback checks this field at event time and drops the event when it is null.
   */
  public abstract void setActivity(SlpResourceCenterActivity paramSlpResourceCenterActivity);
  
  public abstract void setModel(SlpResourceCenterActivity.Model paramModel);
  
  public abstract void setSortTypeModel(ResCenterSortTypeModel paramResCenterSortTypeModel);
}
