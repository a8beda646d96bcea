/*
 * Binds the play-history screen's views to a ResPlayHistoryModel, a CommonLoadingState and a
 * SlpResourceHistoryActivity. Setters and observed property changes set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and updates only the views
 * whose mask overlaps them. The model and the loading state are observed through local field ids 0
 * and 1, while the activity is not observed and is read only when a click arrives. Four click
 * listeners carry source ids 1 to 4, and _internalCallbackOnClick sends each id to an activity
 * method.
 */
package com.nd.slp.res.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.res.BR;
import com.nd.slp.res.R;

/**
 * Implements OnClickListener.Listener so the four listener objects built in the constructor can
 * call back into _internalCallbackOnClick with their source id.
 */
public class SlpActivityResCenterHistoryBindingImpl extends SlpActivityResCenterHistoryBinding implements com.nd.slp.res.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the layout ids of views that have an id but no binding expression to slots 9 to 13
        // of the bindings array; the views read from slots 0 to 8 are the ones with expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 9);
        sViewsWithIds.put(R.id.res_history_selected_course_layout, 10);
        sViewsWithIds.put(R.id.myRecyclerViewExt, 11);
        sViewsWithIds.put(R.id.state_view_stub, 12);
        sViewsWithIds.put(R.id.res_history_course_layout, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.view.View mboundView8;

    // listeners
    private final android.view.View.OnClickListener mCallback102;
    private final android.view.View.OnClickListener mCallback100;
    private final android.view.View.OnClickListener mCallback99;
    private final android.view.View.OnClickListener mCallback101;

    /**
     * Bit set of pending changes: 0x1 model, 0x2 loading state, 0x4 activity, 0x8
     * selectedCourseName, 0x10 showCoursesLayout, 0x20 full invalidation. It starts at -1 (all
     * bits set) until the constructor's invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;
    public SlpActivityResCenterHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizes the bindings array at 14, one slot for each index from 0 to 13 read in the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SlpActivityResCenterHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, matching the two ids passed to updateRegistration: 0 for
        // the model and 1 for the loading state.
        super(bindingComponent, root, 2
            , (com.app2m.widget.recyclerview.RecyclerViewExt) bindings[11]
            , (android.widget.TableLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[12])
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[9])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag is cleared once the lookup that used it is done.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.selectAll.setTag(null);
        // The stubs may not be inflated yet; setContainingBinding links the binding the proxy
        // creates on inflation to this one, and executeBindings then refreshes it.
        this.stateViewStub.setContainingBinding(this);
        this.swipeRefreshLayout.setTag(null);
        this.titleViewStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback102 = new com.nd.slp.res.generated.callback.OnClickListener(this, 4);
        mCallback100 = new com.nd.slp.res.generated.callback.OnClickListener(this, 2);
        mCallback99 = new com.nd.slp.res.generated.callback.OnClickListener(this, 1);
        mCallback101 = new com.nd.slp.res.generated.callback.OnClickListener(this, 3);
        // Marks everything dirty so the first pass also attaches the click listeners, which only
        // the 0x20 bit does.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone overlaps every mask tested in
                // executeBindings (0x39, 0x21, 0x31, 0x29, 0x22, 0x20).
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks only this binding's own flags; the stub bindings are not consulted here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare; a value of the wrong type for a
        // known id fails at the cast.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.nd.slp.res.vm.ResPlayHistoryModel) variable);
        }
        else if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.nd.slp.res.SlpResourceHistoryActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.nd.slp.res.vm.ResPlayHistoryModel Model) {
        // Moves the observer from the previous model to this one, so later property changes reach
        // onFieldChange with local id 0; passing null only drops the old registration.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        updateRegistration(1, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }
    public void setActivity(@Nullable com.nd.slp.res.SlpResourceHistoryActivity Activity) {
        // There is no updateRegistration here and no mask in executeBindings tests the 0x4 bit;
        // the click handler reads mActivity at the moment of each click.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the base class schedule a rebind; an unknown local id returns false
        // and nothing is rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.nd.slp.res.vm.ResPlayHistoryModel) object, fieldId);
            case 1 :
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notification and two named properties are mapped. A notification for any
     * other model property returns false, so the views keep their old state until the model is set
     * again or _all is notified.
     */
    private boolean onChangeModel(com.nd.slp.res.vm.ResPlayHistoryModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selectedCourseName) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.showCoursesLayout) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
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
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelSelectedCourseName = null;
        boolean modelIsHasSelect = false;
        android.graphics.drawable.Drawable modelIsHasSelectDeleteDrawable = null;
        boolean modelIsSelectAll = false;
        android.graphics.drawable.Drawable modelIsSelectAllDrawable = null;
        int mboundView7Visibility = 0;
        // Fields are copied to locals so one pass works with a single set of objects even if a
        // setter runs meanwhile.
        com.nd.slp.res.vm.ResPlayHistoryModel Model = mModel;
        boolean modelShowCoursesLayout = false;
        int mboundView4Visibility = 0;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState = mLoadingState;
        com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState.State loadingStateState = null;
        com.nd.slp.res.SlpResourceHistoryActivity Activity = mActivity;
        boolean modelIsShowDeleteLayout = false;


        // The 0x39 mask groups the bits that need model reads. Example: a selectedCourseName
        // notification gives 0x8, which passes here, fails the 0x21 and 0x31 checks and passes
        // 0x29, so only the course name is reread and set.
        if ((dirtyFlags & 0x39L) != 0) {
            if ((dirtyFlags & 0x21L) != 0) {

                // With a null model the reads keep their defaults: the delete bar is gone, the
                // select-all icon is unselected, the delete icon is greyed and not clickable, the
                // course list is gone, and the text is null.
                if (Model != null) {
                    // read model.isShowDeleteLayout
                    modelIsShowDeleteLayout = Model.isShowDeleteLayout();
                    // read model.isSelectAll
                    modelIsSelectAll = Model.isSelectAll();
                    // read model.isHasSelect
                    modelIsHasSelect = Model.isHasSelect();
                }
                if((dirtyFlags & 0x21L) != 0) {
                    if(modelIsShowDeleteLayout) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x21L) != 0) {
                    if(modelIsSelectAll) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x21L) != 0) {
                    if(modelIsHasSelect) {
                            dirtyFlags |= 0x80L | 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x40L | 0x1000L;
                    }
                }
                if (modelIsShowDeleteLayout) {
                    mboundView4Visibility = android.view.View.VISIBLE;
                } 
                else {
                    mboundView4Visibility = android.view.View.GONE;
                }
                if (modelIsSelectAll) {
                    modelIsSelectAllDrawable = getDrawableFromResource(selectAll, R.drawable.slp_res_center_ic_btn_selected);
                } 
                else {
                    modelIsSelectAllDrawable = getDrawableFromResource(selectAll, R.drawable.slp_res_center_ic_btn_select_normal);
                }
                if (modelIsHasSelect) {
                    modelIsHasSelectDeleteDrawable = getDrawableFromResource(mboundView6, R.drawable.slp_res_center_ic_delete);
                } 
                else {
                    modelIsHasSelectDeleteDrawable = getDrawableFromResource(mboundView6, R.drawable.slp_res_center_ic_delete_unavailable);
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                if (Model != null) {
                    // read model.isShowCoursesLayout
                    modelShowCoursesLayout = Model.isShowCoursesLayout();
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(modelShowCoursesLayout) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                mboundView7Visibility = modelShowCoursesLayout ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x29L) != 0) {

                if (Model != null) {
                    // read model.selectedCourseName
                    modelSelectedCourseName = Model.getSelectedCourseName();
                }
            }
        }
        // The refresh state is reread on a full pass or when the loading state object itself is
        // replaced or notifies _all; a null loading state passes a null state to the adapter.
        if ((dirtyFlags & 0x22L) != 0) {

                if (LoadingState != null) {
                    // read loadingState.state
                    loadingStateState = LoadingState.getState();
                }
        }

        // The listeners are attached only on a full invalidation because the listener fields are
        // final and never change after construction.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView1.setOnClickListener(mCallback99);
            this.mboundView8.setOnClickListener(mCallback102);
            this.selectAll.setOnClickListener(mCallback100);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelSelectedCourseName);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.mboundView4.setVisibility(mboundView4Visibility);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, modelIsHasSelectDeleteDrawable);
            // setOnClick also sets clickability from its third argument, so the delete icon
            // accepts clicks only while the model reports a selection.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView6, mCallback101, modelIsHasSelect);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.selectAll, modelIsSelectAllDrawable);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.mboundView7.setVisibility(mboundView7Visibility);
        }
        if ((dirtyFlags & 0x22L) != 0) {

                com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setRefreshLayoutState(this.swipeRefreshLayout, loadingStateState);
        }
        // Inflated stub bindings are run as part of this pass; a stub that is not yet inflated has
        // no binding and is skipped.
        if (stateViewStub.getBinding() != null) {
            executeBindingsOn(stateViewStub.getBinding());
        }
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Activity != null
        boolean Activity_javaLangObjectNull = false;
        // Activity
        com.nd.slp.res.SlpResourceHistoryActivity Activity = mActivity;



        // mActivity is read once before this switch, and a null activity makes every click do
        // nothing. Id 1 is mboundView1, 2 is select-all, 3 is the delete icon and 4 is
        // mboundView8.
        switch(sourceId) {
            case 1: {
                // Activity != null
                Activity_javaLangObjectNull = (Activity) != (null);
                if (Activity_javaLangObjectNull) {



                    Activity.onClickSelectedCourse(callbackArg_0);
                }
                break;
            }
            case 4: {
                // Activity != null
                Activity_javaLangObjectNull = (Activity) != (null);
                if (Activity_javaLangObjectNull) {



                    Activity.onCloseCourseWindow(callbackArg_0);
                }
                break;
            }
            case 2: {
                // Activity != null
                Activity_javaLangObjectNull = (Activity) != (null);
                if (Activity_javaLangObjectNull) {



                    Activity.toggleSelectAll(callbackArg_0);
                }
                break;
            }
            case 3: {
                // Activity != null
                Activity_javaLangObjectNull = (Activity) != (null);
                if (Activity_javaLangObjectNull) {



                    Activity.delete(callbackArg_0);
                }
                break;
            }
        }
    }
}
