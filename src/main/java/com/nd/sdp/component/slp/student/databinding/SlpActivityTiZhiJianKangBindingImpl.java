/*
 * Binds the TiZhiJianKang activity layout, driving the swipe-refresh indicator from a
 * CommonLoadingState and forwarding binding passes to two view stubs. The loading state is
 * observed through slot 0 and flagged with bit 0x1, both when it is set and when it reports a
 * whole-object change; invalidateAll uses bit 0x4. executeBindings clears the flags under the lock
 * and, when either bit is present, passes the current State to
 * BindingAdapterUtil.setRefreshLayoutState. It then flushes the state and title stub bindings that
 * have been inflated. The activity variable is only stored.
 */
package com.nd.sdp.component.slp.student.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.component.slp.student.BR;
import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.TiZhiJianKangActivity;
import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

public class SlpActivityTiZhiJianKangBindingImpl extends SlpActivityTiZhiJianKangBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The title stub goes to slot 2, the recycler to slot 3 and the state stub to slot 4; slot 0,
    // the root LinearLayout, and slot 1, the SwipeRefreshLayout, are not in this id map.
    sViewsWithIds.put(R.id.title_view_stub, 2);
    sViewsWithIds.put(R.id.myRecyclerView, 3);
    sViewsWithIds.put(R.id.state_view_stub, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public SlpActivityTiZhiJianKangBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots cover indexes 0 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private SlpActivityTiZhiJianKangBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A single local field gives observer slot 0 to the loading state; the activity is not
    // observed.
    super(bindingComponent, root, 1
        , (RecyclerViewExt) bindings[3]
        , new ViewStubProxy((ViewStub) bindings[4])
        , (SwipeRefreshLayout) bindings[1]
        , new ViewStubProxy((ViewStub) bindings[2])
        );
    this.stateViewStub.setContainingBinding(this);
    mboundView0 = (LinearLayout) bindings[0];
    mboundView0.setTag(null);
    this.swipeRefreshLayout.setTag(null);
    // Both stubs need the container link so that each can use this binding when it is inflated
    // later.
    this.titleViewStub.setContainingBinding(this);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 is the full-refresh bit and is included in the 0x5 mask tested by executeBindings.
      mDirtyFlags = 0x4L;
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
    if (BR.loadingState == variableId) {
      setLoadingState((CommonLoadingState) variable);
    }
    else if (BR.activity == variableId) {
      // The activity is dispatched here, but this branch changes no dirty bits.
      setActivity((TiZhiJianKangActivity) variable);
    }
    else {
      variableSet = false;
    }
            return variableSet;
  }

  public void setLoadingState(@Nullable CommonLoadingState LoadingState) {
    // Moves observer slot 0 to the new state, so events from a replaced state are ignored.
    updateRegistration(0, LoadingState);
    this.mLoadingState = LoadingState;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.loadingState);
    super.requestRebind();
  }
  public void setActivity(@Nullable TiZhiJianKangActivity Activity) {
    // executeBindings never reads mActivity, so setting it causes no view update.
    this.mActivity = Activity;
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
    // Only a whole-object notification marks the state dirty; per-property notifications return
    // false.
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
      // Taking a snapshot and clearing the flags under the lock lets changes that arrive during
      // binding schedule another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CommonLoadingState loadingState = mLoadingState;
    CommonLoadingState.State loadingStateState1 = null;

    // Example: 0x5 is 0x1 | 0x4. After construction the flags are 0x4, and 0x4 & 0x5 = 0x4, so the
    // first pass calls the adapter, with a null State unless a state was set.
    if ((dirtyFlags & 0x5L) != 0) {

      if ((dirtyFlags & 0x5L) != 0) {

                if (loadingState != null) {
                    loadingStateState1 = loadingState.getState();
                }
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // Called with null when no state is bound, so the adapter sees the null case on the first
      // pass.
      BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateState1);
    }
    if (stateViewStub.getBinding() != null) {
      executeBindingsOn(stateViewStub.getBinding());
    }
    // The title stub is flushed after the state stub, and only if it has been inflated.
    if (titleViewStub.getBinding() != null) {
      executeBindingsOn(titleViewStub.getBinding());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
