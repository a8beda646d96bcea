/*
 * Binds one answer entry of a question-detail list to its row views. Those views are the author
 * name, avatar, date, school, grade or teacher details, body text, up to five attachment
 * thumbnails, the support and oppose buttons, and an accept button. The setters store the handler,
 * the answer model or the adapter, set a bit in mDirtyFlags and request a rebind; change events
 * from the observed answer model and its attachments set further bits through onFieldChange.
 * executeBindings takes and clears those bits, then re-reads and writes only the views whose masks
 * match them. Clicks from nine views go through one dispatcher keyed by source id, which reads the
 * current handler, answer and adapter at click time.
 */
package com.nd.slp.student.faq.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.sdp.slp.sdk.binding.vm.AttachmentModel;
import com.nd.slp.student.faq.R;
import com.nd.slp.student.faq.adapter.FaqQuestionDetailAdapter;
import com.nd.slp.student.faq.handler.AnswerItemHandler;
import com.nd.slp.student.faq.vm.AnswerItemModel;

import java.util.List;

/**
 * Serves as the click target for all nine OnClickListener objects it creates; each carries a
 * source id from 1 to 9, and _internalCallbackOnClick switches on that id.
 */
public class FaqQuestionDetailAnswerItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    // views
    private final LinearLayout mboundView0;
    /**
     * School name text, index 5 in the mapped view array and the only view kept public; it shows
     * answerItem.schoolName and is written under mask 0x2001010.
     */
    public final TextView faqQuestionSchool;
    /**
     * Shown only when the answer is accepted (VISIBLE, otherwise GONE); it has no click listener.
     */
    private final ImageView mboundView1;
    /**
     * mboundView10 to mboundView14 are attachment thumbnail slots 0 to 4 in that order. A slot
     * becomes INVISIBLE when the attachment list has no element at its index, and clicking a slot
     * reports that index to the handler.
     */
    private final ImageView mboundView10;
    private final ImageView mboundView11;
    private final ImageView mboundView12;
    private final ImageView mboundView13;
    private final ImageView mboundView14;
    /**
     * mboundView15 and mboundView16 show the support and oppose texts and share one enabled state,
     * false once the answer is supported or opposed. mboundView17 is the accept button, whose
     * visibility comes straight from the model.
     */
    private final Button mboundView15;
    private final Button mboundView16;
    private final Button mboundView17;
    /**
     * Avatar image, loaded as a circle from answerItem.userAvatar; clicking it calls
     * onClickUserAvatar with the answer's user id and role.
     */
    private final ImageView mboundView2;
    /**
     * mboundView3 holds the answer user name and mboundView4 the create date.
     */
    private final TextView mboundView3;
    private final TextView mboundView4;
    /**
     * mboundView6 shows the grade and is visible only for a student. mboundView7 and mboundView8
     * show teacher title and teacher years and are visible only for a teacher. mboundView9 shows
     * the answer content.
     */
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    private final TextView mboundView9;
    // variables
    private AnswerItemHandler mHandler;
    /**
     * The only variable registered for change events (local observer slot 4), so its property
     * changes drive rebinds; mHandler and mAdapter are read only when a view is clicked.
     */
    private AnswerItemModel mAnswerItem;
    private FaqQuestionDetailAdapter mAdapter;
    // listeners
    private final View.OnClickListener mCallback116;
    private final View.OnClickListener mCallback113;
    private final View.OnClickListener mCallback109;
    private final View.OnClickListener mCallback110;
    private final View.OnClickListener mCallback111;
    private final View.OnClickListener mCallback117;
    private final View.OnClickListener mCallback114;
    private final View.OnClickListener mCallback112;
    private final View.OnClickListener mCallback115;
    // state fields
    private long mDirtyFlags = -1;
    /**
     * Both are null: the layout has no included layouts and no id-to-index map, so mapBindings has
     * nothing extra to resolve beyond the 18 bound views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public FaqQuestionDetailAnswerItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 6 reserves local observer slots 0 to 5 used by updateRegistration: attachments 4, 1,
        // 2 and 0 in slots 0 to 3, the answer item in slot 4, and attachment 3 in slot 5.
        super(bindingComponent, root, 6);
        // 18 is the number of bound views, indexed 0 to 17; each cast below must match the view
        // type at that index in the layout or the constructor throws ClassCastException.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.faqQuestionSchool = (TextView) bindings[5];
        // Each view's tag is cleared once the view has been mapped; the root instead receives this
        // binding through setRootTag below.
        this.faqQuestionSchool.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (Button) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (Button) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (Button) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so the root can later be associated back with this
        // binding object.
        setRootTag(root);
        // listeners
        mCallback112 = new OnClickListener(this, 4);
        mCallback113 = new OnClickListener(this, 5);
        mCallback109 = new OnClickListener(this, 1);
        mCallback110 = new OnClickListener(this, 2);
        mCallback111 = new OnClickListener(this, 3);
        mCallback116 = new OnClickListener(this, 8);
        mCallback117 = new OnClickListener(this, 9);
        mCallback114 = new OnClickListener(this, 6);
        mCallback115 = new OnClickListener(this, 7);
        // Schedules the first full bind; until it runs, no text, image, visibility or listener is
        // applied to any view.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags with 0x2000000 alone. Every mask in
                // executeBindings includes this bit, so this one bit refreshes every view and
                // re-attaches all listeners.
                mDirtyFlags = 0x2000000l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x40 or 0x80 from setHandler and
            // setAdapter, even though those bits update no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The ids select the variable: 87 for the handler, 15 for the answer item and 5 for the
        // adapter. Any other id returns false and changes nothing, and a value of the wrong type
        // fails with ClassCastException at the cast.
        switch(variableId) {
            case 87 :
                setHandler((AnswerItemHandler) variable);
                break;
            case 15 :
                setAnswerItem((AnswerItemModel) variable);
                break;
            case 5 :
                setAdapter((FaqQuestionDetailAdapter) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    /**
     * Sets bit 0x40, which no mask in executeBindings contains, so the rebind requested here
     * changes no view; the new handler takes effect on the next click because the dispatcher reads
     * mHandler then.
     */
    public void setHandler(AnswerItemHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x40l;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    public AnswerItemHandler getHandler() {
        return mHandler;
    }
    public void setAnswerItem(AnswerItemModel answerItem) {
        // Moves the change listener from the previous model to this one in slot 4, so this model's
        // later property events reach onFieldChange; passing null only removes the old
        // registration. Bit 0x10 is then in every answer-dependent mask, so all answer views
        // refresh.
        updateRegistration(4, answerItem);
        this.mAnswerItem = answerItem;
        synchronized(this) {
            mDirtyFlags |= 0x10l;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public AnswerItemModel getAnswerItem() {
        return mAnswerItem;
    }
    /**
     * Bit 0x80, like the handler bit, triggers no view update; the adapter is used only by the
     * accept button's click (source id 9).
     */
    public void setAdapter(FaqQuestionDetailAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x80l;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public FaqQuestionDetailAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, so the cases must follow
        // that mapping: 0 is attachment 4, 1 attachment 1, 2 attachment 2, 3 attachment 0, 4 the
        // answer item, 5 attachment 3. Returning true marks the binding dirty and asks for a
        // rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAttachment4((AttachmentModel) object, fieldId);
            case 1 :
                return onChangeAttachment1((AttachmentModel) object, fieldId);
            case 2 :
                return onChangeAttachment2((AttachmentModel) object, fieldId);
            case 3 :
                return onChangeAttachment0((AttachmentModel) object, fieldId);
            case 4 :
                return onChangeAnswerItem((AnswerItemModel) object, fieldId);
            case 5 :
                return onChangeAttachment3((AttachmentModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each attachment handler reacts only to fieldId 0 and returns false for any other property
     * change, so a single changed attachment property does not redraw its thumbnail. For example,
     * a fieldId 0 event on slot 0 sets 0x1, which matches slot 4's mask 0x2080011.
     */
    private boolean onChangeAttachment4(AttachmentModel Attachment, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 holds attachment 1; its bit 0x2 is in mask 0x2080012, which reloads thumbnail
     * mboundView11.
     */
    private boolean onChangeAttachment1(AttachmentModel Attachment, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 holds attachment 2; its bit 0x4 is in mask 0x2080014, which reloads thumbnail
     * mboundView12.
     */
    private boolean onChangeAttachment2(AttachmentModel Attachment, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 holds attachment 0; its bit 0x8 is in mask 0x2080018, which reloads thumbnail
     * mboundView10.
     */
    private boolean onChangeAttachment0(AttachmentModel Attachment, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8l;
                }
                return true;
            }
        }
        return false;
    }
    // fieldId values are the generated BR property ids
    private boolean onChangeAnswerItem(AnswerItemModel AnswerItem, int fieldId) {
        // Each case maps one property id to one dirty bit. For example, id 162 sets 0x1000, which
        // mask 0x2001010 checks before rewriting the school text. fieldId 0 sets 0x10, which every
        // answer mask contains, so everything tied to the answer refreshes. Unlisted ids return
        // false and cause no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10l;
                }
                return true;
            }
            case 2: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000000l;
                }
                return true;
            }
            case 13: {
                synchronized(this) {
                        mDirtyFlags |= 0x100l;
                }
                return true;
            }
            case 17: {
                synchronized(this) {
                        mDirtyFlags |= 0x400l;
                }
                return true;
            }
            case 26: {
                synchronized(this) {
                        mDirtyFlags |= 0x80000l;
                }
                return true;
            }
            case 37: {
                synchronized(this) {
                        mDirtyFlags |= 0x40000l;
                }
                return true;
            }
            case 45: {
                synchronized(this) {
                        mDirtyFlags |= 0x800l;
                }
                return true;
            }
            case 78: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000l;
                }
                return true;
            }
            case 128: {
                synchronized(this) {
                        mDirtyFlags |= 0x800000l;
                }
                return true;
            }
            case 130: {
                synchronized(this) {
                        mDirtyFlags |= 0x200000l;
                }
                return true;
            }
            case 162: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000l;
                }
                return true;
            }
            case 194: {
                synchronized(this) {
                        mDirtyFlags |= 0x4000l;
                }
                return true;
            }
            case 200: {
                synchronized(this) {
                        mDirtyFlags |= 0x400000l;
                }
                return true;
            }
            case 202: {
                synchronized(this) {
                        mDirtyFlags |= 0x100000l;
                }
                return true;
            }
            case 206: {
                synchronized(this) {
                        mDirtyFlags |= 0x10000l;
                }
                return true;
            }
            case 209: {
                synchronized(this) {
                        mDirtyFlags |= 0x8000l;
                }
                return true;
            }
            case 211: {
                synchronized(this) {
                        mDirtyFlags |= 0x20000l;
                }
                return true;
            }
            case 224: {
                synchronized(this) {
                        mDirtyFlags |= 0x200l;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5 holds attachment 3; its bit 0x20 is in mask 0x2080030, which reloads thumbnail
     * mboundView13.
     */
    private boolean onChangeAttachment3(AttachmentModel Attachment, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20l;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives while this pass
        // runs sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String answerItemSchoolName = null;
        int answerItemAnswerAcceptedViewVISIBLEViewGONE = 0;
        String answerItemUserAvatar = null;
        AttachmentModel answerItemAttachments4 = null;
        int answerItemAttachments4ViewINVISIBLEViewVISIBLE = 0;
        AttachmentModel answerItemAttachments1 = null;
        int answerItemAttachments1ViewINVISIBLEViewVISIBLE = 0;
        String answerItemCreateDate = null;
        String answerItemSupport = null;
        boolean answerItemSupported = false;
        AttachmentModel answerItemAttachments2 = null;
        int answerItemAttachments2ViewINVISIBLEViewVISIBLE = 0;
        int answerItemTeacherViewVISIBLEViewGONE = 0;
        boolean answerItemOpposed = false;
        boolean answerItemStudent = false;
        String answerItemOppose = null;
        AttachmentModel answerItemAttachments0 = null;
        int answerItemAttachments0ViewINVISIBLEViewVISIBLE = 0;
        String answerItemContent = null;
        String answerItemTeacherYears = null;
        boolean answerItemTeacher = false;
        AttachmentModel answerItemAttachments3 = null;
        int answerItemAttachments3ViewINVISIBLEViewVISIBLE = 0;
        boolean answerItemAnswerAccepted = false;
        int answerItemAcceptBtnVisibility = 0;
        // Copying mAnswerItem into a local keeps one model for the whole pass. The other locals
        // keep their defaults when the model is null: null texts, false flags, and 0 for
        // visibilities, which equals View.VISIBLE. So a null answer leaves the accept button
        // visible while the student and teacher views become GONE.
        AnswerItemModel answerItem = mAnswerItem;
        int answerItemStudentViewVISIBLEViewGONE = 0;
        boolean answerItemSupportedOrOpposedBooleanFalseBooleanTrue = false;
        String answerItemAnswerUserName = null;
        String answerItemGrade = null;
        List<AttachmentModel> answerItemAttachments = null;
        String answerItemTeacherTitle = null;

        // Mask 0x3ffff3f covers bits 0 to 5 and 8 to 25 but leaves out 0x40 and 0x80, so a pass
        // started only by setHandler or setAdapter reads nothing from the model.
        if ((dirtyFlags & 0x3ffff3fl) != 0) {

            // Every read block tests the property's own bit, the answer bit 0x10 and the
            // full-rebind bit: 0x2001010 is 0x2000000 | 0x1000 | 0x10. The matching write below
            // uses the same mask, so each read value is written exactly when it was read.
            if ((dirtyFlags & 0x2001010l) != 0) {
                if (answerItem != null) {
                    // read answerItem.schoolName
                    answerItemSchoolName = answerItem.getSchoolName();
                }
            }
            if ((dirtyFlags & 0x2000210l) != 0) {
                if (answerItem != null) {
                    // read answerItem.userAvatar
                    answerItemUserAvatar = answerItem.getUserAvatar();
                }
            }
            if ((dirtyFlags & 0x2000810l) != 0) {
                if (answerItem != null) {
                    // read answerItem.createDate
                    answerItemCreateDate = answerItem.getCreateDate();
                }
            }
            if ((dirtyFlags & 0x2400010l) != 0) {
                if (answerItem != null) {
                    // read answerItem.support
                    answerItemSupport = answerItem.getSupport();
                }
            }
            // This mask includes both the supported bit 0x100000 and the opposed bit 0x200000,
            // because the buttons' enabled state depends on both properties.
            if ((dirtyFlags & 0x2300010l) != 0) {
                if (answerItem != null) {
                    // read answerItem.supported
                    answerItemSupported = answerItem.isSupported();
                }
                if ((dirtyFlags & 0x2300010l) != 0) {
                    if (answerItemSupported) {
                            // Bits above 0x2000000 exist only in this local copy and record which
                            // branch a condition took; 0x400000000 (supported is false) is the bit
                            // that later decides whether opposed is read.
                            dirtyFlags |= 0x800000000l;
                    }
                    else {
                            dirtyFlags |= 0x400000000l;
                    }
                }
            }
            // The student flag sets the grade view to VISIBLE when true and to GONE otherwise, so
            // a non-student row takes no space for the grade.
            if ((dirtyFlags & 0x2004010l) != 0) {
                if (answerItem != null) {
                    // read answerItem.student
                    answerItemStudent = answerItem.isStudent();
                }
                if ((dirtyFlags & 0x2004010l) != 0) {
                    if (answerItemStudent) {
                            dirtyFlags |= 0x20000000000l;
                    }
                    else {
                            dirtyFlags |= 0x10000000000l;
                    }
                }
                // read answerItem.student ? View.VISIBLE : View.GONE
                answerItemStudentViewVISIBLEViewGONE = ((answerItemStudent) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x2800010l) != 0) {
                if (answerItem != null) {
                    // read answerItem.oppose
                    answerItemOppose = answerItem.getOppose();
                }
            }
            if ((dirtyFlags & 0x2040010l) != 0) {
                if (answerItem != null) {
                    // read answerItem.content
                    answerItemContent = answerItem.getContent();
                }
            }
            if ((dirtyFlags & 0x2020010l) != 0) {
                if (answerItem != null) {
                    // read answerItem.teacherYears
                    answerItemTeacherYears = answerItem.getTeacherYears();
                }
            }
            // The teacher flag drives the visibility of both the title and the years views
            // together.
            if ((dirtyFlags & 0x2010010l) != 0) {
                if (answerItem != null) {
                    // read answerItem.teacher
                    answerItemTeacher = answerItem.isTeacher();
                }
                if ((dirtyFlags & 0x2010010l) != 0) {
                    if (answerItemTeacher) {
                            dirtyFlags |= 0x80000000l;
                    }
                    else {
                            dirtyFlags |= 0x40000000l;
                    }
                }
                // read answerItem.teacher ? View.VISIBLE : View.GONE
                answerItemTeacherViewVISIBLEViewGONE = ((answerItemTeacher) ? (View.VISIBLE) : (View.GONE));
            }
            // Controls only the accepted marker mboundView1; the accept button is governed
            // separately by acceptBtnVisibility.
            if ((dirtyFlags & 0x2000110l) != 0) {
                if (answerItem != null) {
                    // read answerItem.answerAccepted
                    answerItemAnswerAccepted = answerItem.isAnswerAccepted();
                }
                if ((dirtyFlags & 0x2000110l) != 0) {
                    if (answerItemAnswerAccepted) {
                            dirtyFlags |= 0x8000000l;
                    }
                    else {
                            dirtyFlags |= 0x4000000l;
                    }
                }
                // read answerItem.answerAccepted ? View.VISIBLE : View.GONE
                answerItemAnswerAcceptedViewVISIBLEViewGONE = ((answerItemAnswerAccepted) ? (View.VISIBLE) : (View.GONE));
            }
            // The int from the model is passed unchanged to setVisibility, so it has to be one of
            // the View visibility constants.
            if ((dirtyFlags & 0x3000010l) != 0) {
                if (answerItem != null) {
                    // read answerItem.acceptBtnVisibility
                    answerItemAcceptBtnVisibility = answerItem.getAcceptBtnVisibility();
                }
            }
            if ((dirtyFlags & 0x2000410l) != 0) {
                if (answerItem != null) {
                    // read answerItem.answerUserName
                    answerItemAnswerUserName = answerItem.getAnswerUserName();
                }
            }
            if ((dirtyFlags & 0x2002010l) != 0) {
                if (answerItem != null) {
                    // read answerItem.grade
                    answerItemGrade = answerItem.getGrade();
                }
            }
            // Mask 0x208003f matches any attachment slot bit, the attachments property bit
            // 0x80000, the answer bit or the full-rebind bit. The list is read once, and each
            // inner block then narrows the work to one slot with its own mask.
            if ((dirtyFlags & 0x208003fl) != 0) {
                if (answerItem != null) {
                    // read answerItem.attachments
                    answerItemAttachments = answerItem.getAttachments();
                }

                // Slot 4 uses mask 0x2080011, its own bit 0x1 plus the shared bits. getFromList
                // returns null for an index past the end of the list, so a list of 3 leaves slots
                // 3 and 4 null.
                if ((dirtyFlags & 0x2080011l) != 0) {
                    if (answerItemAttachments != null) {
                        // read answerItem.attachments.get(4)
                        answerItemAttachments4 = getFromList(answerItemAttachments, 4);
                    }
                    // Re-registers slot 0 on the element now at index 4, so a later whole-object
                    // change on it sets 0x1; a null element just drops the old observer.
                    updateRegistration(0, answerItemAttachments4);
                    // A missing element makes the thumbnail INVISIBLE rather than GONE, so the row
                    // keeps its width. With two attachments, slots 0 and 1 are VISIBLE and slots 2
                    // to 4 are INVISIBLE.
                    boolean answerItemAttachments4JavaLangObjectNull = (answerItemAttachments4) == (null);
                    if ((dirtyFlags & 0x2080011l) != 0) {
                        if (answerItemAttachments4JavaLangObjectNull) {
                                dirtyFlags |= 0x200000000l;
                        }
                        else {
                                dirtyFlags |= 0x100000000l;
                        }
                    }
                    // read answerItem.attachments.get(4) == null ? View.INVISIBLE : View.VISIBLE
                    answerItemAttachments4ViewINVISIBLEViewVISIBLE = ((answerItemAttachments4JavaLangObjectNull) ? (View.INVISIBLE) : (View.VISIBLE));
                }
                // Index 1 goes into observer slot 1 and thumbnail mboundView11 under mask
                // 0x2080012.
                if ((dirtyFlags & 0x2080012l) != 0) {
                    if (answerItemAttachments != null) {
                        // read answerItem.attachments.get(1)
                        answerItemAttachments1 = getFromList(answerItemAttachments, 1);
                    }
                    updateRegistration(1, answerItemAttachments1);
                    boolean answerItemAttachments1JavaLangObjectNull = (answerItemAttachments1) == (null);
                    if ((dirtyFlags & 0x2080012l) != 0) {
                        if (answerItemAttachments1JavaLangObjectNull) {
                                dirtyFlags |= 0x20000000l;
                        }
                        else {
                                dirtyFlags |= 0x10000000l;
                        }
                    }
                    // read answerItem.attachments.get(1) == null ? View.INVISIBLE : View.VISIBLE
                    answerItemAttachments1ViewINVISIBLEViewVISIBLE = ((answerItemAttachments1JavaLangObjectNull) ? (View.INVISIBLE) : (View.VISIBLE));
                }
                // Index 2 goes into observer slot 2 and thumbnail mboundView12 under mask
                // 0x2080014.
                if ((dirtyFlags & 0x2080014l) != 0) {
                    if (answerItemAttachments != null) {
                        // read answerItem.attachments.get(2)
                        answerItemAttachments2 = getFromList(answerItemAttachments, 2);
                    }
                    updateRegistration(2, answerItemAttachments2);
                    boolean answerItemAttachments2JavaLangObjectNull = (answerItemAttachments2) == (null);
                    if ((dirtyFlags & 0x2080014l) != 0) {
                        if (answerItemAttachments2JavaLangObjectNull) {
                                dirtyFlags |= 0x200000000000l;
                        }
                        else {
                                dirtyFlags |= 0x100000000000l;
                        }
                    }
                    // read answerItem.attachments.get(2) == null ? View.INVISIBLE : View.VISIBLE
                    answerItemAttachments2ViewINVISIBLEViewVISIBLE = ((answerItemAttachments2JavaLangObjectNull) ? (View.INVISIBLE) : (View.VISIBLE));
                }
                // Index 0 goes into observer slot 3 and thumbnail mboundView10 under mask
                // 0x2080018.
                if ((dirtyFlags & 0x2080018l) != 0) {
                    if (answerItemAttachments != null) {
                        // read answerItem.attachments.get(0)
                        answerItemAttachments0 = getFromList(answerItemAttachments, 0);
                    }
                    updateRegistration(3, answerItemAttachments0);
                    boolean answerItemAttachments0JavaLangObjectNull = (answerItemAttachments0) == (null);
                    if ((dirtyFlags & 0x2080018l) != 0) {
                        if (answerItemAttachments0JavaLangObjectNull) {
                                dirtyFlags |= 0x2000000000l;
                        }
                        else {
                                dirtyFlags |= 0x1000000000l;
                        }
                    }
                    // read answerItem.attachments.get(0) == null ? View.INVISIBLE : View.VISIBLE
                    answerItemAttachments0ViewINVISIBLEViewVISIBLE = ((answerItemAttachments0JavaLangObjectNull) ? (View.INVISIBLE) : (View.VISIBLE));
                }
                // Index 3 goes into observer slot 5 and thumbnail mboundView13 under mask
                // 0x2080030.
                if ((dirtyFlags & 0x2080030l) != 0) {
                    if (answerItemAttachments != null) {
                        // read answerItem.attachments.get(3)
                        answerItemAttachments3 = getFromList(answerItemAttachments, 3);
                    }
                    updateRegistration(5, answerItemAttachments3);
                    boolean answerItemAttachments3JavaLangObjectNull = (answerItemAttachments3) == (null);
                    if ((dirtyFlags & 0x2080030l) != 0) {
                        if (answerItemAttachments3JavaLangObjectNull) {
                                dirtyFlags |= 0x8000000000l;
                        }
                        else {
                                dirtyFlags |= 0x4000000000l;
                        }
                    }
                    // read answerItem.attachments.get(3) == null ? View.INVISIBLE : View.VISIBLE
                    answerItemAttachments3ViewINVISIBLEViewVISIBLE = ((answerItemAttachments3JavaLangObjectNull) ? (View.INVISIBLE) : (View.VISIBLE));
                }
            }
            if ((dirtyFlags & 0x2008010l) != 0) {
                if (answerItem != null) {
                    // read answerItem.teacherTitle
                    answerItemTeacherTitle = answerItem.getTeacherTitle();
                }
            }
        }
        // answerItem.opposed is only read when answerItem.supported is false
        if ((dirtyFlags & 0x400000000l) != 0) {
                // Reached only when this pass found supported false. When supported is true,
                // opposed stays false and is never read, because the ternary below already yields
                // true.
                if (answerItem != null) {
                    // read answerItem.opposed
                    answerItemOpposed = answerItem.isOpposed();
                }
        }
        // The buttons are enabled only when neither flag is set. With supported false and opposed
        // true the expression is true, so both buttons are disabled; with both false they stay
        // enabled.
        if ((dirtyFlags & 0x2300010l) != 0) {

            // read answerItem.supported ? true : answerItem.opposed
            boolean answerItemSupportedOrOpposed = ((answerItemSupported) ? (true) : (answerItemOpposed));

            if ((dirtyFlags & 0x2300010l) != 0) {
                if (answerItemSupportedOrOpposed) {
                        dirtyFlags |= 0x80000000000l;
                }
                else {
                        dirtyFlags |= 0x40000000000l;
                }
            }

                // read (answerItem.supported ? true : answerItem.opposed) ? false : true
                answerItemSupportedOrOpposedBooleanFalseBooleanTrue = ((answerItemSupportedOrOpposed) ? (false) : (true));
        }

        // From here on each view is written under the same mask used to read its value, so a view
        // is touched only when one of its inputs or the full-rebind bit changed.
        if ((dirtyFlags & 0x2001010l) != 0) {
            TextViewBindingAdapter.setText(this.faqQuestionSchool, answerItemSchoolName);
        }
        if ((dirtyFlags & 0x2000110l) != 0) {
            this.mboundView1.setVisibility(answerItemAnswerAcceptedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2080018l) != 0) {
            this.mboundView10.setVisibility(answerItemAttachments0ViewINVISIBLEViewVISIBLE);
            // The thumbnail is loaded with the attachment model, a placeholder drawable and an
            // error drawable; this call also runs when the slot is null and the view has just been
            // set INVISIBLE.
            BindingAdapterUtil.loadImage(this.mboundView10, answerItemAttachments0, getDrawableFromResource(mboundView10, R.drawable.slp_ic_thumbnail_place_holder), getDrawableFromResource(mboundView10, R.drawable.slp_ic_thumbnail_error));
        }
        // Listeners are attached only on a full rebind. Because they are final objects created
        // once, attaching them again on a later invalidateAll just sets the same listeners again.
        if ((dirtyFlags & 0x2000000l) != 0) {
            this.mboundView10.setOnClickListener(mCallback110);
            this.mboundView11.setOnClickListener(mCallback111);
            this.mboundView12.setOnClickListener(mCallback112);
            this.mboundView13.setOnClickListener(mCallback113);
            this.mboundView14.setOnClickListener(mCallback114);
            this.mboundView15.setOnClickListener(mCallback115);
            this.mboundView16.setOnClickListener(mCallback116);
            this.mboundView17.setOnClickListener(mCallback117);
            this.mboundView2.setOnClickListener(mCallback109);
        }
        if ((dirtyFlags & 0x2080012l) != 0) {
            this.mboundView11.setVisibility(answerItemAttachments1ViewINVISIBLEViewVISIBLE);
            BindingAdapterUtil.loadImage(this.mboundView11, answerItemAttachments1, getDrawableFromResource(mboundView11, R.drawable.slp_ic_thumbnail_place_holder), getDrawableFromResource(mboundView11, R.drawable.slp_ic_thumbnail_error));
        }
        if ((dirtyFlags & 0x2080014l) != 0) {
            this.mboundView12.setVisibility(answerItemAttachments2ViewINVISIBLEViewVISIBLE);
            BindingAdapterUtil.loadImage(this.mboundView12, answerItemAttachments2, getDrawableFromResource(mboundView12, R.drawable.slp_ic_thumbnail_place_holder), getDrawableFromResource(mboundView12, R.drawable.slp_ic_thumbnail_error));
        }
        if ((dirtyFlags & 0x2080030l) != 0) {
            this.mboundView13.setVisibility(answerItemAttachments3ViewINVISIBLEViewVISIBLE);
            BindingAdapterUtil.loadImage(this.mboundView13, answerItemAttachments3, getDrawableFromResource(mboundView13, R.drawable.slp_ic_thumbnail_place_holder), getDrawableFromResource(mboundView13, R.drawable.slp_ic_thumbnail_error));
        }
        if ((dirtyFlags & 0x2080011l) != 0) {
            this.mboundView14.setVisibility(answerItemAttachments4ViewINVISIBLEViewVISIBLE);
            BindingAdapterUtil.loadImage(this.mboundView14, answerItemAttachments4, getDrawableFromResource(mboundView14, R.drawable.slp_ic_thumbnail_place_holder), getDrawableFromResource(mboundView14, R.drawable.slp_ic_thumbnail_error));
        }
        if ((dirtyFlags & 0x2300010l) != 0) {
            // Support and oppose share one enabled state, so voting either way disables both
            // buttons.
            this.mboundView15.setEnabled(answerItemSupportedOrOpposedBooleanFalseBooleanTrue);
            this.mboundView16.setEnabled(answerItemSupportedOrOpposedBooleanFalseBooleanTrue);
        }
        if ((dirtyFlags & 0x2400010l) != 0) {
            TextViewBindingAdapter.setText(this.mboundView15, answerItemSupport);
        }
        if ((dirtyFlags & 0x2800010l) != 0) {
            TextViewBindingAdapter.setText(this.mboundView16, answerItemOppose);
        }
        if ((dirtyFlags & 0x3000010l) != 0) {
            // The accept button's visibility is the model's int value, set without any mapping.
            this.mboundView17.setVisibility(answerItemAcceptBtnVisibility);
        }
        if ((dirtyFlags & 0x2000210l) != 0) {
            // The avatar URL string is loaded as a circular image, with the default avatar
            // drawable as its single fallback argument.
            BindingAdapterUtil.loadCircleImage(this.mboundView2, answerItemUserAvatar, getDrawableFromResource(mboundView2, R.drawable.slp_ic_circle_default_avatar));
        }
        if ((dirtyFlags & 0x2000410l) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, answerItemAnswerUserName);
        }
        if ((dirtyFlags & 0x2000810l) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, answerItemCreateDate);
        }
        if ((dirtyFlags & 0x2002010l) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, answerItemGrade);
        }
        if ((dirtyFlags & 0x2004010l) != 0) {
            // The grade text and its visibility use separate masks, so a change in the student
            // flag alone does not rewrite the text.
            this.mboundView6.setVisibility(answerItemStudentViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2008010l) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, answerItemTeacherTitle);
        }
        if ((dirtyFlags & 0x2010010l) != 0) {
            // The title and years views share the teacher-based visibility computed once above.
            this.mboundView7.setVisibility(answerItemTeacherViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(answerItemTeacherViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2020010l) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, answerItemTeacherYears);
        }
        if ((dirtyFlags & 0x2040010l) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, answerItemContent);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Source ids 1 to 9 match the listeners built in the constructor: 1 is the avatar, 2 to 6
        // are thumbnails 0 to 4, 7 is support, 8 is oppose and 9 is accept.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                AnswerItemModel answerItem = mAnswerItem;
                // The fields are read at click time, so a click uses whatever handler and answer
                // are set now, even if no rebind has happened since they changed.
                AnswerItemHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                handlerJavaLangObjectNull = (handler) != (null);
                // answerItem.answerUserId
                String answerItemAnswerUserId = null;
                // answerItem.role
                String answerItemRole = null;
                // answerItem != null
                boolean answerItemJavaLangObjectNull = false;

                answerItemJavaLangObjectNull = (answerItem) != (null);
                // The avatar click needs both a handler and an answer; if either is null the click
                // does nothing. Otherwise it passes the answer user id and role read at this
                // moment.
                if (handlerJavaLangObjectNull) {

                    if (answerItemJavaLangObjectNull) {

                        answerItemAnswerUserId = answerItem.getAnswerUserId();
                        answerItemRole = answerItem.getRole();

                        handler.onClickUserAvatar(callbackArg_0, answerItemAnswerUserId, answerItemRole);
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                AnswerItemModel answerItem = mAnswerItem;
                AnswerItemHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // answerItem.attachments
                List<AttachmentModel> answerItemAttachments = null;
                handlerJavaLangObjectNull = (handler) != (null);
                // answerItem != null
                boolean answerItemJavaLangObjectNull = false;

                answerItemJavaLangObjectNull = (answerItem) != (null);
                if (handlerJavaLangObjectNull) {

                    if (answerItemJavaLangObjectNull) {

                        answerItemAttachments = answerItem.getAttachments();

                        // Each thumbnail click passes the whole attachment list plus the slot's
                        // fixed index (0 here for mboundView10) and leaves selection within that
                        // list to the handler.
                        handler.onClickThumbnail(callbackArg_0, answerItemAttachments, 0);
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                AnswerItemModel answerItem = mAnswerItem;
                AnswerItemHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // answerItem.attachments
                List<AttachmentModel> answerItemAttachments = null;
                handlerJavaLangObjectNull = (handler) != (null);
                // answerItem != null
                boolean answerItemJavaLangObjectNull = false;

                answerItemJavaLangObjectNull = (answerItem) != (null);
                if (handlerJavaLangObjectNull) {

                    if (answerItemJavaLangObjectNull) {

                        answerItemAttachments = answerItem.getAttachments();

                        // The index passed is 1, matching mboundView11 and the element read
                        // through getFromList at index 1.
                        handler.onClickThumbnail(callbackArg_0, answerItemAttachments, 1);
                    }
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                AnswerItemModel answerItem = mAnswerItem;
                AnswerItemHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // answerItem.attachments
                List<AttachmentModel> answerItemAttachments = null;
                handlerJavaLangObjectNull = (handler) != (null);
                // answerItem != null
                boolean answerItemJavaLangObjectNull = false;

                answerItemJavaLangObjectNull = (answerItem) != (null);
                if (handlerJavaLangObjectNull) {

                    if (answerItemJavaLangObjectNull) {

                        answerItemAttachments = answerItem.getAttachments();

                        // The index passed is 2, matching mboundView12.
                        handler.onClickThumbnail(callbackArg_0, answerItemAttachments, 2);
                    }
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                AnswerItemModel answerItem = mAnswerItem;
                AnswerItemHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // answerItem.attachments
                List<AttachmentModel> answerItemAttachments = null;
                handlerJavaLangObjectNull = (handler) != (null);
                // answerItem != null
                boolean answerItemJavaLangObjectNull = false;

                answerItemJavaLangObjectNull = (answerItem) != (null);
                if (handlerJavaLangObjectNull) {

                    if (answerItemJavaLangObjectNull) {

                        answerItemAttachments = answerItem.getAttachments();

                        // The index passed is 3, matching mboundView13.
                        handler.onClickThumbnail(callbackArg_0, answerItemAttachments, 3);
                    }
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                AnswerItemModel answerItem = mAnswerItem;
                AnswerItemHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // answerItem.attachments
                List<AttachmentModel> answerItemAttachments = null;
                handlerJavaLangObjectNull = (handler) != (null);
                // answerItem != null
                boolean answerItemJavaLangObjectNull = false;

                answerItemJavaLangObjectNull = (answerItem) != (null);
                if (handlerJavaLangObjectNull) {

                    if (answerItemJavaLangObjectNull) {

                        answerItemAttachments = answerItem.getAttachments();

                        // The index passed is 4, matching mboundView14.
                        handler.onClickThumbnail(callbackArg_0, answerItemAttachments, 4);
                    }
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                AnswerItemModel answerItem = mAnswerItem;
                AnswerItemHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                // Only the handler is checked here; the answer is passed as it is, so the handler
                // can receive null when no answer is set.
                if (handlerJavaLangObjectNull) {


                    handler.onClickSupport(callbackArg_0, answerItem);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                AnswerItemModel answerItem = mAnswerItem;
                AnswerItemHandler handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                // The oppose click has the same rule as support: the handler must be set, and the
                // answer is passed even when it is null.
                if (handlerJavaLangObjectNull) {


                    handler.onClickOppose(callbackArg_0, answerItem);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                AnswerItemModel answerItem = mAnswerItem;
                FaqQuestionDetailAdapter adapter = mAdapter;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;

                adapterJavaLangObjectNull = (adapter) != (null);
                // The accept click goes to the adapter rather than the handler and does nothing
                // when no adapter has been set; the answer may be null.
                if (adapterJavaLangObjectNull) {


                    adapter.onClickAccept(callbackArg_0, answerItem);
                }
                break;
            }
        }
    }

    /**
     * Uses the default DataBindingComponent; the three-argument form inflates into the given
     * parent, which is attached only when attachToRoot is true.
     */
    public static FaqQuestionDetailAnswerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FaqQuestionDetailAnswerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates the layout and returns the binding for it, which is
        // cast to this class.
        return (FaqQuestionDetailAnswerItemBinding) DataBindingUtil.inflate(inflater, com.nd.app.factory.slp.student.R.layout.faq_question_detail_answer_item, root, attachToRoot, bindingComponent);
    }
    public static FaqQuestionDetailAnswerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FaqQuestionDetailAnswerItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then wraps the view through bind, so the tag check in bind
        // applies to this path too.
        return bind(inflater.inflate(com.nd.app.factory.slp.student.R.layout.faq_question_detail_answer_item, null, false), bindingComponent);
    }
    public static FaqQuestionDetailAnswerItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FaqQuestionDetailAnswerItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's binding tag. A view from any other layout fails
        // here with a RuntimeException that includes the actual tag.
        if (!"layout/faq_question_detail_answer_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call builds a new binding, which maps the views, creates the listeners and
        // schedules a full first bind.
        return new FaqQuestionDetailAnswerItemBinding(bindingComponent, view);
    }
}
