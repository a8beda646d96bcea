/*
 * Binds the student-selection layout to its fragment and model. The constructor collects 11 views
 * with mapBindings, clears their tags, makes three click callbacks and calls invalidateAll, which
 * marks the static-bindings bit so the first pass installs the listeners. Setters and observable
 * change callbacks OR bits into mDirtyFlags under a lock and request a rebind. executeBindings
 * takes a snapshot of the flags, reads only the model getters whose bits are set, then writes
 * tags, colours and listeners. Clicks come back through _internalCallbackOnClick, which routes by
 * source id to the fragment's cancel or confirm handler.
 */
package com.nd.slp.res.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.res.BR;
import com.nd.slp.res.R;

/**
 * Implementing the Listener lets each OnClickListener built with (this, id) call back into
 * _internalCallbackOnClick with its id.
 */
public class SlpFragmentResCenterSelectStudentBindingImpl extends SlpFragmentResCenterSelectStudentBinding implements com.nd.slp.res.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots 7 to 10, the views that need a reference but carry no
     * expression.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.slp_res_filter_select_student_radio_group, 7);
        sViewsWithIds.put(R.id.myRecyclerViewExt, 8);
        sViewsWithIds.put(R.id.myRecyclerViewStudent, 9);
        sViewsWithIds.put(R.id.state_view_stub, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * bindings[4]; clicking it runs mCallback41, which cancels.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * bindings[6]; clicking it runs mCallback43, which also cancels.
     */
    @NonNull
    private final android.view.View mboundView2;
    /**
     * Source id 3 routes to onClickCancel; ids 1 and 2 below route to onClickCancel and
     * onClickConfirm.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;

    public SlpFragmentResCenterSelectStudentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, indexes 0 to 10, cover the four id-only views above plus the views tagged by
        // expressions.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SlpFragmentResCenterSelectStudentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: slot 0 for the model, slot 1 for the loading state. Array indexes
        // differ from argument order: the radio buttons are slots 1 to 3 and the text view is slot
        // 5.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[10])
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings finds views by their binding tags; clearing them frees the tag, and the
        // radio buttons later get model strings as tags.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[4];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[6];
        this.mboundView2.setTag(null);
        this.slpResSelectClassStudent.setTag(null);
        this.slpResSelectGroupStudent.setTag(null);
        this.slpResSelectStudent.setTag(null);
        // Lets a layout inflated later from the stub be bound and run from this binding's
        // executeBindings.
        this.stateViewStub.setContainingBinding(this);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new com.nd.slp.res.generated.callback.OnClickListener(this, 3);
        mCallback41 = new com.nd.slp.res.generated.callback.OnClickListener(this, 1);
        mCallback42 = new com.nd.slp.res.generated.callback.OnClickListener(this, 2);
        // Forces the first pass; without it the click listeners, guarded by bit 0x80, would never
        // be attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value; because every mask
                // in executeBindings includes 0x80, this one bit refreshes every view.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means any dirty bit is set; the stub's inner binding is not consulted here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for ids this layout does not declare, so a generic caller can tell the
     * variable was ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.nd.slp.res.fragment.ResCenterSelectStudentFragment.Model) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.nd.slp.res.fragment.ResCenterSelectStudentFragment) variable);
        }
        else if (BR.loadingState == variableId) {
            setLoadingState((CommonLoadingState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.nd.slp.res.fragment.ResCenterSelectStudentFragment.Model Model) {
        // Registers the model in slot 0, so its property changes reach onFieldChange with
        // localFieldId 0. It is done before the field is assigned.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setFragment(@Nullable com.nd.slp.res.fragment.ResCenterSelectStudentFragment Fragment) {
        // The fragment is not observed and bit 0x4 is in none of executeBindings' masks, so this
        // rebind changes no view; handlers read mFragment when a click happens.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    public void setLoadingState(@Nullable CommonLoadingState LoadingState) {
        // Stores the value only: it registers no slot, sets no dirty bit and requests no rebind.
        this.mLoadingState = LoadingState;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.nd.slp.res.fragment.ResCenterSelectStudentFragment.Model) object, fieldId);
            case 1 :
                return onChangeLoadingState((CommonLoadingState) object, fieldId);
        }
        return false;
    }
    /**
     * Each model property maps to its own bit so only its view is redone; for example a
     * studentGroup change sets 0x10, which matches mask 0x91 and only re-reads getStudentGroup.
     * BR._all sets 0x1, which every model mask contains.
     */
    private boolean onChangeModel(com.nd.slp.res.fragment.ResCenterSelectStudentFragment.Model Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.studentClass) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == BR.studentGroup) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == BR.student) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == BR.selected) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change is tracked for the loading state.
     */
    private boolean onChangeLoadingState(CommonLoadingState LoadingState, int fieldId) {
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
        // Copying and clearing under the lock means a change made while binding sets fresh bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.slp.res.fragment.ResCenterSelectStudentFragment.Model model = mModel;
        int modelSelectedSlpMainColorSlpResCenterCommonF4f4f4SlpMainColorIntR1WhiteInt = 0;
        java.lang.String modelStudentClass = null;
        java.lang.String modelStudentGroup = null;
        com.nd.slp.res.fragment.ResCenterSelectStudentFragment fragment = mFragment;
        int modelSelectedSlpMainColorSlpResCenterCommonF4f4f4SlpMainColorIntR1 = 0;
        boolean modelSelected = false;
        java.lang.String modelStudent = null;

        // 0xf9 is the model bit, the four property bits and the static bit; the fragment and
        // loading-state bits are absent.
        if ((dirtyFlags & 0xf9L) != 0) {


            if ((dirtyFlags & 0xa1L) != 0) {
                    // With a null model the strings stay null and selected stays false, so tags
                    // are cleared and the unselected colours apply.
                    if (model != null) {
                        // read model.student
                        modelStudent = model.getStudent();
                    }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                    if (model != null) {
                        // read model.studentClass
                        modelStudentClass = model.getStudentClass();
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                    if (model != null) {
                        // read model.studentGroup
                        modelStudentGroup = model.getStudentGroup();
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (model != null) {
                        // read model.selected
                        modelSelected = model.isSelected();
                    }
                // The branch bits are ORed into the local copy only; mDirtyFlags is not touched.
                if((dirtyFlags & 0xc1L) != 0) {
                    if(modelSelected) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read model.selected ? @color/slp_main_color : @color/slp_res_center_common_f4f4f4
                    modelSelectedSlpMainColorSlpResCenterCommonF4f4f4SlpMainColorIntR1 = ((modelSelected) ? (getColorFromResource(textView, R.color.slp_main_color)) : (getColorFromResource(textView, R.color.slp_res_center_common_f4f4f4)));
                    // read model.selected ? @color/white : @color/slp_main_color
                    modelSelectedSlpMainColorSlpResCenterCommonF4f4f4SlpMainColorIntR1WhiteInt = ((modelSelected) ? (getColorFromResource(textView, R.color.white)) : (getColorFromResource(textView, R.color.slp_main_color)));
            }
        }
        // Set only on a full invalidation, since the callbacks are fixed for the binding's life.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView1.setOnClickListener(mCallback41);
            this.mboundView2.setOnClickListener(mCallback43);
            this.textView.setOnClickListener(mCallback42);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // The model strings are kept as view tags, not shown as text.
            this.slpResSelectClassStudent.setTag(modelStudentClass);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            this.slpResSelectGroupStudent.setTag(modelStudentGroup);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.slpResSelectStudent.setTag(modelStudent);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The resolved colour int is wrapped into a drawable before it is set as the
            // background.
            ViewBindingAdapter.setBackground(this.textView, androidx.databinding.adapters.Converters.convertColorToDrawable(modelSelectedSlpMainColorSlpResCenterCommonF4f4f4SlpMainColorIntR1));
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setTextColor(this.textView, modelSelectedSlpMainColorSlpResCenterCommonF4f4f4SlpMainColorIntR1WhiteInt);
        }
        // The stub's layout is bound in the same pass only if it has already been inflated.
        if (this.stateViewStub.getBinding() != null) {
            executeBindingsOn(this.stateViewStub.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A null fragment makes any click a no-op. Ids 1 and 3 both cancel; only id 2, the text
        // view, confirms.
        switch(sourceId) {
            case 3: {
                com.nd.slp.res.fragment.ResCenterSelectStudentFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onClickCancel(callbackArg_0);
                }
                break;
            }
            case 1: {
                com.nd.slp.res.fragment.ResCenterSelectStudentFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onClickCancel(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.nd.slp.res.fragment.ResCenterSelectStudentFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onClickConfirm(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): loadingState
        flag 2 (0x4L): fragment
        flag 3 (0x8L): studentClass
        flag 4 (0x10L): studentGroup
        flag 5 (0x20L): student
        flag 6 (0x40L): selected
        flag 7 (0x80L): static bindings, set by invalidateAll
        flag 8 (0x100L): model.selected is false
        flag 9 (0x200L): model.selected is true
        flag 10 (0x400L): model.selected is false
        flag 11 (0x800L): model.selected is true
    flag mapping end*/
}
