/*
 * Implements the binding by mapping the layout's views into fields, wiring eight click callbacks
 * to fragment handlers and tracking pending work in the mDirtyFlags bit mask. Setters and
 * observable change notifications OR bits into the mask under the object lock and request a
 * rebind. executeBindings takes and clears the mask, reads only the view-model properties whose
 * bits are set, and applies texts, colors, visibility, enabled state, a drawable and the refresh
 * state. Clicks arrive in _internalCallbackOnClick with a source id from 1 to 8 and are forwarded
 * to the current fragment when one is set.
 */
package com.nd.slp.favorites.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.favorites.BR;
import com.nd.slp.favorites.R;
import com.nd.slp.favorites.generated.callback.OnClickListener;

public class SlpFavoriteFragmentSlpFavQualityEvaReportBindingImpl extends SlpFavoriteFragmentSlpFavQualityEvaReportBinding implements com.nd.slp.favorites.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts. Views that have ids but no binding expressions are given array
        // slots 16 to 20, after the tagged views in slots 0 to 15.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_view_stub, 16);
        sViewsWithIds.put(R.id.myRecyclerViewExt, 17);
        sViewsWithIds.put(R.id.state_view_stub, 18);
        sViewsWithIds.put(R.id.favorite_filter_root_layout, 19);
        sViewsWithIds.put(R.id.favorite_filter_layout, 20);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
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
    private final android.view.View.OnClickListener mCallback59;
    private final android.view.View.OnClickListener mCallback57;
    private final android.view.View.OnClickListener mCallback64;
    private final android.view.View.OnClickListener mCallback62;
    private final android.view.View.OnClickListener mCallback60;
    private final android.view.View.OnClickListener mCallback58;
    private final android.view.View.OnClickListener mCallback63;
    private final android.view.View.OnClickListener mCallback61;

    /**
     * 21 is the size of the bindings array, covering slots 0 to 20 from sViewsWithIds.
     */
    public SlpFavoriteFragmentSlpFavQualityEvaReportBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private SlpFavoriteFragmentSlpFavQualityEvaReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 registration slots: 0 for the loading state and 1 for the view model, matching
        // updateRegistration and onFieldChange. The swipe-refresh layout is tagged view 6.
        super(bindingComponent, root, 2
            , (android.widget.TableLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[17]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[16])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[18])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // mapBindings found these views by their tags, so each tag is cleared once its field holds
        // the view.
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
        // Links the stub proxies to this binding so bindings inflated from the stubs can be run
        // from executeBindings.
        this.searchViewStub.setContainingBinding(this);
        this.stateViewStub.setContainingBinding(this);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback59 = new OnClickListener(this, 3);
        mCallback57 = new OnClickListener(this, 1);
        mCallback64 = new OnClickListener(this, 8);
        mCallback62 = new OnClickListener(this, 6);
        mCallback60 = new OnClickListener(this, 4);
        mCallback58 = new OnClickListener(this, 2);
        mCallback63 = new OnClickListener(this, 7);
        mCallback61 = new OnClickListener(this, 5);
        // Runs last so the first binding pass applies every expression and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it. Bit 0x400 appears in every mask
                // executeBindings tests, so all blocks run, and it alone gates attaching the click
                // listeners.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports only this binding's own flags; bindings inflated from the view stubs are not
            // checked here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a BR id to the typed setter and returns false for ids this layout does not declare. A
     * value of the wrong type fails on the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.nd.slp.favorites.fragment.SlpFavQualityEvaReportFragment) variable);
        }
        else if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.nd.slp.favorites.vm.FavQualityEvaReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is in no mask that executeBindings tests, so a new fragment changes no view. The
     * click callbacks read mFragment at click time instead.
     */
    public void setFragment(@Nullable com.nd.slp.favorites.fragment.SlpFavQualityEvaReportFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        // Moves observation in slot 0 from the previous loading state to this one, so its change
        // notifications reach onFieldChange case 0.
        updateRegistration(0, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.nd.slp.favorites.vm.FavQualityEvaReportViewModel ViewModel) {
        // Same as the loading state, in slot 1. View-model property changes arrive in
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
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
            case 1 :
                return onChangeViewModel((com.nd.slp.favorites.vm.FavQualityEvaReportViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState ObservableLoadingState, int fieldId) {
        // Only a whole-object change (BR._all) is acted on. Single-property notifications from the
        // loading state return false and set no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each property has its own bit, from emptyResult 0x8 up to showFilter 0x200. For example,
     * emptyResult combined with the view-model bit 0x2 and the full-refresh bit 0x400 gives the
     * mask 0x40a used in executeBindings.
     */
    private boolean onChangeViewModel(com.nd.slp.favorites.vm.FavQualityEvaReportViewModel ViewModel, int fieldId) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the mask inside the lock means a change made during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelEditMode = false;
        com.nd.slp.favorites.fragment.SlpFavQualityEvaReportFragment fragment = mFragment;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState loadingState = mLoadingState;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State loadingStateState = null;
        int viewModelEditModeVisibleGone = 0;
        android.text.Spanned viewModelSelectedCountLabel = null;
        java.lang.String viewModelTotalLabel = null;
        int viewModelEmptyResultMboundView3Color = 0;
        android.graphics.drawable.Drawable viewModelSelectedAllDrawable = null;
        com.nd.slp.favorites.vm.FavQualityEvaReportViewModel viewModel = mViewModel;
        boolean viewModelEmptyResult = false;
        int viewModelShowFilterVisibility = 0;
        int viewModelSelectedCount = 0;
        boolean viewModelSelectedCount0 = false;
        boolean viewModelSelectedAll = false;
        int viewModelEditModeGoneVisible = 0;
        int viewModelEmptyResultMboundView1Color = 0;
        boolean viewModelSelectedCountNot0 = false;
        boolean viewModelShowFilter = false;
        boolean viewModelEmptyResultNot = false;

        // 0x401 is the loading-state bit or a full refresh. A null loading state leaves
        // loadingStateState null, and that null is passed to the refresh layout.
        if ((dirtyFlags & 0x401L) != 0) {



                if (loadingState != null) {
                    // read loadingState.state
                    loadingStateState = loadingState.getState();
                }
        }
        // 0x7fa covers the view-model bit 0x2, every property bit from 0x8 to 0x200, and 0x400. It
        // leaves out the loading-state bit 0x1 and the fragment bit 0x4.
        if ((dirtyFlags & 0x7faL) != 0) {


            // With a null view model, emptyResult stays false, so both texts get slp_def_text and
            // mboundView3 stays clickable.
            if((dirtyFlags & 0x40aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.emptyResult
                    viewModelEmptyResult = viewModel.isEmptyResult();
                }
                // Bits from 0x800 upward record which branch of a conditional expression was
                // taken; they are set only in this local copy and never stored back.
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
                    // read viewModel.emptyResult? @color/slp_sdk_normal_text : @color/slp_def_text
                viewModelEmptyResultMboundView3Color = viewModelEmptyResult ? getColorFromResource(mboundView3, R.color.slp_sdk_normal_text) : getColorFromResource(mboundView3, R.color.slp_def_text);
                    // read viewModel.emptyResult? @color/slp_sdk_normal_text : @color/slp_def_text
                viewModelEmptyResultMboundView1Color = getColorFromResource(mboundView1, viewModelEmptyResult ? R.color.slp_sdk_normal_text : R.color.slp_def_text);
                    // read !viewModel.emptyResult
                    viewModelEmptyResultNot = !viewModelEmptyResult;
                }
            if((dirtyFlags & 0x412L) != 0) {
                if( viewModel != null) {
                    // read viewModel.totalLabel
                    viewModelTotalLabel = viewModel.getTotalLabel();
                }
            }
            // editMode true hides mboundView3 and shows mboundView4 and mboundView7; false,
            // including a null view model, does the opposite.
            if((dirtyFlags & 0x422L) != 0) {
                if(viewModel != null) {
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
                        // read viewModel.editMode? View.GONE : View.VISIBLE
                    viewModelEditModeGoneVisible = viewModelEditMode ? View.GONE : View.VISIBLE;
                        // read viewModel.editMode? View.VISIBLE : View.GONE
                    viewModelEditModeVisibleGone = viewModelEditMode ? View.VISIBLE : View.GONE;
            }
            // selectedAll picks the selected icon for mboundView9, otherwise the normal one.
            if((dirtyFlags & 0x442L) != 0) {
                if(viewModel != null) {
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
                        // read viewModel.selectedAll? @drawable/slp_favorite_ic_btn_selected : @drawable/slp_favorite_ic_btn_select_normal
                    viewModelSelectedAllDrawable = getDrawableFromResource(mboundView9, viewModelSelectedAll ? R.drawable.slp_favorite_ic_btn_selected : R.drawable.slp_favorite_ic_btn_select_normal);
            }
            // The label is a Spanned, so it can carry styling; a null view model sets null text.
            if((dirtyFlags & 0x482L) != 0) {
                if( viewModel != null) {
                    // read viewModel.selectedCountLabel
                    viewModelSelectedCountLabel = viewModel.getSelectedCountLabel();
                }
            }
            // Worked case: a selectedCount of 0 gives viewModelSelectedCountNot0 false, which
            // disables mboundView11; a count of 3 enables it.
            if((dirtyFlags & 0x502L) != 0) {
                if(viewModel != null) {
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
                        // read !viewModel.selectedCount == 0
                    viewModelSelectedCountNot0 = !viewModelSelectedCount0;
            }
            // showFilter true makes mboundView12 VISIBLE, and false makes it GONE.
            if((dirtyFlags & 0x602L) != 0) {
                if(viewModel != null) {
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
                        // read viewModel.showFilter? View.VISIBLE : View.GONE
                    viewModelShowFilterVisibility = viewModelShowFilter ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x40aL) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setTextColor(this.mboundView1, viewModelEmptyResultMboundView1Color);
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setTextColor(this.mboundView3, viewModelEmptyResultMboundView3Color);
            // The three-argument setOnClick sets the listener and makes the view clickable only
            // when the result is non-empty.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView3, mCallback57, viewModelEmptyResultNot);
        }
        if ((dirtyFlags & 0x482L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelSelectedCountLabel);
        }
        if ((dirtyFlags & 0x502L) != 0) {

            this.mboundView11.setEnabled(viewModelSelectedCountNot0);
        }
        // The listeners do not depend on any variable, because each reads mFragment when clicked,
        // so they are attached only on a full refresh.
        if ((dirtyFlags & 0x400L) != 0) {

            this.mboundView11.setOnClickListener(mCallback61);
            this.mboundView13.setOnClickListener(mCallback62);
            this.mboundView14.setOnClickListener(mCallback63);
            this.mboundView15.setOnClickListener(mCallback64);
            this.mboundView4.setOnClickListener(mCallback58);
            this.mboundView5.setOnClickListener(mCallback59);
            this.mboundView8.setOnClickListener(mCallback60);
        }
        // Each apply block checks the same mask as the read block that computed its value. Values
        // left at their defaults are never written unless their bits are set.
        if ((dirtyFlags & 0x602L) != 0) {

            this.mboundView12.setVisibility(viewModelShowFilterVisibility);
        }
        if ((dirtyFlags & 0x412L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTotalLabel);
        }
        if ((dirtyFlags & 0x422L) != 0) {

            this.mboundView3.setVisibility(viewModelEditModeGoneVisible);
            this.mboundView4.setVisibility(viewModelEditModeVisibleGone);
            this.mboundView7.setVisibility(viewModelEditModeVisibleGone);
        }
        if ((dirtyFlags & 0x442L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView9, viewModelSelectedAllDrawable);
        }
        // Passes the state read above, which may be null, to the SDK adapter that drives the
        // swipe-refresh layout.
        if ((dirtyFlags & 0x401L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateState);
        }
        // A stub has a binding only after it has been inflated. executeBindingsOn runs that
        // binding's pending work in this same pass.
        if (searchViewStub.getBinding() != null) {
            executeBindingsOn(searchViewStub.getBinding());
        }
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.nd.slp.favorites.fragment.SlpFavQualityEvaReportFragment fragment = mFragment;



        // sourceId comes from the listener built in the constructor, and ids outside 1 to 8 do
        // nothing. Every case calls its handler only when the fragment is non-null, so clicks
        // before setFragment, or after it is set to null, are ignored.
        switch(sourceId) {
            // Id 1 is mCallback57 on mboundView3, which is shown outside edit mode and clickable
            // only when the result is not empty.
            case 1: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onClickEditMode(callbackArg_0);
                }
                break;
            }
            // Id 2 is mCallback58 on mboundView4, which is visible only in edit mode.
            case 2: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onClickEditComplete(callbackArg_0);
                }
                break;
            }
            // Id 3 is mCallback59 on mboundView5.
            case 3: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onClickFilter(callbackArg_0);
                }
                break;
            }
            // Id 4 is mCallback60 on mboundView8; the view model's selectedAll flag sets the icon
            // next to it.
            case 4: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onClickSelectAll(callbackArg_0);
                }
                break;
            }
            // Id 5 is mCallback61 on mboundView11, which is disabled while the selected count is
            // 0.
            case 5: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onClickDelete(callbackArg_0);
                }
                break;
            }
            // Ids 6, 7 and 8 come from mCallback62, mCallback63 and mCallback64 on mboundView13,
            // mboundView14 and mboundView15.
            case 6: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onClickFilterReset(callbackArg_0);
                }
                break;
            }
            case 7: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onClickFilterConfirm(callbackArg_0);
                }
                break;
            }
            case 8: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onClickFilterCancel(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
