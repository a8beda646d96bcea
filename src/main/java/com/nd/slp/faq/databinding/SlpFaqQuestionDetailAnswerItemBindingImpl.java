/*
 * Binds one answer row of a question-detail list: values read from an observable answer model
 * become text, visibility, colours, drawables and images on the row's views, and fourteen
 * clickable views are routed to a handler, an adapter or the model itself. The three setters store
 * a variable, raise a dirty bit and request a rebind, while change callbacks from the answer model
 * and from up to five observed attachment models raise one bit per property. executeBindings takes
 * and clears those bits under a lock, then recomputes and rewrites only the view groups whose bit
 * mask meets the snapshot. Bit 0x40000000 is set by invalidateAll, appears in every mask, and is
 * the sole trigger for attaching the click listeners, so the first pass after construction both
 * fills every view and wires every click.
 */
package com.nd.slp.faq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;

/**
 * Implementing the Listener interface lets each click wrapper built in the constructor call back
 * into _internalCallbackOnClick with its own source id, so one switch handles all fourteen
 * clickable views.
 */
public class SlpFaqQuestionDetailAnswerItemBindingImpl extends SlpFaqQuestionDetailAnswerItemBinding implements com.nd.slp.faq.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because this layout pulls in no included layouts, so mapBindings receives nothing
     * to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views that are found by their id rather than by a binding
     * tag; the slots used here are 40 to 45, which is why the constructor asks mapBindings for an
     * array of 46.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 40 to 45 are filled by id lookup; the constructor passes them straight to the base
        // class as plain views, and no expression in executeBindings writes to them.
        sViewsWithIds.put(R.id.slp_iv_delete_icon, 40);
        sViewsWithIds.put(R.id.slp_faq_delete_hint, 41);
        sViewsWithIds.put(R.id.slp_faq_answer_audio_tips, 42);
        sViewsWithIds.put(R.id.slp_faq_audio_ll, 43);
        sViewsWithIds.put(R.id.slp_faq_audio_play_ll, 44);
        sViewsWithIds.put(R.id.slp_faq_audio_playing, 45);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Shows the teacher years text; its visibility follows isTeacher, so a non-teacher answer
     * hides it even when the years text is set.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Shows the answer idea text; it and mboundView11 are visible whenever getAnswerIdea() is not
     * null.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * Receives getContent() and is rewritten whenever the content property, the whole model or the
     * model reference changes.
     */
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * Container for the attachment thumbnails, visible only when the attachment list has at least
     * one entry; a null list counts as size 0 and hides it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    /**
     * Pairs 15/16, 17/18, 19/20, 21/22 and 23/24 are a container and a thumbnail for attachment
     * positions 0 to 4; each container hides when its position holds nothing, and each thumbnail's
     * click passes that same position to the handler.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView15;
    @NonNull
    private final android.widget.ImageView mboundView16;
    @NonNull
    private final android.widget.RelativeLayout mboundView17;
    @NonNull
    private final android.widget.ImageView mboundView18;
    @NonNull
    private final android.widget.RelativeLayout mboundView19;
    @NonNull
    private final android.widget.ImageView mboundView20;
    @NonNull
    private final android.widget.RelativeLayout mboundView21;
    @NonNull
    private final android.widget.ImageView mboundView22;
    @NonNull
    private final android.widget.RelativeLayout mboundView23;
    @NonNull
    private final android.widget.ImageView mboundView24;
    /**
     * Holds the audio area; its visibility follows isRecomendAudioVisibility() and is refreshed
     * only when the model reference or the whole model changes.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView25;
    /**
     * Tapping this text calls the model's own onAudioTextClick rather than the handler or adapter.
     */
    @NonNull
    private final android.widget.TextView mboundView27;
    /**
     * Container for the recommended resource list, shown only when that list has at least one
     * item.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView29;
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Container for the expand resource list, shown only when that list has at least one item.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView31;
    /**
     * Edit control for the answer; visible only when the answer is editable and
     * isDeleteOrQuestionReason() is false, and a tap goes to the adapter's onClickEditAnswer.
     */
    @NonNull
    private final android.widget.TextView mboundView33;
    /**
     * Favorite control; its text, left drawable and text colour all follow the model's favorite
     * and collection values.
     */
    @NonNull
    private final android.widget.TextView mboundView34;
    @NonNull
    private final android.widget.TextView mboundView35;
    @NonNull
    private final android.widget.TextView mboundView36;
    @NonNull
    private final android.widget.TextView mboundView37;
    /**
     * Accept button; its visibility is the raw int from getAcceptBtnVisibility(), used as it
     * stands with no mapping, and a tap goes to the adapter's onClickAccept.
     */
    @NonNull
    private final android.widget.ImageView mboundView38;
    /**
     * Marker shown only for an accepted answer, alongside the accepted background on the root
     * view.
     */
    @NonNull
    private final android.widget.ImageView mboundView39;
    /**
     * Receives the answer author's name from getAnswerUserName().
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Delete control; it shares visibility with the edit control and a tap goes to the adapter's
     * onClickDeleteAnswer.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Receives getCreateDate() as text.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Receives getGrade() as text and is visible only when isStudent() is true.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Receives getTeacherTitle() as text and is visible only when isTeacher() is true.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener mCallback79;
    /**
     * Each wrapper holds this binding and a fixed source id; the number after mCallback minus 70
     * is that id, so mCallback82 carries 12 and its clicks reach case 12 of
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback82;
    @Nullable
    private final android.view.View.OnClickListener mCallback83;
    @Nullable
    private final android.view.View.OnClickListener mCallback71;
    @Nullable
    private final android.view.View.OnClickListener mCallback77;
    @Nullable
    private final android.view.View.OnClickListener mCallback80;
    @Nullable
    private final android.view.View.OnClickListener mCallback78;
    @Nullable
    private final android.view.View.OnClickListener mCallback81;
    @Nullable
    private final android.view.View.OnClickListener mCallback74;
    @Nullable
    private final android.view.View.OnClickListener mCallback76;
    @Nullable
    private final android.view.View.OnClickListener mCallback75;
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    @Nullable
    private final android.view.View.OnClickListener mCallback84;
    @Nullable
    private final android.view.View.OnClickListener mCallback73;

    /**
     * Locates the layout's views by binding tag and by the id table into a 46-slot array, then
     * hands that array to the private constructor.
     */
    public SlpFaqQuestionDetailAnswerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the slot array from mapBindings; every field below is cast from a fixed slot, so a
     * slot index that no longer matches the layout would throw a ClassCastException here.
     */
    private SlpFaqQuestionDetailAnswerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots this binding uses: 0 to 3 and 5 for attachments
        // and 4 for the answer model, matching the cases in onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[42]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[40]
            );
        // Clearing the tags the layout used for lookup leaves each view's tag free once its slot
        // has been taken.
        this.faqQuestionSchool.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.RelativeLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.RelativeLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.RelativeLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.ImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.RelativeLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.ImageView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.RelativeLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.ImageView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.RelativeLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView29 = (android.widget.LinearLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (android.widget.LinearLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView33 = (android.widget.TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.TextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (android.widget.TextView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (android.widget.TextView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.widget.TextView) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (android.widget.ImageView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (android.widget.ImageView) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rlDeleteReason.setTag(null);
        this.slpFaqAnswerAudioText.setTag(null);
        this.slpFaqDeleteReason.setTag(null);
        this.slpFaqExpandRecyclerView.setTag(null);
        this.slpFaqRecomendRecyclerView.setTag(null);
        this.slpFaqTvTime.setTag(null);
        // Marks the root view with this binding so the binding can be found again from the root.
        setRootTag(root);
        // listeners
        mCallback79 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 9);
        // Every wrapper is created before invalidateAll, and listeners are attached only when bit
        // 0x40000000 is set, so clicks stay inactive until the first executeBindings pass.
        mCallback82 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 12);
        mCallback83 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 13);
        mCallback71 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 1);
        mCallback77 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 7);
        mCallback80 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 10);
        mCallback78 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 8);
        mCallback81 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 11);
        mCallback74 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 4);
        mCallback76 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 6);
        mCallback75 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 5);
        mCallback72 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 2);
        mCallback84 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 14);
        mCallback73 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 3);
        // Forces the first pass to rewrite every view and attach every listener.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with the single bit 0x40000000; since every update mask includes
     * that bit, the next pass recomputes everything, and finer bits raised before this call are
     * not needed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 30 is the refresh-everything bit; bits 0 to 29 of this word each mark a
                // single observed property or attachment slot.
                mDirtyFlags = 0x40000000L;
                // The second word only records branch outcomes inside executeBindings, so a full
                // refresh starts it at zero.
                mDirtyFlags_1 = 0x0L;
        }
        // Schedules executeBindings rather than running it at once, so several changes made in a
        // row collapse into one pass.
        requestRebind();
    }

    /**
     * Reports pending work if either dirty word has any bit set; both reads happen under the same
     * lock the setters and change callbacks use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a variable by its BR id to the matching typed setter; a value of the wrong type
     * for a known id fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((com.nd.slp.faq.handler.AnswerItemHandler) variable);
        }
        else if (BR.answerItem == variableId) {
            setAnswerItem((com.nd.slp.faq.vm.AnswerItemModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.nd.slp.faq.adapter.FaqQuestionDetailAdapter) variable);
        }
        else {
            // Unknown ids are not stored, and the false return lets the caller see the variable
            // was not handled here.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 lies outside the 0x7fffff3f guard in executeBindings, so a new handler changes no
     * view; it is read from mHandler only when a click arrives.
     */
    @Override
    public void setHandler(@Nullable com.nd.slp.faq.handler.AnswerItemHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    /**
     * Setting the model also swaps what slot 4 observes, so later property changes on the new
     * model flow into onChangeAnswerItem.
     */
    @Override
    public void setAnswerItem(@Nullable com.nd.slp.faq.vm.AnswerItemModel AnswerItem) {
        // Stops observing any earlier model in slot 4 and starts observing this one; passing null
        // just drops the observation.
        updateRegistration(4, AnswerItem);
        this.mAnswerItem = AnswerItem;
        synchronized(this) {
            // Bit 0x10 is part of every answer-dependent mask, so replacing the model recomputes
            // every value read from it, though listeners are not attached again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.answerItem);
        super.requestRebind();
    }
    /**
     * Like the handler, the adapter sets a bit (0x80) outside the outer guard, so it affects only
     * which object later clicks reach.
     */
    @Override
    public void setAdapter(@Nullable com.nd.slp.faq.adapter.FaqQuestionDetailAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    /**
     * Routes a change notification by observable slot: slots 0, 1, 2 and 5 hold attachments at
     * positions 4, 1, 2 and 3, slot 3 holds position 0, and slot 4 holds the answer model.
     * Returning true means a bit was raised and a rebind is wanted.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAnswerItemAttachments4((com.nd.sdp.slp.sdk.binding.vm.AttachmentModel) object, fieldId);
            case 1 :
                return onChangeAnswerItemAttachments1((com.nd.sdp.slp.sdk.binding.vm.AttachmentModel) object, fieldId);
            case 2 :
                return onChangeAnswerItemAttachments2((com.nd.sdp.slp.sdk.binding.vm.AttachmentModel) object, fieldId);
            case 3 :
                return onChangeAnswerItemAttachments0((com.nd.sdp.slp.sdk.binding.vm.AttachmentModel) object, fieldId);
            case 4 :
                return onChangeAnswerItem((com.nd.slp.faq.vm.AnswerItemModel) object, fieldId);
            case 5 :
                return onChangeAnswerItemAttachments3((com.nd.sdp.slp.sdk.binding.vm.AttachmentModel) object, fieldId);
        }
        return false;
    }
    /**
     * Attachment models react only to BR._all; a change to one named property of an attachment
     * raises no bit and does not reload its thumbnail.
     */
    private boolean onChangeAnswerItemAttachments4(com.nd.sdp.slp.sdk.binding.vm.AttachmentModel AnswerItemAttachments4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 pairs with position 4, so the thumbnail block with mask 0x40200011
                    // reruns and reloads mboundView24.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAnswerItemAttachments1(com.nd.sdp.slp.sdk.binding.vm.AttachmentModel AnswerItemAttachments1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAnswerItemAttachments2(com.nd.sdp.slp.sdk.binding.vm.AttachmentModel AnswerItemAttachments2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAnswerItemAttachments0(com.nd.sdp.slp.sdk.binding.vm.AttachmentModel AnswerItemAttachments0, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each observed property id of the answer model to its own dirty bit from 0x100 up to
     * 0x20000000. For example a BR.support change sets 0x2000000, and only the block with mask
     * 0x42000010 then rereads getSupport() and rewrites mboundView35's text.
     */
    private boolean onChangeAnswerItem(com.nd.slp.faq.vm.AnswerItemModel AnswerItem, int fieldId) {
        // A whole-model notification raises the same bit as replacing the model, so every
        // answer-derived value is recomputed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.answerAccepted) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.userAvatar) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.answerUserName) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.answerEditable) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.createDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.schoolName) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.grade) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.student) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.teacherTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.teacher) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.teacherYears) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.answerIdea) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == BR.content) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == BR.attachments) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == BR.collection) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == BR.favorite) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == BR.supported) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == BR.support) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == BR.opposed) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == BR.oppose) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == BR.commentCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == BR.acceptBtnVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        // A property id outside this list raises no bit and returns false, so no rebind follows
        // for it.
        return false;
    }
    /**
     * Slot 5 holds the attachment at position 3; its bit 0x20 joins the mask 0x40200030 for
     * mboundView21 and mboundView22.
     */
    private boolean onChangeAnswerItemAttachments3(com.nd.sdp.slp.sdk.binding.vm.AttachmentModel AnswerItemAttachments3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Turns a snapshot of dirty bits into view writes in two phases: first it reads model values
     * and derives visibilities, colours and drawables, then it writes each view group whose mask
     * meets the snapshot. Values left at their defaults when nothing is read are never written,
     * because each write uses the same mask as its read.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // Copying then zeroing both words under the lock means a change arriving during this pass
        // raises fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Reading the fields once into locals keeps one pass consistent even if a setter swaps a
        // variable mid-pass.
        com.nd.slp.faq.handler.AnswerItemHandler handler = mHandler;
        com.nd.slp.faq.vm.AnswerItemModel answerItem = mAnswerItem;
        com.nd.slp.faq.adapter.FaqQuestionDetailAdapter adapter = mAdapter;

        java.lang.String answerItemSchoolName = null;
        java.lang.String answerItemAvatar = null;
        java.lang.String answerItemCreateDate = null;
        java.lang.Boolean answerItemShowStatus = null;
        java.lang.String answerItemDeleteReason1 = null;
        java.lang.String answerItemAnswerAudioText = null;
        java.lang.Boolean answerItemIsDeleteReason = null;
        java.lang.Boolean answerItemDeleteOrQuestion1 = null;
        java.lang.String answerItemAudioTime = null;
        com.nd.slp.faq.network.bean.AnswerBean answerItemAnswerBean = null;
        boolean answerItemRecomendAudioVisibility = false;
        boolean answerItemShowStatusUnboxed = false;
        boolean answerItemIsDeleteReasonUnboxed = false;
        boolean answerItemDeleteOrQuestion1Unboxed = false;
        boolean answerItemDeleteOrQuestionUnboxed = false;
        java.util.List<com.nd.slp.faq.teacher.entity.ResourcePackageBaseInfo> answerItemAnswerBeanRecomendResources = null;
        java.util.List<com.nd.slp.faq.teacher.entity.AnswerExpandResouceResp> answerItemAnswerBeanExpandResources = null;
        int recomendResourcesSize = 0;
        int expandResourcesSize = 0;
        boolean recomendResourcesSizeGreaterThan0 = false;
        boolean expandResourcesSizeGreaterThan0 = false;
        int answerItemRecomendAudioVisibilityViewVISIBLEViewGONE = 0;
        int answerItemSchoolVisibility = 0;
        int answerItemDeleteReasonVisibility = 0;
        int answerItemDeleteOrQuestionViewGONEViewVISIBLE = 0;
        int recomendResourcesVisibility = 0;
        int expandResourcesVisibility = 0;
        boolean answerItemAnswerEditable = false;
        int answerItemAnswerEditableVisibility = 0;
        java.lang.String answerItemCommentCount = null;
        java.lang.String answerItemSupport1 = null;
        boolean answerItemSupported = false;
        int answerItemSupportColor = 0;
        android.graphics.drawable.Drawable answerItemSupportedSlpFaqStudentFaqSupportSlpFaqStudentFaqUnSupport = null;
        boolean answerItemOpposed = false;
        int answerItemOpposeColor = 0;
        android.graphics.drawable.Drawable answerItemOpposedSlpFaqStudentFaqOpposeSlpFaqStudentFaqUnOppose = null;
        boolean answerItemStudent = false;
        int answerItemStudentVisibility = 0;
        java.lang.String answerItemOppose = null;
        java.lang.String answerItemContent = null;
        java.lang.String answerItemTeacherYears = null;
        boolean answerItemTeacher = false;
        int answerItemTeacherViewVISIBLEViewGONE = 0;
        boolean answerItemCollection = false;
        int answerItemCollectionColor = 0;
        android.graphics.drawable.Drawable answerItemCollectionSlpFaqIcSlpFaqFavoriteSelectedSlpFaqIcSlpFaqFavoriteUnselected = null;
        java.lang.String answerItemAnswerIdea = null;
        boolean answerItemAnswerIdeaNotNull = false;
        int answerItemIdeaVisibility = 0;
        boolean answerItemAnswerAccepted = false;
        int answerItemAcceptedVISIBLEGONE = 0;
        android.graphics.drawable.Drawable answerItemAcceptedSlpFaqAnswerAcceptItemBgSlpFaqAnswerDefaultItemBg = null;
        int answerItemAcceptBtnVisibility = 0;
        java.lang.String answerItemUserName = null;
        java.lang.String answerItemFavorite = null;
        java.lang.String answerItemGrade = null;
        java.util.List<com.nd.sdp.slp.sdk.binding.vm.AttachmentModel> answerItemAttachments = null;
        com.nd.sdp.slp.sdk.binding.vm.AttachmentModel answerItemAttachments0 = null;
        com.nd.sdp.slp.sdk.binding.vm.AttachmentModel answerItemAttachments1 = null;
        com.nd.sdp.slp.sdk.binding.vm.AttachmentModel answerItemAttachments2 = null;
        com.nd.sdp.slp.sdk.binding.vm.AttachmentModel answerItemAttachments3 = null;
        com.nd.sdp.slp.sdk.binding.vm.AttachmentModel answerItemAttachments4 = null;
        boolean answerItemAttachments0Null = false;
        boolean answerItemAttachments1Null = false;
        boolean answerItemAttachments2Null = false;
        boolean answerItemAttachments3Null = false;
        boolean answerItemAttachments4Null = false;
        int answerItemAttachments0Visibility = 0;
        int answerItemAttachments1Visibility = 0;
        int answerItemAttachments2Visibility = 0;
        int answerItemAttachments3Visibility = 0;
        int answerItemAttachments4Visibility = 0;
        int answerItemAttachmentsSize = 0;
        boolean answerItemAttachmentsSizeGreaterThan0 = false;
        int answerItemAttachmentsVisibility = 0;
        java.lang.String answerItemTeacherTitle = null;
        int answerItemAnswerEditableDeleteOrQuestionVisibility = 0;

        // 0x7fffff3f covers bits 0 to 5 and 8 to 30, leaving out the handler bit 0x40 and the
        // adapter bit 0x80, so a pass caused only by those setters reads nothing from the model.
        if ((dirtyFlags & 0x7fffff3fL) != 0) {


            // Each read mask is 0x40000000 (everything), 0x10 (model replaced or _all) and one
            // property bit, here 0x2000 for the school name; a null model leaves the value null.
            if (((dirtyFlags & 0x40002010L) != 0) && (answerItem != null)) {
                    // read answerItem.getSchoolName()
                    answerItemSchoolName = answerItem.getSchoolName();
            }
            if (((dirtyFlags & 0x40000210L) != 0) && (answerItem != null)) {
                    // read answerItem.getUserAvatar()
                    answerItemAvatar = answerItem.getUserAvatar();
            }
            if (((dirtyFlags & 0x40001010L) != 0) && (answerItem != null)) {
                    // read answerItem.getCreateDate()
                    answerItemCreateDate = answerItem.getCreateDate();
            }
            // The values read in this block have no property bit of their own, so show status,
            // delete reason, audio fields and the answer bean refresh only on a full refresh or
            // when the model is replaced or sends _all.
            if ((dirtyFlags & 0x40000010L) != 0) {

                    if (answerItem != null) {
                        // read answerItem.isShowStatus()
                        answerItemShowStatus = answerItem.isShowStatus();
                        // read answerItem.getDeleteReason()
                        answerItemDeleteReason1 = answerItem.getDeleteReason();
                        // read answerItem.getAudioText()
                        answerItemAnswerAudioText = answerItem.getAudioText();
                        // read answerItem.isDeleteReason()
                        answerItemIsDeleteReason = answerItem.isDeleteReason();
                        // read answerItem.isDeleteOrQuestionReason()
                        answerItemDeleteOrQuestion1 = answerItem.isDeleteOrQuestionReason();
                        // read answerItem.getAudioTime()
                        answerItemAudioTime = answerItem.getAudioTime();
                        // read answerItem.getAnswerBean()
                        answerItemAnswerBean = answerItem.getAnswerBean();
                        // read answerItem.isRecomendAudioVisibility()
                        answerItemRecomendAudioVisibility = answerItem.isRecomendAudioVisibility();
                    }


                    // This and the similar assignments below record in the local copy which side
                    // of a conditional was taken; only dirtyFlags_1 bit 0x4 is read again later in
                    // this method.
                    if((dirtyFlags & 0x40000010L) != 0) {
                        if(answerItemRecomendAudioVisibility) {
                                dirtyFlags |= 0x1000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000000000L;
                        }
                    }


                    // read answerItem.isShowStatus()
                    answerItemShowStatusUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(answerItemShowStatus);
                    // read answerItem.isDeleteReason()
                    answerItemIsDeleteReasonUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(answerItemIsDeleteReason);
                    // read answerItem.isDeleteOrQuestionReason()
                    answerItemDeleteOrQuestion1Unboxed = androidx.databinding.ViewDataBinding.safeUnbox(answerItemDeleteOrQuestion1);
                    // read answerItem.isRecomendAudioVisibility() ? View.VISIBLE : View.GONE
                    answerItemRecomendAudioVisibilityViewVISIBLEViewGONE = ((answerItemRecomendAudioVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // safeUnbox above turned each null Boolean into false, so a null model hides
                    // the school text and delete reason and shows the favorite, support, oppose
                    // and comment row.
                    if((dirtyFlags & 0x40000010L) != 0) {
                        if(answerItemShowStatusUnboxed) {
                                dirtyFlags |= 0x1000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000000L;
                        }
                    }
                    if((dirtyFlags & 0x40000010L) != 0) {
                        if(answerItemIsDeleteReasonUnboxed) {
                                dirtyFlags_1 |= 0x10L;
                        }
                        else {
                                dirtyFlags_1 |= 0x8L;
                        }
                    }
                    // The second clause tests the snapshot of the second word, which only
                    // invalidateAll writes, so here the first clause is what admits this branch
                    // record.
                    if(((dirtyFlags & 0x40000010L) != 0) || ((dirtyFlags_1 & 0x4L) != 0)) {
                        if(answerItemDeleteOrQuestion1Unboxed) {
                                dirtyFlags_1 |= 0x400L;
                        }
                        else {
                                dirtyFlags_1 |= 0x200L;
                        }
                    }
                    // A null answer bean leaves both resource lists null, and the size reads below
                    // turn null into 0.
                    if(answerItemAnswerBean != null) {
                        // read answerItem.getAnswerBean().getRecomendResources()
                        answerItemAnswerBeanRecomendResources = answerItemAnswerBean.getRecomendResources();
                        // read answerItem.getAnswerBean().getExpandResources()
                        answerItemAnswerBeanExpandResources = answerItemAnswerBean.getExpandResources();
                    }


                    // read answerItem.isShowStatus() ? View.VISIBLE : View.GONE
                    answerItemSchoolVisibility = ((answerItemShowStatusUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read answerItem.isDeleteReason() ? View.VISIBLE : View.GONE
                    answerItemDeleteReasonVisibility = ((answerItemIsDeleteReasonUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read answerItem.isDeleteOrQuestionReason() ? View.GONE : View.VISIBLE
                    answerItemDeleteOrQuestionViewGONEViewVISIBLE = ((answerItemDeleteOrQuestion1Unboxed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read answerItem.getAnswerBean().getRecomendResources() != null ? answerItem.getAnswerBean().getRecomendResources().size() : 0
                    recomendResourcesSize = answerItemAnswerBeanRecomendResources != null ? answerItemAnswerBeanRecomendResources.size() : 0;
                    // read answerItem.getAnswerBean().getExpandResources() != null ? answerItem.getAnswerBean().getExpandResources().size() : 0
                    expandResourcesSize = answerItemAnswerBeanExpandResources != null ? answerItemAnswerBeanExpandResources.size() : 0;
                    // For example three recommended resources give size 3, so the recommended
                    // container is VISIBLE; a null or empty list gives 0 and GONE.
                    recomendResourcesSizeGreaterThan0 = recomendResourcesSize > 0;
                    expandResourcesSizeGreaterThan0 = expandResourcesSize > 0;
                    if((dirtyFlags & 0x40000010L) != 0) {
                        if(recomendResourcesSizeGreaterThan0) {
                                dirtyFlags |= 0x100000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000000000L;
                        }
                    }
                    if((dirtyFlags & 0x40000010L) != 0) {
                        if(expandResourcesSizeGreaterThan0) {
                                dirtyFlags |= 0x40000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000000000L;
                        }
                    }


                    // read recomend resources size > 0 ? View.VISIBLE : View.GONE
                    recomendResourcesVisibility = ((recomendResourcesSizeGreaterThan0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read expand resources size > 0 ? View.VISIBLE : View.GONE
                    expandResourcesVisibility = ((expandResourcesSizeGreaterThan0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Editability has its own bit, 0x800, so it can change without the main block running;
            // the branch record in dirtyFlags_1 tells the later step whether to reread the
            // delete-or-question flag.
            if ((dirtyFlags & 0x40000810L) != 0) {

                        if (answerItem != null) {
                            // read answerItem.getAnswerEditable()
                            answerItemAnswerEditable = answerItem.getAnswerEditable();
                        }
                        if((dirtyFlags & 0x40000810L) != 0) {
                            if(answerItemAnswerEditable) {
                                    // Bit 0x4 of the second word marks editable true and is what
                                    // the step near the end checks before recomputing the
                                    // delete-or-question visibility.
                                    dirtyFlags_1 |= 0x4L;
                            }
                            else {
                                    dirtyFlags_1 |= 0x2L;
                            }
                        }
            }
            // Mask 0x50000010 pairs the comment count bit 0x10000000 with the refresh and model
            // bits.
            if (((dirtyFlags & 0x50000010L) != 0) && (answerItem != null)) {
                    // read answerItem.getCommentCount()
                    answerItemCommentCount = answerItem.getCommentCount();
            }
            if (((dirtyFlags & 0x42000010L) != 0) && (answerItem != null)) {
                    // read answerItem.getSupport()
                    answerItemSupport1 = answerItem.getSupport();
            }
            // The support colour and drawable both come from mboundView35's resources, chosen by
            // isSupported().
            if ((dirtyFlags & 0x41000010L) != 0) {

                        if (answerItem != null) {
                            // read answerItem.isSupported()
                            answerItemSupported = answerItem.isSupported();
                        }
                        if((dirtyFlags & 0x41000010L) != 0) {
                            if(answerItemSupported) {
                                    dirtyFlags_1 |= 0x1000L;
                                    dirtyFlags_1 |= 0x4000L;
                            }
                            else {
                                    dirtyFlags_1 |= 0x800L;
                                    dirtyFlags_1 |= 0x2000L;
                            }
                        }


                        // read answerItem.isSupported() ? @color/slp_faq_text_is_supported : @color/slp_faq_colors_text_gray
                        answerItemSupportColor = ((answerItemSupported) ? (getColorFromResource(mboundView35, R.color.slp_faq_text_is_supported)) : (getColorFromResource(mboundView35, R.color.slp_faq_colors_text_gray)));
                        // read answerItem.isSupported() ? @drawable/slp_faq_student_faq_support : @drawable/slp_faq_student_faq_un_support
                        answerItemSupportedSlpFaqStudentFaqSupportSlpFaqStudentFaqUnSupport = ((answerItemSupported) ? (getDrawableFromResource(mboundView35, R.drawable.slp_faq_student_faq_support)) : (getDrawableFromResource(mboundView35, R.drawable.slp_faq_student_faq_un_support)));
            }
            // Unlike the support block, this picks the resource id first and resolves it once,
            // with the same outcome.
            if ((dirtyFlags & 0x44000010L) != 0) {

                        if (answerItem != null) {
                            // read answerItem.isOpposed()
                            answerItemOpposed = answerItem.isOpposed();
                        }
                        if((dirtyFlags & 0x44000010L) != 0) {
                            if(answerItemOpposed) {
                                    dirtyFlags |= 0x10000000000L;
                                    dirtyFlags |= 0x4000000000000000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000000000L;
                                    dirtyFlags |= 0x2000000000000000L;
                            }
                        }


                        // read answerItem.isOpposed() ? @color/slp_faq_text_is_supported : @color/slp_faq_colors_text_gray
                        answerItemOpposeColor = getColorFromResource(mboundView36, ((answerItemOpposed) ? (R.color.slp_faq_text_is_supported) : (R.color.slp_faq_colors_text_gray)));
                        // read answerItem.isOpposed() ? @drawable/slp_faq_student_faq_oppose : @drawable/slp_faq_student_faq_un_oppose
                        answerItemOpposedSlpFaqStudentFaqOpposeSlpFaqStudentFaqUnOppose = getDrawableFromResource(mboundView36, ((answerItemOpposed) ? (R.drawable.slp_faq_student_faq_oppose) : (R.drawable.slp_faq_student_faq_un_oppose)));
            }
            // A null model gives isStudent false, so the grade view is GONE.
            if ((dirtyFlags & 0x40008010L) != 0) {

                        if (answerItem != null) {
                            // read answerItem.isStudent()
                            answerItemStudent = answerItem.isStudent();
                        }
                        if((dirtyFlags & 0x40008010L) != 0) {
                            if(answerItemStudent) {
                                    dirtyFlags_1 |= 0x1L;
                            }
                            else {
                                    // Unlike its neighbours, this branch record lands in the first
                                    // word; neither word's branch records are read again except
                                    // dirtyFlags_1 bit 0x4.
                                    dirtyFlags |= 0x8000000000000000L;
                            }
                        }


                        // read answerItem.isStudent() ? View.VISIBLE : View.GONE
                        answerItemStudentVisibility = ((answerItemStudent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x48000010L) != 0) && (answerItem != null)) {
                    // read answerItem.getOppose()
                    answerItemOppose = answerItem.getOppose();
            }
            if (((dirtyFlags & 0x40100010L) != 0) && (answerItem != null)) {
                    // read answerItem.getContent()
                    answerItemContent = answerItem.getContent();
            }
            if (((dirtyFlags & 0x40040010L) != 0) && (answerItem != null)) {
                    // read answerItem.getTeacherYears()
                    answerItemTeacherYears = answerItem.getTeacherYears();
            }
            // mboundView9 and mboundView10 share this one visibility, so title and years show or
            // hide together.
            if ((dirtyFlags & 0x40020010L) != 0) {

                        if (answerItem != null) {
                            // read answerItem.isTeacher()
                            answerItemTeacher = answerItem.isTeacher();
                        }
                        if((dirtyFlags & 0x40020010L) != 0) {
                            if(answerItemTeacher) {
                                    dirtyFlags |= 0x4000000000000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000000000000L;
                            }
                        }


                        // read answerItem.isTeacher() ? View.VISIBLE : View.GONE
                        answerItemTeacherViewVISIBLEViewGONE = ((answerItemTeacher) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // isCollection picks the favorite icon and colour; the favorite text itself comes from
            // getFavorite() under a separate bit.
            if ((dirtyFlags & 0x40400010L) != 0) {

                        if (answerItem != null) {
                            // read answerItem.isCollection()
                            answerItemCollection = answerItem.isCollection();
                        }
                        if((dirtyFlags & 0x40400010L) != 0) {
                            if(answerItemCollection) {
                                    dirtyFlags |= 0x100000000000L;
                                    dirtyFlags_1 |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80000000000L;
                                    dirtyFlags_1 |= 0x80L;
                            }
                        }


                        // read answerItem.isCollection() ? @color/slp_faq_text_is_supported : @color/slp_faq_colors_text_gray
                        answerItemCollectionColor = getColorFromResource(mboundView34, ((answerItemCollection) ? (R.color.slp_faq_text_is_supported) : (R.color.slp_faq_colors_text_gray)));
                        // read answerItem.isCollection() ? @drawable/slp_faq_ic_slp_faq_favorite_selected : @drawable/slp_faq_ic_slp_faq_favorite_unselected
                        answerItemCollectionSlpFaqIcSlpFaqFavoriteSelectedSlpFaqIcSlpFaqFavoriteUnselected = ((answerItemCollection) ? (getDrawableFromResource(mboundView34, R.drawable.slp_faq_ic_slp_faq_favorite_selected)) : (getDrawableFromResource(mboundView34, R.drawable.slp_faq_ic_slp_faq_favorite_unselected)));
            }
            // Only null hides the idea views; an empty string is not null, so it leaves
            // mboundView11 and mboundView12 VISIBLE with empty text.
            if ((dirtyFlags & 0x40080010L) != 0) {

                        if (answerItem != null) {
                            // read answerItem.getAnswerIdea()
                            answerItemAnswerIdea = answerItem.getAnswerIdea();
                        }


                        // read answerItem.getAnswerIdea() != null
                        answerItemAnswerIdeaNotNull = (answerItemAnswerIdea) != (null);
                        if((dirtyFlags & 0x40080010L) != 0) {
                            if(answerItemAnswerIdeaNotNull) {
                                    dirtyFlags |= 0x400000000000000L;
                            }
                            else {
                                    dirtyFlags |= 0x200000000000000L;
                            }
                        }


                        // read answerItem.getAnswerIdea() != null ? View.VISIBLE : View.GONE
                        answerItemIdeaVisibility = ((answerItemAnswerIdeaNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // One acceptance flag yields both the marker visibility and the root background
            // drawable.
            if ((dirtyFlags & 0x40000110L) != 0) {

                        if (answerItem != null) {
                            // read answerItem.isAnswerAccepted()
                            answerItemAnswerAccepted = answerItem.isAnswerAccepted();
                        }
                        if((dirtyFlags & 0x40000110L) != 0) {
                            if(answerItemAnswerAccepted) {
                                    dirtyFlags |= 0x100000000L;
                                    dirtyFlags |= 0x40000000000L;
                            }
                            else {
                                    dirtyFlags |= 0x80000000L;
                                    dirtyFlags |= 0x20000000000L;
                            }
                        }


                        // read answerItem.isAnswerAccepted() ? View.VISIBLE : View.GONE
                        answerItemAcceptedVISIBLEGONE = ((answerItemAnswerAccepted) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read answerItem.isAnswerAccepted() ? @drawable/slp_faq_answer_accept_item_bg : @drawable/slp_faq_answer_default_item_bg
                        answerItemAcceptedSlpFaqAnswerAcceptItemBgSlpFaqAnswerDefaultItemBg = getDrawableFromResource(mboundView0, ((answerItemAnswerAccepted) ? (R.drawable.slp_faq_answer_accept_item_bg) : (R.drawable.slp_faq_answer_default_item_bg)));
            }
            // The value is used as given, so the model must supply a valid View visibility
            // constant such as VISIBLE or GONE.
            if (((dirtyFlags & 0x60000010L) != 0) && (answerItem != null)) {
                    // read answerItem.getAcceptBtnVisibility()
                    answerItemAcceptBtnVisibility = answerItem.getAcceptBtnVisibility();
            }
            if (((dirtyFlags & 0x40000410L) != 0) && (answerItem != null)) {
                    // read answerItem.getAnswerUserName()
                    answerItemUserName = answerItem.getAnswerUserName();
            }
            if (((dirtyFlags & 0x40800010L) != 0) && (answerItem != null)) {
                    // read answerItem.getFavorite()
                    answerItemFavorite = answerItem.getFavorite();
            }
            if (((dirtyFlags & 0x40004010L) != 0) && (answerItem != null)) {
                    // read answerItem.getGrade()
                    answerItemGrade = answerItem.getGrade();
            }
            // The list is read once here and shared by all five positions and the size check; each
            // inner block runs only when its own bits are set.
            if ((dirtyFlags & 0x4020003fL) != 0) {

                        if (answerItem != null) {
                            // read answerItem.getAttachments()
                            answerItemAttachments = answerItem.getAttachments();
                        }
                // getFromList gives null when the list is null or the position is past its end, so
                // a two-item list leaves positions 2, 3 and 4 null.
                if((dirtyFlags & 0x40200011L) != 0) {
                        if (answerItemAttachments != null) {
                            // read answerItem.getAttachments().get(4)
                            answerItemAttachments4 = getFromList(answerItemAttachments, 4);
                        }
                    // Re-registering slot 0 drops observation of the attachment previously at
                    // position 4 and watches the current one, or nothing when it is null.
                    updateRegistration(0, answerItemAttachments4);


                    // read null == answerItem.getAttachments().get(4)
                    answerItemAttachments4Null = (answerItemAttachments4) == (null);
                    // A missing attachment makes its container GONE; a present one makes it
                    // VISIBLE.
                    if((dirtyFlags & 0x40200011L) != 0) {
                        if(answerItemAttachments4Null) {
                                dirtyFlags |= 0x4000000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000000L;
                        }
                    }


                    // read null == answerItem.getAttachments().get(4) ? View.GONE : View.VISIBLE
                    answerItemAttachments4Visibility = ((answerItemAttachments4Null) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // Position 1 uses slot 1 and bit 0x2, so only its own attachment's _all change or
                // a list or model change reloads it.
                if((dirtyFlags & 0x40200012L) != 0) {
                        if (answerItemAttachments != null) {
                            // read answerItem.getAttachments().get(1)
                            answerItemAttachments1 = getFromList(answerItemAttachments, 1);
                        }
                    // Keeps slot 1 pointed at whatever object is now at position 1.
                    updateRegistration(1, answerItemAttachments1);


                    // read null == answerItem.getAttachments().get(1)
                    answerItemAttachments1Null = (answerItemAttachments1) == (null);
                    if((dirtyFlags & 0x40200012L) != 0) {
                        if(answerItemAttachments1Null) {
                                dirtyFlags |= 0x400000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000L;
                        }
                    }


                    // read null == answerItem.getAttachments().get(1) ? View.GONE : View.VISIBLE
                    answerItemAttachments1Visibility = ((answerItemAttachments1Null) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // Position 2 uses slot 2 and bit 0x4.
                if((dirtyFlags & 0x40200014L) != 0) {
                        if (answerItemAttachments != null) {
                            // read answerItem.getAttachments().get(2)
                            answerItemAttachments2 = getFromList(answerItemAttachments, 2);
                        }
                    // Keeps slot 2 pointed at whatever object is now at position 2.
                    updateRegistration(2, answerItemAttachments2);


                    // read null == answerItem.getAttachments().get(2)
                    answerItemAttachments2Null = (answerItemAttachments2) == (null);
                    if((dirtyFlags & 0x40200014L) != 0) {
                        if(answerItemAttachments2Null) {
                                dirtyFlags |= 0x10000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000000000L;
                        }
                    }


                    // read null == answerItem.getAttachments().get(2) ? View.GONE : View.VISIBLE
                    answerItemAttachments2Visibility = ((answerItemAttachments2Null) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // Size is counted on any list, model or full refresh; a null list counts as 0,
                // which hides the whole thumbnail container.
                if((dirtyFlags & 0x40200010L) != 0) {
                        // read answerItem.getAttachments().size()
                        answerItemAttachmentsSize = answerItemAttachments != null ? answerItemAttachments.size() : 0;


                        // read answerItem.getAttachments().size() > 0
                        answerItemAttachmentsSizeGreaterThan0 = (answerItemAttachmentsSize) > (0);
                    if((dirtyFlags & 0x40200010L) != 0) {
                        if(answerItemAttachmentsSizeGreaterThan0) {
                                dirtyFlags |= 0x400000000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000000L;
                        }
                    }


                    // read answerItem.getAttachments().size() > 0 ? View.VISIBLE : View.GONE
                    answerItemAttachmentsVisibility = ((answerItemAttachmentsSizeGreaterThan0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Position 0 uses slot 3 and bit 0x8.
                if((dirtyFlags & 0x40200018L) != 0) {
                        if (answerItemAttachments != null) {
                            // read answerItem.getAttachments().get(0)
                            answerItemAttachments0 = getFromList(answerItemAttachments, 0);
                        }
                    // Keeps slot 3 pointed at whatever object is now at position 0.
                    updateRegistration(3, answerItemAttachments0);


                    // read null == answerItem.getAttachments().get(0)
                    answerItemAttachments0Null = (answerItemAttachments0) == (null);
                    if((dirtyFlags & 0x40200018L) != 0) {
                        if(answerItemAttachments0Null) {
                                dirtyFlags |= 0x1000000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000000000000L;
                        }
                    }


                    // read null == answerItem.getAttachments().get(0) ? View.GONE : View.VISIBLE
                    answerItemAttachments0Visibility = ((answerItemAttachments0Null) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // Position 3 uses slot 5 and bit 0x20, and its branch record goes into the second
                // word.
                if((dirtyFlags & 0x40200030L) != 0) {
                        if (answerItemAttachments != null) {
                            // read answerItem.getAttachments().get(3)
                            answerItemAttachments3 = getFromList(answerItemAttachments, 3);
                        }
                    // Keeps slot 5 pointed at whatever object is now at position 3.
                    updateRegistration(5, answerItemAttachments3);


                    // read null == answerItem.getAttachments().get(3)
                    answerItemAttachments3Null = (answerItemAttachments3) == (null);
                    if((dirtyFlags & 0x40200030L) != 0) {
                        if(answerItemAttachments3Null) {
                                dirtyFlags_1 |= 0x40L;
                        }
                        else {
                                dirtyFlags_1 |= 0x20L;
                        }
                    }


                    // read null == answerItem.getAttachments().get(3) ? View.GONE : View.VISIBLE
                    answerItemAttachments3Visibility = ((answerItemAttachments3Null) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }
            // The title is read only under its own bit 0x10000 plus the refresh and model bits.
            if (((dirtyFlags & 0x40010010L) != 0) && (answerItem != null)) {
                    // read answerItem.getTeacherTitle()
                    answerItemTeacherTitle = answerItem.getTeacherTitle();
            }
        }
        // When only editability changed, the main block did not run and the delete-or-question
        // visibility still holds its default 0, which is VISIBLE, so for an editable answer the
        // flag is reread from the model here.
        if ((dirtyFlags_1 & 0x4L) != 0) {
                    // read answerItem.isDeleteOrQuestionReason()
                    answerItemDeleteOrQuestionUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(answerItem != null ? answerItem.isDeleteOrQuestionReason() : answerItemDeleteOrQuestion1);
                    // read answerItem.isDeleteOrQuestionReason() ? View.GONE : View.VISIBLE
                    answerItemDeleteOrQuestionViewGONEViewVISIBLE = ((answerItemDeleteOrQuestionUnboxed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // For example editable true with isDeleteOrQuestionReason false gives VISIBLE for edit and
        // delete; editable true with the flag true, or editable false, gives GONE.
        if ((dirtyFlags & 0x40000810L) != 0) {
                // read answerItem.getAnswerEditable() ? (answerItem.isDeleteOrQuestionReason() ? View.GONE : View.VISIBLE) : View.GONE
                answerItemAnswerEditableDeleteOrQuestionVisibility = ((answerItemAnswerEditable) ? (answerItemDeleteOrQuestionViewGONEViewVISIBLE) : (android.view.View.GONE));
        }
        // This group writes only values from the main block, so it runs under the same 0x40000010
        // mask.
        if ((dirtyFlags & 0x40000010L) != 0) {
            // api target 1

            this.faqQuestionSchool.setVisibility(answerItemSchoolVisibility);
            this.mboundView25.setVisibility(answerItemRecomendAudioVisibilityViewVISIBLEViewGONE);
            this.mboundView29.setVisibility(recomendResourcesVisibility);
            this.mboundView31.setVisibility(expandResourcesVisibility);
            // Favorite, support, oppose and comment follow the delete-or-question flag here.
            this.mboundView34.setVisibility(answerItemDeleteOrQuestionViewGONEViewVISIBLE);
            this.mboundView35.setVisibility(answerItemDeleteOrQuestionViewGONEViewVISIBLE);
            this.mboundView36.setVisibility(answerItemDeleteOrQuestionViewGONEViewVISIBLE);
            this.mboundView37.setVisibility(answerItemDeleteOrQuestionViewGONEViewVISIBLE);
            // The delete reason area is visible only when isDeleteReason() is true, and its text
            // comes from getDeleteReason().
            this.rlDeleteReason.setVisibility(answerItemDeleteReasonVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.slpFaqAnswerAudioText, answerItemAnswerAudioText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.slpFaqDeleteReason, answerItemDeleteReason1);
            // The expand and recommended lists go to the two recycler views as they are, which may
            // be null when the answer bean or its lists are null.
            com.nd.slp.faq.teacher.BindingAdapterUtil.faqCenterLearning(this.slpFaqExpandRecyclerView, answerItemAnswerBeanExpandResources);
            com.nd.slp.faq.teacher.BindingAdapterUtil.faqCenterResource(this.slpFaqRecomendRecyclerView, answerItemAnswerBeanRecomendResources);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.slpFaqTvTime, answerItemAudioTime);
        }
        if ((dirtyFlags & 0x40002010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.faqQuestionSchool, answerItemSchoolName);
        }
        // The background is resolved from mboundView0's resources: the accept drawable when
        // accepted, otherwise the default one.
        if ((dirtyFlags & 0x40000110L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, answerItemAcceptedSlpFaqAnswerAcceptItemBgSlpFaqAnswerDefaultItemBg);
            this.mboundView39.setVisibility(answerItemAcceptedVISIBLEGONE);
        }
        if ((dirtyFlags & 0x40040010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, answerItemTeacherYears);
        }
        if ((dirtyFlags & 0x40020010L) != 0) {
            // api target 1

            this.mboundView10.setVisibility(answerItemTeacherViewVISIBLEViewGONE);
            this.mboundView9.setVisibility(answerItemTeacherViewVISIBLEViewGONE);
        }
        // mboundView11 and mboundView12 share one visibility so the idea label and its text appear
        // together.
        if ((dirtyFlags & 0x40080010L) != 0) {
            // api target 1

            this.mboundView11.setVisibility(answerItemIdeaVisibility);
            this.mboundView12.setVisibility(answerItemIdeaVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, answerItemAnswerIdea);
        }
        if ((dirtyFlags & 0x40100010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, answerItemContent);
        }
        // Hides the thumbnail container when the attachment list is empty or null.
        if ((dirtyFlags & 0x40200010L) != 0) {
            // api target 1

            this.mboundView14.setVisibility(answerItemAttachmentsVisibility);
        }
        if ((dirtyFlags & 0x40200018L) != 0) {
            // api target 1

            this.mboundView15.setVisibility(answerItemAttachments0Visibility);
            // Each thumbnail load gets a placeholder and an error drawable; a null attachment is
            // still passed on while its container is GONE.
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadImage(this.mboundView16, answerItemAttachments0, getDrawableFromResource(this.mboundView16, R.drawable.slp_faq_ic_thumbnail_place_holder), getDrawableFromResource(this.mboundView16, R.drawable.slp_faq_ic_thumbnail_error));
        }
        // Only the full refresh bit attaches listeners, so each view gets its wrapper once after
        // construction or invalidateAll, and replacing the model leaves the existing wrappers in
        // place.
        if ((dirtyFlags & 0x40000000L) != 0) {
            // api target 1

            this.mboundView16.setOnClickListener(mCallback73);
            this.mboundView18.setOnClickListener(mCallback74);
            this.mboundView20.setOnClickListener(mCallback75);
            this.mboundView22.setOnClickListener(mCallback76);
            this.mboundView24.setOnClickListener(mCallback77);
            this.mboundView27.setOnClickListener(mCallback78);
            this.mboundView3.setOnClickListener(mCallback71);
            this.mboundView33.setOnClickListener(mCallback79);
            this.mboundView34.setOnClickListener(mCallback80);
            this.mboundView35.setOnClickListener(mCallback81);
            this.mboundView36.setOnClickListener(mCallback82);
            this.mboundView37.setOnClickListener(mCallback83);
            this.mboundView38.setOnClickListener(mCallback84);
            this.mboundView5.setOnClickListener(mCallback72);
        }
        // Same write as position 0 but for position 1, under bits 0x2 and 0x200000.
        if ((dirtyFlags & 0x40200012L) != 0) {
            // api target 1

            this.mboundView17.setVisibility(answerItemAttachments1Visibility);
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadImage(this.mboundView18, answerItemAttachments1, getDrawableFromResource(this.mboundView18, R.drawable.slp_faq_ic_thumbnail_place_holder), getDrawableFromResource(this.mboundView18, R.drawable.slp_faq_ic_thumbnail_error));
        }
        if ((dirtyFlags & 0x40200014L) != 0) {
            // api target 1

            this.mboundView19.setVisibility(answerItemAttachments2Visibility);
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadImage(this.mboundView20, answerItemAttachments2, getDrawableFromResource(this.mboundView20, R.drawable.slp_faq_ic_thumbnail_place_holder), getDrawableFromResource(this.mboundView20, R.drawable.slp_faq_ic_thumbnail_error));
        }
        if ((dirtyFlags & 0x40200030L) != 0) {
            // api target 1

            this.mboundView21.setVisibility(answerItemAttachments3Visibility);
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadImage(this.mboundView22, answerItemAttachments3, getDrawableFromResource(this.mboundView22, R.drawable.slp_faq_ic_thumbnail_place_holder), getDrawableFromResource(this.mboundView22, R.drawable.slp_faq_ic_thumbnail_error));
        }
        if ((dirtyFlags & 0x40200011L) != 0) {
            // api target 1

            this.mboundView23.setVisibility(answerItemAttachments4Visibility);
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadImage(this.mboundView24, answerItemAttachments4, getDrawableFromResource(this.mboundView24, R.drawable.slp_faq_ic_thumbnail_place_holder), getDrawableFromResource(this.mboundView24, R.drawable.slp_faq_ic_thumbnail_error));
        }
        // The avatar is drawn as a circle with a default avatar drawable as fallback.
        if ((dirtyFlags & 0x40000210L) != 0) {
            // api target 1

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadCircleImage(this.mboundView3, answerItemAvatar, getDrawableFromResource(this.mboundView3, R.drawable.slp_ic_circle_default_avatar));
        }
        // Edit and delete share one visibility, computed from editability and the
        // delete-or-question flag above.
        if ((dirtyFlags & 0x40000810L) != 0) {
            // api target 1

            this.mboundView33.setVisibility(answerItemAnswerEditableDeleteOrQuestionVisibility);
            this.mboundView5.setVisibility(answerItemAnswerEditableDeleteOrQuestionVisibility);
        }
        // Icon and colour follow isCollection; the text is set in the next group under its own
        // bit.
        if ((dirtyFlags & 0x40400010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.mboundView34, answerItemCollectionSlpFaqIcSlpFaqFavoriteSelectedSlpFaqIcSlpFaqFavoriteUnselected);
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setTextColor(this.mboundView34, answerItemCollectionColor);
        }
        if ((dirtyFlags & 0x40800010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView34, answerItemFavorite);
        }
        // Icon and colour follow isSupported, and the count text is written separately under bit
        // 0x2000000.
        if ((dirtyFlags & 0x41000010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.mboundView35, answerItemSupportedSlpFaqStudentFaqSupportSlpFaqStudentFaqUnSupport);
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setTextColor(this.mboundView35, answerItemSupportColor);
        }
        if ((dirtyFlags & 0x42000010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView35, answerItemSupport1);
        }
        // Icon and colour follow isOpposed, and the count text is written separately under bit
        // 0x8000000.
        if ((dirtyFlags & 0x44000010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.mboundView36, answerItemOpposedSlpFaqStudentFaqOpposeSlpFaqStudentFaqUnOppose);
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setTextColor(this.mboundView36, answerItemOpposeColor);
        }
        if ((dirtyFlags & 0x48000010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView36, answerItemOppose);
        }
        if ((dirtyFlags & 0x50000010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView37, answerItemCommentCount);
        }
        // The raw visibility int from the model is applied to the accept button unchanged.
        if ((dirtyFlags & 0x60000010L) != 0) {
            // api target 1

            this.mboundView38.setVisibility(answerItemAcceptBtnVisibility);
        }
        if ((dirtyFlags & 0x40000410L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, answerItemUserName);
        }
        if ((dirtyFlags & 0x40001010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, answerItemCreateDate);
        }
        if ((dirtyFlags & 0x40004010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, answerItemGrade);
        }
        // The grade view is shown only for students; its text is written separately under bit
        // 0x4000.
        if ((dirtyFlags & 0x40008010L) != 0) {
            // api target 1

            this.mboundView8.setVisibility(answerItemStudentVisibility);
        }
        if ((dirtyFlags & 0x40010010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, answerItemTeacherTitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 3 to 7 are thumbnails for attachment positions 0 to 4, so a tap on mboundView20
        // arrives as id 5 and passes position 2.
        switch(sourceId) {
            // The avatar tap needs both handler and model, because it reads the author id and role
            // from the model before calling the handler.
            case 1: {
                // localize variables for thread safety

                    // answerItem
                com.nd.slp.faq.vm.AnswerItemModel answerItem = mAnswerItem;
                    // handler != null
                boolean handlerJavaLangObjectNull = false;
                    // answerItem != null
                boolean answerItemJavaLangObjectNull = false;
                    // handler
                com.nd.slp.faq.handler.AnswerItemHandler handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                answerItemJavaLangObjectNull = (answerItem) != (null);
                if (handlerJavaLangObjectNull) {
                    if (answerItemJavaLangObjectNull) {


                        handler.onClickUserAvatar(callbackArg_0, answerItem.getAnswerUserId(), answerItem.getRole());
                    }
                }
                break;
            }
            // Only the adapter is checked, so the edit callback can receive a null model.
            case 9: {
                // localize variables for thread safety

                    // adapter != null
                boolean adapterJavaLangObjectNull = false;
                    // answerItem
                com.nd.slp.faq.vm.AnswerItemModel answerItem = mAnswerItem;
                    // adapter
                com.nd.slp.faq.adapter.FaqQuestionDetailAdapter adapter = mAdapter;



                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {


                    adapter.onClickEditAnswer(callbackArg_0, answerItem);
                }
                break;
            }
            // The oppose, comment, favorite and support cases check only the handler and may pass
            // a null model through.
            case 12: {
                // localize variables for thread safety

                    // handler != null
                boolean handlerJavaLangObjectNull = false;
                    // answerItem
                com.nd.slp.faq.vm.AnswerItemModel answerItem = mAnswerItem;
                    // handler
                com.nd.slp.faq.handler.AnswerItemHandler handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onClickOppose(callbackArg_0, answerItem);
                }
                break;
            }
            case 13: {
                // localize variables for thread safety

                    // handler != null
                boolean handlerJavaLangObjectNull = false;
                    // answerItem
                com.nd.slp.faq.vm.AnswerItemModel answerItem = mAnswerItem;
                    // handler
                com.nd.slp.faq.handler.AnswerItemHandler handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onClickAddComment(callbackArg_0, answerItem);
                }
                break;
            }
            // The last thumbnail passes the full attachment list and position 4; the handler, not
            // this code, decides what to do with the list.
            case 7: {
                // localize variables for thread safety

                    // answerItem != null
                boolean answerItemJavaLangObjectNull = false;
                    // handler != null
                boolean handlerJavaLangObjectNull = false;
                    // answerItem
                com.nd.slp.faq.vm.AnswerItemModel answerItem = mAnswerItem;
                    // handler
                com.nd.slp.faq.handler.AnswerItemHandler handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                answerItemJavaLangObjectNull = (answerItem) != (null);
                if (handlerJavaLangObjectNull) {
                    if (answerItemJavaLangObjectNull) {


                        handler.onClickThumbnail(callbackArg_0, answerItem.getAttachments(), 4);
                    }
                }
                break;
            }
            case 10: {
                // localize variables for thread safety

                    // handler != null
                boolean handlerJavaLangObjectNull = false;
                    // answerItem
                com.nd.slp.faq.vm.AnswerItemModel answerItem = mAnswerItem;
                    // handler
                com.nd.slp.faq.handler.AnswerItemHandler handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onClickFavorite(callbackArg_0, answerItem);
                }
                break;
            }
            // The audio text tap goes back to the model, passing the model itself as the argument,
            // and needs no handler.
            case 8: {
                // localize variables for thread safety

                    // answerItem != null
                boolean answerItemJavaLangObjectNull = false;
                    // answerItem
                com.nd.slp.faq.vm.AnswerItemModel answerItem = mAnswerItem;



                answerItemJavaLangObjectNull = (answerItem) != (null);
                if (answerItemJavaLangObjectNull) {


                    answerItem.onAudioTextClick(answerItem);
                }
                break;
            }
            case 11: {
                // localize variables for thread safety

                    // handler != null
                boolean handlerJavaLangObjectNull = false;
                    // answerItem
                com.nd.slp.faq.vm.AnswerItemModel answerItem = mAnswerItem;
                    // handler
                com.nd.slp.faq.handler.AnswerItemHandler handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onClickSupport(callbackArg_0, answerItem);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety

                    // answerItem != null
                boolean answerItemJavaLangObjectNull = false;
                    // handler != null
                boolean handlerJavaLangObjectNull = false;
                    // answerItem
                com.nd.slp.faq.vm.AnswerItemModel answerItem = mAnswerItem;
                    // handler
                com.nd.slp.faq.handler.AnswerItemHandler handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                answerItemJavaLangObjectNull = (answerItem) != (null);
                if (handlerJavaLangObjectNull) {
                    if (answerItemJavaLangObjectNull) {


                        handler.onClickThumbnail(callbackArg_0, answerItem.getAttachments(), 1);
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety

                    // answerItem != null
                boolean answerItemJavaLangObjectNull = false;
                    // handler != null
                boolean handlerJavaLangObjectNull = false;
                    // answerItem
                com.nd.slp.faq.vm.AnswerItemModel answerItem = mAnswerItem;
                    // handler
                com.nd.slp.faq.handler.AnswerItemHandler handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                answerItemJavaLangObjectNull = (answerItem) != (null);
                if (handlerJavaLangObjectNull) {
                    if (answerItemJavaLangObjectNull) {


                        handler.onClickThumbnail(callbackArg_0, answerItem.getAttachments(), 0);
                    }
                }
                break;
            }
            // The accept tap checks only the adapter, so a null model can reach onClickAccept.
            case 14: {
                // localize variables for thread safety

                    // answerItem
                com.nd.slp.faq.vm.AnswerItemModel answerItem = mAnswerItem;
                    // adapter != null
                boolean adapterJavaLangObjectNull = false;
                    // adapter
                com.nd.slp.faq.adapter.FaqQuestionDetailAdapter adapter = mAdapter;



                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {


                    adapter.onClickAccept(callbackArg_0, answerItem);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety

                    // answerItem != null
                boolean answerItemJavaLangObjectNull = false;
                    // handler != null
                boolean handlerJavaLangObjectNull = false;
                    // answerItem
                com.nd.slp.faq.vm.AnswerItemModel answerItem = mAnswerItem;
                    // handler
                com.nd.slp.faq.handler.AnswerItemHandler handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                answerItemJavaLangObjectNull = (answerItem) != (null);
                if (handlerJavaLangObjectNull) {
                    if (answerItemJavaLangObjectNull) {


                        handler.onClickThumbnail(callbackArg_0, answerItem.getAttachments(), 2);
                    }
                }
                break;
            }
            // The delete tap checks only the adapter, so a null model can reach
            // onClickDeleteAnswer.
            case 2: {
                // localize variables for thread safety

                    // adapter != null
                boolean adapterJavaLangObjectNull = false;
                    // answerItem
                com.nd.slp.faq.vm.AnswerItemModel answerItem = mAnswerItem;
                    // adapter
                com.nd.slp.faq.adapter.FaqQuestionDetailAdapter adapter = mAdapter;



                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {


                    adapter.onClickDeleteAnswer(callbackArg_0, answerItem);
                }
                break;
            }
            // Position 3 of the attachment list, from the thumbnail in mboundView22.
            case 6: {
                // localize variables for thread safety

                    // answerItem
                com.nd.slp.faq.vm.AnswerItemModel answerItem = mAnswerItem;
                    // handler != null
                boolean handlerJavaLangObjectNull = false;
                    // answerItem != null
                boolean answerItemJavaLangObjectNull = false;
                    // handler
                com.nd.slp.faq.handler.AnswerItemHandler handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                answerItemJavaLangObjectNull = (answerItem) != (null);
                if (handlerJavaLangObjectNull) {
                    if (answerItemJavaLangObjectNull) {


                        handler.onClickThumbnail(callbackArg_0, answerItem.getAttachments(), 3);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Both words start fully set, but the constructor's call to invalidateAll replaces them with
     * only the full refresh bit before the first pass runs.
     */
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;
}
