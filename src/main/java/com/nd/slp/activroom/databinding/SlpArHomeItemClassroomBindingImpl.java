/*
 * Binds one live-classroom list item. Its views are a cover image, a course image, a recommend
 * badge, seven text views and a click listener on the item row. Setters and onFieldChange only set
 * bits in mDirtyFlags and request a rebind; executeBindings later takes a snapshot of those bits
 * and rewrites only the views whose masks match. Bit 0x1 means the model reference changed and 0x2
 * the adapter. Bits 0x4 to 0x100 each stand for one model property, and 0x200 means a full
 * refresh. Every mask used in executeBindings includes 0x200, and all but the click-listener mask
 * include 0x1.
 */
package com.nd.slp.activroom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.slp.activroom.BR;
import com.nd.slp.activroom.R;

public class SlpArHomeItemClassroomBindingImpl extends SlpArHomeItemClassroomBinding implements com.nd.slp.activroom.generated.callback.OnClickListener.Listener {

    /**
     * Null tables tell mapBindings that the layout has no included layouts and no id-only views to
     * collect.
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
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback16;

    public SlpArHomeItemClassroomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 11 sizes the bindings array to indices 0 to 10, the same slots the private
        // constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SlpArHomeItemClassroomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, which is only the model at local id 0. Slots 3,
        // 2 and 0 become ivCourse, the badge and llItem.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clearing the tags removes the layout's binding markers once each view has been mapped to
        // a field.
        this.ivCourse.setTag(null);
        this.ivSlpActivroomRecommend.setTag(null);
        this.llItem.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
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
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback16 = new com.nd.slp.activroom.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback16 exists, because the first pass with bit 0x200 attaches that
        // listener to llItem.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x200 alone already satisfies every mask in
                // executeBindings, so all views refresh.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a lone adapter bit 0x2, counts as pending even though that
            // bit updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so callers can tell the variable was
        // not taken.
        boolean variableSet = true;
            if (BR.liveClassroomItemModel == variableId) {
                setLiveClassroomItemModel((com.nd.slp.activroom.model.LiveClassroomItemModel) variable);
            }
            else if (BR.adapter == variableId) {
                setAdapter((com.nd.slp.activroom.adapter.LiveClassroomAdapter) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setLiveClassroomItemModel(@Nullable com.nd.slp.activroom.model.LiveClassroomItemModel LiveClassroomItemModel) {
        // Moves the change listener from the old model to the new one, so the model's property
        // changes arrive in onFieldChange as local field 0.
        updateRegistration(0, LiveClassroomItemModel);
        this.mLiveClassroomItemModel = LiveClassroomItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.liveClassroomItemModel);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.nd.slp.activroom.adapter.LiveClassroomAdapter Adapter) {
        // The adapter is not registered for changes; it is only read when the item is clicked.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 (the model) is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveClassroomItemModel((com.nd.slp.activroom.model.LiveClassroomItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveClassroomItemModel(com.nd.slp.activroom.model.LiveClassroomItemModel LiveClassroomItemModel, int fieldId) {
        // A whole-object change sets 0x1, which every model read in executeBindings includes, so
        // all model values are re-read.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.coverImg) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.recommend) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.courseImageResId) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.gradeNames) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.startDateFormatted) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.applyCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Properties with no bit, such as liveType, report no change and trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so changes that arrive during binding
        // set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // liveClassroomItemModel.getLiveType()
        int liveClassroomItemModelLiveType = 0;
        // liveClassroomItemModel.getApplyCount()
        java.lang.String liveClassroomItemModelApplyCount = null;
        // liveClassroomItemModel.isRecommend()
        boolean liveClassroomItemModelRecommend = false;
        // liveClassroomItemModel
        com.nd.slp.activroom.model.LiveClassroomItemModel liveClassroomItemModel = mLiveClassroomItemModel;
        // liveClassroomItemModel.getCoverImg()
        java.lang.String liveClassroomItemModelCoverImg = null;
        // gradeName2Visibility
        int gradeName2Visibility = 0;
        // liveClassroomItemModel.getTitle()
        java.lang.String liveClassroomItemModelTitle = null;
        // recommendVisibility
        int recommendVisibility = 0;
        // mAdapter
        com.nd.slp.activroom.adapter.LiveClassroomAdapter mAdapter = this.mAdapter;
        // gradeName0
        java.lang.String gradeName0 = null;
        // liveClassroomItemModel.getStartDateFormatted()
        java.lang.String liveClassroomItemModelStartDateFormatted = null;
        // gradeName2
        java.lang.String gradeName2 = null;
        // liveClassroomItemModel.getCourseImageResId()
        android.graphics.drawable.Drawable liveClassroomItemModelCourseImageResId = null;
        // liveClassroomItemModel.getGradeNames()
        java.util.List<java.lang.String> liveClassroomItemModelGradeNames = null;
        // gradeName1
        java.lang.String gradeName1 = null;
        // gradeName1Visibility
        int gradeName1Visibility = 0;
        // mboundView8 string
        java.lang.String mboundView8liveClassRo = null;

        // 0x3fd is every bit except the adapter's 0x2. A pass with only 0x2 set reads nothing, and
        // since no apply mask contains 0x2 either, no view changes.
        if ((dirtyFlags & 0x3fdL) != 0) {


            if ((dirtyFlags & 0x211L) != 0) {

                    // With a null model each value keeps its default: null strings, false for
                    // recommend and 0 for liveType.
                    if (liveClassroomItemModel != null) {
                        // read liveClassroomItemModel.courseImageResId
                        liveClassroomItemModelCourseImageResId = liveClassroomItemModel.getCourseImageResId();
                    }
            }
            if ((dirtyFlags & 0x241L) != 0) {

                    if (liveClassroomItemModel != null) {
                        // read liveClassroomItemModel.gradeNames
                        liveClassroomItemModelGradeNames = liveClassroomItemModel.getGradeNames();
                    }


                    // getFromList returns null for an index past the list's end. For example,
                    // ["G1","G2"] gives a null gradeName2, so the third grade view becomes GONE
                    // while the first two show.
                    if (liveClassroomItemModelGradeNames != null) {
                        // read getFromList(liveClassroomItemModelGradeNames, 1)
                        gradeName1 = getFromList(liveClassroomItemModelGradeNames, 1);
                        // read getFromList(liveClassroomItemModelGradeNames, 2)
                        gradeName2 = getFromList(liveClassroomItemModelGradeNames, 2);
                        // read getFromList(liveClassroomItemModelGradeNames, 0)
                        gradeName0 = getFromList(liveClassroomItemModelGradeNames, 0);
                    }
                // read gradeName1 == null
                boolean gradeName1NullJavaLangObjectNull = (gradeName1) == (null);
                // read gradeName2 == null
                boolean gradeName2NullJavaLangObjectNull = (gradeName2) == (null);
                if((dirtyFlags & 0x241L) != 0) {
                    if(gradeName1NullJavaLangObjectNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x241L) != 0) {
                    if(gradeName2NullJavaLangObjectNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                // read gradeName1 == null ? View.GONE : View.VISIBLE
                gradeName1Visibility = ((gradeName1NullJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read gradeName2 == null ? View.GONE : View.VISIBLE
                gradeName2Visibility = ((gradeName2NullJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x301L) != 0) {

                    if (liveClassroomItemModel != null) {
                        // read liveClassroomItemModel.applyCount
                        liveClassroomItemModelApplyCount = liveClassroomItemModel.getApplyCount();
                    }
            }
            // The badge is VISIBLE only when isRecommend is true; a null model leaves it false and
            // the badge GONE.
            if ((dirtyFlags & 0x209L) != 0) {

                    if (liveClassroomItemModel != null) {
                        // read liveClassroomItemModel.recommend
                        liveClassroomItemModelRecommend = liveClassroomItemModel.isRecommend();
                    }
                if((dirtyFlags & 0x209L) != 0) {
                    if(liveClassroomItemModelRecommend) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                // read liveClassroomItemModel.recommend ? View.VISIBLE : View.GONE
                recommendVisibility = ((liveClassroomItemModelRecommend) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x281L) != 0) {

                    if (liveClassroomItemModel != null) {
                        // read liveClassroomItemModel.startDateFormatted
                        liveClassroomItemModelStartDateFormatted = liveClassroomItemModel.getStartDateFormatted();
                    }
            }
            // liveType has no property bit of its own, so it is re-read only when the model
            // reference changes or on a full refresh.
            if ((dirtyFlags & 0x201L) != 0) {

                    if (liveClassroomItemModel != null) {
                        // read liveClassroomItemModel.liveType
                        liveClassroomItemModelLiveType = liveClassroomItemModel.getLiveType();
                    }


                    // A null model leaves liveType at 0, which selects slp_interactive_class; any
                    // nonzero type selects slp_lecture.
                    boolean p2_liveClassroomItemModelLiveType;
                    // read liveClassroomItemModel.liveType == 0
                    p2_liveClassroomItemModelLiveType = (liveClassroomItemModelLiveType) == (0);
                if((dirtyFlags & 0x201L) != 0) {
                    if(p2_liveClassroomItemModelLiveType) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read liveClassroomItemModel.liveType == 0 ? @string/slp_interactive_class : @string/slp_lecture
                    mboundView8liveClassRo = ((p2_liveClassroomItemModelLiveType) ? (mboundView8.getResources().getString(R.string.slp_interactive_class)) : (mboundView8.getResources().getString(R.string.slp_lecture)));
            }
            if ((dirtyFlags & 0x221L) != 0) {

                    if (liveClassroomItemModel != null) {
                        // read liveClassroomItemModel.title
                        liveClassroomItemModelTitle = liveClassroomItemModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0x205L) != 0) {

                    if (liveClassroomItemModel != null) {
                        // read liveClassroomItemModel.coverImg
                        liveClassroomItemModelCoverImg = liveClassroomItemModel.getCoverImg();
                    }
            }
        }
        // Apply phase: each view is written only when its mask matches, using the values read
        // above.
        if ((dirtyFlags & 0x211L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivCourse, liveClassroomItemModelCourseImageResId);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            this.ivSlpActivroomRecommend.setVisibility(recommendVisibility);
        }
        // The listener is set only on a full refresh, because the callback looks up the adapter
        // and model at click time rather than capturing them.
        if ((dirtyFlags & 0x200L) != 0) {

            this.llItem.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            // The same 16x9 placeholder drawable is passed for both drawable arguments.
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadImage(this.mboundView1, liveClassroomItemModelCoverImg, getDrawableFromResource(this.mboundView1, R.drawable.slp_activroom_ic_placeholder_16x9), getDrawableFromResource(this.mboundView1, R.drawable.slp_activroom_ic_placeholder_16x9));
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, liveClassroomItemModelApplyCount);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, liveClassroomItemModelTitle);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, gradeName0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, gradeName1);
            // Grade views 1 and 2 hide when their entry is missing; grade view 0 is always shown,
            // even with null text.
            this.mboundView6.setVisibility(gradeName1Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, gradeName2);
            this.mboundView7.setVisibility(gradeName2Visibility);
        }
        if ((dirtyFlags & 0x201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, mboundView8liveClassRo);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, liveClassroomItemModelStartDateFormatted);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mAdapter
        com.nd.slp.activroom.adapter.LiveClassroomAdapter mAdapter = this.mAdapter;
        // liveClassroomItemModel
        com.nd.slp.activroom.model.LiveClassroomItemModel liveClassroomItemModel = mLiveClassroomItemModel;
        // mAdapter != null
        boolean mAdapterJavaLangObjectNull = false;



        // With no adapter the click does nothing. Otherwise the adapter gets the clicked view and
        // the current model, which may be null. sourceId is not checked because only one callback
        // exists.
        mAdapterJavaLangObjectNull = (mAdapter) != (null);
        if (mAdapterJavaLangObjectNull) {

            mAdapter.onClickClassroomItem(callbackArg_0, liveClassroomItemModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
