/*
 * Binds the quota fragment's layout: a loading-state object drives the SwipeRefreshLayout, and two
 * clickable views forward clicks to the fragment. The constructor maps seven views, builds click
 * callbacks tagged 1 and 2, and calls invalidateAll. Setters and change notifications set bits in
 * mDirtyFlags under the object lock and request a rebind. executeBindings clears the bits, applies
 * the refresh state when bit 0x1 or 0x4 is set, attaches the click listeners only when 0x4 is set,
 * then rebinds the stub's nested layout once inflated. The fragment is read when a click happens,
 * not while binding.
 */
package com.nd.slp.res.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.res.BR;
import com.nd.slp.res.R;
import com.nd.slp.res.fragment.ResCenterQuotaFragment;
import com.nd.slp.res.generated.callback.OnClickListener;

public class SlpFragmentResCenterQuotaBindingImpl extends SlpFragmentResCenterQuotaBinding implements com.nd.slp.res.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 3 (root LinearLayout, ImageView, SwipeRefreshLayout, plain View) are not
        // listed by ID; the constructor clears their tags after mapping.
        sViewsWithIds.put(R.id.knowledge_tree_container, 4);
        sViewsWithIds.put(R.id.myRecyclerViewExt, 5);
        sViewsWithIds.put(R.id.state_view_stub, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Clicks here go to callback 1, which calls onClickKnowledgeGoBack.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Clicks here go to callback 2, which calls onClickKnowledgeCancel.
     */
    @NonNull
    private final android.view.View mboundView3;

    public SlpFragmentResCenterQuotaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 covers slots 0 to 6, matching the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SlpFragmentResCenterQuotaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , new ViewStubProxy((ViewStub) bindings[6])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.stateViewStub.setContainingBinding(this);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback83 = new OnClickListener(this, 1);
        // The second argument is the source ID that _internalCallbackOnClick switches on; both
        // callbacks exist before invalidateAll, so the first pass can attach them.
        mCallback84 = new OnClickListener(this, 2);
        // Replaces the all-ones initial flags with 0x4, so the first pass both applies the refresh
        // state and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.loadingState == variableId) {
            setLoadingState((CommonLoadingState) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((ResCenterQuotaFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadingState(@Nullable CommonLoadingState LoadingState) {
        // Routes later change notifications from this object to onFieldChange as local field 0.
        updateRegistration(0, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.nd.slp.res.fragment.ResCenterQuotaFragment Fragment) {
        // Sets bit 0x2 and requests a rebind, but executeBindings tests only the 0x4 and 0x5
        // masks: flags of just 0x2 give 0x2 & 0x5 = 0 and 0x2 & 0x4 = 0, so no view changes, and
        // the click handlers pick up the new fragment when clicked.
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
                return onChangeLoadingState((CommonLoadingState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(CommonLoadingState LoadingState, int fieldId) {
        // Only a whole-object notification (BR._all) marks bit 0x1; other field IDs return false
        // with the flags unchanged.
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
            // Copying and clearing under the lock keeps changes made during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommonLoadingState loadingState = mLoadingState;
        ResCenterQuotaFragment fragment = mFragment;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State loadingStateState = null;

        // After setLoadingState the flags are 0x1: 0x1 & 0x5 = 0x1, so the state is read, while
        // 0x1 & 0x4 = 0, so the listeners are not reattached. A null loadingState passes null on
        // to the refresh layout.
        if ((dirtyFlags & 0x5L) != 0) {

                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateState = loadingState.getState();
                }
        }
        // The callbacks are final and never replaced, so they are attached only on an
        // invalidateAll pass.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback83);
            this.mboundView3.setOnClickListener(mCallback84);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateState);
        }
        // Keeps the stub's nested binding in step once the stub has been inflated.
        if (this.stateViewStub.getBinding() != null) {
            executeBindingsOn(this.stateViewStub.getBinding());
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A source ID other than 1 or 2 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.nd.slp.res.fragment.ResCenterQuotaFragment fragment = mFragment;
                // mFragment is read once into a local, so a concurrent setFragment cannot null it
                // between the check and the call; with no fragment the click is ignored.
                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClickKnowledgeGoBack(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.nd.slp.res.fragment.ResCenterQuotaFragment fragment = mFragment;
                // Same pattern as case 1, for the cancel view.
                boolean fragmentJavaLangObjectNull = false;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onClickKnowledgeCancel(callbackArg_0);
                }
                break;
            }
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback84;
    private final android.view.View.OnClickListener mCallback83;
    /**
     * Holds only until the constructor's invalidateAll sets it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingState
        flag 1 (0x2L): fragment
        flag 2 (0x4L): all (set by invalidateAll)
    flag mapping end*/
}
