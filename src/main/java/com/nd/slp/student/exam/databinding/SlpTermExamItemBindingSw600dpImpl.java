/*
 * Binds an exam item model into a row with a logo image, four text views and a share container.
 * Clicks on the row and on the share area go to the adapter. It follows the same dirty-bit scheme
 * as the other term item binding, with mDirtyFlags guarded by synchronized(this), set by the
 * setters and property callbacks, and consumed by executeBindings. It also observes utsBackground
 * and applies it as the background of the status view, which moves the later bits and the
 * full-invalidate bit up by one. The constructor maps views and creates listeners before
 * invalidateAll schedules the first full pass.
 */
package com.nd.slp.student.exam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.slp.student.exam.BR;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.adapter.TermExamAdapter;
import com.nd.slp.student.exam.vm.ExamItemModel;

public class SlpTermExamItemBindingSw600dpImpl extends SlpTermExamItemBinding implements com.nd.slp.student.exam.generated.callback.OnClickListener.Listener {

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
    private final android.widget.FrameLayout mboundView0;
    /**
     * mboundView1 is the clickable row and mboundView2 the logo. Here mboundView3 shows the end
     * date and mboundView4 the course name, the reverse of the other variant. mboundView5 shows
     * the exam name, and mboundView6 gets status background, text and color.
     */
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
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Click listeners for source id 1 (the row, mCallback5) and source id 2 (the share container,
     * this one), built once in the constructor.
     */
    private final android.view.View.OnClickListener mCallback6;

    public SlpTermExamItemBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 8 views from the root; both static tables are null because no
        // included layouts or extra id lookups are needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SlpTermExamItemBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the single observable slot, used for the model, and bindings[7] is the share
        // container kept by the base class.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            );
        this.llShare.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Registers this binding on the root view so that a later bind on the same view can find
        // it.
        setRootTag(root);
        // listeners
        mCallback5 = new com.nd.slp.student.exam.generated.callback.OnClickListener(this, 1);
        mCallback6 = new com.nd.slp.student.exam.generated.callback.OnClickListener(this, 2);
        // Must run last: the 0x200 bit it sets attaches the listeners and, being in every field
        // mask, applies all model properties on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-invalidate bit for this class, one position higher than in the
                // other variant because of the extra utsBackground bit.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the adapter bit that updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a BR id to its setter; an id this layout does not declare returns false.
        if (BR.model == variableId) {
            setModel((ExamItemModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((TermExamAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ExamItemModel Model) {
        // Moves the slot-0 property listener from the previous model to this one; a null model
        // only unregisters.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every field mask, so a new model refreshes all seven bound values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable TermExamAdapter Adapter) {
        // The adapter is read only at click time, so bit 0x2 updates no view and the new adapter
        // applies from the next click on.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ExamItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ExamItemModel Model, int fieldId) {
        // BR._all raises the model bit, which refreshes every field; an unlisted property returns
        // false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.courseLogo) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.endDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.courseName) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.examName) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.utsBackground) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.status) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.statusColor) {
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
            // Copies and clears the flags under the lock, so a change that arrives during this
            // pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.slp.student.exam.vm.ExamItemModel model = mModel;
        com.nd.slp.student.exam.adapter.TermExamAdapter adapter = mAdapter;
        java.lang.String modelCourseName = null;
        // Left null when the model is null, so setBackground receives null, just as the text views
        // receive null text and the color is 0.
        android.graphics.drawable.Drawable modelUtsBackground = null;
        java.lang.String modelCourseLogo = null;
        java.lang.String modelExamName = null;
        java.lang.String modelEndDate = null;
        java.lang.String modelStatus = null;
        int modelStatusColor = 0;

        // 0x3fd is every bit except the adapter bit 0x2, so a change to the adapter alone skips
        // every model read.
        if ((dirtyFlags & 0x3fdL) != 0) {
                // For example, a utsBackground change sets 0x40; 0x241 = 0x200 | 0x40 | 0x1
                // matches, so only the background is read and applied.
                if ((dirtyFlags & 0x241L) != 0) {
                        if (model != null) {
                            // read model.utsBackground
                            modelUtsBackground = model.getUtsBackground();
                        }
                }
                if ((dirtyFlags & 0x221L) != 0) {
                        if (model != null) {
                            // read model.examName
                            modelExamName = model.getExamName();
                        }
                }
                if ((dirtyFlags & 0x211L) != 0) {
                        if (model != null) {
                            // read model.courseName
                            modelCourseName = model.getCourseName();
                        }
                }
                if ((dirtyFlags & 0x205L) != 0) {
                        if (model != null) {
                            // read model.courseLogo
                            modelCourseLogo = model.getCourseLogo();
                        }
                }
                // 0x301 is 0x200 | 0x100 | 0x1; statusColor now sits at 0x100 because the
                // invalidate bit moved up to 0x200.
                if ((dirtyFlags & 0x301L) != 0) {
                        if (model != null) {
                            // read model.statusColor
                            modelStatusColor = model.getStatusColor();
                        }
                }
                if ((dirtyFlags & 0x209L) != 0) {
                        if (model != null) {
                            // read model.endDate
                            modelEndDate = model.getEndDate();
                        }
                }
                if ((dirtyFlags & 0x281L) != 0) {
                        if (model != null) {
                            // read model.status
                            modelStatus = model.getStatus();
                        }
                }
        }
        // Attached only on a full invalidation, because the listeners never change and read the
        // model and adapter when clicked.
        if ((dirtyFlags & 0x200L) != 0) {
            this.llShare.setOnClickListener(mCallback6);
            this.mboundView1.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            // The same placeholder drawable fills both drawable arguments of loadImage.
            BindingAdapterUtil.loadImage(this.mboundView2, modelCourseLogo, getDrawableFromResource(this.mboundView2, R.drawable.slp_ic_course_place_holder), getDrawableFromResource(this.mboundView2, R.drawable.slp_ic_course_place_holder));
        }
        if ((dirtyFlags & 0x209L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelEndDate);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelCourseName);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelExamName);
        }
        // mboundView6 receives three independent updates, background (0x40), text (0x80) and color
        // (0x100), each also gated by the model and full-invalidate bits.
        if ((dirtyFlags & 0x241L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, modelUtsBackground);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelStatus);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            BindingAdapterUtil.setTextColor(this.mboundView6, modelStatusColor);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 is the row listener and sourceId 2 the share container listener.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                com.nd.slp.student.exam.vm.ExamItemModel model = mModel;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // adapter
                com.nd.slp.student.exam.adapter.TermExamAdapter adapter = mAdapter;



                // The click is dropped when no adapter is set; a null model is still passed
                // through.
                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {
                    adapter.onClickItem(callbackArg_0, model);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model
                com.nd.slp.student.exam.vm.ExamItemModel model = mModel;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // adapter
                com.nd.slp.student.exam.adapter.TermExamAdapter adapter = mAdapter;



                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {
                    // Same snapshot-and-check as the row click, but forwarding to onShareClick.
                    adapter.onShareClick(callbackArg_0, model);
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
        flag 2 (0x4L): model.courseLogo
        flag 3 (0x8L): model.endDate
        flag 4 (0x10L): model.courseName
        flag 5 (0x20L): model.examName
        flag 6 (0x40L): model.utsBackground
        flag 7 (0x80L): model.status
        flag 8 (0x100L): model.statusColor
        flag 9 (0x200L): null
    flag mapping end*/
}
