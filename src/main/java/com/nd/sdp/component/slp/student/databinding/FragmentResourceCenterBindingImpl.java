/*
 * Binds the resource-center layout so the swipe-refresh indicator follows the bound
 * CommonLoadingState. setLoadingState registers the state in observer slot 0, sets dirty bit 0x1
 * and requests a rebind; a whole-object change reported by the state sets the same bit through
 * onFieldChange. executeBindings takes a snapshot of the flags and clears them, reads the state's
 * current State and passes it to BindingAdapterUtil.setRefreshLayoutState, then flushes the state
 * stub's binding if the stub is inflated. invalidateAll uses bit 0x2, so the first pass runs the
 * adapter even when no state is set.
 */
package com.nd.sdp.component.slp.student.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.sdp.component.slp.student.BR;
import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

public class FragmentResourceCenterBindingImpl extends FragmentResourceCenterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The list and stub go to slots 2 and 3; slot 0, the root FrameLayout, and slot 1, the
    // SwipeRefreshLayout, are not in this id map.
    sViewsWithIds.put(R.id.listview, 2);
    sViewsWithIds.put(R.id.state_view_stub, 3);
  }

  @NonNull
  private final FrameLayout mboundView0;

  public FragmentResourceCenterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentResourceCenterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves observer slot 0 for the loading state.
    super(bindingComponent, root, 1
        , (ExpandableListView) bindings[2]
        , new ViewStubProxy((ViewStub) bindings[3])
        , (SwipeRefreshLayout) bindings[1]
        );
    this.stateViewStub.setContainingBinding(this);
    mboundView0 = (FrameLayout) bindings[0];
    // Clears the tags that mapBindings used to find these bound views.
    mboundView0.setTag(null);
    this.swipeRefreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 marks a full refresh; executeBindings tests it together with the state bit under
      // mask 0x3.
      mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // Any other id returns false, telling the caller that this binding does not hold that
    // variable.
    if (BR.loadingState == variableId) {
      setLoadingState((CommonLoadingState) variable);
    }
    else {
      variableSet = false;
    }
            return variableSet;
  }

  public void setLoadingState(@Nullable CommonLoadingState LoadingState) {
    // Moves slot 0 to the new object, so change events from the previous state no longer reach
    // onFieldChange.
    updateRegistration(0, LoadingState);
    this.mLoadingState = LoadingState;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of this binding itself; this is separate from the rebind requested on the
    // next line.
    notifyPropertyChanged(BR.loadingState);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeLoadingState((CommonLoadingState) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLoadingState(CommonLoadingState LoadingState, int fieldId) {
    // Only BR._all sets the dirty bit; a notification for a single property of the state returns
    // false and schedules nothing here.
    if (fieldId == BR._all) {
      synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the lock means a change that arrives during this pass sets new
      // bits and gets its own later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CommonLoadingState loadingState = mLoadingState;
    CommonLoadingState.State loadingStateState1 = null;

    // Example: after invalidateAll the flags are 0x2, and setLoadingState adds 0x1; either value
    // ANDed with 0x3 is non-zero, so the state is read.
    if ((dirtyFlags & 0x3L) != 0) {

      if ((dirtyFlags & 0x3L) != 0) {

                // A null state leaves loadingStateState1 null, and that null is still passed to
                // the adapter below.
                if (loadingState != null) {
                    loadingStateState1 = loadingState.getState();
                }
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateState1);
    }
    // The state stub's own binding is flushed in the same pass as this binding, but only once the
    // stub has been inflated.
    if (stateViewStub.getBinding() != null) {
      executeBindingsOn(stateViewStub.getBinding());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
