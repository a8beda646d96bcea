/*
 * Binds a favorites exam-answer item to its views and routes its two clicks. Each setter sets a
 * bit in mDirtyFlags (0x1 model, 0x2 listener, 0x4 full refresh from invalidateAll) and asks for a
 * rebind. executeBindings later takes and clears those bits under the lock, reads the model once,
 * and pushes text, drawables, visibility and clickability into the views. The model is observed in
 * slot 0, so a whole-object change notification also marks it dirty. Clicks enter through two
 * callback objects with ids 1 and 2, and _internalCallbackOnClick reads the current fields at
 * click time rather than values captured at bind time.
 */
package com.nd.slp.teacher.exam.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.nd.slp.teacher.exam.BR;
import com.nd.slp.teacher.exam.R;

public class SlpTeItemFavoritesExamAnswerBindingImpl extends SlpTeItemFavoritesExamAnswerBinding implements com.nd.slp.teacher.exam.generated.callback.OnClickListener.Listener {

    /**
     * Both null: there are no included layouts and no views found by id alone, so mapBindings
     * locates each of the nine views through its binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Views at binding indexes 5 to 8 have no public field; only this class writes their text or
     * visibility.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.FrameLayout mboundView8;

    public SlpTeItemFavoritesExamAnswerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a nine-slot array indexed by binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SlpTeItemFavoritesExamAnswerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order comes from the layout: 3 is btnSelect, 1 contentContainer, 4 examName, 2
        // resContentLeftLayout, while 0 and 5 to 8 are kept here; the 1 is the single observable
        // slot, used by the model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // Clearing the tags drops the markers mapBindings matched on, and setRootTag then records
        // this binding on the root so later bind calls on it find this instance.
        this.btnSelect.setTag(null);
        this.contentContainer.setTag(null);
        this.examName.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.resContentLeftLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.nd.slp.teacher.exam.generated.callback.OnClickListener(this, 2);
        mCallback10 = new com.nd.slp.teacher.exam.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value with 0x4 and schedules the first pass, which fills
        // every view and attaches the toggle listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; because 0x4 lies inside the 0x5 mask, the next pass
                // redoes every model-driven view whatever other bits were set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a lone 0x2 from the listener setter, even
            // though that bit alone updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an id this layout does not declare, so generic callers can offer a
        // variable without knowing the layout.
        if (BR.model == variableId) {
            setModel((com.nd.slp.exam.teacher.module.favorites.vm.FavoritesExamAnswerItemModel) variable);
        }
        else if (BR.itemListener == variableId) {
            setItemListener((com.nd.slp.exam.teacher.module.favorites.listener.OnItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.nd.slp.exam.teacher.module.favorites.vm.FavoritesExamAnswerItemModel Model) {
        // Moves the slot-0 observer to the new model, so notifications from a model that was
        // replaced stop marking this binding dirty.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setItemListener(@Nullable com.nd.slp.exam.teacher.module.favorites.listener.OnItemClickListener ItemListener) {
        this.mItemListener = ItemListener;
        synchronized(this) {
            // executeBindings never tests 0x2, because the listener is read when a click happens,
            // so changing it repaints nothing.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.nd.slp.exam.teacher.module.favorites.vm.FavoritesExamAnswerItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.nd.slp.exam.teacher.module.favorites.vm.FavoritesExamAnswerItemModel Model, int fieldId) {
        // Only a whole-object notification (BR._all) marks the model dirty; a single-property
        // notice returns false and the views keep their values until setModel or invalidateAll
        // runs.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a setter that runs during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields once so every view in this pass sees the same model and listener.
        com.nd.slp.exam.teacher.module.favorites.vm.FavoritesExamAnswerItemModel model = mModel;
        com.nd.slp.exam.teacher.module.favorites.listener.OnItemClickListener itemListener = mItemListener;
        java.lang.String modelExamName = null;
        int modelShowDeleteViewVISIBLEViewGONE = 0;
        boolean modelIsShowDelete = false;
        boolean modelIsTopBooleanContentContainerDr = false;
        boolean modelIsSelectedBooleanBtnSelectAndr = false;
        Drawable breesModelIsSelectedDrawableSlpTeStudentIcBtnSelectedDrawableSlpTeStudentIcBtnSelectNormal = null;
        Drawable breesContentContainerDrawableSlpTeStudentSelectorFavoritesItemIstopBgContentContainerDrawableSlpTeStudentSelectorFavoritesItemBg = null;
        int modelValidViewGONEViewVISIBLE = 0;
        java.lang.String collectQuestionCount = null;
        java.lang.String typicalFaultCount = null;
        boolean modelIsValid = false;
        java.lang.String standardAnswerCount = null;

        // True after setModel, a whole-object model notification, or invalidateAll.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null model the defaults hold: texts are null and every flag is false. The
                // select icon therefore shows normal and the background is the plain item one. The
                // container is not clickable, mboundView8 is visible and resContentLeftLayout is
                // gone.
                if (model != null) {
                    // read model.isShowDelete()
                    modelIsShowDelete = model.isShowDelete();
                    // read model.isTop()
                    modelIsTopBooleanContentContainerDr = model.isTop();
                    // read model.isValid()
                    modelIsValid = model.isValid();
                    // read model.getTypicalFaultCount()
                    typicalFaultCount = model.getTypicalFaultCount();
                    // read model.isSelected()
                    modelIsSelectedBooleanBtnSelectAndr = model.isSelected();
                    // read model.getCollectQuestionCount()
                    collectQuestionCount = model.getCollectQuestionCount();
                    // read model.getStandardAnswerCount()
                    standardAnswerCount = model.getStandardAnswerCount();
                    // read model.getExamName()
                    modelExamName = model.getExamName();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(modelIsShowDelete) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(modelIsTopBooleanContentContainerDr) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(modelIsValid) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(modelIsSelectedBooleanBtnSelectAndr) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read (model.isShowDelete())? (View.VISIBLE) : (View.GONE)
                modelShowDeleteViewVISIBLEViewGONE = ((modelIsShowDelete) ? (View.VISIBLE) : (View.GONE));
                // read (model.isTop())? (@drawable/slp_te_student_selector_favorites_item_istop_bg) : (@drawable/slp_te_student_selector_favorites_item_bg)
                breesContentContainerDrawableSlpTeStudentSelectorFavoritesItemIstopBgContentContainerDrawableSlpTeStudentSelectorFavoritesItemBg = ((modelIsTopBooleanContentContainerDr) ? (getDrawableFromResource(contentContainer, R.drawable.slp_te_student_selector_favorites_item_istop_bg)) : (getDrawableFromResource(contentContainer, R.drawable.slp_te_student_selector_favorites_item_bg)));
                // read model.isValid() ? View.GONE : View.VISIBLE
                modelValidViewGONEViewVISIBLE = ((modelIsValid) ? (View.GONE) : (View.VISIBLE));
                // read (model.isSelected())? (@drawable/slp_te_student_ic_btn_selected) : (@drawable/slp_te_student_ic_btn_select_normal)
                breesModelIsSelectedDrawableSlpTeStudentIcBtnSelectedDrawableSlpTeStudentIcBtnSelectNormal = ((modelIsSelectedBooleanBtnSelectAndr) ? (getDrawableFromResource(btnSelect, R.drawable.slp_te_student_ic_btn_selected)) : (getDrawableFromResource(btnSelect, R.drawable.slp_te_student_ic_btn_select_normal)));
        }
        // batch finished

        if ((dirtyFlags & 0x5L) != 0) {

            // Worked case: isValid true, isTop false, isSelected true and isShowDelete false give
            // the selected icon and the plain background. The container is clickable, and both
            // mboundView8 and resContentLeftLayout are gone.
            ImageViewBindingAdapter.setImageDrawable(this.btnSelect, breesModelIsSelectedDrawableSlpTeStudentIcBtnSelectedDrawableSlpTeStudentIcBtnSelectNormal);
            ViewBindingAdapter.setBackground(this.contentContainer, breesContentContainerDrawableSlpTeStudentSelectorFavoritesItemIstopBgContentContainerDrawableSlpTeStudentSelectorFavoritesItemBg);
            // The third argument sets clickability, so taps on an item whose model is not valid do
            // not reach callback 1.
            ViewBindingAdapter.setOnClick(this.contentContainer, mCallback10, modelIsValid);
            TextViewBindingAdapter.setText(this.examName, modelExamName);
            TextViewBindingAdapter.setText(this.mboundView5, collectQuestionCount);
            TextViewBindingAdapter.setText(this.mboundView6, standardAnswerCount);
            TextViewBindingAdapter.setText(this.mboundView7, typicalFaultCount);
            // Visibility is the inverse of isValid: shown for an invalid item, gone for a valid
            // one.
            this.mboundView8.setVisibility(modelValidViewGONEViewVISIBLE);
            this.resContentLeftLayout.setVisibility(modelShowDeleteViewVISIBLEViewGONE);
        }
        // Only the full-refresh bit attaches this listener; the callback object never changes, so
        // passes caused by setModel skip it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.resContentLeftLayout.setOnClickListener(mCallback11);
        }
    }
    // Callback Impls
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback10;
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                com.nd.slp.exam.teacher.module.favorites.vm.FavoritesExamAnswerItemModel modelBoolean = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                // Reads mModel at click time and skips the toggle when no model is bound.
                modelJavaLangObjectNull = (modelBoolean) != (null);
                if (modelJavaLangObjectNull) {



                    // The select icon follows only on a later pass that rereads isSelected, which
                    // needs setModel, a whole-object notification or invalidateAll.
                    modelBoolean.toggleSelect();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.nd.slp.exam.teacher.module.favorites.vm.FavoritesExamAnswerItemModel modelBoolean = mModel;
                // Both fields are read at click time, so a listener set after the last binding
                // pass is still used.
                com.nd.slp.exam.teacher.module.favorites.listener.OnItemClickListener itemListener = mItemListener;
                // itemListener != null
                boolean itemListenerJavaLangObjectNull = false;



                itemListenerJavaLangObjectNull = (itemListener) != (null);
                if (itemListenerJavaLangObjectNull) {




                    // The model passed on may be null; only the listener is checked.
                    itemListener.onItemClick(callbackArg_0, modelBoolean);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
