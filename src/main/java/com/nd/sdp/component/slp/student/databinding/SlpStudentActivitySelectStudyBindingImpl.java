/*
 * Implements the select-study binding. It observes a CommonLoadingState, pushes its state into the
 * SwipeRefreshLayout through BindingAdapterUtil, and runs the bindings of both view stubs once
 * they are inflated. setLoadingState registers the state as observed field 0 and sets bit 0x1. A
 * BR._all notification from that state sets the same bit, while notifications for single
 * properties are ignored. invalidateAll sets bit 0x4. executeBindings takes and clears the flags
 * under the lock and touches the refresh layout only when bit 0x1 or bit 0x4 is set. The activity
 * is stored but bound to no view here.
 */
package com.nd.sdp.component.slp.student.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.databinding.ViewStubProxy;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.sdp.component.slp.student.BR;
import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

public class SlpStudentActivitySelectStudyBindingImpl extends SlpStudentActivitySelectStudyBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 7 are views found by id. Slot 0 is the root and slot 1 the tagged swipe
        // layout.
        sViewsWithIds.put(R.id.title_view_stub, 2);
        sViewsWithIds.put(R.id.slp_stu_search_view_stub, 3);
        sViewsWithIds.put(R.id.slp_student_recommend_study, 4);
        sViewsWithIds.put(R.id.slp_student_recommend_stydy_empty, 5);
        sViewsWithIds.put(R.id.slp_student_select_stydy_empty, 6);
        sViewsWithIds.put(R.id.slp_student_select_study, 7);
    }
    private final android.widget.LinearLayout mboundView0;

    public SlpStudentActivitySelectStudyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the size of the bindings array, slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SlpStudentActivitySelectStudyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field: the loading state, id 0.
        super(bindingComponent, root, 1
            , new ViewStubProxy((ViewStub) bindings[3])
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (SwipeRefreshLayout) bindings[1]
            , new ViewStubProxy((ViewStub) bindings[2])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links both stubs to this binding so their bindings can run from executeBindings after
        // they inflate.
        this.slpStuSearchViewStub.setContainingBinding(this);
        this.swipeRefreshLayout.setTag(null);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit and lies inside the 0x5 mask, so the first bind also
                // sets the refresh state.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, java.lang.Object variable)  {
        boolean variableSet = true;
        if (BR.loadingState == variableId) {
            setLoadingState((CommonLoadingState) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.nd.sdp.component.slp.student.SlpStudentSelectStudyActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadingState(CommonLoadingState LoadingState) {
        // Registers the new state as observed local field 0, so its change notifications reach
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
    public void setActivity(com.nd.sdp.component.slp.student.SlpStudentSelectStudyActivity Activity) {
        // No dirty bit is set and no rebind is requested, which matches executeBindings, where the
        // activity is never read.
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
        // Only BR._all causes a rebind. A notification for one named property returns false and
        // leaves the layout as it is.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommonLoadingState.State loadingGetState = null;
        CommonLoadingState loadingState = mLoadingState;

        // 0x5 means the loading state changed (0x1) or a full rebind was requested (0x4). For
        // example, setLoadingState sets 0x1, and 0x1 & 0x5 is non-zero, so the state is read. Bit
        // 0x2 is never set.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null loading state leaves loadingGetState null, and that null is passed to
                // setRefreshLayoutState.
                if (loadingState != null) {
                    // read loadingState.state
                    loadingGetState = loadingState.getState();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingGetState);
        }
        // Each stub is checked on its own, since either may still be uninflated.
        if (slpStuSearchViewStub.getBinding() != null) {
            executeBindingsOn(slpStuSearchViewStub.getBinding());
        }
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
