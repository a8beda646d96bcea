/*
 * Binds one question item, its author avatar, name, date, target range, school, grade, title,
 * content and up to five attachment thumbnails, into a 14-view layout, and routes taps back to a
 * QuestionItemHandler. Setters and observable change callbacks only set bits in mDirtyFlags under
 * the object's lock and ask for a rebind. executeBindings later swaps the bits out, reads just the
 * model properties whose bits are set, and pushes them into views. Each attachment slot is shown
 * or made invisible depending on whether that list position holds an item. Clicks are resolved at
 * tap time by reading the current handler and model.
 */
package com.nd.slp.student.faq.databinding;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.slp.student.faq.R;

/**
 * Acts as its own click-listener target: each callback object carries a small source id, and
 * _internalCallbackOnClick switches on that id to decide which handler method to call.
 */
public class FaqQuestionDetailQuestionItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Null means mapBindings is given no included layouts to resolve.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means there is no table of id-only views, so all 14 views are found through their
     * layout tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * View at binding position 4; its text is the question item's targetRange.
     */
    public final android.widget.TextView faqQuestionRange;
    /**
     * View at binding position 5; its text is the question item's schoolName.
     */
    public final android.widget.TextView faqQuestionSchool;
    /**
     * Root layout at binding position 0; it has no binding of its own and only has its tag
     * cleared.
     */
    private final android.widget.LinearLayout mboundView0;
    /**
     * Avatar image at position 1: loaded from userAvatar as a circle, and tapping it reports
     * askUserId.
     */
    private final android.widget.ImageView mboundView1;
    /**
     * Thumbnail slot for attachment index 1.
     */
    private final android.widget.ImageView mboundView10;
    /**
     * Thumbnail slot for attachment index 2.
     */
    private final android.widget.ImageView mboundView11;
    /**
     * Thumbnail slot for attachment index 3.
     */
    private final android.widget.ImageView mboundView12;
    /**
     * Thumbnail slot for attachment index 4.
     */
    private final android.widget.ImageView mboundView13;
    /**
     * Shows userName.
     */
    private final android.widget.TextView mboundView2;
    /**
     * Shows createDate.
     */
    private final android.widget.TextView mboundView3;
    /**
     * Shows grade.
     */
    private final android.widget.TextView mboundView6;
    /**
     * Shows title.
     */
    private final android.widget.TextView mboundView7;
    /**
     * Shows content.
     */
    private final android.widget.TextView mboundView8;
    /**
     * Thumbnail slot for attachment index 0, the first of the five slots.
     */
    private final android.widget.ImageView mboundView9;

    // variables
    private com.nd.slp.student.faq.handler.QuestionItemHandler mHandler;
    /**
     * Registered as observable field 0, so its property changes come back through onFieldChange
     * with localFieldId 0.
     */
    private com.nd.slp.student.faq.vm.QuestionItemModel mQuestionItem;
    /**
     * Bit set of pending changes, decoded by the flag mapping at the end of the class. Starting at
     * -1 sets every bit, but the constructor's invalidateAll replaces that with the full-rebind
     * bit before any binding runs.
     */
    private long mDirtyFlags = -1;
    /**
     * Source id 3: tap on the thumbnail for attachment index 1.
     */
    private final android.view.View.OnClickListener mCallback100;
    /**
     * Source id 4: tap on the thumbnail for attachment index 2.
     */
    private final android.view.View.OnClickListener mCallback101;
    /**
     * Source id 6: tap on the thumbnail for attachment index 4.
     */
    private final android.view.View.OnClickListener mCallback104;
    /**
     * Source id 1: tap on the avatar image.
     */
    private final android.view.View.OnClickListener mCallback99;
    /**
     * Source id 5: tap on the thumbnail for attachment index 3.
     */
    private final android.view.View.OnClickListener mCallback102;
    /**
     * Source id 2: tap on the thumbnail for attachment index 0.
     */
    private final android.view.View.OnClickListener mCallback103;

    /**
     * Resolves all 14 tagged views of the inflated layout, clears their tags, creates the six
     * click callbacks and schedules a first full binding. bind() calls it only after checking the
     * root tag.
     */
    public FaqQuestionDetailQuestionItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Six observable slots are reserved: slot 0 for the question item and slots 1 to 5 for the
        // five attachment models.
        super(bindingComponent, root, 6);
        // The array index is the view's binding position, so position 4 is the range text and
        // positions 9 to 13 are the five thumbnails.
        final java.lang.Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.faqQuestionRange = (android.widget.TextView) bindings[4];
        // Clearing the tag removes the binding marker that mapBindings used to find this view;
        // every mapped view gets the same treatment below.
        this.faqQuestionRange.setTag(null);
        this.faqQuestionSchool = (android.widget.TextView) bindings[5];
        this.faqQuestionSchool.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        // Marks the root so the binding object can later be found from its view.
        setRootTag(root);
        // listeners
        mCallback100 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback101 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback104 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback99 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback102 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback103 = new android.databinding.generated.callback.OnClickListener(this, 5);
        // Must come after the callbacks exist, because the full-rebind pass is the only place they
        // are attached to their views.
        invalidateAll();
        if (false) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Replaces any pending bits with only the full-rebind bit. Every mask tested in
     * executeBindings includes 0x10000, so the next pass reads and pushes every property and
     * re-attaches the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: the full-rebind bit already covers every other bit's work.
                mDirtyFlags = 0x10000L;
        }
        // Asks the framework to schedule executeBindings; the views are not updated synchronously
        // here.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit, including the handler-only bit, is still waiting for
     * executeBindings.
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
     * Generic setter used by callers that only know a variable id. It returns false for an id this
     * layout does not use, so the caller can tell the value was ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // Id 143 is the one setQuestionItem notifies with, so it selects the question item
            // variable.
            case 143 :
                setQuestionItem((com.nd.slp.student.faq.vm.QuestionItemModel) variable);
                break;
            // Id 87 is the one setHandler notifies with, so it selects the click handler variable.
            case 87 :
                setHandler((com.nd.slp.student.faq.handler.QuestionItemHandler) variable);
                break;
            // Unknown ids change nothing and make the method return false.
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Swaps in a new model and marks flag 0x1. Because every property mask includes 0x1, the next
     * pass re-reads all of this item's text, avatar and attachments. A null model leaves every
     * text null and every thumbnail slot invisible.
     */
    public void setQuestionItem(com.nd.slp.student.faq.vm.QuestionItemModel QuestionItem) {
        // Moves observable slot 0 to the new model, so property changes on it are routed to
        // onChangeQuestionItem and no longer come from the previous item.
        updateRegistration(0, QuestionItem);
        this.mQuestionItem = QuestionItem;
        synchronized(this) {
            // The lock pairs with executeBindings, which reads and clears these bits under the
            // same monitor.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding know the variable with id 143 changed.
        notifyPropertyChanged(143);
        super.requestRebind();
    }
    public com.nd.slp.student.faq.vm.QuestionItemModel getQuestionItem() {
        return mQuestionItem;
    }
    /**
     * Only stores the handler and marks flag 0x40. The handler is never read while binding views;
     * click callbacks read mHandler at tap time, so a new handler takes effect on the next tap.
     */
    public void setHandler(com.nd.slp.student.faq.handler.QuestionItemHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // 0x40 is excluded from the 0x1ffbf gate in executeBindings, so a handler-only change
            // reads no model properties and pushes nothing.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    public com.nd.slp.student.faq.handler.QuestionItemHandler getHandler() {
        return mHandler;
    }

    /**
     * Called for a change on one of the six registered observables. localFieldId is the slot given
     * to updateRegistration: 0 is the item, and 1 to 5 hold attachments at list index 2, 0, 3, 1
     * and 4, in that order. Returning true means a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeQuestionItem((com.nd.slp.student.faq.vm.QuestionItemModel) object, fieldId);
            case 1 :
                return onChangeQuestionItemAttachments2((com.nd.sdp.slp.sdk.binding.vm.AttachmentModel) object, fieldId);
            case 2 :
                return onChangeQuestionItemAttachments0((com.nd.sdp.slp.sdk.binding.vm.AttachmentModel) object, fieldId);
            case 3 :
                return onChangeQuestionItemAttachments3((com.nd.sdp.slp.sdk.binding.vm.AttachmentModel) object, fieldId);
            case 4 :
                return onChangeQuestionItemAttachments1((com.nd.sdp.slp.sdk.binding.vm.AttachmentModel) object, fieldId);
            case 5 :
                return onChangeQuestionItemAttachments4((com.nd.sdp.slp.sdk.binding.vm.AttachmentModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property change on the question item to its own dirty bit, so only the views fed by
     * that property are refreshed. fieldId 0 means the whole object changed and sets 0x1, which
     * refreshes everything. Ids not listed return false and cause no rebind.
     */
    private boolean onChangeQuestionItem(com.nd.slp.student.faq.vm.QuestionItemModel QuestionItem, int fieldId) {
        // whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true for a handled property tells the caller a rebind is needed.
            return true;
        }
        // attachments
        else if (fieldId == 26) {
            synchronized(this) {
                    // Flag 0x8000 re-reads the attachment list and re-resolves all five thumbnail
                    // slots.
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        // content
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        // createDate
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // grade
        else if (fieldId == 78) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // schoolName
        else if (fieldId == 162) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // targetRange
        else if (fieldId == 204) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // title
        else if (fieldId == 214) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // userAvatar
        else if (fieldId == 224) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // userName
        else if (fieldId == 225) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Attachment at list index 2, observable slot 1. Only a whole-object notification (fieldId 0)
     * counts, setting 0x2, which refreshes thumbnail slot 11.
     */
    private boolean onChangeQuestionItemAttachments2(com.nd.sdp.slp.sdk.binding.vm.AttachmentModel QuestionItemAttachments2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Attachment at list index 0, observable slot 2; a whole-object change sets 0x4 for thumbnail
     * slot 9.
     */
    private boolean onChangeQuestionItemAttachments0(com.nd.sdp.slp.sdk.binding.vm.AttachmentModel QuestionItemAttachments0, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Attachment at list index 3, observable slot 3; a whole-object change sets 0x8 for thumbnail
     * slot 12.
     */
    private boolean onChangeQuestionItemAttachments3(com.nd.sdp.slp.sdk.binding.vm.AttachmentModel QuestionItemAttachments3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Attachment at list index 1, observable slot 4; a whole-object change sets 0x10 for thumbnail
     * slot 10.
     */
    private boolean onChangeQuestionItemAttachments1(com.nd.sdp.slp.sdk.binding.vm.AttachmentModel QuestionItemAttachments1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Attachment at list index 4, observable slot 5; a whole-object change sets 0x20 for thumbnail
     * slot 13.
     */
    private boolean onChangeQuestionItemAttachments4(com.nd.sdp.slp.sdk.binding.vm.AttachmentModel QuestionItemAttachments4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass. It takes a snapshot of the dirty bits, reads only the properties
     * whose masks match, re-registers the attachment observables it resolved, and then writes the
     * results into the views. Each mask is the property's own bit OR the item bit 0x1 OR full
     * rebind 0x10000. For example, schoolName uses 0x10801, so it is refreshed when the item is
     * replaced, when schoolName alone changes, or on invalidateAll.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock means a change flagged while this pass runs stays set
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals default to null or 0, so if the question item is null the views receive null text
        // and the visibility computed for a null attachment.
        int QuestionItemAttachments2JavaLangObjectNullViewINVISIBLEViewVISIBLE = 0;
        java.lang.String QuestionItemSchoolName = null;
        java.lang.String QuestionItemUserName = null;
        com.nd.sdp.slp.sdk.binding.vm.AttachmentModel QuestionItemAttachments2 = null;
        java.lang.String QuestionItemTitle = null;
        int QuestionItemAttachments3JavaLangObjectNullViewINVISIBLEViewVISIBLE = 0;
        java.lang.String QuestionItemCreateDate = null;
        java.lang.String QuestionItemContent = null;
        com.nd.sdp.slp.sdk.binding.vm.AttachmentModel QuestionItemAttachments0 = null;
        int QuestionItemAttachments4JavaLangObjectNullViewINVISIBLEViewVISIBLE = 0;
        com.nd.slp.student.faq.handler.QuestionItemHandler handler = mHandler;
        com.nd.sdp.slp.sdk.binding.vm.AttachmentModel QuestionItemAttachments3 = null;
        int QuestionItemAttachments1JavaLangObjectNullViewINVISIBLEViewVISIBLE = 0;
        java.lang.String QuestionItemTargetRange = null;
        com.nd.sdp.slp.sdk.binding.vm.AttachmentModel QuestionItemAttachments1 = null;
        java.util.List<com.nd.sdp.slp.sdk.binding.vm.AttachmentModel> QuestionItemAttachments = null;
        // Reading the field once keeps the whole pass working on one model even if setQuestionItem
        // runs meanwhile.
        com.nd.slp.student.faq.vm.QuestionItemModel QuestionItem = mQuestionItem;
        java.lang.String QuestionItemGrade = null;
        java.lang.String QuestionItemUserAvatar = null;
        int QuestionItemAttachments0JavaLangObjectNullViewINVISIBLEViewVISIBLE = 0;
        com.nd.sdp.slp.sdk.binding.vm.AttachmentModel QuestionItemAttachments4 = null;

        // 0x1ffbf is every flag from 0 to 16 except the handler bit 0x40, so only model-related
        // changes reach the property reads.
        if ((dirtyFlags & 0x1ffbfL) != 0) {


            // Example: a change to schoolName alone gives dirtyFlags 0x800; 0x800 & 0x10801 is
            // non-zero, so this read runs, while the userName mask 0x10101 does not match and that
            // getter is skipped.
            if (((dirtyFlags & 0x10801L) != 0)) {

                if (QuestionItem != null) {
                    // read questionItem.schoolName
                    QuestionItemSchoolName = QuestionItem.getSchoolName();
                }
            }
            if (((dirtyFlags & 0x10101L) != 0)) {

                if (QuestionItem != null) {
                    // read questionItem.userName
                    QuestionItemUserName = QuestionItem.getUserName();
                }
            }
            if (((dirtyFlags & 0x12001L) != 0)) {

                if (QuestionItem != null) {
                    // read questionItem.title
                    QuestionItemTitle = QuestionItem.getTitle();
                }
            }
            if (((dirtyFlags & 0x10201L) != 0)) {

                if (QuestionItem != null) {
                    // read questionItem.createDate
                    QuestionItemCreateDate = QuestionItem.getCreateDate();
                }
            }
            if (((dirtyFlags & 0x10401L) != 0)) {

                if (QuestionItem != null) {
                    // read questionItem.targetRange
                    QuestionItemTargetRange = QuestionItem.getTargetRange();
                }
            }
            // 0x1803f matches full rebind, the attachments property, the item itself and any of
            // the five attachment bits, so the list is fetched only when at least one thumbnail
            // slot needs work.
            if (((dirtyFlags & 0x1803fL) != 0)) {

                    if (QuestionItem != null) {
                        // read questionItem.attachments
                        QuestionItemAttachments = QuestionItem.getAttachments();
                    }

                // 0x18003 adds only the index-2 bit 0x2 to the shared bits, so a change on another
                // single attachment does not re-resolve this slot.
                if ((dirtyFlags & 0x18003L) != 0) {

                            // A null list leaves the slot's model null. In the data binding
                            // library, getFromList also yields null for a position past the list's
                            // end.
                            if (QuestionItemAttachments != null) {
                                // read questionItemAttachments[2]
                                QuestionItemAttachments2 = getFromList(QuestionItemAttachments, 2);
                            }
                    // Points observable slot 1 at whatever now sits at index 2. This is how a
                    // later change on that attachment reaches onChangeQuestionItemAttachments2.
                    updateRegistration(1, QuestionItemAttachments2);



                    if ((dirtyFlags & 0x18003L) != 0) {
                        if((QuestionItemAttachments2) == (null)) {
                                dirtyFlags |= 0x40000L;
                            }
                        else {
                                dirtyFlags |= 0x20000L;
                            }
                    }
                        // read (questionItemAttachments2) == (null) ? View.INVISIBLE : View.VISIBLE
                        QuestionItemAttachments2JavaLangObjectNullViewINVISIBLEViewVISIBLE = ((QuestionItemAttachments2) == (null)) ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
                }
                // Same resolution for list index 0 with its own bit 0x4, feeding thumbnail slot 9
                // and observable slot 2.
                if ((dirtyFlags & 0x18005L) != 0) {

                            if (QuestionItemAttachments != null) {
                                // read questionItemAttachments[0]
                                QuestionItemAttachments0 = getFromList(QuestionItemAttachments, 0);
                            }
                    // Re-targets observable slot 2 to the attachment now at index 0.
                    updateRegistration(2, QuestionItemAttachments0);



                    if ((dirtyFlags & 0x18005L) != 0) {
                        if((QuestionItemAttachments0) == (null)) {
                                dirtyFlags |= 0x4000000L;
                            }
                        else {
                                dirtyFlags |= 0x2000000L;
                            }
                    }
                        // read (questionItemAttachments0) == (null) ? View.INVISIBLE : View.VISIBLE
                        QuestionItemAttachments0JavaLangObjectNullViewINVISIBLEViewVISIBLE = ((QuestionItemAttachments0) == (null)) ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
                }
                // Index 3, bit 0x8, observable slot 3, thumbnail slot 12.
                if ((dirtyFlags & 0x18009L) != 0) {

                            if (QuestionItemAttachments != null) {
                                // read questionItemAttachments[3]
                                QuestionItemAttachments3 = getFromList(QuestionItemAttachments, 3);
                            }
                    updateRegistration(3, QuestionItemAttachments3);



                    if ((dirtyFlags & 0x18009L) != 0) {
                        if((QuestionItemAttachments3) == (null)) {
                                dirtyFlags |= 0x100000L;
                            }
                        else {
                                dirtyFlags |= 0x80000L;
                            }
                    }
                        // read (questionItemAttachments3) == (null) ? View.INVISIBLE : View.VISIBLE
                        QuestionItemAttachments3JavaLangObjectNullViewINVISIBLEViewVISIBLE = ((QuestionItemAttachments3) == (null)) ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
                }
                // Index 1, bit 0x10, observable slot 4, thumbnail slot 10.
                if ((dirtyFlags & 0x18011L) != 0) {

                            if (QuestionItemAttachments != null) {
                                // read questionItemAttachments[1]
                                QuestionItemAttachments1 = getFromList(QuestionItemAttachments, 1);
                            }
                    updateRegistration(4, QuestionItemAttachments1);



                    if ((dirtyFlags & 0x18011L) != 0) {
                        if((QuestionItemAttachments1) == (null)) {
                                dirtyFlags |= 0x1000000L;
                            }
                        else {
                                dirtyFlags |= 0x800000L;
                            }
                    }
                        // read (questionItemAttachments1) == (null) ? View.INVISIBLE : View.VISIBLE
                        QuestionItemAttachments1JavaLangObjectNullViewINVISIBLEViewVISIBLE = ((QuestionItemAttachments1) == (null)) ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
                }
                // Index 4, bit 0x20, observable slot 5, thumbnail slot 13. Positions after the
                // fifth attachment are never read.
                if ((dirtyFlags & 0x18021L) != 0) {

                            if (QuestionItemAttachments != null) {
                                // read questionItemAttachments[4]
                                QuestionItemAttachments4 = getFromList(QuestionItemAttachments, 4);
                            }
                    updateRegistration(5, QuestionItemAttachments4);



                    if ((dirtyFlags & 0x18021L) != 0) {
                        if((QuestionItemAttachments4) == (null)) {
                                dirtyFlags |= 0x400000L;
                            }
                        else {
                                dirtyFlags |= 0x200000L;
                            }
                    }
                        // read (questionItemAttachments4) == (null) ? View.INVISIBLE : View.VISIBLE
                        QuestionItemAttachments4JavaLangObjectNullViewINVISIBLEViewVISIBLE = ((QuestionItemAttachments4) == (null)) ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
                }
            }
            // content uses bit 0x4000 together with the item and full-rebind bits.
            if (((dirtyFlags & 0x14001L) != 0)) {

                if (QuestionItem != null) {
                    // read questionItem.content
                    QuestionItemContent = QuestionItem.getContent();
                }
            }
            // grade uses bit 0x1000 together with the item and full-rebind bits.
            if (((dirtyFlags & 0x11001L) != 0)) {

                if (QuestionItem != null) {
                    // read questionItem.grade
                    QuestionItemGrade = QuestionItem.getGrade();
                }
            }
            // userAvatar uses bit 0x80 together with the item and full-rebind bits.
            if (((dirtyFlags & 0x10081L) != 0)) {

                if (QuestionItem != null) {
                    // read questionItem.userAvatar
                    QuestionItemUserAvatar = QuestionItem.getUserAvatar();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10401L) != 0) {

            // The write uses the same mask as the read above, so the view is only touched when its
            // value was actually recomputed in this pass.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.faqQuestionRange, QuestionItemTargetRange);
        }
        if ((dirtyFlags & 0x10801L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.faqQuestionSchool, QuestionItemSchoolName);
        }
        // Listeners are attached only on full rebind. They never change, because the callbacks
        // look up the current handler and item when tapped.
        if ((dirtyFlags & 0x10000L) != 0) {

            // Avatar tap goes to source id 1 and thumbnails go to ids 2 to 6, in list-index order
            // 0 to 4.
            this.mboundView1.setOnClickListener(mCallback99);
            this.mboundView10.setOnClickListener(mCallback101);
            this.mboundView11.setOnClickListener(mCallback102);
            this.mboundView12.setOnClickListener(mCallback103);
            this.mboundView13.setOnClickListener(mCallback104);
            this.mboundView9.setOnClickListener(mCallback100);
        }
        if ((dirtyFlags & 0x10081L) != 0) {

            // The avatar is loaded as a circle image, with the resource named as the small default
            // avatar passed along; a null item passes a null avatar value.
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadCircleImage(this.mboundView1, QuestionItemUserAvatar, getDrawableFromResource(mboundView1, R.drawable.slp_ic_circle_default_avatar_small));
        }
        // Slot for index 1: the view is INVISIBLE when no attachment sits there. INVISIBLE keeps
        // its space in the layout, unlike GONE.
        if ((dirtyFlags & 0x18011L) != 0) {

            this.mboundView10.setVisibility(QuestionItemAttachments1JavaLangObjectNullViewINVISIBLEViewVISIBLE);
            // Each thumbnail passes its attachment model together with the resources named as the
            // placeholder and error drawables.
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadImage(this.mboundView10, QuestionItemAttachments1, getDrawableFromResource(mboundView10, R.drawable.slp_ic_thumbnail_place_holder), getDrawableFromResource(mboundView10, R.drawable.slp_ic_thumbnail_error));
        }
        // Slot for index 2, refreshed on bit 0x2 or the shared attachment bits.
        if ((dirtyFlags & 0x18003L) != 0) {

            this.mboundView11.setVisibility(QuestionItemAttachments2JavaLangObjectNullViewINVISIBLEViewVISIBLE);
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadImage(this.mboundView11, QuestionItemAttachments2, getDrawableFromResource(mboundView11, R.drawable.slp_ic_thumbnail_place_holder), getDrawableFromResource(mboundView11, R.drawable.slp_ic_thumbnail_error));
        }
        // Slot for index 3, refreshed on bit 0x8 or the shared attachment bits.
        if ((dirtyFlags & 0x18009L) != 0) {

            this.mboundView12.setVisibility(QuestionItemAttachments3JavaLangObjectNullViewINVISIBLEViewVISIBLE);
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadImage(this.mboundView12, QuestionItemAttachments3, getDrawableFromResource(mboundView12, R.drawable.slp_ic_thumbnail_place_holder), getDrawableFromResource(mboundView12, R.drawable.slp_ic_thumbnail_error));
        }
        // Slot for index 4, refreshed on bit 0x20 or the shared attachment bits.
        if ((dirtyFlags & 0x18021L) != 0) {

            this.mboundView13.setVisibility(QuestionItemAttachments4JavaLangObjectNullViewINVISIBLEViewVISIBLE);
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadImage(this.mboundView13, QuestionItemAttachments4, getDrawableFromResource(mboundView13, R.drawable.slp_ic_thumbnail_place_holder), getDrawableFromResource(mboundView13, R.drawable.slp_ic_thumbnail_error));
        }
        if ((dirtyFlags & 0x10101L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, QuestionItemUserName);
        }
        if ((dirtyFlags & 0x10201L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, QuestionItemCreateDate);
        }
        if ((dirtyFlags & 0x11001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, QuestionItemGrade);
        }
        if ((dirtyFlags & 0x12001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, QuestionItemTitle);
        }
        if ((dirtyFlags & 0x14001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, QuestionItemContent);
        }
        // Slot for index 0, refreshed on bit 0x4 or the shared attachment bits.
        if ((dirtyFlags & 0x18005L) != 0) {

            this.mboundView9.setVisibility(QuestionItemAttachments0JavaLangObjectNullViewINVISIBLEViewVISIBLE);
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadImage(this.mboundView9, QuestionItemAttachments0, getDrawableFromResource(mboundView9, R.drawable.slp_ic_thumbnail_place_holder), getDrawableFromResource(mboundView9, R.drawable.slp_ic_thumbnail_error));
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each callback in the constructor. Every case reads the
        // handler and item at tap time and does nothing if either is null.
        switch(sourceId) {
            // Tap on the first thumbnail, attachment index 0.
            case 2: {
                // localize variables for thread safety
                // handler
                com.nd.slp.student.faq.handler.QuestionItemHandler handler = mHandler;
                boolean handlerJavaLangObjectNull = false;
                // questionItem
                com.nd.slp.student.faq.vm.QuestionItemModel questionItem = mQuestionItem;
                boolean questionItemJavaLangObjectNull = false;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // questionItem != null
                questionItemJavaLangObjectNull = (questionItem) != (null);



                // Both must be present: the handler receives the call and the item supplies the
                // list, so a tap before either is set is ignored.
                if ((handlerJavaLangObjectNull) && (questionItemJavaLangObjectNull)) {


                    // read questionItem.attachments
                    java.util.List<com.nd.sdp.slp.sdk.binding.vm.AttachmentModel> questionItemAttachments = questionItem.getAttachments();


                    // The whole current attachment list is passed with the tapped position, so the
                    // handler picks the item and can also reach its neighbours.
                    handler.onClickThumbnail(callbackArg_0, questionItemAttachments, 0);
                }
                break;
            }
            // Tap on thumbnail slot 10, attachment index 1.
            case 3: {
                // localize variables for thread safety
                // handler
                com.nd.slp.student.faq.handler.QuestionItemHandler handler = mHandler;
                boolean handlerJavaLangObjectNull = false;
                // questionItem
                com.nd.slp.student.faq.vm.QuestionItemModel questionItem = mQuestionItem;
                boolean questionItemJavaLangObjectNull = false;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // questionItem != null
                questionItemJavaLangObjectNull = (questionItem) != (null);



                if ((handlerJavaLangObjectNull) && (questionItemJavaLangObjectNull)) {


                    // read questionItem.attachments
                    java.util.List<com.nd.sdp.slp.sdk.binding.vm.AttachmentModel> questionItemAttachments = questionItem.getAttachments();


                    handler.onClickThumbnail(callbackArg_0, questionItemAttachments, 1);
                }
                break;
            }
            // Tap on thumbnail slot 11, attachment index 2.
            case 4: {
                // localize variables for thread safety
                // handler
                com.nd.slp.student.faq.handler.QuestionItemHandler handler = mHandler;
                boolean handlerJavaLangObjectNull = false;
                // questionItem
                com.nd.slp.student.faq.vm.QuestionItemModel questionItem = mQuestionItem;
                boolean questionItemJavaLangObjectNull = false;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // questionItem != null
                questionItemJavaLangObjectNull = (questionItem) != (null);



                if ((handlerJavaLangObjectNull) && (questionItemJavaLangObjectNull)) {


                    // read questionItem.attachments
                    java.util.List<com.nd.sdp.slp.sdk.binding.vm.AttachmentModel> questionItemAttachments = questionItem.getAttachments();


                    handler.onClickThumbnail(callbackArg_0, questionItemAttachments, 2);
                }
                break;
            }
            // Tap on thumbnail slot 12, attachment index 3.
            case 5: {
                // localize variables for thread safety
                // handler
                com.nd.slp.student.faq.handler.QuestionItemHandler handler = mHandler;
                boolean handlerJavaLangObjectNull = false;
                // questionItem
                com.nd.slp.student.faq.vm.QuestionItemModel questionItem = mQuestionItem;
                boolean questionItemJavaLangObjectNull = false;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // questionItem != null
                questionItemJavaLangObjectNull = (questionItem) != (null);



                if ((handlerJavaLangObjectNull) && (questionItemJavaLangObjectNull)) {


                    // read questionItem.attachments
                    java.util.List<com.nd.sdp.slp.sdk.binding.vm.AttachmentModel> questionItemAttachments = questionItem.getAttachments();


                    handler.onClickThumbnail(callbackArg_0, questionItemAttachments, 3);
                }
                break;
            }
            // Tap on thumbnail slot 13, attachment index 4.
            case 6: {
                // localize variables for thread safety
                // handler
                com.nd.slp.student.faq.handler.QuestionItemHandler handler = mHandler;
                boolean handlerJavaLangObjectNull = false;
                // questionItem
                com.nd.slp.student.faq.vm.QuestionItemModel questionItem = mQuestionItem;
                boolean questionItemJavaLangObjectNull = false;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // questionItem != null
                questionItemJavaLangObjectNull = (questionItem) != (null);



                if ((handlerJavaLangObjectNull) && (questionItemJavaLangObjectNull)) {


                    // read questionItem.attachments
                    java.util.List<com.nd.sdp.slp.sdk.binding.vm.AttachmentModel> questionItemAttachments = questionItem.getAttachments();


                    handler.onClickThumbnail(callbackArg_0, questionItemAttachments, 4);
                }
                break;
            }
            // Tap on the avatar image.
            case 1: {
                // localize variables for thread safety
                // handler
                com.nd.slp.student.faq.handler.QuestionItemHandler handler = mHandler;
                boolean handlerJavaLangObjectNull = false;
                // questionItem
                com.nd.slp.student.faq.vm.QuestionItemModel questionItem = mQuestionItem;
                boolean questionItemJavaLangObjectNull = false;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // questionItem != null
                questionItemJavaLangObjectNull = (questionItem) != (null);



                if ((handlerJavaLangObjectNull) && (questionItemJavaLangObjectNull)) {


                    // read questionItem.askUserId
                    java.lang.String questionItemAskUserId = questionItem.getAskUserId();


                    // Passes the id of the user who asked the question; the list is fetched again
                    // at tap time, so it reflects the current model rather than what was last
                    // bound.
                    handler.onClickUserAvatar(callbackArg_0, questionItemAskUserId);
                }
                break;
            }
        }
    }

    /**
     * Inflates the layout into an optional parent using the default binding component.
     */
    public static FaqQuestionDetailQuestionItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FaqQuestionDetailQuestionItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding for its root view.
        return android.databinding.DataBindingUtil.<FaqQuestionDetailQuestionItemBinding>inflate(inflater, com.nd.app.factory.slp.student.R.layout.faq_question_detail_question_item, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, using the default binding component.
     */
    public static FaqQuestionDetailQuestionItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FaqQuestionDetailQuestionItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attach, then runs the same tag check as bind.
        return bind(inflater.inflate(com.nd.app.factory.slp.student.R.layout.faq_question_detail_question_item, null, false), bindingComponent);
    }
    /**
     * Wraps an already inflated view of this layout, using the default binding component.
     */
    public static FaqQuestionDetailQuestionItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FaqQuestionDetailQuestionItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, so a view from a different layout fails at once
        // instead of mapping the wrong children.
        if (!"layout/faq_question_detail_question_item_0".equals(view.getTag())) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FaqQuestionDetailQuestionItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): questionItem
        flag 1 (0x2L): questionItem.attachments.2
        flag 2 (0x4L): questionItem.attachments.0
        flag 3 (0x8L): questionItem.attachments.3
        flag 4 (0x10L): questionItem.attachments.1
        flag 5 (0x20L): questionItem.attachments.4
        flag 6 (0x40L): handler
        flag 7 (0x80L): questionItem.userAvatar
        flag 8 (0x100L): questionItem.userName
        flag 9 (0x200L): questionItem.createDate
        flag 10 (0x400L): questionItem.targetRange
        flag 11 (0x800L): questionItem.schoolName
        flag 12 (0x1000L): questionItem.grade
        flag 13 (0x2000L): questionItem.title
        flag 14 (0x4000L): questionItem.content
        flag 15 (0x8000L): questionItem.attachments
        flag 16 (0x10000L): full rebind
    flag mapping end*/
}
