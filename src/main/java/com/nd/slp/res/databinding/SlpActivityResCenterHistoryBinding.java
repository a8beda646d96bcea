/*
 * Declares the typed binding for the slp_activity_res_center_history layout. It exposes the views
 * a play-history screen works with directly: a RecyclerViewExt list inside a SwipeRefreshLayout, a
 * TableLayout and a LinearLayout for courses, a select-all ImageView, and stubs for the title and
 * the loading state. It also holds three bindable variables: the SlpResourceHistoryActivity, a
 * CommonLoadingState and a ResPlayHistoryModel. The static bind and inflate overloads funnel into
 * the data binding library with this layout id, using DataBindingUtil's default component when
 * none is passed. The setters are abstract and left to a generated implementation class.
 */
package com.nd.slp.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.res.R;
import com.nd.slp.res.SlpResourceHistoryActivity;
import com.nd.slp.res.vm.ResPlayHistoryModel;

public abstract class SlpActivityResCenterHistoryBinding
  extends ViewDataBinding
{
  @Bindable
  protected SlpResourceHistoryActivity mActivity;
  @Bindable
  protected CommonLoadingState mLoadingState;
  @Bindable
  protected ResPlayHistoryModel mModel;
  public final RecyclerViewExt myRecyclerViewExt;
  public final TableLayout resHistoryCourseLayout;
  public final LinearLayout resHistorySelectedCourseLayout;
  public final ImageView selectAll;
  public final ViewStubProxy stateViewStub;
  public final SwipeRefreshLayout swipeRefreshLayout;
  public final ViewStubProxy titleViewStub;
  
  /**
   * Views arrive in a fixed order: recycler, course table, selected-course row, select-all image,
   * state stub, swipe layout, title stub. The two ViewStubProxy arguments share a type, so
   * swapping them would still compile.
   */
  protected SlpActivityResCenterHistoryBinding(Object paramObject, View paramView, int paramInt, RecyclerViewExt paramRecyclerViewExt, TableLayout paramTableLayout, LinearLayout paramLinearLayout, ImageView paramImageView, ViewStubProxy paramViewStubProxy1, SwipeRefreshLayout paramSwipeRefreshLayout, ViewStubProxy paramViewStubProxy2)
  {
    // The int is the number of observable local fields the implementing subclass tracks.
    super(paramObject, paramView, paramInt);
    this.myRecyclerViewExt = paramRecyclerViewExt;
    this.resHistoryCourseLayout = paramTableLayout;
    this.resHistorySelectedCourseLayout = paramLinearLayout;
    this.selectAll = paramImageView;
    this.stateViewStub = paramViewStubProxy1;
    this.swipeRefreshLayout = paramSwipeRefreshLayout;
    this.titleViewStub = paramViewStubProxy2;
  }
  
  /**
   * Binds an already inflated history layout using the default component.
   */
  public static SlpActivityResCenterHistoryBinding bind(View paramView)
  {
    return bind(paramView, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static SlpActivityResCenterHistoryBinding bind(View paramView, Object paramObject)
  {
    // The library resolves the binding registered for this layout id, and the cast assumes the
    // view came from that layout.
    return (SlpActivityResCenterHistoryBinding)bind(paramObject, paramView, R.layout.slp_activity_res_center_history);
  }
  
  public static SlpActivityResCenterHistoryBinding inflate(LayoutInflater paramLayoutInflater)
  {
    return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * The parent supplies layout params; the root is added to it only when the attach flag is true.
   */
  public static SlpActivityResCenterHistoryBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean)
  {
    return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static SlpActivityResCenterHistoryBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject)
  {
    return (SlpActivityResCenterHistoryBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, R.layout.slp_activity_res_center_history, paramViewGroup, paramBoolean, paramObject);
  }
  
  @Deprecated
  public static SlpActivityResCenterHistoryBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject)
  {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return (SlpActivityResCenterHistoryBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, R.layout.slp_activity_res_center_history, null, false, paramObject);
  }
  
  /**
   * Each getter returns the last value passed to the matching setter, or null before the first
   * call.
   */
  public SlpResourceHistoryActivity getActivity()
  {
    return this.mActivity;
  }
  
  public CommonLoadingState getLoadingState()
  {
    return this.mLoadingState;
  }
  
  public ResPlayHistoryModel getModel()
  {
    return this.mModel;
  }
  
  /**
   * Implementations decide whether setting a variable marks bindings dirty and schedules a rebind.
   */
  public abstract void setActivity(SlpResourceHistoryActivity paramSlpResourceHistoryActivity);
  
  public abstract void setLoadingState(CommonLoadingState paramCommonLoadingState);
  
  public abstract void setModel(ResPlayHistoryModel paramResPlayHistoryModel);
}
