/*
 * Binds one flow-layout item to a personal-data entry. The entry's type picks one of two
 * background drawables for the image, its title and description fill two text views, and a click
 * on the inner layout reports the type to the view model's activity. Dirty bits track the view
 * model (0x1), the model (0x2) and a full bind (0x4). Only the model and full-bind bits change any
 * view, and the click listener is installed only on a full bind. The click handler reads both
 * fields at click time, so it always uses the latest values.
 */
package com.nd.slp.student.qualityexam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.student.qualityexam.BR;
import com.nd.slp.student.qualityexam.QualityPersonalDataActivity;
import com.nd.slp.student.qualityexam.R;

public class SlpFlowlayoutItemQualityPersonalDataBindingImpl extends SlpFlowlayoutItemQualityPersonalDataBinding implements com.nd.slp.student.qualityexam.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, all five views come from the array mapBindings fills, in slots 0 to 4.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public SlpFlowlayoutItemQualityPersonalDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SlpFlowlayoutItemQualityPersonalDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0 for the view model. The model is not observed, so
        // changes inside it show only after setModel runs again.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.nd.slp.student.qualityexam.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-bind bit; it forces the click listener to be set and every view
                // to be filled.
                mDirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.nd.slp.student.qualityexam.vm.QualityPersonalDataVM) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.nd.slp.student.qualityexam.model.PersonalDataItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.nd.slp.student.qualityexam.vm.QualityPersonalDataVM ViewModel) {
        // The view model bit 0x1 alone changes no view, since executeBindings tests only 0x6 and
        // 0x4. It matters only to the click handler, which reads the field directly.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setModel(@Nullable com.nd.slp.student.qualityexam.model.PersonalDataItem Model) {
        // Not observed, so only this setter or invalidateAll refreshes the title, description and
        // background.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.nd.slp.student.qualityexam.vm.QualityPersonalDataVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.nd.slp.student.qualityexam.vm.QualityPersonalDataVM ViewModel, int fieldId) {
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
        synchronized(this) {
            // Copied and cleared under the lock, so a change during this pass schedules a new one
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.slp.student.qualityexam.model.PersonalDataItem model = mModel;
        int modelType = 0;
        boolean modelTypeIsZero = false;
        com.nd.slp.student.qualityexam.vm.QualityPersonalDataVM viewModel = mViewModel;
        java.lang.String modelTitle = null;
        android.graphics.drawable.Drawable androidViewViewMboundView2AndroidDrawableDrawableSlpQualityPersonalDataHomeAndroidDrawableDrawableSlpQualityPersonalDataPhone = null;
        java.lang.String modelDesc = null;

        // 0x6 covers the model bit and the full-bind bit. With a null model the type stays 0, the
        // title and description stay null, and the home drawable is chosen.
        if ((dirtyFlags & 0x6L) != 0) {


                if (model != null) {
                    // read model.type
                    modelType = model.getType();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.desc
                    modelDesc = model.getDesc();
                }


                // read model.type == 0
                modelTypeIsZero = (modelType) == (0);
            if ((dirtyFlags & 0x6L) != 0) {
                if(modelTypeIsZero) {
                        // These branch bits are set only on the local copy and are not read again
                        // in this pass.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read model.type == 0 ? @drawable/slp_quality_personal_data_home : @drawable/slp_quality_personal_data_phone
                androidViewViewMboundView2AndroidDrawableDrawableSlpQualityPersonalDataHomeAndroidDrawableDrawableSlpQualityPersonalDataPhone = (modelTypeIsZero) ? (getDrawableFromResource(mboundView2, R.drawable.slp_quality_personal_data_home)) : (getDrawableFromResource(mboundView2, R.drawable.slp_quality_personal_data_phone));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Set once per full bind, since the listener object never changes and does not depend
            // on the model.
            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, androidViewViewMboundView2AndroidDrawableDrawableSlpQualityPersonalDataHomeAndroidDrawableDrawableSlpQualityPersonalDataPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelDesc);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.nd.slp.student.qualityexam.model.PersonalDataItem model = mModel;
        // viewModel
        com.nd.slp.student.qualityexam.vm.QualityPersonalDataVM viewModel = mViewModel;

        // If the view model, its view or the model is null, the click is ignored; otherwise the
        // activity receives the model's type.
        if (viewModel != null) {
            QualityPersonalDataActivity viewModelView = viewModel.getView();
            if (viewModelView != null && model != null) {
                viewModelView.onItemClick(model.getType());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): model
        flag 2 (0x4L): null
        flag 3 (0x8L): model.type == 0 ? home : phone (false)
        flag 4 (0x10L): model.type == 0 ? home : phone (true)
    flag mapping end*/
}
