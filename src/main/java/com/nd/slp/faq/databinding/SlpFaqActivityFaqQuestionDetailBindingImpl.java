/*
 * Concrete binding for the question detail screen. It observes the question detail model, shows
 * the answer button only when that model reports answer ability, and routes the button's clicks
 * through callback source 1 to the activity's onClickAnswerBtn. Setters and property changes set
 * bits in mDirtyFlags, and executeBindings takes those bits, updates the button and runs the
 * bindings of any inflated stubs. The loading state and handler are only stored by their setters.
 */
package com.nd.slp.faq.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewStubProxy;

import com.nd.slp.faq.BR;
import com.nd.slp.faq.R;

/**
 * Implements the click listener interface so the shared click callback can call back into this
 * binding with its source id.
 */
public class SlpFaqActivityFaqQuestionDetailBindingImpl extends SlpFaqActivityFaqQuestionDetailBinding implements com.nd.slp.faq.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 9 hold views that have only ids; 0 is the root and 1 is the answer button,
        // the only views with bound values.
        sViewsWithIds.put(R.id.title_view_stub, 2);
        sViewsWithIds.put(R.id.myRecyclerViewQuestion, 3);
        sViewsWithIds.put(R.id.slp_faq_rg_hor_scroll, 4);
        sViewsWithIds.put(R.id.slp_faq_detail_rg, 5);
        sViewsWithIds.put(R.id.myRecyclerView, 6);
        sViewsWithIds.put(R.id.slp_faq_find_teacher, 7);
        sViewsWithIds.put(R.id.slp_faq_question_one, 8);
        sViewsWithIds.put(R.id.state_view_stub, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback39;
    /**
     * Bit 0x1 is a replaced question detail, 0x2 a loading state change, 0x8 the activity, 0x10
     * the answerAbility property and 0x20 a full rebind. Bits 0x40 and 0x80 are set only on the
     * local copy during a pass.
     */
    private long mDirtyFlags = -1L;

    public SlpFaqActivityFaqQuestionDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, the button and the eight views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SlpFaqActivityFaqQuestionDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 for the question detail model and 1 for the loading state, matching
        // onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (Button) bindings[1]
            , (RadioGroup) bindings[5]
            , (RelativeLayout) bindings[7]
            , (TextView) bindings[8]
            , (HorizontalScrollView) bindings[4]
            , new ViewStubProxy((ViewStub) bindings[9])
            , new ViewStubProxy((ViewStub) bindings[2])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.questionDetailAnswerBtn.setTag(null);
        this.stateViewStub.setContainingBinding(this);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback39 = new com.nd.slp.faq.generated.callback.OnClickListener(this, 1);
        // Queues the first full pass, which attaches the click listener and sets the button's
        // visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 on its own satisfies both the 0x31 and 0x20 masks, so nothing needs to be
                // OR-ed in.
                mDirtyFlags = 0x20L;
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
        if (BR.questionDetail == variableId) {
            setQuestionDetail((com.nd.slp.faq.vm.QuestionDetailModel) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.nd.slp.faq.FaqQuestionDetailActivity) variable);
        }
        else if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.nd.slp.faq.handler.QuestionItemHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuestionDetail(@Nullable com.nd.slp.faq.vm.QuestionDetailModel QuestionDetail) {
        // Registers the model as local field 0 so its property changes reach
        // onChangeQuestionDetail.
        updateRegistration(0, QuestionDetail);
        this.mQuestionDetail = QuestionDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.questionDetail);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.nd.slp.faq.FaqQuestionDetailActivity Activity) {
        // The activity sets 0x8, which no mask in executeBindings tests; the click callback reads
        // mActivity when it fires.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }
    @Override
    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        // The loading state and handler are kept only for their getters; setting them marks
        // nothing dirty and asks for no rebind.
        this.mLoadingState = LoadingState;
    }
    @Override
    public void setHandler(@Nullable com.nd.slp.faq.handler.QuestionItemHandler Handler) {
        this.mHandler = Handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the base class schedule a rebind; ids other than 0 and 1 are
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeQuestionDetail((com.nd.slp.faq.vm.QuestionDetailModel) object, fieldId);
            case 1 :
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQuestionDetail(com.nd.slp.faq.vm.QuestionDetailModel QuestionDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.answerAbility) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState ObservableLoadingState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so changes that arrive during a pass set
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.slp.faq.vm.QuestionDetailModel questionDetail = mQuestionDetail;
        boolean questionDetailAnswerAbility = false;
        com.nd.slp.faq.FaqQuestionDetailActivity activity = mActivity;

        // 0x31 covers a replaced model, a changed answerAbility or a full rebind. A null model
        // leaves the flag false.
        if ((dirtyFlags & 0x31L) != 0) {


                if (questionDetail != null) {
                    // read questionDetail.answerAbility
                    questionDetailAnswerAbility = questionDetail.isAnswerAbility();
                }
            if((dirtyFlags & 0x31L) != 0) {
                if(questionDetailAnswerAbility) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

            // Example: after invalidateAll the flags are 0x20, and 0x20 & 0x31 is nonzero. A model
            // whose isAnswerAbility returns false makes the button GONE, which also removes it
            // from the layout; true makes it VISIBLE.
            this.questionDetailAnswerBtn.setVisibility((questionDetailAnswerAbility) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The listener is attached only on full passes. It stays valid because each click
            // looks up the activity again.
            this.questionDetailAnswerBtn.setOnClickListener(mCallback39);
        }
        // Stub bindings exist only after inflation; inflated ones are bound in the same pass.
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.nd.slp.faq.FaqQuestionDetailActivity activity = mActivity;



        // The activity is read once into a local so the null check and the call see the same
        // object; with no activity set, the click is ignored. The source id is not checked because
        // this binding has only one click callback.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            activity.onClickAnswerBtn(callbackArg_0);
        }
    }
}
