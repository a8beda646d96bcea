/*
 * Concrete binding for the subscribe-set item. It keeps a bitmask of dirty inputs: each setter or
 * observed change sets a bit and requests a rebind. executeBindings later takes and clears that
 * mask under the lock. It then derives extra bits from the range's enabled, set and subscribed
 * state to choose the single TextView's text, text colour and background, and applies only the
 * parts whose inputs changed. Clicks on that TextView go through mCallback1 to
 * _internalCallbackOnClick, which hands the view model's current subscription and the bound range
 * to the view model's fragment.
 */
package com.nd.android.slp.doubleteacher.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.android.slp.doubleteacher.BR;
import com.nd.android.slp.doubleteacher.R;

public class SlpDoubleTeacherFlowviewItemMasterSubscribeSetBindingImpl extends SlpDoubleTeacherFlowviewItemMasterSubscribeSetBinding implements com.nd.android.slp.doubleteacher.generated.callback.OnClickListener.Listener {

    /**
     * Both arrays are null: the layout has no include tags and no views captured by id alone, so
     * only tagged views land in the bindings array.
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
    private final android.widget.LinearLayout boundView0;
    @NonNull
    private final android.widget.TextView boundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public SlpDoubleTeacherFlowviewItemMasterSubscribeSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array. Slot 0 is the root LinearLayout and slot 1 the
        // TextView, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SlpDoubleTeacherFlowviewItemMasterSubscribeSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: slot 0 for the model and slot 1 for the view model, matching
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            );
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag now that the view reference is held.
        this.boundView0.setTag(null);
        this.boundView1 = (android.widget.TextView) bindings[1];
        this.boundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.nd.android.slp.doubleteacher.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it. Bit 0x4 alone passes every guard in
                // executeBindings, so the next pass reapplies text, colour, background and the
                // click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than model or viewModel, so generic callers can tell the
        // variable is not part of this layout.
        boolean variableSet = true;
        if (BR.model == variableId) {
            // Unchecked cast: passing an object of another type under BR.model throws
            // ClassCastException.
            setModel((com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1.Range) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.nd.android.slp.doubleteacher.model.vm.SetMasterSubscribeTimeVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1.Range Model) {
        // Moves observer slot 0 to the new range, dropping the listener on the previous one.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        // requestRebind only schedules executeBindings. Several setter calls in a row are applied
        // in one pass because their bits accumulate.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.nd.android.slp.doubleteacher.model.vm.SetMasterSubscribeTimeVm ViewModel) {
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
        // localFieldId is the slot given to updateRegistration. Returning true tells the base
        // class the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1.Range) object, fieldId);
            case 1 :
                return onChangeViewModel((com.nd.android.slp.doubleteacher.model.vm.SetMasterSubscribeTimeVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1.Range Model, int fieldId) {
        // Only whole-object notifications (BR._all) mark the item dirty. A change to a single
        // property id is ignored, so the range must notify with _all for the view to refresh.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.nd.android.slp.doubleteacher.model.vm.SetMasterSubscribeTimeVm ViewModel, int fieldId) {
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
            // Taking and clearing the mask under the lock means a change arriving during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1.Range model = mModel;
        com.nd.android.slp.doubleteacher.model.vm.SetMasterSubscribeTimeVm viewModel = mViewModel;
        Spanned viewModelShowSubscribeDetailModel = null;
        boolean modelIsEnable = false;
        boolean modelIsSubscribed = false;
        boolean modelIsNotSet = false;
        int textColor = 0;
        Drawable enabledBackground = null;
        Drawable background = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // Model bit or forced bit. The enabled flag decides which derived branch bits are
            // added, and a null model counts as disabled.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (model != null) {
                        // read model.isEnable
                        modelIsEnable = model.isEnable();
                    }
                    if (modelIsEnable) {
                            // Enabled adds 0x40 (background chosen from set/subscribed state) and
                            // 0x400 (colour chosen from set state). Disabled adds 0x20 and 0x200,
                            // and the later code handles that case only through !modelIsEnable.
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
            }

            if (viewModel != null) {
                // read viewModel.showSubscribeDetail(model)
                viewModelShowSubscribeDetailModel = viewModel.showSubscribeDetail(model);
            }
        }
        // Reached only for enabled ranges. A null model counts as not set.
        if ((dirtyFlags & 0x440L) != 0) {

                // read !model.isSet()
                modelIsNotSet = !(model != null && model.isSet());
            if ((dirtyFlags & 0x40L) != 0) {
                if (modelIsNotSet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x400L) != 0) {
                if (modelIsNotSet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                // Example: enabled and set gives 0xffffffff, enabled and not set gives 0xff666666.
                textColor = modelIsNotSet ? 0xff666666 : 0xffffffff;
            }
        }
        // Same 0x5 test as the step that applies the colour, so the zero in the else branch is
        // never applied.
        if ((dirtyFlags & 0x5L) != 0) {
                // disabled ranges always use the grey text color
                if (!modelIsEnable) {
                    textColor = 0xff999999;
                }
        }
        else {
                textColor = 0;
        }

        // 0x8 comes only from an enabled range that is set: subscribed picks the subscribed shape,
        // otherwise the enable shape.
        if ((dirtyFlags & 0x8L) != 0) {

                if (model != null) {
                    // read model.isSubscribed()
                    modelIsSubscribed = model.isSubscribed();
                }
                if (modelIsSubscribed) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                enabledBackground = getDrawableFromResource(boundView1, modelIsSubscribed ? R.drawable.slp_double_teacher_shape_subscribed_bg : R.drawable.slp_double_teacher_shape_subscribe_bg_enable);
        }
        // Enabled but not set takes the unset shape. Trace: enabled and not set gives the unset
        // drawable; enabled, set and subscribed gives the subscribed drawable.
        if ((dirtyFlags & 0x40L) != 0) {
                if (modelIsNotSet) {
                    enabledBackground = getDrawableFromResource(boundView1, R.drawable.slp_double_teacher_shape_subscribe_bg_unset);
                }
        }
        else {
                enabledBackground = null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // Disabled ranges get the disable shape whatever their set or subscribed state.
                background = modelIsEnable ? enabledBackground : getDrawableFromResource(boundView1, R.drawable.slp_double_teacher_shape_subscribe_bg_disable);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model the text passed here is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundView1, viewModelShowSubscribeDetailModel);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setTextColor(this.boundView1, textColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.boundView1, background);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Installed only on a forced pass; later model or view-model changes leave the
            // existing listener in place.
            this.boundView1.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1.Range model = mModel;
        // viewModel
        com.nd.android.slp.doubleteacher.model.vm.SetMasterSubscribeTimeVm viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.getView()
        com.nd.android.slp.doubleteacher.fragment.SetMasterSubscribeTimeFragment viewModelView = null;
        // viewModel.getView() != null
        boolean viewModelViewJavaLangObjectNull = false;
        // viewModel.currentSubscribe
        androidx.databinding.ObservableField<com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1> viewModelCurrentSubscribe = null;
        // viewModel.currentSubscribe != null
        boolean viewModelCurrentSubscribeJavaLangObjectNull = false;


        // Each step is null-checked in turn, so a click before the view model, its view or
        // currentSubscribe exists does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelView = viewModel.getView();

            viewModelViewJavaLangObjectNull = (viewModelView) != (null);
            if (viewModelViewJavaLangObjectNull) {


                viewModelCurrentSubscribe = viewModel.currentSubscribe;

                viewModelCurrentSubscribeJavaLangObjectNull = (viewModelCurrentSubscribe) != (null);
                if (viewModelCurrentSubscribeJavaLangObjectNull) {


                    // Both arguments are read at click time, not bind time, and either may be
                    // null.
                    viewModelView.setOrCancelSubscribe(viewModelCurrentSubscribe.get(), model);
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
