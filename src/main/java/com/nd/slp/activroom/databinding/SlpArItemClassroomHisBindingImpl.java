/*
 * Binds one row of a live-classroom history list: it fills a cover image, title, grade chips,
 * course-source label, teacher, live type, start date, duration and joined-student count from a
 * LiveClassroomItemModel, and routes taps on the row to a LiveClassroomHisAdapter. Setters and
 * model property notifications only set bits in mDirtyFlags and call requestRebind. Later,
 * executeBindings takes and clears those bits and pushes only the affected values into the views.
 * The click path reads the current adapter and model fields at tap time, not at bind time, so it
 * works with whatever was set most recently.
 */
package com.nd.slp.activroom.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nd.slp.activroom.BR;
import com.nd.slp.activroom.R;

/**
 * Also serves as the click target of its one callback object, so the root view's listener calls
 * back into _internalCallbackOnClick on this instance.
 */
public class SlpArItemClassroomHisBindingImpl extends SlpArItemClassroomHisBinding implements com.nd.slp.activroom.generated.callback.OnClickListener.Listener {

    /**
     * Both tables stay null because the layout has no included layouts and no views looked up by
     * id other than the bound ones.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView3;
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
    private final android.view.View.OnClickListener mCallback11;

    /**
     * The 13 passed to mapBindings is the size of the bindings array, so bindings[0] through
     * bindings[12] must all be present for the casts in the private constructor to succeed.
     */
    public SlpArItemClassroomHisBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SlpArItemClassroomHisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the count of observable local fields, which matches the single registration
        // slot 0 used for the model; bindings[2] becomes the inherited tvDuration view.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag removes the binding marker that mapBindings read from the layout, so
        // the views carry no stale tag after setup.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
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
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvDuration.setTag(null);
        // Marks the root view so the binding can later be found again from it.
        setRootTag(root);
        // listeners
        mCallback11 = new com.nd.slp.activroom.generated.callback.OnClickListener(this, 1);
        // Field initializers have already set mDirtyFlags to all ones by this point, and
        // invalidateAll narrows it to 0x800, so the first executeBindings runs every branch
        // including the click-listener hookup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is the full-refresh bit: every mask tested in executeBindings includes it,
                // so this alone forces every view to be rewritten.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the adapter-only bit 0x2, even though that bit alone
            // changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout; a known id with an object of the wrong type fails at the cast instead.
        boolean variableSet = true;
        if (BR.liveClassroomItemModel == variableId) {
            setLiveClassroomItemModel((com.nd.slp.activroom.model.LiveClassroomItemModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.nd.slp.activroom.adapter.LiveClassroomHisAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveClassroomItemModel(@Nullable com.nd.slp.activroom.model.LiveClassroomItemModel LiveClassroomItemModel) {
        // Slot 0 ties the model's property-change callbacks to onFieldChange case 0. Registering a
        // different model moves the listener from the old object to the new one.
        updateRegistration(0, LiveClassroomItemModel);
        this.mLiveClassroomItemModel = LiveClassroomItemModel;
        synchronized(this) {
            // Bit 0x1 is the whole-model bit, and every model-dependent mask below includes it, so
            // replacing the model refreshes all of its views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.liveClassroomItemModel);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.nd.slp.activroom.adapter.LiveClassroomHisAdapter Adapter) {
        // No observer is registered for the adapter because it is only read inside the click
        // callback.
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
                // Slot 0 is the only registered field, so any other id reports no change.
                return onChangeLiveClassroomItemModel((com.nd.slp.activroom.model.LiveClassroomItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveClassroomItemModel(com.nd.slp.activroom.model.LiveClassroomItemModel LiveClassroomItemModel, int fieldId) {
        // Each model property gets its own bit. For example, a title change sets 0x20, and only
        // the 0x821 branches then run, so only the title view is rewritten. A returned true tells
        // the caller a rebind is needed; unknown properties return false and cause no refresh.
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
        else if (fieldId == BR.actualDuration) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.showTeacherCancelLabel) {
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
        else if (fieldId == BR.courseSrcColorId) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.courseSrcCStringId) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.startDateFormatted) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.joinStudentCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock so changes that arrive during binding set
        // fresh bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nd.slp.activroom.adapter.LiveClassroomHisAdapter adapter = mAdapter;
        java.lang.String liveClassroomItemModelJoinStudentCount = null;
        int liveClassroomItemModelLiveType = 0;
        java.lang.String stringValueOfLiveClassroomHiLiveClassroomItemModelGradeNamesIndex1 = null;
        java.lang.String stringValueOfLiveClassroomHiLiveClassroomItemModelGradeNamesIndex2 = null;
        int liveClassroomItemModelShowTeacherCancelLabel = 0;
        java.lang.String liveClassroomItemModelCoverImg = null;
        java.lang.String liveClassroomItemModelStartDateFormatted = null;
        java.lang.String stringValueOfLiveClassroomHiLiveClassroomItemModelGradeNamesIndex0 = null;
        java.lang.String liveClassroomItemModelActualDuration = null;
        java.lang.String liveClassroomItemModelTeacherRealName = null;
        java.lang.String liveClassroomItemModelLiveTypeText = null;
        int liveClassroomItemModelCourseSrcColorId = 0;
        boolean gradeNamesIndex1Null = false;
        com.nd.slp.activroom.model.LiveClassroomItemModel liveClassroomItemModel = mLiveClassroomItemModel;
        int gradeNamesIndex1Visibility = 0;
        java.util.List<java.lang.String> liveClassroomItemModelGradeNames = null;
        boolean gradeNamesIndex2Null = false;
        java.lang.String liveClassroomItemModelTitle = null;
        java.lang.String liveClassroomItemModelCourseSrcCStringId = null;
        int gradeNamesIndex2Visibility = 0;
        boolean liveClassroomItemModelLiveTypeInt0 = false;

        // 0xffd is every bit from 0x1 to 0x800 except 0x2, so an adapter-only change skips all
        // model reads.
        if ((dirtyFlags & 0xffdL) != 0) {


            // teacherRealName and liveType have no own property bit, so they are reread only when
            // the whole model is replaced or invalidateAll runs.
            if((dirtyFlags & 0x801L) != 0) {

                // With a null model, liveType keeps its default of 0, so the label still resolves
                // to the interactive-class string while the teacher name becomes null.
                if (liveClassroomItemModel != null) {
                    // read liveClassroomItemModel.teacherRealName
                    liveClassroomItemModelTeacherRealName = liveClassroomItemModel.getTeacherRealName();
                    // read liveClassroomItemModel.liveType
                    liveClassroomItemModelLiveType = liveClassroomItemModel.getLiveType();
                }

                    // read liveClassroomItemModel.liveType == 0
                    liveClassroomItemModelLiveTypeInt0 = (liveClassroomItemModelLiveType) == (0);
                if((dirtyFlags & 0x801L) != 0) {
                    if(liveClassroomItemModelLiveTypeInt0) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                    // read liveClassroomItemModel.liveType == 0 ? @string/slp_interactive_class : @string/slp_lecture
                    liveClassroomItemModelLiveTypeText = ((liveClassroomItemModelLiveTypeInt0) ? (mboundView9.getResources().getString(R.string.slp_interactive_class)) : (mboundView9.getResources().getString(R.string.slp_lecture)));
            }

            // Bit 0x40 is gradeNames, so a grade-list change rereads all three chip texts together
            // and both visibility flags.
            if((dirtyFlags & 0x841L) != 0) {

                if (liveClassroomItemModel != null) {
                    // read liveClassroomItemModel.gradeNames
                    liveClassroomItemModelGradeNames = liveClassroomItemModel.getGradeNames();
                }

                    // For a list of one grade, the reads at indices 1 and 2 yield null, which
                    // hides the second and third chips, while chip 0 still shows the single grade.
                    if (liveClassroomItemModelGradeNames != null) {
                        // read liveClassroomItemModel.gradeNames[1]
                        stringValueOfLiveClassroomHiLiveClassroomItemModelGradeNamesIndex1 = (java.lang.String)(getFromList(liveClassroomItemModelGradeNames, 1));
                        // read liveClassroomItemModel.gradeNames[2]
                        stringValueOfLiveClassroomHiLiveClassroomItemModelGradeNamesIndex2 = (java.lang.String)(getFromList(liveClassroomItemModelGradeNames, 2));
                        // read liveClassroomItemModel.gradeNames[0]
                        stringValueOfLiveClassroomHiLiveClassroomItemModelGradeNamesIndex0 = (java.lang.String)(getFromList(liveClassroomItemModelGradeNames, 0));
                    }

                    // read liveClassroomItemModel.gradeNames[1] == null
                    gradeNamesIndex1Null = (stringValueOfLiveClassroomHiLiveClassroomItemModelGradeNamesIndex1) == (null);
                    // read liveClassroomItemModel.gradeNames[2] == null
                    gradeNamesIndex2Null = (stringValueOfLiveClassroomHiLiveClassroomItemModelGradeNamesIndex2) == (null);
                if((dirtyFlags & 0x841L) != 0) {
                    if(gradeNamesIndex1Null) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x841L) != 0) {
                    if(gradeNamesIndex2Null) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                    // read liveClassroomItemModel.gradeNames[1] == null ? View.GONE : View.VISIBLE
                    gradeNamesIndex1Visibility = ((gradeNamesIndex1Null) ? (8) : (0));
                    // read liveClassroomItemModel.gradeNames[2] == null ? View.GONE : View.VISIBLE
                    gradeNamesIndex2Visibility = ((gradeNamesIndex2Null) ? (8) : (0));
            }
            // The int read here is passed straight to setVisibility later, so the model must
            // supply a View visibility constant rather than a boolean-style flag.
            if((dirtyFlags & 0x811L) != 0) {

                    if (liveClassroomItemModel != null) {
                        // read liveClassroomItemModel.showTeacherCancelLabel
                        liveClassroomItemModelShowTeacherCancelLabel = liveClassroomItemModel.getShowTeacherCancelLabel();
                    }
            }
            if((dirtyFlags & 0xc01L) != 0) {

                    if (liveClassroomItemModel != null) {
                        // read liveClassroomItemModel.joinStudentCount
                        liveClassroomItemModelJoinStudentCount = liveClassroomItemModel.getJoinStudentCount();
                    }
            }
            if((dirtyFlags & 0x901L) != 0) {

                    if (liveClassroomItemModel != null) {
                        // read liveClassroomItemModel.courseSrcCStringId
                        liveClassroomItemModelCourseSrcCStringId = liveClassroomItemModel.getCourseSrcCStringId();
                    }
            }
            if((dirtyFlags & 0xa01L) != 0) {

                    if (liveClassroomItemModel != null) {
                        // read liveClassroomItemModel.startDateFormatted
                        liveClassroomItemModelStartDateFormatted = liveClassroomItemModel.getStartDateFormatted();
                    }
            }
            // The value is kept as an int and later turned into a color drawable, so zero, the
            // default when the model is null, produces a fully transparent background.
            if((dirtyFlags & 0x881L) != 0) {

                    if (liveClassroomItemModel != null) {
                        // read liveClassroomItemModel.courseSrcColorId
                        liveClassroomItemModelCourseSrcColorId = liveClassroomItemModel.getCourseSrcColorId();
                    }
            }
            if((dirtyFlags & 0x821L) != 0) {

                    if (liveClassroomItemModel != null) {
                        // read liveClassroomItemModel.title
                        liveClassroomItemModelTitle = liveClassroomItemModel.getTitle();
                    }
            }
            if((dirtyFlags & 0x809L) != 0) {

                    if (liveClassroomItemModel != null) {
                        // read liveClassroomItemModel.actualDuration
                        liveClassroomItemModelActualDuration = liveClassroomItemModel.getActualDuration();
                    }
            }
            if((dirtyFlags & 0x805L) != 0) {

                    if (liveClassroomItemModel != null) {
                        // read liveClassroomItemModel.coverImg
                        liveClassroomItemModelCoverImg = liveClassroomItemModel.getCoverImg();
                    }
            }
        }
        // The row listener is attached only on a full refresh, because the callback object never
        // changes and reads the current model at tap time.
        if ((dirtyFlags & 0x800L) != 0) {

            this.mboundView0.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x805L) != 0) {

            // The same placeholder drawable is passed for both drawable arguments, and a null
            // model passes a null image address.
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadImage(this.mboundView1, liveClassroomItemModelCoverImg, getDrawableFromResource(mboundView1, R.drawable.slp_activroom_ic_placeholder_16x9), getDrawableFromResource(mboundView1, R.drawable.slp_activroom_ic_placeholder_16x9));
        }
        // Teacher name and live-type text share the 0x801 mask because neither has an individual
        // property bit.
        if ((dirtyFlags & 0x801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, liveClassroomItemModelTeacherRealName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, liveClassroomItemModelLiveTypeText);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, liveClassroomItemModelStartDateFormatted);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, liveClassroomItemModelJoinStudentCount);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            // This view shows the teacher-cancel label and uses the model's int directly as its
            // visibility.
            this.mboundView3.setVisibility(liveClassroomItemModelShowTeacherCancelLabel);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, liveClassroomItemModelTitle);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            // Chip 0 has no visibility binding, so it stays visible and just shows null text when
            // the list is empty or null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, stringValueOfLiveClassroomHiLiveClassroomItemModelGradeNamesIndex0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, stringValueOfLiveClassroomHiLiveClassroomItemModelGradeNamesIndex1);
            this.mboundView6.setVisibility(gradeNamesIndex1Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, stringValueOfLiveClassroomHiLiveClassroomItemModelGradeNamesIndex2);
            this.mboundView7.setVisibility(gradeNamesIndex2Visibility);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            // The same view receives its background from courseSrcColorId here and its text from
            // courseSrcCStringId below, so the two can update independently.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView8, androidx.databinding.adapters.Converters.convertColorToDrawable(liveClassroomItemModelCourseSrcColorId));
        }
        if ((dirtyFlags & 0x901L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, liveClassroomItemModelCourseSrcCStringId);
        }
        // Bit 0x8 is actualDuration; the duration view is the one inherited from the base class
        // rather than a local field.
        if ((dirtyFlags & 0x809L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuration, liveClassroomItemModelActualDuration);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // adapter
        com.nd.slp.activroom.adapter.LiveClassroomHisAdapter adapter = mAdapter;
        // liveClassroomItemModel
        com.nd.slp.activroom.model.LiveClassroomItemModel liveClassroomItemModel = mLiveClassroomItemModel;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;



        // A null adapter turns the tap into a no-op. The model is forwarded even if it is null, so
        // the adapter's handler receives whatever model is currently bound along with the tapped
        // view.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {



            adapter.onClickClassroomItem(callbackArg_0, liveClassroomItemModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
