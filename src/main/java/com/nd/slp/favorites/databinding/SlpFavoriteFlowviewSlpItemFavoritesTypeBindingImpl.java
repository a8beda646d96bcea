/*
 * Binds one category entry of the favorites menu: a TextView in a LinearLayout that shows the
 * model String, styled as selected when the view model's index for that string equals its
 * currentItem. Setters and observer callbacks OR bits into mDirtyFlags and request a rebind, and
 * executeBindings consumes the bits, reading typeIndex and currentItem from the view model. Slot 0
 * watches the view model and slot 1 its currentItem field, which is re-pointed on every bind. A
 * click asks the view model for its activity and passes it the item's index through
 * onMenuItemClick.
 */
package com.nd.slp.favorites.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.favorites.BR;
import com.nd.slp.favorites.R;

public class SlpFavoriteFlowviewSlpItemFavoritesTypeBindingImpl extends SlpFavoriteFlowviewSlpItemFavoritesTypeBinding implements com.nd.slp.favorites.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Click listener with source id 1, routed to _internalCallbackOnClick and attached only on a
     * full rebind.
     */
    private final android.view.View.OnClickListener mCallback87;
    // 0x1: viewModel, 0x2: viewModel.currentItem, 0x4: model, 0x8: rebind all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SlpFavoriteFlowviewSlpItemFavoritesTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SlpFavoriteFlowviewSlpItemFavoritesTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        mCallback87 = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 1);
        // Queues the first full bind, so text, colour, background and listener are all applied
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (BR.model == variableId) {
            setModel((java.lang.String) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.nd.slp.favorites.vm.FavoritesHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable java.lang.String Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.nd.slp.favorites.vm.FavoritesHomeViewModel ViewModel) {
        // Here the view model takes slot 0, the reverse of the report-type item; onFieldChange
        // depends on this numbering.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An unknown slot falls through to false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.nd.slp.favorites.vm.FavoritesHomeViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentItem((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.nd.slp.favorites.vm.FavoritesHomeViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentItem(androidx.databinding.ObservableField<java.lang.Integer> ViewModelCurrentItem, int fieldId) {
        // Only a whole-object change, which ObservableField.set sends, marks currentItem dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means changes raised while binding
            // trigger another pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String model = mModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelCurrentItem = null;
        com.nd.slp.favorites.vm.FavoritesHomeViewModel viewModel = mViewModel;
        java.lang.Integer viewModelCurrentItemGet = null;
        int viewModelTypeIndexModel = 0;
        int colorInt = 0;
        boolean viewModelCurrentItemModelNameJavaLangObjectNull = false;
        android.graphics.drawable.Drawable androidViewViewMboundView1AndroidOptionDrawableSlpFavMenuBgSelectedViewViewMboundView1AndroidViewDrawableVal = null;

        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // typeIndex runs on every pass with any dirty bit, including when only
                    // currentItem changed, because the comparison below needs both sides.
                    viewModelTypeIndexModel = viewModel.typeIndex(model);
                    viewModelCurrentItem = viewModel.currentItem;
                }
                // Registering on each pass keeps slot 1 attached to the current view model's
                // field, or detaches it when there is no view model.
                updateRegistration(1, viewModelCurrentItem);

                if (viewModelCurrentItem != null) {
                    viewModelCurrentItemGet = viewModelCurrentItem.get();
                }
                // selected when this item's index is the current item
                viewModelCurrentItemModelNameJavaLangObjectNull = (viewModelTypeIndexModel) == (safeUnbox(viewModelCurrentItemGet));
                if((dirtyFlags & 0xfL) != 0) {
                    if(viewModelCurrentItemModelNameJavaLangObjectNull) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            colorInt = 0xffffffff;
                            // Selected items get white text and the selected drawable; the other
                            // branch leaves the drawable null, so setBackground below clears any
                            // background.
                            androidViewViewMboundView1AndroidOptionDrawableSlpFavMenuBgSelectedViewViewMboundView1AndroidViewDrawableVal = getDrawableFromResource(mboundView1, R.drawable.slp_fav_menu_bg_selected);
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            colorInt = 0xff333333;
                    }
                }
        }

        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidViewViewMboundView1AndroidOptionDrawableSlpFavMenuBgSelectedViewViewMboundView1AndroidViewDrawableVal);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setTextColor(this.mboundView1, colorInt);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback87);
        }
        // Text changes only for a new model or a full rebind (0x4 or 0x8); a currentItem-only
        // change (0x2) restyles the view without resetting its text.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, model);
        }
    }
    /**
     * Reads the fields once into locals and does nothing without a view model or without an
     * activity from getView. Otherwise it recomputes typeIndex at click time, so the index passed
     * on reflects the view model's mapping at that moment, not at the last bind.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        java.lang.String model = mModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.nd.slp.favorites.vm.FavoritesHomeViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // activity != null
            boolean activityJavaLangObjectNull = false;
            // activity
            com.nd.slp.favorites.SlpFavoritesHomeActivity activity = viewModel.getView();



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull ) {
                    // viewModel.typeIndex(model)
                    int viewModelTypeIndexModel = viewModel.typeIndex(model);


                    activity.onMenuItemClick(viewModelTypeIndexModel);
                }
        }
    }
}
