/*
 * Concrete binding for the slp_preview_paper_part_item layout: it maps a ScrollView root and the
 * TableLayout table4, and stores the model and adapter variables. setModel and setAdapter only
 * assign their fields, with no dirty bit and no rebind. executeBindings just clears the flags, so
 * neither variable updates any view here.
 */
package com.nd.slp.student.exam.databinding;

import android.view.View;

import com.nd.slp.student.exam.BR;
import com.nd.slp.student.exam.R;

public class SlpPreviewPaperPartItemBindingImpl extends SlpPreviewPaperPartItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Registers table4 by id at index 1, because it is found by id rather than by a binding
        // tag; the root ScrollView takes index 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.table4, 1);
    }
    // views
    private final android.widget.ScrollView mboundView0;

    /**
     * Two slots: the root and table4.
     */
    public SlpPreviewPaperPartItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SlpPreviewPaperPartItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, which onFieldChange maps to the model.
        super(bindingComponent, root, 1
            , (android.widget.TableLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x4, replacing the all-ones starting value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Handles BR.model and BR.adapter; any other id returns false, and a value of the wrong type
     * fails its cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.nd.slp.student.exam.vm.ExamItemModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.nd.slp.student.exam.adapter.TermExamAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.nd.slp.student.exam.vm.ExamItemModel Model) {
        this.mModel = Model;
    }
    @Override
    public void setAdapter(com.nd.slp.student.exam.adapter.TermExamAdapter Adapter) {
        this.mAdapter = Adapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.nd.slp.student.exam.vm.ExamItemModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification marks bit 0x1 and returns true.
     */
    private boolean onChangeModel(com.nd.slp.student.exam.vm.ExamItemModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears every pending bit, so hasPendingBindings returns false after a pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
