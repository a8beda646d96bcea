/*
 * Binds the visible-range screen, where each of three text options passes a visibility key to the
 * activity. Construction maps the root, the three option views and a title stub, then builds one
 * click listener per option with source ids 1 to 3 and schedules a first rebind. The first
 * executeBindings attaches those listeners. Each click then runs _internalCallbackOnClick, which
 * reads the current activity and calls its onClickRange with a key and a label. Setting the
 * activity later only changes which object the next click reaches.
 */
package com.nd.slp.student.faq.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.generated.callback.OnClickListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.slp.student.faq.QuestionVisibleRangeActivity;
import com.nd.slp.student.faq.R;

public class ActivityQuestionVisibleRangeBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title stub is looked up by id. Slots 1 to 3 for the option views are filled
        // from their binding tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.title_view_stub, 4);
    }

    private final LinearLayout mRootLayout;
    public final ViewStubProxy titleViewStub;
    // variables
    private QuestionVisibleRangeActivity mActivity;
    // listeners
    private final View.OnClickListener mCallbackTeacher;
    private final View.OnClickListener mCallbackStudent;
    private final View.OnClickListener mCallbackAll;
    // runtime
    private long mDirtyFlags = -1L;
    /**
     * The three option views are private; only the title stub is public.
     */
    private final TextView mOptionAll;
    private final TextView mOptionTeacher;
    private final TextView mOptionStudent;

    public ActivityQuestionVisibleRangeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed-field slots are reserved, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mRootLayout = (LinearLayout) bindings[0];
        // Tags are cleared on the root and on each option view after mapping, since they served
        // only to locate the views.
        this.mRootLayout.setTag(null);
        this.mOptionAll = (TextView) bindings[1];
        this.mOptionAll.setTag(null);
        this.mOptionTeacher = (TextView) bindings[2];
        this.mOptionTeacher.setTag(null);
        this.mOptionStudent = (TextView) bindings[3];
        this.mOptionStudent.setTag(null);
        this.titleViewStub = new ViewStubProxy((ViewStub) bindings[4]);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallbackTeacher = new OnClickListener(this, 2);
        // Each listener carries its source id back to _internalCallbackOnClick: 1 for all, 2 for
        // teacher, 3 for student. They are built before invalidateAll, so they exist by the first
        // executeBindings.
        mCallbackStudent = new OnClickListener(this, 3);
        mCallbackAll = new OnClickListener(this, 1);
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit that attaches the click listeners; setActivity only adds
            // 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 4 is the only variable this binding accepts; anything else returns false.
            case 4:
                setActivity((QuestionVisibleRangeActivity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setActivity(QuestionVisibleRangeActivity activity) {
        this.mActivity = activity;
        synchronized (this) {
            // Marks the activity bit, notifies observers of property 4, then requests a rebind.
            // The listeners read mActivity at click time, so they need no reattaching.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public QuestionVisibleRangeActivity getActivity() {
        return mActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so every change report is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuestionVisibleRangeActivity activity = mActivity;
        // Listeners are attached only when the full-refresh bit is set, normally on the first pass
        // after construction. A pass triggered only by setActivity (flags 0x1) skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mOptionAll.setOnClickListener(mCallbackAll);
            this.mOptionTeacher.setOnClickListener(mCallbackTeacher);
            this.mOptionStudent.setOnClickListener(mCallbackStudent);
        }
        ViewDataBinding titleViewStubBinding = titleViewStub.getBinding();
        // An uninflated title stub returns null and is skipped.
        if (titleViewStubBinding != null) {
            executeBindingsOn(titleViewStubBinding);
        }
    }


    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The source id picks the option, and an id outside 1 to 3 does nothing.
        switch (sourceId) {
            case 1:
            {
                // The activity is read at click time, so a click before setActivity, or after the
                // activity is set to null, is dropped.
                QuestionVisibleRangeActivity activity = mActivity;
                boolean activityJavaLangObjectNull = false;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // The label comes from the option view's resources on each click rather than
                    // from a value cached at bind time.
                    activity.onClickRange("all", mOptionAll.getResources().getString(R.string.slp_faq_question_visible_range_all));
                }
                break;
            }
            case 2:
            {
                QuestionVisibleRangeActivity activity = mActivity;
                boolean activityJavaLangObjectNull = false;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // Same pattern for the teacher option: key "teacher_visible" with its resource
                    // label.
                    activity.onClickRange("teacher_visible", mOptionTeacher.getResources().getString(R.string.slp_faq_question_visible_range_teacher));
                }
                break;
            }
            case 3:
            {
                QuestionVisibleRangeActivity activity = mActivity;
                boolean activityJavaLangObjectNull = false;
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // Same pattern for the student option: key "student_visible" with its resource
                    // label.
                    activity.onClickRange("student_visible", mOptionStudent.getResources().getString(R.string.slp_faq_question_visible_range_student));
                }
                break;
            }
        }
    }

    public static ActivityQuestionVisibleRangeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityQuestionVisibleRangeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Passes this layout to DataBindingUtil, which returns the binding created for the
        // inflated root.
        return (ActivityQuestionVisibleRangeBinding)android.databinding.DataBindingUtil.<ActivityQuestionVisibleRangeBinding>inflate(inflater, com.nd.app.factory.slp.student.R.layout.activity_question_visible_range, root, attachToRoot, bindingComponent);
    }

    public static ActivityQuestionVisibleRangeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityQuestionVisibleRangeBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then runs the tag check in bind.
        return bind(inflater.inflate(com.nd.app.factory.slp.student.R.layout.activity_question_visible_range, null, false), bindingComponent);
    }

    public static ActivityQuestionVisibleRangeBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ActivityQuestionVisibleRangeBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view not inflated from this layout, or whose root tag an earlier bind already cleared,
        // fails here with the tag in the message.
        if (!"layout/activity_question_visible_range_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQuestionVisibleRangeBinding(bindingComponent, view);
    }
}
