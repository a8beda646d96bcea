/*
 * Binds one CommonPaperBankItemModel row and routes its two clicks through callback listeners that
 * carry a source id. The setters store the model or the adapter, set a dirty bit and request a
 * rebind, and model change notices set the same bit. executeBindings writes five views from the
 * model and attaches the row and share listeners only on a full refresh. _internalCallbackOnClick
 * then picks the adapter method by source id.
 */
package com.nd.slp.teacher.exam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.teacher.exam.BR;

/**
 * Binds a paper of the paper bank list: its title, its type (coloured and on its background), who
 * made it (left out for the user's own papers) and when. A click on the row or on share goes to
 * the adapter. Slot 0 observes the model.
 */
public class SlpExamTeaCommonPaperBankItemBindingImpl extends SlpExamTeaCommonPaperBankItemBinding implements com.nd.slp.teacher.exam.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts and no views bound by id alone, so mapBindings gets null for
     * both and finds the six views by their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallbackItem;
    private final android.view.View.OnClickListener mCallbackShare;
    /**
     * Bit 0x1 means the model changed, 0x2 the adapter changed and 0x4 a full refresh. The
     * all-ones start is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SlpExamTeaCommonPaperBankItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SlpExamTeaCommonPaperBankItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 holds the model.
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // The callbacks are created before invalidateAll so that the binding pass which attaches
        // them finds them set. mCallbackItem carries source id 1 and mCallbackShare carries 2.
        mCallbackItem = new com.nd.slp.teacher.exam.generated.callback.OnClickListener(this, 1);
        mCallbackShare = new com.nd.slp.teacher.exam.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the mask instead of ORing it. 0x4 passes both tests in executeBindings, so
            // a full refresh redoes the texts and the listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any other id, telling the caller this layout has no such variable.
        if (BR.model == variableId) {
            setModel((com.nd.slp.exam.teacher.vm.CommonPaperBankItemModel) variable);
        } else if (BR.adapter == variableId) {
            setAdapter((com.nd.slp.exam.teacher.adapter.CommonPaperBankAdapter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setModel(@Nullable com.nd.slp.exam.teacher.vm.CommonPaperBankItemModel Model) {
        // Moves the observation of slot 0 to the new model, so change notices come from it and no
        // longer from the previous one.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setAdapter(@Nullable com.nd.slp.exam.teacher.adapter.CommonPaperBankAdapter Adapter) {
        // The adapter is not observed and no view shows it. Bit 0x2 is in neither test of
        // executeBindings, so setting it writes no views; the click callback reads it at click
        // time.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A property change on the model in slot 0 marks bit 0x1. Returning true tells the base
        // class that a rebind is needed.
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing the mask under the lock lets a setter that runs during binding
            // queue its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.slp.exam.teacher.vm.CommonPaperBankItemModel model = mModel;
        // Example: a change notice gives mask 0x1, and 0x1 & 0x5 is nonzero, so all the text and
        // style writes run. 0x1 & 0x4 is zero, so the listeners stay as they are. A null model
        // skips the writes.
        if ((dirtyFlags & 0x5L) != 0 && model != null) {
            this.mboundView1.setText(model.getTitle());
            this.mboundView2.setText(model.getQuizType());
            // getStatusColor must return a color resource id, because it is resolved through the
            // root view's Resources rather than used as a color value.
            this.mboundView2.setTextColor(getRoot().getResources().getColor(model.getStatusColor()));
            this.mboundView2.setBackground(model.getUtsBackground());
            this.mboundView3.setText(model.getCreateBy());
            // GONE rather than INVISIBLE, so the hidden creator name leaves no gap in the row.
            this.mboundView3.setVisibility(model.isPersonalPaperBank() ? View.GONE : View.VISIBLE);
            this.mboundView4.setText(model.getCreateDate());
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Both listeners are attached once per full refresh. They are the same callback class
            // and differ only in their source id.
            this.mboundView0.setOnClickListener(mCallbackItem);
            this.mboundView5.setOnClickListener(mCallbackShare);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        com.nd.slp.exam.teacher.adapter.CommonPaperBankAdapter adapter = mAdapter;
        com.nd.slp.exam.teacher.vm.CommonPaperBankItemModel model = mModel;
        // Clicks are ignored until both the adapter and the model are set, so neither adapter
        // method ever receives a null model.
        if (adapter == null || model == null) {
            return;
        }
        // Source id 1 is the row. Any other id goes to onShareItem, and here that can only be 2,
        // from the share icon.
        if (sourceId == 1) {
            adapter.onClickItem(callbackArg_0, model);
        } else {
            adapter.onShareItem(callbackArg_0, model);
        }
    }
}
