/*
 * Keeps the comment screen's views in step with a MarkCommentVm. The comment text is pushed into
 * an EditText and comes back through an inverse text listener, and limitTip fills a TextView. A
 * Button is enabled or disabled, shown or hidden, and calls the view's comment() when clicked.
 * onFieldChange and setViewModel set bits in mDirtyFlags, and executeBindings later takes and
 * clears those bits under the object lock, then updates only the views whose inputs changed. The
 * constructor calls invalidateAll, so the first pass binds every view and attaches the listeners.
 */
package com.nd.slp.teacher.exam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.teacher.exam.BR;

public class SlpTeActivityMarkCommentBindingImpl extends SlpTeActivityMarkCommentBinding implements com.nd.slp.teacher.exam.generated.callback.OnClickListener.Listener {

    /**
     * With no included layouts and no id table, mapBindings finds the four views only through
     * their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    /**
     * The only click callback; it is created with source id 1 in the constructor and attached to
     * the button on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    // listeners
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.comment.get()
            //         is viewModel.comment.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables
            // viewModel.comment
            androidx.databinding.ObservableField<java.lang.String> viewModelComment = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.nd.slp.exam.teacher.module.mark.vm.MarkCommentVm viewModel = mViewModel;
            // viewModel.comment != null
            boolean viewModelCommentJavaLangObjectNull = false;



            // Copies the EditText's current text into viewModel.comment; if the view model or its
            // comment field is null, the typed text is not stored anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelComment = viewModel.comment;
                viewModelCommentJavaLangObjectNull = (viewModelComment) != (null);
                if (viewModelCommentJavaLangObjectNull) {




                    viewModelComment.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bits: 0x1 limitTip, 0x2 isEditStatus, 0x4 comment, 0x8 isOnlyShowComment, 0x10 the view
     * model, 0x20 full rebind. executeBindings adds higher bits, such as 0x100 when isEditStatus
     * is false, to its local copy only. The field starts at -1, but the constructor's
     * invalidateAll replaces that with 0x20.
     */
    private long mDirtyFlags = -1L;

    public SlpTeActivityMarkCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: index 0 is the root LinearLayout, and 1 to 3 are the EditText, TextView and
        // Button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SlpTeActivityMarkCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots, numbered as onFieldChange reads them: 0 limitTip, 1 isEditStatus,
        // 2 comment, 3 isOnlyShowComment, 4 the view model.
        super(bindingComponent, root, 5
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag once mapBindings has used it to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback41 = new com.nd.slp.teacher.exam.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit. Every mask tested in executeBindings contains
                // 0x20, so all views are rebound and the listeners are attached.
                mDirtyFlags = 0x20L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set; this layout has no child bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than BR.viewModel, so callers can tell the variable does
        // not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.nd.slp.exam.teacher.module.mark.vm.MarkCommentVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nd.slp.exam.teacher.module.mark.vm.MarkCommentVm ViewModel) {
        // Slot 4 observes the view model object itself and replaces any registration on a previous
        // one; a null argument only drops the old registration.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks every expression that reads through the view model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Without this request the new view model would not be shown until some other change
        // caused a rebind.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a registration slot to its handler; a true result means the matching dirty bit was
        // set and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLimitTip((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsEditStatus((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelComment((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsOnlyShowComment((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModel((com.nd.slp.exam.teacher.module.mark.vm.MarkCommentVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLimitTip(androidx.databinding.ObservableField<java.lang.String> ViewModelLimitTip, int fieldId) {
        // Only a whole-object notification (BR._all, which ObservableField.set sends) sets the
        // bit; any other property id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEditStatus(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsEditStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelComment(androidx.databinding.ObservableField<java.lang.String> ViewModelComment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsOnlyShowComment(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsOnlyShowComment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.nd.slp.exam.teacher.module.mark.vm.MarkCommentVm ViewModel, int fieldId) {
        // A change the view model reports for one named property leaves the screen as it is; only
        // an all-properties notification sets 0x10.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLimitTipAndroidDatabindingBaseObservableField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelComment = null;
        com.nd.slp.exam.teacher.module.mark.vm.MarkCommentVm viewModel = mViewModel;
        boolean isEditStatus = false;
        java.lang.Boolean viewModelIsEditStatusAndroidDatabindingBaseObservableFieldBoolean = null;
        java.lang.String viewModelCommentAndroidDatabindingBaseObservableField = null;
        int viewModelIsOnlyShowCommentViewGONEViewVISIBLE = 0;
        boolean isOnlyShowComment = false;
        java.lang.Boolean viewModelIsOnlyShowCommentAndroidDatabindingBaseObservableFieldBoolean = null;
        boolean isOnlyShowCommentNot = false;
        boolean commentNotEmpty = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelLimitTip = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsEditStatus = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsOnlyShowComment = null;

        // 0x3f covers the six flag bits. Each inner block reads only what its mask names; for
        // example, 0x31 means limitTip, the view model or a full rebind.
        if ((dirtyFlags & 0x3fL) != 0) {


                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.limitTip
                            viewModelLimitTip = viewModel.limitTip;
                        }
                        // Runs even when viewModelLimitTip is null, which removes the listener
                        // left on an earlier field.
                        updateRegistration(0, viewModelLimitTip);

                        if (viewModelLimitTip != null) {
                            // read viewModel.limitTip.get()
                            viewModelLimitTipAndroidDatabindingBaseObservableField = viewModelLimitTip.get();
                        }
                }
                if ((dirtyFlags & 0x36L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isEditStatus
                            viewModelIsEditStatus = viewModel.isEditStatus;
                        }
                        updateRegistration(1, viewModelIsEditStatus);

                        if (viewModelIsEditStatus != null) {
                            // read viewModel.isEditStatus.get()
                            viewModelIsEditStatusAndroidDatabindingBaseObservableFieldBoolean = viewModelIsEditStatus.get();
                        }

                        // read ViewDataBinding.safeUnbox(viewModel.isEditStatus.get())
                        isEditStatus = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEditStatusAndroidDatabindingBaseObservableFieldBoolean);

                        // Records which branch was taken in the local flags; 0x100 makes the
                        // comment-length check below run.
                        if((dirtyFlags & 0x36L) != 0) {
                            if(isEditStatus) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.comment
                            viewModelComment = viewModel.comment;
                        }
                        updateRegistration(2, viewModelComment);

                        if (viewModelComment != null) {
                            // read viewModel.comment.get()
                            viewModelCommentAndroidDatabindingBaseObservableField = viewModelComment.get();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isOnlyShowComment
                            viewModelIsOnlyShowComment = viewModel.isOnlyShowComment;
                        }
                        updateRegistration(3, viewModelIsOnlyShowComment);

                        if (viewModelIsOnlyShowComment != null) {
                            // read viewModel.isOnlyShowComment.get()
                            viewModelIsOnlyShowCommentAndroidDatabindingBaseObservableFieldBoolean = viewModelIsOnlyShowComment.get();
                        }

                        // read ViewDataBinding.safeUnbox(viewModel.isOnlyShowComment.get())
                        isOnlyShowComment = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsOnlyShowCommentAndroidDatabindingBaseObservableFieldBoolean);

                        if((dirtyFlags & 0x38L) != 0) {
                            if(isOnlyShowComment) {
                                    dirtyFlags |= 0x80L;
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                                    dirtyFlags |= 0x400L;
                            }
                        }
                    // The button is GONE in show-only mode and VISIBLE otherwise; the negated
                    // value below controls whether the EditText can take focus.
                    viewModelIsOnlyShowCommentViewGONEViewVISIBLE = ((isOnlyShowComment) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read !ViewDataBinding.safeUnbox(viewModel.isOnlyShowComment.get())
                    isOnlyShowCommentNot = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsOnlyShowCommentAndroidDatabindingBaseObservableFieldBoolean);
                }
        }
        // only needed when not in edit status
        if ((dirtyFlags & 0x100L) != 0) {

                // Reads comment again because this block can run when the 0x34 block did not, for
                // example when only isEditStatus changed to false.
                if (viewModel != null) {
                    // read viewModel.comment
                    viewModelComment = viewModel.comment;
                }
                updateRegistration(2, viewModelComment);

                if (viewModelComment != null) {
                    // read viewModel.comment.get()
                    viewModelCommentAndroidDatabindingBaseObservableField = viewModelComment.get();
                }


                // read viewModel.comment.get().trim()
                java.lang.String viewModelCommentGetTrim = null;
                // A null comment stays null and leaves the length at 0.
                if (viewModelCommentAndroidDatabindingBaseObservableField != null) {
                    // read viewModel.comment.get().trim()
                    viewModelCommentGetTrim = viewModelCommentAndroidDatabindingBaseObservableField.trim();
                }


                // read viewModel.comment.get().trim().length()
                int viewModelCommentGetTrimInt0 = 0;
                // Example: "  ok " trims to "ok" with length 2, so commentNotEmpty is true; "   "
                // trims to "" and a null comment stays at 0, so both give false.
                if (viewModelCommentGetTrim != null) {
                    // read viewModel.comment.get().trim().length()
                    viewModelCommentGetTrimInt0 = viewModelCommentGetTrim.length();
                }


                // read viewModel.comment.get().trim().length() > 0
                commentNotEmpty = (viewModelCommentGetTrimInt0) > (0);
        }

        // Enabled state for the button: always true while editing, otherwise true only for a
        // non-blank comment. Example: isEditStatus false with comment "  " gives false, so the
        // button is disabled.
        boolean viewModelIsEditStatusAndroidDatabindingBaseObservableFieldBooleanCommentEmptyAndroidDatabindingBaseObservableFieldStringTrimLength0 = false;
        if ((dirtyFlags & 0x36L) != 0) {

                if(isEditStatus) {
                        viewModelIsEditStatusAndroidDatabindingBaseObservableFieldBooleanCommentEmptyAndroidDatabindingBaseObservableFieldStringTrimLength0 = true;
                }
                else {
                        viewModelIsEditStatusAndroidDatabindingBaseObservableFieldBooleanCommentEmptyAndroidDatabindingBaseObservableFieldStringTrimLength0 = commentNotEmpty;
                }
        }
        // Pushes the comment into the EditText when comment, the view model or a full rebind is
        // dirty; edits go back through mboundView1androidTextAttrChanged.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelCommentAndroidDatabindingBaseObservableField);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // In show-only mode the EditText cannot take focus, either by touch or otherwise.
            this.mboundView1.setFocusable(isOnlyShowCommentNot);
            this.mboundView1.setFocusableInTouchMode(isOnlyShowCommentNot);
            this.mboundView3.setVisibility(viewModelIsOnlyShowCommentViewGONEViewVISIBLE);
        }
        // The listeners do not depend on view model data, so they are attached only on a full
        // rebind. The null before, on and after callbacks leave the inverse listener as the only
        // text watcher.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            this.mboundView3.setOnClickListener(mCallback41);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // limitTip text goes to the TextView; it is null when the view model or the field is
            // missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelLimitTipAndroidDatabindingBaseObservableField);
        }
        // Uses the same mask as the enabled computation above, so the button follows isEditStatus,
        // comment and the view model together.
        if ((dirtyFlags & 0x36L) != 0) {

            this.mboundView3.setEnabled(viewModelIsEditStatusAndroidDatabindingBaseObservableFieldBooleanCommentEmptyAndroidDatabindingBaseObservableFieldStringTrimLength0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.nd.slp.exam.teacher.module.mark.vm.MarkCommentVm viewModel = mViewModel;



        // sourceId is not checked, since mCallback41 is the only callback. A click does nothing
        // unless both the view model and its getView() result are non-null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // viewModel.getView()
            com.nd.slp.exam.teacher.module.mark.MarkCommentActivity viewModelGetView = viewModel.getView();



            // viewModel.getView() != null
            boolean viewModelGetViewJavaLangObjectNull = (viewModelGetView) != (null);
            if (viewModelGetViewJavaLangObjectNull) {




                viewModelGetView.comment();
            }
        }
    }
}
