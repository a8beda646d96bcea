/*
 * Concrete binding for the knowledge layout. At construction it maps the layout's views into an
 * array, keeps the views that have no id as private fields, creates two click callbacks and marks
 * everything for an initial bind. Setters and observer notifications set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the instance lock,
 * wires the click listeners on the first pass, and pushes the loading state into the
 * SwipeRefreshLayout whenever that state or the initial flag is dirty. Clicks route through
 * _internalCallbackOnClick to whichever fragment is set at click time.
 */
package com.nd.slp.res.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.res.BR;
import com.nd.slp.res.R;

public class SlpFragmentResCenterKnowledgeBindingImpl extends SlpFragmentResCenterKnowledgeBinding implements com.nd.slp.res.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other binding layouts.
     */
    private static final  ViewDataBinding.IncludedLayouts sIncludes;
    private static final  android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 4 to 6 of the bindings array; slots 0 to 3 hold the views found
        // without ids and are read back in the private constructor.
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
    private final android.view.View.OnClickListener mCallback96;
    private final android.view.View.OnClickListener mCallback97;


    public SlpFragmentResCenterKnowledgeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 7-element array, one slot for each index from 0
        // through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SlpFragmentResCenterKnowledgeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves observable slot 0, which setLoadingState and
        // onFieldChange use for loadingState; slot 2 is the SwipeRefreshLayout and slot 6 is the
        // ViewStub, which is wrapped in a proxy here.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , new androidx.databinding.ViewStubProxy((ViewStub) bindings[6])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each setTag(null) clears the tag that mapping used to find that view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        // Lets the proxy link the stub's binding to this one once the stub inflates.
        this.stateViewStub.setContainingBinding(this);
        this.swipeRefreshLayout.setTag(null);
        // Tags the root so that a later bind on the same view finds this binding.
        setRootTag(root);
        // listeners
        mCallback96 = new com.nd.slp.res.generated.callback.OnClickListener(this, 1);
        mCallback97 = new com.nd.slp.res.generated.callback.OnClickListener(this, 2);
        // Leaves only the initial flag 0x4 set, which makes the first executeBindings attach both
        // click listeners and apply the refresh state.
        invalidateAll();
    }

    // dirty flags: 0x1 loadingState, 0x2 fragment, 0x4 initial binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than OR-ing into them, so pending 0x1 or 0x2 bits
                // are dropped; 0x4 alone still triggers every view update, because both
                // view-updating masks in executeBindings include 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x2, which no view update reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than loadingState and fragment, so callers can tell that
        // the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.nd.slp.res.fragment.ResCenterKnowledgeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        // Moves observable slot 0 from the old state object to this one, so later change
        // notifications from it arrive in onFieldChange; a null argument only unregisters.
        updateRegistration(0, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.nd.slp.res.fragment.ResCenterKnowledgeFragment Fragment) {
        // The fragment is not registered for observation; since no view reads it in
        // executeBindings, its 0x2 flag only causes a rebind pass, and the click handlers read
        // mFragment at the moment of the click.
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
        // Only a whole-object notification (BR._all) marks loadingState dirty; a notification for
        // a single property id returns false, sets no flag and triggers no rebind.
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
            // The flags are copied and cleared under the lock, so a setter called during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState = mLoadingState;
        com.nd.slp.res.fragment.ResCenterKnowledgeFragment fragment = mFragment;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State state = null;

        // 0x5 is loadingState (0x1) or initial (0x4). For example, after only setLoadingState the
        // flags are 0x1, so 0x1 & 0x5 = 0x1 reads the state, while 0x1 & 0x4 = 0 leaves the
        // listeners untouched.
        if ((dirtyFlags & 0x5L) != 0) {



                // With no loading state set, state stays null, and null is what the refresh layout
                // receives.
                if (loadingState != null) {
                    // read loadingState.state
                    state = loadingState.getState();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listeners are attached once, on the initial pass; they never need rebinding
            // because they look up the fragment at click time.
            this.mboundView1.setOnClickListener(mCallback96);
            this.mboundView3.setOnClickListener(mCallback97);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, state);
        }
        // The stub's binding exists only after inflation; executing it here keeps its views in
        // step with this pass.
        if (this.stateViewStub.getBinding() != null) {
            executeBindingsOn(this.stateViewStub.getBinding());
        }
    }
    // callback impls
    private void onKnowledgeCancelClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        com.nd.slp.res.fragment.ResCenterKnowledgeFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // mFragment is read into a local once, so the null check and the call use the same
        // reference; with no fragment set, the click does nothing.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            fragment.onClickKnowledgeCancel(callbackArg_0);
        }
    }
    private void onKnowledgeGoBackClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        com.nd.slp.res.fragment.ResCenterKnowledgeFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            fragment.onClickKnowledgeGoBack(callbackArg_0);
        }
    }
    // dispatches clicks: 1 = go back, 2 = cancel
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Any id other than 1 or 2 falls through and does nothing.
        switch(sourceId) {
            case 1: {
                onKnowledgeGoBackClick(sourceId , callbackArg_0);
                break;
            }
            case 2: {
                onKnowledgeCancelClick(sourceId , callbackArg_0);
                break;
            }
        }
    }
}
