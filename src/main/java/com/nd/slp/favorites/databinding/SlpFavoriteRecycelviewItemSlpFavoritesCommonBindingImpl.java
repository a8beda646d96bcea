/*
 * Binds one favorites list row to a BaseFavoriteResponse model and a FavoritesViewModel, driving a
 * selection ImageView, a FlowLayout item body and a FrameLayout overlay under a RelativeLayout
 * root. Setters and change notices record what changed as bits in mDirtyFlags and request a
 * rebind; executeBindings later takes and clears those bits and refreshes only the views that
 * depend on them. The view model's selectItems list, its isEditMode field and the view model
 * itself are observed under local ids 0, 1 and 2, so their change notices reach onFieldChange.
 * Clicks and long clicks come back through numbered callbacks and go to the view model together
 * with the current model.
 */
package com.nd.slp.favorites.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.favorites.BR;
import com.nd.slp.favorites.R;

/**
 * Implements both callback listener interfaces so the four listener objects built in the
 * constructor can route events back here by source id.
 */
public class SlpFavoriteRecycelviewItemSlpFavoritesCommonBindingImpl extends SlpFavoriteRecycelviewItemSlpFavoritesCommonBinding implements com.nd.slp.favorites.generated.callback.OnLongClickListener.Listener, com.nd.slp.favorites.generated.callback.OnClickListener.Listener {

    /**
     * Both tables stay null and are passed to mapBindings as the empty sets of included layouts
     * and of views found by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final com.wefika.flowlayout.FlowLayout mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    // listeners
    private final android.view.View.OnLongClickListener mCallback52;
    /**
     * Each listener wraps this binding plus a source id; the id picks the case in
     * _internalCallbackOnClick or _internalCallbackOnLongClick.
     */
    private final android.view.View.OnClickListener mCallback50;
    private final android.view.View.OnLongClickListener mCallback53;
    private final android.view.View.OnClickListener mCallback51;

    /**
     * mapBindings collects four bound views from root into the array that the private constructor
     * casts by index, 0 to 3.
     */
    public SlpFavoriteRecycelviewItemSlpFavoritesCommonBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SlpFavoriteRecycelviewItemSlpFavoritesCommonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observable local fields, matching ids 0 to 2 in onFieldChange and in
        // the updateRegistration calls.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Each tag used to locate a bound view is cleared once that view is captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.wefika.flowlayout.FlowLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // listeners
        mCallback52 = new com.nd.slp.favorites.generated.callback.OnLongClickListener(this, 3);
        // Source ids 1 and 2 are clicks, 3 and 4 are long clicks.
        mCallback50 = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 1);
        mCallback53 = new com.nd.slp.favorites.generated.callback.OnLongClickListener(this, 4);
        mCallback51 = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 2);
        // Leaves only the 0x10 full-rebind bit set, so the first executeBindings runs every
        // branch, including attaching the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags: 0x10 is inside every mask tested in
                // executeBindings, so it alone forces a full refresh. Example: 0x10 & 0x16 is
                // nonzero, so edit-mode visibility is recomputed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit, including the full-rebind bit, means executeBindings still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false and ignores the value for any id other than BR.model or BR.viewModel; an
        // object of the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.nd.slp.favorites.network.bean.BaseFavoriteResponse) variable);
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
    public void setModel(@Nullable com.nd.slp.favorites.network.bean.BaseFavoriteResponse Model) {
        // The model is stored but never registered for observation, so only this setter or
        // invalidateAll marks bit 0x8 and refreshes the views that depend on it.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.nd.slp.favorites.vm.FavoritesViewModel ViewModel) {
        // Registers the view model under local id 2 before storing it, so its whole-object change
        // notices set bit 0x4; passing null drops the earlier registration.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local id given to updateRegistration; an unknown id returns false,
        // meaning nothing was marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectItems((androidx.databinding.ObservableList<com.nd.slp.favorites.network.bean.BaseFavoriteResponse>) object, fieldId);
            case 1 :
                return onChangeViewModelIsEditMode((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModel((com.nd.slp.favorites.vm.FavoritesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectItems(androidx.databinding.ObservableList<com.nd.slp.favorites.network.bean.BaseFavoriteResponse> ViewModelSelectItems, int fieldId) {
        // Only a whole-object notice (BR._all) marks the bit and returns true; a notice for a
        // single property id returns false and leaves the flags alone. The two handlers below
        // follow the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEditMode(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsEditMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.nd.slp.favorites.vm.FavoritesViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are read once, so every branch of this pass uses the same model and view
        // model even if a setter runs meanwhile.
        com.nd.slp.favorites.network.bean.BaseFavoriteResponse model = mModel;
        com.nd.slp.favorites.vm.FavoritesViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsEditMode = null;
        androidx.databinding.ObservableList<com.nd.slp.favorites.network.bean.BaseFavoriteResponse> viewModelSelectItems = null;
        android.graphics.drawable.Drawable viewModelIsSelectViewModelSelectItemsAndroidxDbObservableCollectionObservableListPublicIsSelectModelDrawableSlpFavoriteIcBtnSelectedViewModelisSelectViewModelSelectItemsAndroidxDbObservableCollectionObservableListPublicIsSelectModelDrawableSlpFavoriteIcBtnSelectNormal = null;
        android.graphics.drawable.Drawable modelTopDrawableSlpFavoriteItemTopSelectorDrawableSlpFavoriteItemSelector = null;
        boolean modelIsInvalid = false;
        int viewModelIsEditModeViewVISIBLEViewGONE = 0;
        boolean modelIsTop = false;
        int modelIsInvalidViewVISIBLEViewGONE = 0;
        java.util.List<com.nd.slp.favorites.network.bean.BaseFavoriteResponse> viewModelWrapItemToListModel = null;
        boolean modelIsValid = false;
        int viewModelFavoritesItemLayoutId = 0;
        int viewModelItemBRId = 0;
        int viewModelViewModelBRId = 0;
        boolean viewModelIsEditModeJavaLangObjectViewVISIBLE = false;
        boolean viewModelIsSelect = false;

        // 0x18 means model changed or full rebind. With a null model both reads stay false, so the
        // row gets the normal selector and the invalid overlay is shown.
        if ((dirtyFlags & 0x18L) != 0) {


                if (model != null) {
                    // read model.is_valid
                    modelIsValid = model.isIs_valid();
                    // read model.top
                    modelIsTop = model.isTop();
                }
            if((dirtyFlags & 0x18L) != 0) {
                if(modelIsTop) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read !model.is_valid
                modelIsInvalid = !modelIsValid;
                // read model.top ? @drawable/slp_favorite_item_top_selector : @drawable/slp_favorite_item_selector
                modelTopDrawableSlpFavoriteItemTopSelectorDrawableSlpFavoriteItemSelector = ((modelIsTop) ? (getDrawableFromResource(mboundView2, R.drawable.slp_favorite_item_top_selector)) : (getDrawableFromResource(mboundView2, R.drawable.slp_favorite_item_selector)));
            if((dirtyFlags & 0x18L) != 0) {
                if(modelIsInvalid) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read model.is_valid ? View.GONE : View.VISIBLE
                modelIsInvalidViewVISIBLEViewGONE = ((modelIsValid) ? (View.GONE) : (View.VISIBLE));
        }
        // 0x1c adds the view model bit, because the flow items need both objects: wrapItemToList
        // takes the model. A null view model leaves the list null and all three ids at 0.
        if ((dirtyFlags & 0x1cL) != 0) {

                    if(viewModel != null) {
                            // read (viewModel).wrapItemToList(model)
                            viewModelWrapItemToListModel = viewModel.wrapItemToList(model);
                            // read (viewModel).getFavoritesItemLayoutId()
                            viewModelFavoritesItemLayoutId = viewModel.getFavoritesItemLayoutId();
                            // read viewModel.itemBRId
                            viewModelItemBRId = viewModel.itemBRId;
                            // read viewModel.viewModelBRId
                            viewModelViewModelBRId = viewModel.viewModelBRId;
                    }
        }
        // 0x1d also covers the selectItems bit, since both the list contents and the model decide
        // which check icon is shown.
        if ((dirtyFlags & 0x1dL) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectItems
                    viewModelSelectItems = viewModel.selectItems;
                }
                // Re-registers local id 0 on the current list on every run; with a null view model
                // it registers null, dropping any earlier list, and isSelect stays false so the
                // unselected icon is shown.
                updateRegistration(0, viewModelSelectItems);

                if (viewModel != null) {
                    // read (viewModel).isSelect(viewModel.selectItems, model)
                    viewModelIsSelect = viewModel.isSelect(viewModelSelectItems, model);
                }
            if((dirtyFlags & 0x1dL) != 0) {
                if(viewModelIsSelect) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read isSelect(viewModel.selectItems, model) ? @drawable/slp_favorite_ic_btn_selected : @drawable/slp_favorite_ic_btn_select_normal
                viewModelIsSelectViewModelSelectItemsAndroidxDbObservableCollectionObservableListPublicIsSelectModelDrawableSlpFavoriteIcBtnSelectedViewModelisSelectViewModelSelectItemsAndroidxDbObservableCollectionObservableListPublicIsSelectModelDrawableSlpFavoriteIcBtnSelectNormal = ((viewModelIsSelect) ? (getDrawableFromResource(mboundView1, R.drawable.slp_favorite_ic_btn_selected)) : (getDrawableFromResource(mboundView1, R.drawable.slp_favorite_ic_btn_select_normal)));
        }
        // 0x16 covers the edit-mode field, the view model or a full rebind. safeUnbox turns a
        // missing field or a null value into false, so the ImageView ends up GONE; only a true
        // value makes it VISIBLE.
        if ((dirtyFlags & 0x16L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isEditMode
                    viewModelIsEditMode = viewModel.isEditMode;
                }
                // Re-registers local id 1 on the current isEditMode field so later changes to it
                // set bit 0x2.
                updateRegistration(1, viewModelIsEditMode);


                // read viewModel.isEditMode.get()
                viewModelIsEditModeJavaLangObjectViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEditMode != null ? viewModelIsEditMode.get() : null);
            if((dirtyFlags & 0x16L) != 0) {
                if(viewModelIsEditModeJavaLangObjectViewVISIBLE) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read viewModel.isEditMode.get()? View.VISIBLE : View.GONE
                viewModelIsEditModeViewVISIBLEViewGONE = ((viewModelIsEditModeJavaLangObjectViewVISIBLE) ? (View.VISIBLE) : (View.GONE));
        }
        // Each view write below is guarded by the same mask as the computation that produced its
        // value, so a value is applied only when it was recomputed in this pass.
        if ((dirtyFlags & 0x1dL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, viewModelIsSelectViewModelSelectItemsAndroidxDbObservableCollectionObservableListPublicIsSelectModelDrawableSlpFavoriteIcBtnSelectedViewModelisSelectViewModelSelectItemsAndroidxDbObservableCollectionObservableListPublicIsSelectModelDrawableSlpFavoriteIcBtnSelectNormal);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            this.mboundView1.setVisibility(viewModelIsEditModeViewVISIBLEViewGONE);
        }
        // Listeners are attached only on a full rebind, since the four callback objects are final
        // and never change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback50);
            this.mboundView2.setOnClickListener(mCallback51);
            this.mboundView2.setOnLongClickListener(mCallback52);
            this.mboundView3.setOnLongClickListener(mCallback53);
        }
        // Example: top true and is_valid true give the FlowLayout the top selector and hide the
        // FrameLayout; is_valid false makes the FrameLayout VISIBLE.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, modelTopDrawableSlpFavoriteItemTopSelectorDrawableSlpFavoriteItemSelector);
            this.mboundView3.setVisibility(modelIsInvalidViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Hands the FlowLayout the wrapped list, the item layout id, the item and view-model
            // BR ids and the view model itself, with a trailing 0 passed unchanged.
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setFlowViewItem(this.mboundView2, viewModelWrapItemToListModel, viewModelFavoritesItemLayoutId, viewModelItemBRId, viewModelViewModelBRId, viewModel, 0);
        }
    }
    /**
     * Handles long clicks from the FlowLayout (3) and the FrameLayout (4), both sending the
     * current model to onItemLongClick. Returns false, leaving the event unconsumed, when the view
     * model is null or the id is unknown.
     */
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.nd.slp.favorites.vm.FavoritesViewModel viewModel = mViewModel;
        // model
        com.nd.slp.favorites.network.bean.BaseFavoriteResponse model = mModel;
        // (viewModel) != null
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 3: {
                // android.view.View.OnLongClickListener
                boolean result = false;
                // (viewModel) != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                // viewModel.onItemLongClick(model)
                result = viewModel.onItemLongClick(model);
                }
                return result;
            }
            case 4: {
                // android.view.View.OnLongClickListener
                boolean result = false;
                // (viewModel) != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                // viewModel.onItemLongClick(model)
                result = viewModel.onItemLongClick(model);
                }
                return result;
            }
        }
        return false;
    }
    /**
     * Click id 1 comes from the selection ImageView and calls selectItem; id 2 comes from the
     * FlowLayout and calls onItemClick. The model is read at click time, so a rebound row reports
     * its newest model, and a null view model makes the click do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.nd.slp.favorites.vm.FavoritesViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // model
        com.nd.slp.favorites.network.bean.BaseFavoriteResponse model = mModel;



        switch(sourceId) {
            case 1: {
                // android.view.View.OnClickListener
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.selectItem(model)
                    viewModel.selectItem(model);
                }
                break;
            }
            case 2: {
                // android.view.View.OnClickListener
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onItemClick(model)
                    viewModel.onItemClick(model);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectItems
        flag 1 (0x2L): viewModel.isEditMode
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
