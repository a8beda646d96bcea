/*
 * Concrete binding for the add-study layout. The constructor collects the layout's views into a
 * six-slot array through mapBindings and passes them to the parent. It then links both stub
 * proxies to this binding and requests a first rebind. A ViewModel is accepted only under
 * BR.viewModel, and the rebind step refreshes only the stub bindings that have been inflated.
 * mDirtyFlags, guarded by synchronizing on this, tracks whether a rebind is pending.
 */
package com.nd.slp.favorites.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.nd.slp.favorites.BR;
import com.nd.slp.favorites.R;
import com.nd.slp.favorites.vm.FavoritesAddViewModel;

public class SlpFavoriteActivitySlpFavoritesAddStudyBindingImpl extends SlpFavoriteActivitySlpFavoritesAddStudyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the mapBindings array. Slot 0 is the root, so the stubs
        // land in 1 and 5, the text field in 2, the container in 3 and slpFavPost in 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 1);
        sViewsWithIds.put(R.id.slp_fav_edit, 2);
        sViewsWithIds.put(R.id.slp_fav_add_ll, 3);
        sViewsWithIds.put(R.id.slp_fav_post, 4);
        sViewsWithIds.put(R.id.state_view_stub, 5);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public SlpFavoriteActivitySlpFavoritesAddStudyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SlpFavoriteActivitySlpFavoritesAddStudyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[3]
            , (EditText) bindings[2]
            , (TextView) bindings[4]
            , new ViewStubProxy((ViewStub) bindings[5])
            , new ViewStubProxy((ViewStub) bindings[1])
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Linking the proxies lets bindings inflated from either stub be refreshed by
        // executeBindings below.
        this.stateViewStub.setContainingBinding(this);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones before this body runs.
        // invalidateAll overwrites it with 0x2, so hasPendingBindings is true until
        // executeBindings clears it.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so a ViewModel whose getVariableId() differs from
        // BR.viewModel is not stored.
        if (BR.viewModel == variableId) {
            setViewModel((FavoritesAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FavoritesAddViewModel ViewModel) {
        // Only stores the reference; no flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FavoritesAddViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(FavoritesAddViewModel ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and reports true; a change to a single
        // property returns false.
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
            mDirtyFlags = 0;
        }
        // Flags are cleared first, and pending bindings then run only for stubs that have been
        // inflated; an unexpanded stub has no binding and is skipped.
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
