/*
 * Supplies the concrete binding for the layout behind SlpHealthActivitySportModelingBinding. It
 * maps four id-tagged views into the base class fields and stores a CommonLoadingState. Each
 * binding pass clears the flags and forwards the rebind to whichever of the two ViewStubs has
 * already inflated. The class writes no values into views of its own.
 */
package com.nd.sdp.component.slp.health.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.component.slp.health.BR;
import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.widget.SportModelingStatusFilterView;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;

public class SlpHealthActivitySportModelingBindingImpl extends SlpHealthActivitySportModelingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 4 of the mapped array: title stub, filter view, tree container and
        // state stub; slot 0 is the root.
        sViewsWithIds.put(R.id.title_view_stub, 1);
        sViewsWithIds.put(R.id.knowledge_map_filter_layout, 2);
        sViewsWithIds.put(R.id.knowledge_tree_container, 3);
        sViewsWithIds.put(R.id.state_view_stub, 4);
    }
    private final LinearLayout mboundView0;

    public SlpHealthActivitySportModelingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four id-tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SlpHealthActivitySportModelingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, is reserved for the loading state; slot 4 is passed as the
        // state stub and slot 1 as the title stub.
        super(bindingComponent, root, 1
            , (SportModelingStatusFilterView) bindings[2]
            , (FrameLayout) bindings[3]
            , new ViewStubProxy((ViewStub) bindings[4])
            , new ViewStubProxy((ViewStub) bindings[1])
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links both stubs to this binding, so each inflated stub's binding is created with this
        // one as its container.
        this.stateViewStub.setContainingBinding(this);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the full-refresh bit; flag 0x1 belongs to the loading state.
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
        // Only the loadingState id is accepted; any other id returns false.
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
        // Stores the value without registering it, setting a dirty bit or requesting a rebind.
        this.mLoadingState = LoadingState;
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
        // Only a whole-object change (BR._all) is recognized; it sets bit 0x1.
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
        // All bits are cleared at once, because this binding has no views of its own to update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Each stub is rebound only after it has inflated, the state stub first and then the title
        // stub.
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }
    /**
     * Starts as all ones until the constructor's invalidateAll sets 0x2; the bit layout is listed
     * below.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingState
        flag 1 (0x2L): null
    flag mapping end*/
}
