/*
 * Binds one question entry of an FAQ list to its views. An observable QuestionItemModel supplies
 * texts, drawables and visibility values, and up to five AttachmentModel entries from its
 * attachment list fill the thumbnail slots. Setters and change callbacks only set bits in
 * mDirtyFlags and ask for a rebind; executeBindings later takes those bits, reads just the model
 * properties whose bits are set, and pushes the values into the matching views. Clicks on the row
 * and on each thumbnail go through numbered wrappers to _internalCallbackOnClick, which reads the
 * current item and handler at click time and calls QuestionItemHandler. Bit 0x100000, set by
 * invalidateAll, refreshes every view and attaches the click listeners.
 */
package com.nd.slp.faq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;

public class SlpFaqCenterQuestionItemBindingImpl extends SlpFaqCenterQuestionItemBinding implements com.nd.slp.faq.generated.callback.OnClickListener.Listener {

    /**
     * The layout declares no included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that mapBindings finds by resource id rather than by binding tag, with the slot each
     * one fills in the bindings array. Slots 20 and 21 come after the tagged views in slots 0 to
     * 19, whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.slp_faq_similarity_iv, 20);
        sViewsWithIds.put(R.id.slp_faq_center_question_similar, 21);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mRootLayout;
    @NonNull
    private final android.widget.LinearLayout mItemLayout;
    @NonNull
    private final android.widget.TextView mStatusText;
    @NonNull
    private final android.widget.LinearLayout mThumbnailsLayout;
    @NonNull
    private final android.widget.ImageView mThumbnailImage0;
    @NonNull
    private final android.widget.ImageView mThumbnailImage1;
    @NonNull
    private final android.widget.ImageView mThumbnailImage2;
    @NonNull
    private final android.widget.ImageView mThumbnailImage3;
    @NonNull
    private final android.widget.ImageView mThumbnailImage4;
    @NonNull
    private final android.widget.TextView mCourseNameText;
    @NonNull
    private final android.widget.TextView mAnswererCountText;
    @NonNull
    private final android.widget.RelativeLayout mRecommendLayout;
    @NonNull
    private final android.widget.ImageView mAvatarImage;
    @NonNull
    private final android.widget.TextView mUserNameText;
    @NonNull
    private final android.widget.TextView mGradeText;
    @NonNull
    private final android.widget.TextView mCreateDateText;
    @NonNull
    private final android.widget.TextView mContentText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mThumbnailClickListener4;
    /**
     * The wrappers are built once in the constructor and never replaced. They read the item and
     * handler only when clicked, so swapping either one needs no new listener.
     */
    @Nullable
    private final android.view.View.OnClickListener mThumbnailClickListener0;
    @Nullable
    private final android.view.View.OnClickListener mThumbnailClickListener1;
    @Nullable
    private final android.view.View.OnClickListener mThumbnailClickListener2;
    @Nullable
    private final android.view.View.OnClickListener mThumbnailClickListener3;
    @Nullable
    private final android.view.View.OnClickListener mItemClickListener;

    /**
     * mapBindings walks the root's view tree and fills a 22-slot array, with indices 0 to 21, from
     * the layout's tags and from sViewsWithIds; the private constructor then unpacks that array.
     */
    public SlpFaqCenterQuestionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 6 to the superclass as the number of observable slots, matching the local field ids 0
     * to 5 that onFieldChange handles. The five views passed to super include the ones used below
     * as questionTitle, tvQuality and tvTop.
     */
    private SlpFaqCenterQuestionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Each view is cast from its slot and then has its tag cleared, so the layout's binding
        // tags do not stay on the live views. A slot whose view is of another type throws
        // ClassCastException here.
        this.mRootLayout = (android.widget.FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mItemLayout = (android.widget.LinearLayout) bindings[1];
        this.mItemLayout.setTag(null);
        this.mStatusText = (android.widget.TextView) bindings[10];
        this.mStatusText.setTag(null);
        this.mThumbnailsLayout = (android.widget.LinearLayout) bindings[11];
        this.mThumbnailsLayout.setTag(null);
        this.mThumbnailImage0 = (android.widget.ImageView) bindings[12];
        this.mThumbnailImage0.setTag(null);
        this.mThumbnailImage1 = (android.widget.ImageView) bindings[13];
        this.mThumbnailImage1.setTag(null);
        this.mThumbnailImage2 = (android.widget.ImageView) bindings[14];
        this.mThumbnailImage2.setTag(null);
        this.mThumbnailImage3 = (android.widget.ImageView) bindings[15];
        this.mThumbnailImage3.setTag(null);
        this.mThumbnailImage4 = (android.widget.ImageView) bindings[16];
        this.mThumbnailImage4.setTag(null);
        this.mCourseNameText = (android.widget.TextView) bindings[17];
        this.mCourseNameText.setTag(null);
        this.mAnswererCountText = (android.widget.TextView) bindings[18];
        this.mAnswererCountText.setTag(null);
        this.mRecommendLayout = (android.widget.RelativeLayout) bindings[19];
        this.mRecommendLayout.setTag(null);
        this.mAvatarImage = (android.widget.ImageView) bindings[2];
        this.mAvatarImage.setTag(null);
        this.mUserNameText = (android.widget.TextView) bindings[3];
        this.mUserNameText.setTag(null);
        this.mGradeText = (android.widget.TextView) bindings[4];
        this.mGradeText.setTag(null);
        this.mCreateDateText = (android.widget.TextView) bindings[5];
        this.mCreateDateText.setTag(null);
        this.mContentText = (android.widget.TextView) bindings[9];
        this.mContentText.setTag(null);
        // The views held by the superclass get the same tag clearing as the views owned here.
        this.questionTitle.setTag(null);
        this.tvQuality.setTag(null);
        this.tvTop.setTag(null);
        // Links the root view to this binding, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        this.mThumbnailClickListener4 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 6);
        // The second argument is the source id that _internalCallbackOnClick switches on.
        // Thumbnail slot N uses id N + 2, so slot 0 is 2 and slot 4 is 6; the row uses id 1.
        this.mThumbnailClickListener0 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 2);
        this.mThumbnailClickListener1 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 3);
        this.mThumbnailClickListener2 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 4);
        this.mThumbnailClickListener3 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 5);
        this.mItemClickListener = new com.nd.slp.faq.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with the full-refresh bit alone,
        // then schedules the first binding pass.
        invalidateAll();
    }

    /**
     * Assigns 0x100000 instead of OR-ing it in. Every view update in executeBindings also tests
     * that bit, so it alone refreshes everything, and any finer bits still pending would add
     * nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100000L;
        }
        // requestRebind schedules executeBindings for later instead of running it right away, so
        // several changes made in a row are combined into one pass.
        requestRebind();
    }

    /**
     * True while any bit is queued, including the handler bit 0x40, even though that bit updates
     * no view. The read uses the same lock that the setters and change callbacks write under.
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
     * Generic setter keyed by BR ids. It returns false for ids this layout does not declare, and a
     * value of the wrong type throws ClassCastException in the cast.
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
     * Registers the item at local field id 1, so its later property notifications reach
     * onChangeQuestionItem. A new item takes over that registration from the previous one. Bit 0x2
     * is part of every item-backed mask in executeBindings, so every property is read again.
     */
    @Override
    public void setQuestionItem(@Nullable com.nd.slp.faq.vm.QuestionItemModel QuestionItem) {
        updateRegistration(1, QuestionItem);
        this.mQuestionItem = QuestionItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.questionItem);
        super.requestRebind();
    }
    /**
     * The handler is not observed, and bit 0x40 is in no mask in executeBindings, so setting it
     * alone changes no view. The new handler takes effect at the next click, which reads mHandler
     * then.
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
     * Routes a change by the slot the model was registered in. Slot 1 is the question item; slots
     * 0, 2, 3, 4 and 5 hold the attachments at list indices 3, 2, 1, 0 and 4. Returning true makes
     * the base class request a rebind; an unknown slot returns false and nothing is scheduled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeThumbnail3((com.nd.sdp.slp.sdk.binding.vm.AttachmentModel) object, fieldId);
            case 1 :
                return onChangeQuestionItem((com.nd.slp.faq.vm.QuestionItemModel) object, fieldId);
            case 2 :
                return onChangeThumbnail2((com.nd.sdp.slp.sdk.binding.vm.AttachmentModel) object, fieldId);
            case 3 :
                return onChangeThumbnail1((com.nd.sdp.slp.sdk.binding.vm.AttachmentModel) object, fieldId);
            case 4 :
                return onChangeThumbnail0((com.nd.sdp.slp.sdk.binding.vm.AttachmentModel) object, fieldId);
            case 5 :
                return onChangeThumbnail4((com.nd.sdp.slp.sdk.binding.vm.AttachmentModel) object, fieldId);
        }
        return false;
    }
    /**
     * Attachment slots react only to BR._all, so a notification about a single property of an
     * AttachmentModel returns false and changes nothing. BR._all from the model at list index 3
     * sets 0x1, which re-reads that slot and reloads its image.
     */
    private boolean onChangeThumbnail3(com.nd.sdp.slp.sdk.binding.vm.AttachmentModel ThumbnailObj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each tracked property has its own bit, from 0x80 for userAvatar up to 0x80000 for
     * answererCount, so a one-property notification refreshes only the views that use it. For
     * example, BR.title sets 0x8000, which matches only mask 0x108002 and updates only
     * questionTitle. statusName, showStatus, recommendFrom and the status button background have
     * no bit of their own; they refresh only when the item is replaced or sends BR._all, which
     * sets 0x2.
     */
    private boolean onChangeQuestionItem(com.nd.slp.faq.vm.QuestionItemModel QuestionItemObj, int fieldId) {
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
        else if (fieldId == BR.grade) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.createDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.topBg) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.topVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.qualityBg) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.qualityVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.content) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.attachments) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.courseName) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.answererCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the attachment at list index 2, observed in slot 2, with bit 0x4.
     */
    private boolean onChangeThumbnail2(com.nd.sdp.slp.sdk.binding.vm.AttachmentModel ThumbnailObj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the attachment at list index 1, observed in slot 3, with bit 0x8.
     */
    private boolean onChangeThumbnail1(com.nd.sdp.slp.sdk.binding.vm.AttachmentModel ThumbnailObj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the attachment at list index 0, observed in slot 4, with bit 0x10.
     */
    private boolean onChangeThumbnail0(com.nd.sdp.slp.sdk.binding.vm.AttachmentModel ThumbnailObj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the attachment at list index 4, observed in slot 5, with bit 0x20.
     */
    private boolean onChangeThumbnail4(com.nd.sdp.slp.sdk.binding.vm.AttachmentModel ThumbnailObj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. First it reads the model values whose masks match the dirty bits, then
     * it applies them to views under the same masks. Each mask combines the property's own bit,
     * 0x2 for the whole item and 0x100000 for a full refresh. Values not read stay at null, false
     * or 0.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so the read phase and the apply phase use the same
        // item even if a setter runs during the pass.
        com.nd.slp.faq.vm.QuestionItemModel questionItem = mQuestionItem;
        com.nd.slp.faq.handler.QuestionItemHandler handler = mHandler;
        android.graphics.drawable.Drawable questionItemQuestionStatusButtonBackground = null;
        boolean questionItemRecommendFrom = false;
        java.lang.String questionItemStatusName = null;
        java.lang.Boolean questionItemShowStatus = null;
        boolean safeUnboxQuestionItemShowStatus = false;
        int questionItemRecommendFromViewVISIBLEViewGONE = 0;
        int questionItemRecommendFromViewGONEViewVISIBLE = 0;
        int safeUnboxQuestionItemShowStatusViewVISIBLEViewGONE = 0;
        java.lang.String questionItemAnswererCount = null;
        java.lang.String questionItemUserName = null;
        int questionItemTopVisibility = 0;
        android.graphics.drawable.Drawable questionItemTopBg = null;
        android.graphics.drawable.Drawable questionItemQualityBg = null;
        java.lang.String questionItemTitle = null;
        java.lang.String questionItemContent = null;
        java.lang.String questionItemGrade = null;
        int questionItemQualityVisibility = 0;
        java.lang.String questionItemCourseName = null;
        java.lang.String questionItemCreateDate = null;
        java.lang.String questionItemUserAvatar = null;
        int questionItemAttachmentsSize = 0;
        boolean questionItemAttachmentsSizeInt0 = false;
        int questionItemAttachmentsSizeInt0ViewVISIBLEViewGONE = 0;
        com.nd.sdp.slp.sdk.binding.vm.AttachmentModel thumbnail0 = null;
        com.nd.sdp.slp.sdk.binding.vm.AttachmentModel thumbnail1 = null;
        com.nd.sdp.slp.sdk.binding.vm.AttachmentModel thumbnail2 = null;
        com.nd.sdp.slp.sdk.binding.vm.AttachmentModel thumbnail3 = null;
        com.nd.sdp.slp.sdk.binding.vm.AttachmentModel thumbnail4 = null;
        int thumbnail0ViewINVISIBLEViewVISIBLE = 0;
        int thumbnail1ViewINVISIBLEViewVISIBLE = 0;
        int thumbnail2ViewINVISIBLEViewVISIBLE = 0;
        int thumbnail3ViewINVISIBLEViewVISIBLE = 0;
        int thumbnail4ViewINVISIBLEViewVISIBLE = 0;

        // 0x1fffbf covers every bit from 0x1 to 0x100000 except 0x40, the handler bit. A
        // handler-only change needs no model reads.
        if ((dirtyFlags & 0x1fffbfL) != 0) {


            // These four values share one block and have no bit of their own, so they are re-read
            // only under 0x2 or 0x100000. A null item leaves recommendFrom false, so the status
            // views show. It also leaves showStatus null, which safeUnbox turns into false, so the
            // grade text is GONE.
            if ((dirtyFlags & 0x100002L) != 0) {

                if (questionItem != null) {
                    // read questionItem.questionStatusButtonBackground
                    questionItemQuestionStatusButtonBackground = questionItem.getQuestionStatusButtonBackground();
                    // read questionItem.recommendFrom
                    questionItemRecommendFrom = questionItem.isRecommendFrom();
                    // read questionItem.statusName
                    questionItemStatusName = questionItem.getStatusName();
                    // read questionItem.showStatus
                    questionItemShowStatus = questionItem.isShowStatus();
                }
                if((dirtyFlags & 0x100002L) != 0) {
                    if(questionItemRecommendFrom) {
                            dirtyFlags |= 0x400000000L;
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                            dirtyFlags |= 0x2000000000L;
                    }
                }
                // read questionItem.recommendFrom ? View.VISIBLE : View.GONE
                questionItemRecommendFromViewVISIBLEViewGONE = ((questionItemRecommendFrom) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read questionItem.recommendFrom ? View.GONE : View.VISIBLE
                questionItemRecommendFromViewGONEViewVISIBLE = ((questionItemRecommendFrom) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(questionItem.showStatus)
                safeUnboxQuestionItemShowStatus = androidx.databinding.ViewDataBinding.safeUnbox(questionItemShowStatus);
                if((dirtyFlags & 0x100002L) != 0) {
                    if(safeUnboxQuestionItemShowStatus) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(questionItem.showStatus) ? View.VISIBLE : View.GONE
                safeUnboxQuestionItemShowStatusViewVISIBLEViewGONE = ((safeUnboxQuestionItemShowStatus) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The answerer count uses bit 0x80000, which gives the mask 0x180002.
            if ((dirtyFlags & 0x180002L) != 0) {

                if (questionItem != null) {
                    // read questionItem.answererCount
                    questionItemAnswererCount = questionItem.getAnswererCount();
                }
            }
            if ((dirtyFlags & 0x100102L) != 0) {

                if (questionItem != null) {
                    // read questionItem.userName
                    questionItemUserName = questionItem.getUserName();
                }
            }
            // The top and quality visibility ints come straight from the model and go to
            // setVisibility unchanged, so they must be View.VISIBLE, INVISIBLE or GONE. A null
            // item leaves 0 here, which equals View.VISIBLE.
            if ((dirtyFlags & 0x101002L) != 0) {

                if (questionItem != null) {
                    // read questionItem.topVisibility
                    questionItemTopVisibility = questionItem.getTopVisibility();
                }
            }
            // A null item passes a null drawable on to setBackground for tvTop.
            if ((dirtyFlags & 0x100802L) != 0) {

                if (questionItem != null) {
                    // read questionItem.topBg
                    questionItemTopBg = questionItem.getTopBg();
                }
            }
            if ((dirtyFlags & 0x102002L) != 0) {

                if (questionItem != null) {
                    // read questionItem.qualityBg
                    questionItemQualityBg = questionItem.getQualityBg();
                }
            }
            if ((dirtyFlags & 0x108002L) != 0) {

                if (questionItem != null) {
                    // read questionItem.title
                    questionItemTitle = questionItem.getTitle();
                }
            }
            // Mask 0x12003f is the list bit 0x20000, the item bit, any of the five attachment bits
            // 0x1 to 0x20, or a full refresh. The list is fetched once and shared by the slot
            // blocks below. A change to one attachment re-reads the list, but only the slot whose
            // mask matches is updated.
            if ((dirtyFlags & 0x12003fL) != 0) {

                java.util.List<com.nd.sdp.slp.sdk.binding.vm.AttachmentModel> questionItemAttachments = null;
                if (questionItem != null) {
                    // read questionItem.attachments
                    questionItemAttachments = questionItem.getAttachments();
                }


                // Slot for list index 3. getFromList returns null for an index past the end, so
                // with two attachments indices 2, 3 and 4 come back null. updateRegistration then
                // moves the observer in slot 0 to the model now at index 3, or drops it when null.
                // An empty slot becomes INVISIBLE rather than GONE, so the filled thumbnails keep
                // their places.
                if ((dirtyFlags & 0x120003L) != 0) {

                    if (questionItemAttachments != null) {
                        // read questionItem.attachments.get(3)
                        thumbnail3 = getFromList(questionItemAttachments, 3);
                    }
                    updateRegistration(0, thumbnail3);


                    if((dirtyFlags & 0x120003L) != 0) {
                        if(thumbnail3 == null) {
                                dirtyFlags |= 0x40000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000L;
                        }
                    }
                    // read (thumbnail3) == (null) ? View.INVISIBLE : View.VISIBLE
                    thumbnail3ViewINVISIBLEViewVISIBLE = ((thumbnail3) == (null)) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);
                }
                // The size stays 0 when the list is null, so a null or empty list hides the whole
                // strip with GONE. Three attachments give 3 > 0, so the strip is VISIBLE.
                if ((dirtyFlags & 0x120002L) != 0) {

                    if (questionItemAttachments != null) {
                        // read questionItem.attachments.size()
                        questionItemAttachmentsSize = questionItemAttachments.size();
                    }


                    // read (questionItem.attachments.size()) > (0)
                    questionItemAttachmentsSizeInt0 = (questionItemAttachmentsSize) > (0);
                    if((dirtyFlags & 0x120002L) != 0) {
                        if(questionItemAttachmentsSizeInt0) {
                                dirtyFlags |= 0x100000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000L;
                        }
                    }
                    // read (questionItem.attachments.size()) > (0) ? View.VISIBLE : View.GONE
                    questionItemAttachmentsSizeInt0ViewVISIBLEViewGONE = ((questionItemAttachmentsSizeInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // List index 2, observer slot 2, own bit 0x4, which gives mask 0x120006.
                if ((dirtyFlags & 0x120006L) != 0) {

                    if (questionItemAttachments != null) {
                        // read questionItem.attachments.get(2)
                        thumbnail2 = getFromList(questionItemAttachments, 2);
                    }
                    updateRegistration(2, thumbnail2);


                    if((dirtyFlags & 0x120006L) != 0) {
                        if(thumbnail2 == null) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }
                    // read (thumbnail2) == (null) ? View.INVISIBLE : View.VISIBLE
                    thumbnail2ViewINVISIBLEViewVISIBLE = ((thumbnail2) == (null)) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);
                }

                // List index 1, observer slot 3, own bit 0x8, which gives mask 0x12000a.
                if ((dirtyFlags & 0x12000aL) != 0) {

                    if (questionItemAttachments != null) {
                        // read questionItem.attachments.get(1)
                        thumbnail1 = getFromList(questionItemAttachments, 1);
                    }
                    updateRegistration(3, thumbnail1);


                    if((dirtyFlags & 0x12000aL) != 0) {
                        if(thumbnail1 == null) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }
                    // read (thumbnail1) == (null) ? View.INVISIBLE : View.VISIBLE
                    thumbnail1ViewINVISIBLEViewVISIBLE = ((thumbnail1) == (null)) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);
                }

                // List index 0, observer slot 4, own bit 0x10, which gives mask 0x120012.
                if ((dirtyFlags & 0x120012L) != 0) {

                    if (questionItemAttachments != null) {
                        // read questionItem.attachments.get(0)
                        thumbnail0 = getFromList(questionItemAttachments, 0);
                    }
                    updateRegistration(4, thumbnail0);


                    if((dirtyFlags & 0x120012L) != 0) {
                        if(thumbnail0 == null) {
                                dirtyFlags |= 0x1000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000000L;
                        }
                    }
                    // read (thumbnail0) == (null) ? View.INVISIBLE : View.VISIBLE
                    thumbnail0ViewINVISIBLEViewVISIBLE = ((thumbnail0) == (null)) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);
                }

                // List index 4, observer slot 5, own bit 0x20. Entries past index 4 are never
                // shown, but the whole list still reaches the click handler.
                if ((dirtyFlags & 0x120022L) != 0) {

                    if (questionItemAttachments != null) {
                        // read questionItem.attachments.get(4)
                        thumbnail4 = getFromList(questionItemAttachments, 4);
                    }
                    updateRegistration(5, thumbnail4);


                    if((dirtyFlags & 0x120022L) != 0) {
                        if(thumbnail4 == null) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }
                    // read (thumbnail4) == (null) ? View.INVISIBLE : View.VISIBLE
                    thumbnail4ViewINVISIBLEViewVISIBLE = ((thumbnail4) == (null)) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);
                }
            }
            // Content uses bit 0x10000; a null item leaves the text null.
            if ((dirtyFlags & 0x110002L) != 0) {

                if (questionItem != null) {
                    // read questionItem.content
                    questionItemContent = questionItem.getContent();
                }
            }
            if ((dirtyFlags & 0x100202L) != 0) {

                if (questionItem != null) {
                    // read questionItem.grade
                    questionItemGrade = questionItem.getGrade();
                }
            }
            if ((dirtyFlags & 0x104002L) != 0) {

                if (questionItem != null) {
                    // read questionItem.qualityVisibility
                    questionItemQualityVisibility = questionItem.getQualityVisibility();
                }
            }
            // Course name uses bit 0x40000, which gives the mask 0x140002.
            if ((dirtyFlags & 0x140002L) != 0) {

                if (questionItem != null) {
                    // read questionItem.courseName
                    questionItemCourseName = questionItem.getCourseName();
                }
            }
            if ((dirtyFlags & 0x100402L) != 0) {

                if (questionItem != null) {
                    // read questionItem.createDate
                    questionItemCreateDate = questionItem.getCreateDate();
                }
            }
            // The avatar string uses bit 0x80, and a null item leaves it null.
            if ((dirtyFlags & 0x100082L) != 0) {

                if (questionItem != null) {
                    // read questionItem.userAvatar
                    questionItemUserAvatar = questionItem.getUserAvatar();
                }
            }
        }
        // Listeners are attached only on a full refresh. They never need setting again, because
        // they look up the item and handler when clicked.
        if ((dirtyFlags & 0x100000L) != 0) {

            this.mItemLayout.setOnClickListener(mItemClickListener);
            this.mThumbnailImage0.setOnClickListener(mThumbnailClickListener0);
            this.mThumbnailImage1.setOnClickListener(mThumbnailClickListener1);
            this.mThumbnailImage2.setOnClickListener(mThumbnailClickListener2);
            this.mThumbnailImage3.setOnClickListener(mThumbnailClickListener3);
            this.mThumbnailImage4.setOnClickListener(mThumbnailClickListener4);
        }
        // When recommendFrom is true, the recommend layout shows and the status text and answerer
        // count are GONE; when it is false, the reverse. The grade text follows showStatus
        // instead.
        if ((dirtyFlags & 0x100002L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mStatusText, questionItemQuestionStatusButtonBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mStatusText, questionItemStatusName);
            this.mStatusText.setVisibility(questionItemRecommendFromViewGONEViewVISIBLE);
            this.mAnswererCountText.setVisibility(questionItemRecommendFromViewGONEViewVISIBLE);
            this.mRecommendLayout.setVisibility(questionItemRecommendFromViewVISIBLEViewGONE);
            this.mGradeText.setVisibility(safeUnboxQuestionItemShowStatusViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x120002L) != 0) {

            this.mThumbnailsLayout.setVisibility(questionItemAttachmentsSizeInt0ViewVISIBLEViewGONE);
        }
        // For each slot, the visibility is set first. Then the slot's AttachmentModel, possibly
        // null, goes to loadImage together with the module's placeholder and error drawables, both
        // loaded through the same ImageView.
        if ((dirtyFlags & 0x120012L) != 0) {

            this.mThumbnailImage0.setVisibility(thumbnail0ViewINVISIBLEViewVISIBLE);
            android.widget.ImageView mThumbnailImage0Drawable = mThumbnailImage0;
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadImage(mThumbnailImage0, thumbnail0, getDrawableFromResource(mThumbnailImage0Drawable, R.drawable.slp_faq_ic_thumbnail_place_holder), getDrawableFromResource(mThumbnailImage0, R.drawable.slp_faq_ic_thumbnail_error));
        }
        // Same steps for list index 1 under its own mask.
        if ((dirtyFlags & 0x12000aL) != 0) {

            this.mThumbnailImage1.setVisibility(thumbnail1ViewINVISIBLEViewVISIBLE);
            android.widget.ImageView mThumbnailImage1Drawable = mThumbnailImage1;
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadImage(mThumbnailImage1, thumbnail1, getDrawableFromResource(mThumbnailImage1Drawable, R.drawable.slp_faq_ic_thumbnail_place_holder), getDrawableFromResource(mThumbnailImage1, R.drawable.slp_faq_ic_thumbnail_error));
        }
        // Same steps for list index 2.
        if ((dirtyFlags & 0x120006L) != 0) {

            this.mThumbnailImage2.setVisibility(thumbnail2ViewINVISIBLEViewVISIBLE);
            android.widget.ImageView mThumbnailImage2Drawable = mThumbnailImage2;
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadImage(mThumbnailImage2, thumbnail2, getDrawableFromResource(mThumbnailImage2Drawable, R.drawable.slp_faq_ic_thumbnail_place_holder), getDrawableFromResource(mThumbnailImage2, R.drawable.slp_faq_ic_thumbnail_error));
        }
        // Same steps for list index 3, whose bit is 0x1.
        if ((dirtyFlags & 0x120003L) != 0) {

            this.mThumbnailImage3.setVisibility(thumbnail3ViewINVISIBLEViewVISIBLE);
            android.widget.ImageView mThumbnailImage3Drawable = mThumbnailImage3;
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadImage(mThumbnailImage3, thumbnail3, getDrawableFromResource(mThumbnailImage3Drawable, R.drawable.slp_faq_ic_thumbnail_place_holder), getDrawableFromResource(mThumbnailImage3, R.drawable.slp_faq_ic_thumbnail_error));
        }
        // Same steps for list index 4, whose bit is 0x20.
        if ((dirtyFlags & 0x120022L) != 0) {

            this.mThumbnailImage4.setVisibility(thumbnail4ViewINVISIBLEViewVISIBLE);
            android.widget.ImageView mThumbnailImage4Drawable = mThumbnailImage4;
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadImage(mThumbnailImage4, thumbnail4, getDrawableFromResource(mThumbnailImage4Drawable, R.drawable.slp_faq_ic_thumbnail_place_holder), getDrawableFromResource(mThumbnailImage4, R.drawable.slp_faq_ic_thumbnail_error));
        }
        // TextViewBindingAdapter.setText leaves the view alone when the new text equals the text
        // already shown, so repeated passes do not reset the view.
        if ((dirtyFlags & 0x140002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mCourseNameText, questionItemCourseName);
        }
        if ((dirtyFlags & 0x180002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mAnswererCountText, questionItemAnswererCount);
        }
        // The avatar string goes to loadCircleImage with a small default avatar drawable as the
        // fallback image.
        if ((dirtyFlags & 0x100082L) != 0) {

            android.widget.ImageView mAvatarImageDrawable = mAvatarImage;
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadCircleImage(mAvatarImage, questionItemUserAvatar, getDrawableFromResource(mAvatarImageDrawable, R.drawable.slp_ic_circle_default_avatar_small));
        }
        if ((dirtyFlags & 0x100102L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mUserNameText, questionItemUserName);
        }
        if ((dirtyFlags & 0x100202L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mGradeText, questionItemGrade);
        }
        if ((dirtyFlags & 0x100402L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mCreateDateText, questionItemCreateDate);
        }
        if ((dirtyFlags & 0x110002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mContentText, questionItemContent);
        }
        // questionTitle, tvQuality and tvTop are views held by the superclass, updated under the
        // title, quality and top masks.
        if ((dirtyFlags & 0x108002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.questionTitle, questionItemTitle);
        }
        if ((dirtyFlags & 0x102002L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvQuality, questionItemQualityBg);
        }
        // The quality visibility int is applied as given, so the model decides between VISIBLE,
        // INVISIBLE and GONE.
        if ((dirtyFlags & 0x104002L) != 0) {

            this.tvQuality.setVisibility(questionItemQualityVisibility);
        }
        if ((dirtyFlags & 0x100802L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvTop, questionItemTopBg);
        }
        if ((dirtyFlags & 0x101002L) != 0) {

            this.tvTop.setVisibility(questionItemTopVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // questionItem
        com.nd.slp.faq.vm.QuestionItemModel questionItem = mQuestionItem;
        // handler
        com.nd.slp.faq.handler.QuestionItemHandler handler = mHandler;



        // Uses the item and handler as they are at click time. A click does nothing unless both
        // are non-null. Source id 1 is the row, and ids 2 to 6 are the thumbnails at list indices
        // 0 to 4.
        switch(sourceId) {
            case 1: {
                // handler != null
                boolean handlerJavaLangObjectNull = (handler) != (null);
                // questionItem != null
                boolean questionItemJavaLangObjectNull = (questionItem) != (null);
                if(handlerJavaLangObjectNull) {
                    if(questionItemJavaLangObjectNull) {


                        // Passes the clicked view, the question id and getFromRecommend, all read
                        // from the item at click time.
                        handler.onClickQuestionItem(callbackArg_0, questionItem.getQuestionId(), questionItem.getFromRecommend());
                    }
                }
                break;
            }
            case 2: {
                // handler != null
                boolean handlerJavaLangObjectNull1 = (handler) != (null);
                // questionItem != null
                boolean questionItemJavaLangObjectNull1 = (questionItem) != (null);
                if(handlerJavaLangObjectNull1) {
                    if(questionItemJavaLangObjectNull1) {


                        // Passes the attachment list as the item returns it at click time,
                        // together with index 0 for the first slot.
                        handler.onClickThumbnail(callbackArg_0, questionItem.getAttachments(), 0);
                    }
                }
                break;
            }
            case 3: {
                // handler != null
                boolean handlerJavaLangObjectNull2 = (handler) != (null);
                // questionItem != null
                boolean questionItemJavaLangObjectNull2 = (questionItem) != (null);
                if(handlerJavaLangObjectNull2) {
                    if(questionItemJavaLangObjectNull2) {


                        // The thumbnail wrapper with id 3 reports list index 1.
                        handler.onClickThumbnail(callbackArg_0, questionItem.getAttachments(), 1);
                    }
                }
                break;
            }
            case 4: {
                // handler != null
                boolean handlerJavaLangObjectNull3 = (handler) != (null);
                // questionItem != null
                boolean questionItemJavaLangObjectNull3 = (questionItem) != (null);
                if(handlerJavaLangObjectNull3) {
                    if(questionItemJavaLangObjectNull3) {


                        // The thumbnail wrapper with id 4 reports list index 2.
                        handler.onClickThumbnail(callbackArg_0, questionItem.getAttachments(), 2);
                    }
                }
                break;
            }
            case 5: {
                // handler != null
                boolean handlerJavaLangObjectNull4 = (handler) != (null);
                // questionItem != null
                boolean questionItemJavaLangObjectNull4 = (questionItem) != (null);
                if(handlerJavaLangObjectNull4) {
                    if(questionItemJavaLangObjectNull4) {


                        // The thumbnail wrapper with id 5 reports list index 3.
                        handler.onClickThumbnail(callbackArg_0, questionItem.getAttachments(), 3);
                    }
                }
                break;
            }
            case 6: {
                // handler != null
                boolean handlerJavaLangObjectNull5 = (handler) != (null);
                // questionItem != null
                boolean questionItemJavaLangObjectNull5 = (questionItem) != (null);
                if(handlerJavaLangObjectNull5) {
                    if(questionItemJavaLangObjectNull5) {


                        // The thumbnail wrapper with id 6 reports list index 4, the last slot
                        // shown.
                        handler.onClickThumbnail(callbackArg_0, questionItem.getAttachments(), 4);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
