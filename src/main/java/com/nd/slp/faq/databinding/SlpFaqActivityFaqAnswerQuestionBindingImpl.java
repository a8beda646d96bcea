/*
 * Concrete binding for the answer-question layout. It maps the inflated views into fields and
 * tracks pending work in a dirty-flag word. On a full refresh it attaches a click listener to the
 * inner LinearLayout, and that listener forwards clicks to the current activity's
 * onClickKnowledgePlus. Bit 0x1 marks the activity variable as changed and bit 0x2 marks a full
 * refresh. setActivity and invalidateAll set these bits under the object's lock and request a
 * rebind, and executeBindings snapshots and clears the word before acting on it.
 */
package com.nd.slp.faq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;

public class SlpFaqActivityFaqAnswerQuestionBindingImpl extends SlpFaqActivityFaqAnswerQuestionBinding implements com.nd.slp.faq.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's value is its slot in the bindings array that mapBindings fills. Slot 0 is the
        // root FrameLayout and slot 1 the LinearLayout that has no id, which gives 9 slots in all;
        // that is why the constructor passes 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 2);
        sViewsWithIds.put(R.id.edt_thinking, 3);
        sViewsWithIds.put(R.id.edt_answer, 4);
        sViewsWithIds.put(R.id.answer_knowledge_root_layout, 5);
        sViewsWithIds.put(R.id.answer_knowledge_items_layout, 6);
        sViewsWithIds.put(R.id.ppv_answer, 7);
        sViewsWithIds.put(R.id.state_view_stub, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback19;

    public SlpFaqActivityFaqAnswerQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SlpFaqActivityFaqAnswerQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.nd.sdp.slp.sdk.view.FlowLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (com.nd.slp.faq.baselibrary.widget.view.PhotoPickerView) bindings[7]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[8])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views, so they keep
        // no leftover tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.stateViewStub.setContainingBinding(this);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback19 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The refresh bit is assigned, not ORed, so the initial all-ones value is
                // replaced. Right after construction the word is 0x2, setActivity then makes it
                // 0x3, and the first executeBindings reads 0x3 and clears it to 0.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((com.nd.slp.faq.FaqAnswerQuestionActivity) variable);
        }
        else {
            // Unknown variable ids are ignored and reported back as false, leaving the flags
            // untouched.
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.nd.slp.faq.FaqAnswerQuestionActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.slp.faq.FaqAnswerQuestionActivity activity = mActivity;
        // The listener is attached only on a full refresh (bit 0x2), not when only the activity
        // changes. That is enough because the callback reads mActivity at click time, so a later
        // setActivity takes effect without reattaching.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback19);
        }
        // Stubs that have already been inflated get their own pending bindings run in this same
        // pass; uninflated ones are skipped.
        if (stateViewStub.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(stateViewStub.getBinding());
        }
        if (titleViewStub.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(titleViewStub.getBinding());
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.nd.slp.faq.FaqAnswerQuestionActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;

        // Clicks that arrive before setActivity, or after the activity is set back to null, are
        // ignored rather than throwing. sourceId is not checked because only callback 1 exists.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {

            activity.onClickKnowledgePlus(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
    flag 1 (0x2L): null
        flag mapping end*/
}
