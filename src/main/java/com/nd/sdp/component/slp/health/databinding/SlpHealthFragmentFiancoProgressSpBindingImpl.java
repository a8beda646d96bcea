/*
 * Binds the progress-list layout. Views are looked up once through mapBindings, and each rebind
 * only forwards to the bindings of the state and title stubs once those stubs are inflated.
 * Neither variable setter marks a dirty bit or schedules a rebind; each just stores its value for
 * the getters. mDirtyFlags still records invalidation and loading-state notifications, so
 * hasPendingBindings can report pending work, and executeBindings clears it.
 */
package com.nd.sdp.component.slp.health.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.component.slp.health.BR;
import com.nd.sdp.component.slp.health.R;

public class SlpHealthFragmentFiancoProgressSpBindingImpl extends SlpHealthFragmentFiancoProgressSpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot of each view found by id; slot 0, the root, is located by its binding tag.
        sViewsWithIds.put(R.id.title_view_stub, 1);
        sViewsWithIds.put(R.id.ll_filter, 2);
        sViewsWithIds.put(R.id.filter_grade_flow_layout, 3);
        sViewsWithIds.put(R.id.v_divider2, 4);
        sViewsWithIds.put(R.id.ll_all, 5);
        sViewsWithIds.put(R.id.myRecyclerView, 6);
        sViewsWithIds.put(R.id.state_view_stub, 7);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public SlpHealthFragmentFiancoProgressSpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots, indexes 0 to 7, one per view read in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SlpHealthFragmentFiancoProgressSpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both stubs are wrapped in new ViewStubProxy objects; the title stub is slot 1 but comes
        // sixth among the arguments.
        super(bindingComponent, root, 1
            , (com.nd.sdp.slp.sdk.view.FlowLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[6]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[7])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            , (android.view.View) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Both proxies must know their containing binding so a binding inflated later from either
        // stub joins this one's rebinds.
        this.stateViewStub.setContainingBinding(this);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits; any nonzero value makes hasPendingBindings report true until
                // executeBindings clears it.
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
        // Unknown ids return false; a value of the wrong type fails at the cast.
        if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.nd.sdp.component.slp.health.view.activity.SpFiancoViewProgressActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        // Stores the value only; the views are not updated by this call.
        this.mLoadingState = LoadingState;
    }
    public void setActivity(@Nullable com.nd.sdp.component.slp.health.view.activity.SpFiancoViewProgressActivity Activity) {
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState, int fieldId) {
        // Only a BR._all notification from slot 0 sets bit 0x1 and, by returning true, asks for a
        // rebind.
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
        synchronized(this) {
            // No bit is tested, so every pass, whatever its cause, reaches the stub bindings
            // below.
            mDirtyFlags = 0;
        }
        // Each stub is checked separately because either may be inflated without the other.
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingState
        flag 1 (0x2L): activity
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
