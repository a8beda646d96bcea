/*
 * Keeps the row views in step with a HasSubscribeItemModel and a HasSubscribeAdapter through a bit
 * mask of pending changes. Each setter stores its value, sets a bit and requests a rebind. The
 * model is also registered for observation in local field slot 0, so its own change notices set
 * the same bit. executeBindings takes and clears the mask under the lock, then writes the texts
 * and the delete icon's visibility, and attaches the click listener only on a full refresh.
 */
package com.nd.slp.student.study.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.student.study.BR;
import com.nd.slp.student.study.adapter.HasSubscribeAdapter;
import com.nd.slp.student.study.vm.HasSubscribeItemModel;

/**
 * Binds one subscribed range: its day, week day and time range, and the delete icon, whose click
 * goes to the adapter. The views are the layout's root (0) and its tagged children 1 to 4.
 */
public class SlpMasterHasSubscribeItemBindingImpl extends SlpMasterHasSubscribeItemBinding implements View.OnClickListener {
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final ImageView mboundView4;
    /**
     * Bit 0x1 means the model changed, 0x2 the adapter changed and 0x4 a full refresh. The initial
     * -1 is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public SlpMasterHasSubscribeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private SlpMasterHasSubscribeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, used by slot 0 for the model.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Queues a full refresh, so the first binding pass sets the click listener and, if a model
        // is set by then, the texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask instead of ORing it. 0x4 passes both tests in executeBindings, so
            // it redoes the texts and the listener.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any other id, telling the caller this layout has no such variable.
        if (BR.hasSubscribeItemModel == variableId) {
            setHasSubscribeItemModel((HasSubscribeItemModel) variable);
        } else if (BR.adapter == variableId) {
            setAdapter((HasSubscribeAdapter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setHasSubscribeItemModel(@Nullable HasSubscribeItemModel hasSubscribeItemModel) {
        // Moves the observation of slot 0 to the new model, so change notices come from it and no
        // longer from the previous one.
        updateRegistration(0, hasSubscribeItemModel);
        this.mHasSubscribeItemModel = hasSubscribeItemModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hasSubscribeItemModel);
        super.requestRebind();
    }

    @Override
    public void setAdapter(@Nullable HasSubscribeAdapter adapter) {
        // The adapter is not observed and no view shows it. Its bit 0x2 is in neither test of
        // executeBindings, so setting it writes no views; onClick reads it at click time.
        this.mAdapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any property change on the model in slot 0 marks bit 0x1. Returning true tells the base
        // class that a rebind is needed.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the mask under the lock means a setter that runs during binding
            // sets its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HasSubscribeItemModel model = mHasSubscribeItemModel;
        // Example: a change notice gives mask 0x1, and 0x1 & 0x5 is nonzero, so all four views are
        // written. 0x1 & 0x4 is zero, so the listener stays as it was. A null model skips the
        // writes and leaves the old texts in place.
        if ((dirtyFlags & 0x5L) != 0 && model != null) {
            mboundView1.setText(model.getMonthDay());
            mboundView2.setText(model.getWeekDay());
            mboundView3.setText(model.getRangeText());
            // GONE rather than INVISIBLE, so a hidden icon takes no space in the row.
            mboundView4.setVisibility(model.isShowDeleteIcon() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            mboundView4.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // A click with no adapter set is dropped. The model passed on may still be null.
        if (mAdapter != null) {
            mAdapter.onClickDelete(view, mHasSubscribeItemModel);
        }
    }
}
