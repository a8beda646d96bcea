/*
 * Binds the fragment_my_micro_course layout and pushes the state of a CommonLoadingState into the
 * SwipeRefreshLayout through BindingAdapterUtil.setRefreshLayoutState. setLoadingState registers
 * the object as observed field 0, sets dirty bit 0x1 and requests a rebind. Later changes inside
 * that object come back through onFieldChange and set the same bit. executeBindings reads the
 * state whenever bit 0x1 or 0x2 is set, applies it, and then refreshes the nested binding of the
 * state view stub if one has been inflated.
 */
package com.nd.sdp.android.cmp.slp.student.partner.databinding;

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
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.student.ot.R;

public class FragmentMyMicroCourseBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spn_status, 2);
        sViewsWithIds.put(R.id.spn_course, 3);
        sViewsWithIds.put(com.nd.sdp.android.cmp.slp.student.partner.R.id.myRecyclerViewExt, 4);
        sViewsWithIds.put(com.nd.sdp.android.cmp.slp.student.partner.R.id.state_view_stub, 5);
    }
    // views
    public final RecyclerViewExt myRecyclerViewExt;
    public final Spinner spnCourse;
    public final Spinner spnStatus;
    public final ViewStubProxy stateViewStub;
    public final SwipeRefreshLayout swipeRefreshLayout;
    private final LinearLayout mboundView0;
    // variables
    private CommonLoadingState mLoadingState;

    public FragmentMyMicroCourseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // There are six slots: 0 is the root LinearLayout, 2 to 5 are the ids mapped above, and
        // slot 1 is the refresh layout, which is absent from the id map and has its tag cleared
        // once mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.myRecyclerViewExt = (RecyclerViewExt) bindings[4];
        this.spnCourse = (Spinner) bindings[3];
        this.spnStatus = (Spinner) bindings[2];
        this.stateViewStub = new ViewStubProxy((ViewStub) bindings[5]);
        this.stateViewStub.setContainingBinding(this);
        // The refresh layout's tag is cleared once it is mapped, like the root's.
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        this.swipeRefreshLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks everything dirty. Because executeBindings tests the mask 0x3, this
                // alone makes the next pass push the current loading state.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 108 :
                setLoadingState((CommonLoadingState) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setLoadingState(CommonLoadingState LoadingState) {
        // Observation moves to the new object in slot 0, so only the current state object can
        // dirty this binding through onFieldChange.
        updateRegistration(0, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            // 0x1 is the loading-state bit, and it is set even when the new value is null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    public CommonLoadingState getLoadingState() {
        return mLoadingState;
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
        switch (fieldId) {
            case 0: {
                // Only fieldId 0 dirties bit 0x1 and returns true. Any other property id returns
                // false, so no rebind is asked for.
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags under the lock keeps any bits set during this pass
            // for the next one.
            mDirtyFlags = 0;
        }
        CommonLoadingState.State loadingStateState = null;

        // The field is read once into a local, so the null check and getState use the same object
        // even if setLoadingState runs meanwhile.
        CommonLoadingState loadingState = mLoadingState;

        // For example, after setLoadingState the flags are 0x1, and 0x1 & 0x3 is nonzero. A null
        // loading state leaves the state null, and that null is still passed to the refresh
        // layout.
        if ((dirtyFlags & 0x3L) != 0) {

                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateState = loadingState.getState();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateState);
        }
        // Nested LayoutBinding stateViewStub
        if (stateViewStub.getBinding() != null) {
            // The nested binding exists only after the stub is inflated, and it is refreshed in
            // the same pass as this one.
            executeBindingsOn(stateViewStub.getBinding());
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    public static FragmentMyMicroCourseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMyMicroCourseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentMyMicroCourseBinding)DataBindingUtil.<FragmentMyMicroCourseBinding>inflate(inflater, R.layout.fragment_my_micro_course, root, attachToRoot, bindingComponent);
    }
    public static FragmentMyMicroCourseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMyMicroCourseBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, and its root then goes through the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.fragment_my_micro_course, null, false), bindingComponent);
    }
    public static FragmentMyMicroCourseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMyMicroCourseBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_my_micro_course has this tag. A missing tag fails
        // equals and throws as well.
        if (!"layout/fragment_my_micro_course_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyMicroCourseBinding(bindingComponent, view);
    }
}
