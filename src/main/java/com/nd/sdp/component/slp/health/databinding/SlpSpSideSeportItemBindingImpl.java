/*
 * Binds one list-item layout to a ConstitutionSpItemModel and a ConstitutionSpAdapter. It fills an
 * icon, a title and six text views from the model, and sends clicks on the root and on two of the
 * text views to the adapter. Setters and model change events only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes a snapshot of those bits and calls only the
 * getters whose mask matches. Bit 0x1 (whole model) and bit 0x200 (invalidateAll) force every
 * read, while each property bit refreshes one view.
 */
package com.nd.sdp.component.slp.health.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.nd.sdp.component.slp.health.BR;
import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.generated.callback.OnClickListener;

/**
 * Implementing the listener interface lets each OnClickListener built in the constructor call back
 * into _internalCallbackOnClick with its own source id.
 */
public class SlpSpSideSeportItemBindingImpl extends SlpSpSideSeportItemBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
/**
 * Maps view ids that have no bound expression to their slots in the bindings array: ll_first goes
 * to index 9 and ll_second to 10, after slots 0 to 8 used by bound views.
 */
private static final android.util.SparseIntArray sViewsWithIds;
static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.ll_first, 9);
    sViewsWithIds.put(R.id.ll_second, 10);
}
// views
private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
/**
 * These views fill bindings indices 3 to 8; mboundView5 and mboundView8 are also click targets,
 * and mboundView6 and mboundView7 share one visibility value.
 */
private final android.widget.TextView mboundView3;
private final android.widget.TextView mboundView4;
private final android.widget.TextView mboundView5;
private final android.widget.TextView mboundView6;
private final android.widget.TextView mboundView7;
private final android.widget.TextView mboundView8;
// click callbacks
private final android.view.View.OnClickListener mCallback2;
/**
 * Each callback carries a source id: 1 for the root view, 2 for mboundView5 and 3 for mboundView8,
 * matching the cases in _internalCallbackOnClick.
 */
private final android.view.View.OnClickListener mCallback3;
private final android.view.View.OnClickListener mCallback1;

    public SlpSpSideSeportItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Collects 11 views from the inflated hierarchy into one array: nine views with bound
        // expressions plus the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SlpSpSideSeportItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable objects this binding watches, only the model under
        // local field id 0; indices 1, 9, 10 and 2 become ivTest, ll_first, ll_second and tvTitle
        // in the base class.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the marker tag that mapBindings used to find each view.
        this.ivTest.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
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
        this.tvTitle.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x200, but every read and write mask in executeBindings includes
                // 0x200, so this alone refreshes every view and re-attaches the click listeners.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits left by setters whose pass has not run
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than model or adapter, so the caller can tell this layout has
     * no such variable; a wrong object type for a known id fails on the cast.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.nd.sdp.component.slp.health.view.vm.ConstitutionSpItemModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.nd.sdp.component.slp.health.adapter.ConstitutionSpAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(com.nd.sdp.component.slp.health.view.vm.ConstitutionSpItemModel Model) {
        // Moves the change listener from the previous model to this one under local field id 0, so
        // later property changes reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every read mask, so a new model rereads all getters; with null, texts
            // and icon are cleared, both count views become visible and mboundView5 gets
            // slp_color_999999.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setAdapter(com.nd.sdp.component.slp.health.adapter.ConstitutionSpAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 matches no view mask in executeBindings, so a new adapter redraws nothing;
            // the click handler reads mAdapter at click time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model registered in setModel; returning true tells the base class
        // to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.nd.sdp.component.slp.health.view.vm.ConstitutionSpItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.nd.sdp.component.slp.health.view.vm.ConstitutionSpItemModel Model, int fieldId) {
        // BR._all means the model reported a change to everything, so it is treated like a new
        // model and sets bit 0x1.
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
        else if (fieldId == BR.className) {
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
        else if (fieldId == BR.statusColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.notStartedCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.submitCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change arriving during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model is null: texts and icon stay null, and the two
        // Boolean values unbox to false.
        int modelIfShowViewGONEViewVISIBLE = 0;
        int colorAccent = 0;
        com.nd.sdp.component.slp.health.view.vm.ConstitutionSpItemModel model = mModel;
        java.lang.Boolean modelGetStatusColor = null;
        java.lang.String modelSubmitCount = null;
        android.graphics.drawable.Drawable modelGetTypeIcon = null;
        java.lang.Boolean modelIfShow = null;
        java.lang.String modelGetName = null;
        java.lang.String modelNotStartedCount = null;
        java.lang.String modelHealthyExamTypeName = null;
        com.nd.sdp.component.slp.health.adapter.ConstitutionSpAdapter adapter = mAdapter;
        java.lang.String modelClassName = null;

        // 0x3fd covers bits 0x1 through 0x200 except the adapter bit 0x2, so a pass started only
        // by setAdapter skips every model read.
        if ((dirtyFlags & 0x3fdL) != 0) {


                // Each read is gated by its property bit plus 0x1 and 0x200; a typeIcon change
                // gives flags 0x4, 0x4 & 0x205 is non-zero, so the icon is reread and the other
                // getters are skipped.
                if ((dirtyFlags & 0x205L) != 0) {
                        if (model != null) {
                            // read model.getTypeIcon()
                            modelGetTypeIcon = model.getTypeIcon();
                        }
                }
                if ((dirtyFlags & 0x301L) != 0) {
                        if (model != null) {
                            // read model.getSubmitCount()
                            modelSubmitCount = model.getSubmitCount();
                        }
                }
                // ifShow has no property bit, so the visibility of mboundView6 and mboundView7
                // changes only with a new model, BR._all or invalidateAll; true hides both views
                // (GONE), while false or null shows them.
                if ((dirtyFlags & 0x201L) != 0) {

                        if (model != null) {
                            // read model.ifShow()
                            modelIfShow = model.ifShow();
                        }
                        // read ViewDataBinding.safeUnbox(model.ifShow())
                        modelIfShow = ViewDataBinding.safeUnbox(modelIfShow);
                    if((dirtyFlags & 0x201L) != 0) {
                        if(androidx.databinding.ViewDataBinding.safeUnbox(modelIfShow)) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                        // read ViewDataBinding.safeUnbox(model.ifShow()) ? View.GONE : View.VISIBLE
                        modelIfShowViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(modelIfShow)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                if ((dirtyFlags & 0x209L) != 0) {
                        if (model != null) {
                            // read model.getName()
                            modelGetName = model.getName();
                        }
                }
                if ((dirtyFlags & 0x281L) != 0) {
                        if (model != null) {
                            // read model.getNotStartedCount()
                            modelNotStartedCount = model.getNotStartedCount();
                        }
                }
                if ((dirtyFlags & 0x221L) != 0) {
                        if (model != null) {
                            // read model.getHealthyExamTypeName()
                            modelHealthyExamTypeName = model.getHealthyExamTypeName();
                        }
                }
                if ((dirtyFlags & 0x211L) != 0) {
                        if (model != null) {
                            // read model.getClassName()
                            modelClassName = model.getClassName();
                        }
                }


                // safeUnbox turns a null getStatusColor result into false, which selects
                // slp_color_999999; true selects slp_health_main_sp, and both are resolved against
                // mboundView5.
                if ((dirtyFlags & 0x241L) != 0) {

                        if (model != null) {
                            // read model.getStatusColor()
                            modelGetStatusColor = model.getStatusColor();
                        }
                        // read ViewDataBinding.safeUnbox(model.getStatusColor())
                        modelGetStatusColor = ViewDataBinding.safeUnbox(modelGetStatusColor);
                    if((dirtyFlags & 0x241L) != 0) {
                        if(androidx.databinding.ViewDataBinding.safeUnbox(modelGetStatusColor)) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                        // read ViewDataBinding.safeUnbox(model.getStatusColor()) ? R.color.slp_health_main_sp : R.color.slp_color_999999
                        colorAccent = ((androidx.databinding.ViewDataBinding.safeUnbox(modelGetStatusColor)) ? (getColorFromResource(mboundView5, R.color.slp_health_main_sp)) : (getColorFromResource(mboundView5, R.color.slp_color_999999)));
                }
        }
        if ((dirtyFlags & 0x205L) != 0) {

            // Each view is written only when its mask matched, so views not touched by this change
            // keep their current content.
            ImageViewBindingAdapter.setImageDrawable(this.ivTest, modelGetTypeIcon);
        }
        // Listeners are attached only on passes that carry bit 0x200, which comes from
        // invalidateAll, including the call in the constructor.
        if ((dirtyFlags & 0x200L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback2);
            this.mboundView8.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelClassName);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelHealthyExamTypeName);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setTextColor(this.mboundView5, colorAccent);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            this.mboundView6.setText(modelNotStartedCount);
        }
        if ((dirtyFlags & 0x201L) != 0) {

            this.mboundView6.setVisibility(modelIfShowViewGONEViewVISIBLE);
            this.mboundView7.setVisibility(modelIfShowViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.mboundView7.setText(modelSubmitCount);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, modelGetName);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Model
        com.nd.sdp.component.slp.health.view.vm.ConstitutionSpItemModel model = mModel;
        // Adapter
        com.nd.sdp.component.slp.health.adapter.ConstitutionSpAdapter adapter = mAdapter;
        // Adapter != null
        boolean adapterJavaLangObjectNull = false;



        // Each case passes on the clicked view and the model read at click time; with no adapter
        // set the click does nothing, and a null model is passed as null.
        switch(sourceId) {
            case 3: {
                // Adapter != null
                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {




                    adapter.onScheduleClickItem(callbackArg_0, model);
                }
                break;
            }
            case 2: {
                // Adapter != null
                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {




                    adapter.onReportClickItem(callbackArg_0, model);
                }
                break;
            }
            case 1: {
                // Adapter != null
                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {




                    adapter.onClickItem(callbackArg_0, model);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
