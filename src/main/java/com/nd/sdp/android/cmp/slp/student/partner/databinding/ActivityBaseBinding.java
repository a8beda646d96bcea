/*
 * Binds the activity_base layout. It maps four views: the root LinearLayout, a FrameLayout, a
 * title bar view and a view stub. It also holds a CommonLoadingState behind variable id 108.
 * executeBindings makes no view updates of its own. It clears the dirty bits and then refreshes
 * the nested binding of the state view stub once that stub has been inflated. Instances come from
 * the static inflate and bind methods, which all end in the tag-checked bind.
 */
package com.nd.sdp.android.cmp.slp.student.partner.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.student.ot.R;

public class ActivityBaseBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slot 0 is the root, so these slots must
        // match the casts in the constructor and the count of 4 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llyt_root, 1);
        sViewsWithIds.put(com.nd.sdp.android.cmp.slp.student.partner.R.id.state_view_stub, 2);
        sViewsWithIds.put(R.id.layout_titlebar, 3);
    }
    // views
    public final View layoutTitlebar;
    public final FrameLayout llytRoot;
    private final LinearLayout mboundView0;
    public final ViewStubProxy stateViewStub;
    // variables
    private CommonLoadingState mLoadingState;

    public ActivityBaseBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-field slot, and slot 0 is the one that onFieldChange routes
        // to onChangeLoadingState.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.layoutTitlebar = (View) bindings[3];
        this.llytRoot = (FrameLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared after mapping so that setRootTag can record this
        // binding on the root view.
        this.mboundView0.setTag(null);
        // The stub is wrapped so that a binding inflated from it later can be reached through
        // getBinding and refreshed in executeBindings.
        this.stateViewStub = new ViewStubProxy((ViewStub) bindings[2]);
        this.stateViewStub.setContainingBinding(this);

        setRootTag(root);
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, and 0x1 is the loading-state bit set in
                // onChangeLoadingState.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed, and the bits are read under the same lock
            // that the writers use.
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
            // Only id 108 is known here. Any other id returns false, so the caller can tell that
            // this layout has no such variable.
            case 108 :
                setLoadingState((CommonLoadingState) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setLoadingState(CommonLoadingState LoadingState) {
        this.mLoadingState = LoadingState;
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
            // Only fieldId 0 sets bit 0x1 and returns true, which asks for a rebind. Any other
            // property id is ignored and returns false.
            case 0: {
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
            // The flags are copied and cleared under the lock. A change that arrives while binding
            // runs sets fresh bits, which survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Nested LayoutBinding stateViewStub
        if (stateViewStub.getBinding() != null) {
            // A nested binding exists only after the stub has been inflated, so until then there
            // is nothing to refresh.
            executeBindingsOn(stateViewStub.getBinding());
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    public static ActivityBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityBaseBinding)DataBindingUtil.<ActivityBaseBinding>inflate(inflater, R.layout.activity_base, root, attachToRoot, bindingComponent);
    }
    public static ActivityBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBaseBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, so its own root is the view handed to bind.
        return bind(inflater.inflate(R.layout.activity_base, null, false), bindingComponent);
    }
    public static ActivityBaseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBaseBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_base carries this tag. Any other tag, or a missing
        // one, throws here rather than casting the wrong views into the fields.
        if (!"layout/activity_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBaseBinding(bindingComponent, view);
    }
}
