/*
 * Binds a FavoritesHomeViewModel to a layout whose root LinearLayout holds a FlowLayout, and fills
 * that FlowLayout with one item view per string in the model's favoriteTypes list. Setting the
 * model, or a change notice from the model or its list, sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the object lock. If any of the
 * three bits is set, it reads the model's fields and passes them to
 * BindingAdapterUtil.setFlowViewItem. Two observed slots are kept, and onFieldChange routes
 * notices by slot number: slot 0 for the list and slot 1 for the model.
 */
package com.nd.slp.favorites.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.favorites.BR;
import com.nd.slp.favorites.R;

public class SlpFavoritePopuwinSlpFavoritesTypeBindingImpl extends SlpFavoritePopuwinSlpFavoritesTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views found by id alone, so mapBindings collects only the
        // tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.wefika.flowlayout.FlowLayout mboundView1;

    public SlpFavoritePopuwinSlpFavoritesTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the 2 tagged views in an array indexed by tag number: index 0 is the
        // root LinearLayout and index 1 is the FlowLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SlpFavoritePopuwinSlpFavoritesTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed slots: the favoriteTypes list and the view model.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The lookup tags are cleared once each view is captured, so they are not left on the
        // views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.wefika.flowlayout.FlowLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty at the end of construction, so the first rebind writes the flow
        // view even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the constant bit. Because executeBindings tests the mask 0x7, this bit
                // alone forces a full bind.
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
        // Only BR.viewModel is accepted. Any other id returns false, which tells the caller that
        // this layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.nd.slp.favorites.vm.FavoritesHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nd.slp.favorites.vm.FavoritesHomeViewModel ViewModel) {
        // Stops observing the previous model and observes the new one in slot 1, so its notices
        // reach onChangeViewModel.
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
                return onChangeViewModelFavoriteTypes((androidx.databinding.ObservableList<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.nd.slp.favorites.vm.FavoritesHomeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFavoriteTypes(androidx.databinding.ObservableList<java.lang.String> ViewModelFavoriteTypes, int fieldId) {
        // Only BR._all is acted on. Any other field id returns false, and no rebind bit is set for
        // it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.nd.slp.favorites.vm.FavoritesHomeViewModel ViewModel, int fieldId) {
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
            // The flags are copied and then zeroed inside the lock. Bits set by another thread
            // during the bind therefore survive for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemLayoutId = 0;
        int viewModelFlowItemBRId = 0;
        int viewModelViewModelBRId = 0;
        androidx.databinding.ObservableList<java.lang.String> viewModelTypes = null;
        com.nd.slp.favorites.vm.FavoritesHomeViewModel viewModel = mViewModel;
        int viewModelDpToPix78 = 0;

        // 0x7 covers all three bits, so a change to the model, to the list or to the constant bit
        // rebuilds the whole flow view.
        if ((dirtyFlags & 0x7L) != 0) {
                itemLayoutId = R.layout.slp_favorite_flowview_slp_item_favorites_type;
                updateRegistration(1, viewModel);
                // With a null model, the list stays null and the two ids and the dpToPix value
                // stay 0, and setFlowViewItem is still called with those values.
                if (viewModel != null) {
                    // read viewModel.favoriteTypes
                    viewModelTypes = viewModel.favoriteTypes;
                    // read viewModel.flowItemBRId
                    viewModelFlowItemBRId = viewModel.flowItemBRId;
                    // read viewModel.viewModelBRId
                    viewModelViewModelBRId = viewModel.viewModelBRId;
                    // read viewModel.dpToPix(78)
                    viewModelDpToPix78 = viewModel.dpToPix(78);
                }
                // Observes the list currently held by the model in slot 0, so list changes reach
                // onChangeViewModelFavoriteTypes. If the model later holds a different list
                // object, this call moves the observation to the new one.
                updateRegistration(0, viewModelTypes);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setFlowViewItem(this.mboundView1, viewModelTypes, itemLayoutId, viewModelFlowItemBRId, viewModelViewModelBRId, viewModel, viewModelDpToPix78);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.favoriteTypes
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
