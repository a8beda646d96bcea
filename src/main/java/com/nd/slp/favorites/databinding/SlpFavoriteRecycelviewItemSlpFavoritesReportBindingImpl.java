/*
 * Setting the model or the view model marks every field dirty and requests a rebind.
 * executeBindings then clears the flag and writes the texts, and hasPendingBindings reports true
 * until it runs.
 */
package com.nd.slp.favorites.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.favorites.BR;
import com.nd.slp.favorites.R;

/**
 * Binds the slp_favorite_recycelview_item_slp_favorites_report layout: model.getExam_id(), model.getCourse(), model.getEnd_date() into its text views.
 */
public class SlpFavoriteRecycelviewItemSlpFavoritesReportBindingImpl extends SlpFavoriteRecycelviewItemSlpFavoritesReportBinding {

    /**
     * Left empty, so no view of this layout is mapped by its id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
    }

    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    /**
     * -1 sets every bit, so a fresh binding starts with all fields pending; 0 means nothing is
     * left to bind.
     */
    private long mDirtyFlags = -1;

    public SlpFavoriteRecycelviewItemSlpFavoritesReportBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for a 4-slot bindings array; the constructor reads slots 1 to 3 as the three text
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SlpFavoriteRecycelviewItemSlpFavoritesReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        root.setTag(null);
        setRootTag(root);
        // Starts dirty so that the first executeBindings fills the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = -1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            // If the id matches but the object is of another type, the cast throws
            // ClassCastException.
            setViewModel((com.nd.slp.favorites.vm.ReportFavoritesViewModel) variable);
        } else if (BR.model == variableId) {
            setModel((com.nd.slp.favorites.network.bean.ReportFavorites) variable);
        } else {
            // False tells the caller that this layout has no variable with that id.
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(com.nd.slp.favorites.vm.ReportFavoritesViewModel viewModel) {
        this.mViewModel = viewModel;
        // The view model is stored, but executeBindings reads only the model; setting it still
        // forces a full rebind.
        invalidateAll();
    }

    @Override
    public void setModel(com.nd.slp.favorites.network.bean.ReportFavorites model) {
        this.mModel = model;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a change inside the model object shows only after
        // setModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared under the same lock that invalidateAll and hasPendingBindings
            // use, before any view is written.
            mDirtyFlags = 0;
        }
        com.nd.slp.favorites.network.bean.ReportFavorites model = mModel;
        // With a null model the texts keep their previous values; a recycled row, for example,
        // still shows the last report's exam id.
        if (model != null) {
            mboundView1.setText(model.getExam_id());
            mboundView2.setText(model.getCourse());
            mboundView3.setText(model.getEnd_date());
        }
    }
}
