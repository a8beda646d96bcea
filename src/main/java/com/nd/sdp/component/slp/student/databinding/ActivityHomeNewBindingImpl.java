/*
 * Maps the root and the state stub, and declares no variables. executeBindings does nothing until
 * the stub has been inflated; after that it runs the inflated layout's pending bindings within
 * this binding's pass.
 */
package com.nd.sdp.component.slp.student.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.component.slp.student.BR;
import com.nd.sdp.component.slp.student.R;

/**
 * Binds the activity_home_new layout: its views by id.
 */
public class ActivityHomeNewBindingImpl extends ActivityHomeNewBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The stub goes to slot 1 and the root takes slot 0.
    sViewsWithIds.put(R.id.state_view_stub, 1);
  }

  public ActivityHomeNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root and the stub.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ActivityHomeNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, so nothing is observed and onFieldChange returns false.
    super(bindingComponent, root, 0
        , new ViewStubProxy((ViewStub) bindings[1])
        );
    ((View) bindings[0]).setTag(null);
    // This lets the proxy create the inflated layout's binding with this binding's component.
    this.stateViewStub.setContainingBinding(this);
    setRootTag(root);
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared, so every id is rejected.
    return false;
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
    // Until the stub is inflated it has no binding, and only the dirty flag is cleared.
    if (stateViewStub.getBinding() != null) {
      executeBindingsOn(stateViewStub.getBinding());
    }
  }

  /**
   * Every bit is set until the constructor's invalidateAll narrows it to one.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
