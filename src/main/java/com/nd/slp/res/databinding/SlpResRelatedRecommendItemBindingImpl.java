/*
 * Binds one related-recommendation row: the title goes into its text view, and a tap on the root
 * goes to the item listener. Both setters call invalidateAll, and neither variable is observed, so
 * executeBindings runs only after a setter or invalidateAll. On each pass the root listener is
 * either replaced or cleared, so a row rebound without a model or listener stops reacting to taps.
 */
package com.nd.slp.res.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.res.BR;
import com.nd.slp.res.R;

/**
 * Binds the slp_res_related_recommend_item layout: model.getTitle() into its text views.
 */
public class SlpResRelatedRecommendItemBindingImpl extends ViewDataBinding {

    /**
     * Empty because the only bound view is found through its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
    }

    private final android.widget.TextView mboundView1;
    private com.nd.slp.res.vm.ResourceRecommendItemModel mModel;
    private com.nd.slp.res.listener.ResRecommendListItemListener mItemListener;
    private long mDirtyFlags = -1;

    public SlpResRelatedRecommendItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root and the title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private SlpResRelatedRecommendItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(null);
        setRootTag(root);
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
        // Accepts BR.model and BR.itemListener and returns false for every other id.
        if (BR.model == variableId) {
            setModel((com.nd.slp.res.vm.ResourceRecommendItemModel) variable);
        } else if (BR.itemListener == variableId) {
            setItemListener((com.nd.slp.res.listener.ResRecommendListItemListener) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setModel(com.nd.slp.res.vm.ResourceRecommendItemModel model) {
        this.mModel = model;
        invalidateAll();
    }

    public void setItemListener(com.nd.slp.res.listener.ResRecommendListItemListener itemListener) {
        this.mItemListener = itemListener;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means nothing here is observed; a change to the model after binding is
        // not shown until setModel runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Copied into finals so the lambda captures the model and listener of this pass.
        final com.nd.slp.res.vm.ResourceRecommendItemModel model = mModel;
        final com.nd.slp.res.listener.ResRecommendListItemListener itemListener = mItemListener;
        // With a null model the title keeps its previous text.
        if (model != null) {
            mboundView1.setText(model.getTitle());
        }
        // A tap on the row opens the recommended resource.
        getRoot().setOnClickListener(model == null || itemListener == null ? null : view -> itemListener.onItemClick(view, model));
    }
}
