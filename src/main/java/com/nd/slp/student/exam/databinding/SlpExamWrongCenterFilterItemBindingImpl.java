/*
 * Binds one filter item: a LinearLayout root holding a TextView that shows the model's name and
 * clicks back to the view model. The TextView gets a checked background only when the view model's
 * currentItemMap holds this very model object under the model's type, and a normal background
 * otherwise. Setters and change callbacks set bits in mDirtyFlags and request a rebind, and
 * executeBindings later reads and clears those bits and writes only the affected views. Bit 0x1
 * marks a map change, 0x2 the view model, 0x4 the model and 0x8 a full invalidate.
 */
package com.nd.slp.student.exam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.student.exam.BR;
import com.nd.slp.student.exam.R;

public class SlpExamWrongCenterFilterItemBindingImpl extends SlpExamWrongCenterFilterItemBinding implements com.nd.slp.student.exam.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null because the layout has no included layouts and no views found by id, so
     * the two bound views are found by their binding tags alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback;

    public SlpExamWrongCenterFilterItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 of the mapped array is the root LinearLayout and index 1 is the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SlpExamWrongCenterFilterItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are used: slot 0 for currentItemMap and slot 1 for the view model,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag after mapping frees it, since the binding keeps its own references to
        // the views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.nd.slp.student.exam.generated.callback.OnClickListener(this, 1);
        // The first pass must fill the text, background and click listener, so everything is
        // marked dirty here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because every write in
                // executeBindings is gated on masks that include 0x8.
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
        // Unknown variable ids leave the binding unchanged and return false, so callers can tell
        // the id did not belong to this layout.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.nd.slp.student.exam.network.bean.CommonCodeItemWrapBean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.nd.slp.student.exam.vm.WrongCenterDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is not registered as an observable, so only replacing it (bit 0x4) triggers a
     * rebind, not changes inside it.
     */
    public void setModel(@Nullable com.nd.slp.student.exam.network.bean.CommonCodeItemWrapBean Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.nd.slp.student.exam.vm.WrongCenterDetailVM ViewModel) {
        // Registering in slot 1 replaces any earlier view model's registration, so notifications
        // from the old one stop arriving.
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentItemMap((androidx.databinding.ObservableArrayMap<java.lang.Integer, com.nd.slp.student.exam.network.bean.CommonCodeItemWrapBean>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.nd.slp.student.exam.vm.WrongCenterDetailVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentItemMap(androidx.databinding.ObservableArrayMap<java.lang.Integer, com.nd.slp.student.exam.network.bean.CommonCodeItemWrapBean> ViewModelCurrentItemMap, int fieldId) {
        // Only the BR._all notification marks the map dirty; any other field id returns false and
        // causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.nd.slp.student.exam.vm.WrongCenterDetailVM ViewModel, int fieldId) {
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
        // Taking the flags and zeroing them under the lock means changes made during this pass set
        // fresh bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.slp.student.exam.network.bean.CommonCodeItemWrapBean model = mModel;
        int modelType = 0;
        boolean modelIsCurrentItem = false;
        android.graphics.drawable.Drawable backgroundDrawable = null;
        androidx.databinding.ObservableArrayMap<java.lang.Integer, com.nd.slp.student.exam.network.bean.CommonCodeItemWrapBean> viewModelCurrentItemMap = null;
        java.lang.String modelName = null;
        com.nd.slp.student.exam.vm.WrongCenterDetailVM viewModel = mViewModel;

        // 0xf covers the map, view model, model and full-invalidate bits, so any input change
        // recomputes both the selection state and the text.
        if ((dirtyFlags & 0xfL) != 0) {



                if (model != null) {
                    // read model.type
                    modelType = model.getType();
                }
                if (viewModel != null) {
                    // read viewModel.currentItemMap
                    viewModelCurrentItemMap = viewModel.currentItemMap;
                }
                // Registration is redone every pass, so a replaced map is observed from now on and
                // the old one is dropped; a null map clears slot 0.
                updateRegistration(0, viewModelCurrentItemMap);

                // read viewModel.currentItemMap.get(model.type)
                com.nd.slp.student.exam.network.bean.CommonCodeItemWrapBean viewModelCurrentItemMapGetModelType = null;
                if (viewModelCurrentItemMap != null) {
                    // The int type is boxed to an Integer key; with a null model the type stays 0
                    // and key 0 is looked up.
                    viewModelCurrentItemMapGetModelType = viewModelCurrentItemMap.get(modelType);
                }


                // read viewModel.currentItemMap.get(model.type) == model
                modelIsCurrentItem = (viewModelCurrentItemMapGetModelType) == (model);
            // The checks use reference equality: with map {2 → A}, model A of type 2 is current,
            // while another object B of type 2 is not, even with equal contents. With no view
            // model and no model, null == null also counts as current. The derived bits 0x10 and
            // 0x20 both fall in mask 0x30, so the name below is read on either branch.
            if((dirtyFlags & 0xfL) != 0) {
                if(modelIsCurrentItem) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // checked background for the current item, normal background otherwise
                backgroundDrawable = modelIsCurrentItem ? getDrawableFromResource(mboundView1, R.drawable.slp_exam_wrong_center_filter_item_checked) : getDrawableFromResource(mboundView1, R.drawable.slp_exam_wrong_center_filter_item_normal);
        }
        if ((dirtyFlags & 0x30L) != 0) {



                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {

            // With a null model the text is set to null.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, backgroundDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelName);
        }
        // The listener is attached only on a full invalidate and then stays on the view through
        // later passes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        com.nd.slp.student.exam.network.bean.CommonCodeItemWrapBean model = mModel;
        // viewModel
        com.nd.slp.student.exam.vm.WrongCenterDetailVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelNotNull = false;



        // Model and view model are read at click time, not bind time; a click does nothing without
        // a view model, and a null model is still passed on.
        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {




            viewModel.onFilterItemClick(model);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
