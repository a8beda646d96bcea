/*
 * Binds one class row to a ResClassItemModel and a ResClassAdapter. The model is observed as local
 * field 0, and its selected and display properties set separate dirty bits. That lets
 * executeBindings recompute only what they affect: the selection icon, the expand arrow with the
 * list's visibility, or the class name. Two click listeners with ids 1 and 2 route through
 * _internalCallbackOnClick to the adapter's item and image handlers, passing the current model.
 */
package com.nd.slp.res.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.res.BR;
import com.nd.slp.res.R;

public class SlpResItemClassBindingImpl extends SlpResItemClassBinding implements com.nd.slp.res.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only content_container has an id but no binding expression. It takes slot 6 after the
        // bound views in slots 0 to 5, so mapBindings is asked for 7 slots.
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
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;

    /**
     * Bits: 0x1 model replaced, 0x2 adapter replaced, 0x4 selected changed, 0x8 display changed,
     * 0x10 full rebind. Bits 0x20 to 0x400 are only ever ORed into the local copy in
     * executeBindings to record which branch was taken.
     */
    private long mDirtyFlags = -1L;

    public SlpResItemClassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SlpResItemClassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observes one local field, the model; the adapter is stored but not observed.
        super(bindingComponent, root, 1
              , (android.widget.LinearLayout) bindings[6]
              , (android.widget.TextView) bindings[3]
              , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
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
        mCallback3 = new com.nd.slp.res.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.nd.slp.res.generated.callback.OnClickListener(this, 2);
        // Schedules the full pass that attaches both listeners and reads every model property.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
     * Returns false for variable ids this layout does not declare, so the caller can tell the
     * variable was not taken.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.nd.slp.res.vm.ResClassItemModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.nd.slp.res.adapter.ResClassAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.nd.slp.res.vm.ResClassItemModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is in none of the masks in executeBindings, so no view is refreshed; clicks read
     * mAdapter at click time instead.
     */
    public void setAdapter(@Nullable com.nd.slp.res.adapter.ResClassAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.nd.slp.res.vm.ResClassItemModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, selected and display trigger a rebind. A change notified under any other
     * property id, including the class name's, returns false and leaves the row unchanged until
     * the model is replaced or notifies BR._all.
     */
    private boolean onChangeModel(com.nd.slp.res.vm.ResClassItemModel Model, int fieldId) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelDisplayViewGoneViewVISIBLE = 0;
        boolean modelSelected = false;
        boolean modelDisplay = false;
        com.nd.slp.res.vm.ResClassItemModel model = mModel;
        java.lang.String modelClassName = null;
        com.nd.slp.res.adapter.ResClassAdapter adapter = mAdapter;
        android.graphics.drawable.Drawable modelDisplayMboundView4AndroidDrawableSlpResCenterIcArrowUpMboundView4AndroidDrawableSlpResCenterIcArrowDown = null;
        android.graphics.drawable.Drawable modelSelectedMboundView2AndroidDrawableSlpResCenterIcBtnSelectedMboundView2AndroidDrawableSlpResCenterIcBtnSelectNormal = null;

        // 0x1d is 0x1, 0x4, 0x8 and 0x10 combined, so an adapter-only change (0x2) skips every
        // model read.
        if ((dirtyFlags & 0x1dL) != 0) {


            // The display path. A true display makes the list VISIBLE with the up arrow; false, or
            // a null model that leaves modelDisplay false, gives GONE with the down arrow.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (model != null) {
                        // read model.display
                        modelDisplay = model.isDisplay();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(modelDisplay) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
                }
                    modelDisplayViewGoneViewVISIBLE = ((modelDisplay) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                    if (modelDisplay) {
                        modelDisplayMboundView4AndroidDrawableSlpResCenterIcArrowUpMboundView4AndroidDrawableSlpResCenterIcArrowDown = getDrawableFromResource(mboundView4, R.drawable.slp_res_center_ic_arrow_up);
                    } else {
                        modelDisplayMboundView4AndroidDrawableSlpResCenterIcArrowUpMboundView4AndroidDrawableSlpResCenterIcArrowDown = getDrawableFromResource(mboundView4, R.drawable.slp_res_center_ic_arrow_down);
                    }
            }
            // The selected path, under 0x15: true picks the selected icon, and false or a null
            // model picks the normal icon.
            if ((dirtyFlags & 0x15L) != 0) {


                    if (model != null) {
                        // read model.selected
                        modelSelected = model.isSelected();
                    }
                if((dirtyFlags & 0x15L) != 0) {
                    if(modelSelected) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    if (modelSelected) {
                        modelSelectedMboundView2AndroidDrawableSlpResCenterIcBtnSelectedMboundView2AndroidDrawableSlpResCenterIcBtnSelectNormal = getDrawableFromResource(mboundView2, R.drawable.slp_res_center_ic_btn_selected);
                    } else {
                        modelSelectedMboundView2AndroidDrawableSlpResCenterIcBtnSelectedMboundView2AndroidDrawableSlpResCenterIcBtnSelectNormal = getDrawableFromResource(mboundView2, R.drawable.slp_res_center_ic_btn_select_normal);
                    }
            }
            // The class name is reread only when the model is replaced or on a full rebind,
            // because no property bit covers it.
            if ((dirtyFlags & 0x11L) != 0) {

                    if (model != null) {
                        // read model.className
                        modelClassName = model.getClassName();
                    }
            }
        }
        // Listeners are attached only on a full rebind; they read the model and adapter when
        // clicked, so later pointer changes need no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback3);
            this.mboundView2.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, modelSelectedMboundView2AndroidDrawableSlpResCenterIcBtnSelectedMboundView2AndroidDrawableSlpResCenterIcBtnSelectNormal);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, modelDisplayMboundView4AndroidDrawableSlpResCenterIcArrowUpMboundView4AndroidDrawableSlpResCenterIcArrowDown);
            // Shares the 0x19 mask with the arrow icon, so the arrow direction and the list
            // visibility always change together.
            this.myRecyclerViewExt.setVisibility(modelDisplayViewGoneViewVISIBLE);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.examName, modelClassName);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.nd.slp.res.vm.ResClassItemModel model = mModel;
        // model
        com.nd.slp.res.vm.ResClassItemModel model1 = mModel;
        // adapter
        com.nd.slp.res.adapter.ResClassAdapter adapter = mAdapter;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;



        // Id 2 calls onImageItemClick and id 1 calls onItemClick, each with the clicked view and
        // the current model, which may be null. A click with no adapter set does nothing.
        switch(sourceId) {
            case 2: {
                // model
                model = mModel;
                // adapter
                adapter = mAdapter;
                // adapter != null
                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {
                    adapter.onImageItemClick(callbackArg_0, model);
                }
                break;
            }
            case 1: {
                // model
                model1 = mModel;
                // adapter
                adapter = mAdapter;
                // adapter != null
                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {




                    adapter.onItemClick(callbackArg_0, model1);
                }
                break;
            }
        }
    }
}
