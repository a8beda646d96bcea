/*
 * Binds an exam item model into a row made of a logo image, four text views and a share container,
 * and sends clicks on the row and on the share area to the adapter. State is shared through
 * mDirtyFlags, a bitmask guarded by synchronized(this). The setters and the model's property
 * callbacks set bits in it, and executeBindings takes and clears them, updating only the views
 * whose bits are set. The constructor maps the views and builds both listeners before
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

public class SlpTermExamItemBindingImpl extends SlpTermExamItemBinding implements com.nd.slp.student.exam.generated.callback.OnClickListener.Listener {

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
     * mboundView1 is the clickable row, mboundView2 the course logo, and mboundView3 to
     * mboundView5 show course name, end date and exam name. mboundView6 shows the status text in
     * the status color.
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
    private final android.view.View.OnClickListener mCallback25;
    /**
     * Click listeners for source id 1 (the row, mCallback25) and source id 2 (the share container,
     * this one), built once in the constructor.
     */
    private final android.view.View.OnClickListener mCallback26;

    public SlpTermExamItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 8 views from the root into the array that the private constructor
        // indexes; no included layouts or extra id lookups are needed, so both static tables are
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SlpTermExamItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot (id 0) is reserved for the model, and bindings[7] is the share
        // container stored by the base class.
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
        mCallback25 = new com.nd.slp.student.exam.generated.callback.OnClickListener(this, 1);
        mCallback26 = new com.nd.slp.student.exam.generated.callback.OnClickListener(this, 2);
        // Must run last: it sets only bit 0x100, which attaches the listeners. Every field mask
        // also includes 0x100, so the first pass reads and applies all model properties.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because 0x100 on its own already triggers every
                // update and makes any partial bits redundant.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even the adapter bit that causes no view work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Lets generic code set variables by BR id; an id this layout does not declare returns
        // false.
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
        // Moves the property listener in slot 0 from the previous model to this one, so later
        // changes to the old model no longer mark this binding dirty; a null model just
        // unregisters.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is part of every field mask, so a new model refreshes all six displayed
            // values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable TermExamAdapter Adapter) {
        // The adapter is not observed and is only read when a click arrives, so bit 0x2 drives no
        // view update and the new adapter takes effect on the next click.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the model, is observed; any other slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ExamItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ExamItemModel Model, int fieldId) {
        // BR._all means any property may have changed, so it raises the model bit, which covers
        // every field. A property not listed below returns false and causes no rebind.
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
        else if (fieldId == BR.courseName) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.endDate) {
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
        else if (fieldId == BR.status) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.statusColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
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
            // pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.slp.student.exam.vm.ExamItemModel model = mModel;
        com.nd.slp.student.exam.adapter.TermExamAdapter adapter = mAdapter;
        // These defaults stay in place when the model is null: the text views get null and
        // setTextColor receives 0.
        java.lang.String modelEndDate = null;
        java.lang.String modelStatus = null;
        java.lang.String modelCourseLogo = null;
        java.lang.String modelCourseName = null;
        int modelStatusColor = 0;
        java.lang.String modelExamName = null;

        // 0x1fd is every bit except the adapter bit 0x2, so a change to the adapter alone skips
        // all model reads.
        if ((dirtyFlags & 0x1fdL) != 0) {
                // Each mask joins the full-invalidate bit, the model bit and the property's own
                // bit; for examName 0x121 is 0x100 | 0x20 | 0x1.
                if ((dirtyFlags & 0x121L) != 0) {
                        if (model != null) {
                            // read model.examName
                            modelExamName = model.getExamName();
                        }
                }
                if ((dirtyFlags & 0x109L) != 0) {
                        if (model != null) {
                            // read model.courseName
                            modelCourseName = model.getCourseName();
                        }
                }
                if ((dirtyFlags & 0x105L) != 0) {
                        if (model != null) {
                            // read model.courseLogo
                            modelCourseLogo = model.getCourseLogo();
                        }
                }
                if ((dirtyFlags & 0x181L) != 0) {
                        if (model != null) {
                            // read model.statusColor
                            modelStatusColor = model.getStatusColor();
                        }
                }
                if ((dirtyFlags & 0x111L) != 0) {
                        if (model != null) {
                            // read model.endDate
                            modelEndDate = model.getEndDate();
                        }
                }
                if ((dirtyFlags & 0x141L) != 0) {
                        if (model != null) {
                            // read model.status
                            modelStatus = model.getStatus();
                        }
                }
        }
        // Listeners are attached only on a full invalidation because they never change; they read
        // the current model and adapter when clicked.
        if ((dirtyFlags & 0x100L) != 0) {
            this.llShare.setOnClickListener(mCallback26);
            this.mboundView1.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            // The same placeholder drawable is passed for both drawable arguments of loadImage.
            BindingAdapterUtil.loadImage(this.mboundView2, modelCourseLogo, getDrawableFromResource(this.mboundView2, R.drawable.slp_ic_course_place_holder), getDrawableFromResource(this.mboundView2, R.drawable.slp_ic_course_place_holder));
        }
        if ((dirtyFlags & 0x109L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelCourseName);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelEndDate);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelExamName);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            // Status text and color have separate bits. A change to status alone (0x40) passes the
            // 0x141 check but fails 0x181, so the color is left as it was.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelStatus);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            BindingAdapterUtil.setTextColor(this.mboundView6, modelStatusColor);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 comes from the row listener and sourceId 2 from the share container listener.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                com.nd.slp.student.exam.vm.ExamItemModel model = mModel;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // adapter
                com.nd.slp.student.exam.adapter.TermExamAdapter adapter = mAdapter;



                // With no adapter set the click is dropped; the model is passed even when it is
                // null.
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
                    // Same snapshot-and-check pattern as the row click, forwarding to onShareClick
                    // instead.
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
        flag 3 (0x8L): model.courseName
        flag 4 (0x10L): model.endDate
        flag 5 (0x20L): model.examName
        flag 6 (0x40L): model.status
        flag 7 (0x80L): model.statusColor
        flag 8 (0x100L): null
    flag mapping end*/
}
