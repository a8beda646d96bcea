/*
 * Binds the answer-question layout: the constructor caches the answer EditText, the photo picker
 * and two ViewStubProxy wrappers, then schedules a first rebind. An activity can be stored as the
 * layout variable, but no expression reads it. executeBindings therefore only clears the dirty
 * flags and passes rebinding down to whichever stubs are inflated. Instances come from the static
 * inflate and bind factories, which check the root tag the layout gives its view.
 */
package com.nd.slp.student.faq.databinding;

import android.view.View;

import com.nd.sdp.imapp.fix.Hack;

public class ActivityFaqAnswerQuestionBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.nd.slp.student.faq.R.id.title_view_stub, 1);
        sViewsWithIds.put(com.nd.slp.student.faq.R.id.edt_answer, 2);
        sViewsWithIds.put(com.nd.slp.student.faq.R.id.ppv_answer, 3);
        sViewsWithIds.put(com.nd.slp.student.faq.R.id.state_view_stub, 4);
    }
    // views
    public final android.widget.EditText edtAnswer;
    private final android.widget.RelativeLayout mboundView0;
    public final com.nd.slp.student.baselibrary.widget.view.PhotoPickerView ppvAnswer;
    public final android.databinding.ViewStubProxy stateViewStub;
    public final android.databinding.ViewStubProxy titleViewStub;
    // variables
    private com.nd.slp.student.faq.FaqAnswerQuestionActivity mActivity;


    public ActivityFaqAnswerQuestionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree into 5 slots: the root at 0, then the four ids above at
        // 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.edtAnswer = (android.widget.EditText) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's layout tag is cleared here, and setRootTag below stores this binding on the
        // root so it can be found from the view.
        this.mboundView0.setTag(null);
        this.ppvAnswer = (com.nd.slp.student.baselibrary.widget.view.PhotoPickerView) bindings[3];
        // The proxies let the layouts inflated later from each stub be reached and rebound through
        // this binding.
        this.stateViewStub = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[4]);
        this.stateViewStub.setContainingBinding(this);
        this.titleViewStub = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[1]);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones default becomes 0x2, and the first
        // binding pass is scheduled.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports only this binding's flags. The stub bindings are not checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // This is the only variable id the layout accepts. Any other id returns false so the
            // caller knows nothing was set.
            case 4 :
                setActivity((com.nd.slp.student.faq.FaqAnswerQuestionActivity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Stores the reference only. No dirty flag or rebind is raised, so the layout does not
     * refresh.
     */
    public void setActivity(com.nd.slp.student.faq.FaqAnswerQuestionActivity Activity) {
        this.mActivity = Activity;
    }
    public com.nd.slp.student.faq.FaqAnswerQuestionActivity getActivity() {
        return mActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout has no observable fields, so no field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a change that arrives during this pass
        // marks the binding dirty again and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A stub that has not been inflated has no binding and is skipped.
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Activity
        flag 1 (0x2L): null
    flag mapping end*/

    public static ActivityFaqAnswerQuestionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app's default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFaqAnswerQuestionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityFaqAnswerQuestionBinding>inflate(inflater, com.nd.app.factory.slp.student.R.layout.activity_faq_answer_question, root, attachToRoot, bindingComponent);
    }
    public static ActivityFaqAnswerQuestionBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFaqAnswerQuestionBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, which checks the root tag.
        return bind(inflater.inflate(com.nd.app.factory.slp.student.R.layout.activity_faq_answer_question, null, false), bindingComponent);
    }
    public static ActivityFaqAnswerQuestionBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFaqAnswerQuestionBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag. Any other view throws here
        // rather than being bound to the wrong fields.
        if (!"layout/activity_faq_answer_question_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFaqAnswerQuestionBinding(bindingComponent, view);
    }
}
