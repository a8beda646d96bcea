/*
 * Keeps a student row's views in step with its item model: the photo URL loads a circular avatar
 * with a default drawable, the student name fills the label, and the selected flag picks the label
 * color. Setters and model property changes OR bits into mDirtyFlags under a lock and request a
 * rebind. executeBindings takes and clears the bits and updates only the views they cover. A tap
 * on the inner row layout arrives at _internalCallbackOnClick and goes to the adapter's
 * onItemClick with the current model, and the constructor's invalidateAll makes the first pass set
 * every view and the listener.
 */
package com.nd.slp.teacher.exam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nd.slp.teacher.exam.BR;
import com.nd.slp.teacher.exam.R;

public class SlpExamPublishPaperSelectStuItemBindingImpl extends SlpExamPublishPaperSelectStuItemBinding implements com.nd.slp.teacher.exam.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // content_container has an id but no bound expression, so it takes slot 4 of the five-slot
        // array and is read back from bindings[4].
        sViewsWithIds.put(R.id.content_container, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;

    // OnClickListeners for views
    private final android.view.View.OnClickListener mCallback12;

    public SlpExamPublishPaperSelectStuItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: indexes 0 to 3 for views with binding expressions and index 4 for the
        // id-only container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SlpExamPublishPaperSelectStuItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        this.ivStudentHeader.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.nd.slp.teacher.exam.generated.callback.OnClickListener(this, 1);
        // Forces the first pass to bind everything, including the click listener, before any model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit 0x20 is in every mask tested in executeBindings (0x25, 0x29,
                // 0x31, 0x3d), so it refreshes the avatar, color, text and listener.
                mDirtyFlags = 0x20L;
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
            setModel((com.nd.slp.exam.teacher.vm.PublishPaperStudentItemModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.nd.slp.exam.teacher.adapter.PublishPaperStudentAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.nd.slp.exam.teacher.vm.PublishPaperStudentItemModel Model) {
        // Registers the new model as observed field 0, moving the change registration off the
        // previous model.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.nd.slp.exam.teacher.adapter.PublishPaperStudentAdapter Adapter) {
        // The adapter is not observed; it is read only at click time.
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
                return onChangeModel((com.nd.slp.exam.teacher.vm.PublishPaperStudentItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.nd.slp.exam.teacher.vm.PublishPaperStudentItemModel Model, int fieldId) {
        // Bit 0x1 appears in all three view masks, so an all-properties change redraws the avatar,
        // the color and the text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.photoUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.selected) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.studentName) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Properties not listed above cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the setters' lock so bits set while binding runs survive for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelPhotoUrl = null;
        boolean modelSelected = false;
        java.lang.String modelStudentName = null;
        int modelSelectedSlpSelectedElseLpBlackTex = 0;
        com.nd.slp.exam.teacher.vm.PublishPaperStudentItemModel model = mModel;
        com.nd.slp.exam.teacher.adapter.PublishPaperStudentAdapter adapter = mAdapter;

        if ((dirtyFlags & 0x3dL) != 0) {


                // With a null model the URL stays null and is still passed to the avatar loader
                // together with the default drawable.
                if ((dirtyFlags & 0x25L) != 0) {
                    if (model != null) {
                        // read model.photoUrl
                        modelPhotoUrl = model.getPhotoUrl();
                    }
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (model != null) {
                        // read model.studentName
                        modelStudentName = model.getStudentName();
                    }
                }
            // A null model leaves modelSelected false, so the label gets slp_black_text; a true
            // value gives slp_theme_color.
            if ((dirtyFlags & 0x29L) != 0) {
                if (model != null) {
                    // read model.selected
                    modelSelected = model.getSelected();
                }
                if((dirtyFlags & 0x29L) != 0) {
                    if(modelSelected) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read model.selected ? @color/slp_theme_color : @color/slp_black_text
                    modelSelectedSlpSelectedElseLpBlackTex = ((modelSelected) ? (getColorFromResource(mboundView3, R.color.slp_theme_color)) : (getColorFromResource(mboundView3, R.color.slp_black_text)));
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // The default avatar drawable is looked up on every avatar update and handed to
            // loadCircleImage with the URL.
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadCircleImage(this.ivStudentHeader, modelPhotoUrl, getDrawableFromResource(ivStudentHeader, R.drawable.slp_exam_default_student_avatar));
        }
        // The listener is set only on a full rebind because mCallback12 is final.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView1.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Receives a resolved color int taken from the resources, not a resource id.
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.setTextColor(this.mboundView3, modelSelectedSlpSelectedElseLpBlackTex);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // A null model leaves the name null, so the label is set to null.
            TextViewBindingAdapter.setText(this.mboundView3, modelStudentName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.nd.slp.exam.teacher.vm.PublishPaperStudentItemModel model = mModel;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // adapter
        com.nd.slp.exam.teacher.adapter.PublishPaperStudentAdapter adapter = mAdapter;

        // With no adapter set the tap is ignored; a null model is passed through as is.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {


            adapter.onItemClick(callbackArg_0, model);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): adapter
        flag 2 (0x4L): model.photoUrl
        flag 3 (0x8L): model.selected
        flag 4 (0x10L): model.studentName
        flag 5 (0x20L): full rebind
        flags 6-7 (0x40L, 0x80L): branches of model.selected
    flag mapping end*/
}
