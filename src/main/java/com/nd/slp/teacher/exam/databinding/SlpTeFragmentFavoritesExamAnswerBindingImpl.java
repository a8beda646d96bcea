/*
 * Connects a list page's views to a model that supplies the total text, the selection state and
 * the selected-count text, a loading state that drives the pull-to-refresh indicator, and a
 * fragment that handles the manage and delete clicks. Each setter, and each change reported by an
 * observed variable, sets a dirty bit and requests a rebind. executeBindings takes and clears
 * those bits, pushes only the parts they mark, then rebinds any inflated view stubs. Click
 * listeners are attached on the full pass and look up the current model or fragment only when a
 * click arrives.
 */
package com.nd.slp.teacher.exam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.teacher.exam.BR;
import com.nd.slp.teacher.exam.R;

/**
 * Binds the collected answers page to its model and fragment: the total, the manage switch, and
 * while managing the select-all box and the delete button with the count selected. Slot 0
 * observes the model, slot 1 the loading state.
 */
public class SlpTeFragmentFavoritesExamAnswerBindingImpl extends SlpTeFragmentFavoritesExamAnswerBinding implements com.nd.slp.teacher.exam.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These views have ids but no expressions; they take binding-array slots 6 to 11 after the
        // six bound views in slots 0 to 5, which is why mapBindings is given 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.favorites_content, 6);
        sViewsWithIds.put(R.id.my_recycler_view_ext, 7);
        sViewsWithIds.put(R.id.search_view_stub, 8);
        sViewsWithIds.put(R.id.state_view_stub, 9);
        sViewsWithIds.put(R.id.stub_common_state_layer, 10);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallbackManage;
    private final android.view.View.OnClickListener mCallbackSelectAll;
    private final android.view.View.OnClickListener mCallbackDelete;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x10
     * before the first bind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SlpTeFragmentFavoritesExamAnswerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private SlpTeFragmentFavoritesExamAnswerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed slots used by updateRegistration; each cast index here
        // must match the slot mapBindings filled for that view.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[7]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[8])
            , (android.widget.ImageView) bindings[4]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[9])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[10])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[11]
            );
        // Clearing the tags that mapBindings used to find the bound views leaves them free for
        // other use.
        this.favoritesControlLayout.setTag(null);
        this.favoritesTotal.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Once a stub is inflated, its binding is run from executeBindings because this binding
        // contains it.
        this.searchViewStub.setContainingBinding(this);
        this.selectAll.setTag(null);
        this.stateViewStub.setContainingBinding(this);
        this.stubCommonStateLayer.setContainingBinding(this);
        setRootTag(root);
        // The ids 1, 2 and 3 are the sourceId values that _internalCallbackOnClick branches on.
        mCallbackManage = new com.nd.slp.teacher.exam.generated.callback.OnClickListener(this, 1);
        mCallbackSelectAll = new com.nd.slp.teacher.exam.generated.callback.OnClickListener(this, 2);
        mCallbackDelete = new com.nd.slp.teacher.exam.generated.callback.OnClickListener(this, 3);
        // The first pass needs the 0x10 bit, or the click listeners would never be attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the full-rebind bit, and every test in executeBindings includes it, so each
            // section runs; overwriting rather than OR-ing loses nothing.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells the caller this layout has no variable with that id.
        if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        } else if (BR.model == variableId) {
            setModel((com.nd.slp.exam.teacher.module.favorites.vm.FavoritesExamAnswerModel) variable);
        } else if (BR.activity == variableId) {
            setActivity((com.nd.slp.exam.teacher.module.favorites.fragment.FavoritesExamAnswerFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        // Moves observation in slot 1 from the previous loading state to this one, so its changes
        // reach onFieldChange with localFieldId 1.
        updateRegistration(1, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable com.nd.slp.exam.teacher.module.favorites.vm.FavoritesExamAnswerModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable com.nd.slp.exam.teacher.module.favorites.fragment.FavoritesExamAnswerFragment Activity) {
        // The fragment is not observed and bit 0x4 gates no section of executeBindings; it is only
        // read when a click arrives.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // Any slot other than 0 counts as the loading state, and every change of any property
            // schedules a rebind.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change during binding sets fresh bits and
            // triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.slp.exam.teacher.module.favorites.vm.FavoritesExamAnswerModel model = mModel;
        // 0x11 is the model bit or the full bit: after setModel, 0x1 & 0x11 is nonzero; after only
        // setLoadingState, 0x2 & 0x11 is 0 and this is skipped. With a null model these views keep
        // their last values.
        if ((dirtyFlags & 0x11L) != 0 && model != null) {
            this.favoritesTotal.setText(model.getTotalText());
            this.favoritesControlLayout.setVisibility(model.isShowDeleteLayout() ? View.VISIBLE : View.GONE);
            this.selectAll.setSelected(model.isSelectAll());
            this.mboundView5.setText(model.getSelectedCountText());
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // A missing loading state passes a null state to the adapter.
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, mLoadingState == null ? null : mLoadingState.getState());
        }
        // Only the full bit attaches listeners, so setters never reattach them.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView2.setOnClickListener(mCallbackManage);
            this.selectAll.setOnClickListener(mCallbackSelectAll);
            this.mboundView5.setOnClickListener(mCallbackDelete);
        }
        // A stub that has not been inflated has no binding and is skipped.
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
        if (searchViewStub.getBinding() != null) {
            executeBindingsOn(searchViewStub.getBinding());
        }
        if (stubCommonStateLayer.getBinding() != null) {
            executeBindingsOn(stubCommonStateLayer.getBinding());
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Select all needs only the model; ids 1 and 3 need the fragment, and 3 falls through to
        // onActionDelete; a click with no target set does nothing.
        if (sourceId == 2) {
            if (mModel != null) {
                mModel.toggleSelectAll();
            }
        } else if (mActivity != null) {
            if (sourceId == 1) {
                mActivity.onManager(callbackArg_0);
            } else {
                mActivity.onActionDelete(callbackArg_0);
            }
        }
    }
}
