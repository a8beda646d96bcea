/*
 * Concrete binding for the add-range layout that wires the save view's click to the fragment's
 * publish method and forwards rebinding into any inflated state view. Dirty bits in mDirtyFlags
 * record what needs applying: setters and field-change callbacks set them under the object lock,
 * and executeBindings takes and clears them before touching views. The constructor calls
 * invalidateAll, so the first pass attaches the click listener. A click goes through a callback
 * that reads the fragment at click time rather than at bind time.
 */
package com.nd.sdp.component.slp.health.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.sdp.component.slp.health.BR;
import com.nd.sdp.component.slp.health.R;

public class SlpHealthFragmentAddRangeConstitutionSpBindingImpl extends SlpHealthFragmentAddRangeConstitutionSpBinding implements com.nd.sdp.component.slp.health.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: the recycler view goes in slot 2 and the
        // stub in slot 3. Slot 0 (root) and slot 1 (save view) are found through tags, which the
        // constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.myRecyclerView, 2);
        sViewsWithIds.put(R.id.state_view_stub, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Built once in the constructor with source id 1. It routes clicks to
     * _internalCallbackOnClick, which is why the class implements the Listener interface.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public SlpHealthFragmentAddRangeConstitutionSpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills 4 slots (root, save view, recycler
        // view, stub), which the private constructor casts to typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SlpHealthFragmentAddRangeConstitutionSpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observable field count; slot 0, the loading state, is the one onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[2]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties the stub's binding, once it is inflated, to this binding so that it rebinds along
        // with it.
        this.stateViewStub.setContainingBinding(this);
        this.tvSave.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.nd.sdp.component.slp.health.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x4 and schedules the first executeBindings, which attaches mCallback8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so 0x4 is the only bit left. That bit drives the
                // listener setup in executeBindings.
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
        // Returns true only for the two known variable ids, so a caller can tell whether this
        // layout accepts the variable.
        if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.nd.sdp.component.slp.health.view.fragment.AddRangeConstitutionSpFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        this.mLoadingState = LoadingState;
    }

    public void setFragment(@Nullable com.nd.sdp.component.slp.health.view.fragment.AddRangeConstitutionSpFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // The click callback reads mFragment when clicked, so a new fragment takes effect from
            // the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the loading state; any other id returns false and triggers no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState, int fieldId) {
        // Only a change notified as BR._all sets bit 0x1. A change to one specific property
        // returns false.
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
        // Copying and zeroing under the lock means a change made during this pass sets a fresh bit
        // and is applied in the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.component.slp.health.view.fragment.AddRangeConstitutionSpFragment fragment = mFragment;
        // Bit 0x4 comes only from invalidateAll, so the listener is set once per full
        // invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvSave.setOnClickListener(mCallback8);
        }
        // The stub's binding exists only after the stub has been inflated; until then there is
        // nothing to forward.
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
    }
    /**
     * With no fragment set, the click is ignored. sourceId is not checked because this binding
     * creates just one callback, with id 1.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;

        com.nd.sdp.component.slp.health.view.fragment.AddRangeConstitutionSpFragment fragment = mFragment;

        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            fragment.publish();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingState
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
