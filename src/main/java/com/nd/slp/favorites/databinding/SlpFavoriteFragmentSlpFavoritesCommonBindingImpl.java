/*
 * Binds a favorites list screen to a FavoritesViewModel and a CommonLoadingState. Setters and
 * change callbacks set bits in mDirtyFlags and request a rebind, and executeBindings later reads
 * those bits to decide which views to refresh. Five observables inside the view model are watched
 * through local field ids 0-4, and the two variables through ids 5 and 6. Clicks on five views go
 * through OnClickListener instances back into _internalCallbackOnClick, which forwards them to the
 * view model read at click time. Once the two stubs are inflated, their bindings are rebound as
 * part of each pass.
 */
package com.nd.slp.favorites.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.favorites.BR;
import com.nd.slp.favorites.R;

/**
 * Implements the click Listener so that each OnClickListener built with a source id calls back
 * into _internalCallbackOnClick with that id.
 */
public class SlpFavoriteFragmentSlpFavoritesCommonBindingImpl extends SlpFavoriteFragmentSlpFavoritesCommonBinding implements com.nd.slp.favorites.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no expression, each mapped to its slot in the bindings array
        // after the expression views at slots 0-11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.anchor, 12);
        sViewsWithIds.put(R.id.search_view_stub, 13);
        sViewsWithIds.put(R.id.state_view_stub, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shows viewModel.totalLabel(total).
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Shows the label from selectedCountLabel(size of selectItems).
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Batch delete button: enabled only while selectItems is non-empty, and a click calls
     * onClickBatchDelete.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Edit button: hidden in edit mode, coloured and clickable by whether total is zero, and a
     * click calls onClickEditMode.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Shown only in edit mode; a click calls onClickEditComplete.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Filter button, visible only when isShowFilter() returns true; a click calls onFilterClick.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Shown and hidden together with mboundView3 in edit mode.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    /**
     * Select-all row; a click calls selectAll.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    /**
     * Shows the selected or normal select-all icon, depending on isSelectedAll.
     */
    @NonNull
    private final android.widget.ImageView mboundView9;
    /**
     * Each callback carries the source id that _internalCallbackOnClick switches on: mCallback6 is
     * 5, mCallback2 is 1, mCallback5 is 4, mCallback4 is 3 and mCallback3 is 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks root and fills a 15-slot array, indices 0-14, with the views it finds; the
     * private constructor then casts them.
     */
    public SlpFavoriteFragmentSlpFavoritesCommonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SlpFavoriteFragmentSlpFavoritesCommonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields are reserved, matching ids 0-6 in onFieldChange, and the two stubs
        // are wrapped in ViewStubProxy so their layouts can be inflated later.
        super(bindingComponent, root, 7
            , (android.view.View) bindings[12]
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[6]
            , (androidx.databinding.ViewStubProxy) new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[13])
            , (androidx.databinding.ViewStubProxy) new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[14])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that was used to locate this view while mapping; the same is done
        // for every mapped view below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.recycleViewExt.setTag(null);
        // Registers this binding as the container of any binding later inflated from the stub.
        this.searchViewStub.setContainingBinding(this);
        this.stateViewStub.setContainingBinding(this);
        this.swipeLayout.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback6 = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 5);
        // Each callback holds this binding, so a click reaches _internalCallbackOnClick with the
        // id passed here.
        mCallback2 = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 4);
        mCallback4 = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones initial value with only the full-rebind bit, so the first
        // executeBindings refreshes every view and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x80 instead of OR-ing it in is enough, because every mask tested in
        // executeBindings includes bit 7.
        synchronized(this) {
                mDirtyFlags = 0x80L;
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
        // Returns false for any other variable id so the caller can tell the value was not taken;
        // a value of the wrong type for a known id fails at the cast.
        boolean variableSet = true;
        if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.nd.slp.favorites.vm.FavoritesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        // Moves the change registration for local field 5 onto the new state, so its notifications
        // arrive at onFieldChange case 5.
        updateRegistration(5, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            // Bit 0x20 makes the next pass reread the state and update the refresh layout.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.nd.slp.favorites.vm.FavoritesViewModel ViewModel) {
        // Moves the registration for local field 6 onto the new view model.
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every view-model mask from 0xc1 to 0xd0, so a new view model
            // refreshes all dependent views and re-registers its inner observables.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id: 0-4 are the view model's list, selectItems, isEditMode,
        // isSelectedAll and total, 5 is the loading state and 6 is the view model itself. A true
        // result means a dirty bit was set and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelList((androidx.databinding.ObservableList) object, fieldId);
            case 1 :
                return onChangeViewModelSelectItems((androidx.databinding.ObservableList<com.nd.slp.favorites.network.bean.BaseFavoriteResponse>) object, fieldId);
            case 2 :
                return onChangeViewModelIsEditMode((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsSelectedAll((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelTotal((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
            case 6 :
                return onChangeViewModel((com.nd.slp.favorites.vm.FavoritesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelList(androidx.databinding.ObservableList ViewModelList, int fieldId) {
        // Only BR._all marks the field dirty; any other field id returns false and requests no
        // rebind. The handlers below follow the same rule with their own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectItems(androidx.databinding.ObservableList<com.nd.slp.favorites.network.bean.BaseFavoriteResponse> ViewModelSelectItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEditMode(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsEditMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSelectedAll(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsSelectedAll, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotal(androidx.databinding.ObservableField<java.lang.Integer> ViewModelTotal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.nd.slp.favorites.vm.FavoritesViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so changes that arrive while views are
        // updated set fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both variables once, so the whole pass works on the same instances.
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState = mLoadingState;
        com.nd.slp.favorites.vm.FavoritesViewModel viewModel = mViewModel;
        // These defaults stay in place when a branch does not run or the view model is null: null
        // objects, zero ints and false flags.
        int recycleViewItemLayoutId = 0;
        androidx.databinding.ObservableList viewModelList = null;
        int viewModelItemBRId = 0;
        int viewModelViewModelBRId = 0;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State loadingStateState = null;
        android.text.Spanned viewModelSelectedCountLabel = null;
        boolean batchDeleteEnabled = false;
        int viewModelIsShowFilterVisibility = 0;
        int editModeButtonVisibility = 0;
        int editCompleteVisibility = 0;
        android.graphics.drawable.Drawable selectAllDrawable = null;
        java.lang.String viewModelTotalLabel = null;
        int totalTextColor = 0;
        boolean editModeClickable = false;

        // Mask 0xc1 covers a full rebind, a new view model or a list change.
        if ((dirtyFlags & 0xc1L) != 0) {
            recycleViewItemLayoutId = com.nd.slp.favorites.R.layout.slp_favorite_recycelview_item_slp_favorites_common;
        }
        // Mask 0xa0 covers a full rebind or a loading-state change; a null state leaves
        // loadingStateState null.
        if ((dirtyFlags & 0xa0L) != 0) {
                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateState = loadingState.getState();
                }
        }
        // Mask 0xdf holds every bit except the loading state, so this block runs only when
        // something tied to the view model may have changed.
        if ((dirtyFlags & 0xdfL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.list
                    viewModelList = viewModel.list;
                    viewModelItemBRId = viewModel.itemBRId;
                    viewModelViewModelBRId = viewModel.viewModelBRId;
                }
                // Registration runs even when the list is null, so the observer follows whichever
                // list the current view model exposes.
                updateRegistration(0, viewModelList);
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                androidx.databinding.ObservableList<com.nd.slp.favorites.network.bean.BaseFavoriteResponse> viewModelSelectItems = null;
                if (viewModel != null) {
                    viewModelSelectItems = viewModel.selectItems;
                }
                updateRegistration(1, viewModelSelectItems);
                // Example: three selected items give noneSelected false, batchDeleteEnabled true
                // and the label selectedCountLabel(3). A null list counts as size 0, which
                // disables batch delete.
                int viewModelSelectItemsSize = 0;
                if (viewModelSelectItems != null) {
                    viewModelSelectItemsSize = viewModelSelectItems.size();
                }
                boolean noneSelected = viewModelSelectItemsSize == 0;
                dirtyFlags |= noneSelected ? 0x8000L : 0x4000L;
                viewModelSelectedCountLabel = viewModel != null ? viewModel.selectedCountLabel(viewModelSelectItemsSize) : null;
                batchDeleteEnabled = !noneSelected;
            }
            // No observable bit is in 0xc0 because isShowFilter() is a plain call, so it is reread
            // only on a full rebind or a new view model.
            if ((dirtyFlags & 0xc0L) != 0) {
                boolean viewModelIsShowFilter = false;
                if (viewModel != null) {
                    // read viewModel.isShowFilter()
                    viewModelIsShowFilter = viewModel.isShowFilter();
                }
                dirtyFlags |= viewModelIsShowFilter ? 0x800L : 0x400L;
                viewModelIsShowFilterVisibility = viewModelIsShowFilter ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsEditMode = null;
                if (viewModel != null) {
                    viewModelIsEditMode = viewModel.isEditMode;
                }
                updateRegistration(2, viewModelIsEditMode);
                // read viewModel.isEditMode().get()
                boolean viewModelIsEditModeGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEditMode != null ? viewModelIsEditMode.get() : null);
                // Example: edit mode true hides mboundView2 and shows mboundView3 and mboundView7.
                // False does the reverse, and this includes a null field or value, which safeUnbox
                // turns into false.
                if (viewModelIsEditModeGet) {
                    dirtyFlags |= 0x80000L | 0x200000L;
                } else {
                    dirtyFlags |= 0x40000L | 0x100000L;
                }
                editModeButtonVisibility = viewModelIsEditModeGet ? View.GONE : View.VISIBLE;
                editCompleteVisibility = viewModelIsEditModeGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsSelectedAll = null;
                if (viewModel != null) {
                    viewModelIsSelectedAll = viewModel.isSelectedAll;
                }
                updateRegistration(3, viewModelIsSelectedAll);
                // A null field or value unboxes to false and shows the normal icon.
                boolean viewModelIsSelectedAllGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelectedAll != null ? viewModelIsSelectedAll.get() : null);
                dirtyFlags |= viewModelIsSelectedAllGet ? 0x20000L : 0x10000L;
                // read viewModel.isSelectedAll().get() ? R.drawable.slp_favorite_ic_btn_selected : R.drawable.slp_favorite_ic_btn_select_normal
                selectAllDrawable = getDrawableFromResource(mboundView9, viewModelIsSelectedAllGet ? com.nd.slp.favorites.R.drawable.slp_favorite_ic_btn_selected : com.nd.slp.favorites.R.drawable.slp_favorite_ic_btn_select_normal);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                androidx.databinding.ObservableField<java.lang.Integer> viewModelTotal = null;
                if (viewModel != null) {
                    viewModelTotal = viewModel.total;
                }
                updateRegistration(4, viewModelTotal);
                // read viewModel.total().get()
                int viewModelTotalGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTotal != null ? viewModelTotal.get() : null);
                // A null total unboxes to 0 and counts as empty. Example: total 0 picks
                // slp_sdk_normal_text and editModeClickable false, while total 12 picks
                // slp_def_text and makes the edit button clickable.
                boolean viewModelTotalGetZero = viewModelTotalGet == 0;
                if (viewModelTotalGetZero) {
                    dirtyFlags |= 0x200L | 0x2000L;
                } else {
                    dirtyFlags |= 0x100L | 0x1000L;
                }
                // The label is built from the unboxed count, so a null total is shown as
                // totalLabel(0).
                viewModelTotalLabel = viewModel != null ? viewModel.totalLabel(viewModelTotalGet) : null;
                // read viewModel.total().get() == 0 ? R.color.slp_sdk_normal_text : R.color.slp_def_text
                totalTextColor = getColorFromResource(mboundView2, viewModelTotalGetZero ? com.nd.slp.favorites.R.color.slp_sdk_normal_text : com.nd.slp.favorites.R.color.slp_def_text);
                editModeClickable = !viewModelTotalGetZero;
            }
        }

        // Apply phase: each block reuses the mask of its compute step, so only views whose inputs
        // changed are touched.
        if ((dirtyFlags & 0xd0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTotalLabel);
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setTextColor(this.mboundView2, totalTextColor);
            // setOnClick sets the listener and then the clickable state, so the edit button
            // ignores taps while total is zero.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView2, mCallback2, editModeClickable);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelSelectedCountLabel);
            this.mboundView11.setEnabled(batchDeleteEnabled);
        }
        // The listeners never change and read mViewModel only at click time, so they are attached
        // only on a full rebind.
        if ((dirtyFlags & 0x80L) != 0) {
            this.mboundView11.setOnClickListener(mCallback6);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView8.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.mboundView2.setVisibility(editModeButtonVisibility);
            this.mboundView3.setVisibility(editCompleteVisibility);
            this.mboundView7.setVisibility(editCompleteVisibility);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.mboundView4.setVisibility(viewModelIsShowFilterVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView9, selectAllDrawable);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Passes the item layout, the view model's two BR ids and the view model itself for
            // the list items; with a null view model the list is null and both ids are 0.
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRecycleViewData(this.recycleViewExt, viewModelList, recycleViewItemLayoutId, viewModelItemBRId, viewModelViewModelBRId, viewModel);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipeLayout, loadingStateState);
        }
        // Runs pending bindings of any layout already inflated from a stub; a stub that is not yet
        // inflated has no binding and is skipped.
        if (searchViewStub.getBinding() != null) {
            executeBindingsOn(searchViewStub.getBinding());
        }
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.nd.slp.favorites.vm.FavoritesViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            case 5: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickBatchDelete();
                }
                break;
            }
            case 1: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickEditMode();
                }
                break;
            }
            case 4: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectAll();
                }
                break;
            }
            case 3: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onFilterClick();
                }
                break;
            }
            case 2: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickEditComplete();
                }
                break;
            }
        }
    }
    // bits 0-6: observed fields and variables, bit 7: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
