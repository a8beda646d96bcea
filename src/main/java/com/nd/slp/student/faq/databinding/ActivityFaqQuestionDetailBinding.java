/*
 * Binds the question-detail layout to its view state. The constructor pulls the root LinearLayout,
 * the answer button, a RecyclerView and two ViewStubProxy holders out of the inflated tree, then
 * marks everything dirty. Setters and changes reported by an observed QuestionDetailModel OR bits
 * into mDirtyFlags and ask for a rebind. executeBindings then takes and clears those bits, shows
 * or hides the answer button from answerAbility, attaches the click listener on a full pass and
 * re-runs any inflated stub bindings. Button clicks come back through _internalCallbackOnClick,
 * which forwards them to the activity.
 */
package com.nd.slp.student.faq.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.student.faq.FaqQuestionDetailActivity;
import com.nd.slp.student.faq.R;
import com.nd.slp.student.faq.vm.QuestionDetailModel;

public class ActivityFaqQuestionDetailBinding extends ViewDataBinding implements OnClickListener.Listener{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their index in the array returned by mapBindings. Indexes 0 and 1 (root and
     * button) are not listed here, but the constructor still reads them from that array and clears
     * their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_view_stub, 2);
        sViewsWithIds.put(R.id.myRecyclerView, 3);
        sViewsWithIds.put(R.id.state_view_stub, 4);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.RecyclerView myRecyclerView;
    public final Button questionDetailAnswerBtn;
    public final ViewStubProxy stateViewStub;
    public final ViewStubProxy titleViewStub;
    // variables
    private FaqQuestionDetailActivity mActivity;
    private CommonLoadingState mLoadingState;
    private QuestionDetailModel mQuestionDetail;
    // listeners
    private final android.view.View.OnClickListener mAnswerClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivityFaqQuestionDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots that updateRegistration and onFieldChange use,
        // with local ids 0 and 1.
        super(bindingComponent, root, 2);
        // Fills an array of 5 entries from the view tree; each index used below must agree with
        // sViewsWithIds and with the cast applied to it.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.myRecyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        this.questionDetailAnswerBtn = (android.widget.Button) bindings[1];
        this.questionDetailAnswerBtn.setTag(null);
        // Stubs are wrapped so a layout inflated later can be bound; setContainingBinding links
        // each proxy back to this binding.
        this.stateViewStub = new ViewStubProxy((ViewStub) bindings[4]);
        this.stateViewStub.setContainingBinding(this);
        this.titleViewStub = new ViewStubProxy((ViewStub) bindings[2]);
        this.titleViewStub.setContainingBinding(this);
        // Ties the root view to this binding so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mAnswerClickListener = new OnClickListener(this, 1);
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 is the full-pass bit, and it falls inside both the
                // 0x1a visibility mask and the 0x10 listener check, so one pass redoes everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including one set by a setter that has not been bound yet, counts
            // as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Routes a variable id to its typed setter; a value of the wrong type fails the cast with
        // ClassCastException, and an unknown id leaves the binding untouched and returns false.
        switch (variableId) {
            case 4 :
                setActivity((FaqQuestionDetailActivity) variable);
                break;
            case 108 :
                setLoadingState((CommonLoadingState) variable);
                break;
            case 141 :
                setQuestionDetail((QuestionDetailModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(FaqQuestionDetailActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // executeBindings never tests 0x4; the click callback reads mActivity when the click
            // happens, so a new activity takes effect without a rebind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public FaqQuestionDetailActivity getActivity() {
        return mActivity;
    }

    public void setLoadingState(CommonLoadingState LoadingState) {
        this.mLoadingState = LoadingState;
    }
    public CommonLoadingState getLoadingState() {
        return mLoadingState;
    }

    public void setQuestionDetail(QuestionDetailModel QuestionDetail) {
        // Moves the slot-1 observer from the previous model to this one, so its later property
        // changes reach onFieldChange with localFieldId 1.
        updateRegistration(1, QuestionDetail);
        this.mQuestionDetail = QuestionDetail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }
    public QuestionDetailModel getQuestionDetail() {
        return mQuestionDetail;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true means a dirty bit was set and a rebind is needed; unknown slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((CommonLoadingState) object, fieldId);
            case 1 :
                return onChangeQuestionDetail((QuestionDetailModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(CommonLoadingState LoadingState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeQuestionDetail(QuestionDetailModel QuestionDetail, int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for a change to the whole object and sets the questionDetail bit;
            // field id 12 sets the answerAbility bit 0x8. Any other field id is ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 12: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean javaLangObjectNullQuestionDetailQuestionDetailAnswerAbility = false;
        int javaLangObjectNullQuestionDetailQuestionDetailAnswerAbilityQuestionDetailAnswerBtnAndroidViewViewGONEQuestionDetailAnswerBtnAndroidViewViewVISIBLE = 0;
        com.nd.slp.student.faq.FaqQuestionDetailActivity activity = mActivity;
        com.nd.slp.student.faq.vm.QuestionDetailModel questionDetail = mQuestionDetail;

        // The mask 0x1a is 0x2 | 0x8 | 0x10, so this branch runs when the model is replaced, when
        // answerAbility changes, or on a full pass. With a null model, answerAbility stays false
        // and the button becomes GONE.
        if ((dirtyFlags & 0x1aL) != 0) {
            if (questionDetail != null) {
                // read QuestionDetail.answerAbility
                javaLangObjectNullQuestionDetailQuestionDetailAnswerAbility = questionDetail.isAnswerAbility();
            }
            // The 0x40 and 0x20 bits only mark in the local copy which branch (VISIBLE or GONE)
            // was chosen. For example, answerAbility true gives 0x40 and View.VISIBLE.
            if((dirtyFlags & 0x1aL) != 0) {
                if(javaLangObjectNullQuestionDetailQuestionDetailAnswerAbility) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read QuestionDetail.answerAbility ? View.VISIBLE : View.GONE
                javaLangObjectNullQuestionDetailQuestionDetailAnswerAbilityQuestionDetailAnswerBtnAndroidViewViewGONEQuestionDetailAnswerBtnAndroidViewViewVISIBLE = ((javaLangObjectNullQuestionDetailQuestionDetailAnswerAbility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1

            this.questionDetailAnswerBtn.setVisibility(javaLangObjectNullQuestionDetailQuestionDetailAnswerAbilityQuestionDetailAnswerBtnAndroidViewViewGONEQuestionDetailAnswerBtnAndroidViewViewVISIBLE);
        }
        // Only the full-pass bit attaches the listener, because the listener object never changes
        // after the constructor.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            this.questionDetailAnswerBtn.setOnClickListener(mAnswerClickListener);
        }
        // A stub has a binding only after its layout is inflated; until then it is skipped.
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

            // localize variables for thread safety
            // activity
            com.nd.slp.student.faq.FaqQuestionDetailActivity activity = mActivity;
            // activity != null
            boolean activityJavaLangObjectNull = false;



            // The activity is read when the click happens; if it is null, the click is dropped.
            activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {


                activity.onClickAnswerBtn(callbackArg_0);
            }
    }
    public static ActivityFaqQuestionDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFaqQuestionDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast relies on the layout being this binding's layout.
        return (ActivityFaqQuestionDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.nd.app.factory.slp.student.R.layout.activity_faq_question_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityFaqQuestionDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFaqQuestionDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(com.nd.app.factory.slp.student.R.layout.activity_faq_question_detail, null, false), bindingComponent);
    }
    public static ActivityFaqQuestionDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFaqQuestionDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, or one with a null tag, throws a
        // RuntimeException that quotes the tag it found.
        if (!"layout/activity_faq_question_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFaqQuestionDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): loadingState
        flag 1 (0x2L): questionDetail
        flag 2 (0x4L): activity
        flag 3 (0x8L): questionDetail.answerAbility
        flag 4 (0x10L): null
        flag 5 (0x20L): android.view.View.GONE
        flag 6 (0x40L): android.view.View.VISIBLE
    flag mapping end*/
}
