/*
 * Binds one recommend-record row to a model and an adapter. Each setter stores its value and calls
 * invalidateAll, which marks everything dirty and asks the framework to rebind; executeBindings
 * then copies text and list visibility from the model and wires the three clicks to the adapter.
 * The model is observed through local field 0, so any change it reports marks the whole row dirty
 * again. Text is filled only when a model is set, and click listeners only when both the model and
 * the adapter are set.
 */
package com.nd.slp.res.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.res.BR;
import com.nd.slp.res.R;

/**
 * Binds the slp_res_item_recommend_record_detail layout: model.getTitle(), model.getCreatorRealName(), String.valueOf(model.getPlayCount()) into its text views;
 * the resource row plays the resource, the student-count row shows or hides the students (model.isDisplay()), the sort icon sorts them.
 */
public class SlpResItemRecommendRecordDetailBindingImpl extends ViewDataBinding {

    /**
     * Maps views that have ids but no binding expression to their slot in the bindings array;
     * mapBindings puts the list in slot 4 and the sort icon in slot 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.myRecyclerViewExt, 4);
        sViewsWithIds.put(R.id.slp_res_center_recommend_sort, 5);
    }

    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    /**
     * The two tappable rows; they get their listeners only in executeBindings.
     */
    private final View mboundView6;
    private final View mboundView7;
    private final View myRecyclerViewExt;
    private final View slpResCenterRecommendSort;
    private com.nd.slp.res.vm.ResRecommendRecordDetailItemModel mModel;
    private com.nd.slp.res.adapter.ResRecommendRecordDetailAdapter mAdapter;
    /**
     * Non-zero means a rebind is pending. It starts at -1, with every bit set, so the row binds
     * once after construction; executeBindings here rebinds everything whichever bits are set.
     */
    private long mDirtyFlags = -1;

    public SlpResItemRecommendRecordDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the size of the bindings array: the root at index 0 and the bound views at indexes
        // 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private SlpResItemRecommendRecordDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, matching the single slot 0 that setModel registers.
        super(bindingComponent, root, 1);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Once the view has been found, the tag the layout used to locate it is cleared, leaving
        // the view's tag free.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Slots 4 and 5 come from sViewsWithIds rather than binding tags, so their tags are not
        // cleared.
        this.myRecyclerViewExt = (View) bindings[4];
        this.slpResCenterRecommendSort = (View) bindings[5];
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (View) bindings[7];
        this.mboundView7.setTag(null);
        root.setTag(null);
        setRootTag(root);
        // Forces a first full bind the next time the framework runs pending bindings.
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
        // Returns true only for the two variable ids this layout declares; a value of the wrong
        // type fails the cast with ClassCastException.
        if (BR.model == variableId) {
            setModel((com.nd.slp.res.vm.ResRecommendRecordDetailItemModel) variable);
        } else if (BR.adapter == variableId) {
            setAdapter((com.nd.slp.res.adapter.ResRecommendRecordDetailAdapter) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setModel(com.nd.slp.res.vm.ResRecommendRecordDetailItemModel model) {
        // The adapter's row tap changes model.isDisplay() and notifies; the registration rebinds.
        updateRegistration(0, model);
        this.mModel = model;
        invalidateAll();
    }

    public void setAdapter(com.nd.slp.res.adapter.ResRecommendRecordDetailAdapter adapter) {
        this.mAdapter = adapter;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change reported by the model marks everything dirty; returning true tells the
        // framework to schedule a rebind.
        synchronized (this) {
            mDirtyFlags = -1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared before the fields are read, so a change that arrives during this
        // pass sets them again and triggers another pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Copied into finals so the click lambdas keep the model and adapter of this pass until
        // the next bind replaces them.
        final com.nd.slp.res.vm.ResRecommendRecordDetailItemModel model = mModel;
        final com.nd.slp.res.adapter.ResRecommendRecordDetailAdapter adapter = mAdapter;
        if (model != null) {
            mboundView1.setText(model.getTitle());
            mboundView2.setText(model.getCreatorRealName());
            // String.valueOf turns the count into text, so a count of 12 shows as "12".
            mboundView3.setText(String.valueOf(model.getPlayCount()));
            // GONE rather than INVISIBLE, so the collapsed student list takes no space in the row.
            myRecyclerViewExt.setVisibility(model.isDisplay() ? View.VISIBLE : View.GONE);
        }
        // If either value is null, no listener is set in this pass and the views keep any listener
        // they already had.
        if (model != null && adapter != null) {
            mboundView6.setOnClickListener(view -> adapter.onPlayClick(view, model));
            mboundView7.setOnClickListener(view -> adapter.onItemClick(view, model));
            slpResCenterRecommendSort.setOnClickListener(view -> adapter.onSortItemClick(view, model));
        }
    }
}
