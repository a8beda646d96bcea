/*
 * Binds the constitution-list layout to a fragment and a loading state. Views are looked up once
 * through mapBindings, and changes are recorded as bits in mDirtyFlags. executeBindings later
 * applies only the updates those bits call for. Setting either variable marks a bit and schedules
 * a rebind, and a whole-object notification from the registered loading state marks bit 0 through
 * onFieldChange. Each rebind feeds the loading state's state to the swipe refresh layout, attaches
 * the click callback on a full invalidation, and rebinds the state stub's binding once the stub is
 * inflated.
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

public class SlpHealthFragmentConstitutionSpBindingImpl extends SlpHealthFragmentConstitutionSpBinding  implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives the bindings-array slot of each view found by id. Slots 0 to 2 (root, input-result
        // text, swipe layout) are found by their binding tags instead, and the constructor clears
        // those tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_divider1, 3);
        sViewsWithIds.put(R.id.ll_filter, 4);
        sViewsWithIds.put(R.id.filter_exam_type_flow_layout, 5);
        sViewsWithIds.put(R.id.filter_grade_title, 6);
        sViewsWithIds.put(R.id.filter_grade_title_unfold, 7);
        sViewsWithIds.put(R.id.filter_grade_title_pack_unfold, 8);
        sViewsWithIds.put(R.id.filter_grade_flow_layout, 9);
        sViewsWithIds.put(R.id.v_divider2, 10);
        sViewsWithIds.put(R.id.v_divider3, 11);
        sViewsWithIds.put(R.id.myRecyclerView, 12);
        sViewsWithIds.put(R.id.state_view_stub, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final View.OnClickListener mCallback1;

    public SlpHealthFragmentConstitutionSpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count, indexes 0 to 13, and must cover every index the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SlpHealthFragmentConstitutionSpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, index 0, which setLoadingState registers into. Each
        // cast must match the view type in the layout, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 1
            , (com.nd.sdp.slp.sdk.view.FlowLayout) bindings[5]
            , (com.nd.sdp.slp.sdk.view.FlowLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[12]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[13])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links a binding inflated later from the stub to this one, so executeBindings can rebind
        // it.
        this.stateViewStub.setContainingBinding(this);
        this.swipeRefreshLayout.setTag(null);
        this.tvInputResult.setTag(null);
        setRootTag(root);
        // Source id 1 is what _internalCallbackOnClick receives; the layout has a single callback,
        // so the id is not checked.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces every bit. 0x4 alone is enough because executeBindings tests
                // 0x4 and 0x5, and 0x4 & 0x5 = 0x4 is nonzero.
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
        // Ids other than fragment and loadingState return false, telling the caller the variable
        // is not used here. A value of the wrong type fails at the cast.
        if (BR.fragment == variableId) {
            setFragment((com.nd.sdp.component.slp.health.view.fragment.ConstitutionSpFragment) variable);
        }
        else if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.nd.sdp.component.slp.health.view.fragment.ConstitutionSpFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // The click handler reads mFragment at click time, so a new fragment takes effect from
            // the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        // Registers the object in observable slot 0, replacing the earlier one, so its
        // notifications reach onFieldChange with localFieldId 0.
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
        // Only a BR._all notification marks the loading state dirty; a single-property id returns
        // false and requests nothing.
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
            // Copying and clearing under the lock means bits set during this pass survive for the
            // next one instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.component.slp.health.view.fragment.ConstitutionSpFragment fragment = mFragment;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState = mLoadingState;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State loadingStateState = null;

        // 0x5 joins the loading-state bit 0x1 and the invalidate bit 0x4. A setFragment alone
        // gives 0x2, and 0x2 & 0x5 = 0, so the refresh layout is left as is.
        if ((dirtyFlags & 0x5L) != 0) {



                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateState = loadingState.getState();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateState);
        }
        // The listener needs attaching only once; passes caused by the loading state alone (0x1)
        // skip it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvInputResult.setOnClickListener(mCallback1);
        }
        // The stub's binding exists only after inflation; before then there is nothing to rebind.
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.nd.sdp.component.slp.health.view.fragment.ConstitutionSpFragment fragment = mFragment;



        // With no fragment set, the click is ignored.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {




            fragment.createConstitutionSp();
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
