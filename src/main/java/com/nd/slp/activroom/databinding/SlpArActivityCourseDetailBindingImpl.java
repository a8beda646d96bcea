/*
 * Binds a live course detail screen's views to a LiveCourseDetailModel, a CommonLoadingState and a
 * LiveCourseDetailsActivity, which receives the enroll and go-to-study clicks. Setters and
 * observable property changes each OR one bit into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the flags, reads the model getters whose bits are set, and
 * writes text, visibility, background and image into the matching views. Bit 0x10000000, set by
 * invalidateAll, is part of every view mask, so a full invalidation refreshes everything and also
 * attaches the two click listeners. Extra bits set during a pass decide which secondary getters
 * must be read.
 */
package com.nd.slp.activroom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.nd.sdp.slp.sdk.binding.util.BindingAdapterUtil;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.slp.activroom.BR;
import com.nd.slp.activroom.LiveCourseDetailsActivity;
import com.nd.slp.activroom.R;
import com.nd.slp.activroom.model.LiveCourseDetailModel;

import java.util.List;

/**
 * Implements the callback Listener interface so both click listeners route into
 * _internalCallbackOnClick, told apart by their source id.
 */
public class SlpArActivityCourseDetailBindingImpl extends SlpArActivityCourseDetailBinding implements com.nd.slp.activroom.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout binds no included layouts through this table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that no expression writes in
     * executeBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 23 to 29 are filled from this id table, which covers the two view stubs, the
        // course and grade rows, the teacher area label and the preview file container and list.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view_stub, 23);
        sViewsWithIds.put(R.id.ll_course, 24);
        sViewsWithIds.put(R.id.ll_grade, 25);
        sViewsWithIds.put(R.id.tv_slp_activroom_teacher_area, 26);
        sViewsWithIds.put(R.id.slp_activroom_course_detail_preview_file_ll, 27);
        sViewsWithIds.put(R.id.slp_activroom_course_detail_preview_file_recycler, 28);
        sViewsWithIds.put(R.id.state_view_stub, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shows the knowledge names text.
     */
    @NonNull
    private final android.widget.TextView mboundView16;
    /**
     * Shows the attention text.
     */
    @NonNull
    private final android.widget.TextView mboundView17;
    /**
     * Course source label; both its background color and its text come from the model.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * First grade entry, hidden when that entry is null.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Second grade entry, hidden when that entry is null.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Third grade entry, hidden when that entry is null.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Actual duration label, whose visibility depends on fromHistory.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Listener with source id 1, attached to btnEnrollState; the one with id 2 goes on
     * btnGoToStudy.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public SlpArActivityCourseDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's 30 views into one array indexed by binding slot, which the private
        // constructor then casts and stores.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private SlpArActivityCourseDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable local fields: slot 0 for the detail model and slot 1
        // for the loading state, matching the ids handled in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[19]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[29])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[23])
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            );
        // Each bound view's tag is reset to null once the view has been stored in its field.
        this.btnEnrollNumberFull.setTag(null);
        this.btnEnrollState.setTag(null);
        this.btnGoToStudy.setTag(null);
        this.btnNotYetStarted.setTag(null);
        this.ivCover.setTag(null);
        this.llEnrollState.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Links both stubs to this binding so that, once inflated, their own bindings are run at
        // the end of executeBindings.
        this.stateViewStub.setContainingBinding(this);
        this.titleViewStub.setContainingBinding(this);
        this.tvCourseName.setTag(null);
        this.tvCourseType.setTag(null);
        this.tvDuration.setTag(null);
        this.tvIntroduce.setTag(null);
        this.tvPeopleNumber.setTag(null);
        this.tvRecommend.setTag(null);
        this.tvSlpActivroomTeacherSchool.setTag(null);
        this.tvTeacher.setTag(null);
        this.tvTime.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback2 = new com.nd.slp.activroom.generated.callback.OnClickListener(this, 2);
        // Ids 1 and 2 are the values _internalCallbackOnClick switches on to choose onClickEnroll
        // or gotoStudy.
        mCallback1 = new com.nd.slp.activroom.generated.callback.OnClickListener(this, 1);
        // Ensures the first pass reads every value, writes every view and attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10000000 is in every mask tested in executeBindings,
                // so this single bit is enough to force a complete refresh.
                mDirtyFlags = 0x10000000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the activity and loading-state bits that drive no view
            // directly.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stays true unless the id matches none of the three variables.
        boolean variableSet = true;
        if (BR.activity == variableId) {
            // The casts assume the caller passes the right type; a wrong type throws
            // ClassCastException.
            setActivity((LiveCourseDetailsActivity) variable);
        }
        else if (BR.detailModel == variableId) {
            setDetailModel((com.nd.slp.activroom.model.LiveCourseDetailModel) variable);
        }
        else if (BR.loadingState == variableId) {
            setLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) variable);
        }
        else {
            // Unknown variable ids are reported back as not set, and nothing is marked dirty.
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable LiveCourseDetailsActivity Activity) {
        // The activity is not observed, and bit 0x4 is in no view mask; click handlers read
        // mActivity when the click happens, so a new activity takes effect with no view update.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }
    public void setDetailModel(@Nullable com.nd.slp.activroom.model.LiveCourseDetailModel DetailModel) {
        // Registers the model as observable slot 0, replacing any previous model there, so only
        // the current model's property changes reach onFieldChange.
        updateRegistration(0, DetailModel);
        this.mDetailModel = DetailModel;
        synchronized(this) {
            // Bit 0x1 is part of every model-dependent mask, so a new model makes every getter be
            // read again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.detailModel);
        super.requestRebind();
    }
    public void setLoadingState(@Nullable com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState LoadingState) {
        // Registers the loading state as observable slot 1.
        updateRegistration(1, LoadingState);
        this.mLoadingState = LoadingState;
        synchronized(this) {
            // No view write in executeBindings depends on bit 0x2, so a loading-state change only
            // triggers a pass that re-runs any inflated stub bindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.loadingState);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; a true result means the change
        // marked bits and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeDetailModel((com.nd.slp.activroom.model.LiveCourseDetailModel) object, fieldId);
            case 1 :
                return onChangeLoadingState((com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailModel(LiveCourseDetailModel DetailModel, int fieldId) {
        // A change to all properties sets 0x1, which every model mask contains, so each getter is
        // read again.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.coverImg) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.courseSrcColorId) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.courseSrcCStringId) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.interactionCourse) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.grade) {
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
        else if (fieldId == BR.fromHistory) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.actualDuration) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.enrollStudentCount) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.durationParse2Minute) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.teacherRealName) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.recommend) {
            // Sets two bits at once: 0x8000 refreshes the recommend text from getRecommend, and
            // 0x10000 refreshes tvRecommend's visibility from isRecommend.
            synchronized(this) {
                mDirtyFlags |= 0x18000L;
            }
            return true;
        }
        else if (fieldId == BR.synopsis) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.teacherSchool) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.knowledgeNames) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == BR.attention) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == BR.studentRole) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == BR.enroll) {
            synchronized(this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == BR.courseStart) {
            synchronized(this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == BR.fullEnroll) {
            synchronized(this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == BR.fullEnrollNew) {
            synchronized(this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == BR.enrollDisabled) {
            synchronized(this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == BR.canGotoStudy) {
            synchronized(this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        // Property ids not listed here return false, so they cause no rebind.
        return false;
    }
    private boolean onChangeLoadingState(CommonLoadingState LoadingState, int fieldId) {
        // Only a change to all properties is tracked for the loading state; any single-property
        // change returns false.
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
        // Takes the flags and clears them under the lock, so a change arriving while views are
        // written sets new bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the variables into locals once, so the whole pass uses the same model and
        // activity.
        com.nd.slp.activroom.LiveCourseDetailsActivity activity = mActivity;
        com.nd.slp.activroom.model.LiveCourseDetailModel detailModel = mDetailModel;
        java.lang.String courseType = null;
        int courseSrcColorId;
        boolean fromHistory;
        boolean fullEnrollNew;
        boolean enroll;
        java.lang.String enrollStateText;
        boolean notEnroll;
        java.lang.String coverImg;
        java.lang.String enrollStudentCount;
        java.lang.String gradeThird;
        java.lang.String durationParse2Minute;
        java.lang.String title;
        int actualDurationVisibility;
        java.lang.String teacherRealName;
        java.lang.String courseSrcCStringId;
        java.lang.String actualDuration;
        java.lang.String knowledgeNames;
        java.lang.String recommendText;
        java.lang.String synopsis;
        java.lang.String startDateFormatted;
        int recommendVisibility;
        java.lang.String attention;
        java.lang.String teacherSchool;
        int gradeSecondVisibility;
        int gradeThirdVisibility;
        java.lang.String gradeSecond;
        java.lang.String gradeFirst;
        int gradeFirstVisibility;

        // read model values whose dependencies changed
        if ((dirtyFlags & 0x1ffffff9L) != 0) {
            // Each simple value follows one pattern: read only when its property bit, 0x1 or
            // 0x10000000 is set and the model is non-null, otherwise null or 0. Example: a title
            // change sets 0x10, matches 0x10000011 and calls getTitle.
            enrollStudentCount = (dirtyFlags & 0x10001001L) != 0 && detailModel != null ? detailModel.getEnrollStudentCount() : null;
            courseSrcColorId = (dirtyFlags & 0x10000021L) != 0 && detailModel != null ? detailModel.getCourseSrcColorId() : 0;
            durationParse2Minute = (dirtyFlags & 0x10002001L) != 0 && detailModel != null ? detailModel.getDurationParse2Minute() : null;
            title = (dirtyFlags & 0x10000011L) != 0 && detailModel != null ? detailModel.getTitle() : null;
            // This mask includes the studentRole bit 0x200000 because the enroll layout's
            // visibility depends on both fromHistory and studentRole.
            long fromHistoryDirty = dirtyFlags & 0x10200401L;
            if (fromHistoryDirty != 0) {
                if (detailModel != null) {
                    fromHistory = detailModel.isFromHistory();
                } else {
                    fromHistory = false;
                }
                if (fromHistoryDirty != 0) {
                    if (fromHistory) {
                        // 0x20000000000000 records that fromHistory is false; later only that bit
                        // lets isStudentRole be read, since the role is irrelevant when the page
                        // comes from history.
                        dirtyFlags |= 0x40000000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000000L;
                    }
                }
                if ((dirtyFlags & 0x10000401L) != 0) {
                    dirtyFlags |= fromHistory ? 288230376151711744L : 144115188075855872L;
                }
                // The actual duration label shows only when fromHistory is true. Example:
                // fromHistory false with the mask matched gives GONE. A studentRole-only change
                // computes VISIBLE here, but that value is never written because the write uses
                // mask 0x10000401.
                if ((dirtyFlags & 0x10000401L) != 0 && !fromHistory) {
                    actualDurationVisibility = android.view.View.GONE;
                } else {
                    actualDurationVisibility = android.view.View.VISIBLE;
                }
            } else {
                fromHistory = false;
                actualDurationVisibility = 0;
            }
            teacherRealName = (dirtyFlags & 0x10004001L) != 0 && detailModel != null ? detailModel.getTeacherRealName() : null;
            courseSrcCStringId = (dirtyFlags & 0x10000041L) != 0 && detailModel != null ? detailModel.getCourseSrcCStringId() : null;
            // The mask covers both fullEnrollNew and enrollDisabled bits; when fullEnrollNew is
            // true, bit 0x100000000000000 lets isEnrollDisabled be read later.
            long fullEnrollNewDirty = dirtyFlags & 0x16000001L;
            if (fullEnrollNewDirty != 0) {
                if (detailModel != null) {
                    fullEnrollNew = detailModel.isFullEnrollNew();
                } else {
                    fullEnrollNew = false;
                }
                if (fullEnrollNewDirty != 0) {
                    if (fullEnrollNew) {
                        dirtyFlags |= 0x100000000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000000L;
                    }
                }
            } else {
                fullEnrollNew = false;
            }
            actualDuration = (dirtyFlags & 0x10000801L) != 0 && detailModel != null ? detailModel.getActualDuration() : null;
            knowledgeNames = (dirtyFlags & 0x10080001L) != 0 && detailModel != null ? detailModel.getKnowledgeNames() : null;
            recommendText = (dirtyFlags & 0x10008001L) != 0 && detailModel != null ? detailModel.getRecommend() : null;
            synopsis = (dirtyFlags & 0x10020001L) != 0 && detailModel != null ? detailModel.getSynopsis() : null;
            startDateFormatted = (dirtyFlags & 0x10000201L) != 0 && detailModel != null ? detailModel.getStartDateFormatted() : null;
            long recommendDirty = dirtyFlags & 0x10010001L;
            if (recommendDirty != 0) {
                boolean recommend;
                if (detailModel != null) {
                    recommend = detailModel.isRecommend();
                } else {
                    recommend = false;
                }
                if (recommendDirty != 0) {
                    dirtyFlags |= recommend ? 4503599627370496L : 2251799813685248L;
                }
                // tvRecommend shows only when isRecommend is true; a null model counts as false
                // and hides it.
                if (!recommend) {
                    recommendVisibility = android.view.View.GONE;
                } else {
                    recommendVisibility = android.view.View.VISIBLE;
                }
            } else {
                recommendVisibility = 0;
            }
            attention = (dirtyFlags & 0x10100001L) != 0 && detailModel != null ? detailModel.getAttention() : null;
            // 0x19c00001 covers the enroll, courseStart, fullEnroll and canGotoStudy bits, because
            // all four button outputs below depend on enroll.
            if ((dirtyFlags & 0x19c00001L) != 0) {
                if (detailModel != null) {
                    enroll = detailModel.isEnroll();
                } else {
                    enroll = false;
                }
                if ((dirtyFlags & 0x10400001L) != 0) {
                    dirtyFlags |= enroll ? 4294967296L : 2147483648L;
                }
                // When not enrolled, bit 0x8000000000 lets isCanGotoStudy be read; when enrolled,
                // the go-to-study button shows anyway.
                if ((dirtyFlags & 0x18400001L) != 0) {
                    if (enroll) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                // When enrolled, bit 0x4000000000000000 lets isCourseStart be read; the
                // not-yet-started button matters only for enrolled users.
                if ((dirtyFlags & 0x10c00001L) != 0) {
                    if (enroll) {
                        dirtyFlags |= 0x4000000000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000000000L;
                    }
                }
                // Enrolled users see the cancel label and others the to-enroll label; the string
                // comes from btnEnrollState's resources.
                enrollStateText = (dirtyFlags & 0x10400001L) != 0
                        ? btnEnrollState.getResources()
                        .getString(enroll ? R.string.slp_ot_course_enroll_cancel : R.string.slp_ot_course_to_enroll)
                        : null;
                // When not enrolled, bit 0x40000000 lets isFullEnroll be read, since the
                // course-full button applies only before enrolling.
                long notEnrollDirty = dirtyFlags & 0x11400001L;
                if (notEnrollDirty != 0) {
                    notEnroll = !enroll;
                    if (notEnrollDirty != 0) {
                        if (notEnroll) {
                            dirtyFlags |= 0x40000000L;
                        } else {
                            dirtyFlags |= 0x20000000L;
                        }
                    }
                } else {
                    notEnroll = false;
                }
            } else {
                enrollStateText = null;
                enroll = false;
                notEnroll = false;
            }
            coverImg = (dirtyFlags & 0x10000009L) != 0 && detailModel != null ? detailModel.getCoverImg() : null;
            teacherSchool = (dirtyFlags & 0x10040001L) != 0 && detailModel != null ? detailModel.getTeacherSchool() : null;
            // Grade entries feed three separate labels.
            long gradeDirty = dirtyFlags & 0x10000101L;
            if (gradeDirty != 0) {
                List<String> grade;
                if (detailModel != null) {
                    grade = detailModel.getGrade();
                } else {
                    grade = null;
                }
                // A null list, including one from a null model, leaves all three entries null, so
                // all three labels are hidden.
                if (grade != null) {
                    gradeFirst = getFromList(grade, 0);
                    gradeSecond = getFromList(grade, 1);
                    gradeThird = getFromList(grade, 2);
                } else {
                    gradeThird = null;
                    gradeFirst = null;
                    gradeSecond = null;
                }
                boolean gradeFirstMissing = gradeFirst == null;
                boolean gradeSecondMissing = gradeSecond == null;
                boolean gradeThirdMissing = gradeThird == null;
                if (gradeDirty != 0) {
                    dirtyFlags |= gradeFirstMissing ? 17592186044416L : 8796093022208L;
                }
                if ((dirtyFlags & 0x10000101L) != 0) {
                    dirtyFlags |= gradeSecondMissing ? 1125899906842624L : 562949953421312L;
                }
                if ((dirtyFlags & 0x10000101L) != 0) {
                    dirtyFlags |= gradeThirdMissing ? 1152921504606846976L : 576460752303423488L;
                }
                // Each label's visibility follows its own entry. Example: if the entry at index 2
                // comes back null, the third label is GONE while the first two still show.
                gradeFirstVisibility = gradeFirstMissing ? android.view.View.GONE : android.view.View.VISIBLE;
                gradeSecondVisibility = gradeSecondMissing ? android.view.View.GONE : android.view.View.VISIBLE;
                gradeThirdVisibility = gradeThirdMissing ? android.view.View.GONE : android.view.View.VISIBLE;
            } else {
                gradeThird = null;
                gradeFirst = null;
                gradeSecond = null;
                gradeFirstVisibility = 0;
                gradeSecondVisibility = 0;
                gradeThirdVisibility = 0;
            }
            // courseType keeps its null initial value when this block is skipped; that is harmless
            // because tvCourseType is written under the same mask.
            long interactionCourseDirty = dirtyFlags & 0x10000081L;
            if (interactionCourseDirty != 0) {
                boolean interactionCourse;
                if (detailModel != null) {
                    interactionCourse = detailModel.isInteractionCourse();
                } else {
                    interactionCourse = false;
                }
                if (interactionCourseDirty != 0) {
                    dirtyFlags |= interactionCourse ? 4398046511104L : 2199023255552L;
                }
                courseType = tvCourseType.getResources()
                        .getString(interactionCourse ? R.string.slp_ot_course_live_type_interaction
                        : R.string.slp_ot_course_live_type_teach);
            }
        } else {
            // Defaults when no model-related bit is set; every view write below is also skipped in
            // that case, so these values are never shown.
            knowledgeNames = null;
            attention = null;
            courseSrcCStringId = null;
            gradeFirst = null;
            gradeSecond = null;
            enrollStateText = null;
            coverImg = null;
            gradeThird = null;
            actualDuration = null;
            title = null;
            courseType = null;
            durationParse2Minute = null;
            synopsis = null;
            enrollStudentCount = null;
            recommendText = null;
            teacherSchool = null;
            teacherRealName = null;
            startDateFormatted = null;
            courseSrcColorId = 0;
            gradeFirstVisibility = 0;
            fromHistory = false;
            fullEnrollNew = false;
            enroll = false;
            notEnroll = false;
            actualDurationVisibility = 0;
            recommendVisibility = 0;
            gradeSecondVisibility = 0;
            gradeThirdVisibility = 0;
        }
        boolean enrollDisabled;
        // Read only when fullEnrollNew was true in this pass; otherwise false.
        if ((dirtyFlags & 0x100000000000000L) != 0 && detailModel != null) {
            enrollDisabled = detailModel.isEnrollDisabled();
        } else {
            enrollDisabled = false;
        }
        boolean fullEnroll;
        // Read only when the user is not enrolled; otherwise false.
        if ((dirtyFlags & 0x40000000L) != 0 && detailModel != null) {
            fullEnroll = detailModel.isFullEnroll();
        } else {
            fullEnroll = false;
        }
        boolean hideEnrollLayout;
        if ((dirtyFlags & 0x20000000000000L) != 0) {
            // Reached only when fromHistory is false; a null model counts as not a student, which
            // hides the enroll layout.
            hideEnrollLayout = !(detailModel != null ? detailModel.isStudentRole() : false);
        } else {
            hideEnrollLayout = false;
        }
        boolean canGotoStudy;
        // Read only when not enrolled; otherwise false.
        if ((dirtyFlags & 0x8000000000L) != 0 && detailModel != null) {
            canGotoStudy = detailModel.isCanGotoStudy();
        } else {
            canGotoStudy = false;
        }
        boolean notCourseStart;
        if ((dirtyFlags & 0x4000000000000000L) != 0) {
            // Read only when enrolled; a null model counts as not started, giving true.
            notCourseStart = !(detailModel != null ? detailModel.isCourseStart() : false);
        } else {
            notCourseStart = false;
        }
        // The course-full button shows only for a non-enrolled user on a full course. Example:
        // enroll false and isFullEnroll true gives VISIBLE; enroll true forces fullEnroll to false
        // and gives GONE.
        long enrollNumberFullDirty = dirtyFlags & 0x11400001L;
        int enrollNumberFullVisibility;
        if (enrollNumberFullDirty != 0) {
            if (!notEnroll) {
                fullEnroll = false;
            }
            if (enrollNumberFullDirty != 0) {
                dirtyFlags |= fullEnroll ? 70368744177664L : 35184372088832L;
            }
            enrollNumberFullVisibility = fullEnroll ? android.view.View.VISIBLE : android.view.View.GONE;
        } else {
            enrollNumberFullVisibility = 0;
        }
        // The go-to-study button shows when enrolled or when isCanGotoStudy is true. Example:
        // enroll true gives VISIBLE without calling isCanGotoStudy.
        long goToStudyDirty = dirtyFlags & 0x18400001L;
        int goToStudyVisibility;
        if (goToStudyDirty != 0) {
            if (enroll) {
                canGotoStudy = true;
            }
            if (goToStudyDirty != 0) {
                dirtyFlags |= canGotoStudy ? 68719476736L : 34359738368L;
            }
            goToStudyVisibility = canGotoStudy ? android.view.View.VISIBLE : android.view.View.GONE;
        } else {
            goToStudyVisibility = 0;
        }
        // The enroll layout hides when the page comes from history or the user is not a student.
        // Example: fromHistory false and studentRole true gives VISIBLE; fromHistory true gives
        // GONE regardless of role.
        long enrollLayoutDirty = dirtyFlags & 0x10200401L;
        int enrollLayoutVisibility;
        if (enrollLayoutDirty != 0) {
            if (fromHistory) {
                hideEnrollLayout = true;
            }
            if (enrollLayoutDirty != 0) {
                dirtyFlags |= hideEnrollLayout ? 274877906944L : 137438953472L;
            }
            enrollLayoutVisibility = hideEnrollLayout ? android.view.View.GONE : android.view.View.VISIBLE;
        } else {
            enrollLayoutVisibility = 0;
        }
        // The enroll-state button shows only when both isFullEnrollNew and isEnrollDisabled are
        // true; otherwise enrollDisabled is forced false and the button is GONE.
        long enrollStateDirty = dirtyFlags & 0x16000001L;
        int enrollStateVisibility;
        if (enrollStateDirty != 0) {
            if (!fullEnrollNew) {
                enrollDisabled = false;
            }
            if (enrollStateDirty != 0) {
                dirtyFlags |= enrollDisabled ? 281474976710656L : 140737488355328L;
            }
            enrollStateVisibility = enrollDisabled ? android.view.View.VISIBLE : android.view.View.GONE;
        } else {
            enrollStateVisibility = 0;
        }
        // The not-yet-started button shows only for an enrolled user whose course has not started;
        // not enrolled forces GONE.
        long notYetStartedDirty = dirtyFlags & 0x10c00001L;
        int notYetStartedVisibility;
        if (notYetStartedDirty != 0) {
            if (!enroll) {
                notCourseStart = false;
            }
            if (notYetStartedDirty != 0) {
                dirtyFlags |= notCourseStart ? 17179869184L : 8589934592L;
            }
            notYetStartedVisibility = notCourseStart ? android.view.View.VISIBLE : android.view.View.GONE;
        } else {
            notYetStartedVisibility = 0;
        }
        // Each view is written under the same mask that computed its value, so values defaulted in
        // skipped branches are never applied.
        if ((dirtyFlags & 0x11400001L) != 0) {
            this.btnEnrollNumberFull.setVisibility(enrollNumberFullVisibility);
        }
        if ((dirtyFlags & 0x10000000L) != 0) {
            // Listeners are attached only on a full refresh; the constructor's invalidateAll makes
            // this happen on the first pass.
            this.btnEnrollState.setOnClickListener(mCallback1);
            this.btnGoToStudy.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x16000001L) != 0) {
            this.btnEnrollState.setVisibility(enrollStateVisibility);
        }
        if ((dirtyFlags & 0x10400001L) != 0) {
            TextViewBindingAdapter.setText(this.btnEnrollState, enrollStateText);
        }
        if ((dirtyFlags & 0x18400001L) != 0) {
            this.btnGoToStudy.setVisibility(goToStudyVisibility);
        }
        if ((dirtyFlags & 0x10c00001L) != 0) {
            this.btnNotYetStarted.setVisibility(notYetStartedVisibility);
        }
        if ((dirtyFlags & 0x10000009L) != 0) {
            // The same 16:9 placeholder drawable is passed for both drawable arguments; the URL
            // may be null when the model is null.
            BindingAdapterUtil.loadImage(this.ivCover, coverImg,
                    getDrawableFromResource(this.ivCover, R.drawable.slp_activroom_ic_placeholder_16x9),
                    getDrawableFromResource(this.ivCover, R.drawable.slp_activroom_ic_placeholder_16x9));
        }
        if ((dirtyFlags & 0x10200401L) != 0) {
            this.llEnrollState.setVisibility(enrollLayoutVisibility);
        }
        if ((dirtyFlags & 0x10080001L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView16, knowledgeNames);
        }
        if ((dirtyFlags & 0x10100001L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView17, attention);
        }
        if ((dirtyFlags & 0x10000021L) != 0) {
            // A null model gives color 0, which converts to a fully transparent ColorDrawable.
            ViewBindingAdapter.setBackground(this.mboundView3, Converters.convertColorToDrawable(courseSrcColorId));
        }
        if ((dirtyFlags & 0x10000041L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, courseSrcCStringId);
        }
        // All three grade labels share one mask because the grade list is their single source.
        if ((dirtyFlags & 0x10000101L) != 0) {
            this.mboundView5.setVisibility(gradeFirstVisibility);
            TextViewBindingAdapter.setText(this.mboundView5, gradeFirst);
            this.mboundView6.setVisibility(gradeSecondVisibility);
            TextViewBindingAdapter.setText(this.mboundView6, gradeSecond);
            this.mboundView7.setVisibility(gradeThirdVisibility);
            TextViewBindingAdapter.setText(this.mboundView7, gradeThird);
        }
        // Visibility and text of this label use separate masks, so a fromHistory change does not
        // re-set the text.
        if ((dirtyFlags & 0x10000401L) != 0) {
            this.mboundView9.setVisibility(actualDurationVisibility);
        }
        if ((dirtyFlags & 0x10000801L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, actualDuration);
        }
        if ((dirtyFlags & 0x10000011L) != 0) {
            TextViewBindingAdapter.setText(this.tvCourseName, title);
        }
        if ((dirtyFlags & 0x10000081L) != 0) {
            TextViewBindingAdapter.setText(this.tvCourseType, courseType);
        }
        if ((dirtyFlags & 0x10002001L) != 0) {
            TextViewBindingAdapter.setText(this.tvDuration, durationParse2Minute);
        }
        if ((dirtyFlags & 0x10020001L) != 0) {
            TextViewBindingAdapter.setText(this.tvIntroduce, synopsis);
        }
        if ((dirtyFlags & 0x10001001L) != 0) {
            TextViewBindingAdapter.setText(this.tvPeopleNumber, enrollStudentCount);
        }
        if ((dirtyFlags & 0x10008001L) != 0) {
            TextViewBindingAdapter.setText(this.tvRecommend, recommendText);
        }
        // The recommend visibility is driven by bit 0x10000 and the text by 0x8000; a recommend
        // change sets both.
        if ((dirtyFlags & 0x10010001L) != 0) {
            this.tvRecommend.setVisibility(recommendVisibility);
        }
        if ((dirtyFlags & 0x10040001L) != 0) {
            TextViewBindingAdapter.setText(this.tvSlpActivroomTeacherSchool, teacherSchool);
        }
        if ((dirtyFlags & 0x10004001L) != 0) {
            TextViewBindingAdapter.setText(this.tvTeacher, teacherRealName);
        }
        if ((dirtyFlags & 0x10000201L) != 0) {
            TextViewBindingAdapter.setText(this.tvTime, startDateFormatted);
        }
            // Runs on every pass, whatever the flags, but only for stubs that have been inflated
            // and have a binding.
            if (stateViewStub.getBinding() != null) {
                executeBindingsOn(stateViewStub.getBinding());
            }
            if (titleViewStub.getBinding() != null) {
                executeBindingsOn(titleViewStub.getBinding());
            }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        com.nd.slp.activroom.LiveCourseDetailsActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // The activity was read into a local first, so the null check and the call see the same
        // reference even if setActivity runs in between.
        switch(sourceId) {
            case 2: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    // Clicks on the go-to-study button are ignored while no activity is set.
                    activity.gotoStudy(callbackArg_0);
                }
                break;
            }
            case 1: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    // Clicks on the enroll-state button are ignored while no activity is set.
                    activity.onClickEnroll(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
