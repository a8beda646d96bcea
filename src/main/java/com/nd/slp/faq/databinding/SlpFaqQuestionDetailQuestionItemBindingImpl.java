/*
 * Binds one question item in a question-detail list to its Android views: the asker's avatar, name
 * and date, the school, grade and range, the title and content, top and quality badges, a
 * delete-reason panel, and up to five attachment thumbnails. Setting the item or any of its
 * observed properties ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits, reads only the properties whose masks match, and pushes the values into
 * the views. Clicks on the avatar and thumbnails pass through generated listeners to
 * _internalCallbackOnClick, which forwards them to the current handler with data read from the
 * current item.
 */
package com.nd.slp.faq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;

/**
 * Each observable gets its own bit: 0x1, 0x4, 0x8, 0x10 and 0x20 are attachment slots 3, 2, 1, 0
 * and 4; 0x2 is the whole item; 0x40 is the handler; 0x80 to 0x80000 are single item properties;
 * 0x100000 is a full rebind.
 */
@SuppressWarnings("unchecked,deprecation")
public class SlpFaqQuestionDetailQuestionItemBindingImpl extends SlpFaqQuestionDetailQuestionItemBinding implements com.nd.slp.faq.generated.callback.OnClickListener.Listener {

    /**
     * No included sub-layouts are bound, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The two views stored at indices 19 and 20 are found by view id instead of a binding tag. No
     * expression binds them, so they are only handed to the superclass as fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.slp_iv_delete_icon, 19);
        sViewsWithIds.put(R.id.slp_faq_delete_hint, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The avatar image. It loads userAvatar and, through source id 1, reports clicks as an avatar
     * click with the asker's id.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * Row that holds the five thumbnails. It is GONE when the attachment list is null or empty.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    /**
     * mboundView14 to mboundView18 are thumbnail slots 0 to 4. Each shows attachments[i] and is
     * clickable through source ids 2 to 6.
     */
    @NonNull
    private final android.widget.ImageView mboundView14;
    @NonNull
    private final android.widget.ImageView mboundView15;
    @NonNull
    private final android.widget.ImageView mboundView16;
    @NonNull
    private final android.widget.ImageView mboundView17;
    @NonNull
    private final android.widget.ImageView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Grade text. It shares the showStatus visibility with faqQuestionSchool, so both hide and
     * show together.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;

    /**
     * Indices 0 to 20 give 21 slots in the array that mapBindings fills with the layout's views,
     * and the private constructor casts each one by index.
     */
    public SlpFaqQuestionDetailQuestionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private SlpFaqQuestionDetailQuestionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 tells the base class how many observable slots to keep. They match the
        // localFieldId values 0 to 5 that onFieldChange switches on.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        // Clearing each view's tag frees it after mapBindings has used it to place the view in the
        // array.
        this.faqQuestionRange.setTag(null);
        this.faqQuestionSchool.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.rlDeleteReason.setTag(null);
        this.slpFaqDeleteReason.setTag(null);
        this.tvQuality.setTag(null);
        this.tvTop.setTag(null);
        // setRootTag ties this binding to the root view so the base class can find it from that
        // view later.
        setRootTag(root);
        // listeners
        mCallback35 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 3);
        // Each listener keeps this binding and a source id for _internalCallbackOnClick. The pairs
        // are 33 to 1 (avatar), then 34 to 38 to ids 2 to 6 (thumbnail slots 0 to 4). The fields
        // are assigned here but only attached to views in executeBindings.
        mCallback36 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 4);
        mCallback37 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 5);
        mCallback33 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 1);
        mCallback38 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 6);
        mCallback34 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 2);
        // Queues the first full bind, which also attaches the click listeners.
        invalidateAll();
    }

    /**
     * Every block mask in executeBindings includes 0x100000. So setting that bit alone refreshes
     * every view, and any bits already pending can be dropped.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    /**
     * A binding is pending whenever any dirty bit is set, including the handler bit 0x40 that
     * executeBindings reads no values for.
     */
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
     * Only the questionItem and handler variable ids are accepted. Any other id leaves state
     * unchanged and returns false, so the caller can tell the variable is not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.questionItem == variableId) {
            setQuestionItem((com.nd.slp.faq.vm.QuestionItemModel) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.nd.slp.faq.handler.QuestionItemHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Slot 1 is pointed at the new item, which also drops the listener on any item it held before.
     * Bit 0x2 then forces every item-based value to be read again.
     */
    @Override
    public void setQuestionItem(@Nullable com.nd.slp.faq.vm.QuestionItemModel QuestionItem) {
        updateRegistration(1, QuestionItem);
        this.mQuestionItem = QuestionItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.questionItem);
        // requestRebind schedules executeBindings instead of binding right away, so several
        // setters called in a row share one pass.
        super.requestRebind();
    }
    /**
     * The handler is not observed and no view value depends on it; mask 0x1fffbf in
     * executeBindings leaves out 0x40. The click callbacks read mHandler at click time, so a new
     * handler takes effect on the next click.
     */
    @Override
    public void setHandler(@Nullable com.nd.slp.faq.handler.QuestionItemHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration. 1 is the item; 4, 3, 2, 0 and 5 are
     * attachments[0] to [4]. A true result tells the base class a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeQuestionItemAttachments3((com.nd.sdp.slp.sdk.binding.vm.AttachmentModel) object, fieldId);
            case 1 :
                return onChangeQuestionItem((com.nd.slp.faq.vm.QuestionItemModel) object, fieldId);
            case 2 :
                return onChangeQuestionItemAttachments2((com.nd.sdp.slp.sdk.binding.vm.AttachmentModel) object, fieldId);
            case 3 :
                return onChangeQuestionItemAttachments1((com.nd.sdp.slp.sdk.binding.vm.AttachmentModel) object, fieldId);
            case 4 :
                return onChangeQuestionItemAttachments0((com.nd.sdp.slp.sdk.binding.vm.AttachmentModel) object, fieldId);
            case 5 :
                return onChangeQuestionItemAttachments4((com.nd.sdp.slp.sdk.binding.vm.AttachmentModel) object, fieldId);
        }
        return false;
    }
    /**
     * Attachment elements react only to whole-object notifications (BR._all). A change to a single
     * property of an AttachmentModel returns false and does not refresh its thumbnail.
     */
    private boolean onChangeQuestionItemAttachments3(com.nd.sdp.slp.sdk.binding.vm.AttachmentModel QuestionItemAttachments, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each named property sets only its own bit. For example, a title change sets 0x20000, which
     * matches only mask 0x120002 in executeBindings, so only the title is read and only
     * mboundView11 is updated. deleteReason, isDeleteReason and showStatus have no entry, so their
     * views refresh only through BR._all (0x2), a new item or a full rebind.
     */
    private boolean onChangeQuestionItem(com.nd.slp.faq.vm.QuestionItemModel QuestionItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.userAvatar) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.userName) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.createDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.targetRange) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.schoolName) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.grade) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.topBg) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.topVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.qualityBg) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.qualityVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.content) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.attachments) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        // Property ids not listed here cause no rebind.
        return false;
    }
    private boolean onChangeQuestionItemAttachments2(com.nd.sdp.slp.sdk.binding.vm.AttachmentModel QuestionItemAttachments, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuestionItemAttachments1(com.nd.sdp.slp.sdk.binding.vm.AttachmentModel QuestionItemAttachments, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuestionItemAttachments0(com.nd.sdp.slp.sdk.binding.vm.AttachmentModel QuestionItemAttachments, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuestionItemAttachments4(com.nd.sdp.slp.sdk.binding.vm.AttachmentModel QuestionItemAttachments, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the rebind that requestRebind schedules. It has two phases: first it reads the
     * values whose bits are dirty, then it writes to the views only the outputs whose masks match
     * the same snapshot.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what views get when the item or list is null: null text, 0
        // visibilities and null backgrounds, plus GONE and INVISIBLE where the ternaries below
        // decide.
        com.nd.sdp.slp.sdk.binding.vm.AttachmentModel questionItemAttachments3 = null;
        int topVisibility = 0;
        java.lang.String questionItemUserAvatar = null;
        com.nd.sdp.slp.sdk.binding.vm.AttachmentModel questionItemAttachments2 = null;
        com.nd.slp.faq.vm.QuestionItemModel questionItem = mQuestionItem;
        com.nd.slp.faq.handler.QuestionItemHandler handler = mHandler;
        java.lang.String questionItemCreateDate = null;
        java.lang.String questionItemGrade = null;
        int questionItemQualityVisibility = 0;
        com.nd.sdp.slp.sdk.binding.vm.AttachmentModel questionItemAttachments1 = null;
        java.lang.String questionItemContent = null;
        com.nd.sdp.slp.sdk.binding.vm.AttachmentModel questionItemAttachments0 = null;
        int questionItemIsDeleteReasonViewGONEViewVISIBLE = 0;
        int questionItemShowStatusViewVISIBLEViewGONE = 0;
        com.nd.sdp.slp.sdk.binding.vm.AttachmentModel questionItemAttachments4 = null;
        java.lang.String title = null;
        int questionItemAttachmentsVisibility = 0;
        int questionItemAttachments0Visibility = 0;
        int questionItemAttachments1Visibility = 0;
        int questionItemAttachments2Visibility = 0;
        int questionItemAttachments3Visibility = 0;
        int questionItemAttachments4Visibility = 0;
        java.lang.String deleteReason = null;
        java.lang.String schoolName = null;
        java.lang.String targetRange = null;
        java.lang.String userName = null;
        android.graphics.drawable.Drawable topBg = null;
        android.graphics.drawable.Drawable qualityBg = null;
        java.util.List<com.nd.sdp.slp.sdk.binding.vm.AttachmentModel> questionItemAttachments = null;

        // 0x1fffbf is every bit except the handler's 0x40, so a handler-only change skips all
        // reads.
        if (((dirtyFlags & 0x1fffbfL) != 0)) {


            if (((dirtyFlags & 0x100802L) != 0)) {

                    if (questionItem != null) {
                        // read questionItem.schoolName
                        schoolName = questionItem.getSchoolName();
                    }
            }
            if (((dirtyFlags & 0x100102L) != 0)) {

                    if (questionItem != null) {
                        // read questionItem.userName
                        userName = questionItem.getUserName();
                    }
            }
            if (((dirtyFlags & 0x104002L) != 0)) {

                    if (questionItem != null) {
                        // read questionItem.topVisibility
                        topVisibility = questionItem.getTopVisibility();
                    }
            }
            if (((dirtyFlags & 0x102002L) != 0)) {

                    if (questionItem != null) {
                        // read questionItem.topBg
                        topBg = questionItem.getTopBg();
                    }
            }
            if (((dirtyFlags & 0x108002L) != 0)) {

                    if (questionItem != null) {
                        // read questionItem.qualityBg
                        qualityBg = questionItem.getQualityBg();
                    }
            }
            if (((dirtyFlags & 0x120002L) != 0)) {

                    if (questionItem != null) {
                        // read questionItem.title
                        title = questionItem.getTitle();
                    }
            }
            // These three values have no property bit of their own, so they are read only on 0x2
            // or 0x100000. isDeleteReason is an int, and only 1 shows the panel. A null item gives
            // 0, which is GONE. showStatus is a boxed Boolean, and safeUnbox turns null into
            // false, so the school and grade hide.
            if (((dirtyFlags & 0x100002L) != 0)) {

                    if (questionItem != null) {
                        // read questionItem.deleteReason
                        deleteReason = questionItem.getDeleteReason();
                    }
                // read ((questionItem.isDeleteReason) == (1)) ? (View.VISIBLE) : (View.GONE)
                questionItemIsDeleteReasonViewGONEViewVISIBLE = ((((questionItem != null) ? questionItem.isDeleteReason() : 0)) == (1)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read (questionItem.showStatus) ? (View.VISIBLE) : (View.GONE)
                questionItemShowStatusViewVISIBLEViewGONE = (androidx.databinding.ViewDataBinding.safeUnbox(((questionItem != null) ? questionItem.isShowStatus() : null))) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if (((dirtyFlags & 0x100402L) != 0)) {

                    if (questionItem != null) {
                        // read questionItem.targetRange
                        targetRange = questionItem.getTargetRange();
                    }
            }
            // The list is read when any slot bit (0x1 to 0x20), the item, the attachments property
            // or the full-rebind bit is set. This way each slot block below has a current list to
            // index.
            if (((dirtyFlags & 0x18003fL) != 0)) {


                    if (questionItem != null) {
                        // read questionItem.attachments
                        questionItemAttachments = questionItem.getAttachments();
                    }
                // Slot 3 is keyed on bit 0x1, because localFieldId 0 was given to attachments[3].
                if (((dirtyFlags & 0x180003L) != 0)) {

                        if (questionItemAttachments != null) {
                            // read questionItem.attachments[3]
                            questionItemAttachments3 = getFromList(questionItemAttachments, 3);
                        }
                    // Re-registering slot 0 moves its listener to whichever AttachmentModel is now
                    // at index 3. A null element just clears the slot.
                    updateRegistration(0, questionItemAttachments3);
                    // read ((questionItem.attachments[3]) == (null)) ? (View.INVISIBLE) : (View.VISIBLE)
                    questionItemAttachments3Visibility = ((questionItemAttachments3) == (null)) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);
                }
                // The container depends on the list size and not on any element. An empty list or
                // a null list or item gives size 0, which makes it GONE.
                if (((dirtyFlags & 0x180002L) != 0)) {

                    // read ((questionItem.attachments.size()) > (0)) ? (View.VISIBLE) : (View.GONE)
                    questionItemAttachmentsVisibility = ((((questionItemAttachments != null) ? questionItemAttachments.size() : 0)) > (0)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
                if (((dirtyFlags & 0x180006L) != 0)) {

                        if (questionItemAttachments != null) {
                            // read questionItem.attachments[2]
                            questionItemAttachments2 = getFromList(questionItemAttachments, 2);
                        }
                    updateRegistration(2, questionItemAttachments2);
                    // read ((questionItem.attachments[2]) == (null)) ? (View.INVISIBLE) : (View.VISIBLE)
                    questionItemAttachments2Visibility = ((questionItemAttachments2) == (null)) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);
                }
                if (((dirtyFlags & 0x18000aL) != 0)) {

                        if (questionItemAttachments != null) {
                            // read questionItem.attachments[1]
                            questionItemAttachments1 = getFromList(questionItemAttachments, 1);
                        }
                    updateRegistration(3, questionItemAttachments1);
                    // read ((questionItem.attachments[1]) == (null)) ? (View.INVISIBLE) : (View.VISIBLE)
                    questionItemAttachments1Visibility = ((questionItemAttachments1) == (null)) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);
                }
                // getFromList returns null for an index outside the list. With two attachments,
                // slots 0 and 1 are VISIBLE and slots 2 to 4 are INVISIBLE, so they keep their
                // space in the row.
                if (((dirtyFlags & 0x180012L) != 0)) {

                        if (questionItemAttachments != null) {
                            // read questionItem.attachments[0]
                            questionItemAttachments0 = getFromList(questionItemAttachments, 0);
                        }
                    updateRegistration(4, questionItemAttachments0);
                    // read ((questionItem.attachments[0]) == (null)) ? (View.INVISIBLE) : (View.VISIBLE)
                    questionItemAttachments0Visibility = ((questionItemAttachments0) == (null)) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);
                }
                if (((dirtyFlags & 0x180022L) != 0)) {

                        if (questionItemAttachments != null) {
                            // read questionItem.attachments[4]
                            questionItemAttachments4 = getFromList(questionItemAttachments, 4);
                        }
                    updateRegistration(5, questionItemAttachments4);
                    // read ((questionItem.attachments[4]) == (null)) ? (View.INVISIBLE) : (View.VISIBLE)
                    questionItemAttachments4Visibility = ((questionItemAttachments4) == (null)) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);
                }
            }
            if (((dirtyFlags & 0x140002L) != 0)) {

                    if (questionItem != null) {
                        // read questionItem.content
                        questionItemContent = questionItem.getContent();
                    }
            }
            if (((dirtyFlags & 0x101002L) != 0)) {

                    if (questionItem != null) {
                        // read questionItem.grade
                        questionItemGrade = questionItem.getGrade();
                    }
            }
            if (((dirtyFlags & 0x110002L) != 0)) {

                    if (questionItem != null) {
                        // read questionItem.qualityVisibility
                        questionItemQualityVisibility = questionItem.getQualityVisibility();
                    }
            }
            if (((dirtyFlags & 0x100202L) != 0)) {

                    if (questionItem != null) {
                        // read questionItem.createDate
                        questionItemCreateDate = questionItem.getCreateDate();
                    }
            }
            if (((dirtyFlags & 0x100082L) != 0)) {

                    if (questionItem != null) {
                        // read questionItem.userAvatar
                        questionItemUserAvatar = questionItem.getUserAvatar();
                    }
            }
        }
        // The apply phase checks the same snapshot, so a view is touched only when one of its
        // inputs or the full-rebind bit was dirty.
        if ((dirtyFlags & 0x100402L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.faqQuestionRange, targetRange);
        }
        // Bound together because all four values come from the same 0x2/0x100000-only read block.
        if ((dirtyFlags & 0x100002L) != 0) {

            this.faqQuestionSchool.setVisibility(questionItemShowStatusViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(questionItemShowStatusViewVISIBLEViewGONE);
            this.rlDeleteReason.setVisibility(questionItemIsDeleteReasonViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.slpFaqDeleteReason, deleteReason);
        }
        if ((dirtyFlags & 0x100802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.faqQuestionSchool, schoolName);
        }
        // Listeners are attached only on a full rebind. They stay valid because each one reads
        // mHandler and mQuestionItem when clicked.
        if ((dirtyFlags & 0x100000L) != 0) {

            this.mboundView1.setOnClickListener(mCallback33);
            this.mboundView14.setOnClickListener(mCallback34);
            this.mboundView15.setOnClickListener(mCallback35);
            this.mboundView16.setOnClickListener(mCallback36);
            this.mboundView17.setOnClickListener(mCallback37);
            this.mboundView18.setOnClickListener(mCallback38);
        }
        if ((dirtyFlags & 0x100082L) != 0) {

            // The small circular default-avatar drawable is passed along with the URL, which may
            // be null.
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadCircleImage(this.mboundView1, questionItemUserAvatar, getDrawableFromResource(this.mboundView1, R.drawable.slp_ic_circle_default_avatar_small));
        }
        if ((dirtyFlags & 0x120002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, title);
        }
        if ((dirtyFlags & 0x140002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, questionItemContent);
        }
        // Bits 0x2, 0x80000 and 0x100000 cover every way the list or its size can change here.
        if ((dirtyFlags & 0x180002L) != 0) {

            this.mboundView13.setVisibility(questionItemAttachmentsVisibility);
        }
        // Each slot receives its element, which may be null, plus a placeholder and an error
        // drawable. Visibility is set first, so an empty slot is INVISIBLE whatever loadImage
        // does.
        if ((dirtyFlags & 0x180012L) != 0) {

            this.mboundView14.setVisibility(questionItemAttachments0Visibility);
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadImage(this.mboundView14, questionItemAttachments0, getDrawableFromResource(this.mboundView14, R.drawable.slp_faq_ic_thumbnail_place_holder), getDrawableFromResource(this.mboundView14, R.drawable.slp_faq_ic_thumbnail_error));
        }
        if ((dirtyFlags & 0x18000aL) != 0) {

            this.mboundView15.setVisibility(questionItemAttachments1Visibility);
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadImage(this.mboundView15, questionItemAttachments1, getDrawableFromResource(this.mboundView15, R.drawable.slp_faq_ic_thumbnail_place_holder), getDrawableFromResource(this.mboundView15, R.drawable.slp_faq_ic_thumbnail_error));
        }
        if ((dirtyFlags & 0x180006L) != 0) {

            this.mboundView16.setVisibility(questionItemAttachments2Visibility);
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadImage(this.mboundView16, questionItemAttachments2, getDrawableFromResource(this.mboundView16, R.drawable.slp_faq_ic_thumbnail_place_holder), getDrawableFromResource(this.mboundView16, R.drawable.slp_faq_ic_thumbnail_error));
        }
        // Slot 3 is on bit 0x1, unlike the others, because its localFieldId is 0.
        if ((dirtyFlags & 0x180003L) != 0) {

            this.mboundView17.setVisibility(questionItemAttachments3Visibility);
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadImage(this.mboundView17, questionItemAttachments3, getDrawableFromResource(this.mboundView17, R.drawable.slp_faq_ic_thumbnail_place_holder), getDrawableFromResource(this.mboundView17, R.drawable.slp_faq_ic_thumbnail_error));
        }
        if ((dirtyFlags & 0x180022L) != 0) {

            this.mboundView18.setVisibility(questionItemAttachments4Visibility);
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadImage(this.mboundView18, questionItemAttachments4, getDrawableFromResource(this.mboundView18, R.drawable.slp_faq_ic_thumbnail_place_holder), getDrawableFromResource(this.mboundView18, R.drawable.slp_faq_ic_thumbnail_error));
        }
        if ((dirtyFlags & 0x100102L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userName);
        }
        if ((dirtyFlags & 0x100202L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, questionItemCreateDate);
        }
        if ((dirtyFlags & 0x101002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, questionItemGrade);
        }
        // The quality badge background and visibility have separate bits, so changing one does not
        // write the other.
        if ((dirtyFlags & 0x108002L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvQuality, qualityBg);
        }
        if ((dirtyFlags & 0x110002L) != 0) {

            this.tvQuality.setVisibility(questionItemQualityVisibility);
        }
        // The top badge works the same way: topBg uses 0x2000 and topVisibility uses 0x4000.
        if ((dirtyFlags & 0x102002L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvTop, topBg);
        }
        if ((dirtyFlags & 0x104002L) != 0) {

            this.tvTop.setVisibility(topVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each generated listener. 1 is the avatar, and ids 2 to 6 are
        // thumbnail slots, each passing slot index sourceId minus 2.
        switch(sourceId) {
            case 1: {
                com.nd.slp.faq.handler.QuestionItemHandler handler1 = mHandler;
                com.nd.slp.faq.vm.QuestionItemModel mod1 = mQuestionItem;

                // A click that arrives before a handler or item is set is ignored.
                if (handler1 != null && mod1 != null) {
                    handler1.onClickUserAvatar(callbackArg_0, mod1.getAskUserId());
                }
                break;
            }
            case 2: {
                com.nd.slp.faq.handler.QuestionItemHandler handler2 = mHandler;
                com.nd.slp.faq.vm.QuestionItemModel mod2 = mQuestionItem;

                if (handler2 != null && mod2 != null) {
                    // The full list and the tapped index are passed, so the handler receives every
                    // attachment, not just the one in the tapped slot.
                    handler2.onClickThumbnail(callbackArg_0, mod2.getAttachments(),0);
                }
                break;
            }
            case 3: {
                com.nd.slp.faq.handler.QuestionItemHandler handler3 = mHandler;
                com.nd.slp.faq.vm.QuestionItemModel mod3 = mQuestionItem;

                if (handler3 != null && mod3 != null) {
                    handler3.onClickThumbnail(callbackArg_0, mod3.getAttachments(),1);
                }
                break;
            }
            case 4: {
                com.nd.slp.faq.handler.QuestionItemHandler handler4 = mHandler;
                com.nd.slp.faq.vm.QuestionItemModel mod4 = mQuestionItem;

                if (handler4 != null && mod4 != null) {
                    handler4.onClickThumbnail(callbackArg_0, mod4.getAttachments(),2);
                }
                break;
            }
            case 5: {
                com.nd.slp.faq.handler.QuestionItemHandler handler5 = mHandler;
                com.nd.slp.faq.vm.QuestionItemModel mod5 = mQuestionItem;

                if (handler5 != null && mod5 != null) {
                    handler5.onClickThumbnail(callbackArg_0, mod5.getAttachments(),3);
                }
                break;
            }
            case 6: {
                com.nd.slp.faq.handler.QuestionItemHandler handler6 = mHandler;
                com.nd.slp.faq.vm.QuestionItemModel mod6 = mQuestionItem;

                if (handler6 != null && mod6 != null) {
                    handler6.onClickThumbnail(callbackArg_0, mod6.getAttachments(),4);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
