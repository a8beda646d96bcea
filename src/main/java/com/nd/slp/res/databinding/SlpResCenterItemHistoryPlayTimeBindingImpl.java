/*
 * Keeps the play-time history row in step with its ResPlayHistoryItemModel: the icon follows
 * isSelected and is shown only while showDelete is true, the text view shows playDate, and a click
 * on the icon toggles the model's selection. setModel and model change events set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits and writes
 * only the views they cover. Bit 0x1 marks a model change and 0x2 a full refresh, which is also
 * the only time the click listener is attached.
 */
package com.nd.slp.res.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.res.BR;
import com.nd.slp.res.R;
import com.nd.slp.res.generated.callback.OnClickListener;
import com.nd.slp.res.vm.ResPlayHistoryItemModel;

public class SlpResCenterItemHistoryPlayTimeBindingImpl extends SlpResCenterItemHistoryPlayTimeBinding implements OnClickListener.Listener {

    /**
     * No included layouts and no extra id-only views, so mapBindings collects just the three
     * tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Selection icon: its drawable follows isSelected, it is visible only while showDelete is
     * true, and a click on it toggles the selection.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback65;

    public SlpResCenterItemHistoryPlayTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: index 0 is the root layout, 1 the icon and 2 the
        // text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SlpResCenterItemHistoryPlayTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find each view, leaving the view's tag free.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback65 = new OnClickListener(this, 1);
        // Schedules the first full bind, so the click listener is attached even if setModel is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 alone already rewrites every view, because both
                // masks executeBindings tests (0x2 and 0x3) contain that bit.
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

    /**
     * Returns false for any id other than BR.model, so a caller can tell that a variable this
     * layout lacks was ignored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((ResPlayHistoryItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable ResPlayHistoryItemModel Model) {
        // Moves the change registration in slot 0 from the old model to the new one, so events
        // from a model no longer shown do not reach this row.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its model property changed, then schedules the
        // view update.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ResPlayHistoryItemModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (fieldId BR._all) marks the views dirty; an event naming a single
     * property returns false and leaves the views unchanged.
     */
    private boolean onChangeModel(ResPlayHistoryItemModel Model, int fieldId) {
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
        // Reads and clears the flags in one locked step, so a setModel that arrives while views
        // are being written sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelShowDelete = false;
        java.lang.String modelPlayDate = null;
        boolean modelIsSelected = false;
        android.graphics.drawable.Drawable modelIsSelectedMboundView1AndroidDrawableSlpResCenterIcBtnSelectedMboundView1AndroidDrawableSlpResCenterIcBtnSelectNormal = null;
        int modelShowDeleteViewVISIBLEViewGONE = 0;
        ResPlayHistoryItemModel model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the defaults stand: showDelete false hides the icon,
                // isSelected false picks the normal drawable, and the text view receives null.
                if (model != null) {
                    // read model.showDelete
                    modelShowDelete = model.isShowDelete();
                    // read model.playDate
                    modelPlayDate = model.getPlayDate();
                    // read model.isSelected
                    modelIsSelected = model.isSelected();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelShowDelete) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelIsSelected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read model.showDelete ? View.VISIBLE : View.GONE
                modelShowDeleteViewVISIBLEViewGONE = ((modelShowDelete) ? (View.VISIBLE) : (View.GONE));
            // read model.isSelected ? @android:drawable/slp_res_center_ic_btn_selected : @android:drawable/slp_res_center_ic_btn_select_normal
            modelIsSelectedMboundView1AndroidDrawableSlpResCenterIcBtnSelectedMboundView1AndroidDrawableSlpResCenterIcBtnSelectNormal = ((modelIsSelected) ? (getDrawableFromResource(mboundView1, R.drawable.slp_res_center_ic_btn_selected)) : (getDrawableFromResource(mboundView1, R.drawable.slp_res_center_ic_btn_select_normal)));
        }
        // The click listener object never changes, so it is attached only on a full refresh (bit
        // 0x2) and not on each model change.
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener was built with this binding and source id 1, and it reads mModel only
            // when the click happens, so a new model needs no new listener.
            this.mboundView1.setOnClickListener(mCallback65);
        }
        // Example: with showDelete true and isSelected false, the icon becomes VISIBLE with the
        // normal drawable. After a click toggles the selection and the model sends a whole-object
        // change, only the drawable differs on the next pass.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, modelIsSelectedMboundView1AndroidDrawableSlpResCenterIcBtnSelectedMboundView1AndroidDrawableSlpResCenterIcBtnSelectNormal);
            this.mboundView1.setVisibility(modelShowDeleteViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelPlayDate);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        ResPlayHistoryItemModel model = mModel;



        // mModel is copied into a local first, so a setModel running between the null test and the
        // call cannot swap the object being toggled; sourceId is not checked because this layout
        // has only one callback.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            model.toggleSelect();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
