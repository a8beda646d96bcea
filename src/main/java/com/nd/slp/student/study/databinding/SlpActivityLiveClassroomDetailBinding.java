/*
 * Binds a live-classroom detail model and an activity to a layout of sixteen tagged views plus a
 * title view stub. Setters and model change callbacks OR bits into mDirtyFlags and ask for a
 * rebind. executeBindings then reads only the model getters whose bits are set and pushes each
 * value into its view. Bit 0x10000 (full invalidation) also attaches the three click listeners.
 * Each click is routed through _internalCallbackOnClick to the activity held at that moment. All
 * reads and writes of mDirtyFlags take the binding's own lock.
 */
package com.nd.slp.student.study.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.slp.student.study.R;

/**
 * As the OnClickListener.Listener, the binding receives every click from its three callback
 * objects, each tagged with a source id that _internalCallbackOnClick switches on.
 */
public class SlpActivityLiveClassroomDetailBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the title stub's view id to binding slot 16; slots 0 to 15 come from views tagged in
     * the layout instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_view_stub, 16);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each mboundViewN holds the view found in binding slot N. Which model value it shows is fixed
     * by executeBindings: 1 cover image, 2 title, 3 course name, 4 to 6 grade names, 7 start date,
     * 8 duration, 9 apply count, 10 teacher, 11 synopsis, 12 to 15 action views.
     */
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView10;
    private final android.widget.TextView mboundView11;
    private final android.widget.TextView mboundView12;
    private final android.widget.LinearLayout mboundView13;
    private final android.widget.TextView mboundView14;
    private final android.widget.TextView mboundView15;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;
    private final android.widget.TextView mboundView8;
    private final android.widget.TextView mboundView9;
    /**
     * Wraps the ViewStub so that, once the stub is inflated, its own binding is refreshed at the
     * end of every executeBindings run.
     */
    public final android.databinding.ViewStubProxy titleViewStub;
    // variables
    private com.nd.slp.student.study.vm.LiveClassroomDetailModel mDetailModel;
    private com.nd.slp.student.study.LiveClassroomDetailActivity mActivity;
    private com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState mLoadingState;
    private com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel mCommonCodeModel;
    /**
     * Starts with all bits set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows it to 0x10000.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback0;
    private final android.view.View.OnClickListener mCallback2;

    public SlpActivityLiveClassroomDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable slots this binding can register; setDetailModel uses
        // slot 2, and onFieldChange maps slots 0 and 1 to the common code model and the loading
        // state.
        super(bindingComponent, root, 3);
        // Fills a 17-entry array: tagged views go to slots 0 to 15 and the stub, found through
        // sViewsWithIds, goes to slot 16.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that was used to locate the view, so the view's tag is free again
        // after binding; every bound view below gets the same treatment.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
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
        this.titleViewStub = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[16]);
        this.titleViewStub.setContainingBinding(this);
        // Stores this binding on the root view, so later lookups by root can find the existing
        // binding.
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback0 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Sets only bit 0x10000. Every update mask in executeBindings includes that bit, so the
        // first pass writes every view and attaches the listeners.
        invalidateAll();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Replaces rather than ORs the flags. Any earlier bits are dropped, because 0x10000 alone
     * already makes every block in executeBindings run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    /**
     * True whenever any dirty bit is set. That includes bits such as 0x8, which no block in
     * executeBindings tests.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id and returns false for an unknown id, so the caller can tell that
     * this layout has no such variable. A value of the wrong type makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 53 :
                setDetailModel((com.nd.slp.student.study.vm.LiveClassroomDetailModel) variable);
                break;
            case 4 :
                setActivity((com.nd.slp.student.study.LiveClassroomDetailActivity) variable);
                break;
            case 108 :
                setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
                break;
            case 35 :
                setCommonCodeModel((com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Only stores the reference. It sets no dirty bit, registers no observer and requests no
     * rebind, so the views are not touched by this call.
     */
    public void setCommonCodeModel(com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel CommonCodeModel) {
        this.mCommonCodeModel = CommonCodeModel;
    }
    public com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel getCommonCodeModel() {
        return mCommonCodeModel;
    }
    /**
     * Sets bit 0x8 and requests a rebind. No view depends on the activity, though: the click
     * handlers read mActivity when a click arrives, so a new activity takes effect on the next
     * click.
     */
    public void setActivity(com.nd.slp.student.study.LiveClassroomDetailActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public com.nd.slp.student.study.LiveClassroomDetailActivity getActivity() {
        return mActivity;
    }
    /**
     * Like setCommonCodeModel, this only stores the reference, with no dirty bit and no rebind.
     */
    public void setLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        this.mLoadingState = LoadingState;
    }
    public com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState getLoadingState() {
        return mLoadingState;
    }
    public void setDetailModel(com.nd.slp.student.study.vm.LiveClassroomDetailModel DetailModel) {
        // Registering under slot 2 moves the change listener from any previous model to this one,
        // and null just removes it. Because of this, later property changes on the model arrive in
        // onFieldChange with localFieldId 2.
        updateRegistration(2, DetailModel);
        this.mDetailModel = DetailModel;
        synchronized(this) {
            // Bit 0x4 appears in every model-driven mask in executeBindings, so replacing the
            // model re-reads all of its getters.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    public com.nd.slp.student.study.vm.LiveClassroomDetailModel getDetailModel() {
        return mDetailModel;
    }

    /**
     * A true result means a dirty bit was set and a rebind should follow. An unknown slot or field
     * id returns false, and no rebind is triggered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommonCodeModel((com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel) object, fieldId);
            case 1 :
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
            case 2 :
                return onChangeDetailModel((com.nd.slp.student.study.vm.LiveClassroomDetailModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 (the whole object changed) sets bit 0x1. Bits 0x1 and 0x2 lie outside the 0x1fff4
     * mask tested in executeBindings, so no view update follows from them.
     */
    private boolean onChangeCommonCodeModel(com.nd.sdp.slp.sdk.binding.vm.CommonCodeModel CommonCodeModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLoadingState(com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Gives each observed property its own bit, so executeBindings touches only the views that
     * depend on it. Field id 0 sets 0x4, the same bit that setDetailModel uses, which forces a
     * full re-read.
     */
    private boolean onChangeDetailModel(com.nd.slp.student.study.vm.LiveClassroomDetailModel DetailModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // Property 188 sets 0x100, read by executeBindings as the start date going into
            // mboundView7. The cases below map in the same way: 42 course name, 79 grade names, 55
            // duration, 20 apply count, 208 teacher, 203 synopsis, 31 can apply, 33 can goto, 77
            // button text, 44 cover image, 214 title.
            case 188: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 42: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 79: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 55: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 20: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 208: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case 203: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            case 31: {
                synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            case 33: {
                synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
            case 77: {
                synchronized(this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
            case 44: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 214: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs as one pass. It takes the dirty bits, reads only the getters behind set bits into
     * locals, then writes only the views behind set bits. A value left unread keeps its default of
     * null, false or 0. That default is never written, because the write test uses the same mask
     * as the read.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means that any setter running during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the fields into locals once, so one pass works with a single model even if a
        // setter replaces it during the pass.
        com.nd.slp.student.study.LiveClassroomDetailActivity activity = mActivity;
        java.lang.String textViewAndroidTitleDetailModelTitle = null;
        java.lang.String textViewAndroidGotoDetailModelGotoButtonText = null;
        int gradeName1Visibility = 0;
        java.lang.String durationParse2MinuteDetailModelDurationParse2Minute = null;
        int androidCancelApplyVisDetailModelCanApplyViewGoneViewVisib = 0;
        java.lang.String detailModelStartDateFormatted = null;
        int gradeName2Visibility = 0;
        java.lang.String detailModelGradeNamesIndex2 = null;
        com.nd.slp.student.study.vm.LiveClassroomDetailModel detailModel = mDetailModel;
        java.lang.String widthDetailModelTeacherName = null;
        java.lang.String coverImage = null;
        java.lang.String widthDetailModelApplyCount = null;
        java.lang.String widthDetailModelSynopsis = null;
        java.lang.String widthDetailModelCourseName = null;
        java.lang.String detailModelGradeNamesIndex0 = null;
        int androidApplyVisDetailModelCanApplyViewVisibleViewGONE = 0;
        boolean androidGotoEnabledDetailModelCanGoto = false;
        java.util.List<java.lang.String> gradeNames = null;
        java.lang.String detailModelGradeNamesIndex1 = null;
        boolean detailModelGradeNamesIndex2Null = false;
        boolean detailModelGradeNamesIndex1Null = false;
        boolean detailModelCanApply = false;
        boolean detailModelCanGoto = false;

        // 0x1fff4 is the union of every model-driven mask: bit 0x4, bits 0x10 to 0x8000 and
        // 0x10000. If none of these is set, no getter is called at all.
        if (((dirtyFlags & 0x1fff4L) != 0)) {
            if (((dirtyFlags & 0x10204L) != 0)) {

                    if (detailModel != null) {
                        // read
                        durationParse2MinuteDetailModelDurationParse2Minute = detailModel.getDurationParse2Minute();
                    }
            }
            if (((dirtyFlags & 0x10044L) != 0)) {

                    if (detailModel != null) {
                        // read DetailModel.CourseName
                        widthDetailModelCourseName = detailModel.getCourseName();
                    }
            }
            if (((dirtyFlags & 0x11004L) != 0)) {

                    if (detailModel != null) {
                        // read DetailModel.Synopsis
                        widthDetailModelSynopsis = detailModel.getSynopsis();
                    }
            }
            if (((dirtyFlags & 0x10404L) != 0)) {

                    if (detailModel != null) {
                        // read DetailModel.ApplyCount
                        widthDetailModelApplyCount = detailModel.getApplyCount();
                    }
            }
            // Runs when the model, its grade names (0x80) or everything changed. A null model
            // leaves gradeNames null, so all three entries stay null.
            if (((dirtyFlags & 0x10084L) != 0)) {

                if (detailModel != null) {
                    // read DetailModel.GradeNames
                    gradeNames = detailModel.getGradeNames();
                }
                // getFromList returns null for an index past the end. For example, ["Grade 7",
                // "Grade 8"] gives index 0 "Grade 7", index 1 "Grade 8" and index 2 null, so
                // mboundView6 becomes GONE while mboundView5 stays VISIBLE.
                if (gradeNames != null) {
                    // read detailModelGradeNames[2]
                    detailModelGradeNamesIndex2 = getFromList(gradeNames, 2);
                    // read detailModelGradeNames[0]
                    detailModelGradeNamesIndex0 = getFromList(gradeNames, 0);
                    // read detailModelGradeNames[1]
                    detailModelGradeNamesIndex1 = getFromList(gradeNames, 1);
                }


                // read detailModelGradeNames[2] == null
                detailModelGradeNamesIndex2Null = ((detailModelGradeNamesIndex2) == (null));
                // read detailModelGradeNames[1] == null
                detailModelGradeNamesIndex1Null = ((detailModelGradeNamesIndex1) == (null));
                if((dirtyFlags & 0x10084L) != 0) {
                    if(detailModelGradeNamesIndex2Null) {
                        dirtyFlags |= 0x1000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                if((dirtyFlags & 0x10084L) != 0) {
                    if(detailModelGradeNamesIndex1Null) {
                        dirtyFlags |= 0x400000L;
                    }
                    else {
                        dirtyFlags |= 0x200000L;
                    }
                }

                    // read (detailModelGradeNames[2] == null) ? View.GONE : View.VISIBLE
                    gradeName2Visibility = ((detailModelGradeNamesIndex2Null) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read (detailModelGradeNames[1] == null) ? View.GONE : View.VISIBLE
                    gradeName1Visibility = ((detailModelGradeNamesIndex1Null) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Bits 0x2000 and 0x4 both lead here. Apply and cancel-apply views always get opposite
            // visibilities: canApply true shows mboundView12 and hides mboundView13, and false
            // does the reverse. A null model reads as false, so only the cancel-apply view shows.
            if (((dirtyFlags & 0x12004L) != 0)) {


                if (detailModel != null) {
                    // read DetailModel.CanApply
                    detailModelCanApply = detailModel.isCanApply();
                }
                if((dirtyFlags & 0x12004L) != 0) {
                    if(detailModelCanApply) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x4000000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x2000000L;
                    }
                }

                    // read DetailModel.CanApply ? View.GONE : View.VISIBLE
                    androidCancelApplyVisDetailModelCanApplyViewGoneViewVisib = ((detailModelCanApply) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read DetailModel.CanApply ? View.VISIBLE : View.GONE
                    androidApplyVisDetailModelCanApplyViewVisibleViewGONE = ((detailModelCanApply) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x10014L) != 0)) {

                    if (detailModel != null) {
                        // read DetailModel.CoverImg
                        coverImage = detailModel.getCoverImg();
                    }
            }
            if (((dirtyFlags & 0x10024L) != 0)) {

                    if (detailModel != null) {
                        // read DetailModel.Title
                        textViewAndroidTitleDetailModelTitle = detailModel.getTitle();
                    }
            }
            if (((dirtyFlags & 0x10804L) != 0)) {

                    if (detailModel != null) {
                        // read DetailModel.TeacherName
                        widthDetailModelTeacherName = detailModel.getTeacherName();
                    }
            }
            // A null model leaves canGoto false, which disables mboundView14 below.
            if (((dirtyFlags & 0x14004L) != 0)) {


                if (detailModel != null) {
                    // read DetailModel.CanGoto
                    detailModelCanGoto = detailModel.isCanGoto();
                }
                if((dirtyFlags & 0x14004L) != 0) {
                    if(detailModelCanGoto) {
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                        dirtyFlags |= 0x80000L;
                    }
                }

                    // read DetailModel.CanGoto
                    androidGotoEnabledDetailModelCanGoto = detailModelCanGoto;
            }
            if (((dirtyFlags & 0x18004L) != 0)) {

                    if (detailModel != null) {
                        // read DetailModel.GotoButtonText
                        textViewAndroidGotoDetailModelGotoButtonText = detailModel.getGotoButtonText();
                    }
            }
            if (((dirtyFlags & 0x10104L) != 0)) {

                    if (detailModel != null) {
                        // read DetailModel.StartDateFormatted
                        detailModelStartDateFormatted = detailModel.getStartDateFormatted();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10014L) != 0) {

            // The same placeholder drawable is passed for both image arguments, so an empty or
            // failing cover image shows the 16x9 placeholder either way.
            com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil.loadImage(this.mboundView1, coverImage, getDrawableFromResource(this.mboundView1, R.drawable.slp_ic_placeholder_16x9), getDrawableFromResource(this.mboundView1, R.drawable.slp_ic_placeholder_16x9));
        }
        if ((dirtyFlags & 0x10804L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, widthDetailModelTeacherName);
        }
        if ((dirtyFlags & 0x11004L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, widthDetailModelSynopsis);
        }
        // Both visibility values come from the same canApply read, so the two views are always
        // updated together.
        if ((dirtyFlags & 0x12004L) != 0) {

            this.mboundView12.setVisibility(androidApplyVisDetailModelCanApplyViewVisibleViewGONE);
            this.mboundView13.setVisibility(androidCancelApplyVisDetailModelCanApplyViewGoneViewVisib);
        }
        // Only a full invalidation attaches listeners; model changes never carry bit 0x10000, so
        // the listeners are set once and then left alone.
        if ((dirtyFlags & 0x10000L) != 0) {

            this.mboundView12.setOnClickListener(mCallback0);
            this.mboundView14.setOnClickListener(mCallback2);
            this.mboundView15.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x14004L) != 0) {

            // mboundView14 gets both its enabled state and its text from the model, and its click
            // goes to onClickGoto. When disabled, a View does not deliver clicks.
            this.mboundView14.setEnabled(androidGotoEnabledDetailModelCanGoto);
        }
        if ((dirtyFlags & 0x18004L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, textViewAndroidGotoDetailModelGotoButtonText);
        }
        if ((dirtyFlags & 0x10024L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, textViewAndroidTitleDetailModelTitle);
        }
        if ((dirtyFlags & 0x10044L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, widthDetailModelCourseName);
        }
        // mboundView4 always shows and takes index 0 as its text, which is null when the list is
        // empty. Only the second and third grade views are hidden when their entry is null.
        if ((dirtyFlags & 0x10084L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, detailModelGradeNamesIndex0);
            this.mboundView5.setVisibility(gradeName1Visibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, detailModelGradeNamesIndex1);
            this.mboundView6.setVisibility(gradeName2Visibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, detailModelGradeNamesIndex2);
        }
        if ((dirtyFlags & 0x10104L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, detailModelStartDateFormatted);
        }
        if ((dirtyFlags & 0x10204L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, durationParse2MinuteDetailModelDurationParse2Minute);
        }
        if ((dirtyFlags & 0x10404L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, widthDetailModelApplyCount);
        }
        // getBinding stays null until the title stub is inflated. After that, each pass of this
        // binding also runs any pending bindings of the stub's layout.
        if (titleViewStub.getBinding() != null) {
            executeBindingsOn(titleViewStub.getBinding());
        }
    }

    /**
     * Called from the three callbacks with the source id given in the constructor: 1 goes from
     * mboundView12 to onClickApply, 2 from mboundView14 to onClickGoto, 3 from mboundView15 to
     * onClickCancelApply.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity
                com.nd.slp.student.study.LiveClassroomDetailActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                // A click that arrives before setActivity is called, or after the activity is set
                // to null, is silently dropped.
                activityJavaLangObjectNull = ((activity) != (null));
                if (activityJavaLangObjectNull) {
                    activity.onClickApply(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity
                com.nd.slp.student.study.LiveClassroomDetailActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = ((activity) != (null));
                if (activityJavaLangObjectNull) {
                    activity.onClickGoto(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activity
                com.nd.slp.student.study.LiveClassroomDetailActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = ((activity) != (null));
                if (activityJavaLangObjectNull) {
                    activity.onClickCancelApply(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Uses the default binding component. With attachToRoot false, root only supplies layout
     * parameters and the view is returned unattached.
     */
    public static SlpActivityLiveClassroomDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static SlpActivityLiveClassroomDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SlpActivityLiveClassroomDetailBinding)DataBindingUtil.<SlpActivityLiveClassroomDetailBinding>inflate(inflater, com.nd.slp.student.ot.R.layout.slp_activity_live_classroom_detail, root, attachToRoot, bindingComponent);
    }
    public static SlpActivityLiveClassroomDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static SlpActivityLiveClassroomDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks and binds the result through bind.
        return bind(inflater.inflate(com.nd.slp.student.ot.R.layout.slp_activity_live_classroom_detail, null, false), bindingComponent);
    }
    public static SlpActivityLiveClassroomDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SlpActivityLiveClassroomDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of this layout carries exactly this tag, so a view from any other layout, or
        // one already bound (which has had its tag replaced), fails here with a RuntimeException
        // that shows the tag found.
        if (!"layout/slp_activity_live_classroom_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SlpActivityLiveClassroomDetailBinding(bindingComponent, view);
    }
}
