/*
 * Binds one selectable report-type entry: a CheckedTextView inside a LinearLayout that shows a
 * CommonCodeItemBean's name, checked and recoloured when that bean is the view model's current
 * report type. Setters and observer callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views the
 * bits cover. The view model sits in observer slot 1 and its currentReportType field in slot 0,
 * which is re-pointed on every bind so it follows the field of whichever view model is set. A
 * click hands the bound model back to the view model's checkReportType.
 */
package com.nd.slp.favorites.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.favorites.BR;

public class SlpFavoriteFlowviewSlpItemFavoritesFilterReportTypeBindingImpl extends SlpFavoriteFlowviewSlpItemFavoritesFilterReportTypeBinding implements com.nd.slp.favorites.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.CheckedTextView mboundView1;
    /**
     * Click listener that routes to _internalCallbackOnClick with source id 1; it is attached to
     * the text view only on a full rebind.
     */
    private final android.view.View.OnClickListener mCallback74;
    // 0x1: viewModel.currentReportType, 0x2: viewModel, 0x4: model, 0x8: rebind all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SlpFavoriteFlowviewSlpItemFavoritesFilterReportTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SlpFavoriteFlowviewSlpItemFavoritesFilterReportTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.CheckedTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        mCallback74 = new com.nd.slp.favorites.generated.callback.OnClickListener(this, 1);
        // Queues the first full bind; the views show nothing bound until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Returns false for any variable id this layout does not declare, telling the caller the
        // value was ignored.
        if (BR.model == variableId) {
            setModel((com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.nd.slp.favorites.vm.ReportFavoritesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.nd.slp.favorites.vm.ReportFavoritesViewModel ViewModel) {
        // Moves observer slot 1 onto the new view model, or detaches it for null, so later
        // notifications from it reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 is the currentReportType field and 1
        // the view model; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentReportType((androidx.databinding.ObservableField<com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.nd.slp.favorites.vm.ReportFavoritesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentReportType(androidx.databinding.ObservableField<com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean> ViewModelCurrentReportType, int fieldId) {
        // Only a whole-object notification marks the field dirty; any specific property id is
        // reported as unhandled and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.nd.slp.favorites.vm.ReportFavoritesViewModel ViewModel, int fieldId) {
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
        synchronized(this) {
            // Copying and resetting under the lock means flags raised while this bind runs start a
            // fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean model = mModel;
        com.nd.slp.favorites.vm.ReportFavoritesViewModel viewModel = mViewModel;
        java.lang.String modelName = null;
        com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean viewModelCurrentReportType = null;
        boolean modelNodeId = false;
        androidx.databinding.ObservableField<com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean> viewModelCurrentReportType1 = null;
        int colorInt = 0;

        // Any of the four flags recomputes the checked state, since both model and current report
        // type feed it; e.g. setModel alone gives 0x4, which passes here and the 0xc text check
        // but skips the 0x8 listener step.
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    viewModelCurrentReportType1 = viewModel.currentReportType;
                }
                // Registering on every pass keeps slot 0 observing the field of the current view
                // model; with no view model it registers null and stops observing.
                updateRegistration(0, viewModelCurrentReportType1);

                if (viewModelCurrentReportType1 != null) {
                    viewModelCurrentReportType = viewModelCurrentReportType1.get();
                }

                // checked when this item is the current report type
                modelNodeId = (model) == (viewModelCurrentReportType);
                if((dirtyFlags & 0xfL) != 0) {
                    if(modelNodeId) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            colorInt = 0xff3fd1ad;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            colorInt = 0xff333333;
                    }
                }


            if((dirtyFlags & 0xcL) != 0) {

                    if (model != null) {
                        modelName = model.getName();
                    }
            }
        }

        if ((dirtyFlags & 0xfL) != 0) {

            this.mboundView1.setChecked(modelNodeId);
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setTextColor(this.mboundView1, colorInt);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // mCallback74 never changes, so setting it once per full rebind is enough.
            this.mboundView1.setOnClickListener(mCallback74);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelName);
        }
    }
    /**
     * Reads the fields into locals once, then forwards the bound model, which may be null, to
     * checkReportType; clicks while no view model is set do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // model
        com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean model = mModel;
        // viewModel
        com.nd.slp.favorites.vm.ReportFavoritesViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.checkReportType(model);
        }
    }
}
