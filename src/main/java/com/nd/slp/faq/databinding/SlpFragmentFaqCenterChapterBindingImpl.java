/*
 * Binds the FAQ center chapter layout to a FaqCenterBookChapterFragment and a CommonLoadingState.
 * Five click listeners, each with a source id, pass taps through _internalCallbackOnClick to the
 * current fragment's handlers. The loading state is observed as local field 0, so a change it
 * reports sets bit 0x1 and reapplies the swipe refresh state on the next pass. Bit 0x2 marks a
 * fragment change and bit 0x4 a full invalidation, which alone attaches the listeners. Each pass
 * also runs the bindings of the state view stub once it has been inflated.
 */
package com.nd.slp.faq.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewStubProxy;

import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;
import com.nd.slp.faq.fragment.FaqCenterBookChapterFragment;

public class SlpFragmentFaqCenterChapterBindingImpl extends SlpFragmentFaqCenterChapterBinding implements com.nd.slp.faq.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each entry pairs a view id with its index in the bindings array; indices 0 to 6 are not
        // in this table yet are still read by the constructor.
        sViewsWithIds.put(R.id.slp_res_tv_chapter, 7);
        sViewsWithIds.put(R.id.knowledge_tree_container, 8);
        sViewsWithIds.put(R.id.slp_res_chapter_recycler, 9);
        sViewsWithIds.put(R.id.state_view_stub, 10);
        sViewsWithIds.put(R.id.filter_container, 11);
    }
    // all bits set until the first binding pass
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.ImageView backButton;
    @NonNull
    private final android.widget.TextView cancelText;
    @NonNull
    private final android.view.View cancelArea;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener cancelAreaListener;
    @Nullable
    private final android.view.View.OnClickListener cancelTextListener;
    @Nullable
    private final android.view.View.OnClickListener settingListener;
    @Nullable
    private final android.view.View.OnClickListener selectListener;
    @Nullable
    private final android.view.View.OnClickListener goBackListener;

    public SlpFragmentFaqCenterChapterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, covering indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SlpFragmentFaqCenterChapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for observing the loading state; the views are
        // passed in the superclass parameter order.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , new ViewStubProxy((ViewStub) bindings[10])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (android.widget.ImageView) bindings[1];
        this.backButton.setTag(null);
        this.cancelText = (android.widget.TextView) bindings[4];
        this.cancelText.setTag(null);
        this.cancelArea = (android.view.View) bindings[6];
        this.cancelArea.setTag(null);
        this.slpResChapterSetting.setTag(null);
        // Links the proxy to this binding so that the stub's layout, once inflated, can be bound
        // at the end of executeBindings.
        this.stateViewStub.setContainingBinding(this);
        this.swipeRefreshLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        this.cancelAreaListener = new com.nd.slp.faq.generated.callback.OnClickListener(this, 5);
        this.cancelTextListener = new com.nd.slp.faq.generated.callback.OnClickListener(this, 3);
        this.selectListener = new com.nd.slp.faq.generated.callback.OnClickListener(this, 4);
        this.goBackListener = new com.nd.slp.faq.generated.callback.OnClickListener(this, 1);
        this.settingListener = new com.nd.slp.faq.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only 0x4, replacing the initial all-bits value, so the next pass
                // attaches the listeners and reads the loading state, since 0x4 is within the 0x5
                // mask.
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
        // Returns false for any id other than fragment or loadingState.
        if (BR.fragment == variableId) {
            setFragment((com.nd.slp.faq.fragment.FaqCenterBookChapterFragment) variable);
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
    public void setFragment(@Nullable FaqCenterBookChapterFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 is outside both masks that executeBindings tests, so a fragment change
            // rebinds no view; the callbacks read mFragment when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setLoadingState(@Nullable CommonLoadingState LoadingState) {
        // Moves observation in slot 0 to the new state object, so changes from the old one no
        // longer mark this binding dirty.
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
                // Slot 0 is the only registered field, which is the loading state.
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(CommonLoadingState LoadingState, int fieldId) {
        // Only a whole-object change notification sets bit 0x1; a change reported with a specific
        // field id returns false and schedules nothing.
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
            // The flags are snapshotted and cleared under the lock so that changes made during
            // this pass are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.slp.faq.fragment.FaqCenterBookChapterFragment fragment = mFragment;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState = mLoadingState;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State loadingStateState = null;

        // 0x5 is 0x4 | 0x1, so the state is read on a full invalidation or a loading state change;
        // with flags 0x2 alone, 0x2 & 0x5 = 0 and the read is skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // With no loading state set, loadingStateState stays null and is passed on as
                // null.
                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateState = loadingState.getState();
                }
        }
        // Listeners are attached only on a full invalidation, such as the one the constructor
        // starts.
        if ((dirtyFlags & 0x4L) != 0) {

            this.backButton.setOnClickListener(goBackListener);
            this.cancelText.setOnClickListener(cancelTextListener);
            this.cancelArea.setOnClickListener(cancelAreaListener);
            this.slpResChapterSetting.setOnClickListener(settingListener);
            this.textView.setOnClickListener(selectListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Applies the possibly null state to the swipe refresh layout under the same 0x5
            // condition as the read above.
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateState);
        }
        // Runs on every pass whatever the flags; getBinding stays null until the stub is inflated.
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 5: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.nd.slp.faq.fragment.FaqCenterBookChapterFragment fragment = mFragment;


                // A click while no fragment is set does nothing.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onClickChapterCancel(callbackArg_0);
                }
                break;
            }
            case 3: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.nd.slp.faq.fragment.FaqCenterBookChapterFragment fragment = mFragment;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // The cancel text (id 3) and the cancel area (id 5) both lead to
                    // onClickChapterCancel.
                    fragment.onClickChapterCancel(callbackArg_0);
                }
                break;
            }
            case 4: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.nd.slp.faq.fragment.FaqCenterBookChapterFragment fragment = mFragment;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onClickChapterSelect(callbackArg_0);
                }
                break;
            }
            case 1: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.nd.slp.faq.fragment.FaqCenterBookChapterFragment fragment = mFragment;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onClickChapterGoBack(callbackArg_0);
                }
                break;
            }
            case 2: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.nd.slp.faq.fragment.FaqCenterBookChapterFragment fragment = mFragment;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onClickChapterSetting(callbackArg_0);
                }
                break;
            }
        }
    }
}
