/*
 * Concrete binding that keeps the exam review views in step with an ExamReviewModel. setModel
 * registers the model as observed local field 0 and sets bit 0x1. onChangeModel maps each changed
 * model property to its own bit. Setters and property callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock, calls only
 * the model getters whose bits are set, and applies the results to the bound views. Clicks on the
 * button go through mCallback24 to whatever activity is set at click time.
 */
package com.nd.slp.student.exam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.student.exam.BR;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.generated.callback.OnClickListener;

public class SlpActivityExamReviewBindingImpl extends SlpActivityExamReviewBinding implements com.nd.slp.student.exam.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns slots 5 to 7 of the bindings array to the title stub, question card container
        // and state stub by id. The constructor reads slots 0 to 4 as the root and the views
        // driven by expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 5);
        sViewsWithIds.put(R.id.question_card_container, 6);
        sViewsWithIds.put(R.id.state_view_stub, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;

    // dirty flags; starts with every bit set
    private long mDirtyFlags = -1L;

    public SlpActivityExamReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an 8-slot array, which the private constructor then
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SlpActivityExamReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 observable local fields: slot 0 is the model and slot 1 the loading state,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[6]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[7])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        // Lets each stub proxy link the binding of its inflated layout to this one, so
        // executeBindings can reach that binding.
        this.stateViewStub.setContainingBinding(this);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback24 = new OnClickListener(this, 1);
        // Sets the invalidate-all bit, so the first executeBindings applies every expression and
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning is enough because every update mask in executeBindings contains 0x200.
                // For example, 0x209 = 0x200 | 0x8 | 0x1.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x2 from the loading state and 0x4 from
            // setActivity.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id that is not model, loadingState or activity, so callers can tell
        // the variable is not part of this layout.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.nd.slp.student.exam.vm.ExamReviewModel) variable);
        }
        else if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.nd.slp.student.exam.ExamReviewActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.nd.slp.student.exam.vm.ExamReviewModel Model) {
        // Moves the property observer from the previous model to this one. Later notifications
        // from it arrive through onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every model mask, so a new model refreshes every model-driven view on
            // the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        this.mLoadingState = LoadingState;
    }
    @Override
    public void setActivity(@Nullable com.nd.slp.student.exam.ExamReviewActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x4 is tested by no mask in executeBindings. The click handler reads mActivity
            // only when the button is clicked, so a new activity needs no view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observed slot. Any other slot returns false, telling the framework no
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.nd.slp.student.exam.vm.ExamReviewModel) object, fieldId);
            case 1 :
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.nd.slp.student.exam.vm.ExamReviewModel Model, int fieldId) {
        // _all dirties the whole model through 0x1, while each named property sets one bit so that
        // only its view rebinds. For example, examScore sets 0x20, and only the block guarded by
        // 0x221 = 0x200 | 0x20 | 0x1 then runs.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.showScoreIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.abilityLevelIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.examScore) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.reviewButtonRoundBackground) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.reviewButtonEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.reviewButtonText) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // A property not listed returns false and causes no rebind.
        return false;
    }
    private boolean onChangeLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState, int fieldId) {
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
        // Snapshots and clears the flags under the lock. A change arriving while bindings run then
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelReviewButtonText = 0;
        java.lang.String modelExamScore = null;
        boolean modelShowScoreIcon = false;
        android.graphics.drawable.Drawable modelReviewButtonBackground = null;
        int modelShowScoreIconVisibility = 0;
        int modelShowScoreIconInverseVisibility = 0;
        boolean modelReviewButtonEnabled = false;
        int modelAbilityLevelIcon = 0;
        boolean modelReviewButtonRoundBackground = false;
        // Reads the variables once into locals, so every expression in this pass sees the same
        // model and activity.
        com.nd.slp.student.exam.vm.ExamReviewModel model = mModel;
        com.nd.slp.student.exam.ExamReviewActivity activity = mActivity;

        // 0x3f9 is the union of all model masks and excludes 0x2 and 0x4, so a loading-state or
        // activity change alone skips every model read. With a null model, each read falls back to
        // false, 0 or null.
        if ((dirtyFlags & 0x3f9L) != 0) {


                // read model.showScoreIcon
                modelShowScoreIcon = ((dirtyFlags & 0x209L) != 0) ? (model != null) ? model.isShowScoreIcon() : false : false;
                // read model.reviewButtonText
                modelReviewButtonText = ((dirtyFlags & 0x301L) != 0) ? (model != null) ? model.getReviewButtonText() : 0 : 0;
                // read model.abilityLevelIcon
                modelAbilityLevelIcon = ((dirtyFlags & 0x211L) != 0) ? (model != null) ? model.getAbilityLevelIcon() : 0 : 0;
                // read model.examScore
                modelExamScore = ((dirtyFlags & 0x221L) != 0) ? (model != null) ? model.getExamScore() : null : null;
                // read model.reviewButtonEnabled
                modelReviewButtonEnabled = ((dirtyFlags & 0x281L) != 0) ? (model != null) ? model.isReviewButtonEnabled() : false : false;
                // read model.reviewButtonRoundBackground
                modelReviewButtonRoundBackground = ((dirtyFlags & 0x241L) != 0) ? (model != null) ? model.isReviewButtonRoundBackground() : false : false;
            if((dirtyFlags & 0x209L) != 0) {
                if(modelShowScoreIcon) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                    // read model.showScoreIcon ? View.VISIBLE : View.GONE
                    modelShowScoreIconVisibility = ((modelShowScoreIcon) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read model.showScoreIcon ? View.GONE : View.VISIBLE
                    modelShowScoreIconInverseVisibility = ((modelShowScoreIcon) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Picks the round drawable or the theme selector and resolves it through the button's
            // context.
            if((dirtyFlags & 0x241L) != 0) {
                if(modelReviewButtonRoundBackground) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
                    // read model.reviewButtonRoundBackground ? R.drawable.slp_sdk_view_btn_round : R.drawable.selector_btn_theme
                    modelReviewButtonBackground = getDrawableFromResource(mboundView4, ((modelReviewButtonRoundBackground) ? (R.drawable.slp_sdk_view_btn_round) : (R.drawable.selector_btn_theme)));
            }
        }
        if ((dirtyFlags & 0x209L) != 0) {

            // The score icon and the layout in slot 2 toggle inversely. When showScoreIcon is true
            // the icon is VISIBLE and the layout GONE; when it is false or the model is null, the
            // reverse.
            this.mboundView1.setVisibility(modelShowScoreIconVisibility);
            this.mboundView2.setVisibility(modelShowScoreIconInverseVisibility);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setSrc(this.mboundView1, modelAbilityLevelIcon);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelExamScore);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, modelReviewButtonBackground);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            this.mboundView4.setEnabled(modelReviewButtonEnabled);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setText(this.mboundView4, modelReviewButtonText);
        }
        // The listener object never changes, so it is attached only on a full invalidation,
        // starting with the one in the constructor.
        if ((dirtyFlags & 0x200L) != 0) {

            this.mboundView4.setOnClickListener(mCallback24);
        }
        // Bindings of inflated stubs run in the same pass. A stub not yet inflated has a null
        // binding and is skipped.
        if (this.stateViewStub.getBinding() != null) {
            executeBindingsOn(this.stateViewStub.getBinding());
        }
        if (this.titleViewStub.getBinding() != null) {
            executeBindingsOn(this.titleViewStub.getBinding());
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback24;
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        com.nd.slp.student.exam.ExamReviewActivity activity = mActivity;
        // activity != null
        boolean activityNotNull = false;



        // A click that comes before setActivity, or after the activity is set to null, does
        // nothing.
        activityNotNull = (activity) != (null);
        if (activityNotNull) {



            activity.onClickReadReport(callbackArg_0);
        }
    }
}
