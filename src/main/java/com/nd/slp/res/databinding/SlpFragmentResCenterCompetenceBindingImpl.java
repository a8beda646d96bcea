/*
 * Binds the competence fragment layout to a loading state and a competence fragment, and routes
 * two view clicks to that fragment. Setters and notifications from the observed loading state set
 * bits in mDirtyFlags and request a rebind. executeBindings clears those bits under the lock,
 * applies the loading state to the swipe-refresh layout when it or the initial bind is dirty, and
 * attaches the listeners only on the initial bind. The fragment is read at click time and never
 * bound into a view.
 */
package com.nd.slp.res.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.res.BR;
import com.nd.slp.res.R;

/**
 * Implements the click callback interface so both wrapper listeners report back here with source
 * id 1 or 2.
 */
public class SlpFragmentResCenterCompetenceBindingImpl extends SlpFragmentResCenterCompetenceBinding implements com.nd.slp.res.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that carry ids take slots 4 to 6 of the 7-slot bindings array; slots 0 to 3 come
        // from binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.knowledge_tree_container, 4);
        sViewsWithIds.put(R.id.treeview_container, 5);
        sViewsWithIds.put(R.id.state_view_stub, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.view.View mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback81;
    private final android.view.View.OnClickListener mCallback82;
    // dirty flag bits: 0x1 loadingState, 0x2 fragment, 0x4 initial bind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SlpFragmentResCenterCompetenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SlpFragmentResCenterCompetenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, index 0, which setLoadingState fills and
        // onFieldChange matches; slot 2 holds the swipe-refresh layout that the loading state
        // drives.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        // Lets a layout inflated from the stub later be driven by this binding's executeBindings.
        this.stateViewStub.setContainingBinding(this);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback81 = new com.nd.slp.res.generated.callback.OnClickListener(this, 1);
        mCallback82 = new com.nd.slp.res.generated.callback.OnClickListener(this, 2);
        // Kept last so the first scheduled pass finds both listeners already built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment replaces the all-ones starting value; 0x4 alone still makes
                // executeBindings read the loading state through mask 0x5.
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
        // Any other variable id returns false, and a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.nd.slp.res.fragment.ResCenterCompetenceFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        // Registering in slot 0 replaces any earlier state object, so only the current one reports
        // changes.
        updateRegistration(0, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.nd.slp.res.fragment.ResCenterCompetenceFragment Fragment) {
        // No registration and no view update depend on bit 0x2; clicks pick up the new fragment
        // immediately.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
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
        switch (fieldId) {
            // Only BR._all marks the state dirty; other field ids return false and change no
            // flags.
            case BR._all: {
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
            // Swapping under the lock keeps bits set by a concurrent setter for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState = mLoadingState;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State loadingStateState = null;
        com.nd.slp.res.fragment.ResCenterCompetenceFragment fragment = mFragment;

        // Example: flags 0x1 apply the state without reattaching listeners; flags 0x2 run neither
        // block. A null state is still passed on as null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateState = loadingState.getState();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only when bit 0x4 is set, that is, on the initial-bind pass.
            this.mboundView1.setOnClickListener(mCallback81);
            this.mboundView3.setOnClickListener(mCallback82);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateState);
        }
        // Runs only after the stub has been inflated and holds a binding.
        if (this.stateViewStub.getBinding() != null) {
            executeBindingsOn(this.stateViewStub.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // A click made with no fragment set is ignored.
            case 1: {
                // localize variables for thread safety
                com.nd.slp.res.fragment.ResCenterCompetenceFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onClickKnowledgeGoBack(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.nd.slp.res.fragment.ResCenterCompetenceFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onClickKnowledgeCancel(callbackArg_0);
                }
                break;
            }
        }
    }
}
