/*
 * Binds a play-history time item: its model drives the date text, the select icon and whether that
 * icon is shown, and tapping the icon toggles the model's selection. Setters and whole-object
 * model notifications set bit 0x1 in mDirtyFlags, and invalidateAll sets 0x2. executeBindings
 * takes and clears the bits under the lock before writing the views those bits cover. A single
 * callback object with id 1 leads into _internalCallbackOnClick, which reads the model at click
 * time.
 */
package com.nd.slp.teacher.exam.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nd.slp.teacher.exam.BR;
import com.nd.slp.teacher.exam.R;

public class SlpTeItemHistoryPlayTimeBindingImpl extends SlpTeItemHistoryPlayTimeBinding implements com.nd.slp.teacher.exam.generated.callback.OnClickListener.Listener {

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
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The select icon at binding index 1; it both shows selection and receives the toggle click.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public SlpTeItemHistoryPlayTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root RelativeLayout, 1 the icon, 2 the date text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SlpTeItemHistoryPlayTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the model; the base gets no view arguments because every
        // view is kept here.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Clearing the tags drops the markers mapBindings matched on; setRootTag records this
        // binding on the root.
        setRootTag(root);
        // listeners
        mCallback13 = new com.nd.slp.teacher.exam.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value with 0x2, so the first pass both fills the views and
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls within the 0x3 mask, so a full refresh also redoes every model-driven
                // view.
                mDirtyFlags = 0x2L;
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
        // Any other variable id returns false, telling the caller this layout does not declare it.
        if (BR.model == variableId) {
            setModel((com.nd.slp.exam.teacher.restmp.vm.ResPlayHistoryItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.nd.slp.exam.teacher.restmp.vm.ResPlayHistoryItemModel Model) {
        // Moves the slot-0 observer to the new model so a replaced model's notifications stop
        // marking this binding dirty.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.nd.slp.exam.teacher.restmp.vm.ResPlayHistoryItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.nd.slp.exam.teacher.restmp.vm.ResPlayHistoryItemModel Model, int fieldId) {
        // Only a whole-object notification marks the model dirty; a single-property notice returns
        // false and leaves the views as they were.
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
        // Taking and clearing under the lock means a setter that runs mid-pass sets fresh bits and
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.slp.exam.teacher.restmp.vm.ResPlayHistoryItemModel model = mModel;
        java.lang.String playDate = null;
        boolean modelIsShowDelete = false;
        int modelShowDeleteViewVISIBLEViewGONE = 0;
        boolean modelIsSelectedBooleanMboundView1And = false;
        Drawable breesModelIsSelectedDrawableSlpTeResCenterIcBtnSelectedDrawableSlpTeResCenterIcBtnSelectNormal = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the date is null and the icon shows the normal drawable but is
                // gone, since isShowDelete stays false.
                if (model != null) {
                    // read model.isShowDelete()
                    modelIsShowDelete = model.isShowDelete();
                    // read model.getPlayDate()
                    playDate = model.getPlayDate();
                    // read model.isSelected()
                    modelIsSelectedBooleanMboundView1And = model.isSelected();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelIsShowDelete) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelIsSelectedBooleanMboundView1And) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read (model.isShowDelete())? (View.VISIBLE) : (View.GONE)
                modelShowDeleteViewVISIBLEViewGONE = ((modelIsShowDelete) ? (View.VISIBLE) : (View.GONE));
                // read (model.isSelected())? (@drawable/slp_te_res_center_ic_btn_selected) : (@drawable/slp_te_res_center_ic_btn_select_normal)
                breesModelIsSelectedDrawableSlpTeResCenterIcBtnSelectedDrawableSlpTeResCenterIcBtnSelectNormal = ((modelIsSelectedBooleanMboundView1And) ? (getDrawableFromResource(mboundView1, R.drawable.slp_te_res_center_ic_btn_selected)) : (getDrawableFromResource(mboundView1, R.drawable.slp_te_res_center_ic_btn_select_normal)));
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Only the full-refresh bit attaches the listener; the callback object is fixed, so
            // model changes do not need to reattach it.
            this.mboundView1.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, breesModelIsSelectedDrawableSlpTeResCenterIcBtnSelectedDrawableSlpTeResCenterIcBtnSelectNormal);
            // Example: isShowDelete false and isSelected true set the selected drawable but hide
            // the icon, so the selection can be neither seen nor toggled until isShowDelete turns
            // true.
            this.mboundView1.setVisibility(modelShowDeleteViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView2, playDate);
        }
    }
    // Callback Impls
    private final android.view.View.OnClickListener mCallback13;
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.nd.slp.exam.teacher.restmp.vm.ResPlayHistoryItemModel modelBoolean = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;


        // sourceId is not checked because id 1 is the only callback here; the toggle is skipped
        // when no model is bound.
        modelJavaLangObjectNull = (modelBoolean) != (null);
        if (modelJavaLangObjectNull) {


            // The icon changes only on a later pass that rereads isSelected, after setModel, a
            // whole-object notification or invalidateAll.
            modelBoolean.toggleSelect();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
