/*
 * Concrete binding for the sport-progress layout: it finds the root and nine id-tagged views in
 * one walk of the view tree, hands them to the base class, and keeps a dirty-flag word that
 * records what needs rebinding. The constructor ends with invalidateAll, so a first binding pass
 * is always requested. executeBindings clears the flags and forwards pending work into whichever
 * stubs have been inflated; the loading state is stored but no view in this layout reads it.
 */
package com.nd.sdp.component.slp.health.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.component.slp.health.BR;
import com.nd.sdp.component.slp.health.R;

public class SlpHealthActivitySportViewProgressBindingImpl extends SlpHealthActivitySportViewProgressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for
        // the root LinearLayout, so numbering starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 1);
        sViewsWithIds.put(R.id.tv_title_class, 2);
        sViewsWithIds.put(R.id.ll_had_tested, 3);
        sViewsWithIds.put(R.id.recyclerView_had_tested, 4);
        sViewsWithIds.put(R.id.ll_underway, 5);
        sViewsWithIds.put(R.id.recyclerView_underway, 6);
        sViewsWithIds.put(R.id.ll_not_test, 7);
        sViewsWithIds.put(R.id.recyclerView_not_test, 8);
        sViewsWithIds.put(R.id.state_view_stub, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SlpHealthActivitySportViewProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array length: the root plus the nine ids above, so every mapped slot from 0 to
        // 9 fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SlpHealthActivitySportViewProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the loading state slot 0, matching the single case in
        // onFieldChange; each stub view is wrapped in a ViewStubProxy so its later inflation can
        // be tracked.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[4]
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[8]
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[6]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[9])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tag on the root, then setRootTag tags the root with this binding so a
        // later bind on the same view can find it.
        this.mboundView0.setTag(null);
        // Registering this binding as the container lets a stub's binding, once inflated, be
        // driven from this binding's passes.
        this.stateViewStub.setContainingBinding(this);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // Requests the first binding pass; without it nothing would run until some change dirtied
        // the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x2 is the catch-all bit, so earlier bits are
                // replaced, but the value stays non-zero for hasPendingBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked; pending work in inflated stub bindings is
            // not counted.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.loadingState is the only id accepted; any other id returns false, telling the caller
        // this layout has no such variable.
        if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        // Only stores the reference: no observer registration, dirty bit or rebind request follows
        // here.
        this.mLoadingState = LoadingState;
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
        // Only whole-object notifications (BR._all) set the dirty bit; a notice about one property
        // returns false and schedules nothing.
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
            // Flags are cleared under the lock before the work, so a change arriving during the
            // pass sets a fresh bit for another pass.
            mDirtyFlags = 0;
        }
        // A stub not yet inflated, or inflated from a layout without binding, has no binding and
        // is skipped.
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
        flag 1 (0x2L): null
    flag mapping end*/
}
