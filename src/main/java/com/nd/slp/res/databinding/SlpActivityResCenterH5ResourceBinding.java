/*
 * Declares the typed binding for the slp_activity_res_center_h5_resource layout. It exposes a
 * state stub, a title stub and the frame that holds the web view, plus two bindable variables for
 * the H5ResourceActivity and a CommonLoadingState. The static bind and inflate overloads resolve
 * through the data binding library with this layout id, using DataBindingUtil's default component
 * when none is given. The setters are abstract and implemented by
 * SlpActivityResCenterH5ResourceBindingImpl.
 */
package com.nd.slp.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.res.H5ResourceActivity;
import com.nd.slp.res.R;

public abstract class SlpActivityResCenterH5ResourceBinding
  extends ViewDataBinding
{
  @Bindable
  protected H5ResourceActivity mActivity;
  @Bindable
  protected CommonLoadingState mLoadingState;
  public final ViewStubProxy stateViewStub;
  public final ViewStubProxy titleViewStub;
  public final FrameLayout webviewContainer;
  
  /**
   * The state stub comes before the title stub. Both are ViewStubProxy, so swapping them compiles
   * but exposes each stub under the other's name.
   */
  protected SlpActivityResCenterH5ResourceBinding(Object paramObject, View paramView, int paramInt, ViewStubProxy paramViewStubProxy1, ViewStubProxy paramViewStubProxy2, FrameLayout paramFrameLayout)
  {
    super(paramObject, paramView, paramInt);
    this.stateViewStub = paramViewStubProxy1;
    this.titleViewStub = paramViewStubProxy2;
    this.webviewContainer = paramFrameLayout;
  }
  
  /**
   * The view must already be the root of an inflated slp_activity_res_center_h5_resource tree.
   */
  public static SlpActivityResCenterH5ResourceBinding bind(View paramView)
  {
    return bind(paramView, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static SlpActivityResCenterH5ResourceBinding bind(View paramView, Object paramObject)
  {
    // The cast assumes the library produced the binding class for this layout id.
    return (SlpActivityResCenterH5ResourceBinding)bind(paramObject, paramView, R.layout.slp_activity_res_center_h5_resource);
  }
  
  public static SlpActivityResCenterH5ResourceBinding inflate(LayoutInflater paramLayoutInflater)
  {
    return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
  }
  
  public static SlpActivityResCenterH5ResourceBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean)
  {
    return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static SlpActivityResCenterH5ResourceBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject)
  {
    // The root is attached to the parent only when the flag is true; otherwise the parent is used
    // only for layout params.
    return (SlpActivityResCenterH5ResourceBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, R.layout.slp_activity_res_center_h5_resource, paramViewGroup, paramBoolean, paramObject);
  }
  
  @Deprecated
  public static SlpActivityResCenterH5ResourceBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject)
  {
    // Inflates with no parent and unattached; the caller adds the root to a window or container.
    return (SlpActivityResCenterH5ResourceBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, R.layout.slp_activity_res_center_h5_resource, null, false, paramObject);
  }
  
  /**
   * Returns the last value given to setActivity, or null if it was never set.
   */
  public H5ResourceActivity getActivity()
  {
    return this.mActivity;
  }
  
  public CommonLoadingState getLoadingState()
  {
    return this.mLoadingState;
  }
  
  /**
   * The activity is stored only; no expression in this layout reads it during executeBindings.
   */
  public abstract void setActivity(H5ResourceActivity paramH5ResourceActivity);
  
  public abstract void setLoadingState(CommonLoadingState paramCommonLoadingState);
}
