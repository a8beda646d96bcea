/*
 * Binds one personal-data item to a row and sends clicks back to the activity; the row shows an
 * icon, a title, a required/optional label and a description. Setting model or viewModel sets a
 * dirty bit and requests a rebind. executeBindings then reads the model's type, title and desc,
 * and picks the icon and label by whether type equals 0. Bits 0x1 (viewModel), 0x2 (model) and 0x4
 * (full invalidate) decide what is rewritten, and the click listener is attached only on a 0x4
 * pass. A click enters _internalCallbackOnClick through callback id 1, which forwards the model's
 * type to viewModel.getView().onItemClick.
 */
package com.nd.slp.student.qom.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.nd.slp.student.qom.BR;
import com.nd.slp.student.qom.R;

public class SlpQomFlowlayoutItemQualityPersonalDataBindingImpl extends SlpQomFlowlayoutItemQualityPersonalDataBinding implements com.nd.slp.student.qom.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, mapBindings finds all six views by their binding tags rather than by
        // view ids.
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
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public SlpQomFlowlayoutItemQualityPersonalDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, the click container, the icon and three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SlpQomFlowlayoutItemQualityPersonalDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used for the view model.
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
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.nd.slp.student.qom.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 means full invalidate. executeBindings treats it as both attach-listener and
                // rewrite-content.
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
        if (BR.model == variableId) {
            setModel((com.nd.slp.student.qom.model.PersonalDataItem) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.nd.slp.student.qom.vm.QualityPersonalDataVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets the model bit 0x2. executeBindings tests 0x6, so a model change rewrites the icon and
     * texts but does not reattach the listener.
     */
    public void setModel(@Nullable com.nd.slp.student.qom.model.PersonalDataItem Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.nd.slp.student.qom.vm.QualityPersonalDataVM ViewModel) {
        // Moves observation in slot 0 from the previous view model to this one, so onFieldChange
        // hears only from the current instance.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No branch in executeBindings tests 0x1. The view model is read when a click happens
            // instead.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.nd.slp.student.qom.vm.QualityPersonalDataVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.nd.slp.student.qom.vm.QualityPersonalDataVM ViewModel, int fieldId) {
        // Only a whole-object change marks the view model bit. Single-property changes return
        // false.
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
            // Snapshot and clear under the lock so the pass works on a stable copy. Changes made
            // meanwhile set fresh bits in mDirtyFlags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.slp.student.qom.model.PersonalDataItem model = mModel;
        java.lang.String modelDesc = null;
        java.lang.String viewModelGetExamRequiredTextMModelTypeJavaLangStringViewModelGetExamOptionalText = null;
        int modelType = 0;
        java.lang.String modelTitle = null;
        com.nd.slp.student.qom.vm.QualityPersonalDataVM viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelGetDrawableModelType = null;
        boolean viewModelBoolean = false;

        // 0x6 matches a model change (0x2) or a full invalidate (0x4). A change to the view model
        // alone (0x1) skips this whole block and the view updates below.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null model, type stays 0, so the row still gets the home icon and the
                // required label, while title and desc are set to null.
                if (model != null) {
                    // read model.desc
                    modelDesc = model.getDesc();
                    // read model.type
                    modelType = model.getType();
                    // read model.title
                    modelTitle = model.getTitle();
                }


                // read model.type == 0
                viewModelBoolean = (modelType) == (0);
            // Example: type 0 picks the home drawable and slp_qom_exam_required. Type 1, or any
            // other nonzero value, picks the phone drawable and slp_qom_exam_optional. The branch
            // bits 0x10/0x8, and 0x40/0x20 below, are set only on the local copy.
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read model.type == 0 ? @drawable/slp_qom_slp_quality_personal_data_home : @drawable/slp_qom_slp_quality_personal_data_phone
                viewModelGetDrawableModelType = getDrawableFromResource(mboundView2, (viewModelBoolean) ? (R.drawable.slp_qom_slp_quality_personal_data_home) : (R.drawable.slp_qom_slp_quality_personal_data_phone));

            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read model.type == 0 ? @string/slp_qom_exam_required : @string/slp_qom_exam_optional
                viewModelGetExamRequiredTextMModelTypeJavaLangStringViewModelGetExamOptionalText = mboundView4.getResources().getString((viewModelBoolean) ? (R.string.slp_qom_exam_required) : (R.string.slp_qom_exam_optional));
        }
        // mCallback1 never changes, so attaching it once on the full-invalidate pass is enough.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(mCallback1);
        }
        // The chosen drawable is applied as the ImageView's background, not as its image source.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            ViewBindingAdapter.setBackground(this.mboundView2, viewModelGetDrawableModelType);
            TextViewBindingAdapter.setText(this.mboundView3, modelTitle);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelGetExamRequiredTextMModelTypeJavaLangStringViewModelGetExamOptionalText);
            TextViewBindingAdapter.setText(this.mboundView5, modelDesc);
        }
    }
    /**
     * Runs for source id 1. Fields are copied into locals once, so the null checks and the call
     * all see the same objects. Nothing happens if viewModel, its view, or model is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.nd.slp.student.qom.model.PersonalDataItem model = mModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.nd.slp.student.qom.vm.QualityPersonalDataVM viewModel = mViewModel;
        // viewModel.getView()
        com.nd.slp.student.qom.QualityPersonalDataActivity viewModelView = null;
        // viewModel.getView() != null
        boolean viewModelViewJavaLangObjectNull = false;




        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




                viewModelView = viewModel.getView();

                viewModelViewJavaLangObjectNull = (viewModelView) != (null);
            if (viewModelViewJavaLangObjectNull && model != null) {


                    // Only the item's type is passed on, not the item itself.
                    viewModelView.onItemClick(model.getType());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
