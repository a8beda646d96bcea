/*
 * Binds a LinearLayout holding three TextViews to a ViewFiancoProgressItemModel, showing its class
 * name, real name and status. Bits in mDirtyFlags record what must be refreshed. setModel and
 * invalidateAll set bits and request a rebind, and onChangeModel sets bits when the observed model
 * reports a property change. executeBindings then takes and clears those bits under the lock and
 * rewrites only the text views whose bits are set.
 */
package com.nd.sdp.component.slp.health.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nd.sdp.component.slp.health.BR;
import com.nd.sdp.component.slp.health.view.adapter.ViewFiancoProgressAdapter;
import com.nd.sdp.component.slp.health.view.vm.ViewFiancoProgressItemModel;

public class SlpFiancoViewProgressItemBindingImpl extends SlpFiancoViewProgressItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;

    public SlpFiancoViewProgressItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a four-slot array from the view tags: slot 0 holds the LinearLayout
        // root and slots 1 to 3 hold the text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SlpFiancoViewProgressItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, is reserved so that updateRegistration can watch the
        // model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that was used to locate this view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first binding pass fills all three text views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4. Every mask in executeBindings (0x1d, 0x11, 0x15, 0x19) contains
                // it, so a full invalidation rewrites all three texts.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((ViewFiancoProgressItemModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((ViewFiancoProgressAdapter) variable);
        }
        else {
            // Returns false for any other id, so the caller knows this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(ViewFiancoProgressItemModel Model) {
        // Starts observing the new model in slot 0 and stops observing the previous one, so the
        // model's change notifications reach onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is part of every mask in executeBindings, so assigning a model refreshes the
            // class name, real name and status together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setAdapter(ViewFiancoProgressAdapter Adapter) {
        // Only stores the adapter: it sets no dirty bit and requests no rebind.
        this.mAdapter = Adapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ViewFiancoProgressItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ViewFiancoProgressItemModel Model, int fieldId) {
        // BR._all means every property may have changed, so the whole-model bit is set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.className) {
            // className sets 0x4 and realName sets 0x8. Any other property id returns false, so
            // status is re-read only when bit 0x1 or 0x10 is set.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.realName) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelStatus = null;
        String modelClassName = null;
        ViewFiancoProgressItemModel model = mModel;
        String modelRealName = null;

        // 0x1d is model, className, realName and the full-refresh bit combined; if none of them is
        // set, no getter is called.
        if ((dirtyFlags & 0x1dL) != 0) {

                // Example: after only a realName change, dirtyFlags is 0x8. 0x8 & 0x11 and 0x8 &
                // 0x15 are both 0, while 0x8 & 0x19 is 0x8, so only mboundView2 is rewritten.
                if ((dirtyFlags & 0x11L) != 0) {
                    // With a null model the local values stay null, and that null is what gets
                    // passed to setText.
                    if (model != null) {
                        // read model.status
                        modelStatus = model.getStatus();
                    }
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    if (model != null) {
                        // read model.className
                        modelClassName = model.getClassName();
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (model != null) {
                        // read model.realName
                        modelRealName = model.getRealName();
                    }
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, modelClassName);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, modelRealName);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, modelStatus);
        }
    }
    /**
     * Bit layout is listed below. The all-ones start value is replaced by 0x10 when the
     * constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): adapter
        flag 2 (0x4L): model.className
        flag 3 (0x8L): model.realName
        flag 4 (0x10L): null
    flag mapping end*/
}
