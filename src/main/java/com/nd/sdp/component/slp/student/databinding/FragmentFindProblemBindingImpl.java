/*
 * Maps the list, stub and refresh layout by id. setLoadingState stores the state and marks the
 * binding dirty. executeBindings then gives the state to the stub's inflated layout and runs that
 * layout's bindings in the same pass. Before the stub is inflated, the state is only kept in
 * mLoadingState.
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
 * Binds the fragment_find_problem layout: its views by id; the loading state is handed on to the state stub's layout.
 */
public class FragmentFindProblemBindingImpl extends FragmentFindProblemBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 3 go to the list, the stub and the refresh layout, and slot 0 is the root.
    sViewsWithIds.put(R.id.recycler_view, 1);
    sViewsWithIds.put(R.id.state_view_stub, 2);
    sViewsWithIds.put(R.id.swipe_refresh_layout, 3);
  }

  public FragmentFindProblemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentFindProblemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No local fields are observed, so only a call to setLoadingState triggers a rebind, not a
    // change inside the state object.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , new ViewStubProxy((ViewStub) bindings[2])
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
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
    // Any other id returns false, telling the caller the layout has no such variable.
    if (BR.loadingState == variableId) {
      setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState) {
    this.mLoadingState = loadingState;
    // This rebinds even when the same object is passed again.
    invalidateAll();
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
    if (stateViewStub.getBinding() != null) {
      // The state is handed to the stub's layout by BR id. setVariable there returns false if that
      // layout declares no such variable.
      stateViewStub.getBinding().setVariable(BR.loadingState, mLoadingState);
      // Runs the stub layout's pending bindings now, rather than waiting for its own frame.
      executeBindingsOn(stateViewStub.getBinding());
    }
  }

  /**
   * Every bit is set until the constructor's invalidateAll narrows it to one.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
