/*
 * Concrete binding for the home layout, following the same pattern as the add-study binding but
 * with a three-slot view array and only a title stub. The constructor maps the views, links the
 * stub proxy and invalidates to request a first rebind. setVariable accepts only BR.viewModel.
 * executeBindings refreshes the title stub's binding once that stub has been inflated.
 */
package com.nd.slp.favorites.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.slp.favorites.BR;
import com.nd.slp.favorites.R;
import com.nd.slp.favorites.vm.FavoritesHomeViewModel;

public class SlpFavoriteActivitySlpFavoritesHomeBindingImpl extends SlpFavoriteActivitySlpFavoritesHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root LinearLayout, slot 1 the title stub and slot 2 fragmentContainer,
        // matching the casts in the private constructor.
        sViewsWithIds.put(R.id.title_view_stub, 1);
        sViewsWithIds.put(R.id.fragment_container, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public SlpFavoriteActivitySlpFavoritesHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SlpFavoriteActivitySlpFavoritesHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[2]
            , new ViewStubProxy((ViewStub) bindings[1])
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Linking the proxy lets a binding inflated from the title stub be refreshed by
        // executeBindings.
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // Overwrites the all-ones initial value of mDirtyFlags with 0x2, leaving a rebind pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked; a pending change inside the title stub's
            // binding does not count.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((FavoritesHomeViewModel) variable);
        }
        else {
            // Any other id returns false and leaves mViewModel untouched.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FavoritesHomeViewModel ViewModel) {
        // Stores the reference only, without setting a flag or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FavoritesHomeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(FavoritesHomeViewModel ViewModel, int fieldId) {
        // A whole-object change sets bit 0x1; a change to a single property is ignored.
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
        synchronized(this) {
            // Flags are cleared before the stub binding runs, so a change flagged during that run
            // stays pending for the next pass.
            mDirtyFlags = 0;
        }
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
