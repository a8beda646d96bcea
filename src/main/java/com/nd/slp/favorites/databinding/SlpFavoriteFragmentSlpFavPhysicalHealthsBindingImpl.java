/*
 * Keeps the physical-health favorites screen in step with its fragment, loading state and view
 * model. Setters and observable change callbacks OR bits into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the flags, reads only the properties whose bits are set,
 * and writes them to the matching views. Eight click listeners share one dispatcher,
 * _internalCallbackOnClick, which maps each source id to a fragment handler. Bit 0x400 stands for
 * a full bind: it is set at construction, so the first pass attaches the listeners and reads every
 * property.
 */
package com.nd.slp.favorites.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.favorites.BR;
import com.nd.slp.favorites.R;

public class SlpFavoriteFragmentSlpFavPhysicalHealthsBindingImpl extends SlpFavoriteFragmentSlpFavPhysicalHealthsBinding implements com.nd.slp.favorites.generated.callback.OnClickListener.Listener {

    /**
     * sIncludes stays null because the layout includes no other layouts; sViewsWithIds maps the
     * views looked up by id to fixed slots 16 to 19 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the view with id search_view_stub lands in slot 16, and the constructor
        // later wraps it in a ViewStubProxy.
        sViewsWithIds.put(R.id.search_view_stub, 16);
        sViewsWithIds.put(R.id.myRecyclerViewExt, 17);
        sViewsWithIds.put(R.id.state_view_stub, 18);
        sViewsWithIds.put(R.id.favorite_filter_layout, 19);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The mboundView fields hold views found by their slot rather than by id; the number in each
     * name is its index in the bindings array, e.g. mboundView10 is bindings[10].
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.view.View mboundView15;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback69;
    /**
     * Each listener forwards to _internalCallbackOnClick with a fixed source id; for example
     * mCallback67 passes 3, which the dispatcher turns into onClickFilter.
     */
    private final android.view.View.OnClickListener mCallback67;
    private final android.view.View.OnClickListener mCallback65;
    private final android.view.View.OnClickListener mCallback72;
    private final android.view.View.OnClickListener mCallback70;
    private final android.view.View.OnClickListener mCallback68;
    private final android.view.View.OnClickListener mCallback66;
    private final android.view.View.OnClickListener mCallback71;
    // dirty flags
    private long mDirtyFlags = -1L;

    public SlpFavoriteFragmentSlpFavPhysicalHealthsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view hierarchy and fills an array of 20 slots, indices 0 to
        // 19, that the private constructor then casts to concrete view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private SlpFavoriteFragmentSlpFavPhysicalHealthsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved: slot 0 for the loading state and slot 1 for the view
        // model, which matches the cases in onFieldChange. The swipe layout comes from slot 6 even
        // though it has no entry in sViewsWithIds.
        super(bindingComponent, root, 2
            , (android.widget.TableLayout) bindings[19]
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[17]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[16])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[18])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Each located view's tag is cleared so the tag used for lookup does not stay on the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        // Linking the stubs to this binding lets the layouts inside them, once inflated, be
        // rebound from executeBindings below.
        this.searchViewStub.setContainingBinding(this);
        this.stateViewStub.setContainingBinding(this);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback69 = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 5);
        mCallback67 = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 3);
        mCallback65 = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 1);
        mCallback72 = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 8);
        mCallback70 = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 6);
        mCallback68 = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 4);
        mCallback66 = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 2);
        mCallback71 = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 7);
        // Must run after the listeners are created, because the full bind it schedules attaches
        // them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout of mDirtyFlags: 0x1 loading state, 0x2 view model, 0x4 fragment, 0x8
                // emptyResult, 0x10 totalLabel, 0x20 editMode, 0x40 selectedAll, 0x80
                // selectedCountLabel, 0x100 selectedCount, 0x200 showFilter, 0x400 full bind. The
                // value here replaces the flags rather than OR-ing them in, since 0x400 is part of
                // every mask checked in executeBindings.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports only this binding's own flags; bindings inside the view stubs are not
            // consulted.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable by its id to the typed setter; the cast fails with ClassCastException
        // if the value's type does not match the id.
        if (BR.fragment == variableId) {
            setFragment((com.nd.slp.favorites.fragment.SlpFavPhysicalHealthsFragment) variable);
        }
        else if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.nd.slp.favorites.vm.FavPhysicalHealthsViewModel) variable);
        }
        else {
            // Unknown ids leave everything unchanged and return false, so the caller can tell the
            // variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.nd.slp.favorites.fragment.SlpFavPhysicalHealthsFragment Fragment) {
        // Bit 0x4 appears in no mask in executeBindings, so a new fragment writes nothing to the
        // views; the click dispatcher reads mFragment at click time, so the new value still takes
        // effect.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        // Moves observation in slot 0 from the old loading state to the new one, so later property
        // changes arrive in onFieldChange with localFieldId 0; passing null just stops observing.
        updateRegistration(0, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.nd.slp.favorites.vm.FavPhysicalHealthsViewModel ViewModel) {
        // Same pattern in slot 1: the view model's property changes are routed to
        // onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class the change affects this binding and a rebind should
        // be scheduled; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
            case 1 :
                return onChangeViewModel((com.nd.slp.favorites.vm.FavPhysicalHealthsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState, int fieldId) {
        // Only a change of all properties counts here; a change to any single field of the loading
        // state returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.nd.slp.favorites.vm.FavPhysicalHealthsViewModel ViewModel, int fieldId) {
        // BR._all sets bit 0x2, which every view-model mask contains, so all view-model values are
        // read again; each single property below sets only its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.emptyResult) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.totalLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.editMode) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.selectedAll) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.selectedCountLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.selectedCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.showFilter) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // A change to any other view-model property returns false, so properties this layout does
        // not use never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while the
            // views are being written sets fresh bits and schedules another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTotalLabel = null;
        android.text.Spanned viewModelSelectedCountLabel = null;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State loadingStateState = null;
        com.nd.slp.favorites.fragment.SlpFavPhysicalHealthsFragment fragment = mFragment;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState = mLoadingState;
        boolean viewModelEditMode = false;
        android.graphics.drawable.Drawable viewModelSelectedAllDrawable = null;
        boolean viewModelEmptyResultInv = false;
        int viewModelSelectedCount = 0;
        boolean viewModelSelectedCount0 = false;
        boolean viewModelSelectedCountNot0 = false;
        boolean viewModelEmptyResult = false;
        boolean viewModelSelectedAll = false;
        int viewModelEditModeIntVISIBLEIntGONE = 0;
        int viewModelShowFilterIntGONEIntVISIBLE = 0;
        int viewModelEmptyResultBooleanTrueColorSlpSdkNormalTextColorSlpDefText = 0;
        boolean viewModelShowFilter = false;
        int viewModelEditModeIntGONEIntVISIBLE = 0;
        com.nd.slp.favorites.vm.FavPhysicalHealthsViewModel viewModel = mViewModel;
        int viewModelEmptyResultBooleanTrueColorSlpDefTextColorSlpSdkNormalText = 0;

        // Mask 0x401 is the loading-state bit plus the full-bind bit; with a null loading state
        // the state stays null and is still passed to the refresh layout.
        if ((dirtyFlags & 0x401L) != 0) {
                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateState = loadingState.getState();
                }
        }
        // Mask 0x7fa covers the view-model bit, every view-model property bit and the full-bind
        // bit, so the property reads below are skipped when only the fragment or loading state
        // changed.
        if ((dirtyFlags & 0x7faL) != 0) {


                // Example: only selectedCountLabel changed, so dirtyFlags is 0x80; 0x80 & 0x482 is
                // non-zero and this label is read again, while the 0x40a block below is skipped.
                if ((dirtyFlags & 0x482L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.selectedCountLabel
                            viewModelSelectedCountLabel = viewModel.getSelectedCountLabel();
                        }
                }
                // When the view model is null every value in this block keeps its default, so
                // emptyResult counts as false and the edit-mode button stays clickable.
                if ((dirtyFlags & 0x40aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.emptyResult
                            viewModelEmptyResult = viewModel.isEmptyResult();
                        }
                    if((dirtyFlags & 0x40aL) != 0) {
                        if(viewModelEmptyResult) {
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x800000L;
                        }
                    }
                        // read viewModel.emptyResult ? @color/slp_sdk_normal_text : @color/slp_def_text
                        viewModelEmptyResultBooleanTrueColorSlpSdkNormalTextColorSlpDefText = ((viewModelEmptyResult) ? (getColorFromResource(mboundView3, R.color.slp_sdk_normal_text)) : (getColorFromResource(mboundView3, R.color.slp_def_text)));
                        // read viewModel.emptyResult ? @color/slp_sdk_normal_text : @color/slp_def_text
                        viewModelEmptyResultBooleanTrueColorSlpDefTextColorSlpSdkNormalText = ((viewModelEmptyResult) ? (getColorFromResource(mboundView1, R.color.slp_sdk_normal_text)) : (getColorFromResource(mboundView1, R.color.slp_def_text)));
                        // read !viewModel.emptyResult
                        viewModelEmptyResultInv = !viewModelEmptyResult;
                }
                if ((dirtyFlags & 0x412L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.totalLabel
                            viewModelTotalLabel = viewModel.getTotalLabel();
                        }
                }
                // The select-all icon is chosen from selectedAll: the selected drawable when true,
                // the normal one otherwise.
                if ((dirtyFlags & 0x442L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.selectedAll
                            viewModelSelectedAll = viewModel.isSelectedAll();
                        }
                    if((dirtyFlags & 0x442L) != 0) {
                        if(viewModelSelectedAll) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                        // read viewModel.selectedAll ? @drawable/slp_favorite_ic_btn_selected : @drawable/slp_favorite_ic_btn_select_normal
                        viewModelSelectedAllDrawable = ((viewModelSelectedAll) ? (getDrawableFromResource(mboundView9, R.drawable.slp_favorite_ic_btn_selected)) : (getDrawableFromResource(mboundView9, R.drawable.slp_favorite_ic_btn_select_normal)));
                    }
                // selectedCount is reduced to whether it is zero; for example a count of 3 makes
                // viewModelSelectedCountNot0 true and enables the delete view below, while 0
                // disables it.
                if ((dirtyFlags & 0x502L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.selectedCount
                            viewModelSelectedCount = viewModel.getSelectedCount();
                        }

                        // read viewModel.selectedCount == 0
                        viewModelSelectedCount0 = (viewModelSelectedCount) == (0);
                    if((dirtyFlags & 0x502L) != 0) {
                        if(viewModelSelectedCount0) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }


                        // read !(viewModel.selectedCount == 0)
                        viewModelSelectedCountNot0 = !viewModelSelectedCount0;
                }
                // 8 and 0 are View.GONE and View.VISIBLE, so edit mode hides mboundView3 and shows
                // mboundView4 and mboundView7; leaving edit mode does the reverse.
                if ((dirtyFlags & 0x422L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.editMode
                            viewModelEditMode = viewModel.isEditMode();
                        }
                    if((dirtyFlags & 0x422L) != 0) {
                        if(viewModelEditMode) {
                                dirtyFlags |= 0x400000L;
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                                dirtyFlags |= 0x2000000L;
                        }
                    }

                        // read viewModel.editMode ? GONE : VISIBLE
                        viewModelEditModeIntVISIBLEIntGONE = ((viewModelEditMode) ? (8) : (0));
                        // read viewModel.editMode ? VISIBLE : GONE
                        viewModelEditModeIntGONEIntVISIBLE = ((viewModelEditMode) ? (0) : (8));
                }
                if ((dirtyFlags & 0x602L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.showFilter
                            viewModelShowFilter = viewModel.isShowFilter();
                        }
                    if((dirtyFlags & 0x602L) != 0) {
                        if(viewModelShowFilter) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }
                        // read viewModel.showFilter ? VISIBLE : GONE
                        viewModelShowFilterIntGONEIntVISIBLE = ((viewModelShowFilter) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x400L) != 0) {

            // Listeners never change after construction, so they are attached only on the full
            // bind that invalidateAll requests.
            this.mboundView11.setOnClickListener(mCallback69);
            this.mboundView13.setOnClickListener(mCallback70);
            this.mboundView14.setOnClickListener(mCallback71);
            this.mboundView15.setOnClickListener(mCallback72);
            this.mboundView4.setOnClickListener(mCallback66);
            this.mboundView5.setOnClickListener(mCallback67);
            this.mboundView8.setOnClickListener(mCallback68);
        }
        if ((dirtyFlags & 0x40aL) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setTextColor(this.mboundView1, viewModelEmptyResultBooleanTrueColorSlpDefTextColorSlpSdkNormalText);
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setTextColor(this.mboundView3, viewModelEmptyResultBooleanTrueColorSlpSdkNormalTextColorSlpDefText);
            // The edit-mode button gets its listener here and is made clickable only when the
            // result is not empty, so an empty list cannot enter edit mode from it.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView3, mCallback65, viewModelEmptyResultInv);
        }
        if ((dirtyFlags & 0x482L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelSelectedCountLabel);
        }
        if ((dirtyFlags & 0x502L) != 0) {

            // Delete stays disabled while nothing is selected.
            this.mboundView11.setEnabled(viewModelSelectedCountNot0);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            this.mboundView12.setVisibility(viewModelShowFilterIntGONEIntVISIBLE);
        }
        if ((dirtyFlags & 0x412L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTotalLabel);
        }
        if ((dirtyFlags & 0x422L) != 0) {

            this.mboundView3.setVisibility(viewModelEditModeIntVISIBLEIntGONE);
            this.mboundView4.setVisibility(viewModelEditModeIntGONEIntVISIBLE);
            this.mboundView7.setVisibility(viewModelEditModeIntGONEIntVISIBLE);
        }
        if ((dirtyFlags & 0x442L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView9, viewModelSelectedAllDrawable);
        }
        if ((dirtyFlags & 0x401L) != 0) {

            // Maps the loading state onto the pull-to-refresh layout; a null state is passed
            // through as is.
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateState);
        }
        // Each stub's binding exists only after that stub has been inflated, so uninflated stubs
        // are skipped and bound on a later pass.
        if (searchViewStub.getBinding() != null) {
            executeBindingsOn(searchViewStub.getBinding());
        }
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
    }
    // callback impls
    @SuppressWarnings("unchecked")
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every click listener lands here with the source id it was built with: 1 edit mode, 2
        // edit complete, 3 filter, 4 select all, 5 delete, 6 filter reset, 7 filter confirm, 8
        // filter cancel.
        boolean fragmentNotNull = false;
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.nd.slp.favorites.fragment.SlpFavPhysicalHealthsFragment fragment = mFragment;
                // fragment != null
                fragmentNotNull = (fragment) != (null);
                // mFragment is read into a local and checked, so a click that arrives while no
                // fragment is set does nothing instead of throwing.
                if (fragmentNotNull) {
                    fragment.onClickEditMode(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.nd.slp.favorites.fragment.SlpFavPhysicalHealthsFragment fragment = mFragment;
                // fragment != null
                fragmentNotNull = (fragment) != (null);
                if (fragmentNotNull) {
                    fragment.onClickEditComplete(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.nd.slp.favorites.fragment.SlpFavPhysicalHealthsFragment fragment = mFragment;
                // fragment != null
                fragmentNotNull = (fragment) != (null);
                if (fragmentNotNull) {
                    fragment.onClickFilter(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.nd.slp.favorites.fragment.SlpFavPhysicalHealthsFragment fragment = mFragment;
                // fragment != null
                fragmentNotNull = (fragment) != (null);
                if (fragmentNotNull) {
                    fragment.onClickSelectAll(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.nd.slp.favorites.fragment.SlpFavPhysicalHealthsFragment fragment = mFragment;
                // fragment != null
                fragmentNotNull = (fragment) != (null);
                if (fragmentNotNull) {
                    // Only reachable while the delete view is enabled, meaning the view model
                    // reported a selected count other than zero at the last bind.
                    fragment.onClickDelete(callbackArg_0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.nd.slp.favorites.fragment.SlpFavPhysicalHealthsFragment fragment = mFragment;
                // fragment != null
                fragmentNotNull = (fragment) != (null);
                if (fragmentNotNull) {
                    // Reset, confirm and cancel come from the three views on the filter panel,
                    // which is visible only while showFilter is true.
                    fragment.onClickFilterReset(callbackArg_0);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                com.nd.slp.favorites.fragment.SlpFavPhysicalHealthsFragment fragment = mFragment;
                // fragment != null
                fragmentNotNull = (fragment) != (null);
                if (fragmentNotNull) {
                    fragment.onClickFilterConfirm(callbackArg_0);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                com.nd.slp.favorites.fragment.SlpFavPhysicalHealthsFragment fragment = mFragment;
                // fragment != null
                fragmentNotNull = (fragment) != (null);
                if (fragmentNotNull) {
                    fragment.onClickFilterCancel(callbackArg_0);
                }
                break;
            }
        }
    }
}
