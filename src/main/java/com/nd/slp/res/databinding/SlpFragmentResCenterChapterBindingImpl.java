/*
 * Binds the chapter fragment layout to two variables, a chapter fragment and a loading state, and
 * routes five view clicks back to that fragment. Setters and change notifications from the
 * observed loading state set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock and updates only the views whose inputs changed. The
 * loading state sits in observable slot 0, so its notifications arrive through onFieldChange. The
 * fragment is never pushed into a view; each click reads it at the moment it happens.
 */
package com.nd.slp.res.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.res.BR;
import com.nd.slp.res.R;

/**
 * Implements the click callback interface so each of the five wrapper listeners calls back into
 * _internalCallbackOnClick with its own source id.
 */
public class SlpFragmentResCenterChapterBindingImpl extends SlpFragmentResCenterChapterBinding implements com.nd.slp.res.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that carry ids take the fixed slots 7 to 11 of the 12-slot bindings array;
        // mapBindings fills slots 0 to 6 from the views' binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.slp_res_tv_chapter, 7);
        sViewsWithIds.put(R.id.knowledge_tree_container, 8);
        sViewsWithIds.put(R.id.slp_res_chapter_recycler, 9);
        sViewsWithIds.put(R.id.state_view_stub, 10);
        sViewsWithIds.put(R.id.filter_container, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.view.View mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback94;
    private final android.view.View.OnClickListener mCallback95;
    private final android.view.View.OnClickListener mCallback92;
    private final android.view.View.OnClickListener mCallback93;
    private final android.view.View.OnClickListener mCallback91;
    // dirty flag bits: 0x1 loadingState, 0x2 fragment, 0x4 initial bind
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Resolves all 12 view slots from root in one pass, then hands the filled array to the private
     * constructor.
     */
    public SlpFragmentResCenterChapterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SlpFragmentResCenterChapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, index 0, which setLoadingState registers and
        // onFieldChange switches on; each cast picks a slot by the layout of the map above.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[10])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Views located through binding tags have their tags cleared once they are captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.slpResChapterSetting.setTag(null);
        // Ties any layout later inflated from the stub to this binding, so executeBindings can
        // drive it.
        this.stateViewStub.setContainingBinding(this);
        this.swipeRefreshLayout.setTag(null);
        this.textView.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        mCallback94 = new com.nd.slp.res.generated.callback.OnClickListener(this, 4);
        mCallback95 = new com.nd.slp.res.generated.callback.OnClickListener(this, 5);
        mCallback92 = new com.nd.slp.res.generated.callback.OnClickListener(this, 2);
        mCallback93 = new com.nd.slp.res.generated.callback.OnClickListener(this, 3);
        mCallback91 = new com.nd.slp.res.generated.callback.OnClickListener(this, 1);
        // Must run last: it replaces the all-ones starting flag value with 0x4 and schedules the
        // first executeBindings, which attaches the listeners built just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so pending loadingState or fragment bits are dropped;
                // 0x4 alone still causes a loading-state read, because executeBindings tests it
                // with mask 0x5.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports only this binding's own flags; a binding inflated from the stub is not
            // consulted here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than fragment or loadingState; a value of the wrong type
        // for a known id fails with ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.nd.slp.res.fragment.ResCenterBookChapterFragment) variable);
        }
        else if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.nd.slp.res.fragment.ResCenterBookChapterFragment Fragment) {
        // The fragment is not registered for notifications, and bit 0x2 selects no view update in
        // executeBindings, so a new fragment takes effect on the next click even before the rebind
        // runs.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        // Puts the new state in observable slot 0, replacing whatever object held that slot
        // before, so its later notifications reach onFieldChange.
        updateRegistration(0, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loadingState);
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
            // Only a whole-object notification (BR._all) marks the state dirty and returns true; a
            // notification for any other field id returns false and leaves the flags unchanged.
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
        // Reading and clearing happen in one locked step, so a setter that runs during this pass
        // sets fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.slp.res.fragment.ResCenterBookChapterFragment fragment = mFragment;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState = mLoadingState;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State loadingStateState = null;

        // Mask 0x5 means loadingState or initial bind. After setLoadingState alone the flags are
        // 0x1: the state is read and applied, but the listeners are not reattached. After
        // setFragment alone the flags are 0x2, and neither block runs.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null loading state leaves loadingStateState null, and that null is still
                // passed to setRefreshLayoutState below.
                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateState = loadingState.getState();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Listeners are attached only on the initial-bind pass and stay in place afterwards.
            this.mboundView1.setOnClickListener(mCallback91);
            this.mboundView4.setOnClickListener(mCallback93);
            this.mboundView6.setOnClickListener(mCallback95);
            this.slpResChapterSetting.setOnClickListener(mCallback92);
            this.textView.setOnClickListener(mCallback94);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateState);
        }
        // Runs the pending bindings of the layout inflated from the stub; before the stub is
        // inflated, getBinding is null and nothing happens.
        if (this.stateViewStub.getBinding() != null) {
            executeBindingsOn(this.stateViewStub.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A click made while no fragment is set does nothing. Sources 3 and 5, from mboundView4
        // and mboundView6, both lead to onClickChapterCancel.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.nd.slp.res.fragment.ResCenterBookChapterFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onClickChapterGoBack(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.nd.slp.res.fragment.ResCenterBookChapterFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onClickChapterSetting(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.nd.slp.res.fragment.ResCenterBookChapterFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onClickChapterCancel(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.nd.slp.res.fragment.ResCenterBookChapterFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onClickChapterSelect(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.nd.slp.res.fragment.ResCenterBookChapterFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;

                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {

                    fragment.onClickChapterCancel(callbackArg_0);
                }
                break;
            }
        }
    }
}
