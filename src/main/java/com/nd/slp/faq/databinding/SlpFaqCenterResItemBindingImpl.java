/*
 * Binds a ResItemModel to the res item layout. The title goes into a TextView, and the image URL
 * goes into the ImageView through BindingAdapterUtil.loadImage with placeholder and error
 * drawables. Setters and model-change callbacks only set bits in mDirtyFlags under the object lock
 * and request a rebind. executeBindings later takes and clears those bits and updates only the
 * views whose bits are set. The constructor calls invalidateAll, so the first pass refreshes both
 * views.
 */
package com.nd.slp.faq.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;
import com.nd.slp.faq.vm.ResItemModel;

public class SlpFaqCenterResItemBindingImpl extends SlpFaqCenterResItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // With no includes and no id-only views, mapBindings finds the three views by their
        // binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;

    public SlpFaqCenterResItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns three views indexed by binding position: 0 is the root LinearLayout,
        // 1 is the image and 2 is the title text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SlpFaqCenterResItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observed-field slot, slot 0, for the ResItemModel.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tags once each view has been found.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.slpFaqResImg.setTag(null);
        // Ties root to this binding so DataBindingUtil.getBinding on the root view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 3 (0x8) is in both update masks, 0xb and 0xd, so the next pass re-reads both
            // the title and the image URL.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // mDirtyFlags starts at -1L, so the binding reports pending work until its first
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the resItem id is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (BR.resItem == variableId) {
            setResItem((com.nd.slp.faq.vm.ResItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setResItem(@Nullable ResItemModel ResItem) {
        // Moves change observation in slot 0 from the previous model to the new one. A null model
        // only stops observing.
        updateRegistration(0, ResItem);
        this.mResItem = ResItem;
        synchronized(this) {
            // Bit 0x1 stands for a new item, so both the title and the image are refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.resItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeResItem((com.nd.slp.faq.vm.ResItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResItem(ResItemModel ResItem, int fieldId) {
        // _all means any property may have changed, so it is treated like a new item.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.imgUrl) {
            // Sets only bit 0x2. Because 0x2 & 0xd is 0, the title is left alone and only the
            // image reloads.
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Unknown property ids return false and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under one lock means a change made during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String resItemImgUrl = null;
        java.lang.String resItemTitle = null;
        com.nd.slp.faq.vm.ResItemModel resItem = mResItem;

        // 0xf covers all four flags, so the property reads are skipped when none is set.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is 0x1, 0x2 and 0x8: a new item, an imgUrl change, or a full refresh.
            if (((dirtyFlags & 0xbL) != 0)) {
                    // A null item leaves both values null, so the text is cleared and loadImage
                    // receives a null URL.
                    if (resItem != null) {
                        // read resItem.imgUrl
                        resItemImgUrl = resItem.getImgUrl();
                    }
            }
            if (((dirtyFlags & 0xdL) != 0)) {
                    if (resItem != null) {
                        // read resItem.title
                        resItemTitle = resItem.getTitle();
                    }
            }
        }
        // Example: after a title-only change dirtyFlags is 0x4. Since 0x4 & 0xd is non-zero the
        // text is set, and since 0x4 & 0xb is 0 the image is not touched.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, resItemTitle);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Both drawables are looked up from resources again on each image update.
            BindingAdapterUtil.loadImage(this.slpFaqResImg, resItemImgUrl, getDrawableFromResource(slpFaqResImg, R.drawable.slp_faq_ic_thumbnail_place_holder), getDrawableFromResource(slpFaqResImg, R.drawable.slp_faq_ic_thumbnail_error));
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): resItem
        flag 1 (0x2L): resItem.imgUrl
        flag 2 (0x4L): resItem.title
        flag 3 (0x8L): null
    flag mapping end*/
}
