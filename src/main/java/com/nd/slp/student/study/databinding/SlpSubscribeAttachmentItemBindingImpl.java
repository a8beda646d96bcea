/*
 * Drives a single ImageView from an AttachmentBean and a SubcribeAttachmentAdapter through a mask
 * of pending changes. setItem and setAdapter store the value, set a bit and request a rebind.
 * executeBindings takes and clears the mask, loads the item's url into the image with Glide and,
 * on a full refresh, makes this binding the image's click listener. No local field is observed, so
 * a change inside an AttachmentBean shows only after setItem is called again.
 */
package com.nd.slp.student.study.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.nd.sdp.slp.sdk.network.bean.AttachmentBean;
import com.nd.slp.student.study.BR;
import com.nd.slp.student.study.adapter.SubcribeAttachmentAdapter;

/**
 * Binds one attachment picture (the layout's root image): shows the picture of the item's url and
 * hands a click to the adapter.
 */
public class SlpSubscribeAttachmentItemBindingImpl extends SlpSubscribeAttachmentItemBinding implements View.OnClickListener {
    @NonNull
    private final ImageView mboundView0;
    /**
     * Bit 0x1 means the item changed, 0x2 the adapter changed and 0x4 a full refresh. The initial
     * -1 is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public SlpSubscribeAttachmentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private SlpSubscribeAttachmentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local field count means nothing is registered for change notices.
        super(bindingComponent, root, 0);
        this.mboundView0 = (ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (BR.item == variableId) {
            setItem((AttachmentBean) variable);
        } else if (BR.adapter == variableId) {
            setAdapter((SubcribeAttachmentAdapter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable AttachmentBean item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setAdapter(@Nullable SubcribeAttachmentAdapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, since no field is registered for observation and so no notice can
        // require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the mask inside the lock lets a setter that runs during binding queue its
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        // The image loads only when the item bit or a full refresh is pending: 0x1 & 0x5 and 0x4 &
        // 0x5 are nonzero, but 0x2 & 0x5 is zero. A null item leaves the last picture in the view.
        if ((dirtyFlags & 0x5L) != 0 && mItem != null) {
            Glide.with(mboundView0.getContext()).load(mItem.getUrl()).into(mboundView0);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached once per full refresh; later item or adapter changes reuse
            // it.
            mboundView0.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // A click with no adapter set is dropped, and mItem may be null when it is passed on.
        if (mAdapter != null) {
            mAdapter.onItemClick(view, mItem);
        }
    }
}
