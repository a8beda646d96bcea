/*
 * Shows a ViewProgressItemModel's real name in the single TextView of the progress-item layout.
 * setModel and the model's change events OR bits into mDirtyFlags: 0x1 for a new model, 0x4 for
 * realName, 0x8 for invalidateAll. When any of these bits is set, executeBindings rereads
 * getRealName and writes the result to the TextView. The adapter is only stored, and nothing in
 * this class reads it.
 */
package com.nd.sdp.component.slp.health.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.nd.sdp.component.slp.health.BR;

public class SlpViewProgressItemBindingImpl extends SlpViewProgressItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
private static final android.util.SparseIntArray sViewsWithIds;
static {
    // No id-only views exist, so the bindings array holds only the root at index 0 and the
    // TextView at index 1.
    sViewsWithIds = null;
}
// views
private final android.widget.LinearLayout mboundView0;
private final android.widget.TextView mboundView1;

    public SlpViewProgressItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SlpViewProgressItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable object: the model, under local field id 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of mask 0xd, so a full invalidation rereads the name.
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.nd.sdp.component.slp.health.view.vm.ViewProgressItemModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.nd.sdp.component.slp.health.view.adapter.ViewProgressAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(com.nd.sdp.component.slp.health.view.vm.ViewProgressItemModel Model) {
        // Moves the change listener from the old model to the new one, so realName changes reach
        // onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setAdapter(com.nd.sdp.component.slp.health.view.adapter.ViewProgressAdapter Adapter) {
        // Stores the adapter without setting a flag or requesting a rebind; executeBindings never
        // reads it.
        this.mAdapter = Adapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.nd.sdp.component.slp.health.view.vm.ViewProgressItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.nd.sdp.component.slp.health.view.vm.ViewProgressItemModel Model, int fieldId) {
        // BR._all sets 0x1 like a new model and realName sets 0x4; any other field id returns
        // false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.realName) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelRealName = null;
        com.nd.sdp.component.slp.health.view.vm.ViewProgressItemModel model = mModel;

        // 0xd is 0x1 | 0x4 | 0x8; with a null model, modelRealName stays null and the TextView is
        // cleared.
        if ((dirtyFlags & 0xdL) != 0) {


                if (model != null) {
                    // read model.getRealName()
                    modelRealName = model.getRealName();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelRealName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
