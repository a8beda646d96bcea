/*
 * Binds one question row of the FAQ list. A QuestionItemModel supplies the avatar, user name,
 * grade, date, title, content, course name, answerer count and attachment-icon visibility to
 * mapped views, and a QuestionItemHandler receives row clicks. The setters and the model's
 * property-change callbacks set bits in mDirtyFlags under the instance lock, then request a
 * rebind. executeBindings snapshots and clears those bits and refreshes only the views whose masks
 * match. The row's click listener is attached only on a pass that carries the full-refresh bit,
 * and each click reads the handler and the item at that moment.
 */
package com.nd.slp.student.faq.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.slp.student.faq.R;

public class FaqCenterQuestionItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both are passed to mapBindings as null, meaning this layout has no included layouts and no
     * id-only views to collect.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout mboundView0;
    /**
     * The index suffixes match positions in the bindings array filled by mapBindings in the
     * constructor; which model property each view shows is decided in executeBindings.
     */
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.TextView mboundView10;
    private final android.widget.ImageView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;
    private final android.widget.TextView mboundView8;
    private final android.widget.ImageView mboundView9;
    /**
     * Wraps this binding with source id 1, so a row click comes back to _internalCallbackOnClick;
     * it is attached as the listener only in executeBindings.
     */
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Observed through slot 0 of updateRegistration, so its property changes reach onFieldChange
     * with localFieldId 0.
     */
    private com.nd.slp.student.faq.vm.QuestionItemModel mQuestionItem;
    /**
     * Not observed: it is read only when a click arrives, so replacing it changes no view content.
     */
    private com.nd.slp.student.faq.handler.QuestionItemHandler mHandler;
    /**
     * Bit layout: 0x1 new item, 0x2 handler, 0x4 userAvatar, 0x8 userName, 0x10 grade, 0x20
     * createDate, 0x40 title, 0x80 content, 0x100 courseName, 0x200 attachmentIconVisibility,
     * 0x400 answererCount, 0x800 full refresh; invalidateAll at the end of the constructor
     * replaces the starting -1.
     */
    private long mDirtyFlags = -1;

    public FaqCenterQuestionItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observable slots, here one, for the question item.
        super(bindingComponent, root, 1);
        // Finds the 11 views this layout binds and casts each to the widget type the layout
        // declares, then clears its tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets only the full-refresh bit, which every view mask includes, so the first pass fills
        // every view and attaches the click listener.
        invalidateAll();
        if (false) {
            System.out.println(com.nd.sdp.imapp.fix.Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only read or written under this lock: here, in the setters, in the change
        // callbacks and in executeBindings.
        synchronized(this) {
                // Plain assignment rather than OR: any pending single bits can be dropped because
                // 0x800 already forces every view to refresh.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit reports pending work, including the handler's 0x2, which no view depends
            // on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for an id this layout does not declare; an object of the wrong type for a
        // known id fails at the cast with ClassCastException.
        boolean variableSet = true;
        // 143: questionItem
        if (143 == variableId) {
            setQuestionItem((com.nd.slp.student.faq.vm.QuestionItemModel) variable);
        }
        // 87: handler
        else if (87 == variableId) {
            setHandler((com.nd.slp.student.faq.handler.QuestionItemHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setQuestionItem(com.nd.slp.student.faq.vm.QuestionItemModel QuestionItem) {
        // Moves the change listener in slot 0 from the previous item to the new one, so only the
        // current item can mark views dirty.
        updateRegistration(0, QuestionItem);
        this.mQuestionItem = QuestionItem;
        synchronized(this) {
            // Bit 0x1 is in every model-driven mask, so a new item refreshes all nine model-driven
            // views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }
    public com.nd.slp.student.faq.vm.QuestionItemModel getQuestionItem() {
        return mQuestionItem;
    }
    public void setHandler(com.nd.slp.student.faq.handler.QuestionItemHandler Handler) {
        // Sets only 0x2, which executeBindings never tests; the next click simply picks up the new
        // handler.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    public com.nd.slp.student.faq.handler.QuestionItemHandler getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot, so any other localFieldId falls through to
                // false.
                return onChangeQuestionItem((com.nd.slp.student.faq.vm.QuestionItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQuestionItem(com.nd.slp.student.faq.vm.QuestionItemModel QuestionItem, int fieldId) {
        // Field id 0 signals that any property may have changed, so it is handled like a new item
        // with bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Each property id sets exactly the bit its view mask tests, and returning true lets the
        // base class schedule a rebind; an unlisted id returns false and schedules nothing.
        switch (fieldId) {
            case 25: { // attachmentIconVisibility
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 42: { // courseName
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 224: { // userAvatar
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 225: { // userName
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 78: { // grade
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 45: { // createDate
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 214: { // title
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 18: { // answererCount
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 37: { // content
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String questionUserName = null;
        java.lang.String questionTitle = null;
        java.lang.String questionCreateDate = null;
        java.lang.String questionCourseName = null;
        java.lang.String questionAnswererCount = null;
        java.lang.String questionGrade = null;
        java.lang.String questionContent = null;
        java.lang.String questionUserAvatar = null;
        int questionAttachmentIconVisibility = 0;
        // Snapshot and clear under the lock: a change arriving while views are updated sets fresh
        // bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every view in this pass comes from the same item, even if
        // setQuestionItem runs meanwhile.
        com.nd.slp.student.faq.vm.QuestionItemModel questionItem = mQuestionItem;

        // 0xffd is every bit except the handler's 0x2, so a pass caused only by setHandler reads
        // nothing from the item.
        if ((dirtyFlags & 0xffdL) != 0) {
            // Each mask is full refresh 0x800 plus new item 0x1 plus one property bit; for
            // example, title uses 0x841 = 0x800 | 0x40 | 0x1, so a createDate change (0x20) leaves
            // the title untouched.
            if ((dirtyFlags & 0x809L) != 0) {
                // With a null item the locals keep their defaults: text views receive null, and
                // the attachment icon gets visibility 0, which Android defines as VISIBLE.
                if (questionItem != null) {
                    // read questionItem.userName
                    questionUserName = questionItem.getUserName();
                }
            }
            if ((dirtyFlags & 0x841L) != 0) {
                if (questionItem != null) {
                    // read questionItem.title
                    questionTitle = questionItem.getTitle();
                }
            }
            if ((dirtyFlags & 0x901L) != 0) {
                if (questionItem != null) {
                    // read questionItem.courseName
                    questionCourseName = questionItem.getCourseName();
                }
            }
            if ((dirtyFlags & 0x821L) != 0) {
                if (questionItem != null) {
                    // read questionItem.createDate
                    questionCreateDate = questionItem.getCreateDate();
                }
            }
            if ((dirtyFlags & 0xa01L) != 0) {
                if (questionItem != null) {
                    // read questionItem.attachmentIconVisibility
                    questionAttachmentIconVisibility = questionItem.getAttachmentIconVisibility();
                }
            }
            if ((dirtyFlags & 0xc01L) != 0) {
                if (questionItem != null) {
                    // read questionItem.answererCount
                    questionAnswererCount = questionItem.getAnswererCount();
                }
            }
            if ((dirtyFlags & 0x811L) != 0) {
                if (questionItem != null) {
                    // read questionItem.grade
                    questionGrade = questionItem.getGrade();
                }
            }
            if ((dirtyFlags & 0x881L) != 0) {
                if (questionItem != null) {
                    // read questionItem.content
                    questionContent = questionItem.getContent();
                }
            }
            if ((dirtyFlags & 0x805L) != 0) {
                if (questionItem != null) {
                    // read questionItem.userAvatar
                    questionUserAvatar = questionItem.getUserAvatar();
                }
            }
        }
        // Only a full-refresh pass attaches the listener; it is the same mCallback1 instance for
        // the binding's whole lifetime.
        if ((dirtyFlags & 0x800L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, questionAnswererCount);
        }
        if ((dirtyFlags & 0x805L) != 0) {
            // The avatar is loaded through BindingAdapterUtil, with the small default circle
            // avatar drawable from this module's R passed as the third argument.
            BindingAdapterUtil.loadCircleImage(this.mboundView2, questionUserAvatar, getDrawableFromResource(this.mboundView2, R.drawable.slp_ic_circle_default_avatar_small));
        }
        if ((dirtyFlags & 0x809L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, questionUserName);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, questionGrade);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, questionCreateDate);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, questionTitle);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, questionContent);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, questionCourseName);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            // The model's int is applied unchanged, so it must be one of View's visibility
            // constants.
            this.mboundView9.setVisibility(questionAttachmentIconVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean mHandlerJavaLangObjectNull = false;
        // handler
        com.nd.slp.student.faq.handler.QuestionItemHandler handler = mHandler;
        // questionItem != null
        boolean mQuestionItemJavaLangObjectNull = false;
        // questionItem.questionId
        java.lang.String questionItemQuestionId = null;
        // questionItem
        com.nd.slp.student.faq.vm.QuestionItemModel questionItem = mQuestionItem;



        // Both the handler and the item must be non-null; otherwise the click is dropped without
        // any callback.
        mHandlerJavaLangObjectNull = (handler) != (null);
        if (mHandlerJavaLangObjectNull) {


            mQuestionItemJavaLangObjectNull = (questionItem) != (null);
            if (mQuestionItemJavaLangObjectNull) {


                // questionId is read at click time, so it reflects the item's current state rather
                // than the values from the last bind.
                questionItemQuestionId = questionItem.getQuestionId();

                handler.onClickQuestionItem(callbackArg_0, questionItemQuestionId);
            }
        }
    }
    /**
     * The overloads without a component fill in DataBindingUtil's default component.
     */
    public static FaqCenterQuestionItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FaqCenterQuestionItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The layout resource comes from the app-level R class, while the avatar drawable above
        // comes from the module's R.
        return (FaqCenterQuestionItemBinding)android.databinding.DataBindingUtil.<FaqCenterQuestionItemBinding>inflate(inflater, com.nd.app.factory.slp.student.R.layout.faq_center_question_item, root, attachToRoot, bindingComponent);
    }
    public static FaqCenterQuestionItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FaqCenterQuestionItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then goes through bind, so the tag check below
        // applies.
        return bind(inflater.inflate(com.nd.app.factory.slp.student.R.layout.faq_center_question_item, null, false), bindingComponent);
    }
    public static FaqCenterQuestionItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FaqCenterQuestionItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view's tag must equal this layout's tag string; otherwise a RuntimeException reports
        // the tag that was found.
        if (!"layout/faq_center_question_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FaqCenterQuestionItemBinding(bindingComponent, view);
    }
}
