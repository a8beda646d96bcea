/*
 * Implements the H5 resource binding. It maps the root linear layout, two view stubs and the web
 * view container from a four-slot view array, and tracks pending work in a dirty-flag mask.
 * executeBindings only clears that mask and re-runs the bindings of whichever stubs have been
 * inflated, so the activity and loading-state setters just store their values. The loading state
 * is handled as local field 0 in onFieldChange, where a wholesale change sets bit 1.
 */
package com.nd.slp.res.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.res.BR;
import com.nd.slp.res.H5ResourceActivity;
import com.nd.slp.res.R;

public class SlpActivityResCenterH5ResourceBindingImpl
  extends SlpActivityResCenterH5ResourceBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot 0 is the root; slots 1 to 3 hold the title stub, web view container and state stub,
   * giving the four slots passed to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds;
  /**
   * All bits set until the constructor's invalidateAll replaces the mask with 4.
   */
  private long mDirtyFlags = -1L;
  private final LinearLayout mboundView0;
  
  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray();
    sViewsWithIds = localSparseIntArray;
    localSparseIntArray.put(R.id.title_view_stub, 1);
    sViewsWithIds.put(R.id.webview_container, 2);
    sViewsWithIds.put(R.id.state_view_stub, 3);
  }
  
  public SlpActivityResCenterH5ResourceBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 4, sIncludes, sViewsWithIds));
  }
  
  private SlpActivityResCenterH5ResourceBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // Passes 1 observable local field, and wraps slot 3 as the state stub and slot 1 as the title
    // stub to match the superclass parameter order.
    super(paramDataBindingComponent, paramView, 1, new ViewStubProxy((ViewStub)paramArrayOfObject[3]), new ViewStubProxy((ViewStub)paramArrayOfObject[1]), (FrameLayout)paramArrayOfObject[2]);
    this.mboundView0 = ((LinearLayout)paramArrayOfObject[0]);
    this.mboundView0.setTag(null);
    this.stateViewStub.setContainingBinding(this);
    this.titleViewStub.setContainingBinding(this);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  protected void executeBindings()
  {
    // The mask is cleared without being read, because no expression here depends on a variable.
    synchronized (this)
    {
      this.mDirtyFlags = 0L;
    }
    // Only stubs that have inflated have a binding; uninflated stubs are skipped until they
    // inflate.
    if (this.stateViewStub.getBinding() != null) {
      executeBindingsOn(this.stateViewStub.getBinding());
    }
    if (this.titleViewStub.getBinding() != null) {
      executeBindingsOn(this.titleViewStub.getBinding());
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      long l = this.mDirtyFlags;
      if (l != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Sets the single bit 4, so hasPendingBindings reports true until the scheduled
      // executeBindings clears it.
      this.mDirtyFlags = 4L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // Only local field 0, the loading state, is handled; any other field id reports no change.
    if (paramInt1 != 0) {
      return false;
    }
    return onChangeLoadingState((CommonLoadingState)paramObject, paramInt2);
  }
  
  private boolean onChangeLoadingState(CommonLoadingState paramCommonLoadingState, int paramInt)
  {
    // Only a wholesale change of the observable sets bit 1; individual property ids are ignored.
    if (paramInt == BR._all) {
      synchronized (this)
      {
        this.mDirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    // Returns false for ids other than loadingState and activity, signalling that this layout has
    // no such variable.
    if (BR.loadingState == paramInt)
    {
      setLoadingState((CommonLoadingState)paramObject);
    }
    else
    {
      if (BR.activity != paramInt) {
        return false;
      }
      setActivity((H5ResourceActivity)paramObject);
    }
    return true;
  }
  
  @Override
  public void setActivity(H5ResourceActivity paramH5ResourceActivity)
  {
    this.mActivity = paramH5ResourceActivity;
  }
  
  @Override
  public void setLoadingState(CommonLoadingState paramCommonLoadingState)
  {
    this.mLoadingState = paramCommonLoadingState;
  }
}
