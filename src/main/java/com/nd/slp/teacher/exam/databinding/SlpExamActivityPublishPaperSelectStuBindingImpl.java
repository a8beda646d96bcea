/*
 * Binds the student-selection layout to a screen object and its observable model. Setting either
 * variable, or a property change event from the model, ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings then takes a snapshot of those bits under lock and reads only the model
 * properties whose bits are set. It pushes the start and end time text and swaps the colours and
 * backgrounds of two toggle buttons. Six click listeners, each carrying a source id, all route
 * into _internalCallbackOnClick, which forwards to the current screen object.
 */
package com.nd.slp.teacher.exam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.teacher.exam.BR;
import com.nd.slp.teacher.exam.R;

public class SlpExamActivityPublishPaperSelectStuBindingImpl extends SlpExamActivityPublishPaperSelectStuBinding implements com.nd.slp.teacher.exam.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expression get fixed slots 9 to 12 in the bindings
        // array; slots 0 to 8 are the views tagged for binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 9);
        sViewsWithIds.put(R.id.paper_title, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.state_view_stub, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;

    public SlpExamActivityPublishPaperSelectStuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the total slot count, slots 0 through 12, matching the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SlpExamActivityPublishPaperSelectStuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields. Only the model, in slot 0, is registered for
        // change events.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[12])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[9])
            );
        // The tags were only needed by mapBindings to place each view in its slot, so they are
        // cleared once the view is stored.
        this.endTime.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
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
        this.startTime.setTag(null);
        // Stubs keep a reference to this binding so that, once inflated, their nested bindings are
        // driven from this binding's executeBindings.
        this.stateViewStub.setContainingBinding(this);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback39 = new com.nd.slp.teacher.exam.generated.callback.OnClickListener(this, 5);
        mCallback37 = new com.nd.slp.teacher.exam.generated.callback.OnClickListener(this, 3);
        mCallback35 = new com.nd.slp.teacher.exam.generated.callback.OnClickListener(this, 1);
        mCallback40 = new com.nd.slp.teacher.exam.generated.callback.OnClickListener(this, 6);
        mCallback38 = new com.nd.slp.teacher.exam.generated.callback.OnClickListener(this, 4);
        mCallback36 = new com.nd.slp.teacher.exam.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty so the first pass fills all views and attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x20 alone falls inside every mask that
                // executeBindings tests (0x3d, 0x31, 0x29, 0x25, 0x20), so every view is
                // refreshed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a refresh is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variables are matched by BR id. An unknown id leaves everything untouched and returns
        // false, so the caller can tell nothing was bound.
        if (BR.model == variableId) {
            setModel((com.nd.slp.exam.teacher.activity.PublishPaperSelectStuActivity.Model) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.nd.slp.exam.teacher.activity.PublishPaperSelectStuActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.nd.slp.exam.teacher.activity.PublishPaperSelectStuActivity.Model Model) {
        // Moves the slot-0 change listener from the previous model to this one, so the new model's
        // property changes arrive through onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 falls inside masks 0x31, 0x29 and 0x25, so a new model refreshes both time
            // labels and both toggle buttons.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable com.nd.slp.exam.teacher.activity.PublishPaperSelectStuActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x2 is in none of the masks tested in executeBindings, so a new screen object
            // changes no view. Clicks read mActivity at click time, which means the new object
            // takes effect immediately.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Slot 0 is the only registered field; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.nd.slp.exam.teacher.activity.PublishPaperSelectStuActivity.Model) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.nd.slp.exam.teacher.activity.PublishPaperSelectStuActivity.Model Model, int fieldId) {
        // BR._all means every property may have changed, so it is treated like a new model (0x1)
        // and refreshes every model-driven view.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.examStartTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.examEndTime) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.selectClass) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Returning false tells the base class that no rebind is needed for this event.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset use the same lock as the setters. A change that arrives during
        // this pass therefore sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelExamEndTime = null;
        com.nd.slp.exam.teacher.activity.PublishPaperSelectStuActivity.Model model = mModel;
        com.nd.slp.exam.teacher.activity.PublishPaperSelectStuActivity activity = mActivity;
        int modelSelectClassViewMboundView6AndroidColorSlpThemeColorViewMboundView6AndroidColorSlpWhite = 0;
        android.graphics.drawable.Drawable modelSelectClassViewMboundView6AndroidDrawableSlpExamTeBtnWhiteStrokeViewMboundView6AndroidDrawableSlpExamTeBtnThemeColor = null;
        java.lang.String modelExamStartTime = null;
        boolean modelSelectClass = false;
        int modelSelectClassViewMboundView5AndroidColorSlpWhiteViewMboundView5AndroidColorSlpThemeColor = 0;
        android.graphics.drawable.Drawable modelSelectClassViewMboundView5AndroidDrawableSlpExamTeBtnThemeColorViewMboundView5AndroidDrawableSlpExamTeBtnWhiteStroke = null;

        // 0x3d is every model-related bit plus 0x20. When only the screen object changed (0x2),
        // all model reads are skipped.
        if ((dirtyFlags & 0x3dL) != 0) {



            // 0x31 covers a new model, a selectClass change or a full rebind.
            if((dirtyFlags & 0x31L) != 0) {

                // With a null model, selectClass stays false. That gives the unselected styling:
                // view 5 gets the white-stroke background and theme-colour text, and view 6 gets
                // the theme-colour background and white text.
                if (model != null) {
                    // read model.selectClass
                    modelSelectClass = model.getSelectClass();
                }
                if(modelSelectClass) {
                        // Bits 0x40 to 0x2000 only record which resource branch was taken. No
                        // check below reads them.
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(modelSelectClass) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // read modelSelectClass ? @color/slp_theme_color : @color/slp_white
                    modelSelectClassViewMboundView6AndroidColorSlpThemeColorViewMboundView6AndroidColorSlpWhite = ((modelSelectClass) ? (getColorFromResource(mboundView6, R.color.slp_theme_color)) : (getColorFromResource(mboundView6, R.color.slp_white)));
                    // read modelSelectClass ? @color/slp_white : @color/slp_theme_color
                    modelSelectClassViewMboundView5AndroidColorSlpWhiteViewMboundView5AndroidColorSlpThemeColor = ((modelSelectClass) ? (getColorFromResource(mboundView5, R.color.slp_white)) : (getColorFromResource(mboundView5, R.color.slp_theme_color)));
                    // read modelSelectClass ? @drawable/slp_exam_te_btn_white_stroke : @drawable/slp_exam_te_btn_theme_color
                    modelSelectClassViewMboundView6AndroidDrawableSlpExamTeBtnWhiteStrokeViewMboundView6AndroidDrawableSlpExamTeBtnThemeColor = ((modelSelectClass) ? (getDrawableFromResource(mboundView6, R.drawable.slp_exam_te_btn_white_stroke)) : (getDrawableFromResource(mboundView6, R.drawable.slp_exam_te_btn_theme_color)));
                    // read modelSelectClass ? @drawable/slp_exam_te_btn_theme_color : @drawable/slp_exam_te_btn_white_stroke
                    modelSelectClassViewMboundView5AndroidDrawableSlpExamTeBtnThemeColorViewMboundView5AndroidDrawableSlpExamTeBtnWhiteStroke = ((modelSelectClass) ? (getDrawableFromResource(mboundView5, R.drawable.slp_exam_te_btn_theme_color)) : (getDrawableFromResource(mboundView5, R.drawable.slp_exam_te_btn_white_stroke)));
            }
            // Example: a change to examEndTime alone gives dirtyFlags 0x8. 0x8 & 0x29 is nonzero
            // but 0x8 & 0x25 is zero, so only endTime is reread and rewritten.
            if((dirtyFlags & 0x29L) != 0) {

                    // With a null model, modelExamEndTime stays null and null is what gets passed
                    // to endTime.
                    if (model != null) {
                        // read model.examEndTime
                        modelExamEndTime = model.getExamEndTime();
                    }
            }
            if((dirtyFlags & 0x25L) != 0) {

                    if (model != null) {
                        // read model.examStartTime
                        modelExamStartTime = model.getExamStartTime();
                    }
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endTime, modelExamEndTime);
        }
        // Only invalidateAll sets 0x20, so the listeners are attached on the first pass and then
        // left alone. They need no reattaching because they forward to whatever mActivity holds
        // when clicked.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView2.setOnClickListener(mCallback35);
            this.mboundView4.setOnClickListener(mCallback36);
            this.mboundView5.setOnClickListener(mCallback37);
            this.mboundView6.setOnClickListener(mCallback38);
            this.mboundView7.setOnClickListener(mCallback39);
            this.mboundView8.setOnClickListener(mCallback40);
        }
        // This mask matches the one that computed the four resource values above, so the values
        // are never applied while still at their defaults of 0 or null.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, modelSelectClassViewMboundView5AndroidDrawableSlpExamTeBtnThemeColorViewMboundView5AndroidDrawableSlpExamTeBtnWhiteStroke);
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setTextColor(this.mboundView5, modelSelectClassViewMboundView5AndroidColorSlpWhiteViewMboundView5AndroidColorSlpThemeColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, modelSelectClassViewMboundView6AndroidDrawableSlpExamTeBtnWhiteStrokeViewMboundView6AndroidDrawableSlpExamTeBtnThemeColor);
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setTextColor(this.mboundView6, modelSelectClassViewMboundView6AndroidColorSlpThemeColorViewMboundView6AndroidColorSlpWhite);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startTime, modelExamStartTime);
        }
        // A stub has a binding only after it has been inflated. Its bindings are run after this
        // layout's views so the whole screen refreshes in one pass.
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mActivity is read once into a local, so a setActivity call made during the switch cannot
        // swap the target halfway through.
        com.nd.slp.exam.teacher.activity.PublishPaperSelectStuActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // Ids map to views as follows: 1 is view 2 (start time), 2 is view 4 (end time), 3 and 4
        // are views 5 and 6 (onSelectClass with true and false), 5 is view 7 (publish) and 6 is
        // view 8 (cancel).
        switch(sourceId) {
            case 1: {
                // activity.onClickSetStartTime(view)
                activityJavaLangObjectNull = (activity) != (null);
                // When no screen object is bound, the click is silently dropped; the same holds in
                // every case below.
                if (activityJavaLangObjectNull) {


                    activity.onClickSetStartTime(callbackArg_0);
                }
                break;
            }
            case 2: {
                // activity.onClickSetEndTime(view)
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onClickSetEndTime(callbackArg_0);
                }
                break;
            }
            case 3: {
                // activity.onSelectClass(true)
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    // View 5 passes true and view 6 passes false. These are the same two buttons
                    // whose styling executeBindings swaps on selectClass.
                    activity.onSelectClass(true);
                }
                break;
            }
            case 4: {
                // activity.onSelectClass(false)
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onSelectClass(false);
                }
                break;
            }
            case 5: {
                // activity.onClickPublish(view)
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onClickPublish(callbackArg_0);
                }
                break;
            }
            case 6: {
                // activity.onClickCancel(view)
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onClickCancel(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: model
        0x2L: activity
        0x4L: model.examStartTime
        0x8L: model.examEndTime
        0x10L: model.selectClass
        0x20L: rebind all (also sets click listeners)
        0x40L to 0x2000L: branches of model.selectClass
    flag mapping end*/
}
