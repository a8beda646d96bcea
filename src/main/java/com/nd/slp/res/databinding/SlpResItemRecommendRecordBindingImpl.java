/*
 * Finds the container, name and finish-rate views by id and the other three texts by slot. It
 * fills all four texts from ResRecommendRecordItemModel and, once an adapter is set, attaches a
 * click listener to the root. Either setter marks everything dirty and requests a rebind, and
 * executeBindings reads both fields afresh each time it runs.
 */
package com.nd.slp.res.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.res.BR;
import com.nd.slp.res.R;

/**
 * Binds the slp_res_item_recommend_record layout: model.getDate(), model.getCount(), model.getStuCount() and
 * model.getFinshRate() into its text views; a click on the row opens it through the adapter.
 */
public class SlpResItemRecommendRecordBindingImpl extends SlpResItemRecommendRecordBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to its slot in the bindings array. Slots 1 to 3 go to the superclass
        // constructor as the container, the exam name and the finish-rate view.
        sViewsWithIds.put(R.id.content_container, 1);
        sViewsWithIds.put(R.id.exam_name, 2);
        sViewsWithIds.put(R.id.slp_res_recommend_tv_finsh_rate, 3);
    }

    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    /**
     * -1 sets every bit, so the binding starts with everything pending and hasPendingBindings
     * returns true until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public SlpResItemRecommendRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the three id-mapped views at 1 to 3 and the three bound text views at 4 to
        // 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private SlpResItemRecommendRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3]);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        root.setTag(null);
        setRootTag(root);
        // Starts dirty so that the first executeBindings fills the texts and attaches the click
        // listener.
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
        // If the id matches but the object has another type, the cast throws ClassCastException.
        if (BR.model == variableId) {
            setModel((com.nd.slp.res.vm.ResRecommendRecordItemModel) variable);
        } else if (BR.adapter == variableId) {
            setAdapter((com.nd.slp.res.adapter.ResRecommendRecordAdapter) variable);
        } else {
            // False tells the caller this layout has no variable with that id.
            return false;
        }
        return true;
    }

    @Override
    public void setModel(com.nd.slp.res.vm.ResRecommendRecordItemModel model) {
        this.mModel = model;
        // Either setter forces a full rebind, so setting the model and the adapter one after the
        // other still ends in a single pending executeBindings with both fields.
        invalidateAll();
    }

    @Override
    public void setAdapter(com.nd.slp.res.adapter.ResRecommendRecordAdapter adapter) {
        this.mAdapter = adapter;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared under the same lock that invalidateAll and hasPendingBindings
            // use, before any view is written.
            mDirtyFlags = 0;
        }
        // Both fields are copied to final locals so that the click listener can capture the values
        // current at this bind.
        final com.nd.slp.res.vm.ResRecommendRecordItemModel model = mModel;
        final com.nd.slp.res.adapter.ResRecommendRecordAdapter adapter = mAdapter;
        // A null model leaves all four texts as they were, but the click listener below is still
        // attached and would pass null.
        if (model != null) {
            mboundView4.setText(model.getDate());
            mboundView5.setText(model.getCount());
            mboundView6.setText(model.getStuCount());
            // The finish rate goes to the view the superclass holds; the other three go to this
            // class's own text views, in slot order.
            slpResRecommendTvFinshRate.setText(model.getFinshRate());
        }
        if (adapter != null) {
            // A new listener is attached on each rebind, capturing the model and adapter current
            // at that moment.
            getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The view passed on is the row's root, since the listener sits on getRoot().
                    adapter.onItemClick(view, model);
                }
            });
        }
    }
}
