/*
 * Keeps a question-list row in step with a QuestionItemModel. It fills a title, a status label and
 * a description from the model's getters, and restyles the status label's background and text
 * color. Replacing the item, or a property change on it reported through onFieldChange, ORs a bit
 * into mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits and
 * rewrites only the views whose masks they hit. The static inflate and bind methods build
 * instances, and the constructor starts with every view marked dirty.
 */
package com.nd.slp.student.faq.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.sdp.uc.R;
import com.nd.slp.student.faq.handler.QuestionItemHandler;
import com.nd.slp.student.faq.vm.QuestionItemModel;

public class FaqQuestionMineItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the container view's id to slot 4 of the array that mapBindings fills, so that view is
     * found by id rather than by a binding tag; slots 0 to 3 hold the tagged views.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.container, 4);
    }
    // views
    public final LinearLayout container;
    private final FrameLayout rootLayout;
    private final TextView titleView;
    private final TextView statusView;
    private final TextView descView;
    // variables
    private QuestionItemModel mQuestionItem;
    /**
     * Stored by setHandler and returned by getHandler; executeBindings does not read it, so it
     * affects no view.
     */
    private QuestionItemHandler mHandler;

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock. A property change that lands while views are
        // being written then sets fresh bits and schedules another pass, instead of being wiped by
        // this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable questionItemStatusViewBackgroundDrawable = null;
        java.lang.String questionItemStatusName = null;
        java.lang.String questionItemTitle = null;
        com.nd.slp.student.faq.vm.QuestionItemModel questionItem = mQuestionItem;
        int questionItemStatusTextColor = 0;
        java.lang.String questionItemDescMultiple = null;

        // 0xfd is the union of every per-view mask below, and bit 0x2 is in none of them. A null
        // questionItem leaves each local at null or 0, so the views are cleared rather than
        // keeping values from an earlier item.
        if ((dirtyFlags & 0xfdL) != 0) {


            // Each mask is bit 0x1 (item replaced or wholly changed), plus bit 0x80
            // (invalidateAll), plus one property bit. For example, 0x91 = 0x80 | 0x10 | 0x1, where
            // 0x10 is the statusName bit from onChangeQuestionItem.
            if (((dirtyFlags & 0x91L) != 0)) {
                    if (questionItem != null) {
                        // read questionItem.statusName
                        questionItemStatusName = questionItem.getStatusName();
                    }
            }
            if (((dirtyFlags & 0x85L) != 0)) {
                    if (questionItem != null) {
                        // read questionItem.title
                        questionItemTitle = questionItem.getTitle();
                    }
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
            if (((dirtyFlags & 0x89L) != 0)) {
                    if (questionItem != null) {
                        // read questionItem.statusViewBackgroundDrawable
                        questionItemStatusViewBackgroundDrawable = questionItem.getStatusViewBackgroundDrawable();
                    }
            }
        }
        // Worked case: a title change sets only 0x4, which matches just 0x85. Only titleView is
        // rewritten, and the status and description views are untouched.
        if ((dirtyFlags & 0x85L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, questionItemTitle);
        }
        // statusView takes three values, each under its own bit, so a change in text color alone
        // (0x20) does not reset its text or its background.
        if ((dirtyFlags & 0x89L) != 0) {

            ViewBindingAdapter.setBackground(this.statusView, questionItemStatusViewBackgroundDrawable);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            TextViewBindingAdapter.setText(this.statusView, questionItemStatusName);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            BindingAdapterUtil.setTextColor(this.statusView, questionItemStatusTextColor);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.descView, questionItemDescMultiple);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    public FaqQuestionMineItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed objects; slot 0 is the question item registered in
        // setQuestionItem.
        super(bindingComponent, root, 1);
        // Collects the 5 views of the inflated layout into an array indexed by their binding tags,
        // with the container added through viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.container = (LinearLayout) bindings[4];
        this.rootLayout = (FrameLayout) bindings[0];
        // Each tag is cleared once its view is captured. Index 0 is the root itself, so this also
        // clears the layout tag that bind checks.
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.statusView = (TextView) bindings[2];
        this.statusView.setTag(null);
        this.descView = (TextView) bindings[3];
        this.descView.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view from whatever item
        // is set by then.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is in every mask in executeBindings, so this single bit makes a full
                // refresh; it overwrites any pending bits rather than ORing into them.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Dispatches by variable id: 143 goes to the item and 87 to the handler. Any other id
        // returns false, which tells the caller the variable is not part of this layout.
        if (143 == variableId) {
            setQuestionItem((QuestionItemModel) variable);
        }
        else if (87 == variableId) {
            setHandler((QuestionItemHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setQuestionItem(QuestionItemModel QuestionItem) {
        // Points observation slot 0 at the new item, so that its property changes come back
        // through onFieldChange with localFieldId 0.
        updateRegistration(0, QuestionItem);
        this.mQuestionItem = QuestionItem;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new item rewrites all five view values on the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }
    public QuestionItemModel getQuestionItem() {
        return mQuestionItem;
    }
    public void setHandler(QuestionItemHandler Handler) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mHandler = Handler;
    }
    public QuestionItemHandler getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; any other slot returns false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeQuestionItem((QuestionItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQuestionItem(QuestionItemModel QuestionItem, int fieldId) {
        // Field id 0 means the whole object changed and reuses the same bit as replacing the item.
        // Each named property below sets one bit of its own, and an unknown id returns false so
        // nothing is redrawn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // title
        else if (fieldId == 214) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // statusViewBackgroundDrawable
        else if (fieldId == 193) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // statusName
        else if (fieldId == 191) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // statusTextColor
        else if (fieldId == 192) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // descMultiple
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public static FaqQuestionMineItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FaqQuestionMineItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FaqQuestionMineItemBinding)DataBindingUtil.<FaqQuestionMineItemBinding>inflate(inflater, com.nd.app.factory.slp.student.R.layout.faq_question_mine_item, root, attachToRoot, bindingComponent);
    }
    public static FaqQuestionMineItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FaqQuestionMineItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container; bind then
        // checks the tag.
        return bind(inflater.inflate(com.nd.app.factory.slp.student.R.layout.faq_question_mine_item, null, false), bindingComponent);
    }
    public static FaqQuestionMineItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FaqQuestionMineItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string. Any other view fails here with a
        // RuntimeException, and so does a view already bound, because the constructor cleared its
        // tag.
        if (!"layout/faq_question_mine_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FaqQuestionMineItemBinding(bindingComponent, view);
    }
}
