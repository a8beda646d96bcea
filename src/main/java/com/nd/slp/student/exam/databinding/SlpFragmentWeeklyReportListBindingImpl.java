/*
 * Concrete binding for the weekly report list layout that keeps the swipe refresh layout in step
 * with the loading state. Setters and change callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object lock. It pushes the
 * state to BindingAdapterUtil only when bit 0x1 (loading state) or bit 0x4 (full invalidation) is
 * set. The fragment variable is only stored, and any binding inflated from the state view stub is
 * re-executed on every pass.
 */
package com.nd.slp.student.exam.databinding;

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
import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.student.exam.BR;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.fragment.SlpWeeklyReportFragment;

public class SlpFragmentWeeklyReportListBindingImpl extends SlpFragmentWeeklyReportListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have an id but no expression sit at fixed indices of the bindings array: 2
        // for the recycler view and 3 for the stub. Index 0 is the root and index 1 the swipe
        // refresh layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.state_view_stub, 3);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set, so a pass is pending even before the constructor's invalidateAll
     * narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1L;

    public SlpFragmentWeeklyReportListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SlpFragmentWeeklyReportListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (RecyclerViewExt) bindings[2]
                , (ViewStubProxy) new ViewStubProxy((ViewStub) bindings[3])
                , (SwipeRefreshLayout) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stateViewStub.setContainingBinding(this);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than loadingState and fragment, so a caller can tell that
        // the variable does not belong to this layout.
        if (BR.loadingState == variableId) {
            setLoadingState((CommonLoadingState) variable);
        } else if (BR.fragment == variableId) {
            setFragment((SlpWeeklyReportFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoadingState(@Nullable CommonLoadingState LoadingState) {
        updateRegistration(0, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable SlpWeeklyReportFragment Fragment) {
        // Stores the reference only: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads it.
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onChangeLoadingState((CommonLoadingState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(CommonLoadingState LoadingState, int fieldId) {
        // Only a whole-object notification (BR._all) marks the state dirty; a change reported for
        // a single property id returns false and leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommonLoadingState loadingState = mLoadingState;
        CommonLoadingState.State loadingStateGetState = null;

        // After setLoadingState the flags are 0x1, and 0x1 & 0x5 is non-zero, so the state is
        // read. A null loading state passes a null State on.
        if ((dirtyFlags & 0x5L) != 0) {



                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateGetState = loadingState.getState();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateGetState);
        }
        // The stub's binding exists only once the stub has been inflated; until then there is
        // nothing to update.
        if (this.stateViewStub.getBinding() != null) {
            executeBindingsOn(this.stateViewStub.getBinding());
        }
    }
    /* flag mapping
        flag 0 (0x1L): loadingState
        flag 2 (0x4L): null
    flag mapping end*/
}
