/*
 * Binds a layout whose root RelativeLayout holds a SwipeRefreshLayout, an ExpandableListView and a
 * ViewStub, exposing them as fields and driving the refresh layout from a CommonLoadingState.
 * Callers set the state through setLoadingState or through setVariable with id 108. That call, or
 * a change event from the observed state object, sets bit 0x1 of mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears the flags under the object lock, reads the
 * current State and hands it to BindingAdapterUtil, then runs the stub layout's bindings if the
 * stub has been inflated. Instances come from the inflate and bind factories, which check the root
 * view's layout tag.
 */
package com.nd.slp.student.ot.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.student.ot.R;

public class FragmentExpandableOnlineTeacherInfoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids found by id to their slot in the array from mapBindings: the list goes to slot
     * 2 and the stub to slot 3. Slots 0 and 1 are not listed here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.teacher_info_list, 2);
        sViewsWithIds.put(R.id.state_view_stub, 3);
    }

    // views
    public final ViewStubProxy stateViewStub;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ExpandableListView teacherInfoList;
    private final RelativeLayout mboundView0;
    // variables
    private CommonLoadingState mLoadingState;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a change flagged while bindings
        // run sets a fresh bit and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommonLoadingState.State loadingStateState = null;
        CommonLoadingState loadingState = mLoadingState;

        // Bit 0x1 marks a new or changed loading state and bit 0x2 a full invalidation; either one
        // re-reads the state. With no state set, the adapter gets null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (loadingState != null) {
                loadingStateState = loadingState.getState();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateState);
        }
        // Only a stub that has already been inflated has a binding to run; before that, getBinding
        // returns null.
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
    }

    public CommonLoadingState getLoadingState() {
        return mLoadingState;
    }

    public void setLoadingState(CommonLoadingState LoadingState) {
        // Registers the new object as observed field 0, so its change events reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = -1;

    public FragmentExpandableOnlineTeacherInfoBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable fields this binding tracks, matching the single
        // registration slot 0.
        super(bindingComponent, root, 1);
        // Four slots: root, refresh layout, list and stub.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.stateViewStub = new ViewStubProxy((ViewStub) bindings[3]);
        this.stateViewStub.setContainingBinding(this);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        this.swipeRefreshLayout.setTag(null);
        this.teacherInfoList = (ExpandableListView) bindings[2];
        setRootTag(root);
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped; 0x2 alone still makes
            // executeBindings refresh the state.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 108:
                setLoadingState((CommonLoadingState) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoadingState((CommonLoadingState) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingState(CommonLoadingState LoadingState, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the id data binding uses for a change to the whole object, so only
            // that event marks the state dirty; any other field id returns false.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public static FragmentExpandableOnlineTeacherInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentExpandableOnlineTeacherInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentExpandableOnlineTeacherInfoBinding)DataBindingUtil.<FragmentExpandableOnlineTeacherInfoBinding>inflate(inflater, com.nd.app.factory.slp.student.R.layout.fragment_expandable_online_teacher_info, root, attachToRoot, bindingComponent);
    }

    public static FragmentExpandableOnlineTeacherInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentExpandableOnlineTeacherInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return bind(inflater.inflate(com.nd.app.factory.slp.student.R.layout.fragment_expandable_online_teacher_info, null, false), bindingComponent);
    }

    public static FragmentExpandableOnlineTeacherInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentExpandableOnlineTeacherInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag written for this layout; otherwise binding fails with a
        // RuntimeException naming the tag found.
        if (!"layout/fragment_expandable_online_teacher_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentExpandableOnlineTeacherInfoBinding(bindingComponent, view);
    }
}
