/*
 * Keeps one list row's views in step with an item model: the model's class name fills the text
 * view, its selected flag picks the check icon, and its display flag picks the arrow icon and
 * shows or hides the nested RecyclerView. Setters and model property changes OR bits into
 * mDirtyFlags under a lock and ask for a rebind. executeBindings then takes and clears those bits
 * and updates only the views whose bits are set. Taps on the row container and the check icon
 * return through _internalCallbackOnClick as source ids 1 and 2 and go to the adapter with the
 * current model. The constructor's invalidateAll call makes the first pass set every view,
 * including the click listeners.
 */
package com.nd.slp.teacher.exam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.slp.teacher.exam.BR;
import com.nd.slp.teacher.exam.R;

/**
 * Implements the click callback interface so both row listeners route through one method keyed by
 * source id.
 */
public class SlpExamPublishPaperSelectClassItemBindingImpl extends SlpExamPublishPaperSelectClassItemBinding implements com.nd.slp.teacher.exam.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // content_container has an id but no bound expression, so it gets slot 6 of the seven-slot
        // array that mapBindings fills, and the constructor reads it back from bindings[6].
        sViewsWithIds.put(R.id.content_container, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;

    // OnClickListeners for views
    private final android.view.View.OnClickListener mCallback14;
    /**
     * Source id 2, attached to the check icon mboundView2.
     */
    private final android.view.View.OnClickListener mCallback15;

    public SlpExamPublishPaperSelectClassItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: indexes 0 to 5 hold the views with binding expressions and index 6 holds
        // the id-only container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SlpExamPublishPaperSelectClassItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared because only the model is observed, and setModel registers
        // it as field 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (RecyclerView) bindings[5]
            );
        // The tags were only needed for mapBindings to find each view, so they are cleared once
        // the views are held in fields.
        this.examName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.myRecyclerViewExt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.nd.slp.teacher.exam.generated.callback.OnClickListener(this, 1);
        mCallback15 = new com.nd.slp.teacher.exam.generated.callback.OnClickListener(this, 2);
        // Marks a full rebind so the first executeBindings pass sets text, icons, visibility and
        // listeners even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the full-rebind bit 0x10; every mask tested in
                // executeBindings includes 0x10, so the next pass runs all view updates.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including the adapter bit 0x2 set by setAdapter.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for a variable id this layout does not declare, so the caller can tell the
        // value was not taken.
        if (BR.model == variableId) {
            setModel((com.nd.slp.exam.teacher.vm.PublishPaperClassItemModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.nd.slp.exam.teacher.adapter.PublishPaperClassAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.nd.slp.exam.teacher.vm.PublishPaperClassItemModel Model) {
        // Moves the property-change registration to the new model as local field 0, so later
        // changes on it reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is part of every model mask, so a new model refreshes the text, both icons
            // and the list visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.nd.slp.exam.teacher.adapter.PublishPaperClassAdapter Adapter) {
        // The adapter is not observed; it is read only when a click arrives, so replacing it needs
        // no view refresh.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is registered; any other id is reported as not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.nd.slp.exam.teacher.vm.PublishPaperClassItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.nd.slp.exam.teacher.vm.PublishPaperClassItemModel Model, int fieldId) {
        // A change to all of the model's properties sets the whole-model bit, so every
        // model-driven view is refreshed; returning true makes the caller request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selected) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.display) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Other properties of the model leave the views alone and trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the same lock the setters use means a change that lands
        // during binding sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelDisplay = false;
        java.lang.String modelClassName = null;
        boolean modelSelected = false;
        android.graphics.drawable.Drawable mboundView2AndroidDrawableAbc = null;
        android.graphics.drawable.Drawable mboundView4AndroidDrawableAbc = null;
        com.nd.slp.exam.teacher.vm.PublishPaperClassItemModel model = mModel;
        int boleanGonePublishPaperSelectClassItemModelDisplayViewVisibleViewGone = 0;
        com.nd.slp.exam.teacher.adapter.PublishPaperClassAdapter adapter = mAdapter;

        // 0x1d combines the model, selected, display and full-rebind bits, so model values are
        // read only when one of them is set.
        if ((dirtyFlags & 0x1dL) != 0) {


                // A null model leaves modelDisplay false, which yields the down arrow and
                // View.GONE for the list.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (model != null) {
                        // read model.display
                        modelDisplay = model.getDisplay();
                    }
                if ((dirtyFlags & 0x19L) != 0) {
                    if(modelDisplay) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read model.display ? @drawable/slp_exam_publish_paper_ic_arrow_up : @drawable/slp_exam_publish_paper_ic_arrow_down
                    mboundView4AndroidDrawableAbc = modelDisplay ? getDrawableFromResource(mboundView4, R.drawable.slp_exam_publish_paper_ic_arrow_up) : getDrawableFromResource(mboundView4, R.drawable.slp_exam_publish_paper_ic_arrow_down);
                    // read model.display ? View.VISIBLE : View.GONE
                    boleanGonePublishPaperSelectClassItemModelDisplayViewVisibleViewGone = ((modelDisplay) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

            // With a null model the class name stays null and the text view is set to null.
            if ((dirtyFlags & 0x11L) != 0) {
                if (model != null) {
                    // read model.className
                    modelClassName = model.getClassName();
                }
            }
            // A null model leaves modelSelected false, so the normal check drawable is chosen.
            if ((dirtyFlags & 0x15L) != 0) {
                if (model != null) {
                    // read model.selected
                    modelSelected = model.getSelected();
                }
                if((dirtyFlags & 0x15L) != 0) {
                    if(modelSelected) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read model.selected ? @drawable/slp_exam_publish_paper_class_check_selected : @drawable/slp_exam_publish_paper_class_check_normal
                    mboundView2AndroidDrawableAbc = modelSelected ? getDrawableFromResource(mboundView2, R.drawable.slp_exam_publish_paper_class_check_selected) : getDrawableFromResource(mboundView2, R.drawable.slp_exam_publish_paper_class_check_normal);
            }
        }
        // Mask 0x11 covers a new model or a full rebind, since the class name has no bit of its
        // own.
        if ((dirtyFlags & 0x11L) != 0) {

            TextViewBindingAdapter.setText(this.examName, modelClassName);
        }
        // Listeners are set only on a full rebind because the callback fields are final.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback14);
            this.mboundView2.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, mboundView2AndroidDrawableAbc);
        }
        // Arrow and list visibility share mask 0x19, so they always change together from the same
        // modelDisplay value.
        if ((dirtyFlags & 0x19L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.mboundView4, mboundView4AndroidDrawableAbc);
            this.myRecyclerViewExt.setVisibility(boleanGonePublishPaperSelectClassItemModelDisplayViewVisibleViewGone);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // model
        com.nd.slp.exam.teacher.vm.PublishPaperClassItemModel model = mModel;
        // adapter
        com.nd.slp.exam.teacher.adapter.PublishPaperClassAdapter adapter = mAdapter;

        // Source id 1 comes from the row container and 2 from the check icon; with no adapter set
        // the tap is ignored, and a null model is passed through as is.
        switch(sourceId) {
            case 1: {
                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {



                    adapter.onItemClick(callbackArg_0, model);
                }
                break;
            }
            case 2: {
                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {



                    adapter.onImageItemClick(callbackArg_0, model);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): adapter
        flag 2 (0x4L): model.selected
        flag 3 (0x8L): model.display
        flag 4 (0x10L): full rebind
        flags 5-8 (0x20L-0x100L): branches of model.display
        flags 9-10 (0x200L, 0x400L): branches of model.selected
    flag mapping end*/
}
