/*
 * Binds a wrong-answer row, where the only view work is putting a click listener on the view at
 * index 1 and sending clicks to the adapter with the current model. Bit 0x1 marks the model (set
 * or notified), 0x2 the adapter and 0x4 a full invalidate. executeBindings reads the model and
 * adapter but writes to a view only on a 0x4 pass, so model and adapter changes just clear their
 * bits. The split line and item root are found by id and handed to the base class.
 */
package com.nd.slp.student.exam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.student.exam.BR;
import com.nd.slp.student.exam.R;

public class SlpExamWrongItemBindingImpl extends SlpExamWrongItemBinding implements com.nd.slp.student.exam.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The ids map to indexes 2 and 3, after the tagged root (0) and the tagged view (1), so
        // the mapped array holds four views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_split_line, 2);
        sViewsWithIds.put(R.id.wrong_answer_item_root, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback;

    public SlpExamWrongItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SlpExamWrongItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is used, slot 0 for the model; bindings[2] and bindings[3] become
        // the base-class public fields.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags after mapping frees them, since the binding holds its own references.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.nd.slp.student.exam.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x4 bit is needed, because it alone gates the listener attachment in
                // executeBindings.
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
        if (BR.model == variableId) {
            setModel((com.nd.slp.student.exam.vm.WrongItemVM) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.nd.slp.student.exam.adapter.WrongCenterItemAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.nd.slp.student.exam.vm.WrongItemVM Model) {
        // Registering slot 0 replaces the earlier model's observer, so only the current model's
        // BR._all notifications set bit 0x1.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.nd.slp.student.exam.adapter.WrongCenterItemAdapter Adapter) {
        // The adapter is not observed; only replacing it sets bit 0x2.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.nd.slp.student.exam.vm.WrongItemVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.nd.slp.student.exam.vm.WrongItemVM Model, int fieldId) {
        // Notifications other than BR._all are ignored and do not schedule a rebind.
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
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock so that updates arriving during this pass
        // start a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.slp.student.exam.vm.WrongItemVM model = mModel;
        com.nd.slp.student.exam.adapter.WrongCenterItemAdapter adapter = mAdapter;

        // Bits 0x1 and 0x2 gate nothing here, so changing the model or adapter rebinds no views;
        // the click handler picks them up at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        com.nd.slp.student.exam.vm.WrongItemVM model = mModel;
        // adapter
        com.nd.slp.student.exam.adapter.WrongCenterItemAdapter adapter = mAdapter;
        // adapter != null
        boolean adapterNotNull = false;



        // The adapter and model are read at click time; without an adapter the click is dropped,
        // and a null model is still passed along with the clicked view.
        adapterNotNull = (adapter) != (null);
        if (adapterNotNull) {




            adapter.onClickItem(callbackArg_0, model);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
