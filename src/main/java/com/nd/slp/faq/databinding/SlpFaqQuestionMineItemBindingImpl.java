/*
 * Binds one question list item's model to its views: a title, a status label (text, background and
 * text color), a description, and a delete-reason row that shows only when the model reports a
 * delete reason. Setting the item registers it as observed field 0, so its property changes set
 * bits in the shared mDirtyFlags mask through onChangeQuestionItem. setQuestionItem and
 * invalidateAll then request a rebind. executeBindings takes a snapshot of the mask and clears it
 * under the object lock, reads only the properties whose bits are set, and writes each value to
 * its view.
 */
package com.nd.slp.faq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;

public class SlpFaqQuestionMineItemBindingImpl extends SlpFaqQuestionMineItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 8 of the bindings array are found by view ID. mapBindings fills the lower
        // slots from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.slp_iv_delete_icon, 6);
        sViewsWithIds.put(R.id.slp_faq_delete_hint, 7);
        sViewsWithIds.put(R.id.container, 8);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public SlpFaqQuestionMineItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the length of the bindings array, slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SlpFaqQuestionMineItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only field 0, the question item, is
        // registered. Array slots 8, 1, 7, 2 and 6 go to the base class fields in the order of its
        // constructor.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the binding tags that mapBindings used frees the views' tags. setRootTag below
        // then tags the root with this binding so a later bind on the root view can find it.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.rlDeleteReason.setTag(null);
        this.slpFaqDeleteReason.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes every view even if no item
        // has been set yet, using null texts, color 0 and a hidden delete row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the all-bindings bit, and every mask tested in executeBindings includes
                // it, so this alone refreshes each view.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask means a rebind is pending. A new instance starts with all bits set,
            // so it reports pending until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable IDs this layout does not declare, so the caller can tell the
        // value was ignored.
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((com.nd.slp.faq.handler.QuestionItemHandler) variable);
        }
        else if (BR.questionItem == variableId) {
            setQuestionItem((com.nd.slp.faq.vm.QuestionItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.nd.slp.faq.handler.QuestionItemHandler Handler) {
        // Sets no dirty bit and requests no rebind, so storing the handler changes no view.
        this.mHandler = Handler;
    }
    @Override
    public void setQuestionItem(@Nullable com.nd.slp.faq.vm.QuestionItemModel QuestionItem) {
        // Stops listening to the previous item and listens to the new one, if it is not null. Its
        // change notifications then arrive in onFieldChange as local field 0.
        updateRegistration(0, QuestionItem);
        this.mQuestionItem = QuestionItem;
        synchronized(this) {
            // Bit 0x1 is in every mask tested in executeBindings, so swapping the item refreshes
            // all views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.questionItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists. Any other ID returns false, and false schedules no
                // rebind.
                return onChangeQuestionItem((com.nd.slp.faq.vm.QuestionItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQuestionItem(com.nd.slp.faq.vm.QuestionItemModel QuestionItem, int fieldId) {
        // notifyChange arrives as BR._all and sets the whole-item bit 0x1. A named property sets
        // only its own bit; for example, statusName sets 0x10, so only the 0x91 blocks run.
        // Returning true lets the library schedule a rebind; unknown property IDs return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.statusViewBackgroundDrawable) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.statusName) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.statusTextColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.descMultiple) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing under the lock means a change that arrives while
            // views are being written sets fresh bits for another pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String questionItemTitle = null;
        java.lang.String questionItemDeleteReason = null;
        java.lang.String questionItemStatusName = null;
        com.nd.slp.faq.vm.QuestionItemModel questionItem = mQuestionItem;
        java.lang.String questionItemDescMultiple = null;
        int questionItemStatusTextColor = 0;
        int questionItemIsDeleteReasonViewVISIBLEViewGONE = 0;
        int questionItemIsDeleteReason = 0;
        android.graphics.drawable.Drawable questionItemStatusViewBackgroundDrawable = null;

        // 0xfd covers every bit from 0x1 to 0x80 except 0x2, which nothing here sets. Every later
        // mask is inside it, so when this test fails no property is read or written.
        if ((dirtyFlags & 0xfdL) != 0) {


            // Each block runs on its own bit, the item bit 0x1 or the all bit 0x80. A title-only
            // change gives 0x4, and 0x4 & 0x85 is nonzero, so only the title is read.
            if (((dirtyFlags & 0x85L) != 0)) {
                    // With a null item the locals keep their defaults: null strings, color 0, and
                    // isDeleteReason 0, which hides the row.
                    if (questionItem != null) {
                        // read questionItem.title
                        questionItemTitle = questionItem.getTitle();
                    }
            }
            // Runs only when the whole item or all bindings are dirty, because
            // onChangeQuestionItem sets no bit for deleteReason or isDeleteReason.
            if (((dirtyFlags & 0x81L) != 0)) {
                    if (questionItem != null) {
                        // read questionItem.deleteReason
                        questionItemDeleteReason = questionItem.getDeleteReason();
                        // read questionItem.isDeleteReason
                        questionItemIsDeleteReason = questionItem.isDeleteReason();
                    }


                    // 0x200 and 0x100 record which branch of the isDeleteReason == 1 test was
                    // taken. They are set only in the local copy of the mask.
                    if((dirtyFlags & 0x81L) != 0) {
                        if(questionItemIsDeleteReason == (1)) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // read questionItem.isDeleteReason == 1 ? View.VISIBLE : View.GONE
                        questionItemIsDeleteReasonViewVISIBLEViewGONE = ((questionItemIsDeleteReason== (1)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0xa1L) != 0)) {
                    if (questionItem != null) {
                        // read questionItem.statusTextColor
                        questionItemStatusTextColor = questionItem.getStatusTextColor();
                    }
            }
            if (((dirtyFlags & 0xc1L) != 0)) {
                    if (questionItem != null) {
                        // read questionItem.descMultiple
                        questionItemDescMultiple = questionItem.getDescMultiple();
                    }
            }
            if (((dirtyFlags & 0x91L) != 0)) {
                    if (questionItem != null) {
                        // read questionItem.statusName
                        questionItemStatusName = questionItem.getStatusName();
                    }
            }
            if (((dirtyFlags & 0x89L) != 0)) {
                    if (questionItem != null) {
                        // read questionItem.statusViewBackgroundDrawable
                        questionItemStatusViewBackgroundDrawable = questionItem.getStatusViewBackgroundDrawable();
                    }
            }
        }
        // The write phase tests the same masks as the read phase, so a view is written only when
        // its value was just read.
        if ((dirtyFlags & 0x85L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, questionItemTitle);
        }
        // The status view takes its background, text and text color from three separate bits, so a
        // color-only change leaves its text and background alone.
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, questionItemStatusViewBackgroundDrawable);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, questionItemStatusName);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setTextColor(this.mboundView4, questionItemStatusTextColor);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, questionItemDescMultiple);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            this.rlDeleteReason.setVisibility(questionItemIsDeleteReasonViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.slpFaqDeleteReason, questionItemDeleteReason);
        }
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll replaces this with 0x80.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: questionItem
        0x4L: questionItem.title
        0x8L: questionItem.statusViewBackgroundDrawable
        0x10L: questionItem.statusName
        0x20L: questionItem.statusTextColor
        0x40L: questionItem.descMultiple
        0x80L: all bindings
        0x100L / 0x200L: questionItem.isDeleteReason != 1 / == 1
    */
}
