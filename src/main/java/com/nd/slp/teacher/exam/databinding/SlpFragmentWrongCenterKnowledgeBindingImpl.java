/*
 * Binds the wrong-center knowledge layout to its fragment. The constructor maps five views, stores
 * the stub proxy, and gives the image mboundView1 a single click listener. That listener calls
 * onClickKnowledgeGoBack on whatever fragment is current at click time. Dirty bits work as 0x4 for
 * a full pass, which wires the listener, 0x2 set by setFragment, and 0x1 for a whole-object
 * loading-state change.
 */
package com.nd.slp.teacher.exam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.teacher.exam.BR;
import com.nd.slp.teacher.exam.R;
import com.nd.slp.teacher.exam.generated.callback.OnClickListener;

public class SlpFragmentWrongCenterKnowledgeBindingImpl extends SlpFragmentWrongCenterKnowledgeBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Gives the views with ids slots 2 to 4; slot 0 is the root LinearLayout and slot 1 the
        // clickable image.
        sViewsWithIds.put(R.id.knowledge_tree_container, 2);
        sViewsWithIds.put(R.id.treeview_container, 3);
        sViewsWithIds.put(R.id.state_view_stub, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback7;

    public SlpFragmentWrongCenterKnowledgeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 is the highest slot, 4, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SlpFragmentWrongCenterKnowledgeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved; slot 0 belongs to the loading state in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , (android.widget.FrameLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.stateViewStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 1);
        // Without this first pass the image gets no click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x4, the only bit that executeBindings tests.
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
        // Returns false for any id other than the two declared variables.
        if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.nd.slp.exam.teacher.fragment.WrongCenterKnowledgeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        // Only stores the value; it sets no dirty bit and requests no rebind.
        this.mLoadingState = LoadingState;
    }
    @Override
    public void setFragment(@Nullable com.nd.slp.exam.teacher.fragment.WrongCenterKnowledgeFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // The click handler reads mFragment at click time, so the new fragment is used for the
            // next click without rewiring.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any localFieldId other than 0 returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState, int fieldId) {
        // Only a whole-object change, BR._all, sets bit 0x1; other property ids return false.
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
        // Copy and clear under the lock, so bits set during this method survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.slp.exam.teacher.fragment.WrongCenterKnowledgeFragment fragment = mFragment;
        // The listener never changes, so it is attached only on a full pass.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback7);
        }
        // Runs the stub's own bindings only once the stub has been inflated.
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.nd.slp.exam.teacher.fragment.WrongCenterKnowledgeFragment fragment = mFragment;


        // sourceId is not checked because only id 1 exists; the local copy keeps the check and the
        // call on one object, and a null fragment makes the click do nothing.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {




            fragment.onClickKnowledgeGoBack(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
