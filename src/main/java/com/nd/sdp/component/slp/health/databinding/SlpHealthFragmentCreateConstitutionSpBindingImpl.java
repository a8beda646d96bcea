/*
 * Binds the create-constitution layout to its fragment, looking up all views once through
 * mapBindings and tracking pending work as bits in mDirtyFlags. Only a full invalidation changes
 * the views: it attaches the click callback to the publish text, after which clicks call the
 * fragment's publish if a fragment is set. setFragment marks a bit and schedules a rebind, while
 * setLoadingState only stores the value. Each pass also rebinds the state stub's inner binding
 * once that stub has been inflated.
 */
package com.nd.sdp.component.slp.health.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.component.slp.health.BR;
import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.generated.callback.OnClickListener;

public class SlpHealthFragmentCreateConstitutionSpBindingImpl extends SlpHealthFragmentCreateConstitutionSpBinding  implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot of each view found by id; slots 0 and 1, the root and the publish text, are located
        // by their binding tags instead.
        sViewsWithIds.put(R.id.v_divider1, 2);
        sViewsWithIds.put(R.id.ll_filter, 3);
        sViewsWithIds.put(R.id.filter_exam_type_flow_layout, 4);
        sViewsWithIds.put(R.id.edt_healthy_exam_name, 5);
        sViewsWithIds.put(R.id.filter_grade_title, 6);
        sViewsWithIds.put(R.id.filter_grade_title_unfold, 7);
        sViewsWithIds.put(R.id.filter_grade_title_pack_unfold, 8);
        sViewsWithIds.put(R.id.filter_grade_flow_layout, 9);
        sViewsWithIds.put(R.id.v_divider2, 10);
        sViewsWithIds.put(R.id.tv_healthy_exam_range, 11);
        sViewsWithIds.put(R.id.myRecyclerView, 12);
        sViewsWithIds.put(R.id.state_view_stub, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final View.OnClickListener mCallback23;

    public SlpHealthFragmentCreateConstitutionSpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots, indexes 0 to 13, matching the highest index read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SlpHealthFragmentCreateConstitutionSpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, not the slot numbers: the EditText
        // comes first yet sits in slot 5.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[5]
            , (com.nd.sdp.slp.sdk.view.FlowLayout) bindings[4]
            , (com.nd.sdp.slp.sdk.view.FlowLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[12]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[13])
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[10]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stateViewStub.setContainingBinding(this);
        // Clears the tag mapBindings used to find this view.
        this.tvPublish.setTag(null);
        setRootTag(root);
        // Source id 1 reaches _internalCallbackOnClick, which does not check it.
        mCallback23 = new OnClickListener(this, 1);
        // Sets bit 0x4 so the first executeBindings attaches the publish listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x4, the only bit executeBindings tests.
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
        // Any id other than fragment or loadingState returns false; a value of the wrong type
        // fails at the cast.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.nd.sdp.component.slp.health.view.fragment.CreateConstitutionSpFragment) variable);
        }
        else if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.nd.sdp.component.slp.health.view.fragment.CreateConstitutionSpFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        // executeBindings has nothing bound to the fragment; the click handler reads mFragment at
        // click time, so a change applies from the next click.
        super.requestRebind();
    }
    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        // Stores the value without marking a bit or scheduling a rebind; getLoadingState returns
        // it.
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
        // Only a BR._all notification from the object in slot 0 sets bit 0x1; other property ids
        // return false.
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
            // Copy and clear under the lock so bits set during this pass wait for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.component.slp.health.view.fragment.CreateConstitutionSpFragment fragment = mFragment;

        // After setFragment alone the flags are 0x2, and 0x2 & 0x4 = 0, so the listener is not set
        // again.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvPublish.setOnClickListener(mCallback23);
        }
        // The stub's binding exists only once the stub is inflated.
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.nd.sdp.component.slp.health.view.fragment.CreateConstitutionSpFragment fragment = mFragment;



        // With no fragment set, the click does nothing.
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
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
