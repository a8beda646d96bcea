/*
 * Binds a ConstitutionHealthItemModel and a ConstitutionHealthAdapter to the views of the
 * slp_health_item layout. Setters and model property callbacks only set bits in mDirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits under the object lock, calls
 * just the model getters whose bits are set and writes the values into the matching views. The
 * model is observed through registration slot 0, so a change to one of its bindable properties
 * refreshes only the view that shows it. Taps on llContent go through clickListener to
 * _internalCallbackOnClick, which hands the current model to the adapter.
 */
package com.nd.sdp.component.slp.health.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.component.slp.health.BR;

public class SlpHealthItemBindingImpl extends SlpHealthItemBinding implements com.nd.sdp.component.slp.health.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so mapBindings gets no include table and no id table for this layout.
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
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.ImageView typeIconView;
    @NonNull
    private final android.widget.TextView nameView;
    @NonNull
    private final android.widget.TextView gradeNameView;
    @NonNull
    private final android.widget.TextView examTypeView;
    @NonNull
    private final android.widget.LinearLayout gradeScoreLayout;
    @NonNull
    private final android.widget.TextView scoreView;
    @NonNull
    private final android.widget.TextView totalLevelView;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    /**
     * mapBindings returns 9 view slots; the private constructor reads slots 0 to 8 by position.
     */
    public SlpHealthItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SlpHealthItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots, matching updateRegistration(0, ...) in setModel;
        // bindings[1] becomes llContent.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[1]
            );
        // Each view's tag is cleared once it has been mapped, so the mapping tag does not stay on
        // the view.
        this.llContent.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.typeIconView = (android.widget.ImageView) bindings[2];
        this.typeIconView.setTag(null);
        this.nameView = (android.widget.TextView) bindings[3];
        this.nameView.setTag(null);
        this.gradeNameView = (android.widget.TextView) bindings[4];
        this.gradeNameView.setTag(null);
        this.examTypeView = (android.widget.TextView) bindings[5];
        this.examTypeView.setTag(null);
        this.gradeScoreLayout = (android.widget.LinearLayout) bindings[6];
        this.gradeScoreLayout.setTag(null);
        this.scoreView = (android.widget.TextView) bindings[7];
        this.scoreView.setTag(null);
        this.totalLevelView = (android.widget.TextView) bindings[8];
        this.totalLevelView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.nd.sdp.component.slp.health.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones field initializer with just the full-rebind bit, so the first
        // executeBindings fills every view and installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: pending bits can be dropped because 0x200 is part of
                // every view mask and already selects every update.
                mDirtyFlags = 0x200L;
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
        // An unknown id returns false and changes nothing, so a caller can tell whether this
        // layout declares the variable.
        if (BR.model == variableId) {
            setModel((com.nd.sdp.component.slp.health.view.vm.ConstitutionHealthItemModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.nd.sdp.component.slp.health.adapter.ConstitutionHealthAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.nd.sdp.component.slp.health.view.vm.ConstitutionHealthItemModel Model) {
        // Moves observation to the new model in slot 0, so later property changes of the previous
        // model no longer reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every model-driven mask in executeBindings, so a new model refreshes
            // all of its views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.nd.sdp.component.slp.health.adapter.ConstitutionHealthAdapter Adapter) {
        // The adapter is not observed, and bit 0x2 is in no view mask, so a new adapter updates no
        // view; the click callback reads mAdapter when it fires.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the model registered in setModel; returning true tells the base class that a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.nd.sdp.component.slp.health.view.vm.ConstitutionHealthItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.nd.sdp.component.slp.health.view.vm.ConstitutionHealthItemModel Model, int fieldId) {
        // BR._all means any property may have changed, so it sets the same bit as a new model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.typeIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.gradeName) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.healthyExamTypeName) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.score) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.levelTagBackground) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.totalLevelName) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Properties this layout does not show are ignored and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.component.slp.health.view.vm.ConstitutionHealthItemModel Model = mModel;
        com.nd.sdp.component.slp.health.adapter.ConstitutionHealthAdapter Adapter = mAdapter;
        java.lang.String modelTotalLevelName = null;
        android.graphics.drawable.Drawable modelLevelTagBackground = null;
        java.lang.String modelGradeName = null;
        android.graphics.drawable.Drawable modelTypeIcon = null;
        java.lang.String modelHealthyExamTypeName = null;
        java.lang.String modelScore = null;
        boolean modelIsShowGradeAndScore = false;
        java.lang.String modelName = null;
        int modelIsShowGradeAndScoreViewVISIBLEViewGONE = 0;

        // 0x3fd is every flag bit except the adapter bit, because no model read depends on the
        // adapter.
        if ((dirtyFlags & 0x3fdL) != 0) {

            // With a null model every getter is skipped and the values stay null or false before
            // they are written to the views.
            if ((dirtyFlags & 0x205L) != 0 && Model != null) {
                // read model.getTypeIcon()
                modelTypeIcon = Model.getTypeIcon();
            }
            if ((dirtyFlags & 0x221L) != 0 && Model != null) {
                // read model.getHealthyExamTypeName()
                modelHealthyExamTypeName = Model.getHealthyExamTypeName();
            }
            if ((dirtyFlags & 0x241L) != 0 && Model != null) {
                // read model.getScore()
                modelScore = Model.getScore();
            }
            if ((dirtyFlags & 0x301L) != 0 && Model != null) {
                // read model.getTotalLevelName()
                modelTotalLevelName = Model.getTotalLevelName();
            }
            if ((dirtyFlags & 0x209L) != 0 && Model != null) {
                // read model.getName()
                modelName = Model.getName();
            }
            if ((dirtyFlags & 0x281L) != 0 && Model != null) {
                // read model.getLevelTagBackground()
                modelLevelTagBackground = Model.getLevelTagBackground();
            }
            if ((dirtyFlags & 0x211L) != 0 && Model != null) {
                // read model.getGradeName()
                modelGradeName = Model.getGradeName();
            }
            // isShowGradeAndScore has no bit of its own in onChangeModel, so its visibility is
            // recomputed only for a new model, BR._all or a full rebind.
            if ((dirtyFlags & 0x201L) != 0) {
                if (Model != null) {
                    // read model.isShowGradeAndScore()
                    modelIsShowGradeAndScore = Model.isShowGradeAndScore();
                }
                if((dirtyFlags & 0x201L) != 0) {
                    if(modelIsShowGradeAndScore) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // read model.isShowGradeAndScore() ? View.VISIBLE : View.GONE
                modelIsShowGradeAndScoreViewVISIBLEViewGONE = ((modelIsShowGradeAndScore) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // clickListener never changes after construction, so it is set only on a full rebind.
        if ((dirtyFlags & 0x200L) != 0) {

            this.llContent.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.typeIconView, modelTypeIcon);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, modelName);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gradeNameView, modelGradeName);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.examTypeView, modelHealthyExamTypeName);
        }
        // When isShowGradeAndScore is false or the model is null, both the grade and score block
        // and the level tag become GONE.
        if ((dirtyFlags & 0x201L) != 0) {

            this.gradeScoreLayout.setVisibility(modelIsShowGradeAndScoreViewVISIBLEViewGONE);
            this.totalLevelView.setVisibility(modelIsShowGradeAndScoreViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreView, modelScore);
        }
        // Background and text of the level tag come from separate properties with separate bits,
        // so one can change without rewriting the other.
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.totalLevelView, modelLevelTagBackground);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalLevelView, modelTotalLevelName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        com.nd.sdp.component.slp.health.view.vm.ConstitutionHealthItemModel Model = mModel;
        // adapter
        com.nd.sdp.component.slp.health.adapter.ConstitutionHealthAdapter Adapter = mAdapter;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;



        // Model and adapter are read when the tap happens; a null adapter makes the tap do
        // nothing, while a null model is still passed to onClickItem.
        adapterJavaLangObjectNull = (Adapter) != (null);
        if (adapterJavaLangObjectNull) {


            Adapter.onClickItem(callbackArg_0, Model);
        }
    }
    // dirty flag: 0x1 model, 0x2 adapter, 0x4-0x100 model fields, 0x200 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
