/*
 * Binds the report-center detail layout, which has no variables and no observed fields. Views are
 * looked up once in the constructor. Each later binding pass only clears the dirty flag and
 * forwards pending work to the state stub's binding, if that stub has been inflated.
 */
package com.nd.sdp.component.slp.student.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.component.slp.student.R;

public class FragmentReportCenterDetailBindingImpl extends FragmentReportCenterDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to slots of the bindings array; slot 0 is the root, so the WebView goes to
    // slot 1 and the stub to slot 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.wv_report_center, 1);
    sViewsWithIds.put(R.id.state_view_stub, 2);
  }

  public FragmentReportCenterDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size of 3 matches slots 0 to 2 listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentReportCenterDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means nothing observable is registered, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[0]
        , new ViewStubProxy((ViewStub) bindings[2])
        , (WebView) bindings[1]
        );
    this.rlContainer.setTag(null);
    // Registers this binding as the stub's container, which the stub uses when it is inflated
    // later.
    this.stateViewStub.setContainingBinding(this);
    setRootTag(root);
    // Marks one pending pass and schedules it, so the stub's binding is flushed after
    // construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    } 
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything.
        return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Before the stub is inflated getBinding is null, and there is nothing to refresh.
    if (stateViewStub.getBinding() != null) {
      executeBindingsOn(stateViewStub.getBinding());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
