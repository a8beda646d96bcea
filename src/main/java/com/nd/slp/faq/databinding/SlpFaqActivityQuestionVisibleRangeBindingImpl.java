/*
 * Binds a visible-range layout to a QuestionVisibleRangeActivity, where three clickable views each
 * report a fixed range key and a localized label to the activity's onClickRange. The constructor
 * maps the views from the inflated tree, creates three click listeners tagged 1 to 3, and calls
 * invalidateAll so the first executeBindings attaches them. mDirtyFlags is shared state guarded by
 * synchronizing on this: setters and invalidation set bits, and executeBindings reads and clears
 * them in one locked step before touching views. Clicks arrive through _internalCallbackOnClick,
 * which switches on the listener's tag and reads mActivity at click time, so a later setActivity
 * takes effect without rebinding listeners.
 */
package com.nd.slp.faq.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewStubProxy;

import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;

public class SlpFaqActivityQuestionVisibleRangeBindingImpl extends SlpFaqActivityQuestionVisibleRangeBinding implements com.nd.slp.faq.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // sViewsWithIds gives the title stub's id slot 4 in the bindings array; slots 0 to 3 are
        // not listed here and are filled by mapBindings for the root, the two text views and the
        // student button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback13;

    public SlpFaqActivityQuestionVisibleRangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 must be one more than the highest slot index, 4, so that every slot fits in
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SlpFaqActivityQuestionVisibleRangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields; none are tracked, so onFieldChange has
        // nothing to route. Slot 3 becomes the student button, and slot 4 is wrapped in a
        // ViewStubProxy so the title layout can be inflated later.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , new ViewStubProxy((ViewStub) bindings[4])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag left on each mapped view so it no longer carries binding data.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.slpFaqStudentBtn.setTag(null);
        // Registering this binding as the stub's container lets the title layout's binding, once
        // inflated, be refreshed from executeBindings.
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback14 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 2);
        mCallback15 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 3);
        mCallback13 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 1);
        // Sets the flags to 0x2 and schedules a pass, so the first executeBindings attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits with only 0x2, the bit
                // that executeBindings tests before attaching listeners. The activity bit is not
                // kept because nothing in the pass checks it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the activity variable is accepted. Any other id returns false without changing
        // state, and a value of the wrong type fails at the cast.
        if (BR.activity == variableId) {
            setActivity((com.nd.slp.faq.QuestionVisibleRangeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.nd.slp.faq.QuestionVisibleRangeActivity Activity) {
        // Stores the activity, marks bit 0x1, notifies observers of BR.activity and asks for a
        // rebind. Clicks see the new value at once because the listeners read mActivity when
        // fired.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during the pass sets
            // fresh bits for another pass instead of having its change lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.slp.faq.QuestionVisibleRangeActivity activity = mActivity;

        // Listeners are attached only after a full invalidation (bit 0x2). Setting the activity
        // alone (bit 0x1) skips this step, because the existing listeners already call back into
        // this binding.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback13);
            this.mboundView2.setOnClickListener(mCallback14);
            this.slpFaqStudentBtn.setOnClickListener(mCallback15);
        }
        // The title stub may not be inflated yet, so its binding is refreshed only once it exists.
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor; any id outside 1 to 3 does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.nd.slp.faq.QuestionVisibleRangeActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    // Example: tapping mboundView1 calls onClickRange("all", label), with the
                    // label read from that view's resources so it follows the current
                    // configuration. With no activity set, the tap is ignored.
                    activity.onClickRange("all", mboundView1.getResources().getString(R.string.slp_faq_question_visible_range_all));
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.nd.slp.faq.QuestionVisibleRangeActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    // The second view reports the key "teacher_visible" with its label from
                    // mboundView2's resources.
                    activity.onClickRange("teacher_visible", mboundView2.getResources().getString(R.string.slp_faq_question_visible_range_teacher));
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.nd.slp.faq.QuestionVisibleRangeActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    // The student button reports the key "student_visible" with its label from the
                    // button's own resources.
                    activity.onClickRange("student_visible", slpFaqStudentBtn.getResources().getString(R.string.slp_faq_question_visible_range_student));
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
