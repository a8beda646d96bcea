/*
 * Data binding for a layout with two spinners, a RecyclerViewExt, a state view stub and a swipe
 * refresh layout. The constructor maps the inflated views into a slot array and hands the typed
 * views to the superclass. It tracks one observed variable, the loading state. Setting or changing
 * that state raises a dirty bit and requests a rebind. executeBindings then pushes the state into
 * the refresh layout through BindingAdapterUtil and re-runs any binding the stub has inflated. The
 * dirty flags are read and written only under the instance lock.
 */
package com.nd.sdp.android.cmp.slp.student.partner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.android.cmp.slp.student.partner.BR;
import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

public class SlpStuPartnerFragmentMyMicroCourseBindingImpl extends SlpStuPartnerFragmentMyMicroCourseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is a slot in the bindings array, so spn_status lands in slot 2 and
        // state_view_stub in slot 5. Slots 0 and 1, the root LinearLayout and the
        // SwipeRefreshLayout, have no id entry and are filled by mapBindings without one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spn_status, 2);
        sViewsWithIds.put(R.id.spn_course, 3);
        sViewsWithIds.put(R.id.myRecyclerViewExt, 4);
        sViewsWithIds.put(R.id.state_view_stub, 5);
    }
    private final LinearLayout mboundView0;
    /**
     * -1 sets every bit, so the binding counts as dirty until the constructor's invalidateAll
     * replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public SlpStuPartnerFragmentMyMicroCourseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the length of the slot array, indexes 0 to 5, matching the highest index in
        // sViewsWithIds plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SlpStuPartnerFragmentMyMicroCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields. Field 0 is the loading state that
        // setLoadingState registers.
        super(bindingComponent, root, 1
            , (RecyclerViewExt) bindings[4]
            , (Spinner) bindings[3]
            , (Spinner) bindings[2]
            , new ViewStubProxy((ViewStub) bindings[5])
            , (SwipeRefreshLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that was used to locate this view during mapping, which leaves the tag
        // free for other use.
        this.mboundView0.setTag(null);
        // Links the stub proxy to this binding, so a layout it inflates later gets a binding that
        // executeBindings can reach.
        this.stateViewStub.setContainingBinding(this);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit and 0x1 the loading-state bit, so the 0x3 mask in
                // executeBindings matches either one.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.loadingState == variableId) {
            setLoadingState((CommonLoadingState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadingState(CommonLoadingState LoadingState) {
        // Registers the new state object as local field 0, so its change notifications arrive in
        // onFieldChange.
        updateRegistration(0, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        // Only a whole-object change (BR._all) marks the binding dirty. Notifications for single
        // properties of the state return false here.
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
            // The flags are copied and cleared in one locked step. A change that arrives while
            // binding runs sets fresh bits for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        CommonLoadingState.State loadingStateStateCommonLoadingState = null;
        CommonLoadingState loadingState = mLoadingState;

        if (((dirtyFlags & 0x3L) != 0)) {

                // If no state has been set, the state stays null and null is what
                // setRefreshLayoutState receives.
                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateStateCommonLoadingState = loadingState.getState();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateStateCommonLoadingState);
        }
        // getBinding stays null until the stub is inflated. Until then the stub's layout has
        // nothing to rebind.
        if (this.stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
    }
}
